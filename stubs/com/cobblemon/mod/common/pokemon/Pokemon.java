// Stand-in for Cobblemon's Pokemon, which Cobblemon provides in play.
package com.cobblemon.mod.common.pokemon;

public class Pokemon {
  private final Species species;
  private FormData form = new FormData();

  public Pokemon(Species species) {
    this.species = species;
  }

  public Species getSpecies() {
    return species;
  }

  public FormData getForm() {
    return form;
  }

  public void setForm(FormData form) {
    this.form = form;
  }

  /** True when every label given is on the species or the form. */
  public boolean hasLabels(String... labels) {
    for (String label : labels) {
      if (!species.getLabels().contains(label) && !form.getLabels().contains(label)) {
        return false;
      }
    }
    return true;
  }

  public boolean isLegendary() {
    return hasLabels("legendary");
  }

  public boolean isMythical() {
    return hasLabels("mythical");
  }

  public boolean isUltraBeast() {
    return hasLabels("ultra_beast");
  }
}
