// Stand-in for Minecraft's Holder: holds one registry value directly.
package net.minecraft.core;

public record Holder<T>(T value) {
}
