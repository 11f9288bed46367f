// Stand-in for the game's part: registers species as Cobblemon loads them, starts the mod as Fabric
// does, then judges each species id given as an argument.
package example;

import com.belbelor.BelbeLor;
import com.belbelor.config.BelbeLorConfig;
import com.cobblemon.mod.common.api.pokemon.PokemonSpecies;
import com.cobblemon.mod.common.pokemon.Species;

public class Game {
  public static void main(String[] args) {
    PokemonSpecies.register(new Species("cobblemon:pikachu"));
    PokemonSpecies.register(new Species("cobblemon:mewtwo", "legendary"));
    PokemonSpecies.register(new Species("cobblemon:mew", "mythical"));
    PokemonSpecies.register(new Species("cobblemon:nihilego", "ultra_beast"));
    new BelbeLor().onInitialize();
    for (String id : args) {
      System.out.println(id + ": " + (BelbeLorConfig.isSpeciesAllowed(id) ? "allowed" : "refused"));
    }
  }
}
