// Stand-in for Touhou Little Maid's MaidAfterEatEvent. Posted after a maid has eaten.
package com.github.tartaricacid.touhoulittlemaid.api.event;

import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;

public final class MaidAfterEatEvent extends MaidEvent {
    public MaidAfterEatEvent(EntityMaid maid) {
        super(maid);
    }
}
