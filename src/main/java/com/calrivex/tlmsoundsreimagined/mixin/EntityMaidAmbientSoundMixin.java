/*
 * Lets the voice bridge take over a maid's idle ambient sound; when the bridge handles it, the
 * vanilla ambient sound is suppressed.
 */
package com.calrivex.tlmsoundsreimagined.mixin;

import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;
import com.calrivex.tlmsoundsreimagined.integration.tlm.TlmVoiceEventBridge;

import net.minecraft.sounds.SoundEvent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(EntityMaid.class)
public abstract class EntityMaidAmbientSoundMixin {
    @Inject(method = "getAmbientSound", at = @At("HEAD"), cancellable = true)
    private void tlmSoundsReimagined$routeAmbientSound(CallbackInfoReturnable<SoundEvent> callback) {
        // When routeAmbientIdle returns true, the method returns null at once; a null ambient
        // sound plays nothing. When it returns false, the original getAmbientSound runs unchanged.
        if (TlmVoiceEventBridge.routeAmbientIdle((EntityMaid) (Object) this)) {
            callback.setReturnValue(null);
        }
    }
}
