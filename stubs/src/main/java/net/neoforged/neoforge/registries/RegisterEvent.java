// Stand-in for NeoForge's RegisterEvent: posted on the mod bus; registrars record their entries
// in it, where the host can read them.
package net.neoforged.neoforge.registries;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.Event;

public final class RegisterEvent extends Event {
    private final Map<ResourceLocation, Object> entries = new LinkedHashMap<>();

    void register(ResourceLocation id, Object value) {
        entries.put(id, value);
    }

    /** For the host: every entry registered, by id, in registration order. */
    public Map<ResourceLocation, Object> entries() {
        return Collections.unmodifiableMap(entries);
    }
}
