// Stand-in for Forge's ForgeRegistries: the blocks, air first; the host game registers the rest.
package net.minecraftforge.registries;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

public final class ForgeRegistries {
    public static final IForgeRegistry<Block> BLOCKS = new IForgeRegistry<>();

    static {
        BLOCKS.register(new ResourceLocation("minecraft", "air"), Block.AIR);
    }
}
