// Stand-in for Touhou Little Maid's SoundCache: a pack's info and its clips by sound event id.
package com.github.tartaricacid.touhoulittlemaid.client.sound.data;

import com.github.tartaricacid.touhoulittlemaid.client.sound.pojo.SoundPackInfo;

import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public record SoundCache(SoundPackInfo info, Map<ResourceLocation, List<SoundData>> buffers) {
}
