/*
 * Exposes Touhou Little Maid's custom pack folder as a Path, read on each get call.
 */
package com.calrivex.tlmsoundsreimagined.integration.tlm.client;

import com.github.tartaricacid.touhoulittlemaid.client.resource.CustomPackLoader;

import java.nio.file.Path;

public final class TlmCustomPackDirectoryProvider {
    public Path get() {
        return CustomPackLoader.PACK_FOLDER;
    }
}
