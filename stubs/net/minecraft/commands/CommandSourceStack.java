// Stand-in for Minecraft's CommandSourceStack: a message to it is printed as chat.
package net.minecraft.commands;

import java.util.function.Supplier;

import net.minecraft.network.chat.Component;

public class CommandSourceStack {
    public void m_288197_(Supplier<Component> message, boolean broadcast) {
        System.out.println("[chat] " + message.get().getString());
    }
}
