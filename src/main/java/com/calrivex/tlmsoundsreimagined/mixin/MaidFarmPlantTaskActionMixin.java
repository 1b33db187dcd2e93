/*
 * Adds voice cues to the maid's farming task. A harvest cue fires after the farm task's harvest
 * call, and a plant cue fires after its plant call. Both hooks target the same method inside the
 * task, so one pass through it can raise either cue or both, depending on which calls it reaches.
 */
package com.calrivex.tlmsoundsreimagined.mixin;

import com.github.tartaricacid.touhoulittlemaid.entity.ai.brain.task.MaidFarmPlantTask;
import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;
import com.calrivex.tlmsoundsreimagined.domain.VoiceCueKeys;
import com.calrivex.tlmsoundsreimagined.integration.tlm.TlmVoiceEventBridge;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.ai.behavior.PositionTracker;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(MaidFarmPlantTask.class)
public abstract class MaidFarmPlantTaskActionMixin {
    /**
     * The method is matched by its exact name, lambda$start$1, and its parameters (level, maid,
     * target) must match that method, or the injection will not apply.
     */
    @Inject(
            method = "lambda$start$1",
            at = @At(
                    value = "INVOKE",
                    target = "Lcom/github/tartaricacid/touhoulittlemaid/api/task/IFarmTask;harvest(Lcom/github/tartaricacid/touhoulittlemaid/entity/passive/EntityMaid;Lnet/minecraft/core/BlockPos;Lnet/minecraft/world/level/block/state/BlockState;)V",
                    shift = At.Shift.AFTER))
    private void tlmSoundsReimagined$afterHarvest(
            ServerLevel level,
            EntityMaid maid,
            PositionTracker target,
            CallbackInfo callback) {
        // The cue fires after IFarmTask.harvest returns, so it follows a harvest call that was
        // actually made.
        TlmVoiceEventBridge.routeConfirmedJobAction(maid, VoiceCueKeys.HARVEST);
    }

    /**
     * The target descriptor includes plant's ItemStack return type, because the call site has to
     * match the full signature; the returned stack is not used here.
     */
    @Inject(
            method = "lambda$start$1",
            at = @At(
                    value = "INVOKE",
                    target =
                            "Lcom/github/tartaricacid/touhoulittlemaid/api/task/IFarmTask;"
                                    + "plant(Lcom/github/tartaricacid/touhoulittlemaid/entity/passive/EntityMaid;"
                                    + "Lnet/minecraft/core/BlockPos;"
                                    + "Lnet/minecraft/world/level/block/state/BlockState;"
                                    + "Lnet/minecraft/world/item/ItemStack;)"
                                    + "Lnet/minecraft/world/item/ItemStack;",
                    shift = At.Shift.AFTER))
    private void tlmSoundsReimagined$afterPlant(
            ServerLevel level,
            EntityMaid maid,
            PositionTracker target,
            CallbackInfo callback) {
        // Planting uses its own PLANT cue, separate from HARVEST, even though both come from the
        // same method.
        TlmVoiceEventBridge.routeConfirmedJobAction(maid, VoiceCueKeys.PLANT);
    }
}
