// Stand-in for Minecraft's ServerLevel.
package net.minecraft.server.level;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Built from a block map alone.
 */
public class ServerLevel extends Level {
    public ServerLevel(Map<BlockPos, BlockState> blocks) {
        super(blocks);
    }
}
