/*
 * Adds a place voice cue to the maid's torch placing task, fired right after the maid swings
 * inside the method that does the placing.
 */
package com.calrivex.tlmsoundsreimagined.mixin;

import com.github.tartaricacid.touhoulittlemaid.entity.ai.brain.task.MaidTorchPlaceTask;
import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;
import com.calrivex.tlmsoundsreimagined.domain.VoiceCueKeys;
import com.calrivex.tlmsoundsreimagined.integration.tlm.TlmVoiceEventBridge;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.ai.behavior.PositionTracker;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(MaidTorchPlaceTask.class)
public abstract class MaidTorchPlaceTaskActionMixin {
    /**
     * The exact method name lambda$start$1 is the target. Its parameter order here is maid, level,
     * target, unlike the other task hooks, and it must match that method or the injection fails.
     */
    @Inject(
            method = "lambda$start$1",
            at = @At(
                    value = "INVOKE",
                    target = "Lcom/github/tartaricacid/touhoulittlemaid/entity/passive/EntityMaid;swing(Lnet/minecraft/world/InteractionHand;)V",
                    shift = At.Shift.AFTER))
    private void tlmSoundsReimagined$afterPlace(
            EntityMaid maid,
            ServerLevel level,
            PositionTracker target,
            CallbackInfo callback) {
        // The cue follows the swing call, so it is heard once per swing reached in this method and
        // uses the PLACE key.
        TlmVoiceEventBridge.routeConfirmedJobAction(maid, VoiceCueKeys.PLACE);
    }
}
