// Stand-in for Touhou Little Maid's maid events: a game-bus event about one maid.
package com.github.tartaricacid.touhoulittlemaid.api.event;

import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;

import net.neoforged.bus.api.Event;

public abstract class MaidEvent extends Event {
    private final EntityMaid maid;

    protected MaidEvent(EntityMaid maid) {
        this.maid = maid;
    }

    public EntityMaid getMaid() {
        return maid;
    }
}
