// Stand-in for Touhou Little Maid's CustomSoundLoader: the sound-pack selector cache.
package com.github.tartaricacid.touhoulittlemaid.client.sound;

import com.github.tartaricacid.touhoulittlemaid.client.sound.data.SoundCache;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

public final class CustomSoundLoader {
    public static final Map<String, SoundCache> CACHE = new LinkedHashMap<>();

    private CustomSoundLoader() {
    }

    /** Orders the cache by pack id. */
    public static void sortSoundPack() {
        Map<String, SoundCache> sorted = new TreeMap<>(CACHE);
        CACHE.clear();
        CACHE.putAll(sorted);
    }
}
