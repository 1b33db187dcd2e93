/*
 * Adds a harvest voice cue to both honey collection paths of the maid's beehive task. One hook
 * covers bottling and one covers comb collection. Each fires right after the maid's swing call,
 * which marks the point where collection actually happens.
 */
package com.calrivex.tlmsoundsreimagined.mixin;

import com.github.tartaricacid.touhoulittlemaid.entity.ai.brain.task.MaidCollectHoneyTask;
import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;
import com.calrivex.tlmsoundsreimagined.domain.VoiceCueKeys;
import com.calrivex.tlmsoundsreimagined.integration.tlm.TlmVoiceEventBridge;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.items.wrapper.CombinedInvWrapper;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(MaidCollectHoneyTask.class)
public abstract class MaidCollectHoneyTaskActionMixin {
    /**
     * Injection goes just after the call to EntityMaid.swing inside collectHoneyBottle, so the cue
     * fires once per swing call reached and never on paths that return before swinging.
     */
    @Inject(
            method = "collectHoneyBottle",
            at = @At(
                    value = "INVOKE",
                    target = "Lcom/github/tartaricacid/touhoulittlemaid/entity/passive/EntityMaid;swing(Lnet/minecraft/world/InteractionHand;)V",
                    shift = At.Shift.AFTER))
    private void tlmSoundsReimagined$afterBottle(
            ServerLevel level,
            EntityMaid maid,
            CombinedInvWrapper inventory,
            BlockState beehive,
            BlockPos position,
            CallbackInfo callback) {
        TlmVoiceEventBridge.routeConfirmedJobAction(maid, VoiceCueKeys.HARVEST);
    }

    /**
     * collectHoneyComb returns a boolean, so its callback is a CallbackInfoReturnable<Boolean>;
     * the hook only observes and never sets a return value.
     */
    @Inject(
            method = "collectHoneyComb",
            at = @At(
                    value = "INVOKE",
                    target = "Lcom/github/tartaricacid/touhoulittlemaid/entity/passive/EntityMaid;swing(Lnet/minecraft/world/InteractionHand;)V",
                    shift = At.Shift.AFTER))
    private void tlmSoundsReimagined$afterComb(
            ServerLevel level,
            EntityMaid maid,
            CombinedInvWrapper inventory,
            BlockState beehive,
            BlockPos position,
            CallbackInfoReturnable<Boolean> callback) {
        // Comb collection and bottle collection share the HARVEST cue.
        TlmVoiceEventBridge.routeConfirmedJobAction(maid, VoiceCueKeys.HARVEST);
    }
}
