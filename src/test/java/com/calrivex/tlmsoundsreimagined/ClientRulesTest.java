/*
 * Covers the rules the client keeps when it builds packs and plays voices. Pack building drops
 * each pack whose descriptor fails validation or parsing, keeps the rest, and prefers a folder to
 * a zip with the same id. Clip loading ignores clips outside a pool folder and clips that fail to
 * decode, and an unreadable sounds folder drops only its own pack. The slot scheduler and payload
 * codec tests call those classes directly, with a SoundManager and a byte buffer.
 */
package com.calrivex.tlmsoundsreimagined;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.calrivex.tlmsoundsreimagined.client.ClientVoicePoolCatalog;
import com.calrivex.tlmsoundsreimagined.client.ClientVoiceSlotScheduler;
import com.calrivex.tlmsoundsreimagined.client.ReimaginedMaidSoundInstance;
import com.calrivex.tlmsoundsreimagined.domain.ReimaginedPackId;
import com.calrivex.tlmsoundsreimagined.domain.VoicePoolKey;
import com.calrivex.tlmsoundsreimagined.domain.VoiceRequestKind;
import com.calrivex.tlmsoundsreimagined.network.VoiceTriggerPayload;
import com.calrivex.tlmsoundsreimagined.soundpack.ReimaginedPackCatalogBuilder;
import com.calrivex.tlmsoundsreimagined.soundpack.ReimaginedPackMetadataValidator;
import com.github.tartaricacid.touhoulittlemaid.init.InitSounds;
import com.google.gson.Gson;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.client.sounds.SoundManager;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.neoforged.neoforge.network.PacketDistributor;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ClientRulesTest {
    @Test
    void badDescriptorsSkipOnlyTheirPackAndAFolderBeatsAZip(@TempDir Path packs) throws Exception {
        // Descriptors with format Q, with format_version 0 and with no version are each expected
        // to be rejected.
        TestHost.folderPack(packs, "unknown", "{\"format\": \"Q\", \"format_version\": 1}");
        TestHost.folderPack(packs, "zero", "{\"format\": \"R\", \"format_version\": 0}");
        TestHost.folderPack(packs, "unversioned", "{\"format\": \"R\"}");
        // Truncated JSON fails to parse, and only this pack is lost.
        TestHost.zipPack(packs, "broken", "{\"format\": ");
        // "both" exists as a folder with version 2 and as a zip with version 1; the version
        // asserted below shows which copy won.
        TestHost.folderPack(packs, "both", "{\"format\": \"R\", \"format_version\": 2}");
        TestHost.zipPack(packs, "both", TestHost.VALID);
        TestHost.zipPack(packs, "zipped", TestHost.VALID);

        var catalog = new ReimaginedPackCatalogBuilder(new Gson(), new ReimaginedPackMetadataValidator()).build(packs);

        assertEquals(Set.of("both", "zipped"), catalog.ids().stream().map(ReimaginedPackId::value).collect(Collectors.toSet()));
        // Version 2 can only come from the folder copy, since the zip holds VALID with version 1.
        assertEquals(2, catalog.find(new ReimaginedPackId("both")).orElseThrow().formatVersion());
    }

    @Test
    void looseAndUndecodableClipsNeverPlay(@TempDir Path packs) throws Exception {
        Path pack = TestHost.folderPack(packs, "odd", TestHost.VALID, "idle/normal");
        // Moving the good clip straight under sounds/maid leaves it outside every pool folder.
        Files.move(pack.resolve("sounds/maid/idle/normal/a.ogg"), pack.resolve("sounds/maid/loose.ogg"));
        // A text file with an .ogg name is the clip that fails to decode.
        Files.writeString(pack.resolve("sounds/maid/idle/normal/bad.ogg"), "not vorbis");
        TestHost.loadPacks(packs);
        var player = TestHost.player(false);
        var maid = TestHost.maid(player, "odd", "farm");
        TestHost.silence();

        // An idle request carries an empty cue, which the codec test requires.
        PacketDistributor.sendToPlayersTrackingEntityAndSelf(maid, new VoiceTriggerPayload(maid.getId(), "farm", VoiceRequestKind.IDLE, ""));

        // The normal idle pool still exists but holds no clips: the loose clip is not assigned and
        // the bad one is skipped.
        assertEquals(Map.of(VoicePoolKey.normalIdle(), List.of()), ClientVoicePoolCatalog.pools("odd"));
        assertEquals(List.of(), TestHost.heard());
    }

    @Test
    void anUnreadableSoundsFolderDropsOnlyItsPack(@TempDir Path packs, @TempDir Path spare) throws Exception {
        TestHost.folderPack(packs, "good", TestHost.VALID, "idle/normal");
        Path idle = TestHost.folderPack(packs, "deep", TestHost.VALID, "idle/normal").resolve("sounds/maid/idle");
        // Two folder chains, each short enough to make, joined into a path too long to read.
        String chain = String.join("/", Collections.nCopies(15, "d".repeat(200)));
        // Each chain is 15 names of 200 characters, which is 3014 characters with separators.
        Path bottom = Files.createDirectories(idle.resolve(chain));
        Files.createDirectories(spare.resolve(chain));
        // Moving spare's top folder under bottom/x appends the second chain, so the deepest path
        // below idle passes 6000 characters.
        Files.move(spare.resolve("d".repeat(200)), bottom.resolve("x"));
        try {
            TestHost.loadPacks(packs);
        } finally {
            // The chain goes back to spare whether loading throws or not, so the over-long path
            // does not outlive the load.
            Files.move(bottom.resolve("x"), spare.resolve("x"));
        }

        assertEquals(1, ClientVoicePoolCatalog.pools("good").get(VoicePoolKey.normalIdle()).size());
        // The deep pack yields no pools at all rather than a partial map, and "good" is
        // unaffected.
        assertEquals(Map.of(), ClientVoicePoolCatalog.pools("deep"));
    }

    @Test
    void voiceSlotsLetActionsCutIdlesOnly() {
        var slots = new ClientVoiceSlotScheduler();
        var sounds = new SoundManager();
        var idle = voice();
        var action = voice();
        // Slot 1 holds an idle voice that is playing.
        slots.remember(1, VoiceRequestKind.IDLE, idle);
        sounds.play(idle);

        // A second idle kind is refused while the idle plays.
        assertFalse(slots.allow(1, VoiceRequestKind.WEATHER_IDLE, sounds));
        // An action is allowed, and allowing it stops the idle, as the next assertion checks.
        assertTrue(slots.allow(1, VoiceRequestKind.ACTION, sounds));
        assertFalse(sounds.isActive(idle));
        slots.remember(1, VoiceRequestKind.ACTION, action);
        sounds.play(action);
        // While the action plays, both state and idle requests are refused.
        assertFalse(slots.allow(1, VoiceRequestKind.STATE, sounds));
        assertFalse(slots.allow(1, VoiceRequestKind.IDLE, sounds));
        sounds.stop(action);
        // Once the action has stopped, the slot accepts an idle again.
        assertTrue(slots.allow(1, VoiceRequestKind.IDLE, sounds));
    }

    @Test
    void triggerPayloadSurvivesItsCodecAndRejectsMismatchedCues() {
        var sent = new VoiceTriggerPayload(300, "farm", VoiceRequestKind.WEATHER_IDLE, "weather/rain");
        var wire = new RegistryFriendlyByteBuf();
        // Encoding and then decoding must give an equal payload.
        VoiceTriggerPayload.STREAM_CODEC.encode(wire, sent);

        assertEquals(sent, VoiceTriggerPayload.STREAM_CODEC.decode(wire));
        // The cue string is split on its slash into segments.
        assertEquals(List.of("weather", "rain"), sent.request().cue().orElseThrow().segments());
        // A cue on an idle request and a missing cue on an action request are both rejected by the
        // constructor.
        assertThrows(IllegalArgumentException.class, () -> new VoiceTriggerPayload(1, "farm", VoiceRequestKind.IDLE, "harvest"));
        assertThrows(IllegalArgumentException.class, () -> new VoiceTriggerPayload(1, "farm", VoiceRequestKind.ACTION, ""));
    }

    private static ReimaginedMaidSoundInstance voice() {
        // Each call makes a new instance on a new maid, so idle and action are distinct objects to
        // the scheduler and the manager.
        return new ReimaginedMaidSoundInstance(InitSounds.MAID_IDLE.get(), TestHost.maid(null, "odd", "farm"), null);
    }
}
