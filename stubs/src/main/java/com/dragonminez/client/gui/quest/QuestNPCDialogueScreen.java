// Stand-in for DragonMineZ's quest NPC dialogue: the NPC's id and its own Close button.
package com.dragonminez.client.gui.quest;

import com.dragonminez.client.gui.buttons.TexturedTextButton;
import com.dragonminez.client.gui.character.util.ScaledScreen;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class QuestNPCDialogueScreen extends ScaledScreen {
    private static final ResourceLocation BUTTONS_TEXTURE = new ResourceLocation("dragonminez", "textures/gui/buttons.png");

    private final String npcId;
    private final boolean masterNpc;

    public QuestNPCDialogueScreen(String npcId, boolean masterNpc) {
        super(Component.m_237113_(npcId));
        this.npcId = npcId;
        this.masterNpc = masterNpc;
    }

    @Override
    protected void m_7856_() {
        initButtons();
    }

    private void initButtons() {
        m_142416_(new TexturedTextButton.Builder()
                .position(getUiWidth() / 2 - 78, getUiHeight() - 28)
                .size(74, 20)
                .texture(BUTTONS_TEXTURE)
                .message(Component.m_237113_("Close"))
                .onPress(b -> f_96541_.m_91152_(null))
                .build());
    }
}
