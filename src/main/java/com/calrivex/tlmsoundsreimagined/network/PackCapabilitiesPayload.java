/*
 * Carries a list of pack id strings from client to server, where VoiceNetworking stores them as a
 * set in ServerPackCapabilities. The codec writes the list as a length-prefixed run of UTF-8
 * strings and decodes it into an ArrayList, which the constructor then copies.
 */
package com.calrivex.tlmsoundsreimagined.network;

import com.calrivex.tlmsoundsreimagined.TlmSoundsReimagined;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record PackCapabilitiesPayload(List<String> packIds) implements CustomPacketPayload {
    public static final Type<PackCapabilitiesPayload> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath(TlmSoundsReimagined.MOD_ID, "pack_capabilities"));
    public static final StreamCodec<RegistryFriendlyByteBuf, PackCapabilitiesPayload> STREAM_CODEC =
            StreamCodec.composite(ByteBufCodecs.collection(ArrayList::new, ByteBufCodecs.STRING_UTF8),
                    PackCapabilitiesPayload::packIds, PackCapabilitiesPayload::new);

    public PackCapabilitiesPayload(List<String> packIds) {
        // List.copyOf throws on a null list or null element, and the copy keeps later changes by
        // the caller out of the payload.
        this.packIds = List.copyOf(packIds);
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
