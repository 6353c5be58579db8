// Stand-in for DragonMineZ's Saga: an id and its quests.
package com.dragonminez.common.quest;

import java.util.List;

public record Saga(String id, List<Quest> quests) {
    public String getId() { return id; }
    public List<Quest> getQuests() { return quests; }
}
