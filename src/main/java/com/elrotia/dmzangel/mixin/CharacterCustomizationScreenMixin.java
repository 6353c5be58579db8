/*
 * Locks body and hair colours while the character being customised has the angel race. Both hooks
 * cancel the target method at its head, and both use the same locked check on the shadowed
 * character.
 */
package com.elrotia.dmzangel.mixin;

import com.elrotia.dmzangel.DmzAngelMod;
import com.dragonminez.client.gui.character.CharacterCustomizationScreen;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = CharacterCustomizationScreen.class, remap = false)
public class CharacterCustomizationScreenMixin {

    @Shadow @Final private com.dragonminez.common.stats.character.Character character;
    @Shadow private String currentColorField;

    /**
     * A null field is never locked. For example, "bodyColor2" and "hairColor" are locked for an
     * angel, but "eyeColor" is not.
     */
    private boolean dmzangel$locked(String field) {
        return field != null
                && DmzAngelMod.RACE.equalsIgnoreCase(character.getRace())
                && (field.startsWith("bodyColor") || field.equals("hairColor"));
    }

    @Inject(method = "showColorPicker", at = @At("HEAD"), cancellable = true, remap = false)
    private void dmzangel$lockPicker(String field, CallbackInfo ci) {
        if (dmzangel$locked(field)) ci.cancel();
    }

    /**
     * This checks currentColorField rather than the colour argument, so it uses the field that was
     * recorded when a picker was opened.
     */
    @Inject(method = "applyColor", at = @At("HEAD"), cancellable = true, remap = false)
    private void dmzangel$lockApply(String color, CallbackInfo ci) {
        if (dmzangel$locked(currentColorField)) ci.cancel();
    }
}
