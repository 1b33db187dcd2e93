/*
 * Checks the server cues that a maid's events produce and the rules that gate them. Each test gets
 * a voice pack with a clip in every pool a farm maid's cues reach, an owner whose client reported
 * that pack, and a farm maid; events go through NeoForge's bus or straight to the bridge. hear
 * runs one step in a fresh listening window and returns the pool path of each clip the client
 * played, so an empty list means no cue got through. The server level and its clock are shared by
 * all tests, so advance only ever moves time forward.
 */
package com.calrivex.tlmsoundsreimagined;

import static com.calrivex.tlmsoundsreimagined.TestHost.hear;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.calrivex.tlmsoundsreimagined.domain.VoiceCueKeys;
import com.calrivex.tlmsoundsreimagined.integration.tlm.TlmVoiceEventBridge;
import com.github.tartaricacid.touhoulittlemaid.api.event.MaidAfterEatEvent;
import com.github.tartaricacid.touhoulittlemaid.api.event.MaidFishedEvent;
import com.github.tartaricacid.touhoulittlemaid.api.event.MaidHurtTarget;
import com.github.tartaricacid.touhoulittlemaid.api.event.MaidPickupEvent;
import com.github.tartaricacid.touhoulittlemaid.api.event.MaidTamedEvent;
import com.github.tartaricacid.touhoulittlemaid.api.event.MaidTickEvent;
import com.github.tartaricacid.touhoulittlemaid.client.sound.data.MaidSoundInstance;
import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;

import java.nio.file.Path;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.stream.LongStream;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.neoforged.bus.api.Event;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityLeaveLevelEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import net.neoforged.neoforge.network.PacketDistributor;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ServerCueTest {
    private ServerPlayer owner;
    private EntityMaid maid;

    @BeforeEach
    void ownerWithAFarmMaidOnAReportedPack(@TempDir Path packs) throws Exception {
        // The packs are loaded before the owner joins, so the login report includes the voice
        // pack.
        TestHost.loadVoicePack(packs);
        owner = TestHost.player(true);
        maid = TestHost.maid(owner, "voice", "farm");
    }

    @Test
    void combatCues() {
        maid.setTarget(owner);

        assertEquals(List.of("ai/jobs/farm/target_acquired"), hear(() -> post(new MaidTickEvent(maid))));
        // The three combat cues play at the same game time, so the cooldown checked in
        // aCueInsideItsCooldownIsDropped does not block distinct cues.
        assertEquals(List.of("ai/jobs/farm/melee_hit"), hear(() -> post(new MaidHurtTarget.Post(maid, true))));
        assertEquals(List.of("ai/jobs/farm/ranged_shot"), hear(() -> TlmVoiceEventBridge.routeRangedShot(maid)));
    }

    @Test
    void jobActionCues() {
        assertEquals(List.of("ai/jobs/farm/fish_caught"), hear(() -> post(new MaidFishedEvent(maid))));
        assertEquals(List.of("ai/jobs/farm/harvest"),
                hear(() -> TlmVoiceEventBridge.routeConfirmedJobAction(maid, VoiceCueKeys.HARVEST)));
    }

    @Test
    void stateCuesSilenceTlmOnlyForAReportedPack() {
        var playerFire = new DamageSource(Set.of(DamageTypeTags.IS_FIRE), owner);
        // This maid's owner joined without the login report.
        var unreported = TestHost.maid(TestHost.player(false), "voice", "farm");

        assertEquals(List.of("states/tamed"), hear(() -> post(new MaidTamedEvent(maid))));
        assertEquals(List.of("states/item_pickup"), hear(() -> post(new MaidPickupEvent.ItemResultPost(maid))));
        assertEquals(List.of("states/self_eat"), hear(() -> post(new MaidAfterEatEvent(maid))));
        // A fire source wins over its player attacker, and routeHurt returns true for a reported
        // pack.
        assertEquals(List.of("states/hurt_fire"), hear(() -> assertTrue(TlmVoiceEventBridge.routeHurt(maid, playerFire))));
        assertEquals(List.of("states/hurt_player"),
                hear(() -> TlmVoiceEventBridge.routeHurt(maid, new DamageSource(Set.of(), owner))));
        assertEquals(List.of("states/hurt"), hear(() -> TlmVoiceEventBridge.routeHurt(maid, new DamageSource(Set.of(), null))));
        assertEquals(List.of("states/death"), hear(() -> assertTrue(TlmVoiceEventBridge.routeDeath(maid))));
        // For an unreported owner both routes return false and play nothing.
        assertFalse(TlmVoiceEventBridge.routeHurt(unreported, playerFire));
        assertFalse(TlmVoiceEventBridge.routeDeath(unreported));
    }

    @Test
    void ambientIdlePlaysTheJobIdleTheNormalIdleOrTheWeather() {
        // The voice pack has no idle/jobs/fishing pool, and the fishing maid plays idle/normal
        // instead.
        var fisher = TestHost.maid(owner, "voice", "fishing");
        var rainy = TestHost.maid(owner, "voice", "farm");
        // A seed whose first roll passes the default context chance of 0.5.
        rainy.setRandom(RandomSource.create(LongStream.iterate(0, seed -> seed + 1)
                .filter(seed -> new Random(seed).nextFloat() < 0.5F).findFirst().orElseThrow()));

        assertEquals(List.of("idle/jobs/farm"), hear(() -> assertTrue(TlmVoiceEventBridge.routeAmbientIdle(maid))));
        assertEquals(List.of("idle/normal"), hear(() -> TlmVoiceEventBridge.routeAmbientIdle(fisher)));
        // SERVER_LEVEL is shared by every test, so the finally turns the rain off again.
        TestHost.SERVER_LEVEL.setRaining(true);
        try {
            assertEquals(List.of("idle/context/weather/rain"), hear(() -> TlmVoiceEventBridge.routeAmbientIdle(rainy)));
        } finally {
            TestHost.SERVER_LEVEL.setRaining(false);
        }
        // An owner without a report makes routeAmbientIdle return false.
        assertFalse(TlmVoiceEventBridge.routeAmbientIdle(TestHost.maid(TestHost.player(false), "voice", "farm")));
    }

    @Test
    void onlyTheNearestMaidReactsToTheOwnerSleepingAndWaking() {
        var far = TestHost.maid(owner, "voice", "farm");
        maid.setPos(2, 0, 0);
        far.setPos(5, 0, 0);
        // This first tick, outside hear, runs while the owner is awake, so the next tick sees the
        // change to sleeping.
        post(new PlayerTickEvent.Post(owner));

        owner.setSleeping(true);
        assertEquals(List.of("idle/context/time/night"), hear(() -> post(new PlayerTickEvent.Post(owner))));
        var played = TestHost.CLIENT.getSoundManager().played();
        // The last played instance belongs to the maid at x 2, not the one at x 5.
        assertSame(maid, ((MaidSoundInstance) played.get(played.size() - 1)).maid());
        owner.setSleeping(false);
        assertEquals(List.of("idle/context/time/morning"), hear(() -> post(new PlayerTickEvent.Post(owner))));
    }

    @Test
    void aLoggedOutPlayersReportDoesNotOutliveTheSession() {
        // Logging out drops the owner's report, and connecting again without LoggingIn leaves the
        // owner unreported.
        post(new PlayerEvent.PlayerLoggedOutEvent(owner));
        PacketDistributor.connect(owner);

        assertEquals(List.of(), hear(() -> post(new MaidFishedEvent(maid))));
    }

    @Test
    void aMaidThatLeftTheLevelStartsAfresh() {
        maid.setTarget(owner);
        // The first tick's target_acquired plays outside hear; only the tick after the maid leaves
        // the level is checked.
        post(new MaidTickEvent(maid));
        post(new EntityLeaveLevelEvent(maid));

        assertEquals(List.of("ai/jobs/farm/target_acquired"), hear(() -> post(new MaidTickEvent(maid))));
    }

    // Rules the cues rest on.

    @Test
    void aCueInsideItsCooldownIsDropped() {
        assertEquals(List.of("ai/jobs/farm/fish_caught"), fish());
        // 79 ticks after the first catch, the cue is dropped.
        advance(79);
        assertEquals(List.of(), fish());
        // One more tick makes 80 and the cue plays, so the dropped attempt did not restart the
        // wait.
        advance(1);
        assertEquals(List.of("ai/jobs/farm/fish_caught"), fish());
    }

    @Test
    void idlesWaitAfterAnActionAndNeverPlayDuringCombat() {
        TlmVoiceEventBridge.routeConfirmedJobAction(maid, VoiceCueKeys.HARVEST);
        // Idles wait 40 ticks after an action, so 39 is too soon.
        advance(39);
        assertEquals(List.of(), idle());
        advance(1);
        // At 40 ticks the wait is over, but a target still blocks the idle until it is cleared.
        maid.setTarget(owner);
        assertEquals(List.of(), idle());
        maid.setTarget(null);
        assertEquals(List.of("idle/jobs/farm"), idle());
    }

    @Test
    void maidsWithoutTaskOrReportingOwnerSendNothing() {
        // A null job leaves the maid's task unset.
        var taskless = TestHost.maid(owner, "voice", null);
        var unowned = TestHost.maid(null, "voice", "farm");
        var unreported = TestHost.maid(TestHost.player(false), "voice", "farm");

        for (EntityMaid silent : List.of(taskless, unowned, unreported)) {
            assertEquals(List.of(), hear(() -> post(new MaidFishedEvent(silent))));
        }
    }

    private List<String> fish() {
        return hear(() -> post(new MaidFishedEvent(maid)));
    }

    private List<String> idle() {
        return hear(() -> TlmVoiceEventBridge.routeAmbientIdle(maid));
    }

    private static void advance(long ticks) {
        // Each test measures from wherever the shared clock already stands, so only relative ticks
        // matter.
        TestHost.SERVER_LEVEL.setGameTime(TestHost.SERVER_LEVEL.getGameTime() + ticks);
    }

    private static void post(Event event) {
        NeoForge.EVENT_BUS.post(event);
    }
}
