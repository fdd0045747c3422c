// Stand-in for Minecraft's Font: 6 pixels a character.
package net.minecraft.client.gui;

public class Font {
    public String m_92834_(String text, int width) {
        return text.length() > width / 6 ? text.substring(0, width / 6) : text;
    }
}
