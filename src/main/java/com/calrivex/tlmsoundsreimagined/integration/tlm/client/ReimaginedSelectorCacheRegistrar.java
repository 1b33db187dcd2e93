/*
 * Registers every flat Reimagined pack known to the client catalog as an entry in Touhou Little
 * Maid's sound cache, so that those packs can be selected. For each pack id it looks for a
 * directory of that name under the given folder and for the TLM descriptor file inside it. It
 * parses the descriptor with the loader's own Gson instance. It stores a SoundCache that pairs the
 * decorated pack info with one sound list per preview event. The shared cache is re-sorted only if
 * at least one pack was added.
 */
package com.calrivex.tlmsoundsreimagined.integration.tlm.client;

import com.github.tartaricacid.touhoulittlemaid.client.resource.CustomPackLoader;
import com.github.tartaricacid.touhoulittlemaid.client.sound.CustomSoundLoader;
import com.github.tartaricacid.touhoulittlemaid.client.sound.data.SoundCache;
import com.github.tartaricacid.touhoulittlemaid.client.sound.data.SoundData;
import com.github.tartaricacid.touhoulittlemaid.client.sound.pojo.SoundPackInfo;
import com.google.gson.JsonParseException;
import com.calrivex.tlmsoundsreimagined.TlmSoundsReimagined;
import com.calrivex.tlmsoundsreimagined.client.ClientReimaginedPackCatalog;
import com.calrivex.tlmsoundsreimagined.client.ClientVoicePoolCatalog;
import com.calrivex.tlmsoundsreimagined.domain.ReimaginedPackId;
import com.calrivex.tlmsoundsreimagined.domain.ReimaginedPreviewPoolCatalog;
import com.calrivex.tlmsoundsreimagined.soundpack.ReimaginedPackLayout;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public final class ReimaginedSelectorCacheRegistrar {
    public void register(Path customPackDirectory) {
        // Each id is attempted, because reduce pulls every element through map, and the
        // non-short-circuit | just collects whether any call returned true.
        final boolean registeredAny = ClientReimaginedPackCatalog.current().ids().stream()
                .map(packId -> registerDirectoryPack(customPackDirectory, packId))
                .reduce(false, (anyRegistered, registered) -> anyRegistered | registered);
        // With no packs registered, the loader's sort is skipped entirely.
        if (registeredAny) {
            CustomSoundLoader.sortSoundPack();
        }
    }

    private boolean registerDirectoryPack(Path customPackDirectory, ReimaginedPackId packId) {
        final Path packDirectory = customPackDirectory.resolve(packId.value());
        final Path descriptor = packDirectory.resolve(ReimaginedPackLayout.TLM_DESCRIPTOR_FILE);
        // Ids with no matching directory or no descriptor file are skipped quietly, so the catalog
        // may list packs that are not on disk.
        if (!Files.isDirectory(packDirectory) || !Files.isRegularFile(descriptor)) {
            return false;
        }
        final var info = readInfo(descriptor);
        // A descriptor that cannot be read or parsed gives null here and leaves the cache
        // unchanged for this id.
        if (info == null) {
            return false;
        }
        // The pack id string is the cache key, so an existing entry with the same id is replaced.
        CustomSoundLoader.CACHE.put(packId.value(), new SoundCache(info.decorate(), previewBuffers(packId.value())));
        return true;
    }

    private SoundPackInfo readInfo(Path descriptor) {
        try (var reader = Files.newBufferedReader(descriptor, StandardCharsets.UTF_8)) {
            return CustomPackLoader.GSON.fromJson(reader, SoundPackInfo.class);
        } catch (final IOException | JsonParseException ignored) {
            return null;
        }
    }

    /**
     * The map holds one entry per preview key, keyed by an event id in this mod's namespace whose
     * path comes from eventPath(key). LinkedHashMap keeps the catalog's key order.
     */
    private Map<ResourceLocation, List<SoundData>> previewBuffers(String packId) {
        final var pools = ClientVoicePoolCatalog.pools(packId);
        final Map<ResourceLocation, List<SoundData>> buffers = new LinkedHashMap<>();
        for (final var key : ReimaginedPreviewPoolCatalog.keys()) {
            final var eventId = ResourceLocation.fromNamespaceAndPath(TlmSoundsReimagined.MOD_ID, ReimaginedPreviewPoolCatalog.eventPath(key));
            // A key that has no pool in this pack maps to an empty list instead of being left out,
            // so every preview event is present.
            buffers.put(eventId, pools.getOrDefault(key, List.of()));
        }
        return buffers;
    }
}
