/*
 * Detects when a maid gains an attack target by remembering, per maid UUID, the entity id of the
 * target seen on the last check.
 */
package com.calrivex.tlmsoundsreimagined.application;

import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class TargetTransitionDetector {
    private final Map<UUID, Integer> knownTargets = new HashMap<>();

    public boolean acquiredTarget(EntityMaid maid) {
        Integer current = maid.getTarget() == null ? null : maid.getTarget().getId();
        Integer previous = knownTargets.put(maid.getUUID(), current);
        // Only a non-null target whose id differs from the stored one counts. Losing a target
        // stores null, so reacquiring the same entity later counts again.
        return current != null && !current.equals(previous);
    }

    public void forget(EntityMaid maid) {
        knownTargets.remove(maid.getUUID());
    }
}
