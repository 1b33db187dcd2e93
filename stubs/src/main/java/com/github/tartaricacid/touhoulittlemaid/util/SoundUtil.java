// Stand-in for Touhou Little Maid's SoundUtil: which precipitation a biome has at a position.
package com.github.tartaricacid.touhoulittlemaid.util;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.biome.Biome;

public final class SoundUtil {
    private SoundUtil() {
    }

    public static boolean isRainBiome(Biome biome, BlockPos pos) {
        return biome.hasPrecipitation() && !biome.coldEnoughToSnow(pos);
    }

    public static boolean isSnowyBiome(Biome biome, BlockPos pos) {
        return biome.hasPrecipitation() && biome.coldEnoughToSnow(pos);
    }
}
