/*
 * Reapplies the Angel look rules after every character update packet that completes normally, by
 * queuing AngelLogic.enforceLook for the sender.
 */
package com.elrotia.dmzangel.mixin;

import com.elrotia.dmzangel.AngelLogic;
import com.dragonminez.common.network.C2S.UpdateCharacterC2S;

import java.util.function.Supplier;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = UpdateCharacterC2S.class, remap = false)
public class UpdateCharacterC2SMixin {

    @Inject(method = "handle", at = @At("RETURN"), remap = false)
    private static void dmzangel$enforce(UpdateCharacterC2S msg, Supplier<NetworkEvent.Context> ctx, CallbackInfo ci) {
        ServerPlayer p = ctx.get().getSender();
        if (p == null) return;
        // The work is queued through enqueueWork rather than run directly here. A packet with no
        // sender queues nothing.
        ctx.get().enqueueWork(() -> AngelLogic.enforceLook(p));
    }
}
