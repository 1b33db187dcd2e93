/*
 * Holds one template's relative path and bytes, rejecting absolute paths and paths that normalize
 * to a leading .. segment.
 */
package com.calrivex.tlmsoundsreimagined.application;

import java.nio.file.Path;
import java.util.Arrays;
import java.util.Objects;

public record TemplateFile(Path relativePath, byte[] contents) {
    public TemplateFile {
        Objects.requireNonNull(relativePath, "relativePath");
        Objects.requireNonNull(contents, "contents");
        if (relativePath.isAbsolute() || relativePath.normalize().startsWith("..")) {
            throw new IllegalArgumentException("Template path must stay within its destination");
        }
        // The array is copied here and on every read, so changes to a caller's array never reach
        // the record.
        contents = Arrays.copyOf(contents, contents.length);
    }

    @Override
    public byte[] contents() {
        return Arrays.copyOf(contents, contents.length);
    }
}
