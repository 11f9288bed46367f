// Stand-in for Cobblemon's Species, which Cobblemon provides in play.
package com.cobblemon.mod.common.pokemon;

import java.util.Set;

import net.minecraft.class_2960;

public class Species {
  private final class_2960 resourceIdentifier;
  private final Set<String> labels;

  public Species(String id, String... labels) {
    this.resourceIdentifier = class_2960.method_60654(id);
    this.labels = Set.of(labels);
  }

  public class_2960 getResourceIdentifier() {
    return resourceIdentifier;
  }

  public Set<String> getLabels() {
    return labels;
  }
}
