/*
 * Makes the noeabosses Post-Buu progression check report complete for Angels when bypassPostBuu is
 * enabled.
 */
package com.elrotia.dmzangel.mixin;

import com.elrotia.dmzangel.AngelConfig;
import com.elrotia.dmzangel.AngelLogic;
import com.dragonminez.common.stats.StatsData;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * If the noeabosses mod is installed, its Post-Buu progression check reports
 * complete for Angels when {@code bypassPostBuu} is enabled.
 */
@Pseudo
@Mixin(targets = "com.butterjaffa.noeabosses.PostBuuProgression", remap = false)
public class PostBuuProgressionMixin {

    @Inject(method = "complete(Lcom/dragonminez/common/stats/StatsData;)Z",
            at = @At("HEAD"), cancellable = true, remap = false)
    private static void dmzangel$angelBypass(StatsData data, CallbackInfoReturnable<Boolean> cir) {
        // For null data, non-Angels, or when the option is off, no return value is set and the
        // original check decides the result.
        if (AngelConfig.bypassPostBuu() && data != null && AngelLogic.isAngel(data)) {
            cir.setReturnValue(true);
        }
    }
}
