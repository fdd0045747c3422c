// Stand-in for Minecraft's ResourceLocation: a namespaced id such as minecraft:stone.
package net.minecraft.resources;

import java.util.regex.Pattern;

/**
 * Unlike Minecraft's, this constructor accepts any namespace and path without throwing.
 */
public record ResourceLocation(String m_135827_, String m_135815_) {
    private static final Pattern NAMESPACE = Pattern.compile("[a-z0-9_.-]*");
    private static final Pattern PATH = Pattern.compile("[a-z0-9_./-]*");

    public static ResourceLocation m_135820_(String text) {
        int colon = text.indexOf(':');
        String namespace = colon >= 1 ? text.substring(0, colon) : "minecraft";
        String path = text.substring(colon + 1);
        return NAMESPACE.matcher(namespace).matches() && PATH.matcher(path).matches()
                ? new ResourceLocation(namespace, path) : null;
    }

    @Override
    public String toString() {
        return m_135827_ + ":" + m_135815_;
    }
}
