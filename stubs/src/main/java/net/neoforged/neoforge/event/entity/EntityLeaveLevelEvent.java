// Stand-in for NeoForge's EntityLeaveLevelEvent: posted on the game bus when an entity leaves its level.
package net.neoforged.neoforge.event.entity;

import net.minecraft.world.entity.Entity;
import net.neoforged.bus.api.Event;

public final class EntityLeaveLevelEvent extends Event {
    private final Entity entity;

    public EntityLeaveLevelEvent(Entity entity) {
        this.entity = entity;
    }

    public Entity getEntity() {
        return entity;
    }
}
