/*
 * Declares the mod's Forge config spec in one static block and exposes each value through a static
 * accessor, grouping the values into transformation, passive, forms, gear, compat, realism and
 * visual sections. Every accessor reads the live value only once SPEC reports it is loaded, and
 * otherwise returns a literal default, so code running before the config loads still gets usable
 * values. The two multiplier lists also pass through list(), which converts entries to doubles and
 * fills missing tiers from the defaults.
 */
package com.elrotia.dmzangel;

import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;

public final class AngelConfig {

    /**
     * Built once at class load. The private fields below are read only through get() or list(),
     * and only after SPEC has been loaded.
     */
    public static final ForgeConfigSpec SPEC;

    private static final ForgeConfigSpec.BooleanValue REQUIRE_SAGA;
    private static final ForgeConfigSpec.ConfigValue<String> REQUIRED_SAGA;
    private static final ForgeConfigSpec.DoubleValue KI_BONUS;
    private static final ForgeConfigSpec.DoubleValue STAMINA_BONUS;
    private static final ForgeConfigSpec.BooleanValue GIVE_ARMOR;
    private static final ForgeConfigSpec.BooleanValue UNBREAKABLE_ARMOR;
    private static final ForgeConfigSpec.BooleanValue FUSE_WITH_HUMANS;
    private static final ForgeConfigSpec.BooleanValue BYPASS_POST_BUU;
    private static final ForgeConfigSpec.BooleanValue GOD_KI_FOR_ANGELS;
    private static final ForgeConfigSpec.BooleanValue SHOW_HALO;
    private static final ForgeConfigSpec.DoubleValue REALISM_BONUS_SCALE;
    /**
     * Declared as lists of any Number so that integer entries such as 3 pass validation; list()
     * converts them to doubles.
     */
    private static final ForgeConfigSpec.ConfigValue<List<? extends Number>> ANGELIC_MULT;
    private static final ForgeConfigSpec.ConfigValue<List<? extends Number>> MUTANT_MULT;
    private static final ForgeConfigSpec.DoubleValue SERAPH_SCALE;
    private static final ForgeConfigSpec.DoubleValue ABYSSAL_SCALE;

    /**
     * The defaults given to defineList below; list() also pads short configured lists from them.
     */
    private static final List<Double> DEF_ANGELIC = List.of(2.5, 4.0, 7.0, 13.0);
    /**
     * This list has three tiers against four angelic tiers, so each list is padded to its own
     * length.
     */
    private static final List<Double> DEF_MUTANT = List.of(5.0, 9.0, 25.0);

    static {
        ForgeConfigSpec.Builder b = new ForgeConfigSpec.Builder();

        // Each push opens a section that the matching pop closes; a missing pop would nest every
        // later key under the wrong section.
        b.push("transformation");
        REQUIRE_SAGA = b.comment("Require a completed saga before becoming an Angel")
                .define("requireSaga", true);
        REQUIRED_SAGA = b.comment("Saga id whose final quest must be completed")
                .define("requiredSaga", "buu_saga");
        b.pop();

        b.push("passive");
        KI_BONUS = b.comment("Extra ki regeneration for Angels (0.5 = +50%)")
                .defineInRange("kiRegenBonus", 0.5, 0.0, 10.0);
        STAMINA_BONUS = b.comment("Extra stamina regeneration for Angels (0.25 = +25%)")
                .defineInRange("staminaRegenBonus", 0.25, 0.0, 10.0);
        b.pop();

        b.push("forms");
        // The validator checks only that each element is a Number; neither the list length nor the
        // value range is enforced here.
        ANGELIC_MULT = b.comment("Stat multiplier for each Angelic tier: Celestial Veil, Halo Ascendant, Divine Radiance, Seraph's Wrath. Run /dmzreload config after changing.")
                .defineList("angelicMultipliers", DEF_ANGELIC, o -> o instanceof Number);
        MUTANT_MULT = b.comment("Stat multiplier for each mutant tier: Fallen Halo, Corrupted Seraph, Abyssal Archangel")
                .defineList("mutantMultipliers", DEF_MUTANT, o -> o instanceof Number);
        SERAPH_SCALE = b.comment("Body size while in Seraph's Wrath (1.0 = normal)")
                .defineInRange("seraphWrathScale", 1.5, 0.5, 5.0);
        ABYSSAL_SCALE = b.comment("Body size while in Abyssal Archangel (1.0 = normal)")
                .defineInRange("abyssalArchangelScale", 1.5, 0.5, 5.0);
        b.pop();

        b.push("gear");
        GIVE_ARMOR = b.comment("Give Whis armor when an Angel is created")
                .define("giveWhisArmor", true);
        UNBREAKABLE_ARMOR = b.comment("Make the given armor unbreakable")
                .define("unbreakableArmor", true);
        b.pop();

        b.push("compat");
        FUSE_WITH_HUMANS = b.comment("Let Angels use the fusion dance with Humans")
                .define("angelsFuseWithHumans", true);
        BYPASS_POST_BUU = b.comment("Angels ignore Noea's post-Buu form locks")
                .define("bypassPostBuuLocks", true);
        GOD_KI_FOR_ANGELS = b.comment("Stop Noea from clearing Enhance with God Ki on Angels")
                .define("keepGodKiEnhancement", true);
        b.pop();

        b.push("realism");
        REALISM_BONUS_SCALE = b.comment("When Noea realism mode is on, Angel form multipliers keep this fraction of their bonus above x1.0 (1.0 = unchanged)")
                .defineInRange("formBonusScale", 0.6, 0.0, 1.0);
        b.pop();

        b.push("visual");
        SHOW_HALO = b.comment("Show the halo on Angels (client side)")
                .define("showHalo", true);
        b.pop();

        // build turns the collected definitions into SPEC, so any definition made after this call
        // would not be part of it.
        SPEC = b.build();
    }

    /**
     * Falls back to def whenever SPEC is not loaded. The literals passed by the accessors below
     * must therefore match the defaults given to define, or values would differ before and after
     * loading.
     */
    private static <T> T get(ForgeConfigSpec.ConfigValue<T> v, T def) {
        return SPEC.isLoaded() ? v.get() : def;
    }

    // Pads a too-short configured list with the remaining defaults.
    private static List<Double> list(ForgeConfigSpec.ConfigValue<List<? extends Number>> v, List<Double> def) {
        // Before loading, the shared default list is returned, and List.of makes it unmodifiable,
        // so callers must not change the result.
        if (!SPEC.isLoaded()) return def;
        List<Double> out = new ArrayList<>();
        for (Number n : v.get()) out.add(n.doubleValue());
        // Example: a configured [3, 5] against the four angelic defaults gives [3.0, 5.0, 7.0,
        // 13.0]. An empty list gives all the defaults, and a list longer than the defaults is
        // returned whole.
        for (int i = out.size(); i < def.size(); i++) out.add(def.get(i));
        return out;
    }

    public static boolean requireSaga() { return get(REQUIRE_SAGA, true); }
    public static String requiredSaga() { return get(REQUIRED_SAGA, "buu_saga"); }
    public static double kiBonus() { return get(KI_BONUS, 0.5); }
    public static double staminaBonus() { return get(STAMINA_BONUS, 0.25); }
    public static boolean giveArmor() { return get(GIVE_ARMOR, true); }
    public static boolean unbreakableArmor() { return get(UNBREAKABLE_ARMOR, true); }
    public static boolean fuseWithHumans() { return get(FUSE_WITH_HUMANS, true); }
    public static boolean bypassPostBuu() { return get(BYPASS_POST_BUU, true); }
    public static boolean keepGodKi() { return get(GOD_KI_FOR_ANGELS, true); }
    public static boolean showHalo() { return get(SHOW_HALO, true); }
    public static double realismBonusScale() { return get(REALISM_BONUS_SCALE, 0.6); }
    public static List<Double> angelicMultipliers() { return list(ANGELIC_MULT, DEF_ANGELIC); }
    public static List<Double> mutantMultipliers() { return list(MUTANT_MULT, DEF_MUTANT); }
    public static double seraphScale() { return get(SERAPH_SCALE, 1.5); }
    public static double abyssalScale() { return get(ABYSSAL_SCALE, 1.5); }

    /**
     * No instances; all state is static.
     */
    private AngelConfig() {}
}
