/*
 * Holds a fixed map from pack id to validated descriptor, filled by ReimaginedPackCatalogBuilder,
 * and answers lookups by id, the pack count and the set of ids.
 */
package com.calrivex.tlmsoundsreimagined.soundpack;

import com.calrivex.tlmsoundsreimagined.domain.ReimaginedPackDescriptor;
import com.calrivex.tlmsoundsreimagined.domain.ReimaginedPackId;

import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;

public final class ReimaginedPackCatalog {
    private final Map<ReimaginedPackId, ReimaginedPackDescriptor> packs;

    public ReimaginedPackCatalog(Map<ReimaginedPackId, ReimaginedPackDescriptor> packs) {
        // Map.copyOf throws on null keys or values and returns an unmodifiable copy, so the key
        // set from ids() cannot be changed either.
        this.packs = Map.copyOf(Objects.requireNonNull(packs, "packs"));
    }

    public static ReimaginedPackCatalog empty() {
        return new ReimaginedPackCatalog(Map.of());
    }

    public Optional<ReimaginedPackDescriptor> find(ReimaginedPackId id) {
        return Optional.ofNullable(packs.get(id));
    }

    public int size() {
        return packs.size();
    }

    public Set<ReimaginedPackId> ids() {
        return packs.keySet();
    }
}
