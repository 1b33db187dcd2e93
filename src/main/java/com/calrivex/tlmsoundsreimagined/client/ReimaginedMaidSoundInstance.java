/*
 * A maid sound instance tied to the maid and its sound pack id, which carries the buffer built
 * from a clip this mod decoded and returns it from getSoundBuffer.
 */
package com.calrivex.tlmsoundsreimagined.client;

import com.github.tartaricacid.touhoulittlemaid.client.sound.data.MaidSoundInstance;
import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;
import com.mojang.blaze3d.audio.SoundBuffer;

import net.minecraft.sounds.SoundEvent;

public final class ReimaginedMaidSoundInstance extends MaidSoundInstance {
  private final SoundBuffer buffer;

  public ReimaginedMaidSoundInstance(SoundEvent event, EntityMaid maid, SoundBuffer buffer) {
    super(event, maid.getSoundPackId(), maid);
    this.buffer = buffer;
  }

  public SoundBuffer getSoundBuffer() {
    return buffer;
  }
}
