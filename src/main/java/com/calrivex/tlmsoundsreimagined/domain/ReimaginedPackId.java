/*
 * Non-blank sound-pack identifier: null fails the null check, and empty or whitespace-only text is
 * rejected.
 */
package com.calrivex.tlmsoundsreimagined.domain;

import java.util.Objects;

public record ReimaginedPackId(String value) {
    public ReimaginedPackId {
        Objects.requireNonNull(value, "value");
        if (value.isBlank())
            throw new IllegalArgumentException("A sound-pack ID cannot be blank.");
    }
}
