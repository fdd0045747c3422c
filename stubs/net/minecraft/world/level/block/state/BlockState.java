// Stand-in for Minecraft's BlockState: one state a block.
package net.minecraft.world.level.block.state;

import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

public record BlockState(Block m_60734_) {
    /**
     * Only Block.AIR counts here; Minecraft also counts cave and void air.
     */
    public boolean m_60795_() {
        return m_60734_ == Block.AIR;
    }

    public boolean m_204336_(TagKey<Block> tag) {
        return m_60734_.tags.contains(tag);
    }

    public Stream<TagKey<Block>> m_204343_() {
        return m_60734_.tags.stream();
    }

    public float m_60800_(Level level, BlockPos pos) {
        return m_60734_.hardness;
    }
}
