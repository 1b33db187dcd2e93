/*
 * Maps a voice request and the maid's job to an ordered list of voice pool keys. The first key is
 * the most specific pool, and both idle kinds end with the normal idle pool.
 */
package com.calrivex.tlmsoundsreimagined.application;

import com.calrivex.tlmsoundsreimagined.domain.JobKey;
import com.calrivex.tlmsoundsreimagined.domain.VoicePoolKey;
import com.calrivex.tlmsoundsreimagined.domain.VoiceRequest;

import java.util.List;

public final class VoicePoolFallbackResolver {
    public List<VoicePoolKey> candidates(JobKey job, VoiceRequest request) {
        // Every kind except IDLE needs a cue. orElseThrow throws NoSuchElementException when the
        // cue is empty.
        return switch (request.kind()) {
            case IDLE -> List.of(VoicePoolKey.jobIdle(job), VoicePoolKey.normalIdle());
            case WEATHER_IDLE -> List.of(VoicePoolKey.idleContext(request.cue().orElseThrow()), VoicePoolKey.normalIdle());
            case ACTION -> List.of(VoicePoolKey.jobAction(job, request.cue().orElseThrow()));
            case STATE -> List.of(VoicePoolKey.state(request.cue().orElseThrow()));
            case OWNER_REACTION -> List.of(VoicePoolKey.idleContext(request.cue().orElseThrow()));
        };
    }
}
