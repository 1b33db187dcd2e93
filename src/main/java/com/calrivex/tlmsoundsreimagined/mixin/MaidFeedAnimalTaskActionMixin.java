/*
 * Adds a feed voice cue to the maid's animal feeding task, fired right after the maid swings in
 * the task's start.
 */
package com.calrivex.tlmsoundsreimagined.mixin;

import com.github.tartaricacid.touhoulittlemaid.entity.ai.brain.task.MaidFeedAnimalTask;
import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;
import com.calrivex.tlmsoundsreimagined.domain.VoiceCueKeys;
import com.calrivex.tlmsoundsreimagined.integration.tlm.TlmVoiceEventBridge;

import net.minecraft.server.level.ServerLevel;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(MaidFeedAnimalTask.class)
public abstract class MaidFeedAnimalTaskActionMixin {
    /**
     * Placing the hook after EntityMaid.swing means the cue is only heard when start reaches the
     * swing, not every time start runs.
     */
    @Inject(
            method = "start",
            at = @At(
                    value = "INVOKE",
                    target = "Lcom/github/tartaricacid/touhoulittlemaid/entity/passive/EntityMaid;swing(Lnet/minecraft/world/InteractionHand;)V",
                    shift = At.Shift.AFTER))
    private void tlmSoundsReimagined$afterFeed(
            ServerLevel level,
            EntityMaid maid,
            long gameTime,
            CallbackInfo callback) {
        // The level and game time are unused; only the maid is passed to the bridge along with the
        // FEED cue.
        TlmVoiceEventBridge.routeConfirmedJobAction(maid, VoiceCueKeys.FEED);
    }
}
