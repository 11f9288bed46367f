// Stand-in for Fabric Loader's FabricLoader, which the game's loader provides in play. The working
// directory stands for the game directory.
package net.fabricmc.loader.api;

import java.nio.file.Path;

public interface FabricLoader {
  static FabricLoader getInstance() {
    return () -> Path.of("config").toAbsolutePath();
  }

  Path getConfigDir();
}
