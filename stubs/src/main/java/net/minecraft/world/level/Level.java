// Stand-in for Minecraft's Level: the entities of one world.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;

public class Level {
    private final MinecraftServer server;
    private final List<Entity> entities = new ArrayList<>();

    public Level(MinecraftServer server) {
        this.server = server;
    }

    public MinecraftServer getServer() { return server; }

    /**
     * Adds even an entity that is already present, whereas Minecraft refuses one whose UUID is
     * already loaded.
     */
    public boolean m_7967_(Entity e) {
        e.setLevel(this);
        return entities.add(e);
    }

    public void removeEntity(Entity e) { entities.remove(e); }

    public <T extends Entity> List<T> m_6443_(Class<T> type, net.minecraft.world.phys.AABB box, Predicate<? super T> filter) {
        List<T> out = new ArrayList<>();
        for (Entity e : entities) {
            if (type.isInstance(e) && e.m_20191_().m_82381_(box) && filter.test(type.cast(e))) out.add(type.cast(e));
        }
        return out;
    }
}
