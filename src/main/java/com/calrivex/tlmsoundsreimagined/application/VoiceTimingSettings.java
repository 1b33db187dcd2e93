/*
 * Immutable voice settings: cooldowns per cue type in ticks, the idle quiet period after an
 * action, a chance for idle context lines and an owner reaction radius in blocks.
 */
package com.calrivex.tlmsoundsreimagined.application;

public record VoiceTimingSettings(
        long targetAcquiredCooldownTicks,
        long meleeHitCooldownTicks,
        long rangedShotCooldownTicks,
        long fishCaughtCooldownTicks,
        long jobActionCooldownTicks,
        long stateCooldownTicks,
        long idleAfterActionQuietTicks,
        float idleContextChance,
        double ownerReactionRadiusBlocks
) {
    public VoiceTimingSettings {
        // Every tick value must be zero or more, the chance must lie within 0 to 1 inclusive and
        // the radius must be non-negative. Any breach throws.
        if (targetAcquiredCooldownTicks < 0L ||
                meleeHitCooldownTicks < 0L ||
                rangedShotCooldownTicks < 0L ||
                fishCaughtCooldownTicks < 0L ||
                jobActionCooldownTicks < 0L ||
                stateCooldownTicks < 0L ||
                idleAfterActionQuietTicks < 0L ||
                idleContextChance < 0.0F ||
                idleContextChance > 1.0F ||
                ownerReactionRadiusBlocks < 0.0D) {
            throw new IllegalArgumentException("Voice timing values must be non-negative and chance must be within [0, 1]");
        }
    }

    public static VoiceTimingSettings defaults() {
        // In order: target acquired 80, melee 30, ranged 30, fish caught 80, job action 40, state
        // 40, idle quiet 40 ticks, chance 0.5, radius 16 blocks.
        return new VoiceTimingSettings(80L, 30L, 30L, 80L, 40L, 40L, 40L, 0.5F, 16.0D);
    }
}
