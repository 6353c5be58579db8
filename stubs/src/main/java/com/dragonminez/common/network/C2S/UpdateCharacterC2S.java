// Stand-in for DragonMineZ's UpdateCharacterC2S: applies the appearance sent.
package com.dragonminez.common.network.C2S;

import java.util.function.Supplier;

import com.dragonminez.common.stats.StatsCapability;
import com.dragonminez.common.stats.StatsProvider;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class UpdateCharacterC2S {
    private final String bodyColor;
    private final String hairColor;

    public UpdateCharacterC2S(String bodyColor, String hairColor) {
        this.bodyColor = bodyColor;
        this.hairColor = hairColor;
    }

    public static void handle(UpdateCharacterC2S msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer p = ctx.get().getSender();
            if (p == null) return;
            StatsProvider.get(StatsCapability.INSTANCE, p).ifPresent(d -> {
                d.getCharacter().setBodyColor(msg.bodyColor);
                d.getCharacter().setHairColor(msg.hairColor);
            });
        });
        ctx.get().setPacketHandled(true);
    }
}
