// Stand-in for Minecraft's Component: plain text (styles are not kept).
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public class Component {
    private final String text;

    private Component(String text) {
        this.text = text;
    }

    public static Component m_237113_(String text) {
        return new Component(text);
    }

    public static Component m_237119_() {
        return new Component("");
    }

    /**
     * Returns a new component; Minecraft's append adds to this one.
     */
    public Component m_7220_(Component other) {
        return new Component(text + other.text);
    }

    public Component m_130940_(ChatFormatting style) {
        return this;
    }

    public String getString() {
        return text;
    }
}
