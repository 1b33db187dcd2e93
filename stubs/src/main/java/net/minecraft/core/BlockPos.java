// Stand-in for Minecraft's BlockPos: a block's whole-number coordinates.
package net.minecraft.core;

public record BlockPos(int x, int y, int z) {
}
