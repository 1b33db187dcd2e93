/*
 * Routes a maid's hurt and death sounds through the voice bridge, and cancels the vanilla sound
 * lookup when the bridge reports that it handled the event.
 */
package com.calrivex.tlmsoundsreimagined.mixin;

import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;
import com.calrivex.tlmsoundsreimagined.integration.tlm.TlmVoiceEventBridge;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(EntityMaid.class)
public abstract class EntityMaidStateSoundMixin {
    @Inject(method = "getHurtSound", at = @At("HEAD"), cancellable = true)
    private void tlmSoundsReimagined$routeHurtSound(DamageSource source, CallbackInfoReturnable<SoundEvent> callback) {
        // The damage source is passed on so the bridge can react to it; a true result makes
        // getHurtSound return null, so the default hurt sound does not play.
        if (TlmVoiceEventBridge.routeHurt((EntityMaid) (Object) this, source)) {
            callback.setReturnValue(null);
        }
    }

    @Inject(method = "getDeathSound", at = @At("HEAD"), cancellable = true)
    private void tlmSoundsReimagined$routeDeathSound(CallbackInfoReturnable<SoundEvent> callback) {
        // Same pattern for death: true returns null before the original body runs, and false
        // leaves the default death sound in place.
        if (TlmVoiceEventBridge.routeDeath((EntityMaid) (Object) this)) {
            callback.setReturnValue(null);
        }
    }
}
