/*
 * Immutable, non-empty list of path segments naming a voice cue; path() joins them with slashes.
 */
package com.calrivex.tlmsoundsreimagined.domain;

import java.util.List;

public record VoiceCueKey(List<String> segments) {
    public VoiceCueKey {
        // Copying first means later changes to the caller's list cannot alter the key; List.copyOf
        // also throws on a null list or element.
        segments = List.copyOf(segments);
        if (segments.isEmpty() || segments.stream().anyMatch(segment -> segment == null || segment.isBlank()
                || segment.contains("/") || segment.contains("\\")))
            throw new IllegalArgumentException("Cue key must contain safe path segments");
    }

    public static VoiceCueKey single(String value) {
        return new VoiceCueKey(List.of(value));
    }

    /**
     * Builds a multi-segment cue, e.g. path("weather", "rain") gives a path() of weather/rain.
     */
    public static VoiceCueKey path(String... segments) {
        return new VoiceCueKey(List.of(segments));
    }

    public String path() {
        return String.join("/", segments);
    }
}
