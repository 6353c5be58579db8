/*
 * Guards character creation packets on the server. The angel race passes only while the sender has
 * a pending Angel creation, and a sender with a pending creation may only create an angel. The
 * HEAD hook blocks any mismatch and otherwise records the sender's UUID in a set shared with the
 * RETURN hook. The RETURN hook takes that UUID out and queues AngelLogic.finishCreation.
 */
package com.elrotia.dmzangel.mixin;

import com.elrotia.dmzangel.AngelLogic;
import com.elrotia.dmzangel.DmzAngelMod;
import com.dragonminez.common.network.C2S.CreateCharacterC2S;

import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = CreateCharacterC2S.class, remap = false)
public class CreateCharacterC2SMixin {

    /** Players who selected Angel and are awaiting creation. */
    private static final Set<UUID> dmzangel$wasPending =
            ConcurrentHashMap.newKeySet();

    @Inject(method = "handle", at = @At("HEAD"), cancellable = true, remap = false)
    private static void dmzangel$guard(CreateCharacterC2S msg, Supplier<NetworkEvent.Context> ctx, CallbackInfo ci) {
        ServerPlayer p = ctx.get().getSender();
        // A packet with no sender passes through untouched.
        if (p == null) return;

        String race = ((CreateCharacterAccessor) msg).dmzangel$getRaceName();
        boolean wantsAngel = DmzAngelMod.RACE.equalsIgnoreCase(race);
        boolean pending = AngelLogic.pendingFor(p);

        AngelLogic.LOG.info("[dmzangel] create packet from {} race={} pending={}",
                p.m_7755_().getString(), race, pending);

        // Here is how the cases resolve. If wantsAngel is true and pending is false, the packet is
        // blocked with the Grand Priest message. If wantsAngel is false and pending is true, it is
        // blocked with the finish-first message. If the two values match, the packet proceeds.
        if (wantsAngel != pending) {
            AngelLogic.LOG.warn("[dmzangel] blocked creation packet from {} (race={}, pending={})",
                    p.m_7755_().getString(), race, pending);
            p.m_213846_(Component.m_237113_(
                    wantsAngel ? "Angel can only be unlocked through the Grand Priest."
                               : "Finish your Angel creation first."));
            ctx.get().setPacketHandled(true);
            // Cancelling at HEAD skips the original handler. No UUID was added, so there is
            // nothing for the post hook to finish.
            ci.cancel();
            return;
        }
        if (wantsAngel) dmzangel$wasPending.add(p.m_20148_());
    }

    @Inject(method = "handle", at = @At("RETURN"), remap = false)
    private static void dmzangel$post(CreateCharacterC2S msg, Supplier<NetworkEvent.Context> ctx, CallbackInfo ci) {
        ServerPlayer p = ctx.get().getSender();
        if (p == null) return;
        // remove returns true only if the UUID was present, so each accepted angel packet queues
        // finishCreation at most once.
        if (dmzangel$wasPending.remove(p.m_20148_())) {
            ctx.get().enqueueWork(() -> AngelLogic.finishCreation(p));
        }
    }
}
