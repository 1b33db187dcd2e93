// Stand-in for Touhou Little Maid's MaidHurtTarget: a maid's melee attack on its target.
package com.github.tartaricacid.touhoulittlemaid.api.event;

import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;

public abstract class MaidHurtTarget extends MaidEvent {
    protected MaidHurtTarget(EntityMaid maid) {
        super(maid);
    }

    /** Posted after the attack, saying whether it hurt the target. */
    public static final class Post extends MaidHurtTarget {
        private final boolean hurt;

        public Post(EntityMaid maid, boolean hurt) {
            super(maid);
            this.hurt = hurt;
        }

        public boolean isHurt() {
            return hurt;
        }
    }
}
