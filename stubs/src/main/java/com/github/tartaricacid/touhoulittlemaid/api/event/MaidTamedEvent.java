// Stand-in for Touhou Little Maid's MaidTamedEvent. Posted when a maid is tamed.
package com.github.tartaricacid.touhoulittlemaid.api.event;

import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;

public final class MaidTamedEvent extends MaidEvent {
    public MaidTamedEvent(EntityMaid maid) {
        super(maid);
    }
}
