// Stand-in for DragonMineZ's race parts layer: draws the halo when forced, recording its colour (nothing is rendered).
package com.dragonminez.client.render.layer;

import com.dragonminez.common.stats.StatsData;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import software.bernie.geckolib.cache.object.BakedGeoModel;

public class DMZRacePartsLayer {
    private String haloColor;

    /** The colour of the halo drawn by the last render, or null when none was drawn. */
    public String getHaloColor() { return haloColor; }

    public void renderRacePartsForAnchor(PoseStack poseStack, AbstractClientPlayer player, BakedGeoModel model,
                                         MultiBufferSource buffer, StatsData data, String anchor,
                                         float partialTick, int light, float ageInTicks, float netHeadYaw) {
        haloColor = null;
        if (data.getStatus().isForceHalo()) haloColor = "#FFF461";
    }
}
