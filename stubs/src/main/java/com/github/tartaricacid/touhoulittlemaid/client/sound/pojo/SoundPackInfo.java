// Stand-in for Touhou Little Maid's SoundPackInfo: a pack's descriptor as read from maid_sound.json.
package com.github.tartaricacid.touhoulittlemaid.client.sound.pojo;

public final class SoundPackInfo {
    /** Fills defaults for what the file left out; this stand-in holds nothing to fill. */
    public SoundPackInfo decorate() {
        return this;
    }
}
