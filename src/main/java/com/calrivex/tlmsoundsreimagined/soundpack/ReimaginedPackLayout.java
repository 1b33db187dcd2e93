/*
 * Fixed relative paths: the descriptor file name looked up in each pack, and a sound pool root.
 */
package com.calrivex.tlmsoundsreimagined.soundpack;

public final class ReimaginedPackLayout {
    public static final String TLM_DESCRIPTOR_FILE = "maid_sound.json";
    public static final String REIMAGINED_POOL_ROOT = "sounds/maid";

    private ReimaginedPackLayout() {
    }
}
