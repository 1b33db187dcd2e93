/*
 * Notifies the voice bridge each time a maid finishes a ranged attack.
 */
package com.calrivex.tlmsoundsreimagined.mixin;

import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;
import com.calrivex.tlmsoundsreimagined.integration.tlm.TlmVoiceEventBridge;

import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(EntityMaid.class)
public abstract class EntityMaidRangedAttackMixin {
    /**
     * TAIL injects before the method's final return only, so paths that return early never reach
     * this hook, and the attack itself is never changed.
     */
    @Inject(method = "performRangedAttack", at = @At("TAIL"))
    private void tlmSoundsReimagined$afterRangedAttack(LivingEntity target, float distanceFactor, CallbackInfo callback) {
        TlmVoiceEventBridge.routeRangedShot((EntityMaid) (Object) this);
    }
}
