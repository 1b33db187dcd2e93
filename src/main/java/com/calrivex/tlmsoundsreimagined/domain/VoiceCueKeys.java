/*
 * Named cue keys: single segments for actions and states, two-segment paths for weather and time
 * contexts.
 */
package com.calrivex.tlmsoundsreimagined.domain;

public final class VoiceCueKeys {
    /**
     * Action cues. Their names match the strings ReimaginedPreviewPoolCatalog passes to
     * addActions, but the catalog does not reference these constants, so renaming one here leaves
     * the preview pool unchanged.
     */
    public static final VoiceCueKey TARGET_ACQUIRED = VoiceCueKey.single("target_acquired");
    public static final VoiceCueKey MELEE_HIT = VoiceCueKey.single("melee_hit");
    public static final VoiceCueKey RANGED_SHOT = VoiceCueKey.single("ranged_shot");
    public static final VoiceCueKey FISH_CAUGHT = VoiceCueKey.single("fish_caught");
    public static final VoiceCueKey HARVEST = VoiceCueKey.single("harvest");
    public static final VoiceCueKey PLANT = VoiceCueKey.single("plant");
    public static final VoiceCueKey SHEAR = VoiceCueKey.single("shear");
    public static final VoiceCueKey MILK = VoiceCueKey.single("milk");
    public static final VoiceCueKey FEED = VoiceCueKey.single("feed");
    public static final VoiceCueKey FEED_OWNER = VoiceCueKey.single("feed_owner");
    public static final VoiceCueKey PLACE = VoiceCueKey.single("place");
    public static final VoiceCueKey EXTINGUISH = VoiceCueKey.single("extinguish");
    /**
     * State cues; VoicePoolKey.state turns each into a states/<name> pool, e.g. HURT_FIRE into
     * states/hurt_fire.
     */
    public static final VoiceCueKey TAMED = VoiceCueKey.single("tamed");
    public static final VoiceCueKey HURT = VoiceCueKey.single("hurt");
    public static final VoiceCueKey HURT_FIRE = VoiceCueKey.single("hurt_fire");
    public static final VoiceCueKey HURT_PLAYER = VoiceCueKey.single("hurt_player");
    public static final VoiceCueKey DEATH = VoiceCueKey.single("death");
    public static final VoiceCueKey ITEM_PICKUP = VoiceCueKey.single("item_pickup");
    public static final VoiceCueKey SELF_EAT = VoiceCueKey.single("self_eat");
    /**
     * Weather contexts; path() on RAIN gives weather/rain, and VoicePoolKey.idleContext turns it
     * into idle/context/weather/rain.
     */
    public static final VoiceCueKey RAIN = VoiceCueKey.path("weather", "rain");
    public static final VoiceCueKey SNOW = VoiceCueKey.path("weather", "snow");
    public static final VoiceCueKey COLD = VoiceCueKey.path("weather", "cold");
    public static final VoiceCueKey HOT = VoiceCueKey.path("weather", "hot");
    /**
     * Time-of-day contexts, built the same way as weather, e.g. NIGHT gives time/night.
     */
    public static final VoiceCueKey MORNING = VoiceCueKey.path("time", "morning");
    public static final VoiceCueKey NIGHT = VoiceCueKey.path("time", "night");

    /**
     * Private constructor prevents instances; the class only holds constants.
     */
    private VoiceCueKeys() {
    }
}
