/*
 * Carries one boolean from a client to the server and records it for the sending player. encode
 * and decode write and read that single value in the same order. handle passes it to
 * VeinHandler.setActive on the queued work.
 */
package com.talvolin.veinminer;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/** Informs the server whether this player has active veinmining. */
public final class ActivePacket {
    private final boolean active;

    public ActivePacket(boolean active) {
        this.active = active;
    }

    public static void encode(ActivePacket msg, FriendlyByteBuf buf) {
        buf.writeBoolean(msg.active);
    }

    public static ActivePacket decode(FriendlyByteBuf buf) {
        return new ActivePacket(buf.readBoolean());
    }

    public static void handle(ActivePacket msg, Supplier<NetworkEvent.Context> sup) {
        NetworkEvent.Context ctx = sup.get();
        ctx.enqueueWork(() -> {
            ServerPlayer player = ctx.getSender();
            // A null sender leaves every stored flag unchanged.
            if (player != null) {
                VeinHandler.setActive(player, msg.active);
            }
        });
        ctx.setPacketHandled(true);
    }
}
