// Stand-in for DragonMineZ's QuestRegistry: the sagas the host adds.
package com.dragonminez.common.quest;

import java.util.HashMap;
import java.util.Map;

public final class QuestRegistry {
    private static final Map<String, Saga> SAGAS = new HashMap<>();

    public static Map<String, Saga> getAllSagas() { return SAGAS; }

    public static void register(Saga saga) { SAGAS.put(saga.getId(), saga); }

    private QuestRegistry() {}
}
