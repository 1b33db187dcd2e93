// Stand-in for Touhou Little Maid's InitSounds: the maid's own sound events.
package com.github.tartaricacid.touhoulittlemaid.init;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;

public final class InitSounds {
    private static final SoundEvent MAID_IDLE_EVENT =
            SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("touhou_little_maid", "maid_idle"));
    public static final Supplier<SoundEvent> MAID_IDLE = () -> MAID_IDLE_EVENT;

    private InitSounds() {
    }
}
