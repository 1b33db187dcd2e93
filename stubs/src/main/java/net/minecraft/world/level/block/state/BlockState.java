// Stand-in for Minecraft's BlockState: a type in mixin signatures only.
package net.minecraft.world.level.block.state;

public final class BlockState {
}
