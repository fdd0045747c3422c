// Stand-in for Minecraft's ItemStack: an item and its damage.
package net.minecraft.world.item;

/**
 * No count or tag, unlike Minecraft's stacks.
 */
public class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(new Item(0, null), 0);
    public final Item item;
    public int damage;

    public ItemStack(Item item, int damage) {
        this.item = item;
        this.damage = damage;
    }

    public Item m_41720_() {
        return item;
    }

    public boolean m_41763_() {
        return item.maxDamage > 0;
    }

    public int m_41776_() {
        return item.maxDamage;
    }

    public int m_41773_() {
        return damage;
    }
}
