// Stand-in for NeoForge's PacketDistributor: one client joined to one integrated server. Each
// payload is encoded with its registered codec, decoded back as a wire would, and handed to the
// other side's handler. The host says which ServerPlayer the client plays as.
package net.neoforged.neoforge.network;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

public final class PacketDistributor {
    private static final Map<CustomPacketPayload.Type<?>, Registration<?>> TO_SERVER = new HashMap<>();
    private static final Map<CustomPacketPayload.Type<?>, Registration<?>> TO_CLIENT = new HashMap<>();
    private static ServerPlayer clientPlayer;

    private PacketDistributor() {
    }

    public static void sendToServer(CustomPacketPayload payload, CustomPacketPayload... payloads) {
        if (clientPlayer == null) {
            throw new IllegalStateException("The client is not connected");
        }
        deliver(TO_SERVER, clientPlayer, payload, payloads);
    }

    /** Reaches the client when it plays as that entity or in the entity's level. */
    public static void sendToPlayersTrackingEntityAndSelf(Entity entity, CustomPacketPayload payload,
                                                          CustomPacketPayload... payloads) {
        if (clientPlayer == null || (entity != clientPlayer && entity.level() != clientPlayer.level())) {
            return;
        }
        deliver(TO_CLIENT, null, payload, payloads);
    }

    /** For the host: the client joins the server as this player, or leaves it when null. */
    public static void connect(ServerPlayer player) {
        clientPlayer = player;
    }

    /** For the stand-in's PayloadRegistrar. */
    public static <T extends CustomPacketPayload> void register(boolean toServer, CustomPacketPayload.Type<T> type,
                                                                StreamCodec<? super RegistryFriendlyByteBuf, T> codec,
                                                                IPayloadHandler<T> handler) {
        (toServer ? TO_SERVER : TO_CLIENT).put(type, new Registration<>(codec, handler));
    }

    private static void deliver(Map<CustomPacketPayload.Type<?>, Registration<?>> side, Player sender,
                                CustomPacketPayload first, CustomPacketPayload... rest) {
        deliver(side, sender, first);
        for (CustomPacketPayload payload : rest) {
            deliver(side, sender, payload);
        }
    }

    private static void deliver(Map<CustomPacketPayload.Type<?>, Registration<?>> side, Player sender,
                                CustomPacketPayload payload) {
        Registration<?> registration = side.get(payload.type());
        if (registration == null) {
            throw new IllegalStateException("No handler registered for payload " + payload.type().id());
        }
        registration.transmit(payload, new IPayloadContext() {
            @Override
            public Player player() {
                return sender;
            }

            @Override
            public void enqueueWork(Runnable work) {
                work.run();
            }
        });
    }

    private record Registration<T extends CustomPacketPayload>(
            StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
        @SuppressWarnings("unchecked")
        void transmit(CustomPacketPayload payload, IPayloadContext context) {
            RegistryFriendlyByteBuf wire = new RegistryFriendlyByteBuf();
            codec.encode(wire, (T) payload);
            handler.handle(codec.decode(wire), context);
        }
    }
}
