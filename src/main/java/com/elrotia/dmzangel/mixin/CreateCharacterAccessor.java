/*
 * Exposes the private raceName field of the character creation packet, so the server-side creation
 * guard can read the requested race.
 */
package com.elrotia.dmzangel.mixin;

import com.dragonminez.common.network.C2S.CreateCharacterC2S;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(value = CreateCharacterC2S.class, remap = false)
public interface CreateCharacterAccessor {
    @Accessor(value = "raceName", remap = false)
    String dmzangel$getRaceName();
}
