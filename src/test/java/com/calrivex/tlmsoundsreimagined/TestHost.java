package com.calrivex.tlmsoundsreimagined;

import com.calrivex.tlmsoundsreimagined.client.ClientPackCapabilitySender;
import com.calrivex.tlmsoundsreimagined.client.ClientPackCatalogLifecycle;
import com.calrivex.tlmsoundsreimagined.client.ClientReimaginedPackCatalogRefresher;
import com.calrivex.tlmsoundsreimagined.client.ClientVoicePoolCatalog;
import com.calrivex.tlmsoundsreimagined.client.ReimaginedMaidSoundInstance;
import com.calrivex.tlmsoundsreimagined.integration.tlm.TlmVoiceEventBridge;
import com.calrivex.tlmsoundsreimagined.network.VoiceNetworking;
import com.github.tartaricacid.touhoulittlemaid.client.resource.CustomPackLoader;
import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;

/**
 * Does the host's part once for every test: boots the mod on a mod bus, registers its subscribers
 * on the bus each annotation names, registers the payloads, and joins one client to one server.
 */
final class TestHost {
    static final String VALID = "{\"format\": \"R\", \"format_version\": 1}";
    static final IEventBus MOD_BUS = BusBuilder.builder().build();
    static final ServerLevel SERVER_LEVEL = new ServerLevel();
    static final Minecraft CLIENT = Minecraft.getInstance();
    private static int heardFrom;

    static {
        new TlmSoundsReimagined(MOD_BUS);
        for (Class<?> subscriber : List.of(ClientPackCapabilitySender.class, ClientPackCatalogLifecycle.class,
                VoiceNetworking.class, TlmVoiceEventBridge.class)) {
            boolean modBus = subscriber.getAnnotation(EventBusSubscriber.class).bus() == EventBusSubscriber.Bus.MOD;
            (modBus ? MOD_BUS : NeoForge.EVENT_BUS).register(subscriber);
        }
        MOD_BUS.post(new RegisterPayloadHandlersEvent());
        CLIENT.level = new ClientLevel();
        SERVER_LEVEL.setGameTime(1000);
    }

    private TestHost() {
    }

    /** A folder pack with the given descriptor and one real clip in each pool. */
    static Path folderPack(Path packs, String id, String descriptor, String... pools) throws IOException {
        Path pack = Files.createDirectories(packs.resolve(id));
        Files.writeString(pack.resolve("maid_sound.json"), descriptor);
        for (String pool : pools) {
            Files.copy(Path.of("src/test/resources/clips/a.ogg"),
                    Files.createDirectories(pack.resolve("sounds/maid/" + pool)).resolve("a.ogg"));
        }
        return pack;
    }

    static void zipPack(Path packs, String id, String descriptor) throws IOException {
        try (var zip = new ZipOutputStream(Files.newOutputStream(packs.resolve(id + ".zip")))) {
            zip.putNextEntry(new ZipEntry("maid_sound.json"));
            zip.write(descriptor.getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Points TLM at the pack folder and loads it on the client. */
    static void loadPacks(Path packs) {
        CustomPackLoader.PACK_FOLDER = packs;
        new ClientReimaginedPackCatalogRefresher().refresh(packs);
    }

    /** A new player that the client joins as; it reports the client's packs when reported is true. */
    static ServerPlayer player(boolean reported) {
        ServerPlayer player = new ServerPlayer(SERVER_LEVEL);
        SERVER_LEVEL.addFreshEntity(player);
        PacketDistributor.connect(player);
        if (reported) {
            NeoForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingIn());
        }
        return player;
    }

    static EntityMaid maid(LivingEntity owner, String packId, String job) {
        EntityMaid maid = new EntityMaid(SERVER_LEVEL);
        maid.setOwner(owner);
        maid.setSoundPackId(packId);
        if (job != null) {
            maid.setTask(() -> ResourceLocation.fromNamespaceAndPath("touhou_little_maid", job));
        }
        SERVER_LEVEL.addFreshEntity(maid);
        CLIENT.level.addFreshEntity(maid);
        return maid;
    }

    /** Loads a pack "voice" holding every pool the server cues of a farm maid reach. */
    static void loadVoicePack(Path packs) throws IOException {
        folderPack(packs, "voice", VALID, "ai/jobs/farm/target_acquired", "ai/jobs/farm/melee_hit",
                "ai/jobs/farm/ranged_shot", "ai/jobs/farm/fish_caught", "ai/jobs/farm/harvest", "states/tamed",
                "states/item_pickup", "states/self_eat", "states/hurt", "states/hurt_fire", "states/hurt_player",
                "states/death", "idle/jobs/farm", "idle/normal", "idle/context/weather/rain",
                "idle/context/time/night", "idle/context/time/morning");
        loadPacks(packs);
    }

    /** The pools the client played while the step ran, each voice before it ended. */
    static List<String> hear(Runnable step) {
        silence();
        step.run();
        return heard();
    }

    /** Ends every playing voice and starts a new listening window. */
    static void silence() {
        CLIENT.getSoundManager().stopAll();
        heardFrom = CLIENT.getSoundManager().played().size();
    }

    /** The pool of each voice the client played since the last silence(). */
    static List<String> heard() {
        var played = CLIENT.getSoundManager().played();
        return played.subList(heardFrom, played.size()).stream().map(sound -> {
            var instance = (ReimaginedMaidSoundInstance) sound;
            return ClientVoicePoolCatalog.pools(instance.packId()).entrySet().stream()
                    .filter(pool -> pool.getValue().stream()
                            .anyMatch(clip -> clip.byteBuffer() == instance.getSoundBuffer().data()))
                    .map(pool -> pool.getKey().path())
                    .findFirst().orElse("?");
        }).toList();
    }
}
