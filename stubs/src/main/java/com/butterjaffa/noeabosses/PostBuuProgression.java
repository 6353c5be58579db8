// Stand-in for Noea Bosses' PostBuuProgression: complete once every quest of the Buu saga is done.
package com.butterjaffa.noeabosses;

import com.dragonminez.common.quest.PlayerQuestData;
import com.dragonminez.common.quest.Quest;
import com.dragonminez.common.quest.QuestRegistry;
import com.dragonminez.common.quest.Saga;
import com.dragonminez.common.stats.StatsData;

public final class PostBuuProgression {
    public static boolean complete(StatsData data) {
        Saga saga = QuestRegistry.getAllSagas().get("buu_saga");
        if (saga == null) return false;
        for (Quest q : saga.getQuests()) {
            if (!data.getPlayerQuestData().isQuestCompleted(PlayerQuestData.sagaQuestKey(saga.getId(), q.getId()))) return false;
        }
        return true;
    }

    private PostBuuProgression() {}
}
