// Stand-in for Cobblemon's species registry, which Cobblemon fills and provides in play.
package com.cobblemon.mod.common.api.pokemon;

import com.cobblemon.mod.common.pokemon.Species;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_2960;

public class PokemonSpecies {
  private static final Map<String, Species> SPECIES = new HashMap<>();

  public static Species getByIdentifier(class_2960 id) {
    return SPECIES.get(id.toString());
  }

  public static void register(Species species) {
    SPECIES.put(species.getResourceIdentifier().toString(), species);
  }
}
