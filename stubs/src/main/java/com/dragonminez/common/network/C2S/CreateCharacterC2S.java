// Stand-in for DragonMineZ's CreateCharacterC2S: sets the race and colours sent and marks the character created.
package com.dragonminez.common.network.C2S;

import java.util.function.Supplier;

import com.dragonminez.common.stats.StatsCapability;
import com.dragonminez.common.stats.StatsProvider;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class CreateCharacterC2S {
    private final String raceName;
    private final String bodyColor;
    private final String hairColor;

    public CreateCharacterC2S(String raceName, String bodyColor, String hairColor) {
        this.raceName = raceName;
        this.bodyColor = bodyColor;
        this.hairColor = hairColor;
    }

    public static void handle(CreateCharacterC2S msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer p = ctx.get().getSender();
            if (p == null) return;
            StatsProvider.get(StatsCapability.INSTANCE, p).ifPresent(d -> {
                d.getCharacter().setRace(msg.raceName);
                d.getCharacter().setBodyColor(msg.bodyColor);
                d.getCharacter().setHairColor(msg.hairColor);
                d.getStatus().setHasCreatedCharacter(true);
            });
        });
        ctx.get().setPacketHandled(true);
    }
}
