// Stand-in for Minecraft's Block: made by the host game with a hardness, a needs-tool flag and its tags.
package net.minecraft.world.level.block;

import java.util.Set;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.state.BlockState;

public class Block {
    public static final Block AIR = new Block(0.0F, false, Set.of());
    public final float hardness;
    public final boolean needsTool;
    public final Set<TagKey<Block>> tags;
    private final BlockState state = new BlockState(this);

    public Block(float hardness, boolean needsTool, Set<TagKey<Block>> tags) {
        this.hardness = hardness;
        this.needsTool = needsTool;
        this.tags = tags;
    }

    public BlockState m_49966_() {
        return state;
    }
}
