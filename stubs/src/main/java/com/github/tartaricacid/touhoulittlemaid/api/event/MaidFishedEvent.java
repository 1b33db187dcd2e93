// Stand-in for Touhou Little Maid's MaidFishedEvent. Posted when a maid's fishing hook lands a catch.
package com.github.tartaricacid.touhoulittlemaid.api.event;

import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;

public final class MaidFishedEvent extends MaidEvent {
    public MaidFishedEvent(EntityMaid maid) {
        super(maid);
    }
}
