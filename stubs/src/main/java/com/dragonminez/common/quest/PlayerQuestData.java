// Stand-in for DragonMineZ's PlayerQuestData: the keys of a player's completed quests.
package com.dragonminez.common.quest;

import java.util.HashSet;
import java.util.Set;

public class PlayerQuestData {
    private final Set<String> completed = new HashSet<>();

    public static String sagaQuestKey(String sagaId, int questId) { return sagaId + ":" + questId; }

    public void completeQuest(String key) { completed.add(key); }
    public boolean isQuestCompleted(String key) { return completed.contains(key); }
    public void resetAll() { completed.clear(); }
}
