/*
 * Drives the Grand Priest route to the Angel race through the client screens, then reads the
 * result on the server side. setUp loads a game in a temporary directory and logs in a created
 * human. It registers a buu_saga of quests 2, 7 and 1 with only 7 completed, gives kikoho at level
 * 3 and adds the priest to the overworld. Each test clicks buttons found by their label and then
 * checks StatsData, persistent flags or chat.
 */
package com.elrotia.dmzangel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.dragonminez.client.gui.quest.QuestNPCDialogueScreen;
import com.dragonminez.common.init.entities.MastersEntity;
import com.dragonminez.common.quest.Quest;
import com.dragonminez.common.quest.QuestRegistry;
import com.dragonminez.common.quest.Saga;
import com.dragonminez.common.stats.StatsData;
import com.elrotia.dmzangel.client.AngelConfirmScreen;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

class BecomeAngelTest {
    @TempDir Path dir;
    MinecraftServer server;
    ServerPlayer p;
    StatsData d;
    /**
     * A new priest for each test, since JUnit Jupiter makes a fresh test instance for each test
     * method.
     */
    MastersEntity priest = new MastersEntity("Grand Priest");

    @BeforeEach
    void setUp() {
        server = TestGame.load(dir);
        p = TestGame.player(server, "Goku", "human", true);
        d = TestGame.stats(p);
        QuestRegistry.register(new Saga("buu_saga", List.of(new Quest(2), new Quest(7), new Quest(1))));
        d.getPlayerQuestData().completeQuest("buu_saga:7");
        d.getSkills().registerDefaultSkill("kikoho", 3);
        priest.m_6034_(8, 0, 0);
        server.overworld().m_7967_(priest);
    }

    /**
     * Each call makes a new client for p and opens a fresh dialogue screen, so screens from
     * earlier calls are not reused.
     */
    private Minecraft dialogue(String npc, boolean master) {
        Minecraft mc = TestGame.client(server, p);
        mc.m_91152_(new QuestNPCDialogueScreen(npc, master));
        return mc;
    }

    /**
     * The screen closes after Accept whether or not the server agrees, as the refusals in the last
     * test show.
     */
    private void becomeAngel() {
        Minecraft mc = dialogue("grand_priest", true);
        TestGame.button(mc, "Become an Angel").m_5691_();
        TestGame.button(mc, "Accept").m_5691_();
        assertNull(mc.f_91080_);
    }

    @Test
    void acceptingAtTheGrandPriestWipesToAPendingAngel() {
        // Set beforehand so that the wipe can be seen clearing it back to false.
        p.getPersistentData().m_128379_(AngelLogic.GEAR_KEY, true);
        becomeAngel();
        assertEquals("angel", d.getCharacter().getRace());
        // With only buu_saga:7 completed the wipe goes through, and it removes both the kikoho
        // skill and that completion.
        assertTrue(AngelLogic.pending(d));
        assertFalse(d.getSkills().hasSkill("kikoho"));
        assertFalse(d.getPlayerQuestData().isQuestCompleted("buu_saga:7"));
        assertTrue(p.getPersistentData().m_128441_(AngelLogic.SETUP_KEY));
        assertFalse(p.getPersistentData().m_128471_(AngelLogic.SETUP_KEY));
        assertFalse(p.getPersistentData().m_128471_(AngelLogic.GEAR_KEY));
    }

    @Test
    void buttonShowsOnlyToNonAngelsAtTheMasterGrandPriest() {
        // A human sees two widgets here and an angel sees only Close, so the Become an Angel
        // button is the one extra widget; a non-master grand_priest and a master kame both lack
        // it.
        assertEquals(2, dialogue("grand_priest", true).f_91080_.widgets().size());
        assertNull(TestGame.button(dialogue("grand_priest", false), "Become an Angel"));
        assertNull(TestGame.button(dialogue("kame", true), "Become an Angel"));
        d.getCharacter().setRace("angel");
        assertEquals(List.of("Close"), dialogue("grand_priest", true).f_91080_.widgets().stream()
                .map(b -> b.m_6035_().getString()).toList());
    }

    @Test
    void confirmScreenDrawsItsLinesAndDeclineGoesBack() {
        Minecraft mc = dialogue("grand_priest", true);
        QuestNPCDialogueScreen dialogue = (QuestNPCDialogueScreen) mc.f_91080_;
        TestGame.button(mc, "Become an Angel").m_5691_();
        AngelConfirmScreen confirm = assertInstanceOf(AngelConfirmScreen.class, mc.f_91080_);
        GuiGraphics g = new GuiGraphics();
        confirm.m_88315_(g, 0, 0, 0);
        // The texts come in the order they were drawn: the title, two warning lines, then both
        // button labels.
        assertEquals(List.of("Become an Angel?", "Your character will be wiped and recreated as an Angel.",
                "This cannot be undone.", "Accept", "Decline"), g.drawn().stream().map(GuiGraphics.Text::text).toList());
        TestGame.button(mc, "Decline").m_5691_();
        // Decline brings back the dialogue captured before the click and leaves the race human.
        assertEquals(dialogue, mc.f_91080_);
        assertEquals("human", d.getCharacter().getRace());
    }

    @Test
    void theServerChecksDistanceSagaAndState() throws Exception {
        // Each step changes one condition and calls becomeAngel again; the race turns angel only
        // at the last call, once the player is unfused and alive with requireSaga off.
        priest.m_6034_(20, 0, 0);
        becomeAngel();
        assertEquals("human", d.getCharacter().getRace());

        priest.m_6034_(0, 0, 10);
        d.getPlayerQuestData().resetAll();
        d.getPlayerQuestData().completeQuest("buu_saga:2");
        becomeAngel();
        assertEquals("human", d.getCharacter().getRace());
        // There is exactly one chat line, so the refusal before it added none.
        assertEquals(List.of("You must complete the buu saga before becoming an Angel."), p.chat());

        d.getStatus().setFused(true);
        // Setting requireSaga = false removes the saga refusal, so the fused and dead calls that
        // follow are refused for their state alone.
        TestGame.config(dir, "[transformation]\nrequireSaga = false\n");
        becomeAngel();
        d.getStatus().setFused(false);
        d.getStatus().setAlive(false);
        becomeAngel();
        assertEquals("human", d.getCharacter().getRace());
        d.getStatus().setAlive(true);
        becomeAngel();
        assertEquals("angel", d.getCharacter().getRace());
    }
}
