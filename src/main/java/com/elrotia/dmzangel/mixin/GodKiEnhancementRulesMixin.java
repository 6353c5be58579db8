/*
 * Lets Angels keep god Ki under the noeabosses mod. When keepGodKi is enabled, its per-tick
 * enforceCompatibility pass is cancelled at its head for any player whose stats mark them as an
 * Angel.
 */
package com.elrotia.dmzangel.mixin;

import com.elrotia.dmzangel.AngelConfig;
import com.elrotia.dmzangel.AngelLogic;
import com.dragonminez.common.stats.StatsCapability;
import com.dragonminez.common.stats.StatsProvider;

import net.minecraftforge.event.TickEvent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * If the noeabosses mod is installed, cancel its god Ki compatibility pass
 * ({@code enforceCompatibility}) for Angels when {@code keepGodKi} is enabled.
 */
@Pseudo
@Mixin(targets = "com.butterjaffa.noeabosses.GodKiEnhancementRules", remap = false)
public class GodKiEnhancementRulesMixin {

    @Inject(method = "enforceCompatibility(Lnet/minecraftforge/event/TickEvent$PlayerTickEvent;)V",
            at = @At("HEAD"), cancellable = true, remap = false)
    private static void dmzangel$skipForAngels(TickEvent.PlayerTickEvent e, CallbackInfo ci) {
        // If the option is off or the event has no player, the original pass runs as usual.
        if (!AngelConfig.keepGodKi() || e.player == null) return;
        // A player without the stats capability counts as not an Angel, so the original pass still
        // runs for them.
        boolean angel = StatsProvider.get(StatsCapability.INSTANCE, e.player)
                .map(AngelLogic::isAngel).orElse(false);
        if (angel) ci.cancel();
    }
}
