/*
 * Reports an owner's switch between awake and sleeping by comparing each observation with the last
 * one stored for that UUID. The first observation for an owner, or an unchanged state, yields
 * NONE.
 */
package com.calrivex.tlmsoundsreimagined.application;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class OwnerSleepTransitionDetector {
    private final Map<UUID, Boolean> previousSleeping = new HashMap<>();

    public Transition observe(UUID ownerId, boolean sleeping) {
        // put returns the prior value, so storing the new state and reading the old one happen in
        // one step.
        Boolean previous = previousSleeping.put(ownerId, sleeping);
        if (previous == null || previous == sleeping) {
            return Transition.NONE;
        }
        return sleeping ? Transition.SLEPT : Transition.WOKE;
    }

    public void forget(UUID ownerId) {
        previousSleeping.remove(ownerId);
    }

    public enum Transition {
        NONE,
        SLEPT,
        WOKE
    }
}
