/*
 * Turns a selected sound pack id string into a PackActivation. A null or blank selection gives the
 * inactive activation. Otherwise the catalog's lookup result for that id is wrapped as is.
 */
package com.calrivex.tlmsoundsreimagined.application;

import com.calrivex.tlmsoundsreimagined.domain.PackActivation;
import com.calrivex.tlmsoundsreimagined.domain.ReimaginedPackId;
import com.calrivex.tlmsoundsreimagined.soundpack.ReimaginedPackCatalog;

import java.util.Objects;

public final class PackActivationService {
    private final ReimaginedPackCatalog catalog;

    public PackActivationService(ReimaginedPackCatalog catalog) {
        this.catalog = Objects.requireNonNull(catalog, "catalog");
    }

    public PackActivation resolve(String selectedSoundPackId) {
        if (selectedSoundPackId == null || selectedSoundPackId.isBlank()) {
            return PackActivation.inactive();
        }
        return new PackActivation(catalog.find(new ReimaginedPackId(selectedSoundPackId)));
    }
}
