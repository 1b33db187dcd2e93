/*
 * Adds an extinguish voice cue to the maid's extinguishing task, fired right after the maid swings
 * during the task's start.
 */
package com.calrivex.tlmsoundsreimagined.mixin;

import com.github.tartaricacid.touhoulittlemaid.entity.ai.brain.task.MaidExtinguishingTask;
import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;
import com.calrivex.tlmsoundsreimagined.domain.VoiceCueKeys;
import com.calrivex.tlmsoundsreimagined.integration.tlm.TlmVoiceEventBridge;

import net.minecraft.server.level.ServerLevel;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(MaidExtinguishingTask.class)
public abstract class MaidExtinguishingTaskActionMixin {
    /**
     * The hook is placed after the EntityMaid.swing call in start, so the cue follows the swing
     * and is not heard when start returns without swinging.
     */
    @Inject(
            method = "start",
            at = @At(
                    value = "INVOKE",
                    target = "Lcom/github/tartaricacid/touhoulittlemaid/entity/passive/EntityMaid;swing(Lnet/minecraft/world/InteractionHand;)V",
                    shift = At.Shift.AFTER))
    private void tlmSoundsReimagined$afterExtinguish(
            ServerLevel level,
            EntityMaid maid,
            long gameTime,
            CallbackInfo callback) {
        // The parameters mirror start(ServerLevel, EntityMaid, long) and are needed only so the
        // maid can be passed on.
        TlmVoiceEventBridge.routeConfirmedJobAction(maid, VoiceCueKeys.EXTINGUISH);
    }
}
