/*
 * Scans one directory for sound packs and builds a catalog from those whose maid_sound.json parses
 * and validates. Each direct child is tried: a subdirectory is read from its own folder, a ".zip"
 * file from the archive root, and anything else is ignored. The pack id is the folder name, or the
 * file name without ".zip". Sources are visited in sorted path order, and the first source to
 * claim an id keeps it.
 */
package com.calrivex.tlmsoundsreimagined.soundpack;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.calrivex.tlmsoundsreimagined.domain.ReimaginedPackDescriptor;
import com.calrivex.tlmsoundsreimagined.domain.ReimaginedPackId;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public final class ReimaginedPackCatalogBuilder {
    private final Gson gson;
    private final ReimaginedPackMetadataValidator validator;

    public ReimaginedPackCatalogBuilder(Gson gson, ReimaginedPackMetadataValidator validator) {
        this.gson = gson;
        this.validator = validator;
    }

    public ReimaginedPackCatalog build(Path customPackDirectory) {
        // A missing path or a plain file gives an empty catalog, not an error.
        if (!Files.isDirectory(customPackDirectory)) {
            return ReimaginedPackCatalog.empty();
        }
        Map<ReimaginedPackId, ReimaginedPackDescriptor> packs = new HashMap<>();
        try (Stream<Path> sources = Files.list(customPackDirectory)) {
            sources.sorted().forEach(source -> inspectSource(source, packs));
        } catch (IOException ignored) {
            return ReimaginedPackCatalog.empty();
        }
        return new ReimaginedPackCatalog(packs);
    }

    /**
     * Failures are caught for each source, so one unreadable folder or archive does not stop the
     * scan of the rest.
     */
    private void inspectSource(Path source, Map<ReimaginedPackId, ReimaginedPackDescriptor> packs) {
        try {
            if (Files.isDirectory(source)) {
                inspectDirectory(source, packs);
            } else if (source.getFileName().toString().endsWith(".zip")) {
                inspectZip(source, packs);
            }
        } catch (IOException | JsonParseException ignored) {
            // Unreadable or malformed sources are skipped.
        }
    }

    private void inspectDirectory(Path source, Map<ReimaginedPackId, ReimaginedPackDescriptor> packs) {
        Path descriptor = source.resolve(ReimaginedPackLayout.TLM_DESCRIPTOR_FILE);
        if (Files.isRegularFile(descriptor)) {
            readDescriptor(source.getFileName().toString(), () -> Files.readString(descriptor), packs);
        }
    }

    private void inspectZip(Path source, Map<ReimaginedPackId, ReimaginedPackDescriptor> packs) throws IOException {
        try (ZipFile archive = new ZipFile(source.toFile())) {
            ZipEntry descriptor = archive.getEntry(ReimaginedPackLayout.TLM_DESCRIPTOR_FILE);
            if (descriptor != null) {
                String fileName = source.getFileName().toString();
                // For example "Cute Maid.zip" gives the id "Cute Maid"; an
                // IllegalArgumentException from building the id is caught in readDescriptor.
                String packId = fileName.substring(0, fileName.length() - ".zip".length());
                // The reader runs inside readDescriptor while the try-with-resources still holds
                // the archive open, so the entry can still be read.
                readDescriptor(packId, () -> new String(archive.getInputStream(descriptor).readAllBytes(),
                        StandardCharsets.UTF_8), packs);
            }
        }
    }

    private void readDescriptor(String packId, ThrowingStringReader reader,
                                Map<ReimaginedPackId, ReimaginedPackDescriptor> packs) {
        try {
            ReimaginedPackId id = new ReimaginedPackId(packId);
            ReimaginedPackMetadata metadata = gson.fromJson(reader.read(), ReimaginedPackMetadata.class);
            // Metadata that fails validation adds nothing. putIfAbsent keeps the earlier source
            // when two sources give the same id: a folder "a" sorts before "a.zip", so the folder
            // wins.
            validator.validate(id, metadata).ifPresent(descriptor -> packs.putIfAbsent(id, descriptor));
        } catch (IOException | JsonParseException | IllegalArgumentException ignored) {
            // Invalid descriptors are ignored individually.
        }
    }

    @FunctionalInterface
    private interface ThrowingStringReader {
        String read() throws IOException;
    }
}
