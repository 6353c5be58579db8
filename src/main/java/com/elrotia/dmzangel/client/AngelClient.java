package com.elrotia.dmzangel.client;

import com.elrotia.dmzangel.AngelLogic;
import com.elrotia.dmzangel.DmzAngelMod;
import com.dragonminez.client.gui.character.CharacterCustomizationScreen;
import com.dragonminez.client.gui.character.RaceSelectionScreen;
import com.dragonminez.common.stats.StatsCapability;
import com.dragonminez.common.stats.StatsProvider;

import java.lang.reflect.Method;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Subscribed on the client distribution only, so these handlers never run on a dedicated server.
 */
@Mod.EventBusSubscriber(modid = DmzAngelMod.MOD_ID, value = Dist.CLIENT)
public class AngelClient {

    /** True if the LOCAL player is an Angel. */
    public static boolean localAngel() {
        Minecraft mc = Minecraft.m_91087_();
        // False when f_91074_ is null or the player has no stats capability, so callers need no
        // null checks of their own.
        return mc.f_91074_ != null && StatsProvider.get(StatsCapability.INSTANCE, mc.f_91074_)
                .map(AngelLogic::isAngel).orElse(false);
    }

    /** True if the LOCAL player has a pending Angel creation. */
    public static boolean localPending() {
        Minecraft mc = Minecraft.m_91087_();
        return mc.f_91074_ != null && AngelLogic.pendingFor(mc.f_91074_);
    }

    /**
     * While an Angel creation is pending, jump from the race screen straight
     * to the customization screen with "angel" as the race.
     */
    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent e) {
        // Skips the START phase so the redirect runs at most once per client tick.
        if (e.phase != TickEvent.Phase.END) return;
        Minecraft mc = Minecraft.m_91087_();
        // Acts only while the race selection screen is open; rs becomes the parent of the
        // customization screen.
        if (mc.f_91074_ == null || !(mc.f_91080_ instanceof RaceSelectionScreen rs)) return;

        StatsProvider.get(StatsCapability.INSTANCE, mc.f_91074_).ifPresent(d -> {
            if (!AngelLogic.pending(d)) return;
            com.dragonminez.common.stats.character.Character ch = d.getCharacter();
            // Apply the race screen's defaults for "angel" via its private method.
            try {
                // Looked up by name at runtime. If applyRaceDefaults is renamed or its parameters
                // change, the trace is printed and the race is still forced below.
                Method m = RaceSelectionScreen.class.getDeclaredMethod("applyRaceDefaults", String.class);
                m.setAccessible(true);
                m.invoke(rs, DmzAngelMod.RACE);
            } catch (Exception ex) { ex.printStackTrace(); }
            // Force the race directly, then open a customization screen built
            // from this character.
            ch.setRace(DmzAngelMod.RACE);
            // Once the screen is replaced, later ticks no longer find a RaceSelectionScreen, so
            // the jump happens once per opening.
            mc.m_91152_(new CharacterCustomizationScreen(rs, ch));
        });
    }
}
