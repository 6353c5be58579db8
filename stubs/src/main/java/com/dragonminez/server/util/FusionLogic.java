// Stand-in for DragonMineZ's FusionLogic: the fusion dance fuses two players of the same race.
package com.dragonminez.server.util;

import com.dragonminez.common.stats.StatsCapability;
import com.dragonminez.common.stats.StatsData;
import com.dragonminez.common.stats.StatsProvider;

import net.minecraft.server.level.ServerPlayer;

public final class FusionLogic {
    public static boolean executeMetamoru(ServerPlayer a, ServerPlayer b) {
        StatsData da = StatsProvider.get(StatsCapability.INSTANCE, a).orElseThrow();
        StatsData db = StatsProvider.get(StatsCapability.INSTANCE, b).orElseThrow();
        if (!da.getCharacter().getRaceName().equals(db.getCharacter().getRaceName())) return false;
        da.getStatus().setFused(true);
        db.getStatus().setFused(true);
        return true;
    }

    private FusionLogic() {}
}
