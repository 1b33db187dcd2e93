/*
 * Checks the client side of packs: discovery of folder and zip packs, the reload handler that
 * registers folder packs in TLM's sound cache, the catalog report sent at login, clip playback on
 * a trigger, and which selected pack ids count as reimagined. Before each test, three packs are
 * made in a fresh temporary folder, loaded, and followed by a new listening window.
 */
package com.calrivex.tlmsoundsreimagined;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.calrivex.tlmsoundsreimagined.application.PackActivationService;
import com.calrivex.tlmsoundsreimagined.client.ClientReimaginedPackCatalog;
import com.calrivex.tlmsoundsreimagined.client.ClientVoicePoolCatalog;
import com.calrivex.tlmsoundsreimagined.domain.ReimaginedPackId;
import com.calrivex.tlmsoundsreimagined.domain.VoicePoolKey;
import com.calrivex.tlmsoundsreimagined.domain.VoiceRequest;
import com.calrivex.tlmsoundsreimagined.integration.tlm.client.TlmSelectedSoundPackResolver;
import com.calrivex.tlmsoundsreimagined.mixin.CustomPackLoaderMixin;
import com.calrivex.tlmsoundsreimagined.network.ServerPackCapabilities;
import com.calrivex.tlmsoundsreimagined.network.VoiceTriggerPayload;
import com.github.tartaricacid.touhoulittlemaid.client.resource.CustomPackLoader;
import com.github.tartaricacid.touhoulittlemaid.client.sound.CustomSoundLoader;
import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;

import java.nio.file.Path;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.PacketDistributor;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

class ClientJobsTest {
    @TempDir
    Path packs;

    @BeforeEach
    void loadFolderZipAndSilentPacks() throws Exception {
        // "folder" has one clip in its normal idle pool, "silent" has a valid descriptor and no
        // clips, and "zipped" is a zip that holds only a descriptor.
        TestHost.folderPack(packs, "folder", TestHost.VALID, "idle/normal");
        TestHost.folderPack(packs, "silent", TestHost.VALID);
        TestHost.zipPack(packs, "zipped", TestHost.VALID);
        TestHost.loadPacks(packs);
        // silence marks the start of the listening window, so heard reports only sounds played in
        // the test body.
        TestHost.silence();
    }

    @Test
    void discoveryFindsFolderAndZipPacksAndLoadsFolderClips() {
        Set<String> ids = ClientReimaginedPackCatalog.current().ids().stream()
                .map(ReimaginedPackId::value).collect(Collectors.toSet());

        assertEquals(Set.of("folder", "silent", "zipped"), ids);
        // One clip under idle/normal gives exactly one loaded clip in that pool.
        assertEquals(1, ClientVoicePoolCatalog.pools("folder").get(VoicePoolKey.normalIdle()).size());
    }

    @Test
    void reloadHookRegistersFolderPacksWithEveryPreviewEvent() throws Exception {
        // The handler is invoked right after reloadPacks, in the same order Main uses.
        CustomPackLoader.reloadPacks();
        var hook = CustomPackLoaderMixin.class.getDeclaredMethod(
                "tlmSoundsReimagined$registerFlatReimaginedPacks", CallbackInfo.class);
        hook.setAccessible(true);
        hook.invoke(null, new CallbackInfo("reloadPacks", false));

        var buffers = CustomSoundLoader.CACHE.get("folder").buffers();
        // The zip pack is in the mod's catalog but is absent from TLM's cache, so only the two
        // folder packs appear here.
        assertEquals(List.of("folder", "silent"), List.copyOf(CustomSoundLoader.CACHE.keySet()));
        // 63 buffers matches the 63 preview sound events that ModRegistrationTest counts.
        assertEquals(63, buffers.size());
        // The preview_idle_normal entry holds the same clips as the pack's normal idle pool.
        assertEquals(ClientVoicePoolCatalog.pools("folder").get(VoicePoolKey.normalIdle()),
                buffers.get(ResourceLocation.fromNamespaceAndPath("tlm_sounds_reimagined", "preview_idle_normal")));
    }

    @Test
    void loginReportsTheCatalogToTheServer() {
        // Passing true posts the login event, so the client reports its catalog for this player.
        var player = TestHost.player(true);

        // A pack known to the client only as a zip still counts as supported, while an id outside
        // the catalog does not.
        assertTrue(ServerPackCapabilities.supportsSelectedPack(player, TestHost.maid(player, "zipped", "farm")));
        assertFalse(ServerPackCapabilities.supportsSelectedPack(player, TestHost.maid(player, "other", "farm")));
    }

    @Test
    void triggerPlaysAClipOfTheFirstPoolWithClips() {
        var player = TestHost.player(false);
        EntityMaid voiced = TestHost.maid(player, "folder", "farm");
        EntityMaid silent = TestHost.maid(player, "silent", "farm");

        // The silent maid's trigger is sent first and plays nothing, because its pack has no
        // clips; only the voiced maid's normal idle clip is expected.
        PacketDistributor.sendToPlayersTrackingEntityAndSelf(silent,
                VoiceTriggerPayload.forRequest(silent.getId(), "farm", VoiceRequest.idle()));
        PacketDistributor.sendToPlayersTrackingEntityAndSelf(voiced,
                VoiceTriggerPayload.forRequest(voiced.getId(), "farm", VoiceRequest.idle()));

        assertEquals(List.of("idle/normal"), TestHost.heard());
    }

    @Test
    void selectedPackActivatesOnlyForACatalogPack() {
        // The resolver checks a maid's selected pack against the current client catalog.
        var resolver = new TlmSelectedSoundPackResolver(new PackActivationService(ClientReimaginedPackCatalog.current()));

        assertTrue(resolver.resolve(TestHost.maid(null, "folder", "farm")).isReimagined());
        assertFalse(resolver.resolve(TestHost.maid(null, "other", "farm")).isReimagined());
        // A blank id is not taken for a catalog pack.
        assertFalse(resolver.resolve(TestHost.maid(null, " ", "farm")).isReimagined());
    }
}
