/*
 * Wraps a single folder name for a job, rejecting null, blank, or slash-containing values when
 * constructed.
 */
package com.calrivex.tlmsoundsreimagined.domain;

import net.minecraft.resources.ResourceLocation;

public record JobKey(String value) {
    public JobKey {
        if (value == null || value.isBlank() || value.contains("/") || value.contains("\\"))
            throw new IllegalArgumentException("Job key must be one folder name");
    }

    /**
     * Uses only the location's path, so a path containing a slash fails the constructor check.
     */
    public static JobKey from(ResourceLocation taskId) {
        return new JobKey(taskId.getPath());
    }
}
