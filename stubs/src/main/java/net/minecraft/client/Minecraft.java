// Stand-in for Minecraft's client: the current client level and the sound manager.
package net.minecraft.client;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.sounds.SoundManager;

public final class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public ClientLevel level;
    private final SoundManager soundManager = new SoundManager();

    private Minecraft() {
    }

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    public SoundManager getSoundManager() {
        return soundManager;
    }
}
