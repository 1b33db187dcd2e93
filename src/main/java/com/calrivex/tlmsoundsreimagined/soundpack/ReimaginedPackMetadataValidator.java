/*
 * Turns parsed metadata into a pack descriptor only when both fields are present, PackFormat
 * recognises the format marker, and the version is at least 1; otherwise the result is empty.
 */
package com.calrivex.tlmsoundsreimagined.soundpack;

import com.calrivex.tlmsoundsreimagined.domain.PackFormat;
import com.calrivex.tlmsoundsreimagined.domain.ReimaginedPackDescriptor;
import com.calrivex.tlmsoundsreimagined.domain.ReimaginedPackId;

import java.util.Optional;

public final class ReimaginedPackMetadataValidator {
    public Optional<ReimaginedPackDescriptor> validate(ReimaginedPackId id, ReimaginedPackMetadata metadata) {
        if (metadata == null || metadata.format() == null || metadata.formatVersion() == null) {
            return Optional.empty();
        }
        return PackFormat.fromMarker(metadata.format())
                .filter(ignored -> metadata.formatVersion() >= 1)
                .map(format -> new ReimaginedPackDescriptor(id, format, metadata.formatVersion()));
    }
}
