// Stand-in for Minecraft's Registries: the registry keys the mod names.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;

public final class Registries {
    public static final ResourceKey<Registry<SoundEvent>> SOUND_EVENT =
            new ResourceKey<>(ResourceLocation.fromNamespaceAndPath("minecraft", "sound_event"));

    private Registries() {
    }
}
