package com.elrotia.dmzangel;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.UUID;

import com.dragonminez.common.network.C2S.CreateCharacterC2S;
import com.dragonminez.common.stats.StatsCapability;
import com.dragonminez.common.stats.StatsData;
import com.dragonminez.common.stats.StatsProvider;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.network.NetworkEvent;
import standin.Loader;

/** Loads the mod into a game the way the host does, with players made for the tests. */
final class TestGame {
    /**
     * Wraps any load failure in an unchecked exception so tests need not declare it.
     */
    static MinecraftServer load(Path gameDir, String... optionalMods) {
        try {
            return Loader.load(gameDir, optionalMods);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Writes the mod's config file and has the host read it again. */
    static void config(Path gameDir, String toml) throws IOException {
        Files.writeString(gameDir.resolve("config/dmzangel-common.toml"), toml);
        Loader.reloadConfigs();
    }

    static StatsData stats(Player p) {
        return StatsProvider.get(StatsCapability.INSTANCE, p).orElseThrow();
    }

    /** A player with a character of the race, created or pending, logged in. */
    static ServerPlayer player(MinecraftServer server, String name, String race, boolean created) {
        ServerPlayer p = new ServerPlayer(name, UUID.randomUUID());
        // Race and created flag are set before login, so the login handlers see them.
        stats(p).getCharacter().setRace(race);
        stats(p).getStatus().setHasCreatedCharacter(created);
        return server.login(p);
    }

    /** A create packet for the race, received from p. */
    static void create(ServerPlayer p, String race) {
        // Both colours are black; the creation tests show what angels end up with instead.
        CreateCharacterC2S.handle(new CreateCharacterC2S(race, "#000000", "#000000"), () -> new NetworkEvent.Context(p));
    }

    /** The client of the integrated server, playing as p. */
    static Minecraft client(MinecraftServer server, ServerPlayer p) {
        Minecraft mc = new Minecraft(server);
        mc.f_91074_ = new LocalPlayer(p);
        return mc;
    }

    static Button button(Minecraft mc, String text) {
        // Returns the first widget whose text matches exactly, or null if none does; tests use
        // null to prove a button is hidden.
        return mc.f_91080_.widgets().stream().filter(b -> b.m_6035_().getString().equals(text)).findFirst().orElse(null);
    }

    private TestGame() {}
}
