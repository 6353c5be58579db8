// Stand-in for DragonMineZ's TransformationsHelper: a group's stack forms unlock one per skill level.
package com.dragonminez.common.util;

import java.util.ArrayList;
import java.util.List;

import com.dragonminez.common.config.FormConfig;
import com.dragonminez.common.stats.StatsData;

public final class TransformationsHelper {
    public static List<FormConfig.FormData> getUnlockedStackForms(StatsData data, String group) {
        List<FormConfig.FormData> forms = new ArrayList<>();
        for (int i = 0; i < data.getSkills().getSkillLevel(group); i++) forms.add(new FormConfig.FormData());
        return forms;
    }

    private TransformationsHelper() {}
}
