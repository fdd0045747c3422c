// Stand-in for Minecraft's AbstractWidget: drawn as one line, [text] then (inactive) and its tooltip.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget {
    public boolean f_93623_ = true;
    public boolean focused;
    private Component message;
    private Tooltip tooltip;

    protected AbstractWidget(Component message) {
        this.message = message;
    }

    public void m_93666_(Component message) {
        this.message = message;
    }

    public void m_257544_(Tooltip tooltip) {
        this.tooltip = tooltip;
    }

    public boolean m_93696_() {
        return focused;
    }

    public String text() {
        return message.getString();
    }

    /**
     * Takes no mouse position, unlike Minecraft's, whose click handler receives the click's
     * coordinates.
     */
    public void onClick() {
    }

    public void m_88315_(GuiGraphics gfx, int mouseX, int mouseY, float partialTick) {
        gfx.lines.add("[" + text() + "]" + (f_93623_ ? "" : " (inactive)")
                + (tooltip == null ? "" : "  tip: " + tooltip.text().getString()));
    }
}
