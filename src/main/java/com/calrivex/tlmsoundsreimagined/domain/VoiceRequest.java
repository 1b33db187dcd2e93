/*
 * A voice line request: its kind plus an optional cue. The constructor turns a null cue into empty
 * and allows a missing cue only for IDLE.
 */
package com.calrivex.tlmsoundsreimagined.domain;

import java.util.Optional;

public record VoiceRequest(VoiceRequestKind kind, Optional<VoiceCueKey> cue) {
    public VoiceRequest {
        cue = cue == null ? Optional.empty() : cue;
        // The inequality is true when IDLE carries a cue or another kind lacks one, e.g. ACTION
        // with an empty cue throws; a null kind needs a cue.
        if ((kind == VoiceRequestKind.IDLE) != cue.isEmpty())
            throw new IllegalArgumentException("Idle requests have no cue; all other requests require one");
    }

    public static VoiceRequest idle() {
        return new VoiceRequest(VoiceRequestKind.IDLE, Optional.empty());
    }

    /**
     * Weather idle counts as idle-like, yet unlike idle() it needs a cue.
     */
    public static VoiceRequest weatherIdle(VoiceCueKey cue) {
        return new VoiceRequest(VoiceRequestKind.WEATHER_IDLE, Optional.of(cue));
    }

    public static VoiceRequest action(VoiceCueKey cue) {
        return new VoiceRequest(VoiceRequestKind.ACTION, Optional.of(cue));
    }

    public static VoiceRequest state(VoiceCueKey cue) {
        return new VoiceRequest(VoiceRequestKind.STATE, Optional.of(cue));
    }

    public static VoiceRequest ownerReaction(VoiceCueKey cue) {
        return new VoiceRequest(VoiceRequestKind.OWNER_REACTION, Optional.of(cue));
    }
}
