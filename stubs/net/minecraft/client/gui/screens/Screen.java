// Stand-in for Minecraft's Screen: a title and its widgets; rendering draws every widget.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    public final List<AbstractWidget> widgets = new ArrayList<>();
    protected final Component f_96539_;
    protected Minecraft f_96541_;
    protected Font f_96547_;
    protected int f_96543_;
    protected int f_96544_;

    protected Screen(Component title) {
        this.f_96539_ = title;
    }

    public Component m_96636_() {
        return f_96539_;
    }

    public void m_6575_(Minecraft minecraft, int width, int height) {
        f_96541_ = minecraft;
        f_96547_ = minecraft.f_91062_;
        f_96543_ = width;
        f_96544_ = height;
        m_232761_();
    }

    protected void m_7856_() {
    }

    protected <T extends AbstractWidget> T m_142416_(T widget) {
        widgets.add(widget);
        return widget;
    }

    protected void m_232761_() {
        widgets.clear();
        m_7856_();
    }

    public void m_264313_(AbstractWidget focus) {
        widgets.forEach(w -> w.focused = w == focus);
    }

    /**
     * Only key 256, which Main sends for escape, is handled here; Minecraft's screen also moves
     * focus between widgets with Tab and the arrow keys.
     */
    public boolean m_7933_(int key, int scan, int mods) {
        if (key == 256) {
            m_7379_();
            return true;
        }
        return false;
    }

    public void m_88315_(GuiGraphics gfx, int mouseX, int mouseY, float partialTick) {
        widgets.forEach(w -> w.m_88315_(gfx, mouseX, mouseY, partialTick));
    }

    public void m_280273_(GuiGraphics gfx) {
    }

    public void m_7379_() {
        f_96541_.m_91152_(null);
    }

    public void m_7861_() {
    }
}
