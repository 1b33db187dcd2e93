// Stand-in for Minecraft's PositionTracker: a type in mixin signatures only.
package net.minecraft.world.entity.ai.behavior;

public interface PositionTracker {
}
