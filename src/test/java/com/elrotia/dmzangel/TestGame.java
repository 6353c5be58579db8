package com.elrotia.dmzangel;

import java.nio.file.Path;

import com.dragonminez.common.stats.StatsCapability;
import com.dragonminez.common.stats.StatsData;
import com.dragonminez.common.stats.StatsProvider;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import standin.Loader;

/** Loads the mod into a game the way the host does, with players made for the tests. */
final class TestGame {
    static MinecraftServer load(Path gameDir) {
        try {
            return Loader.load(gameDir);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static StatsData stats(Player p) {
        return StatsProvider.get(StatsCapability.INSTANCE, p).orElseThrow();
    }

    /** A logged-in player with a created character of the race. */
    static ServerPlayer player(MinecraftServer server, String name, String race) {
        ServerPlayer p = server.login(name);
        stats(p).getCharacter().setRace(race);
        stats(p).getStatus().setHasCreatedCharacter(true);
        return p;
    }

    private TestGame() {}
}
