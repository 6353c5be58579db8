/*
 * Generates and maintains the angel race's config files under the game config directory, deriving
 * them from the human race templates packed inside the dragonminez mod file. install creates
 * character.json, stats.json and the two forms files only where each is absent, adjusting the
 * copied human values. If character.json or a forms file was produced, install then rewrites the
 * form skill costs in character.json. syncForms later re-applies the configured multipliers and
 * model scale to forms files already on disk, writing only when a value actually differs. Any
 * exception is printed rather than propagated.
 */
package com.elrotia.dmzangel;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.forgespi.locating.IModFile;

public final class AngelRaceInstaller {

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final String CONFIG_VERSION = "2.1.3";
    /**
     * A path inside the dragonminez mod file, resolved through findResource rather than on disk.
     */
    private static final String BASE = "data/dragonminez/previousConfigs/races/human/";

    /**
     * Position matters: index i takes config multiplier i and unlock skill level i+1, and requires
     * the entry before it; index 3 alone gets the model scale.
     */
    private static final String[] ANGELIC = {"celestial_veil", "halo_ascendant", "divine_radiance", "seraphs_wrath"};
    /**
     * Same positional rules as the angelic list, with index 2 receiving the model scale.
     */
    private static final String[] MUTANT = {"fallen_halo", "corrupted_seraph", "abyssal_archangel"};

    /**
     * Resolves to config/dragonminez/races/angel, since RACE is "angel".
     */
    private static Path raceDir() {
        return FMLPaths.CONFIGDIR.get().resolve("dragonminez").resolve("races").resolve(DmzAngelMod.RACE);
    }

    public static void install() {
        try {
            Path dir = raceDir();
            Path chPath = dir.resolve("character.json");
            Path stPath = dir.resolve("stats.json");
            Files.createDirectories(dir);
            IModFile file = ModList.get().getModFileById("dragonminez").getFile();
            // Set when character.json or a forms file is newly written, so the costs are patched
            // only after new content appears.
            boolean costsNeeded = false;

            // An existing file is never overwritten, so user edits survive restarts.
            if (!Files.exists(chPath)) {
                JsonObject ch = read(file.findResource(BASE + "character.json"));
                ch.addProperty("configVersion", CONFIG_VERSION);
                ch.addProperty("raceName", DmzAngelMod.RACE);
                ch.addProperty("customModel", "human");
                ch.addProperty("useVanillaSkin", true);
                ch.addProperty("isLayered", true);
                ch.addProperty("defaultBodyType", 1);
                ch.addProperty("racialSkill", "");
                ch.addProperty("defaultBodyColor", AngelLogic.BODY);
                ch.addProperty("defaultBodyColor2", AngelLogic.BODY);
                ch.addProperty("defaultBodyColor3", AngelLogic.BODY);
                ch.addProperty("defaultHairColor", AngelLogic.HAIR);
                Files.writeString(chPath, GSON.toJson(ch));
                costsNeeded = true;
            }

            if (!Files.exists(stPath)) {
                JsonObject st = read(file.findResource(BASE + "stats.json"));
                st.addProperty("configVersion", CONFIG_VERSION);
                // Every class gets fixed base-stat increments and multiplied scalings; keys
                // missing from a class are skipped by add and mul rather than created.
                for (Map.Entry<String, JsonElement> e : st.getAsJsonObject("classes").entrySet()) {
                    JsonObject c = e.getValue().getAsJsonObject();
                    JsonObject b = c.getAsJsonObject("baseStats");
                    add(b, "PWR", 8);
                    add(b, "ENE", 10);
                    add(b, "SKP", 4);
                    add(b, "STR", 2);
                    add(b, "RES", 3);
                    add(b, "VIT", 2);
                    JsonObject s = c.getAsJsonObject("statScaling");
                    mul(s, "PWR_scaling", 2.2);
                    mul(s, "ENE_scaling", 2.0);
                    mul(s, "SKP_scaling", 1.8);
                    mul(s, "STR_scaling", 1.25);
                    mul(s, "VIT_scaling", 1.15);
                    mul(s, "STM_scaling", 1.3);
                    mul(s, "DEF_scaling", 1.4);
                    // baseEp5 sits on the class object itself, not inside statScaling.
                    mul(c, "baseEp5", 1.6);
                }
                Files.writeString(stPath, GSON.toJson(st));
            }

            Path formsDir = dir.resolve("forms");
            Path superPath = formsDir.resolve("superforms.json");
            Path legendPath = formsDir.resolve("legendaryforms.json");
            // Only the missing forms file is regenerated, so an edited superforms.json survives
            // when only legendaryforms.json was deleted.
            if (!Files.exists(superPath) || !Files.exists(legendPath)) {
                Files.createDirectories(formsDir);
                // Both human templates are read even when only one forms file is missing.
                JsonObject humanSuper = read(file.findResource(BASE + "forms/superforms.json"));
                JsonObject humanLegend = read(file.findResource(BASE + "forms/legendaryforms.json"));
                if (!Files.exists(superPath)) Files.writeString(superPath, GSON.toJson(buildAngelic(humanSuper)));
                if (!Files.exists(legendPath)) Files.writeString(legendPath, GSON.toJson(buildMutant(humanLegend)));
                costsNeeded = true;
            }

            // patchCosts rereads character.json from disk, so it works whether that file was just
            // written or already existed.
            if (costsNeeded) patchCosts(chPath);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The defence ratios 0.85 and 0.756 and the scaled indices 3 and 2 mirror buildAngelic and
     * buildMutant, so syncing reproduces what install generated.
     */
    public static void syncForms() {
        try {
            Path formsDir = raceDir().resolve("forms");
            syncFile(formsDir.resolve("superforms.json"), ANGELIC,
                    AngelConfig.angelicMultipliers(), 0.85, true, 3, AngelConfig.seraphScale());
            syncFile(formsDir.resolve("legendaryforms.json"), MUTANT,
                    AngelConfig.mutantMultipliers(), 0.756, false, 2, AngelConfig.abyssalScale());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * A missing file is left alone. The loop stops at the shorter of names and mults, so a short
     * config list leaves later forms untouched, and forms the user renamed or removed are skipped.
     */
    private static void syncFile(Path p, String[] names, List<Double> mults, double defRatio,
                                 boolean angelic, int scaledIndex, double scale) throws Exception {
        if (!Files.exists(p)) return;
        JsonObject root = read(p);
        JsonObject forms = root.getAsJsonObject("forms");
        boolean changed = false;
        for (int i = 0; i < names.length && i < mults.size(); i++) {
            if (!forms.has(names[i])) continue;
            JsonObject f = forms.getAsJsonObject(names[i]);
            double m = mults.get(i);
            changed |= setNum(f, "strMultiplier", m);
            changed |= setNum(f, "skpMultiplier", m);
            changed |= setNum(f, "pwrMultiplier", m);
            changed |= setNum(f, "defMultiplier", m * defRatio);
            if (angelic) {
                // Energy and speed rise only a fraction as fast as the main multiplier: m = 3.0
                // gives eneMultiplier 1.4 and speedMultiplier 1.3.
                changed |= setNum(f, "eneMultiplier", 1.0 + (m - 1.0) * 0.2);
                changed |= setNum(f, "speedMultiplier", 1.0 + (m - 1.0) * 0.15);
            }
            if (i == scaledIndex) changed |= setScale(f, scale);
        }
        // Repeated config events with unchanged values leave the file untouched.
        if (changed) Files.writeString(p, GSON.toJson(root));
    }

    /**
     * Every angelic form is a deep copy of the human "fullpower" form, so any field not set here
     * keeps that form's value. mult.get throws if the configured list has fewer than four entries,
     * which ends install through its catch.
     */
    private static JsonObject buildAngelic(JsonObject human) {
        JsonObject tpl = human.getAsJsonObject("forms").getAsJsonObject("fullpower");
        List<Double> mult = AngelConfig.angelicMultipliers();
        double[] drain = {0.06, 0.10, 0.16, 0.22};
        String[] aura = {"#BFE9FF", "#DDF3FF", "#FFE9A6", "#FFF8D6"};
        String[] hair = {"#EAF6FF", "#FFFFFF", "#FFF4C2", "#FFFFFF"};
        String[] hairType = {"base", "ssj", "ssj2", "ssj3"};
        // An empty lightning colour turns hasLightnings off, so only the last two forms get
        // lightning.
        String[] lightning = {"", "", "#FFF4C2", "#FFFFFF"};
        String[] eyes = {"#8FD8FF", "#C9F0FF", "#FFD84A", "#FFFFFF"};
        JsonObject forms = new JsonObject();
        for (int i = 0; i < ANGELIC.length; i++) {
            double m = mult.get(i);
            JsonObject f = tpl.deepCopy();
            f.addProperty("name", ANGELIC[i]);
            f.addProperty("unlockOnSkillLevel", i + 1);
            f.addProperty("hairType", hairType[i]);
            f.addProperty("hairColor", hair[i]);
            f.addProperty("eye1Color", eyes[i]);
            f.addProperty("eye2Color", eyes[i]);
            f.addProperty("auraType", "god");
            f.addProperty("auraColor", aura[i]);
            f.addProperty("hasLightnings", !lightning[i].isEmpty());
            f.addProperty("lightningColor", lightning[i]);
            num(f, "strMultiplier", m);
            num(f, "skpMultiplier", m);
            num(f, "pwrMultiplier", m);
            num(f, "defMultiplier", m * 0.85);
            num(f, "eneMultiplier", 1.0 + (m - 1.0) * 0.2);
            num(f, "speedMultiplier", 1.0 + (m - 1.0) * 0.15);
            num(f, "energyDrain", drain[i]);
            if (i == 3) setScale(f, AngelConfig.seraphScale());
            // Forms form a chain; for example halo_ascendant requires "superforms.celestial_veil".
            // The first form has no requisite and mastery 0, and every later one needs mastery 25.
            f.addProperty("formRequisite", i == 0 ? "" : "superforms." + ANGELIC[i - 1]);
            num(f, "unlockOnMastery", i == 0 ? 0 : 25);
            forms.add(ANGELIC[i], f);
        }
        // Other top-level fields of the human file are kept, but its forms object is replaced
        // wholesale, so no human form carries over.
        JsonObject root = human.deepCopy();
        root.addProperty("configVersion", CONFIG_VERSION);
        root.add("forms", forms);
        return root;
    }

    /**
     * Each mutant form copies its own human template by position: shiyoken becomes fallen_halo,
     * shin_shiyoken becomes corrupted_seraph and chou_shiyoken becomes abyssal_archangel. Unlike
     * the angelic forms, energy and speed multipliers are not set here, and lightning is always
     * on.
     */
    private static JsonObject buildMutant(JsonObject human) {
        String[] tplKeys = {"shiyoken", "shin_shiyoken", "chou_shiyoken"};
        List<Double> mult = AngelConfig.mutantMultipliers();
        double[] drain = {0.20, 0.26, 0.31};
        String[] aura = {"#2B0A3D", "#4A0014", "#12001F"};
        String[] hair = {"#14101F", "#0D0D0D", "#050505"};
        String[] hairType = {"base", "ssj", "ssj3"};
        String[] lightning = {"#6B2FB5", "#B01030", "#9B30FF"};
        String[] eyes = {"#8A2BE2", "#FF1A3C", "#D100FF"};
        JsonObject forms = new JsonObject();
        for (int i = 0; i < MUTANT.length; i++) {
            double m = mult.get(i);
            JsonObject f = human.getAsJsonObject("forms").getAsJsonObject(tplKeys[i]).deepCopy();
            f.addProperty("name", MUTANT[i]);
            f.addProperty("unlockOnSkillLevel", i + 1);
            f.addProperty("hairType", hairType[i]);
            f.addProperty("hairColor", hair[i]);
            f.addProperty("eye1Color", eyes[i]);
            f.addProperty("eye2Color", eyes[i]);
            f.addProperty("auraType", "god");
            f.addProperty("auraColor", aura[i]);
            f.addProperty("hasLightnings", true);
            f.addProperty("lightningColor", lightning[i]);
            num(f, "strMultiplier", m);
            num(f, "skpMultiplier", m);
            num(f, "pwrMultiplier", m);
            num(f, "defMultiplier", m * 0.756);
            num(f, "energyDrain", drain[i]);
            if (i == 2) setScale(f, AngelConfig.abyssalScale());
            f.addProperty("formRequisite", i == 0 ? "" : "legendaryforms." + MUTANT[i - 1]);
            num(f, "unlockOnMastery", i == 0 ? 0 : 25);
            forms.add(MUTANT[i], f);
        }
        JsonObject root = human.deepCopy();
        root.addProperty("configVersion", CONFIG_VERSION);
        root.add("forms", forms);
        return root;
    }

    /**
     * An existing formSkillsCosts object is reused, but its superforms and legendaryforms arrays
     * are always overwritten. The four superforms costs line up with the four angelic forms, and
     * the three legendaryforms entries line up with the three mutant forms.
     */
    private static void patchCosts(Path chPath) throws Exception {
        JsonObject ch = read(chPath);
        JsonObject costs = ch.has("formSkillsCosts") && ch.get("formSkillsCosts").isJsonObject()
                ? ch.getAsJsonObject("formSkillsCosts") : new JsonObject();
        costs.add("superforms", arr(30000, 60000, 100000, 160000));
        costs.add("legendaryforms", arr(-1, -1, -1));
        // godforms and androidforms are added empty only when absent, so any values already there
        // are preserved.
        if (!costs.has("godforms")) costs.add("godforms", new JsonArray());
        if (!costs.has("androidforms")) costs.add("androidforms", new JsonArray());
        ch.add("formSkillsCosts", costs);
        Files.writeString(chPath, GSON.toJson(ch));
    }

    private static JsonArray arr(int... v) {
        JsonArray a = new JsonArray();
        for (int x : v) a.add(x);
        return a;
    }

    /**
     * The value is rounded to three decimals and counts as unchanged when within 0.0005 of the
     * stored number. For example, a stored 1.275 with v = 1.2749 rounds to 1.275 and returns
     * false. An absent or non-primitive entry is always written.
     */
    private static boolean setNum(JsonObject o, String key, double v) {
        double rounded = Math.round(v * 1000.0) / 1000.0;
        if (o.has(key) && o.get(key).isJsonPrimitive()
                && Math.abs(o.get(key).getAsDouble() - rounded) < 0.0005) return false;
        o.addProperty(key, rounded);
        return true;
    }

    /**
     * The scale is stored as three equal values. The entry is left alone only if the existing
     * array has exactly three entries, each within 0.0005 of the rounded scale.
     */
    private static boolean setScale(JsonObject o, double scale) {
        double s = Math.round(scale * 1000.0) / 1000.0;
        if (o.has("modelScaling") && o.get("modelScaling").isJsonArray()) {
            JsonArray cur = o.getAsJsonArray("modelScaling");
            boolean same = cur.size() == 3;
            for (int i = 0; same && i < 3; i++) same = Math.abs(cur.get(i).getAsDouble() - s) < 0.0005;
            if (same) return false;
        }
        JsonArray a = new JsonArray();
        for (int i = 0; i < 3; i++) a.add(s);
        o.add("modelScaling", a);
        return true;
    }

    /**
     * Unlike setNum, this writes unconditionally and reports nothing, which suits freshly built
     * forms.
     */
    private static void num(JsonObject o, String key, double v) {
        o.addProperty(key, Math.round(v * 1000.0) / 1000.0);
    }

    /**
     * Integer increment applied only to keys already present.
     */
    private static void add(JsonObject o, String key, int delta) {
        if (o.has(key)) o.addProperty(key, o.get(key).getAsInt() + delta);
    }

    /**
     * The product is rounded to three decimals; for example 0.7 × 1.15 gives 0.805.
     */
    private static void mul(JsonObject o, String key, double f) {
        if (o.has(key)) o.addProperty(key, Math.round(o.get(key).getAsDouble() * f * 1000.0) / 1000.0);
    }

    /**
     * The top-level JSON value must be an object, otherwise getAsJsonObject throws.
     */
    private static JsonObject read(Path p) throws Exception {
        try (Reader r = Files.newBufferedReader(p)) {
            return JsonParser.parseReader(r).getAsJsonObject();
        }
    }

    private AngelRaceInstaller() {}
}
