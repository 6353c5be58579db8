package com.elrotia.dmzangel.mixin;

import com.elrotia.dmzangel.AngelLogic;
import com.elrotia.dmzangel.client.AngelClient;
import com.elrotia.dmzangel.client.AngelConfirmScreen;
import com.dragonminez.client.gui.buttons.TexturedTextButton;
import com.dragonminez.client.gui.character.util.ScaledScreen;
import com.dragonminez.client.gui.quest.QuestNPCDialogueScreen;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Adds the "Become an Angel" button to the Grand Priest dialogue screen,
 * near the bottom center of the screen.
 */
@Mixin(value = QuestNPCDialogueScreen.class, remap = false)
public abstract class QuestNPCDialogueScreenMixin extends ScaledScreen {

    @Shadow @Final private String npcId;
    @Shadow @Final private boolean masterNpc;
    @Shadow @Final private static ResourceLocation BUTTONS_TEXTURE;

    /**
     * Needed only to extend ScaledScreen; this constructor is not merged into the target.
     */
    protected QuestNPCDialogueScreenMixin(Component title) {
        super(title);
    }

    /**
     * Injected at TAIL, so the dialogue's own buttons are already added each time initButtons
     * runs.
     */
    @Inject(method = "initButtons", at = @At("TAIL"), remap = false)
    private void dmzangel$addButton(CallbackInfo ci) {
        // Show the button only on the master Grand Priest, only for players
        // who are NOT yet Angels.
        if (!masterNpc || !AngelLogic.isGrandPriest(npcId) || AngelClient.localAngel()) return;

        // Just right of center and 28 px above the bottom of the scaled UI. On a 400x240 UI, x =
        // 204 and y = 212.
        int x = getUiWidth() / 2 + 4;
        int y = getUiHeight() - 28;

        // Uses the dialogue's button texture (74x20, from 0,28 -> 0,48).
        this.m_142416_(new TexturedTextButton.Builder()
                .position(x, y)
                .size(74, 20)
                .texture(BUTTONS_TEXTURE)
                .textureCoords(0, 28, 0, 48)
                .textureSize(74, 20)
                .message(Component.m_237115_("dmzangel.button.become"))
                .onPress(b -> Minecraft.m_91087_()
                        .m_91152_(new AngelConfirmScreen(this)))
                .build());
    }
}
