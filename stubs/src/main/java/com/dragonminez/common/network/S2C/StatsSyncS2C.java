// Stand-in for DragonMineZ's StatsSyncS2C: a player's stats sent to clients.
package com.dragonminez.common.network.S2C;

import net.minecraft.server.level.ServerPlayer;

public class StatsSyncS2C {
    public StatsSyncS2C(ServerPlayer player) {}
}
