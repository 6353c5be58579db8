// Stand-in for DragonMineZ's Skills: a player's skills by name.
package com.dragonminez.common.stats.skills;

import java.util.HashMap;
import java.util.Map;

public class Skills {
    private final Map<String, Skill> skills = new HashMap<>();

    public boolean hasSkill(String name) { return skills.containsKey(name); }

    /** A new skill's cap is the level it starts at. */
    public void registerDefaultSkill(String name, int level) { skills.put(name, new Skill(level, level)); }

    public Skill getSkill(String name) { return skills.get(name); }

    public void setSkillLevel(String name, int level) {
        Skill s = skills.get(name);
        if (s != null) s.setLevel(level);
    }

    public int getSkillLevel(String name) {
        Skill s = skills.get(name);
        return s == null ? 0 : s.getLevel();
    }

    public void removeAllSkills() { skills.clear(); }
}
