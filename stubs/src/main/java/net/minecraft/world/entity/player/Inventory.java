// Stand-in for Minecraft's Inventory: a fixed number of slots.
package net.minecraft.world.entity.player;

import net.minecraft.world.item.ItemStack;

public class Inventory {
    private final ItemStack[] items = new ItemStack[36];

    /**
     * Never merges into a matching stack, unlike Minecraft.
     */
    public boolean m_36054_(ItemStack stack) {
        for (int i = 0; i < items.length; i++) {
            if (items[i] == null || items[i].m_41619_()) {
                items[i] = stack;
                return true;
            }
        }
        return false;
    }
}
