// Stand-in for DragonMineZ's character customization: colour fields, a picker and a confirm that creates the character.
package com.dragonminez.client.gui.character;

import com.dragonminez.common.network.C2S.CreateCharacterC2S;
import com.dragonminez.common.stats.character.Character;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraftforge.network.NetworkEvent;

public class CharacterCustomizationScreen extends Screen {
    private final Character character;
    private String currentColorField;

    public CharacterCustomizationScreen(Screen parent, Character character) {
        super(Component.m_237113_("Customize your character"));
        this.character = character;
    }

    public Character getCharacter() { return character; }
    public String getCurrentColorField() { return currentColorField; }

    @Override
    protected void m_7856_() {
        m_142416_(Button.m_253074_(Component.m_237113_("Confirm"), b -> {
            CreateCharacterC2S.handle(new CreateCharacterC2S(character.getRace(), character.getBodyColor(),
                    character.getHairColor()), NetworkEvent.Context.fromClient());
            f_96541_.m_91152_(null);
        }).m_253136_());
    }

    public void showColorPicker(String field) {
        currentColorField = field;
    }

    public void applyColor(String color) {
        switch (currentColorField) {
            case "bodyColor" -> character.setBodyColor(color);
            case "bodyColor2" -> character.setBodyColor2(color);
            case "bodyColor3" -> character.setBodyColor3(color);
            case "hairColor" -> character.setHairColor(color);
            default -> { }
        }
    }
}
