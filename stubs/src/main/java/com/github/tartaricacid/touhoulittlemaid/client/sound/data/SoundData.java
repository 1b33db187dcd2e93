// Stand-in for Touhou Little Maid's SoundData: one decoded clip and its format.
package com.github.tartaricacid.touhoulittlemaid.client.sound.data;

import java.nio.ByteBuffer;

import javax.sound.sampled.AudioFormat;

public record SoundData(ByteBuffer byteBuffer, AudioFormat audioFormat) {
}
