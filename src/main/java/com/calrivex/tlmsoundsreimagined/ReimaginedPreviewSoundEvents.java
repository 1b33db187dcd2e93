/*
 * Registers one variable-range sound event per key of the preview pool catalog into a deferred
 * sound-event register. Entries are queued in the static initializer, so they all exist before
 * register attaches the register to the mod event bus.
 */
package com.calrivex.tlmsoundsreimagined;

import com.calrivex.tlmsoundsreimagined.domain.ReimaginedPreviewPoolCatalog;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ReimaginedPreviewSoundEvents {
    private static final DeferredRegister<SoundEvent> SOUND_EVENTS =
            DeferredRegister.create(Registries.SOUND_EVENT, TlmSoundsReimagined.MOD_ID);

    static {
        ReimaginedPreviewPoolCatalog.keys().forEach(key -> {
            String eventPath = ReimaginedPreviewPoolCatalog.eventPath(key);
            ResourceLocation eventId = ResourceLocation.fromNamespaceAndPath(TlmSoundsReimagined.MOD_ID, eventPath);
            // The registry name and the event's own id share the same path under the mod
            // namespace.
            SOUND_EVENTS.register(eventPath, () -> SoundEvent.createVariableRangeEvent(eventId));
        });
    }

    private ReimaginedPreviewSoundEvents() {
    }

    public static void register(IEventBus eventBus) {
        SOUND_EVENTS.register(eventBus);
    }
}
