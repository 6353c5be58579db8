// Stand-in for Minecraft's Player: a living entity with an inventory that can drop items.
package net.minecraft.world.entity.player;

import java.util.UUID;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;

public class Player extends LivingEntity {
    private final Inventory inventory = new Inventory();

    public Player(String name, UUID uuid) {
        super(name, uuid);
    }

    public Inventory m_150109_() { return inventory; }

    public ItemEntity m_36176_(ItemStack stack, boolean thrower) {
        ItemEntity item = new ItemEntity(stack);
        var box = m_20191_();
        // Lands at the feet without motion here, whereas Minecraft throws it from near eye height.
        item.m_6034_((box.minX() + box.maxX()) / 2, box.minY(), (box.minZ() + box.maxZ()) / 2);
        m_9236_().m_7967_(item);
        return item;
    }
}
