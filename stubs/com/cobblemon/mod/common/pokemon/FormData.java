// Stand-in for Cobblemon's FormData, which Cobblemon provides in play.
package com.cobblemon.mod.common.pokemon;

import java.util.Set;

public class FormData {
  private final Set<String> labels;

  public FormData(String... labels) {
    this.labels = Set.of(labels);
  }

  public Set<String> getLabels() {
    return labels;
  }
}
