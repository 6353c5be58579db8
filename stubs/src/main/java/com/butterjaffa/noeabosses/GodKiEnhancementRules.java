// Stand-in for Noea Bosses' GodKiEnhancementRules: clears Enhance with God Ki from the ticking player.
package com.butterjaffa.noeabosses;

import com.dragonminez.common.stats.StatsCapability;
import com.dragonminez.common.stats.StatsProvider;

import net.minecraftforge.event.TickEvent;

public final class GodKiEnhancementRules {
    public static void enforceCompatibility(TickEvent.PlayerTickEvent e) {
        StatsProvider.get(StatsCapability.INSTANCE, e.player)
                .ifPresent(d -> d.getSkills().setSkillLevel("godkienhancement", 0));
    }

    private GodKiEnhancementRules() {}
}
