/*
 * Describes one voice cue for a maid, sent from server to client as the maid's entity id, a job
 * key, the request kind and a slash-separated cue path. forRequest flattens a VoiceRequest into
 * this form, and request() rebuilds one on the receiving side. The compact constructor runs both
 * when a payload is built and when one is decoded, so both sides keep the same rule: only IDLE has
 * a blank cue path.
 */
package com.calrivex.tlmsoundsreimagined.network;

import com.calrivex.tlmsoundsreimagined.TlmSoundsReimagined;
import com.calrivex.tlmsoundsreimagined.domain.VoiceCueKey;
import com.calrivex.tlmsoundsreimagined.domain.VoiceRequest;
import com.calrivex.tlmsoundsreimagined.domain.VoiceRequestKind;

import java.util.List;
import java.util.Optional;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record VoiceTriggerPayload(
        int maidEntityId,
        String jobKey,
        VoiceRequestKind kind,
        String cuePath
) implements CustomPacketPayload {
    public static final Type<VoiceTriggerPayload> TYPE =
            new Type<>(ResourceLocation.fromNamespaceAndPath(TlmSoundsReimagined.MOD_ID, "voice_trigger"));

    /**
     * The entity id is written as a VarInt and the kind as its enum name, so an unknown name makes
     * valueOf throw IllegalArgumentException on decode.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, VoiceTriggerPayload> STREAM_CODEC =
            StreamCodec.composite(
                    ByteBufCodecs.VAR_INT,
                    VoiceTriggerPayload::maidEntityId,
                    ByteBufCodecs.STRING_UTF8,
                    VoiceTriggerPayload::jobKey,
                    ByteBufCodecs.STRING_UTF8,
                    payload -> payload.kind().name(),
                    ByteBufCodecs.STRING_UTF8,
                    VoiceTriggerPayload::cuePath,
                    (entityId, jobKey, kind, cuePath) -> new VoiceTriggerPayload(entityId, jobKey,
                            VoiceRequestKind.valueOf(kind), cuePath)
            );

    public VoiceTriggerPayload {
        if (jobKey == null || jobKey.isBlank() || cuePath == null) {
            throw new IllegalArgumentException("Voice payload keys must be present");
        }
        // == binds tighter than !=, so this compares (kind is IDLE) with (cue is blank): IDLE with
        // "" passes, IDLE with "a/b" fails, and any other kind with "" fails.
        if (kind == VoiceRequestKind.IDLE != cuePath.isBlank()) {
            throw new IllegalArgumentException("Idle payloads have no cue; all other payloads require one");
        }
    }

    public static VoiceTriggerPayload forRequest(int maidEntityId, String jobKey, VoiceRequest request) {
        return new VoiceTriggerPayload(maidEntityId, jobKey, request.kind(),
                request.cue().map(VoiceCueKey::path).orElse(""));
    }

    public VoiceRequest request() {
        // A blank path means no cue, as the constructor allows only for IDLE; otherwise
        // "combat/hurt" splits into the segments combat and hurt.
        Optional<VoiceCueKey> decodedCue = cuePath.isBlank()
                ? Optional.empty()
                : Optional.of(new VoiceCueKey(List.of(cuePath.split("/"))));
        return new VoiceRequest(kind, decodedCue);
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
