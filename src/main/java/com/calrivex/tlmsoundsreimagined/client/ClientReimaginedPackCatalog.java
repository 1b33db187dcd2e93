/*
 * Holds the client's single shared pack catalog, which starts empty and is replaced as a whole by
 * a newly built catalog on each refresh.
 */
package com.calrivex.tlmsoundsreimagined.client;

import com.google.gson.Gson;
import com.calrivex.tlmsoundsreimagined.soundpack.ReimaginedPackCatalog;
import com.calrivex.tlmsoundsreimagined.soundpack.ReimaginedPackCatalogBuilder;
import com.calrivex.tlmsoundsreimagined.soundpack.ReimaginedPackMetadataValidator;

import java.nio.file.Path;

public final class ClientReimaginedPackCatalog {
  /**
   * Volatile so a catalog swapped in by refresh is seen by other threads calling current(); since
   * the whole reference is replaced, a reader sees either the old catalog or the new one.
   */
  private static volatile ReimaginedPackCatalog current = ReimaginedPackCatalog.empty();

  private ClientReimaginedPackCatalog() {
  }

  public static ReimaginedPackCatalog current() {
    return current;
  }

  public static void refresh(Path customPackDirectory) {
    current = new ReimaginedPackCatalogBuilder(new Gson(), new ReimaginedPackMetadataValidator())
        .build(customPackDirectory);
  }
}
