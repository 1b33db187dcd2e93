/*
 * Plays a voice trigger from the server. It finds the maid in the client world and resolves
 * fallback pool keys for the job and request. It takes the first non-empty pool from the maid's
 * sound pack, asks the shared slot scheduler whether the voice may start, and plays one clip
 * picked at random. Each started clip is reported back to the scheduler, so later triggers for
 * that maid can be refused or can cut it off.
 */
package com.calrivex.tlmsoundsreimagined.client;

import com.github.tartaricacid.touhoulittlemaid.client.sound.data.SoundData;
import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;
import com.github.tartaricacid.touhoulittlemaid.init.InitSounds;
import com.mojang.blaze3d.audio.SoundBuffer;
import com.calrivex.tlmsoundsreimagined.application.VoicePoolFallbackResolver;
import com.calrivex.tlmsoundsreimagined.domain.JobKey;
import com.calrivex.tlmsoundsreimagined.domain.VoiceRequest;
import com.calrivex.tlmsoundsreimagined.network.VoiceTriggerPayload;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.util.RandomSource;

public final class ClientVoicePlaybackService {
  private static final RandomSource RANDOM = RandomSource.create();
  private static final ClientVoiceSlotScheduler VOICE_SLOTS = new ClientVoiceSlotScheduler();

  private ClientVoicePlaybackService() {
  }

  public static void play(VoiceTriggerPayload payload) {
    Minecraft minecraft = Minecraft.getInstance();
    // Triggers that arrive with no loaded world, or whose entity id is not a maid, are dropped
    // silently.
    if (minecraft.level == null || !(minecraft.level.getEntity(payload.maidEntityId()) instanceof EntityMaid maid)) {
      return;
    }
    VoiceRequest request = payload.request();
    var candidates = new VoicePoolFallbackResolver().candidates(new JobKey(payload.jobKey()), request);
    // With no matching pool the result is null, and the voice is skipped before the scheduler is
    // asked, so a missing pool never stops a playing idle voice.
    List<SoundData> clips = ClientVoicePoolCatalog.find(maid, candidates).orElse(null);
    if (clips == null || !VOICE_SLOTS.allow(maid.getId(), request.kind(), minecraft.getSoundManager())) {
      return;
    }

    // clips is never empty here because find returns only non-empty pools; with three clips
    // nextInt gives 0, 1 or 2.
    SoundData clip = clips.get(RANDOM.nextInt(clips.size()));
    var instance = new ReimaginedMaidSoundInstance(
        InitSounds.MAID_IDLE.get(),
        maid,
        new SoundBuffer(clip.byteBuffer(), clip.audioFormat()));
    minecraft.getSoundManager().play(instance);
    // Recorded after play so the next trigger for this maid can check whether this instance is
    // still active.
    VOICE_SLOTS.remember(maid.getId(), request.kind(), instance);
  }
}
