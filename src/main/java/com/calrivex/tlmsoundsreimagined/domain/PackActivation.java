/*
 * Holds the optional descriptor of the active sound pack, treating a null optional as empty so
 * isReimagined never meets null.
 */
package com.calrivex.tlmsoundsreimagined.domain;

import java.util.Optional;

public record PackActivation(Optional<ReimaginedPackDescriptor> descriptor) {
    public PackActivation {
        descriptor = descriptor == null ? Optional.empty() : descriptor;
    }

    public boolean isReimagined() {
        return descriptor.isPresent();
    }

    public static PackActivation inactive() {
        return new PackActivation(Optional.empty());
    }
}
