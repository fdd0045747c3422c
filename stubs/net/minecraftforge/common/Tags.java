// Stand-in for Forge's Tags: forge:ores and forge:storage_blocks.
package net.minecraftforge.common;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;

public final class Tags {
    /**
     * Holds only two of Forge's many block tags.
     */
    public static final class Blocks {
        public static final TagKey<Block> ORES = TagKey.m_203882_(Registries.f_256747_, new ResourceLocation("forge", "ores"));
        public static final TagKey<Block> STORAGE_BLOCKS = TagKey.m_203882_(Registries.f_256747_, new ResourceLocation("forge", "storage_blocks"));
    }
}
