// Stand-in for Minecraft's DamageType: a type that damage tags point at.
package net.minecraft.world.damagesource;

public final class DamageType {
}
