// Stand-in for Minecraft's TagKey: a tag known by its location.
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;

public record TagKey<T>(ResourceLocation location) {
}
