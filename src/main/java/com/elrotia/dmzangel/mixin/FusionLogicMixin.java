/*
 * Substitutes "human" for an Angel's race name inside executeMetamoru when the fuseWithHumans
 * option is on.
 */
package com.elrotia.dmzangel.mixin;

import com.elrotia.dmzangel.AngelConfig;
import com.elrotia.dmzangel.DmzAngelMod;
import com.dragonminez.server.util.FusionLogic;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * With {@code fuseWithHumans} enabled, an Angel's race name reads as "human"
 * inside {@code executeMetamoru} only, leaving every other call untouched.
 */
@Mixin(value = FusionLogic.class, remap = false)
public class FusionLogicMixin {

    @Redirect(method = "executeMetamoru",
            at = @At(value = "INVOKE",
                    target = "Lcom/dragonminez/common/stats/character/Character;getRaceName()Ljava/lang/String;",
                    remap = false),
            remap = false)
    private static String dmzangel$raceForFusion(com.dragonminez.common.stats.character.Character c) {
        String name = c.getRaceName();
        // The comparison ignores case, so "Angel" also maps to "human". Any other name, or any
        // name while the option is off, is returned unchanged.
        if (name != null && AngelConfig.fuseWithHumans() && DmzAngelMod.RACE.equalsIgnoreCase(name)) {
            return "human";
        }
        return name;
    }
}
