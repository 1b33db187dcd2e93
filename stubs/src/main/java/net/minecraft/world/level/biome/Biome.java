// Stand-in for Minecraft's Biome: a base temperature and whether it has precipitation.
package net.minecraft.world.level.biome;

import net.minecraft.core.BlockPos;

public record Biome(float baseTemperature, boolean hasPrecipitation) {
    public float getBaseTemperature() {
        return baseTemperature;
    }

    /** Below 0.15 precipitation falls as snow; the position does not change the temperature here. */
    public boolean coldEnoughToSnow(BlockPos pos) {
        return baseTemperature < 0.15F;
    }
}
