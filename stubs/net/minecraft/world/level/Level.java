// Stand-in for Minecraft's Level: a view of the one block store (air where nothing is set).
package net.minecraft.world.level;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class Level {
    public final Map<BlockPos, BlockState> blocks;

    public Level(Map<BlockPos, BlockState> blocks) {
        this.blocks = blocks;
    }

    public boolean m_46749_(BlockPos pos) {
        return true;
    }

    public BlockState m_8055_(BlockPos pos) {
        return blocks.getOrDefault(pos, Block.AIR.m_49966_());
    }
}
