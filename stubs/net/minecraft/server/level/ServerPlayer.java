// Stand-in for Minecraft's ServerPlayer.
package net.minecraft.server.level;

import java.util.UUID;

import net.minecraft.world.entity.player.Player;

/**
 * Built from level and UUID alone.
 */
public class ServerPlayer extends Player {
    public final ServerPlayerGameMode f_8941_;

    public ServerPlayer(ServerLevel level, UUID uuid) {
        super(uuid);
        f_8941_ = new ServerPlayerGameMode(this, level);
    }
}
