/*
 * Finds the activation state of the sound pack a maid has selected, by passing the maid's sound
 * pack id to the shared PackActivationService.
 */
package com.calrivex.tlmsoundsreimagined.integration.tlm.client;

import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;
import com.calrivex.tlmsoundsreimagined.application.PackActivationService;
import com.calrivex.tlmsoundsreimagined.domain.PackActivation;

import java.util.Objects;

public final class TlmSelectedSoundPackResolver {
    private final PackActivationService activationService;

    public TlmSelectedSoundPackResolver(PackActivationService activationService) {
        // A null service fails here, at construction, with a message naming the parameter, and not
        // later inside resolve.
        this.activationService = Objects.requireNonNull(activationService, "activationService");
    }

    public PackActivation resolve(EntityMaid maid) {
        return activationService.resolve(maid.getSoundPackId());
    }
}
