// Stand-in for Touhou Little Maid's EntityMaid: a maid with an owner, a target, a task and a
// selected sound pack, each set by the host.
package com.github.tartaricacid.touhoulittlemaid.entity.passive;

import com.github.tartaricacid.touhoulittlemaid.api.task.IMaidTask;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public final class EntityMaid extends LivingEntity {
    private LivingEntity owner;
    private LivingEntity target;
    private IMaidTask task;
    private String soundPackId = "";

    public EntityMaid(Level level) {
        super(level);
    }

    public LivingEntity getOwner() {
        return owner;
    }

    public void setOwner(LivingEntity owner) {
        this.owner = owner;
    }

    public LivingEntity getTarget() {
        return target;
    }

    public void setTarget(LivingEntity target) {
        this.target = target;
    }

    public IMaidTask getTask() {
        return task;
    }

    public void setTask(IMaidTask task) {
        this.task = task;
    }

    public String getSoundPackId() {
        return soundPackId;
    }

    public void setSoundPackId(String soundPackId) {
        this.soundPackId = soundPackId;
    }
}
