// Stand-in for Minecraft's Item: an item kind.
package net.minecraft.world.item;

public class Item {
}
