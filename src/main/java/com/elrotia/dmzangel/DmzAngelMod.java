/*
 * Mod entry point that registers this mod's common config spec and its mod-bus listeners. It then
 * runs the race installer during construction, before common setup fires. Network registration is
 * deferred through enqueueWork, and config events for this mod's id re-sync the form files with
 * the current config values.
 */
package com.elrotia.dmzangel;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod(DmzAngelMod.MOD_ID)
public class DmzAngelMod {
    public static final String MOD_ID = "dmzangel";
    public static final String RACE = "angel";

    public DmzAngelMod() {
        IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
        bus.addListener(this::commonSetup);
        bus.addListener(this::onConfig);
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, AngelConfig.SPEC);
        AngelRaceInstaller.install();
    }

    private void commonSetup(FMLCommonSetupEvent e) {
        e.enqueueWork(AngelNet::register);
    }

    private void onConfig(ModConfigEvent e) {
        if (MOD_ID.equals(e.getConfig().getModId())) AngelRaceInstaller.syncForms();
    }
}
