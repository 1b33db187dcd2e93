/*
 * Gson target for a pack descriptor; format_version maps to formatVersion, and any absent field
 * stays null.
 */
package com.calrivex.tlmsoundsreimagined.soundpack;

import com.google.gson.annotations.SerializedName;

public record ReimaginedPackMetadata(
        String format,
        @SerializedName("format_version") Integer formatVersion
) {
}
