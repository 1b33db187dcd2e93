/*
 * During client setup, installs the sound-pack template under the game directory, then builds both
 * client catalogs from the directory the TLM provider returns and logs how many packs were found.
 * The template step runs first, and a failed install is only logged, so the catalog build still
 * happens.
 */
package com.calrivex.tlmsoundsreimagined.client;

import com.mojang.logging.LogUtils;
import com.calrivex.tlmsoundsreimagined.TlmSoundsReimagined;
import com.calrivex.tlmsoundsreimagined.application.FirstRunTemplateInstaller;
import com.calrivex.tlmsoundsreimagined.infrastructure.ClasspathTemplateDirectorySource;
import com.calrivex.tlmsoundsreimagined.infrastructure.ClasspathTemplateFileSource;
import com.calrivex.tlmsoundsreimagined.integration.tlm.client.TlmCustomPackDirectoryProvider;

import java.io.IOException;
import java.nio.file.Path;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.loading.FMLPaths;

import org.slf4j.Logger;

@EventBusSubscriber(modid = TlmSoundsReimagined.MOD_ID, bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class ClientPackCatalogLifecycle {
  private static final Logger LOGGER = LogUtils.getLogger();

  private ClientPackCatalogLifecycle() {
  }

  @SubscribeEvent
  public static void onClientSetup(FMLClientSetupEvent event) {
    // enqueueWork defers the block to the main thread after parallel setup, so the install, the
    // refresh and the log run in this fixed order on one thread.
    event.enqueueWork(() -> {
      installTemplate();
      var customPackDirectory = new TlmCustomPackDirectoryProvider().get();
      new ClientReimaginedPackCatalogRefresher().refresh(customPackDirectory);
      LOGGER.info("Discovered {} Reimagined sound pack(s).", ClientReimaginedPackCatalog.current().size());
    });
  }

  private static void installTemplate() {
    // The target is mods/tlm_sounds_reimagined under the game directory; template files and
    // directories both come from the classpath.
    var destination = FMLPaths.GAMEDIR.get()
        .resolve("mods")
        .resolve("tlm_sounds_reimagined");
    try {
      new FirstRunTemplateInstaller(
          new ClasspathTemplateFileSource(),
          new ClasspathTemplateDirectorySource()).installMissingFiles(destination);
    } catch (IOException | IllegalStateException exception) {
      LOGGER.warn("Could not create the sound-pack template at {}.", destination, exception);
    }
  }
}
