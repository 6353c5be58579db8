/*
 * Follows a pending Angel from the race list through character creation and checks everything that
 * creation sets up. It also checks that the race list and colour pickers stay locked for other
 * players, and that the server guards creation and the gear. Players come from TestGame with
 * created set to false. Results are read from StatsData, equipment slots, persistent flags,
 * dropped item entities and chat.
 */
package com.elrotia.dmzangel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.dragonminez.client.gui.character.CharacterCustomizationScreen;
import com.dragonminez.client.gui.character.RaceSelectionScreen;
import com.dragonminez.common.network.C2S.UpdateCharacterC2S;
import com.dragonminez.common.stats.StatsData;
import com.dragonminez.common.stats.character.Character;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.registries.ForgeRegistries;

class CreationTest {
    @TempDir Path dir;

    /**
     * Looks up dragonminez:whis_armor_<piece> in the Forge item registry, to compare with what the
     * player wears or drops.
     */
    private static Item whis(String piece) {
        return ForgeRegistries.ITEMS.getValue(new ResourceLocation("dragonminez", "whis_armor_" + piece));
    }

    @Test
    void aPendingAngelIsLedFromTheRaceListThroughCreation() {
        MinecraftServer server = TestGame.load(dir, "dmzsuper", "noeabosses");
        ServerPlayer p = TestGame.player(server, "Goku", "angel", false);
        StatsData d = TestGame.stats(p);
        Minecraft mc = TestGame.client(server, p);
        RaceSelectionScreen races = new RaceSelectionScreen();
        mc.m_91152_(races);
        // angel is offered because this player is pending; the next test shows that a plain human
        // gets only human.
        assertEquals(List.of("human", "angel"), races.getAvailableRaces());
        d.getCharacter().setRace("human");
        // A tick with the race set to human keeps the race screen; once the race is angel again,
        // the next tick opens customisation with angel already chosen.
        mc.tick();
        assertEquals(races, mc.f_91080_);
        d.getCharacter().setRace("angel");
        mc.tick();
        CharacterCustomizationScreen custom = assertInstanceOf(CharacterCustomizationScreen.class, mc.f_91080_);
        assertEquals("angel", races.getSelectedRace());
        assertEquals("angel", custom.getCharacter().getRace());
        // After Confirm, the full angel setup is expected: fixed body and hair colours, body type
        // 1, unbreakable chest, legs and feet armour, ultrainstinct at level 2 and mastered at
        // 100, godkienhancement 1, both flags true and a single welcome line.
        TestGame.button(mc, "Confirm").m_5691_();

        assertTrue(AngelLogic.isAngel(d));
        assertEquals("#B3E0F0", d.getCharacter().getBodyColor2());
        assertEquals("#FFFFFF", d.getCharacter().getHairColor());
        assertEquals(1, d.getCharacter().getBodyType());
        for (EquipmentSlot slot : List.of(EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET)) {
            // slot.name() labels which slot failed.
            assertTrue(p.m_6844_(slot).m_41784_().m_128471_("Unbreakable"), slot.name());
        }
        assertEquals(whis("leggings"), p.m_6844_(EquipmentSlot.LEGS).m_41720_());
        assertEquals(2, d.getSkills().getSkillLevel("ultrainstinct"));
        assertEquals(100.0, d.getCharacter().getStackFormMasteries().getMastery("ultrainstinct", "mastered"));
        assertEquals(1, d.getSkills().getSkillLevel("godkienhancement"));
        assertTrue(p.getPersistentData().m_128471_(AngelLogic.SETUP_KEY));
        assertTrue(p.getPersistentData().m_128471_(AngelLogic.GEAR_KEY));
        assertEquals(List.of("You are now an Angel. Divine Poise: +50% ki regen, +25% stamina regen."), p.chat());
    }

    @Test
    void raceListAndColourPickersStayLockedForOthers() {
        MinecraftServer server = TestGame.load(dir);
        ServerPlayer p = TestGame.player(server, "Goku", "human", false);
        Minecraft mc = TestGame.client(server, p);
        assertEquals(List.of("human"), new RaceSelectionScreen().getAvailableRaces());
        mc.m_91152_(new RaceSelectionScreen());
        mc.tick();
        assertInstanceOf(RaceSelectionScreen.class, mc.f_91080_);

        // The picker works on a loose Character with no player: colours apply while the race is
        // anything but Angel, and after that a new colour is ignored.
        Character c = new Character();
        CharacterCustomizationScreen screen = new CharacterCustomizationScreen(null, c);
        screen.showColorPicker("hairColor");
        screen.applyColor("#123456");
        assertEquals("#123456", c.getHairColor());
        c.setRace("Angel");
        screen.applyColor("#654321");
        assertEquals("#123456", c.getHairColor());
        // For an Angel the bodyColor2 picker does not open and hairColor stays current, while
        // eye1Color still opens.
        screen.showColorPicker("bodyColor2");
        assertEquals("hairColor", screen.getCurrentColorField());
        screen.showColorPicker("eye1Color");
        assertEquals("eye1Color", screen.getCurrentColorField());
    }

    @Test
    void theServerGuardsCreationAndGivesTheArmourOnce() {
        MinecraftServer server = TestGame.load(dir);
        ServerPlayer p = TestGame.player(server, "Goku", "angel", false);
        StatsData d = TestGame.stats(p);
        // A pending angel who asks to create a human is refused and stays pending.
        TestGame.create(p, "human");
        assertTrue(AngelLogic.pending(d));
        assertEquals("Finish your Angel creation first.", p.chat().get(0));

        // With the chest slot taken and 36 more stacks handed to the player, creation gives no
        // ultrainstinct, and the first item entity the query finds is the whis chestplate.
        p.m_8061_(EquipmentSlot.CHEST, new ItemStack(new Item()));
        for (int i = 0; i < 36; i++) p.m_150109_().m_36054_(new ItemStack(new Item()));
        TestGame.create(p, "angel");
        assertFalse(d.getSkills().hasSkill("ultrainstinct"));
        List<ItemEntity> dropped = server.overworld().m_6443_(ItemEntity.class, p.m_20191_().m_82400_(1), e -> true);
        assertEquals(whis("chestplate"), dropped.get(0).m_32055_().m_41720_());

        // Emptying FEET and clearing SETUP_KEY before another login makes setup run again without
        // giving the armour again: the feet stay empty, one item entity remains and the flag is
        // true again.
        p.m_8061_(EquipmentSlot.FEET, ItemStack.f_41583_);
        p.getPersistentData().m_128379_(AngelLogic.SETUP_KEY, false);
        server.login(p);
        assertTrue(p.m_6844_(EquipmentSlot.FEET).m_41619_());
        assertEquals(1, server.overworld().m_6443_(ItemEntity.class, p.m_20191_().m_82400_(1), e -> true).size());
        assertTrue(p.getPersistentData().m_128471_(AngelLogic.SETUP_KEY));

        // An update carrying #000000 leaves the hair at #FFFFFF; after body colour 3 is set to
        // #000000, an update carrying #B3E0F0 and #FFFFFF leaves body colour 3 at #B3E0F0.
        UpdateCharacterC2S.handle(new UpdateCharacterC2S("#B3E0F0", "#000000"), () -> new NetworkEvent.Context(p));
        assertEquals("#FFFFFF", d.getCharacter().getHairColor());
        d.getCharacter().setBodyColor3("#000000");
        UpdateCharacterC2S.handle(new UpdateCharacterC2S("#B3E0F0", "#FFFFFF"), () -> new NetworkEvent.Context(p));
        assertEquals("#B3E0F0", d.getCharacter().getBodyColor3());
    }
}
