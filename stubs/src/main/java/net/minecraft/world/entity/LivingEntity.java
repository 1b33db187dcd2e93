// Stand-in for Minecraft's LivingEntity: an entity that can sleep.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {
    private boolean sleeping;

    protected LivingEntity(Level level) {
        super(level);
    }

    public boolean isSleeping() {
        return sleeping;
    }

    public void setSleeping(boolean sleeping) {
        this.sleeping = sleeping;
    }
}
