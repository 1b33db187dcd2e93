// Stand-in for Minecraft's DamageTypeTags: the damage tags the mod names.
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageType;

public final class DamageTypeTags {
    public static final TagKey<DamageType> IS_FIRE =
            new TagKey<>(ResourceLocation.fromNamespaceAndPath("minecraft", "is_fire"));

    private DamageTypeTags() {
    }
}
