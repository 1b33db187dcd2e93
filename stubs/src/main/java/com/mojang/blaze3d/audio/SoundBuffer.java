// Stand-in for Mojang's SoundBuffer: decoded PCM samples and their format, ready for playback.
package com.mojang.blaze3d.audio;

import java.nio.ByteBuffer;

import javax.sound.sampled.AudioFormat;

public final class SoundBuffer {
    private final ByteBuffer data;
    private final AudioFormat format;

    public SoundBuffer(ByteBuffer data, AudioFormat format) {
        this.data = data;
        this.format = format;
    }

    /** For the host: the samples. */
    public ByteBuffer data() {
        return data;
    }

    /** For the host: the samples' format. */
    public AudioFormat format() {
        return format;
    }
}
