// Stand-in for Minecraft's Player: game mode, main hand and food exhaustion.
package net.minecraft.world.entity.player;

import java.util.UUID;

import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class Player extends Entity {
    public boolean creative;
    public ItemStack mainHand = ItemStack.EMPTY;
    public float exhaustion;

    public Player(UUID uuid) {
        super(uuid);
    }

    public boolean m_7500_() {
        return creative;
    }

    public ItemStack m_21205_() {
        return mainHand;
    }

    /**
     * Always adds, unlike Minecraft, which skips invulnerable players and caps exhaustion at 40.
     */
    public void m_36399_(float amount) {
        exhaustion += amount;
    }

    public boolean m_36298_(BlockState state) {
        TagKey<Block> tool = mainHand.m_41720_().tool;
        return !state.m_60734_().needsTool || tool != null && state.m_204336_(tool);
    }
}
