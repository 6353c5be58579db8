// Stand-in for DragonMineZ's Character: race, look, active forms and form masteries.
package com.dragonminez.common.stats.character;

import com.dragonminez.common.stats.extras.FormMasteries;

import net.minecraft.world.entity.player.Player;

public class Character {
    private String race = "human";
    private String bodyColor = "#FFD3B6";
    private String bodyColor2 = "#FFD3B6";
    private String bodyColor3 = "#FFD3B6";
    private String hairColor = "#000000";
    private int bodyType;
    private String activeForm = "";
    private final FormMasteries formMasteries = new FormMasteries();
    private final FormMasteries stackFormMasteries = new FormMasteries();

    public String getRace() { return race; }
    public void setRace(String race) { this.race = race; }
    public String getRaceName() { return race; }
    public String getBodyColor() { return bodyColor; }
    public void setBodyColor(String c) { bodyColor = c; }
    public String getBodyColor2() { return bodyColor2; }
    public void setBodyColor2(String c) { bodyColor2 = c; }
    public String getBodyColor3() { return bodyColor3; }
    public void setBodyColor3(String c) { bodyColor3 = c; }
    public String getHairColor() { return hairColor; }
    public void setHairColor(String c) { hairColor = c; }
    public int getBodyType() { return bodyType; }
    public void setBodyType(int t) { bodyType = t; }
    public String getActiveForm() { return activeForm; }
    public void setActiveForm(String form) { activeForm = form; }
    public void clearActiveForm(Player p) { activeForm = ""; }
    public void clearActiveStackForm(Player p) {}
    public FormMasteries getFormMasteries() { return formMasteries; }
    public FormMasteries getStackFormMasteries() { return stackFormMasteries; }
}
