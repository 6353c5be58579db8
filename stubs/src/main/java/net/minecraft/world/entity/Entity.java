// Stand-in for Minecraft's Entity: id, name, UUID, position, level and Forge's persistent data.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

public class Entity {
    private static int nextId;

    public int f_19797_;
    private final int id = ++nextId;
    private final String name;
    private final UUID uuid;
    private final CompoundTag persistentData = new CompoundTag();
    private Level level;
    private double x, y, z;

    public Entity(String name, UUID uuid) {
        this.name = name;
        this.uuid = uuid;
    }

    public int m_19879_() { return id; }
    public Component m_7755_() { return Component.m_237113_(name); }
    public MinecraftServer m_20194_() { return level == null ? null : level.getServer(); }
    public Level m_9236_() { return level; }
    public void setLevel(Level level) { this.level = level; }
    public UUID m_20148_() { return uuid; }
    public CompoundTag getPersistentData() { return persistentData; }

    public void m_6034_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /**
     * Every entity gets a 0.6 by 1.8 box here, the size of a standing player, whereas Minecraft
     * sizes the box by entity type and pose.
     */
    public AABB m_20191_() { return new AABB(x - 0.3, y, z - 0.3, x + 0.3, y + 1.8, z + 0.3); }
}
