/*
 * Immutable slash-joined path naming a pool of voice sounds, assembled from fixed prefixes plus
 * job and cue segments. The factories build the idle, job idle, job action, state and context
 * paths, and parse reverses path() for well-formed text.
 */
package com.calrivex.tlmsoundsreimagined.domain;

import java.util.ArrayList;
import java.util.List;

public record VoicePoolKey(List<String> segments) {
    public VoicePoolKey {
        segments = List.copyOf(segments);
        // No explicit null test is needed here, because List.copyOf already throws on null
        // elements.
        if (segments.isEmpty() || segments.stream().anyMatch(part -> part.isBlank() || part.contains("/")
                || part.contains("\\")))
            throw new IllegalArgumentException("Pool key must contain safe path segments");
    }

    public static VoicePoolKey normalIdle() {
        return new VoicePoolKey(List.of("idle", "normal"));
    }

    public static VoicePoolKey jobIdle(JobKey job) {
        return new VoicePoolKey(List.of("idle", "jobs", job.value()));
    }

    /**
     * Yields ai/jobs/<job>/<cue segments>, e.g. farm with harvest gives ai/jobs/farm/harvest.
     */
    public static VoicePoolKey jobAction(JobKey job, VoiceCueKey action) {
        return withPrefix(List.of("ai", "jobs", job.value()), action);
    }

    public static VoicePoolKey state(VoiceCueKey state) {
        return withPrefix(List.of("states"), state);
    }

    public static VoicePoolKey idleContext(VoiceCueKey context) {
        return withPrefix(List.of("idle", "context"), context);
    }

    /**
     * Copies the prefix into a mutable list because the List.of prefixes cannot be appended to;
     * the constructor then copies it again.
     */
    private static VoicePoolKey withPrefix(List<String> prefix, VoiceCueKey cue) {
        List<String> path = new ArrayList<>(prefix);
        path.addAll(cue.segments());
        return new VoicePoolKey(path);
    }

    public String path() {
        return String.join("/", segments);
    }

    /**
     * split drops trailing empty strings but keeps leading and inner ones, so a/b/ parses as a, b,
     * while /a, a//b or an empty string fail the blank check.
     */
    public static VoicePoolKey parse(String path) {
        return new VoicePoolKey(List.of(path.split("/")));
    }
}
