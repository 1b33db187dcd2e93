/*
 * Keeps the set of pack ids each player last reported, keyed by player UUID, so the server can
 * check whether an owner has a maid's selected sound pack; replace overwrites the whole set and
 * remove drops it.
 */
package com.calrivex.tlmsoundsreimagined.network;

import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;

public final class ServerPackCapabilities {
    private static final Map<UUID, Set<String>> PACKS_BY_PLAYER = new HashMap<>();

    private ServerPackCapabilities() {
    }

    public static void replace(ServerPlayer player, Set<String> packIds) {
        PACKS_BY_PLAYER.put(player.getUUID(), Set.copyOf(packIds));
    }

    public static boolean supportsSelectedPack(ServerPlayer owner, EntityMaid maid) {
        // A player with no entry, including one already removed, gets an empty set, so the check
        // answers false.
        return PACKS_BY_PLAYER.getOrDefault(owner.getUUID(), Set.of()).contains(maid.getSoundPackId());
    }

    public static void remove(ServerPlayer player) {
        PACKS_BY_PLAYER.remove(player.getUUID());
    }
}
