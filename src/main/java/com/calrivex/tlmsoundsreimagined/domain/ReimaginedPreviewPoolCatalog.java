/*
 * Builds one fixed list of voice pool keys for previews and derives a preview event name from any
 * key. createKeys runs once at class load. It adds, in order, the normal idle pool, one idle pool
 * for each of 20 jobs, six weather and time idle contexts, 29 job action pools and seven state
 * pools, 63 keys in all. Every key passes through the JobKey, VoiceCueKey and VoicePoolKey
 * constructors, so an invalid segment here would make class initialisation fail.
 */
package com.calrivex.tlmsoundsreimagined.domain;

import java.util.ArrayList;
import java.util.List;

public final class ReimaginedPreviewPoolCatalog {
    /**
     * List.copyOf makes the shared list unmodifiable, so keys() can hand out the same instance on
     * every call.
     */
    private static final List<VoicePoolKey> KEYS = List.copyOf(createKeys());

    private ReimaginedPreviewPoolCatalog() {
    }

    public static List<VoicePoolKey> keys() {
        return KEYS;
    }

    /**
     * Joins segments with underscores after a preview_ prefix, e.g. ai, jobs, farm, harvest gives
     * preview_ai_jobs_farm_harvest.
     */
    public static String eventPath(VoicePoolKey key) {
        return "preview_" + String.join("_", key.segments());
    }

    private static List<VoicePoolKey> createKeys() {
        List<VoicePoolKey> keys = new ArrayList<>();
        keys.add(VoicePoolKey.normalIdle());
        // Each name becomes idle/jobs/<job>; board_games gets an idle pool here but no action
        // pools below.
        for (String job : List.of("attack", "ranged_attack", "crossbow_attack", "danmaku_attack", "trident_attack",
                "farm", "sugar_cane", "melon", "cocoa", "honey", "grass", "snow", "shears", "milk", "torch", "feed_animal",
                "feed", "fishing", "extinguishing", "board_games"))
            keys.add(VoicePoolKey.jobIdle(new JobKey(job)));
        // Two-segment cues extend the idle/context prefix, giving four-segment paths such as
        // idle/context/weather/rain.
        keys.add(VoicePoolKey.idleContext(VoiceCueKey.path("weather", "rain")));
        keys.add(VoicePoolKey.idleContext(VoiceCueKey.path("weather", "snow")));
        keys.add(VoicePoolKey.idleContext(VoiceCueKey.path("weather", "cold")));
        keys.add(VoicePoolKey.idleContext(VoiceCueKey.path("weather", "hot")));
        keys.add(VoicePoolKey.idleContext(VoiceCueKey.path("time", "morning")));
        keys.add(VoicePoolKey.idleContext(VoiceCueKey.path("time", "night")));
        // Each call adds one ai/jobs/<job>/<action> pool per listed action, e.g. attack yields
        // ai/jobs/attack/target_acquired, then ai/jobs/attack/melee_hit.
        addActions(keys, "attack", "target_acquired", "melee_hit");
        addActions(keys, "ranged_attack", "target_acquired", "ranged_shot");
        addActions(keys, "crossbow_attack", "target_acquired", "ranged_shot");
        addActions(keys, "danmaku_attack", "target_acquired", "ranged_shot");
        addActions(keys, "trident_attack", "target_acquired", "ranged_shot");
        addActions(keys, "fishing", "fish_caught");
        addActions(keys, "farm", "harvest", "plant");
        addActions(keys, "sugar_cane", "harvest", "plant");
        addActions(keys, "melon", "harvest", "plant");
        addActions(keys, "cocoa", "harvest", "plant");
        addActions(keys, "grass", "harvest", "plant");
        addActions(keys, "honey", "harvest");
        addActions(keys, "snow", "harvest");
        addActions(keys, "shears", "shear");
        addActions(keys, "milk", "milk");
        addActions(keys, "feed_animal", "feed");
        addActions(keys, "feed", "feed_owner");
        addActions(keys, "torch", "place");
        addActions(keys, "extinguishing", "extinguish");
        // Each state becomes a states/<name> pool, e.g. states/hurt_fire.
        for (String state : List.of("tamed", "hurt", "hurt_fire", "hurt_player", "death", "item_pickup", "self_eat"))
            keys.add(VoicePoolKey.state(VoiceCueKey.single(state)));
        return keys;
    }

    /**
     * Action names arrive as plain strings, so they are not tied to the VoiceCueKeys constants.
     */
    private static void addActions(List<VoicePoolKey> keys, String job, String... actions) {
        for (String action : actions)
            keys.add(VoicePoolKey.jobAction(new JobKey(job), VoiceCueKey.single(action)));
    }
}
