/*
 * Checks what the mod ships and installs. Client setup copies a pack template into the game
 * folder's mods directory, leaves an existing template alone, and refreshes the client catalog
 * from TLM's pack folder each time it runs. The mixin config must list exactly the top-level
 * classes of the mixin package, each class must carry @Mixin, and the mod metadata must name that
 * config.
 */
package com.calrivex.tlmsoundsreimagined;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.calrivex.tlmsoundsreimagined.client.ClientReimaginedPackCatalog;
import com.calrivex.tlmsoundsreimagined.domain.ReimaginedPackId;
import com.calrivex.tlmsoundsreimagined.domain.ReimaginedPreviewPoolCatalog;
import com.calrivex.tlmsoundsreimagined.mixin.CustomPackLoaderMixin;
import com.github.tartaricacid.touhoulittlemaid.client.resource.CustomPackLoader;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.Set;
import java.util.stream.Collectors;

import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.loading.FMLPaths;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PackagedResourcesTest {
    @Test
    void clientSetupInstallsTheTemplateOnceAndRefreshesTheCatalog(@TempDir Path game) throws IOException {
        // Client setup reads the game folder from FMLPaths, so the folder is set before the event
        // is posted.
        FMLPaths.GAMEDIR.set(game);
        Path packs = game.resolve("tlm_custom_pack");
        TestHost.folderPack(packs, "one", TestHost.VALID);
        // The catalog refresh scans TLM's pack folder, so it is pointed at the folder holding
        // "one".
        CustomPackLoader.PACK_FOLDER = packs;

        TestHost.MOD_BUS.post(new FMLClientSetupEvent());

        Path template = game.resolve("mods/tlm_sounds_reimagined");
        // Only "one" counts at first, because the template lives under mods, outside the pack
        // folder.
        assertEquals(1, ClientReimaginedPackCatalog.current().size());
        // The template has a folder for every preview pool key.
        ReimaginedPreviewPoolCatalog.keys().forEach(pool ->
                assertTrue(Files.isDirectory(template.resolve("sounds/maid/" + pool.path())), pool.path()));
        // The installed template, copied into the pack folder, is itself a pack.
        Files.copy(template.resolve("maid_sound.json"), Files.createDirectories(packs.resolve("made")).resolve("maid_sound.json"));
        // The template is edited and setup is posted again, which shows whether the install
        // overwrites an existing template.
        Files.writeString(template.resolve("maid_sound.json"), "edited");

        TestHost.MOD_BUS.post(new FMLClientSetupEvent());

        // The edit survives, so the second setup left the existing template alone.
        assertEquals("edited", Files.readString(template.resolve("maid_sound.json")));
        assertTrue(ClientReimaginedPackCatalog.current().find(new ReimaginedPackId("made")).isPresent());
        // The refresh on the second setup finds "made", which makes two packs.
        assertEquals(2, ClientReimaginedPackCatalog.current().size());
    }

    @Test
    void mixinConfigListsEveryMixinAndTheModMetadataNamesIt() throws Exception {
        JsonObject config;
        try (var reader = new InputStreamReader(resource("tlm_sounds_reimagined.mixins.json"), StandardCharsets.UTF_8)) {
            config = new Gson().fromJson(reader, JsonObject.class);
        }
        Set<String> listed = new HashSet<>();
        // Both the common and the client arrays count toward the listed set.
        config.getAsJsonArray("mixins").forEach(name -> listed.add(name.getAsString()));
        config.getAsJsonArray("client").forEach(name -> listed.add(name.getAsString()));
        Path mixinPackage = Path.of(CustomPackLoaderMixin.class.getResource("").toURI());
        Set<String> classes;
        try (var files = Files.list(mixinPackage)) {
            // Names containing $ are left out, so only top-level classes are compared with the
            // config.
            classes = files.map(file -> file.getFileName().toString())
                    .filter(name -> name.endsWith(".class") && !name.contains("$"))
                    .map(name -> name.substring(0, name.length() - ".class".length()))
                    .collect(Collectors.toSet());
        }

        assertEquals(CustomPackLoaderMixin.class.getPackageName(), config.get("package").getAsString());
        assertEquals(classes, listed);
        // CustomPackLoaderMixin must be the first entry of the client array.
        assertEquals("CustomPackLoaderMixin", config.getAsJsonArray("client").get(0).getAsString());
        for (String name : classes) {
            // @Mixin is kept in the class file only, so it is read there rather than by reflection.
            String bytes = new String(Files.readAllBytes(mixinPackage.resolve(name + ".class")), StandardCharsets.ISO_8859_1);
            assertTrue(bytes.contains("Lorg/spongepowered/asm/mixin/Mixin;"), name);
        }
        String modsToml = new String(resource("META-INF/neoforge.mods.toml").readAllBytes(), StandardCharsets.UTF_8);
        // The metadata must point at the same config file and carry the same mod id.
        assertTrue(modsToml.contains("config = \"tlm_sounds_reimagined.mixins.json\""));
        assertTrue(modsToml.contains("modId = \"tlm_sounds_reimagined\""));
    }

    private static java.io.InputStream resource(String name) {
        // getResourceAsStream returns null for a missing resource, so a missing file fails the
        // test with an exception rather than an assertion message.
        return PackagedResourcesTest.class.getClassLoader().getResourceAsStream(name);
    }
}
