/*
 * Client-to-server packet with no payload: encode writes nothing, decode builds a fresh instance,
 * and handle hands the sending player to AngelLogic.tryBecomeAngel.
 */
package com.elrotia.dmzangel;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/** Sent when the player accepts the Angel confirmation; it carries no data. */
public class BecomeAngelC2S {

    public BecomeAngelC2S() {}

    public static void encode(BecomeAngelC2S msg, FriendlyByteBuf buf) {}

    public static BecomeAngelC2S decode(FriendlyByteBuf buf) {
        return new BecomeAngelC2S();
    }

    public static void handle(BecomeAngelC2S msg, Supplier<NetworkEvent.Context> ctx) {
        // Forge runs queued work on the server thread later, after this method has already marked
        // the packet handled.
        ctx.get().enqueueWork(() -> {
            ServerPlayer p = ctx.get().getSender();
            if (p != null) AngelLogic.tryBecomeAngel(p);
        });
        ctx.get().setPacketHandled(true);
    }
}
