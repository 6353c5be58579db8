package com.elrotia.dmzangel.client;

import com.elrotia.dmzangel.AngelConfig;
import com.elrotia.dmzangel.AngelLogic;
import com.dragonminez.common.stats.StatsData;

import java.util.Locale;
import java.util.Map;

/** Shared logic - who shows an Angel halo and in what color it changes per form. */
public final class AngelHalo {

    /** White-yellow default Angel halo color. */
    private static final String BASE = "#FFF9C4";

    /**
     * Per-form color. Values are #RRGGBB.
     * Forms that are not listed here get the default BASE color.
     */
    private static final Map<String, String> FORM_COLORS = Map.of(
            "celestial_veil",     "#BFE9FF",  // light blue
            "halo_ascendant",     "#DDF3FF",  // white-blue
            "divine_radiance",    "#FFE9A6",  // soft gold
            "seraphs_wrath",      "#FFFFFF",  // pure white
            "fallen_halo",        "#8A2BE2",  // blue-violet
            "corrupted_seraph",   "#FF1A3C",  // red
            "abyssal_archangel",  "#D100FF"   // purple
    );

    /** True if this player should show an Angel halo. */
    public static boolean shows(StatsData d) {
        // A dead player shows no halo, even as an Angel with halos enabled.
        return d != null && AngelConfig.showHalo()
                && AngelLogic.isAngel(d) && d.getStatus().isAlive();
    }

    /**
     * Halo color according to the active Angel form. Returns the original
     * color untouched if no Angel halo shows; BASE if there is no active form
     * or it is not listed.
     */
    public static String color(StatsData d, String original) {
        if (!shows(d)) return original;
        String form = d.getCharacter().getActiveForm();
        if (form == null || form.isEmpty()) return BASE;
        // The lookup lower-cases the form id, so "Fallen_Halo" gives #8A2BE2. Keys must stay
        // lower-case to match, and Map.of rejects duplicate keys when the class loads.
        return FORM_COLORS.getOrDefault(form.toLowerCase(Locale.ROOT), BASE);
    }

    /**
     * Static helpers only; no instances.
     */
    private AngelHalo() {}
}
