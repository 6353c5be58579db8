package com.elrotia.dmzangel.mixin;

import com.elrotia.dmzangel.AngelConfig;
import com.elrotia.dmzangel.DmzAngelMod;
import com.dragonminez.common.config.FormConfig;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * If the noeabosses mod is installed, soften the multipliers its race rules
 * set for the angel race, scaling the excess over x1.0 by
 * {@code realismBonusScale}.
 */
@Pseudo
@Mixin(targets = "com.butterjaffa.noeabosses.RealisticModeService", remap = false)
public class RealisticModeServiceMixin {

    @Inject(method = "applyRaceRules(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Lcom/dragonminez/common/config/FormConfig$FormData;)V",
            at = @At("RETURN"), remap = false)
    private static void dmzangel$realism(String race, String group, String form,
                                         FormConfig.FormData data, CallbackInfo ci) {
        // Only the angel race, in any case; other races keep the multipliers noeabosses set.
        if (race == null || data == null || !DmzAngelMod.RACE.equalsIgnoreCase(race)) return;
        // The same scale is applied to all six multipliers. Scale 1.0 keeps them (rounded to 3
        // decimals), and 0 flattens every bonus to x1.0.
        double scale = AngelConfig.realismBonusScale();
        data.setStrMultiplier(dmzangel$scaled(data.getStrMultiplier(), scale));
        data.setSkpMultiplier(dmzangel$scaled(data.getSkpMultiplier(), scale));
        data.setPwrMultiplier(dmzangel$scaled(data.getPwrMultiplier(), scale));
        data.setDefMultiplier(dmzangel$scaled(data.getDefMultiplier(), scale));
        data.setEneMultiplier(dmzangel$scaled(data.getEneMultiplier(), scale));
        data.setSpeedMultiplier(dmzangel$scaled(data.getSpeedMultiplier(), scale));
    }

    /** Keeps any bonus above x1.0, scaled by {@code scale}. */
    private static Double dmzangel$scaled(Double v, double scale) {
        // Example with scale 0.5: 1.8 becomes 1.0 + 0.8 * 0.5 = 1.4, while 0.9 and null come back
        // as they are. 1.23456 after scaling rounds to 1.235.
        if (v == null || v <= 1.0) return v;                 // leave <=1.0 unchanged
        double reduced = 1.0 + (v - 1.0) * scale;            // soften the excess
        return Math.round(reduced * 1000.0) / 1000.0;        // round to 3 decimals
    }
}
