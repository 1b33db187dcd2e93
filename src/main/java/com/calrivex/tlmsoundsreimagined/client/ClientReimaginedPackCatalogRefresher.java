/*
 * Rebuilds the pack catalog before the voice pools, because the pool builder skips packs missing
 * from the current catalog.
 */
package com.calrivex.tlmsoundsreimagined.client;

import java.nio.file.Path;

public final class ClientReimaginedPackCatalogRefresher {
  public void refresh(Path customPackDirectory) {
    ClientReimaginedPackCatalog.refresh(customPackDirectory);
    ClientVoicePoolCatalog.replace(
        new ClientVoicePoolCatalogBuilder().build(customPackDirectory));
  }
}
