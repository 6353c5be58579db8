/*
 * Checks Angels against code from other mods: the DragonMineZ race-parts layer, DragonMineZ
 * Metamoru fusion and the noeabosses rules. Each test loads a fresh game in its own temporary
 * directory and logs in created angel and human players.
 */
package com.elrotia.dmzangel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.butterjaffa.noeabosses.GodKiEnhancementRules;
import com.butterjaffa.noeabosses.PostBuuProgression;
import com.butterjaffa.noeabosses.RealisticModeService;
import com.dragonminez.client.render.layer.DMZRacePartsLayer;
import com.dragonminez.common.config.FormConfig;
import com.dragonminez.common.stats.StatsData;
import com.dragonminez.server.util.FusionLogic;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.TickEvent;

class CompatTest {
    @TempDir Path dir;

    /**
     * Renders the head anchor once for p with null and zero arguments, then returns the colour the
     * layer kept from that pass.
     */
    private static String halo(ServerPlayer p) {
        DMZRacePartsLayer layer = new DMZRacePartsLayer();
        layer.renderRacePartsForAnchor(null, new LocalPlayer(p), null, null, TestGame.stats(p), "head", 0, 0, 0, 0);
        return layer.getHaloColor();
    }

    @Test
    void livingAngelsShowAHaloColouredByTheirForm() {
        MinecraftServer server = TestGame.load(dir);
        ServerPlayer angel = TestGame.player(server, "Whis", "angel", true);
        ServerPlayer human = TestGame.player(server, "Goku", "human", true);
        // Expected colours are #FFF9C4 for a living angel in base form, #FFFFFF in Seraphs_Wrath
        // and null once dead; a human gives null until forceHalo is set, then #FFF461.
        assertEquals("#FFF9C4", halo(angel));
        TestGame.stats(angel).getCharacter().setActiveForm("Seraphs_Wrath");
        assertEquals("#FFFFFF", halo(angel));
        TestGame.stats(angel).getStatus().setAlive(false);
        assertNull(halo(angel));
        assertNull(halo(human));
        TestGame.stats(human).getStatus().setForceHalo(true);
        assertEquals("#FFF461", halo(human));
    }

    @Test
    void angelsFuseWithHumansWhenAllowed() throws Exception {
        MinecraftServer server = TestGame.load(dir);
        ServerPlayer angel = TestGame.player(server, "Whis", "angel", true);
        ServerPlayer human = TestGame.player(server, "Goku", "human", true);
        ServerPlayer human2 = TestGame.player(server, "Vegeta", "human", true);
        TestGame.config(dir, "[compat]\nangelsFuseWithHumans = false\n");
        // With the option off, only the angel pairing fails and a human still fuses with a human;
        // with it on, the angel keeps the race name angel.
        assertFalse(FusionLogic.executeMetamoru(angel, human));
        assertTrue(FusionLogic.executeMetamoru(human, human2));
        TestGame.config(dir, "[compat]\nangelsFuseWithHumans = true\n");
        assertTrue(FusionLogic.executeMetamoru(angel, human));
        assertEquals("angel", TestGame.stats(angel).getCharacter().getRaceName());
    }

    @Test
    void noeaBossesRulesSpareAngels() {
        // Passes noeabosses as an optional mod to load.
        MinecraftServer server = TestGame.load(dir, "noeabosses");
        ServerPlayer angel = TestGame.player(server, "Whis", "angel", true);
        ServerPlayer human = TestGame.player(server, "Goku", "human", true);
        StatsData a = TestGame.stats(angel);
        StatsData h = TestGame.stats(human);
        // Neither player has completed any quests in this test, yet the angel is expected to count
        // as complete and the human is not.
        assertTrue(PostBuuProgression.complete(a));
        assertFalse(PostBuuProgression.complete(h));

        h.getSkills().registerDefaultSkill("godkienhancement", 1);
        // The angel keeps the level 1 it holds after login, while the human's level 1 is cleared
        // to 0.
        GodKiEnhancementRules.enforceCompatibility(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, angel));
        GodKiEnhancementRules.enforceCompatibility(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, human));
        assertEquals(1, a.getSkills().getSkillLevel("godkienhancement"));
        assertEquals(0, h.getSkills().getSkillLevel("godkienhancement"));

        FormConfig.FormData form = new FormConfig.FormData();
        form.setStrMultiplier(13.0);
        form.setDefMultiplier(0.9);
        RealisticModeService.applyRaceRules("human", "superforms", "fullpower", form);
        assertEquals(13.0, form.getStrMultiplier());
        // The human strMultiplier of 13.0 passes through unchanged; the Angel seraphs_wrath call
        // lowers it to 8.2 and leaves defMultiplier at 0.9.
        RealisticModeService.applyRaceRules("Angel", "superforms", "seraphs_wrath", form);
        assertEquals(8.2, form.getStrMultiplier());
        assertEquals(0.9, form.getDefMultiplier());
    }
}
