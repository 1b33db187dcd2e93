/*
 * Tracks voice timing per maid so callers can rate-limit action cues and hold back idle lines
 * after recent actions. Each maid UUID gets a lazily created State. That State holds the last
 * allowed tick per action cue and the last tick any action was allowed. allowAction updates both
 * values, allowIdle reads only the latter, and forget drops the state.
 */
package com.calrivex.tlmsoundsreimagined.application;

import com.calrivex.tlmsoundsreimagined.domain.VoiceCueKey;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class MaidVoiceSchedule {
    private final VoiceTimingSettings timings;
    private final Map<UUID, State> states = new HashMap<>();

    public MaidVoiceSchedule(VoiceTimingSettings timings) {
        this.timings = timings;
    }

    public boolean allowIdle(UUID maidId, long now, boolean hasTarget) {
        if (hasTarget) {
            return false;
        }
        // A new maid starts at tick 0, so with a quiet period of 40, idle is allowed from tick 40
        // on.
        return now - state(maidId).lastActionTick >= timings.idleAfterActionQuietTicks();
    }

    public boolean allowAction(UUID maidId, VoiceCueKey action, long cooldown, long now) {
        if (cooldown < 0L) {
            throw new IllegalArgumentException("Action cooldown cannot be negative");
        }
        State state = state(maidId);
        Long previous = state.lastByAction.get(action);
        // Example: with cooldown 30 and previous 100, tick 129 is refused and tick 130 passes and
        // becomes the new previous. Refused calls leave stored ticks unchanged.
        if (previous != null && now - previous < cooldown) {
            return false;
        }
        state.lastByAction.put(action, now);
        state.lastActionTick = now;
        return true;
    }

    public void forget(UUID maidId) {
        states.remove(maidId);
    }

    private State state(UUID maidId) {
        return states.computeIfAbsent(maidId, unused -> new State());
    }

    private static final class State {
        private final Map<VoiceCueKey, Long> lastByAction = new HashMap<>();
        private long lastActionTick = 0L;
    }
}
