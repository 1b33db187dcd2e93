// Stand-in for Minecraft's SoundManager: keeps the instances played, in order; an instance is
// active from play until it is stopped. No audio device is opened.
package net.minecraft.client.sounds;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.client.resources.sounds.SoundInstance;

public final class SoundManager {
    private final List<SoundInstance> played = new ArrayList<>();
    private final Set<SoundInstance> active = new HashSet<>();

    public void play(SoundInstance sound) {
        played.add(sound);
        active.add(sound);
    }

    public void stop(SoundInstance sound) {
        active.remove(sound);
    }

    public boolean isActive(SoundInstance sound) {
        return active.contains(sound);
    }

    /** For the host: every instance played so far, oldest first. */
    public List<SoundInstance> played() {
        return List.copyOf(played);
    }

    /** For the host: ends every playing sound, as if each had finished. */
    public void stopAll() {
        active.clear();
    }
}
