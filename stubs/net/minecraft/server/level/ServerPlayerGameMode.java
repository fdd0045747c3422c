// Stand-in for Minecraft's ServerPlayerGameMode: a block broken as survival mining does it.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.level.BlockEvent;

public class ServerPlayerGameMode {
    private final ServerPlayer player;
    private final ServerLevel level;

    public ServerPlayerGameMode(ServerPlayer player, ServerLevel level) {
        this.player = player;
        this.level = level;
    }

    public boolean m_9280_(BlockPos pos) {
        BlockState state = level.m_8055_(pos);
        if (state.m_60795_() || state.m_60800_(level, pos) < 0.0F && !player.m_7500_()) {
            return false;
        }
        // A cancelled event still lets the block break here, unlike Forge, where cancelling the
        // break event stops it.
        MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(level, pos, state, player));
        level.blocks.remove(pos);
        ItemStack tool = player.m_21205_();
        if (!player.m_7500_() && tool.m_41763_()) {
            tool.damage++;
        }
        return true;
    }
}
