// Stand-in for DragonMineZ's StatsProvider: each player's stats, kept by UUID so client and server players share them.
package com.dragonminez.common.stats;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public final class StatsProvider {
    private static final Map<UUID, StatsData> STATS = new HashMap<>();

    public static Optional<StatsData> get(StatsCapability cap, Entity entity) {
        if (!(entity instanceof Player)) return Optional.empty();
        return Optional.of(STATS.computeIfAbsent(entity.m_20148_(), id -> new StatsData()));
    }

    private StatsProvider() {}
}
