// Stand-in for Touhou Little Maid's OggReader: decodes an Ogg Vorbis file to 16-bit PCM with
// LWJGL's stb_vorbis.
package com.github.tartaricacid.touhoulittlemaid.client.sound;

import com.github.tartaricacid.touhoulittlemaid.client.sound.data.SoundData;
import com.mojang.logging.LogUtils;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;
import java.nio.ShortBuffer;
import java.util.List;

import javax.sound.sampled.AudioFormat;

import org.apache.logging.log4j.Marker;
import org.lwjgl.stb.STBVorbis;
import org.lwjgl.system.MemoryStack;
import org.lwjgl.system.MemoryUtil;
import org.slf4j.Logger;

public final class OggReader {
    private static final Logger LOGGER = LogUtils.getLogger();

    private OggReader() {
    }

    /** Adds one SoundData for a file that decodes; a file that does not decode adds nothing and logs a warning. */
    public static void readSoundDataFromFile(File file, List<SoundData> output, Marker marker) {
        try (MemoryStack stack = MemoryStack.stackPush()) {
            IntBuffer channels = stack.mallocInt(1);
            IntBuffer sampleRate = stack.mallocInt(1);
            ShortBuffer samples = STBVorbis.stb_vorbis_decode_filename(file.getAbsolutePath(), channels, sampleRate);
            if (samples == null) {
                LOGGER.warn("[{}] Could not decode sound file {}", marker.getName(), file);
                return;
            }
            ByteBuffer pcm = ByteBuffer.allocateDirect(samples.remaining() * Short.BYTES).order(ByteOrder.LITTLE_ENDIAN);
            pcm.asShortBuffer().put(samples);
            MemoryUtil.memFree(samples);
            output.add(new SoundData(pcm, new AudioFormat(sampleRate.get(0), 16, channels.get(0), true, false)));
        }
    }
}
