/*
 * Tests the config rules by starting the mod as Fabric would over a config/belbelor.json that each
 * test first deletes or writes, then reading BelbeLorConfig.getInstance. Tests share that file and
 * the static instance, so each opens with start to reset both. Cases cover file handling and
 * judging Pokemon, item stacks and species ids.
 */
package com.belbelor.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belbelor.BelbeLor;
import com.belbelor.config.BelbeLorConfig.DisallowReason;
import com.cobblemon.mod.common.api.pokemon.PokemonSpecies;
import com.cobblemon.mod.common.pokemon.FormData;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.cobblemon.mod.common.pokemon.Species;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_9279;
import net.minecraft.class_9334;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class BelbeLorConfigTest {
  /**
   * The FabricLoader config dir also resolves under the working directory, so this is the file the
   * mod reads.
   */
  private static final Path FILE = Path.of("config", "belbelor.json");
  /**
   * Pretty printing has to match the mod's own writer, as the defaults test compares the whole
   * file text.
   */
  private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
  private static final Species PIKACHU = new Species("cobblemon:pikachu");
  private static final Species MEWTWO = new Species("cobblemon:mewtwo", "legendary");

  @BeforeAll
  static void registerSpecies() {
    PokemonSpecies.register(PIKACHU);
    PokemonSpecies.register(MEWTWO);
  }

  /** Starts the mod as Fabric does, over a config file holding json, or over none when null. */
  private static BelbeLorConfig start(String json) throws IOException {
    Files.deleteIfExists(FILE);
    if (json != null) {
      Files.createDirectories(FILE.getParent());
      Files.writeString(FILE, json);
    }
    new BelbeLor().onInitialize();
    return BelbeLorConfig.getInstance();
  }

  @Test
  void startWithoutFileWritesDefaults() throws IOException {
    start(null);
    assertEquals(GSON.toJson(new BelbeLorConfig()), Files.readString(FILE));
  }

  @Test
  void startReadsEditedFile() throws IOException {
    // A null disallowedLabels in the file falls back to the three default labels, while the other
    // edited fields are kept.
    BelbeLorConfig config = start("{\"allowLegendaryCapture\": true, \"speciesBlacklist\": [\"Pikachu\"],"
        + " \"disallowedLabels\": null}");
    assertTrue(config.allowLegendaryCapture);
    assertEquals(List.of("Pikachu"), config.speciesBlacklist);
    assertEquals(List.of("legendary", "mythical", "ultra_beast"), config.disallowedLabels);

    // An empty file keeps the rules in use.
    Files.writeString(FILE, "");
    new BelbeLor().onInitialize();
    // Still true, so the empty file left the last rules in place instead of restoring the default
    // false.
    assertTrue(BelbeLorConfig.getInstance().allowLegendaryCapture);

    // A malformed file is left as it is, and the defaults are used.
    Files.writeString(FILE, "{ bad");
    new BelbeLor().onInitialize();
    assertFalse(BelbeLorConfig.getInstance().allowLegendaryCapture);
    assertTrue(BelbeLorConfig.getInstance().speciesBlacklist.isEmpty());
    assertEquals("{ bad", Files.readString(FILE));
  }

  @Test
  void saveWritesRulesInUse() throws IOException {
    // The returned instance is live: save writes it out, so the added name must come back when the
    // file is parsed.
    start(null).speciesBlacklist.add("mew");
    BelbeLorConfig.save();
    assertEquals(List.of("mew"), GSON.fromJson(Files.readString(FILE), BelbeLorConfig.class).speciesBlacklist);
  }

  @Test
  void getDisallowReasonGivesEachReason() throws IOException {
    BelbeLorConfig config = start(null);
    Pokemon pikachu = new Pokemon(PIKACHU);
    assertTrue(BelbeLorConfig.isPokemonAllowed(pikachu));
    assertEquals(DisallowReason.LEGENDARY_OR_MYTHICAL, BelbeLorConfig.getDisallowReason(new Pokemon(MEWTWO)));

    config.allowLegendaryCapture = true;
    assertEquals(DisallowReason.ALLOWED, BelbeLorConfig.getDisallowReason(new Pokemon(MEWTWO)));

    pikachu.setForm(new FormData("gmax"));
    // Labels match ignoring case: "GMax" in the list catches the form's "gmax".
    config.disallowedLabels.add("GMax");
    assertEquals(DisallowReason.DISALLOWED_LABEL, BelbeLorConfig.getDisallowReason(pikachu));

    config.speciesWhitelist.add(" ");
    // A blank whitelist entry is ignored, so the reason stays DISALLOWED_LABEL.
    assertEquals(DisallowReason.DISALLOWED_LABEL, BelbeLorConfig.getDisallowReason(pikachu));
    config.speciesWhitelist.add("cobblemon:mewtwo");
    // Pikachu is now both off the whitelist and gmax-labelled; NOT_WHITELISTED shows the whitelist
    // is judged before labels.
    assertEquals(DisallowReason.NOT_WHITELISTED, BelbeLorConfig.getDisallowReason(pikachu));

    config.speciesBlacklist.add("PIKACHU");
    // BLACKLISTED beats NOT_WHITELISTED, and "PIKACHU" matches "cobblemon:pikachu" ignoring case
    // and namespace.
    assertEquals(DisallowReason.BLACKLISTED, BelbeLorConfig.getDisallowReason(pikachu));
  }

  @Test
  void isPokemonAllowedJudgesStackBySpecies() throws IOException {
    start(null);
    class_1799 stack = new class_1799(1);
    // An empty stack and one with no species data are both refused, though an unregistered id
    // passes isSpeciesAllowed.
    assertFalse(BelbeLorConfig.isPokemonAllowed(new class_1799(0)));
    assertFalse(BelbeLorConfig.isPokemonAllowed(stack));

    class_2487 nbt = new class_2487();
    nbt.method_10582("species", "cobblemon:pikachu");
    // The component keeps a copy of the compound, so the species change below counts only once the
    // component is set again.
    stack.method_57379(class_9334.field_49628, class_9279.method_57456(nbt));
    assertTrue(BelbeLorConfig.isPokemonAllowed(stack));
    nbt.method_10582("species", "cobblemon:mewtwo");
    stack.method_57379(class_9334.field_49628, class_9279.method_57456(nbt));
    assertFalse(BelbeLorConfig.isPokemonAllowed(stack));
  }

  @Test
  void isSpeciesAllowedFollowsListsAndRegistry() throws IOException {
    BelbeLorConfig config = start(null);
    config.speciesWhitelist.add("");
    assertTrue(BelbeLorConfig.isSpeciesAllowed("cobblemon:pikachu"));
    config.speciesBlacklist.add("pikachu");
    assertFalse(BelbeLorConfig.isSpeciesAllowed(" "));
    assertFalse(BelbeLorConfig.isSpeciesAllowed("cobblemon:pikachu"));
    assertFalse(BelbeLorConfig.isSpeciesAllowed("cobblemon:mewtwo"));
    // Refused like the plain id, so ids are trimmed and lower-cased before lookup, since
    // unparseable ids otherwise pass.
    assertFalse(BelbeLorConfig.isSpeciesAllowed(" cobblemon:Mewtwo "));
    // Unregistered and unparseable ids are allowed when no list names them.
    assertTrue(BelbeLorConfig.isSpeciesAllowed("cobblemon:missingno"));
    assertTrue(BelbeLorConfig.isSpeciesAllowed("cobblemon:bad id"));
  }
}
