/*
 * Checks that constructing the mod registers every preview sound event, each under the id that its
 * event reports.
 */
package com.calrivex.tlmsoundsreimagined;

import static org.junit.jupiter.api.Assertions.assertEquals;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.neoforge.registries.RegisterEvent;

import org.junit.jupiter.api.Test;

class ModRegistrationTest {
    @Test
    void constructingTheModRegistersEveryPreviewSoundEvent() {
        var modBus = BusBuilder.builder().build();
        new TlmSoundsReimagined(modBus);
        var entries = modBus.post(new RegisterEvent()).entries();

        assertEquals(63, entries.size());
        // Each entry's key must equal the location of the event it maps to.
        entries.forEach((id, event) -> assertEquals(id, ((SoundEvent) event).getLocation()));
        var meleeHit = ResourceLocation.fromNamespaceAndPath("tlm_sounds_reimagined", "preview_ai_jobs_attack_melee_hit");
        // A known preview id is looked up directly, so a name that drifted from the expected one
        // fails here.
        assertEquals(meleeHit, ((SoundEvent) entries.get(meleeHit)).getLocation());
    }
}
