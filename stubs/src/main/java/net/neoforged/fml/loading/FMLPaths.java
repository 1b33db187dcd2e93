// Stand-in for FML's FMLPaths: the game folder, set by the host.
package net.neoforged.fml.loading;

import java.nio.file.Path;

public enum FMLPaths {
    GAMEDIR;

    private Path path = Path.of("").toAbsolutePath();

    public Path get() {
        return path;
    }

    /** For the host: points this folder elsewhere. */
    public void set(Path path) {
        this.path = path.toAbsolutePath();
    }
}
