// Stand-in for DragonMineZ's StatsData: a player's character, status, resources, skills and quests.
package com.dragonminez.common.stats;

import com.dragonminez.common.quest.PlayerQuestData;
import com.dragonminez.common.stats.character.Character;
import com.dragonminez.common.stats.character.Resources;
import com.dragonminez.common.stats.character.Status;
import com.dragonminez.common.stats.skills.Skills;

public class StatsData {
    private final Character character = new Character();
    private final Status status = new Status();
    private final Resources resources = new Resources();
    private final Skills skills = new Skills();
    private final PlayerQuestData quests = new PlayerQuestData();
    private double energyRegen;
    private double staminaRegen;

    public Character getCharacter() { return character; }
    public Status getStatus() { return status; }
    public Resources getResources() { return resources; }
    public Skills getSkills() { return skills; }
    public PlayerQuestData getPlayerQuestData() { return quests; }

    public void setRegen(double energyPerSecond, double staminaPerSecond) {
        this.energyRegen = energyPerSecond;
        this.staminaRegen = staminaPerSecond;
    }

    public double getEnergyRegenPerSecond(boolean inCombat) { return energyRegen; }
    public double getStaminaRegenPerSecond() { return staminaRegen; }
}
