// Stand-in for Fabric Loader's ModInitializer, which the game's loader provides in play.
package net.fabricmc.api;

public interface ModInitializer {
  void onInitialize();
}
