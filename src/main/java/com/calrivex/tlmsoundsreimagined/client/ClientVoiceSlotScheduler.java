/*
 * Tracks at most one voice per maid entity id and decides whether a new voice may start. Anything
 * may play once the previous voice has stopped, and an idle-like voice never interrupts. A
 * non-idle voice stops a playing idle-like one, but never another non-idle one.
 */
package com.calrivex.tlmsoundsreimagined.client;

import com.calrivex.tlmsoundsreimagined.domain.VoiceRequestKind;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.sounds.SoundManager;

public final class ClientVoiceSlotScheduler {
  private final Map<Integer, ActiveVoice> activeVoices = new HashMap<>();

  public boolean allow(int maidEntityId, VoiceRequestKind incoming, SoundManager sounds) {
    ActiveVoice active = activeVoices.get(maidEntityId);
    // Finished voices are removed lazily here, on the next request for that maid.
    if (active == null || !sounds.isActive(active.instance())) {
      activeVoices.remove(maidEntityId);
      return true;
    }
    if (incoming.isIdleLike()) {
      return false;
    }
    // A non-idle voice interrupts a playing idle-like one.
    if (active.kind().isIdleLike()) {
      sounds.stop(active.instance());
      activeVoices.remove(maidEntityId);
      return true;
    }
    // Both voices are non-idle, for example an attack voice arriving while another attack voice
    // plays, so the new one is refused and the current one keeps playing.
    return false;
  }

  public void remember(
      int maidEntityId,
      VoiceRequestKind kind,
      ReimaginedMaidSoundInstance instance
  ) {
    activeVoices.put(maidEntityId, new ActiveVoice(kind, instance));
  }

  private record ActiveVoice(VoiceRequestKind kind, ReimaginedMaidSoundInstance instance) {
  }
}
