// Stand-in for DragonMineZ's NetworkHandler: client and server share one StatsData here, so a sync has nothing to carry.
package com.dragonminez.common.network;

import net.minecraft.server.level.ServerPlayer;

public final class NetworkHandler {
    public static void sendToTrackingEntityAndSelf(Object message, ServerPlayer player) {}

    private NetworkHandler() {}
}
