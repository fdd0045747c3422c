// Stand-in for Minecraft's EditBox: drawn as its value, or its hint when empty, with _ when focused.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;

import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
    private String value = "";
    private int maxLength = 32;
    private Component hint = Component.m_237119_();
    private Consumer<String> responder = s -> { };

    /**
     * Ignores font, position and size, which Minecraft's EditBox keeps for drawing and mouse
     * clicks.
     */
    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(message);
    }

    public void m_94199_(int length) {
        maxLength = length;
    }

    public void m_257771_(Component hint) {
        this.hint = hint;
    }

    public void m_94144_(String text) {
        value = text.length() > maxLength ? text.substring(0, maxLength) : text;
        responder.accept(value);
    }

    public void m_94164_(String text) {
        m_94144_(value + text);
    }

    public void m_94151_(Consumer<String> responder) {
        this.responder = responder;
    }

    @Override
    public String text() {
        return (value.isEmpty() ? hint.getString() : value) + (focused ? "_" : "");
    }
}
