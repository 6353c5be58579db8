// Stand-in for Minecraft's LocalPlayer: the client's own player, the same UUID as its server player.
package net.minecraft.client.player;

import net.minecraft.server.level.ServerPlayer;

public class LocalPlayer extends AbstractClientPlayer {
    public LocalPlayer(ServerPlayer server) {
        super(server.m_7755_().getString(), server.m_20148_());
    }
}
