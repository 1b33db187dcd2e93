// Stand-in for Touhou Little Maid's MaidSoundInstance: a sound played by a maid from a pack.
package com.github.tartaricacid.touhoulittlemaid.client.sound.data;

import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;

import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.sounds.SoundEvent;

public class MaidSoundInstance implements SoundInstance {
    private final String packId;
    private final EntityMaid maid;

    public MaidSoundInstance(SoundEvent event, String packId, EntityMaid maid) {
        this.packId = packId;
        this.maid = maid;
    }

    /** For the host. */
    public String packId() {
        return packId;
    }

    /** For the host. */
    public EntityMaid maid() {
        return maid;
    }
}
