package com.elrotia.dmzangel;

import com.dragonminez.common.init.entities.MastersEntity;
import com.dragonminez.common.network.NetworkHandler;
import com.dragonminez.common.network.S2C.StatsSyncS2C;
import com.dragonminez.common.quest.PlayerQuestData;
import com.dragonminez.common.quest.Quest;
import com.dragonminez.common.quest.QuestRegistry;
import com.dragonminez.common.quest.Saga;
import com.dragonminez.common.stats.StatsCapability;
import com.dragonminez.common.stats.StatsData;
import com.dragonminez.common.stats.StatsProvider;
import com.dragonminez.common.stats.character.Character;
import com.dragonminez.common.stats.skills.Skill;
import com.dragonminez.common.stats.skills.Skills;
import com.dragonminez.common.util.TransformationsHelper;
import com.mojang.logging.LogUtils;

import java.util.Locale;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.registries.ForgeRegistries;

import org.slf4j.Logger;

/**
 * Server-authoritative logic:
 *  - Near a Grand Priest, with the required saga done, a player's character is
 *    wiped and set to the angel race, pending character creation.
 *  - When creation finishes they get the fixed angel look, optional Whis armor
 *    and the addon skills/forms.
 *  - An admin reset wipes the character back to a human pending creation.
 */
public final class AngelLogic {

    public static final Logger LOG = LogUtils.getLogger();

    public static final String BODY = "#B3E0F0";
    public static final String HAIR = "#FFFFFF";

    // SETUP_KEY marks a finished angel setup. GEAR_KEY records the one-time Whis
    // armor grant separately, so re-running setup never hands out a second set.
    public static final String SETUP_KEY = "dmzangel_setup_v4";
    public static final String GEAR_KEY = "dmzangel_setup_done";

    private AngelLogic() { }

    public static boolean isAngel(StatsData d) {
        return DmzAngelMod.RACE.equalsIgnoreCase(d.getCharacter().getRace()) && d.getStatus().isHasCreatedCharacter();
    }

    public static boolean pending(StatsData d) {
        return DmzAngelMod.RACE.equalsIgnoreCase(d.getCharacter().getRace()) && !d.getStatus().isHasCreatedCharacter();
    }

    public static boolean pendingFor(Player p) {
        return StatsProvider.get(StatsCapability.INSTANCE, p).map(AngelLogic::pending).orElse(false);
    }

    public static boolean isGrandPriest(String masterName) {
        // Any master whose name contains "priest" in any case qualifies; a null name never does.
        return masterName != null && masterName.toLowerCase(Locale.ROOT).contains("priest");
    }

    public static String passiveText() {
        // Config bonuses are fractions, for example 0.25 is shown as "+25%".
        return "Divine Poise: +" + Math.round(AngelConfig.kiBonus() * 100.0) + "% ki regen, +"
                + Math.round(AngelConfig.staminaBonus() * 100.0) + "% stamina regen.";
    }

    // ---- saga gate ----
    private static boolean sagaComplete(StatsData d) {
        // With the saga requirement turned off in config, the gate always passes.
        if (!AngelConfig.requireSaga()) return true;
        Saga saga = QuestRegistry.getAllSagas().get(AngelConfig.requiredSaga());
        if (saga == null) return false;
        Quest last = null;
        // The saga counts as done only when its quest with the highest id is completed; an empty
        // or unknown saga never passes.
        for (Quest q : saga.getQuests()) if (last == null || q.getId() > last.getId()) last = q;
        if (last == null) return false;
        return d.getPlayerQuestData().isQuestCompleted(PlayerQuestData.sagaQuestKey(saga.getId(), last.getId()));
    }

    // ---- proximity ----
    private static boolean nearGrandPriest(ServerPlayer p) {
        // The search box is the player's bounding box grown by 10 blocks on every side, so a Grand
        // Priest counts as near within about 10 blocks.
        return !p.m_9236_().m_6443_(MastersEntity.class,
                p.m_20191_().m_82400_(10.0),
                m -> isGrandPriest(m.getMasterName())).isEmpty();
    }

    // ---- core reset: wipe character token back to a pristine pre-creation state ----
    private static void wipe(ServerPlayer p, StatsData d, String newRace) {
        Character c = d.getCharacter();
        d.getPlayerQuestData().resetAll();
        d.getSkills().removeAllSkills();
        c.clearActiveForm(p);
        c.clearActiveStackForm(p);
        c.getFormMasteries().clear();
        safe("clear stack masteries", () -> c.getStackFormMasteries().clear());
        d.getStatus().reset();
        c.setRace(newRace);
        // allow the angel setup loadout to run again after a (re)creation
        p.getPersistentData().m_128379_(SETUP_KEY, false);
        // clear the armor flag so the next creation grants a fresh set
        p.getPersistentData().m_128379_(GEAR_KEY, false);
        NetworkHandler.sendToTrackingEntityAndSelf(new StatsSyncS2C(p), p);
    }

    // ---- become angel ----
    public static void tryBecomeAngel(ServerPlayer p) {
        StatsProvider.get(StatsCapability.INSTANCE, p).ifPresent(d -> {
            // Only a living, fully created character can convert; a pending angel or a player
            // still in creation is ignored.
            if (!d.getStatus().isHasCreatedCharacter() || !d.getStatus().isAlive()) return;
            // Fused characters are skipped because the wipe would reset a shared fusion state.
            if (isAngel(d) || d.getStatus().isFused()) return;

            if (!nearGrandPriest(p)) return;
            if (!sagaComplete(d)) {
                p.m_213846_(Component.m_237110_("dmzangel.msg.sagas",
                        AngelConfig.requiredSaga().replace('_', ' ')));
                return;
            }
            // Reset the character with the angel race; the player then goes through
            // character creation again.
            wipe(p, d, DmzAngelMod.RACE);
            LOG.info("[dmzangel] {} accepted Angel transformation, awaiting creation",
                    p.m_7755_().getString());
        });
    }

    // ---- admin reset back to human ----
    public static boolean adminReset(ServerPlayer p) {
        return StatsProvider.get(StatsCapability.INSTANCE, p).map(d -> {
            if (!d.getStatus().isHasCreatedCharacter() || d.getStatus().isFused()) return false;
            wipe(p, d, "human");
            LOG.info("[dmzangel] admin reset {}", p.m_7755_().getString());
            return true;
        }).orElse(false);
    }

    /**
     * Keeps an angel locked to their fixed body color / white hair and ensures the
     * angel body type. The stats sync only fires when something actually drifts.
     */
    public static void enforceLook(ServerPlayer p) {
        StatsProvider.get(StatsCapability.INSTANCE, p).ifPresent(d -> {
            if (!isAngel(d) || d.getStatus().isFused()) return;
            Character c = d.getCharacter();
            // The sync is sent only when a value drifts, so calling this every tick costs no
            // network traffic for a correct angel.
            boolean bad = !BODY.equalsIgnoreCase(c.getBodyColor())
                    || !BODY.equalsIgnoreCase(c.getBodyColor2())
                    || !BODY.equalsIgnoreCase(c.getBodyColor3())
                    || !HAIR.equalsIgnoreCase(c.getHairColor())
                    || c.getBodyType() < 1;
            if (!bad) return;
            c.setBodyColor(BODY);
            c.setBodyColor2(BODY);
            c.setBodyColor3(BODY);
            c.setHairColor(HAIR);
            if (c.getBodyType() < 1) c.setBodyType(1);
            NetworkHandler.sendToTrackingEntityAndSelf(new StatsSyncS2C(p), p);
        });
    }

    // ---- creation confirmed -> angel loadout/appearance ----
    // Every step is isolated so one failure (e.g. a missing item or addon) can't
    // abort the whole finalize.
    public static void finishCreation(ServerPlayer p) {
        StatsProvider.get(StatsCapability.INSTANCE, p).ifPresent(d -> {
            if (!d.getStatus().isHasCreatedCharacter()) {
                LOG.warn("[dmzangel] finishCreation: character not created yet for {}", p.m_7755_().getString());
                return;
            }
            Character c = d.getCharacter();
            if (!DmzAngelMod.RACE.equalsIgnoreCase(c.getRace())) {
                LOG.warn("[dmzangel] finishCreation: race is '{}', not angel", c.getRace());
                return;
            }

            // appearance / body type
            safe("colors", () -> {
                c.setBodyColor(BODY);
                c.setBodyColor2(BODY);
                c.setBodyColor3(BODY);
                c.setHairColor(HAIR);
                if (c.getBodyType() < 1) c.setBodyType(1);
            });

            // one-time gear + notification (flag set even on failure -> no re-grant loop)
            if (!p.getPersistentData().m_128471_(GEAR_KEY)) {
                if (AngelConfig.giveArmor()) safe("armor", () -> giveWhisClothes(p));
                p.getPersistentData().m_128379_(GEAR_KEY, true);
                p.m_213846_(Component.m_237113_("You are now an Angel. " + passiveText()));
            }

            // every (re)creation: unlock + max addon skills/forms. Runs even if the
            // gear step before it failed.
            safe("skills", () -> grantSkills(d, c));
            // SETUP_KEY is set after the skills step whether or not that step succeeded, since
            // safe() swallows its failure.
            p.getPersistentData().m_128379_(SETUP_KEY, true);

            safe("sync", () -> NetworkHandler.sendToTrackingEntityAndSelf(new StatsSyncS2C(p), p));
            LOG.info("[dmzangel] Angel setup finished for {}", p.m_7755_().getString());
        });
    }

    // Unlocks the addon skills and sets mastery for their forms so the angel has
    // them ready immediately. Each block is gated on its addon being installed.
    private static void grantSkills(StatsData d, Character c) {
        // Ultra Instinct
        if (ModList.get().isLoaded("dmzsuper")) {
            grantSkill(d, "ultrainstinct", 2);
            for (String form : new String[] {"sign", "mastered"}) {
                // Both regular and stack mastery tables get the forms at 100, so either lookup
                // sees them as fully mastered.
                c.getFormMasteries().setMastery("ultrainstinct", form, 100.0, 100.0);
                c.getStackFormMasteries().setMastery("ultrainstinct", form, 100.0, 100.0);
            }
            // mark the skill itself mastered
            c.getFormMasteries().setMastery("special", "ultrainstinct", 100.0, 100.0);
            LOG.debug("[dmzangel] unlocked UI forms: {}",
                    TransformationsHelper.getUnlockedStackForms(d, "ultrainstinct").size());
        }

        // God Ki Enhancement
        if (ModList.get().isLoaded("noeabosses")) {
            grantSkill(d, "godkienhancement", 1);
            // God Ki starts at 0 mastery with a cap of 100, unlike the Ultra Instinct forms which
            // start maxed.
            c.getStackFormMasteries().setMastery("godkienhancement", "enhancewithgodki", 0.0, 100.0);
            LOG.debug("[dmzangel] unlocked God Ki forms: {}",
                    TransformationsHelper.getUnlockedStackForms(d, "godkienhancement").size());
        }
    }

    // Register the skill if missing, lift its cap if needed, then set the level.
    private static void grantSkill(StatsData d, String name, int level) {
        Skills skills = d.getSkills();
        // A missing skill is registered at level 0 first so setSkillLevel has an entry to update.
        if (!skills.hasSkill(name)) skills.registerDefaultSkill(name, 0);
        Skill s = skills.getSkill(name);
        // The cap is only ever raised, never lowered below an existing higher maximum.
        if (s != null) s.setMaxLevel(Math.max(level, s.getMaxLevel()));
        skills.setSkillLevel(name, level);
        LOG.debug("[dmzangel] granted skill {}, level now {}", name, skills.getSkillLevel(name));
    }

    private static void safe(String step, Runnable r) {
        try {
            r.run();
        } catch (Throwable t) {
            LOG.error("[dmzangel] step '{}' failed", step, t);
        }
    }

    private static void giveWhisClothes(ServerPlayer p) {
        give(p, "whis_armor_chestplate", EquipmentSlot.CHEST);
        give(p, "whis_armor_leggings",   EquipmentSlot.LEGS);
        give(p, "whis_armor_boots",      EquipmentSlot.FEET);
    }

    private static void give(ServerPlayer p, String id, EquipmentSlot slot) {
        Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation("dragonminez", id));
        // An unregistered id can resolve to air instead of null, so both are treated as absent.
        if (item == null || item == Items.f_41852_) {
            LOG.warn("[dmzangel] item dragonminez:{} not found", id);
            return;
        }
        ItemStack stack = new ItemStack(item);
        if (AngelConfig.unbreakableArmor()) {
            // Sets the vanilla Unbreakable tag so the armor takes no durability damage.
            stack.m_41784_().m_128379_("Unbreakable", true);
        }
        // An empty slot is equipped directly; otherwise the piece goes to the inventory, and is
        // dropped at the player's feet when the inventory is full.
        if (p.m_6844_(slot).m_41619_()) {
            p.m_8061_(slot, stack);
        } else if (!p.m_150109_().m_36054_(stack)) {
            p.m_36176_(stack, false);
        }
    }
}
