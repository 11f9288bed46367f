/*
 * Holds capture rules read from a pretty-printed JSON file in the loader's config directory, and
 * decides whether a live Pokemon or a species id stored on an item may be captured. load() swaps
 * the shared static instance for the parsed file, or writes defaults when the file is absent;
 * save() writes the current instance back. getDisallowReason and isSpeciesAllowed apply the same
 * order of checks: blacklist, whitelist, the three capture flags, then configured labels. Every
 * check reads the static instance, so it sees whatever load() last installed.
 */
package com.belbelor.config;

import com.belbelor.BelbeLor;
import com.belbelor.item.FarmBallItem;
import com.cobblemon.mod.common.api.pokemon.PokemonSpecies;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.cobblemon.mod.common.pokemon.Species;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1799;
import net.minecraft.class_2960;

public class BelbeLorConfig {
  private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
  private static final File CONFIG_FILE = FabricLoader.getInstance().getConfigDir().resolve("belbelor.json").toFile();

  /**
   * Starts as defaults so checks work before load() runs; load() replaces the reference rather
   * than editing the object in place.
   */
  private static BelbeLorConfig instance = new BelbeLorConfig();

  public boolean allowLegendaryCapture = false;
  public boolean allowMythicalCapture = false;
  public boolean allowUltraBeastCapture = false;

  /**
   * Same defaults that sanitize() restores when the loaded list is null.
   */
  public List<String> disallowedLabels = new ArrayList<>(List.of("legendary", "mythical", "ultra_beast"));
  public List<String> speciesBlacklist = new ArrayList<>();
  public List<String> speciesWhitelist = new ArrayList<>();

  public static BelbeLorConfig getInstance() {
    return instance;
  }

  public static void load() {
    if (CONFIG_FILE.exists()) {
      try (FileReader reader = new FileReader(CONFIG_FILE)) {
        BelbeLorConfig loaded = GSON.fromJson(reader, BelbeLorConfig.class);
        // Gson returns null for an empty file, in which case the previous instance is kept and
        // nothing is rewritten.
        if (loaded != null) {
          instance = loaded;
          instance.sanitize();
        }
      } catch (Exception e) {
        // A read or parse failure falls back to defaults in memory only; the broken file on disk
        // is left untouched.
        BelbeLor.LOGGER.error("Failed to load BelbeLor config, using defaults", e);
        instance = new BelbeLorConfig();
      }
    } else {
      instance = new BelbeLorConfig();
      // Writing defaults here creates the file on first run so it can be edited.
      save();
    }
  }

  public static void save() {
    try {
      File parent = CONFIG_FILE.getParentFile();
      if (parent != null && !parent.exists()) {
        parent.mkdirs();
      }
      try (FileWriter writer = new FileWriter(CONFIG_FILE)) {
        GSON.toJson(instance, writer);
      }
    } catch (Exception e) {
      BelbeLor.LOGGER.error("Failed to save BelbeLor config", e);
    }
  }

  private void sanitize() {
    if (this.disallowedLabels == null) {
      this.disallowedLabels = new ArrayList<>(List.of(
          "legendary",
          "mythical",
          "ultra_beast"));
    }
    if (this.speciesBlacklist == null) {
      this.speciesBlacklist = new ArrayList<>();
    }
    if (this.speciesWhitelist == null) {
      this.speciesWhitelist = new ArrayList<>();
    }
  }

  /**
   * A null Pokemon is reported as BLACKLISTED, so isPokemonAllowed rejects it.
   */
  public static DisallowReason getDisallowReason(Pokemon pokemon) {
    if (pokemon == null)
      return DisallowReason.BLACKLISTED;
    // Entries are compared against both the full id and its path, so for an id "ns:name" both
    // "ns:name" and "name" match.
    String speciesId = pokemon.getSpecies().getResourceIdentifier().toString().toLowerCase(Locale.ROOT);
    String speciesPath = pokemon.getSpecies().getResourceIdentifier().method_12832().toLowerCase(Locale.ROOT);

    // The blacklist is checked first, so a species listed in both lists is BLACKLISTED. This loop
    // relies on speciesBlacklist being non-null, which load() ensures through sanitize().
    for (String blacklisted : instance.speciesBlacklist) {
      if (blacklisted != null && !blacklisted.trim().isEmpty()) {
        String b = blacklisted.trim().toLowerCase(Locale.ROOT);
        if (b.equals(speciesId) || b.equals(speciesPath)) {
          return DisallowReason.BLACKLISTED;
        }
      }
    }

    // The whitelist only restricts anything when it has at least one non-blank entry; an empty or
    // blank-only list lets every species through.
    if (instance.speciesWhitelist != null
        && instance.speciesWhitelist.stream().anyMatch(w -> w != null && !w.trim().isEmpty())) {
      boolean whitelisted = false;
      for (String wEntry : instance.speciesWhitelist) {
        if (wEntry == null || wEntry.trim().isEmpty())
          continue;
        String w = wEntry.trim().toLowerCase(Locale.ROOT);
        if (w.equals(speciesId) || w.equals(speciesPath)) {
          whitelisted = true;
          break;
        }
      }
      if (!whitelisted) {
        return DisallowReason.NOT_WHITELISTED;
      }
    }

    // Each flag is checked independently, and all three report LEGENDARY_OR_MYTHICAL, ultra beasts
    // included.
    if (!instance.allowLegendaryCapture && pokemon.isLegendary()) {
      return DisallowReason.LEGENDARY_OR_MYTHICAL;
    }
    if (!instance.allowMythicalCapture && pokemon.isMythical()) {
      return DisallowReason.LEGENDARY_OR_MYTHICAL;
    }
    if (!instance.allowUltraBeastCapture && pokemon.isUltraBeast()) {
      return DisallowReason.LEGENDARY_OR_MYTHICAL;
    }

    if (instance.disallowedLabels != null) {
      for (String label : instance.disallowedLabels) {
        if (label == null || label.trim().isEmpty())
          continue;
        String normalized = label.trim().toLowerCase(Locale.ROOT);
        // An enabled capture flag also cancels the matching name in disallowedLabels, so allowing
        // legendaries overrides a "legendary" entry there.
        if (normalized.equals("legendary") && instance.allowLegendaryCapture)
          continue;
        if (normalized.equals("mythical") && instance.allowMythicalCapture)
          continue;
        if (normalized.equals("ultra_beast") && instance.allowUltraBeastCapture)
          continue;

        // A label counts if it is on the Pokemon itself, its species or its form, checked in that
        // order.
        if (pokemon.hasLabels(normalized)) {
          return DisallowReason.DISALLOWED_LABEL;
        }

        if (pokemon.getSpecies().getLabels() != null && pokemon.getSpecies().getLabels().contains(normalized)) {
          return DisallowReason.DISALLOWED_LABEL;
        }

        if (pokemon.getForm() != null && pokemon.getForm().getLabels() != null
            && pokemon.getForm().getLabels().contains(normalized)) {
          return DisallowReason.DISALLOWED_LABEL;
        }
      }
    }
    return DisallowReason.ALLOWED;
  }

  public static boolean isPokemonAllowed(Pokemon pokemon) {
    return getDisallowReason(pokemon) == DisallowReason.ALLOWED;
  }

  public static boolean isPokemonAllowed(class_1799 stack) {
    // Rejects an empty stack, or a stack whose stored species is missing or "unknown", before any
    // rule is consulted.
    if (stack == null || stack.method_7960())
      return false;
    String speciesId = FarmBallItem.getSpecies(stack);
    if (speciesId == null || speciesId.isEmpty() || speciesId.equals("unknown"))
      return false;
    return isSpeciesAllowed(speciesId);
  }

  public static boolean isSpeciesAllowed(String speciesId) {
    // Disallow empty or null
    if (speciesId == null || speciesId.trim().isEmpty())
      return false;

    String lowerId = speciesId.trim().toLowerCase(Locale.ROOT);

    // Blacklist
    for (String blacklisted : instance.speciesBlacklist) {
      if (blacklisted != null && !blacklisted.trim().isEmpty()) {
        String b = blacklisted.trim().toLowerCase(Locale.ROOT);
        // Unlike getDisallowReason, a bare entry matches any namespace through the ":" suffix. For
        // example, entry "name" matches "ns:name". A namespaced entry, however, never matches a
        // bare id.
        if (b.equals(lowerId) || lowerId.endsWith(":" + b))
          return false;
      }
    }

    // Whitelist
    if (instance.speciesWhitelist != null
        && instance.speciesWhitelist.stream().anyMatch(w -> w != null && !w.trim().isEmpty())) {
      boolean whitelisted = false;
      for (String wEntry : instance.speciesWhitelist) {
        if (wEntry == null || wEntry.trim().isEmpty())
          continue;
        String w = wEntry.trim().toLowerCase(Locale.ROOT);
        if (w.equals(lowerId) || lowerId.endsWith(":" + w)) {
          whitelisted = true;
          break;
        }
      }
      if (!whitelisted)
        return false;
    }

    // Unknown species or unparsable ids are allowed
    try {
      // An id that stays malformed once trimmed and lowercased throws, and the catch below allows
      // the species.
      class_2960 id = class_2960.method_60654(lowerId);

      // An id that parses but names no registered species passes every remaining rule.
      Species species = PokemonSpecies.getByIdentifier(id);
      if (species == null)
        return true;

      Set<String> labels = species.getLabels();
      if (labels == null)
        return true;

      // Only species labels are consulted here, since a bare id carries no form or per-Pokemon
      // labels.
      if (!instance.allowLegendaryCapture && labels.contains("legendary"))
        return false;
      if (!instance.allowMythicalCapture && labels.contains("mythical"))
        return false;
      if (!instance.allowUltraBeastCapture && labels.contains("ultra_beast"))
        return false;

      if (instance.disallowedLabels != null) {
        for (String label : instance.disallowedLabels) {
          if (label == null || label.trim().isEmpty())
            continue;
          String normalized = label.trim().toLowerCase(Locale.ROOT);
          if (normalized.equals("legendary") && instance.allowLegendaryCapture)
            continue;
          if (normalized.equals("mythical") && instance.allowMythicalCapture)
            continue;
          if (normalized.equals("ultra_beast") && instance.allowUltraBeastCapture)
            continue;
          if (labels.contains(normalized))
            return false;
        }
      }

      return true;
    } catch (Exception e) {
      return true;
    }
  }

  /**
   * Only getDisallowReason returns these values; the string-based checks collapse every outcome to
   * a boolean.
   */
  public enum DisallowReason {
    ALLOWED,
    LEGENDARY_OR_MYTHICAL,
    BLACKLISTED,
    NOT_WHITELISTED,
    DISALLOWED_LABEL
  }
}
