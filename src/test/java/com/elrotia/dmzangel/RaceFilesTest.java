/*
 * Checks the angel race files written under config/dragonminez/races/angel: their content on
 * install, the rewrite of forms from the [forms] config, that edited files are kept, and that bad
 * config values take their defaults. The json and form helpers parse the file fresh from disk on
 * each call, and form picks one entry under the forms key.
 */
package com.elrotia.dmzangel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.FileTime;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import standin.Loader;

class RaceFilesTest {
    @TempDir Path dir;

    private JsonObject json(String file) throws Exception {
        return JsonParser.parseString(Files.readString(angel().resolve(file))).getAsJsonObject();
    }

    private Path angel() {
        return dir.resolve("config/dragonminez/races/angel");
    }

    private JsonObject form(String file, String id) throws Exception {
        return json("forms/" + file).getAsJsonObject("forms").getAsJsonObject(id);
    }

    @Test
    void installWritesTheAngelRaceFromTheHumanTemplates() throws Exception {
        TestGame.load(dir);
        JsonObject ch = json("character.json");
        assertEquals("angel", ch.get("raceName").getAsString());
        assertEquals("#B3E0F0", ch.get("defaultBodyColor3").getAsString());
        assertEquals("[30000,60000,100000,160000]", ch.getAsJsonObject("formSkillsCosts").get("superforms").toString());
        JsonObject warrior = json("stats.json").getAsJsonObject("classes").getAsJsonObject("warrior");
        assertEquals(13, warrior.getAsJsonObject("baseStats").get("PWR").getAsInt());
        assertEquals(1.4, warrior.getAsJsonObject("statScaling").get("DEF_scaling").getAsDouble());
        assertEquals(16.0, warrior.get("baseEp5").getAsDouble());
        assertEquals(4, json("forms/superforms.json").getAsJsonObject("forms").size());
        // formRequisite is the group and the form id joined by a dot, so seraphs_wrath needs
        // divine_radiance and corrupted_seraph needs fallen_halo.
        assertEquals("superforms.divine_radiance", form("superforms.json", "seraphs_wrath").get("formRequisite").getAsString());
        // seraphs_wrath and abyssal_archangel scale by 1.5 on each axis, while divine_radiance
        // stays at 1.0.
        assertEquals("[1.5,1.5,1.5]", form("superforms.json", "seraphs_wrath").get("modelScaling").toString());
        assertEquals("[1.0,1.0,1.0]", form("superforms.json", "divine_radiance").get("modelScaling").toString());
        assertEquals(3, json("forms/legendaryforms.json").getAsJsonObject("forms").size());
        assertEquals("legendaryforms.fallen_halo", form("legendaryforms.json", "corrupted_seraph").get("formRequisite").getAsString());
        assertEquals("[1.5,1.5,1.5]", form("legendaryforms.json", "abyssal_archangel").get("modelScaling").toString());
    }

    @Test
    void configSyncRewritesTheFormsOnLoadAndReload() throws Exception {
        TestGame.load(dir);
        // TestGame.config reloads at once, so these values are already in the file with no new
        // load: celestial_veil reads str 3.0, def 2.55, ene 1.4 and speed 1.3, halo_ascendant
        // reads str 4.0, and seraphs_wrath reads pwr 13.0 with modelScaling matching
        // seraphWrathScale 2.0.
        TestGame.config(dir, "[forms]\nangelicMultipliers = [3.0]\nseraphWrathScale = 2.0\n");
        JsonObject veil = form("superforms.json", "celestial_veil");
        assertEquals(3.0, veil.get("strMultiplier").getAsDouble());
        assertEquals(2.55, veil.get("defMultiplier").getAsDouble());
        assertEquals(1.4, veil.get("eneMultiplier").getAsDouble());
        assertEquals(1.3, veil.get("speedMultiplier").getAsDouble());
        assertEquals(4.0, form("superforms.json", "halo_ascendant").get("strMultiplier").getAsDouble());
        assertEquals(13.0, form("superforms.json", "seraphs_wrath").get("pwrMultiplier").getAsDouble());
        assertEquals("[2.0,2.0,2.0]", form("superforms.json", "seraphs_wrath").get("modelScaling").toString());

        // Loaded from the file at start, the same config gives the same forms.
        Files.delete(angel().resolve("forms/superforms.json"));
        // The deleted superforms.json is written again here, so this load both recreates the file
        // and applies the config to it.
        TestGame.load(dir);
        assertEquals(3.0, form("superforms.json", "celestial_veil").get("strMultiplier").getAsDouble());
        assertEquals("[2.0,2.0,2.0]", form("superforms.json", "seraphs_wrath").get("modelScaling").toString());
    }

    @Test
    void installKeepsFilesAndReloadWithoutChangeWritesNothing() throws Exception {
        TestGame.load(dir);
        // Hand edits to character.json and superforms.json survive a new load and a config reload;
        // legendaryforms.json keeps its modified time of 0 ms, so the unchanged reload did not
        // rewrite it.
        Files.writeString(angel().resolve("character.json"), "{\"raceName\":\"edited\"}");
        Files.writeString(angel().resolve("forms/superforms.json"), "{\"forms\":{}}");
        FileTime old = FileTime.fromMillis(0);
        Files.setLastModifiedTime(angel().resolve("forms/legendaryforms.json"), old);
        TestGame.load(dir);
        Loader.reloadConfigs();
        assertEquals("edited", json("character.json").get("raceName").getAsString());
        assertEquals(old, Files.getLastModifiedTime(angel().resolve("forms/legendaryforms.json")));

        // With only legendaryforms.json deleted, load writes it back with three forms but leaves
        // superforms empty and raceName edited, though character.json now has a godforms entry
        // under formSkillsCosts.
        Files.delete(angel().resolve("forms/legendaryforms.json"));
        TestGame.load(dir);
        assertEquals(0, json("forms/superforms.json").getAsJsonObject("forms").size());
        assertEquals(3, json("forms/legendaryforms.json").getAsJsonObject("forms").size());
        assertEquals("edited", json("character.json").get("raceName").getAsString());
        assertTrue(json("character.json").getAsJsonObject("formSkillsCosts").has("godforms"));
    }

    @Test
    void invalidConfigValuesTakeTheirDefaults() throws Exception {
        TestGame.load(dir);
        // A kiRegenBonus of -1 falls back to 0.5 while a staminaRegenBonus of 0.75 is kept, and
        // mutantMultipliers with a text entry gives a list whose third value is 25.0.
        TestGame.config(dir, "[passive]\nkiRegenBonus = -1\nstaminaRegenBonus = 0.75\n[forms]\nmutantMultipliers = [\"x\"]\n");
        assertEquals(0.5, AngelConfig.kiBonus());
        assertEquals(0.75, AngelConfig.staminaBonus());
        assertEquals(25.0, AngelConfig.mutantMultipliers().get(2));
    }
}
