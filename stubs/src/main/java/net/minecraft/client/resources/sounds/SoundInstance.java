// Stand-in for Minecraft's SoundInstance: a sound that the sound manager plays.
package net.minecraft.client.resources.sounds;

public interface SoundInstance {
}
