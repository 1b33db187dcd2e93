/*
 * When the client logs in, sends the server the id of every pack in the client's current
 * Reimagined catalog, as plain strings in one capabilities payload.
 */
package com.calrivex.tlmsoundsreimagined.client;

import com.calrivex.tlmsoundsreimagined.TlmSoundsReimagined;
import com.calrivex.tlmsoundsreimagined.domain.ReimaginedPackId;
import com.calrivex.tlmsoundsreimagined.network.PackCapabilitiesPayload;

import java.util.List;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.network.PacketDistributor;

@EventBusSubscriber(modid = TlmSoundsReimagined.MOD_ID, value = Dist.CLIENT)
public final class ClientPackCapabilitySender {
  private ClientPackCapabilitySender() {
  }

  @SubscribeEvent
  public static void onLogin(ClientPlayerNetworkEvent.LoggingIn event) {
    // The catalog is read at the moment login fires, so it reflects the last refresh; an empty
    // catalog sends an empty list.
    List<String> ids = ClientReimaginedPackCatalog.current().ids().stream()
        .map(ReimaginedPackId::value)
        .toList();
    PacketDistributor.sendToServer(new PackCapabilitiesPayload(ids));
  }
}
