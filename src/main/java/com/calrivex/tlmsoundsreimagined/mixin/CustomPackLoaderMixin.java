/*
 * Hooks the end of Touhou Little Maid's pack reload so that the Reimagined catalog is refreshed
 * and its flat packs are placed in the loader's sound cache each time packs reload.
 */
package com.calrivex.tlmsoundsreimagined.mixin;

import com.github.tartaricacid.touhoulittlemaid.client.resource.CustomPackLoader;
import com.calrivex.tlmsoundsreimagined.client.ClientReimaginedPackCatalogRefresher;
import com.calrivex.tlmsoundsreimagined.integration.tlm.client.ReimaginedSelectorCacheRegistrar;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(CustomPackLoader.class)
public abstract class CustomPackLoaderMixin {
    /**
     * TAIL runs after the reloadPacks body has finished, on each reload.
     */
    @Inject(method = "reloadPacks", at = @At("TAIL"))
    private static void tlmSoundsReimagined$registerFlatReimaginedPacks(CallbackInfo callback) {
        // The refresh comes first, and the registrar then iterates whatever
        // ClientReimaginedPackCatalog.current() holds, so changing the order would change which
        // packs get registered.
        new ClientReimaginedPackCatalogRefresher().refresh(CustomPackLoader.PACK_FOLDER);
        new ReimaginedSelectorCacheRegistrar().register(CustomPackLoader.PACK_FOLDER);
    }
}
