/*
 * Mod class whose constructor hands the mod event bus to the preview sound-event register so those
 * events get registered.
 */
package com.calrivex.tlmsoundsreimagined;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;

@Mod(TlmSoundsReimagined.MOD_ID)
public final class TlmSoundsReimagined {
    public static final String MOD_ID = "tlm_sounds_reimagined";

    public TlmSoundsReimagined(IEventBus modEventBus) {
        ReimaginedPreviewSoundEvents.register(modEventBus);
    }
}
