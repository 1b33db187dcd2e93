/*
 * Maps pack-format marker strings to enum constants; fromMarker scans every constant and returns
 * empty for an unknown marker, including null.
 */
package com.calrivex.tlmsoundsreimagined.domain;

import java.util.Optional;

public enum PackFormat {
    REIMAGINED_R("R");

    private final String marker;
    PackFormat(String marker) {
        this.marker = marker;
    }

    public String marker() {
        return marker;
    }
    public static Optional<PackFormat> fromMarker(String marker) {
        for (PackFormat format : values())
            if (format.marker.equals(marker)) return Optional.of(format);
        return Optional.empty();
    }
}
