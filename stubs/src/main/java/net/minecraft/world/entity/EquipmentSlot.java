// Stand-in for Minecraft's EquipmentSlot: the armour slots.
package net.minecraft.world.entity;

public enum EquipmentSlot {
    /**
     * No hand or HEAD slots, unlike Minecraft's.
     */
    CHEST, LEGS, FEET
}
