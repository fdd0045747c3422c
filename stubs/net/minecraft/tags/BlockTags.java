// Stand-in for Minecraft's BlockTags: minecraft:logs and minecraft:leaves.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

/**
 * Holds only two of Minecraft's many block tags.
 */
public final class BlockTags {
    public static final TagKey<Block> f_13106_ = TagKey.m_203882_(Registries.f_256747_, new ResourceLocation("minecraft", "logs"));
    public static final TagKey<Block> f_13035_ = TagKey.m_203882_(Registries.f_256747_, new ResourceLocation("minecraft", "leaves"));
}
