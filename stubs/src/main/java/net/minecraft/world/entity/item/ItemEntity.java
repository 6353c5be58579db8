// Stand-in for Minecraft's ItemEntity: an item lying in the world.
package net.minecraft.world.entity.item;

import java.util.UUID;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;

public class ItemEntity extends Entity {
    private final ItemStack stack;

    public ItemEntity(ItemStack stack) {
        super("item", UUID.randomUUID());
        this.stack = stack;
    }

    public ItemStack m_32055_() { return stack; }
}
