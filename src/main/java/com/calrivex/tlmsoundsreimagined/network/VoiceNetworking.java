/*
 * Registers the mod's two custom payloads under network version "1". Pack lists go from client to
 * server and are stored per player, and voice triggers go from server to client and are played
 * there. Both handlers pass their work to enqueueWork, which runs it on the main thread instead of
 * the network thread.
 */
package com.calrivex.tlmsoundsreimagined.network;

import com.calrivex.tlmsoundsreimagined.TlmSoundsReimagined;
import com.calrivex.tlmsoundsreimagined.client.ClientVoicePlaybackService;

import java.util.HashSet;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

@EventBusSubscriber(modid = TlmSoundsReimagined.MOD_ID, bus = EventBusSubscriber.Bus.MOD)
public final class VoiceNetworking {
    private VoiceNetworking() {
    }

    @SubscribeEvent
    public static void register(RegisterPayloadHandlersEvent event) {
        PayloadRegistrar registrar = event.registrar("1");
        registrar.playToServer(PackCapabilitiesPayload.TYPE, PackCapabilitiesPayload.STREAM_CODEC,
                (PackCapabilitiesPayload payload, IPayloadContext context) -> context.enqueueWork(() -> {
                    // If the context's player is not a ServerPlayer, the payload is dropped and
                    // nothing is stored.
                    if (context.player() instanceof ServerPlayer player) {
                        // Duplicate ids collapse in the set, and each packet replaces the earlier
                        // set rather than merging with it.
                        ServerPackCapabilities.replace(player, new HashSet<>(payload.packIds()));
                    }
                }));
        registrar.playToClient(VoiceTriggerPayload.TYPE, VoiceTriggerPayload.STREAM_CODEC,
                (VoiceTriggerPayload payload, IPayloadContext context) ->
                        context.enqueueWork(() -> ClientVoicePlaybackService.play(payload)));
    }
}
