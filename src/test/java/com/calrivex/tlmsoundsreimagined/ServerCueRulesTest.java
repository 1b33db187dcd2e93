package com.calrivex.tlmsoundsreimagined;

import static com.calrivex.tlmsoundsreimagined.TestHost.hear;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.calrivex.tlmsoundsreimagined.domain.VoiceCueKeys;
import com.calrivex.tlmsoundsreimagined.integration.tlm.TlmVoiceEventBridge;
import com.github.tartaricacid.touhoulittlemaid.api.event.MaidFishedEvent;
import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.common.NeoForge;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ServerCueRulesTest {
    private ServerPlayer owner;
    private EntityMaid maid;

    @BeforeEach
    void ownerWithAFarmMaidOnAReportedPack(@TempDir Path packs) throws Exception {
        TestHost.loadVoicePack(packs);
        owner = TestHost.player(true);
        maid = TestHost.maid(owner, "voice", "farm");
    }

    @Test
    void aCueInsideItsCooldownIsDropped() {
        assertEquals(List.of("ai/jobs/farm/fish_caught"), fish());
        advance(79);
        assertEquals(List.of(), fish());
        advance(1);
        assertEquals(List.of("ai/jobs/farm/fish_caught"), fish());
    }

    @Test
    void idlesWaitAfterAnActionAndNeverPlayDuringCombat() {
        TlmVoiceEventBridge.routeConfirmedJobAction(maid, VoiceCueKeys.HARVEST);
        advance(39);
        assertEquals(List.of(), idle());
        advance(1);
        maid.setTarget(owner);
        assertEquals(List.of(), idle());
        maid.setTarget(null);
        assertEquals(List.of("idle/jobs/farm"), idle());
    }

    @Test
    void maidsWithoutTaskOrReportingOwnerSendNothing() {
        var idle = TestHost.maid(owner, "voice", null);
        var unowned = TestHost.maid(null, "voice", "farm");
        var unreported = TestHost.maid(TestHost.player(false), "voice", "farm");

        for (EntityMaid silent : List.of(idle, unowned, unreported)) {
            assertEquals(List.of(), hear(() -> NeoForge.EVENT_BUS.post(new MaidFishedEvent(silent))));
        }
    }

    private List<String> fish() {
        return hear(() -> NeoForge.EVENT_BUS.post(new MaidFishedEvent(maid)));
    }

    private List<String> idle() {
        return hear(() -> TlmVoiceEventBridge.routeAmbientIdle(maid));
    }

    private static void advance(long ticks) {
        TestHost.SERVER_LEVEL.setGameTime(TestHost.SERVER_LEVEL.getGameTime() + ticks);
    }
}
