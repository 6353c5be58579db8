/*
 * Checks the Angel handlers on a running server: the once-a-second regen bonus, the /dmzangel info
 * and reset commands, and what login, respawn and the next tick do with the setup flags. Each test
 * loads a fresh game in a temporary directory.
 */
package com.elrotia.dmzangel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.dragonminez.common.stats.StatsData;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

class EventsTest {
    @TempDir Path dir;

    /**
     * Twenty server ticks make one second of game time.
     */
    private static void tickSecond(MinecraftServer server) {
        for (int i = 0; i < 20; i++) server.tick();
    }

    @Test
    void angelsRegenerateExtraKiAndStaminaOnceASecond() throws Exception {
        MinecraftServer server = TestGame.load(dir);
        StatsData angel = TestGame.stats(TestGame.player(server, "Whis", "angel", true));
        StatsData human = TestGame.stats(TestGame.player(server, "Goku", "human", true));
        // Regen rates of 10 and 4 give the angel 5 energy and 1 stamina after one second, since 10
        // × 0.5 and 4 × 0.25 match the +50% and +25% the info line names; the human stays at 0.
        angel.setRegen(10, 4);
        human.setRegen(10, 4);
        tickSecond(server);
        assertEquals(5, angel.getResources().getEnergy());
        assertEquals(1, angel.getResources().getStamina());
        assertEquals(0, human.getResources().getEnergy());
        // With both bonuses at 0.0 the next second adds nothing, so energy stays at 5.
        TestGame.config(dir, "[passive]\nkiRegenBonus = 0.0\nstaminaRegenBonus = 0.0\n");
        tickSecond(server);
        assertEquals(5, angel.getResources().getEnergy());
    }

    @Test
    void infoAndResetCommands() throws Exception {
        MinecraftServer server = TestGame.load(dir);
        ServerPlayer dev = TestGame.player(server, "Dev", "human", true);
        // The console has permission level 4 and the player level 0; info works at 0, but reset
        // from the player throws.
        CommandSourceStack console = new CommandSourceStack(server, 4);
        CommandSourceStack player = new CommandSourceStack(server, 0);
        server.runCommand(player, "/dmzangel info");
        assertEquals(List.of("Divine Poise: +50% ki regen, +25% stamina regen."), player.replies());
        assertThrows(CommandSyntaxException.class, () -> server.runCommand(player, "/dmzangel reset Dev"));
        // A name with no logged-in player also throws.
        assertThrows(CommandSyntaxException.class, () -> server.runCommand(console, "/dmzangel reset Vegeta"));
        // The first reset returns 1; the second returns 0 because Dev no longer has a created
        // character, which the second reply gives as its reason.
        assertEquals(1, server.runCommand(console, "/dmzangel reset Dev"));
        assertEquals(0, server.runCommand(console, "/dmzangel reset Dev"));
        assertEquals(List.of("Reset Dev: they must recreate their character.",
                "Could not reset (no created character, or currently fused)."), console.replies());
        assertEquals("human", TestGame.stats(dev).getCharacter().getRace());
        assertFalse(TestGame.stats(dev).getStatus().isHasCreatedCharacter());
    }

    @Test
    void loginFinishesOrGreetsAngels() {
        MinecraftServer server = TestGame.load(dir);
        // A created angel gets setup at login, so SETUP_KEY is already true and the welcome is the
        // first chat line; a later login only adds the Divine Poise line.
        ServerPlayer fresh = TestGame.player(server, "Whis", "angel", true);
        assertTrue(fresh.getPersistentData().m_128471_(AngelLogic.SETUP_KEY));
        assertTrue(fresh.chat().get(0).startsWith("You are now an Angel."));
        server.login(fresh);
        assertEquals(List.of("Divine Poise: +50% ki regen, +25% stamina regen."), fresh.chat().subList(1, 2));

        // An uncreated angel whose SETUP_KEY is already true is marked created on its next login.
        ServerPlayer lost = TestGame.player(server, "Vados", "angel", false);
        assertFalse(TestGame.stats(lost).getStatus().isHasCreatedCharacter());
        lost.getPersistentData().m_128379_(AngelLogic.SETUP_KEY, true);
        server.login(lost);
        assertTrue(TestGame.stats(lost).getStatus().isHasCreatedCharacter());
    }

    @Test
    void respawnRepairsLaterAndCloneCarriesTheFlags() {
        MinecraftServer server = TestGame.load(dir);
        // Respawn carries SETUP_KEY over but leaves GEAR_KEY absent when it was never set, and it
        // marks the character created only on the following tick; a GEAR_KEY set to true survives
        // respawn.
        ServerPlayer old = TestGame.player(server, "Vados", "angel", false);
        old.getPersistentData().m_128379_(AngelLogic.SETUP_KEY, true);
        ServerPlayer now = server.respawn(old);
        assertTrue(now.getPersistentData().m_128471_(AngelLogic.SETUP_KEY));
        assertFalse(now.getPersistentData().m_128441_(AngelLogic.GEAR_KEY));
        assertFalse(TestGame.stats(now).getStatus().isHasCreatedCharacter());
        server.tick();
        assertTrue(TestGame.stats(now).getStatus().isHasCreatedCharacter());
        now.getPersistentData().m_128379_(AngelLogic.GEAR_KEY, true);
        assertTrue(server.respawn(now).getPersistentData().m_128471_(AngelLogic.GEAR_KEY));
    }
}
