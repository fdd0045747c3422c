// Stand-in for Minecraft's GuiGraphics: each draw call records one line of text for the host to print.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

public class GuiGraphics {
    public final List<String> lines = new ArrayList<>();

    public void m_280653_(Font font, Component text, int x, int y, int color) {
        lines.add(text.getString());
    }

    public void m_280137_(Font font, String text, int x, int y, int color) {
        lines.add(text);
    }

    public void m_280488_(Font font, String text, int x, int y, int color) {
        lines.add(text);
    }
}
