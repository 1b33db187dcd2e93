/*
 * Scans the custom pack directory for pack folders and keeps only those whose folder name is an id
 * in the current pack catalog. It decodes each .ogg file under a pack's pool root into clip lists
 * keyed by the folder path relative to that root. The returned map of pack id to pools is new on
 * every call.
 */
package com.calrivex.tlmsoundsreimagined.client;

import com.github.tartaricacid.touhoulittlemaid.client.sound.OggReader;
import com.github.tartaricacid.touhoulittlemaid.client.sound.data.SoundData;
import com.calrivex.tlmsoundsreimagined.domain.ReimaginedPackId;
import com.calrivex.tlmsoundsreimagined.domain.VoicePoolKey;
import com.calrivex.tlmsoundsreimagined.soundpack.ReimaginedPackLayout;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import org.apache.logging.log4j.MarkerManager;

public final class ClientVoicePoolCatalogBuilder {
  public Map<String, Map<VoicePoolKey, List<SoundData>>> build(Path customPackDirectory) {
    Map<String, Map<VoicePoolKey, List<SoundData>>> result = new HashMap<>();
    // A missing directory, or a listing that fails to open, gives an empty map.
    if (!Files.isDirectory(customPackDirectory)) {
      return result;
    }
    try (Stream<Path> sources = Files.list(customPackDirectory)) {
      // Only direct subdirectories count as packs; loose files at the top level are ignored.
      sources.filter(Files::isDirectory).forEach(source -> loadDirectoryPack(source, result));
    } catch (IOException exception) {
      return result;
    }
    return result;
  }

  private void loadDirectoryPack(Path source, Map<String, Map<VoicePoolKey, List<SoundData>>> result) {
    // The folder name is the pack id, so a folder my_pack loads only if the catalog has the id
    // my_pack exactly.
    String packId = source.getFileName().toString();
    if (ClientReimaginedPackCatalog.current().find(new ReimaginedPackId(packId)).isEmpty()) {
      return;
    }
    Path root = source.resolve(ReimaginedPackLayout.REIMAGINED_POOL_ROOT);
    if (!Files.isDirectory(root)) {
      return;
    }
    Map<VoicePoolKey, List<SoundData>> pools = new HashMap<>();
    // Files.walk descends through nested folders, so root/a/b/x.ogg lands in the pool parsed from
    // "a/b".
    try (Stream<Path> files = Files.walk(root)) {
      files.filter(path -> Files.isRegularFile(path) && path.getFileName().toString().endsWith(".ogg"))
          .forEach(file -> readClip(root, file, pools));
    } catch (IOException | UncheckedIOException ignored) {
      return;
    }
    // A pack that has a pool root but no clips still gets an entry, with an empty pool map.
    result.put(packId, pools);
  }

  private void readClip(Path root, Path file, Map<VoicePoolKey, List<SoundData>> pools) {
    var poolDirectory = file.getParent();
    // Clips lying directly in the root belong to no pool.
    if (poolDirectory == null || poolDirectory.equals(root)) {
      return;
    }
    // Backslashes become slashes, so a folder path such as combat\attack gives the same key text
    // "combat/attack" on every platform.
    var key = VoicePoolKey.parse(root.relativize(poolDirectory).toString().replace('\\', '/'));
    List<SoundData> clips = pools.computeIfAbsent(key, unused -> new ArrayList<>());
    // Clips are appended to this pool's shared list, so several files in one folder build one
    // pool; the list exists before reading, so a folder that decodes to nothing leaves an empty
    // list, which find skips.
    OggReader.readSoundDataFromFile(file.toFile(), clips, MarkerManager.getMarker("TlmSoundsReimagined"));
  }
}
