// Stand-in for Noea Bosses' RealisticModeService: its realism rules are not rebuilt, so form data stays as given.
package com.butterjaffa.noeabosses;

import com.dragonminez.common.config.FormConfig;

public final class RealisticModeService {
    public static void applyRaceRules(String race, String group, String form, FormConfig.FormData data) {
    }

    private RealisticModeService() {}
}
