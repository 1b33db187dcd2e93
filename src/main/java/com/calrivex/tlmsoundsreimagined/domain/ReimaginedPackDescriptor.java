/*
 * Describes a sound pack by id, format and version, rejecting a null id or format and any version
 * below 1.
 */
package com.calrivex.tlmsoundsreimagined.domain;

import java.util.Objects;

public record ReimaginedPackDescriptor(
        ReimaginedPackId id,
        PackFormat format,
        int formatVersion
) {
    public ReimaginedPackDescriptor {
        Objects.requireNonNull(id, "id");
        Objects.requireNonNull(format, "format");
        if (formatVersion < 1)
            throw new IllegalArgumentException("Format versions start at 1.");
    }
}
