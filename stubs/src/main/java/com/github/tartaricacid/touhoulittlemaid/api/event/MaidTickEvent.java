// Stand-in for Touhou Little Maid's MaidTickEvent. Posted each time a maid ticks.
package com.github.tartaricacid.touhoulittlemaid.api.event;

import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;

public final class MaidTickEvent extends MaidEvent {
    public MaidTickEvent(EntityMaid maid) {
        super(maid);
    }
}
