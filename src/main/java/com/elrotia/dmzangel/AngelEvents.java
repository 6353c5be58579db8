/*
 * Forge event handlers that keep Angel-race players consistent on the server. Each second, a
 * player tick adds a configured fraction of base ki and stamina regeneration to Angels. Login and
 * respawn run repair(), which restores the created flag from the persistent setup flag and syncs
 * stats; login also finishes creation or shows the passive text. The clone handler copies the
 * setup and gear flags across death, so repair and login still find them.
 */
package com.elrotia.dmzangel;

import com.dragonminez.common.network.NetworkHandler;
import com.dragonminez.common.network.S2C.StatsSyncS2C;
import com.dragonminez.common.stats.StatsCapability;
import com.dragonminez.common.stats.StatsProvider;
import com.dragonminez.common.stats.character.Resources;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.LogicalSide;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = DmzAngelMod.MOD_ID)
public class AngelEvents {

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent e) {
        // Only the end of the server-side tick counts, so the bonus is added once per qualifying
        // tick and never on the client.
        if (e.phase != TickEvent.Phase.END || e.side != LogicalSide.SERVER) return;
        // Once per second, staggered per player by entity id.
        if ((e.player.f_19797_ + e.player.m_19879_()) % 20 != 0) return;
        double ki = AngelConfig.kiBonus();
        double stamina = AngelConfig.staminaBonus();
        // With both bonuses at 0, the capability lookup is skipped altogether.
        if (ki <= 0 && stamina <= 0) return;

        StatsProvider.get(StatsCapability.INSTANCE, e.player).ifPresent(stats -> {
            if (!AngelLogic.isAngel(stats)) return;
            Resources r = stats.getResources();
            // Each bonus is a fraction of one second's base regen: a base energy regen of 10 per
            // second with kiBonus 0.5 adds 5.0 once per second.
            if (ki > 0) r.addEnergy((float) (stats.getEnergyRegenPerSecond(false) * ki));
            if (stamina > 0) r.addStamina((float) (stats.getStaminaRegenPerSecond() * stamina));
        });
    }

    @SubscribeEvent
    public static void onLogin(PlayerEvent.PlayerLoggedInEvent e) {
        if (!(e.getEntity() instanceof ServerPlayer sp)) return;
        // repair runs before the isAngel check, so it covers every player whose race matches.
        repair(sp);
        StatsProvider.get(StatsCapability.INSTANCE, sp).ifPresent(stats -> {
            if (!AngelLogic.isAngel(stats)) return;
            // An Angel who lacks the setup flag gets creation finished on login, and the
            // passive text is shown only to players already set up.
            if (!sp.getPersistentData().m_128471_(AngelLogic.SETUP_KEY)) {
                AngelLogic.finishCreation(sp);
            } else {
                sp.m_213846_(Component.m_237113_(AngelLogic.passiveText()));
            }
        });
    }

    @SubscribeEvent
    public static void onRespawn(PlayerEvent.PlayerRespawnEvent e) {
        if (!(e.getEntity() instanceof ServerPlayer sp)) return;
        if (sp.m_20194_() == null) return;
        // Repair is handed to execute on the object returned by m_20194_() rather than run inline.
        sp.m_20194_().execute(() -> repair(sp));
    }

    // Carries the setup flags over to the new player entity.
    @SubscribeEvent
    public static void onClone(PlayerEvent.Clone e) {
        // Only keys present on the original are copied, so a player who never had a flag gets none
        // set.
        CompoundTag old = e.getOriginal().getPersistentData();
        CompoundTag now = e.getEntity().getPersistentData();
        for (String key : new String[] {AngelLogic.SETUP_KEY, AngelLogic.GEAR_KEY}) {
            if (old.m_128441_(key)) now.m_128379_(key, old.m_128471_(key));
        }
    }

    private static void repair(ServerPlayer sp) {
        StatsProvider.get(StatsCapability.INSTANCE, sp).ifPresent(stats -> {
            if (!DmzAngelMod.RACE.equalsIgnoreCase(stats.getCharacter().getRace())) return;
            // The created flag is restored only when the setup flag shows creation finished.
            // The stats sync below is sent to every angel-race player either way.
            if (!stats.getStatus().isHasCreatedCharacter()
                    && sp.getPersistentData().m_128471_(AngelLogic.SETUP_KEY)) {
                stats.getStatus().setHasCreatedCharacter(true);
                AngelLogic.LOG.warn("[dmzangel] restored created flag for {}", sp.m_7755_().getString());
            }
            NetworkHandler.sendToTrackingEntityAndSelf(new StatsSyncS2C(sp), sp);
        });
    }
}
