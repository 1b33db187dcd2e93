/*
 * Creates template directories and writes template files under a destination folder, leaving any
 * file that already exists untouched. Directories come from one source and files from another. The
 * single-argument constructor uses an empty directory list. Every target is resolved against the
 * normalized absolute destination and rejected if it would land outside it.
 */
package com.calrivex.tlmsoundsreimagined.application;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Objects;

public final class FirstRunTemplateInstaller {
    private final TemplateFileSource fileSource;
    private final TemplateDirectorySource directorySource;

    public FirstRunTemplateInstaller(TemplateFileSource fileSource) {
        this(fileSource, List::of);
    }

    public FirstRunTemplateInstaller(
            TemplateFileSource fileSource,
            TemplateDirectorySource directorySource
    ) {
        this.fileSource = Objects.requireNonNull(fileSource, "fileSource");
        this.directorySource = Objects.requireNonNull(directorySource, "directorySource");
    }

    public void installMissingFiles(Path destination) throws IOException {
        // Normalizing first lets resolveTarget compare clean absolute paths with startsWith.
        Path normalizedDestination = Objects.requireNonNull(destination, "destination").toAbsolutePath().normalize();
        for (Path directory : directorySource.directories()) {
            Files.createDirectories(resolveTarget(normalizedDestination, directory));
        }
        for (TemplateFile file : fileSource.files()) {
            Path target = resolveTarget(normalizedDestination, file.relativePath());
            // Existing targets are skipped rather than overwritten, and a directory at that path
            // also counts as existing.
            if (Files.exists(target)) {
                continue;
            }
            // Creates missing parents, since the directory source need not list them.
            Files.createDirectories(target.getParent());
            Files.write(target, file.contents());
        }
    }

    private Path resolveTarget(Path destination, Path relativePath) {
        Path target = destination.resolve(relativePath).normalize();
        // Example: for destination /d, the path a/../../x normalizes to /x, fails this check and
        // throws.
        if (!target.startsWith(destination)) {
            throw new IllegalArgumentException("Template path must stay within its destination");
        }
        return target;
    }
}
