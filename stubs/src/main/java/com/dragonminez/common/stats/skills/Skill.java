// Stand-in for DragonMineZ's Skill: a level under a cap.
package com.dragonminez.common.stats.skills;

public class Skill {
    private int level;
    private int maxLevel;

    public Skill(int level, int maxLevel) {
        this.level = level;
        this.maxLevel = maxLevel;
    }

    public int getLevel() { return level; }
    public void setLevel(int level) { this.level = Math.min(level, maxLevel); }
    public int getMaxLevel() { return maxLevel; }
    public void setMaxLevel(int maxLevel) { this.maxLevel = maxLevel; }
}
