// Stand-in for DragonMineZ's Status: created, alive, fused and forced-halo flags.
package com.dragonminez.common.stats.character;

public class Status {
    private boolean hasCreatedCharacter;
    private boolean alive = true;
    private boolean fused;
    private boolean forceHalo;

    public boolean isHasCreatedCharacter() { return hasCreatedCharacter; }
    public void setHasCreatedCharacter(boolean v) { hasCreatedCharacter = v; }
    public boolean isAlive() { return alive; }
    public void setAlive(boolean v) { alive = v; }
    public boolean isFused() { return fused; }
    public void setFused(boolean v) { fused = v; }
    public boolean isForceHalo() { return forceHalo; }
    public void setForceHalo(boolean v) { forceHalo = v; }

    /** Back to before character creation. */
    public void reset() {
        hasCreatedCharacter = false;
        fused = false;
    }
}
