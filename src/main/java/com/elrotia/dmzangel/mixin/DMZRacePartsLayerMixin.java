package com.elrotia.dmzangel.mixin;

import com.elrotia.dmzangel.client.AngelHalo;
import com.dragonminez.client.render.layer.DMZRacePartsLayer;
import com.dragonminez.common.stats.StatsData;
import com.dragonminez.common.stats.character.Status;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyConstant;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import software.bernie.geckolib.cache.object.BakedGeoModel;

@Mixin(value = DMZRacePartsLayer.class, remap = false)
public class DMZRacePartsLayerMixin {

    /**
     * Capture the StatsData of the player being rendered so the
     * redirects below know whether it's an Angel and what color the halo
     * should be.
     */
    private static final ThreadLocal<StatsData> dmzangel$current = new ThreadLocal<>();

    /**
     * Overwritten at the start of every call, so the redirect and constant below see the data of
     * the player now being rendered. The value is held per thread.
     */
    @Inject(method = "renderRacePartsForAnchor", at = @At("HEAD"), remap = false)
    private void dmzangel$capture(PoseStack poseStack, AbstractClientPlayer player, BakedGeoModel model,
            MultiBufferSource buffer, StatsData data, String anchor,
            float limbSwing, int light, float ageInTicks, float netHeadYaw, CallbackInfo ci) {
        dmzangel$current.set(data);
    }

    /** Force the halo on Angels: also true when the rendered player shows an Angel halo. */
    @Redirect(method = "renderRacePartsForAnchor",
            at = @At(value = "INVOKE",
                    target = "Lcom/dragonminez/common/stats/character/Status;isForceHalo()Z",
                    remap = false),
            remap = false)
    private boolean dmzangel$forceHalo(Status status) {
        // The original flag is kept: the Angel check can only add a halo, never remove one. A null
        // capture gives false.
        return status.isForceHalo() || AngelHalo.shows(dmzangel$current.get());
    }

    /** Halo color by form: replace the default "#FFF461". */
    @ModifyConstant(method = "renderRacePartsForAnchor",
            constant = @Constant(stringValue = "#FFF461"),
            remap = false)
    private String dmzangel$haloColor(String original) {
        // Every "#FFF461" literal in renderRacePartsForAnchor passes through here. For players
        // without an Angel halo, color() hands back the original, so their halo stays "#FFF461".
        return AngelHalo.color(dmzangel$current.get(), original);
    }
}
