// Stand-in for DragonMineZ's Quest: a quest of a saga.
package com.dragonminez.common.quest;

public record Quest(int id) {
    public int getId() { return id; }
}
