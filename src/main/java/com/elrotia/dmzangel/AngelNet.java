/*
 * Sets up the addon's network channel, which accepts only peers reporting protocol version "1",
 * and registers the single BecomeAngelC2S message under id 0.
 */
package com.elrotia.dmzangel;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public final class AngelNet {

    private static final String VERSION = "1";

    public static final SimpleChannel CH = NetworkRegistry.newSimpleChannel(
            new ResourceLocation(DmzAngelMod.MOD_ID, "main"),
            () -> VERSION,
            VERSION::equals,
            VERSION::equals
    );

    private static boolean registered = false;

    public static void register() {
        // The flag makes repeat calls no-ops, so id 0 is never registered a second time on this
        // channel.
        if (registered) return;
        registered = true;
        CH.registerMessage(0, BecomeAngelC2S.class,
                BecomeAngelC2S::encode, BecomeAngelC2S::decode, BecomeAngelC2S::handle);
    }

    private AngelNet() {}
}
