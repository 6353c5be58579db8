package com.elrotia.dmzangel.mixin;

import com.elrotia.dmzangel.DmzAngelMod;
import com.elrotia.dmzangel.client.AngelClient;
import com.dragonminez.client.gui.character.RaceSelectionScreen;

import java.util.ArrayList;
import java.util.List;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * The Angel race is hidden from the normal selection screen unless the local
 * player has a pending Angel creation.
 */
@Mixin(value = RaceSelectionScreen.class, remap = false)
public class RaceSelectionScreenMixin {

    /**
     * Filters the returned list at RETURN. The match ignores case, so "Angel" is removed too.
     */
    @Inject(method = "getAvailableRaces", at = @At("RETURN"), cancellable = true, remap = false)
    private void dmzangel$hide(CallbackInfoReturnable<List<String>> cir) {
        // If the player has a pending Angel creation, allow them to choose it.
        if (AngelClient.localPending()) return;
        // Works on a copy, so the list the original method returned is never modified.
        List<String> out = new ArrayList<>(cir.getReturnValue());
        out.removeIf(DmzAngelMod.RACE::equalsIgnoreCase);
        cir.setReturnValue(out);
    }
}
