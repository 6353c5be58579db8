/*
 * Checks the effects of loading the mod: the four angel race files under
 * config/dragonminez/races/angel, the BecomeAngelC2S registration on AngelNet.CH, and that a
 * created human who is not pending cannot create an angel.
 */
package com.elrotia.dmzangel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

class LoadTest {
    @TempDir Path dir;

    @Test
    void loadingTheModInstallsTheAngelRaceAndRegistersTheChannel() {
        TestGame.load(dir);
        Path angel = dir.resolve("config/dragonminez/races/angel");
        for (String f : new String[] {"character.json", "stats.json", "forms/superforms.json", "forms/legendaryforms.json"}) {
            assertTrue(Files.exists(angel.resolve(f)), f);
        }
        assertTrue(AngelNet.CH.isRegistered(BecomeAngelC2S.class));
    }

    @Test
    void angelCreationWithoutPendingIsRefused() {
        MinecraftServer server = TestGame.load(dir);
        ServerPlayer p = TestGame.player(server, "Goku", "human", true);
        // A created human is not pending, so the create packet for angel is turned down.
        TestGame.create(p, "angel");
        assertEquals("human", TestGame.stats(p).getCharacter().getRace());
        assertEquals("Angel can only be unlocked through the Grand Priest.", p.chat().get(0));
    }
}
