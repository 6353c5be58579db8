// Stand-in for the Minecraft client: its player, its screen and the integrated server.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.event.TickEvent;
import standin.Bus;

public class Minecraft {
    private static Minecraft instance;

    public LocalPlayer f_91074_;
    public Screen f_91080_;
    public final Font f_91062_ = new Font();
    private final MinecraftServer server;

    public Minecraft(MinecraftServer server) {
        this.server = server;
        instance = this;
    }

    public static Minecraft m_91087_() { return instance; }
    public MinecraftServer m_91092_() { return server; }

    public void m_91152_(Screen screen) {
        f_91080_ = screen;
        // Uses a fixed 400 by 240 size, unlike Minecraft's scaled window size, and never calls the
        // old screen's removed().
        if (screen != null) screen.m_6575_(this, 400, 240);
    }

    public void tick() {
        Bus.game.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        Bus.game.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }
}
