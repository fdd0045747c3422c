// Stand-in for Minecraft's ClientPacketListener: the connection to the in-process server's player.
package net.minecraft.client.multiplayer;

import net.minecraft.server.level.ServerPlayer;

public class ClientPacketListener {
    public final ServerPlayer player;

    public ClientPacketListener(ServerPlayer player) {
        this.player = player;
    }
}
