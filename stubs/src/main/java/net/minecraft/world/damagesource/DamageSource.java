// Stand-in for Minecraft's DamageSource: the damage tags it is in and the entity that caused it.
package net.minecraft.world.damagesource;

import java.util.Set;

import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;

public record DamageSource(Set<TagKey<DamageType>> tags, Entity causingEntity) {
    public boolean is(TagKey<DamageType> tag) {
        return tags.contains(tag);
    }

    public Entity getEntity() {
        return causingEntity;
    }
}
