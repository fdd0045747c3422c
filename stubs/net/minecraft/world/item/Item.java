// Stand-in for Minecraft's Item: a tool is right for the blocks of one tag.
package net.minecraft.world.item;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;

public class Item {
    public final int maxDamage;
    public final TagKey<Block> tool;

    public Item(int maxDamage, TagKey<Block> tool) {
        this.maxDamage = maxDamage;
        this.tool = tool;
    }
}
