// Stand-in for Touhou Little Maid's CustomPackLoader: the custom pack folder, the JSON reader and
// the reload that the mod hooks.
package com.github.tartaricacid.touhoulittlemaid.client.resource;

import com.github.tartaricacid.touhoulittlemaid.client.sound.CustomSoundLoader;
import com.google.gson.Gson;

import java.nio.file.Path;

public final class CustomPackLoader {
    public static final Gson GSON = new Gson();
    /** The host points this at the game folder's tlm_custom_pack. */
    public static Path PACK_FOLDER = Path.of("tlm_custom_pack");

    private CustomPackLoader() {
    }

    /** Empties the selector cache; the real loader would refill it with its own packs, which are not here. */
    public static void reloadPacks() {
        CustomSoundLoader.CACHE.clear();
    }
}
