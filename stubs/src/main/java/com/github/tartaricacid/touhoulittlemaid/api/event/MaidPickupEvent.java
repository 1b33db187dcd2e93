// Stand-in for Touhou Little Maid's MaidPickupEvent: a maid picking something up.
package com.github.tartaricacid.touhoulittlemaid.api.event;

import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;

public abstract class MaidPickupEvent extends MaidEvent {
    protected MaidPickupEvent(EntityMaid maid) {
        super(maid);
    }

    /** Posted after a maid has picked up an item. */
    public static final class ItemResultPost extends MaidPickupEvent {
        public ItemResultPost(EntityMaid maid) {
            super(maid);
        }
    }
}
