// Stand-in for Forge's ForgeRegistries: the item registry, which answers air for an unknown id.
package net.minecraftforge.registries;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

public final class ForgeRegistries {
    public static final IForgeRegistry<Item> ITEMS = new IForgeRegistry<>() {
        private final Map<ResourceLocation, Item> items = new HashMap<>();

        @Override
        public Item getValue(ResourceLocation id) { return items.getOrDefault(id, Items.f_41852_); }

        // This map never locks; Forge refuses registration once frozen.
        @Override
        public void register(ResourceLocation id, Item item) { items.put(id, item); }
    };

    private ForgeRegistries() {}
}
