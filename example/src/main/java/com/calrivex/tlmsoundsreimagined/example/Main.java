/*
 * Starts the mod on a fresh mod bus and then drives one scripted maid session, printing what the
 * client played after each scene. main sets the game folder and TLM's pack folder, constructs the
 * mod, registers its annotated subscribers, and posts the registry, payload and client setup
 * events in that order. It then reloads TLM's packs and runs the mod's reload handler. If any pack
 * reached TLM's sound cache, it joins an owner and a farm maid and hands each scene to step. step
 * moves the shared server clock forward and reports only the sounds played since the step began.
 */
package com.calrivex.tlmsoundsreimagined.example;

import com.calrivex.tlmsoundsreimagined.TlmSoundsReimagined;
import com.calrivex.tlmsoundsreimagined.client.ReimaginedMaidSoundInstance;
import com.calrivex.tlmsoundsreimagined.domain.VoiceCueKeys;
import com.calrivex.tlmsoundsreimagined.integration.tlm.TlmVoiceEventBridge;
import com.calrivex.tlmsoundsreimagined.mixin.CustomPackLoaderMixin;
import com.github.tartaricacid.touhoulittlemaid.api.event.MaidTickEvent;
import com.github.tartaricacid.touhoulittlemaid.client.resource.CustomPackLoader;
import com.github.tartaricacid.touhoulittlemaid.client.sound.CustomSoundLoader;
import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;

import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Does the host's part: boots the mod in the stand-in host as the game would, then plays a short
 * session and prints what the client played after each step.
 */
public final class Main {
    private static final Minecraft CLIENT = Minecraft.getInstance();
    private static final ServerLevel SERVER_LEVEL = new ServerLevel();

    private Main() {
    }

    public static void main(String[] args) throws Exception {
        // The first argument names the game folder; with no argument a relative "run" folder under
        // the working directory is used.
        Path game = Path.of(args.length > 0 ? args[0] : "run");
        FMLPaths.GAMEDIR.set(game);
        // TLM's pack folder must exist before reloadPacks and the reload handler scan it, so it is
        // created with its parents and assigned here.
        CustomPackLoader.PACK_FOLDER = Files.createDirectories(FMLPaths.GAMEDIR.get().resolve("tlm_custom_pack"));
        System.out.println("Game folder: " + FMLPaths.GAMEDIR.get());

        IEventBus modBus = BusBuilder.builder().build();
        // Constructing the mod adds its registrations to modBus; the RegisterEvent posted below
        // returns them, and ModRegistrationTest expects 63 entries.
        new TlmSoundsReimagined(modBus);
        // Subscribers go on their buses before the lifecycle events below are posted, since a
        // handler registered later would miss those events.
        registerSubscribers(modBus);
        System.out.println("Registered sound events: " + modBus.post(new RegisterEvent()).entries().size());
        modBus.post(new RegisterPayloadHandlersEvent());
        // Client setup installs the pack template under mods/tlm_sounds_reimagined and refreshes
        // the pack catalog, as PackagedResourcesTest checks; the next line only prints that path.
        modBus.post(new FMLClientSetupEvent());
        System.out.println("Template: " + FMLPaths.GAMEDIR.get().resolve("mods/tlm_sounds_reimagined"));

        // reloadPacks runs first, so the handler invoked below adds its packs after TLM's own
        // reload.
        CustomPackLoader.reloadPacks();
        // Mixin does not run here: this is the handler it would append to reloadPacks.
        var hook = CustomPackLoaderMixin.class.getDeclaredMethod(
                "tlmSoundsReimagined$registerFlatReimaginedPacks", CallbackInfo.class);
        // The handler is private to the mixin class, so access checks are lifted before invoke;
        // the null receiver suits a static method.
        hook.setAccessible(true);
        hook.invoke(null, new CallbackInfo("reloadPacks", false));
        // In ClientJobsTest only folder packs reach this cache, so a pack shipped only as a zip is
        // in the mod's catalog but not in this list.
        List<String> packs = new ArrayList<>(CustomSoundLoader.CACHE.keySet());
        System.out.println("Reimagined packs in TLM's selector: " + packs.size() + " " + packs);
        // With no pack, the maid has nothing to select, so the session ends after saying where a
        // copy of the template belongs.
        if (packs.isEmpty()) {
            System.out.println("No pack to play: copy the template to " + CustomPackLoader.PACK_FOLDER.resolve("<id>")
                    + " and put .ogg clips in its pool folders.");
            return;
        }

        // The client level must exist before the maid is added to it below.
        CLIENT.level = new ClientLevel();
        ServerPlayer owner = new ServerPlayer(SERVER_LEVEL);
        SERVER_LEVEL.addFreshEntity(owner);
        // connect links the owner to the client, and the LoggingIn event then makes the client
        // report its pack catalog; ServerCueTest shows that maids of an unreported owner get no
        // cues.
        PacketDistributor.connect(owner);
        NeoForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingIn());
        EntityMaid maid = new EntityMaid(SERVER_LEVEL);
        maid.setOwner(owner);
        maid.setTask(() -> ResourceLocation.fromNamespaceAndPath("touhou_little_maid", "farm"));
        // The first key of the cache is chosen, so the order of the key set decides the pack.
        maid.setSoundPackId(packs.get(0));
        // Position matters in the bedtime step, where only the maid nearest the sleeping owner
        // reacts.
        maid.setPos(2, 0, 0);
        SERVER_LEVEL.addFreshEntity(maid);
        // The maid joins both levels because each trigger names her by entity id, and the client
        // looks her up in its own level.
        CLIENT.level.addFreshEntity(maid);
        System.out.println("A farm maid on pack " + packs.get(0) + " joins her owner.");

        // The stranger is built on the server level but never added to it; it only serves as a
        // target.
        ServerPlayer stranger = new ServerPlayer(SERVER_LEVEL);
        step("The maid spots a stranger", () -> {
            maid.setTarget(stranger);
            // In ServerCueTest, a tick while a target is set gives the target_acquired cue.
            NeoForge.EVENT_BUS.post(new MaidTickEvent(maid));
            // The target is cleared because idle cues never play while the maid has a target, and
            // the rain step below needs an idle.
            maid.setTarget(null);
        });
        // Where a mixin would call the bridge, the same bridge method is called here.
        step("The maid is hurt by fire", () -> TlmVoiceEventBridge.routeHurt(maid,
                new DamageSource(Set.of(DamageTypeTags.IS_FIRE), null)));
        step("The maid harvests a crop", () -> TlmVoiceEventBridge.routeConfirmedJobAction(maid, VoiceCueKeys.HARVEST));
        // Rain lets the ambient idle pick the rain weather pool. ServerCueTest needs a seeded roll
        // below 0.5 for that, so with the maid's own random this step may play the farm job idle
        // instead.
        step("Later, the maid idles in the rain", () -> {
            SERVER_LEVEL.setRaining(true);
            TlmVoiceEventBridge.routeAmbientIdle(maid);
        });
        // This tick runs while the owner is still awake, as in the cue test's bedtime case, so the
        // tick in the next step sees the owner newly asleep; it runs outside step, so nothing it
        // plays is printed.
        NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(owner));
        step("The owner goes to bed", () -> {
            owner.setSleeping(true);
            NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(owner));
        });
    }

    /** Registers each @EventBusSubscriber class of the mod on the bus its annotation names, as FML would. */
    private static void registerSubscribers(IEventBus modBus) throws Exception {
        // The mod's code source is either a classes folder or a jar, and both are turned into a
        // root that Files.walk can scan.
        Path source = Path.of(TlmSoundsReimagined.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        // A jar is opened as a zip file system and scanned from its root.
        Path root = Files.isDirectory(source) ? source : FileSystems.newFileSystem(source).getPath("/");
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(path -> path.toString().endsWith(".class")).toList()) {
                // Relativizing drops the root, so a/b/C.class becomes a.b.C.
                String name = root.relativize(file).toString().replace('/', '.').replaceAll("\\.class$", "");
                // Loading with initialize false reads the annotation without running the static
                // initializers of classes that are not subscribers.
                var subscriber = Class.forName(name, false, Main.class.getClassLoader())
                        .getAnnotation(EventBusSubscriber.class);
                // Only annotated classes are registered, and the second forName initializes each
                // one before it goes on its bus.
                if (subscriber != null) {
                    (subscriber.bus() == EventBusSubscriber.Bus.MOD ? modBus : NeoForge.EVENT_BUS)
                            .register(Class.forName(name));
                }
            }
        }
    }

    /** Runs one step a while after the last, then prints what the client played. */
    private static void step(String description, Runnable action) {
        // Time passes: the last voice has finished and every cooldown has run out.
        CLIENT.getSoundManager().stopAll();
        // 200 ticks is longer than the waits seen in ServerCueTest: 80 ticks between repeats of
        // one cue, and 40 ticks before an idle after an action. The stopAll above also frees the
        // maid's voice slot, because a playing voice refuses lower kinds.
        SERVER_LEVEL.setGameTime(SERVER_LEVEL.getGameTime() + 200);
        // Counting the played sounds first lets the sublist below hold only this step's clips.
        int before = CLIENT.getSoundManager().played().size();
        action.run();
        var played = CLIENT.getSoundManager().played();
        List<String> clips = played.subList(before, played.size()).stream().map(sound -> {
            // The cast requires every sound played during the step to be a
            // ReimaginedMaidSoundInstance; remaining() gives the clip's byte count without moving
            // the buffer's position.
            var buffer = ((ReimaginedMaidSoundInstance) sound).getSoundBuffer();
            return "played a clip of " + buffer.data().remaining() + " bytes, " + buffer.format();
        }).toList();
        System.out.println(description + ": " + (clips.isEmpty() ? "silent" : String.join("; ", clips)));
    }
}
