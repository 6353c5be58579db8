// Stand-in for DragonMineZ's Resources: a player's energy (ki) and stamina.
package com.dragonminez.common.stats.character;

public class Resources {
    private float energy;
    private float stamina;

    public void addEnergy(float amount) { energy += amount; }
    public void addStamina(float amount) { stamina += amount; }
    public float getEnergy() { return energy; }
    public float getStamina() { return stamina; }
}
