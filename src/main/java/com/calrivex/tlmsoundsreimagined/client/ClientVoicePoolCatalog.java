/*
 * Holds decoded voice clips grouped by pack id and then by pool key, and answers a maid's lookup
 * by trying candidate keys in order within the maid's sound pack.
 */
package com.calrivex.tlmsoundsreimagined.client;

import com.github.tartaricacid.touhoulittlemaid.client.sound.data.SoundData;
import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;
import com.calrivex.tlmsoundsreimagined.domain.VoicePoolKey;

import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;

public final class ClientVoicePoolCatalog {
  private static final Map<String, Map<VoicePoolKey, List<SoundData>>> POOLS = new ConcurrentHashMap<>();

  private ClientVoicePoolCatalog() {
  }

  public static void replace(Map<String, Map<VoicePoolKey, List<SoundData>>> pools) {
    POOLS.clear();
    // Each pack's pool map goes through Map.copyOf, so it is immutable and later changes to the
    // builder's maps don't reach it; the clip lists inside are the same objects.
    pools.forEach((packId, packPools) -> POOLS.put(packId, Map.copyOf(packPools)));
  }

  public static Map<VoicePoolKey, List<SoundData>> pools(String packId) {
    // An unknown pack id gives an empty immutable map rather than null.
    return POOLS.getOrDefault(packId, Map.of());
  }

  public static Optional<List<SoundData>> find(EntityMaid maid, List<VoicePoolKey> candidates) {
    var packPools = POOLS.get(maid.getSoundPackId());
    if (packPools == null) {
      return Optional.empty();
    }
    // First candidate pool with at least one clip wins.
    return candidates.stream()
        .map(packPools::get)
        .filter(clips -> clips != null && !clips.isEmpty())
        .findFirst();
  }
}
