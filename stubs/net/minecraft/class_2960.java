// Stand-in for Minecraft's Identifier (intermediary class_2960), which the game provides in play.
package net.minecraft;

public final class class_2960 {
  private final String namespace;
  private final String path;

  private class_2960(String namespace, String path) {
    this.namespace = namespace;
    this.path = path;
  }

  /** Parses "namespace:path"; an id without a colon is in the "minecraft" namespace. */
  public static class_2960 method_60654(String id) {
    int colon = id.indexOf(':');
    String namespace = colon < 0 ? "minecraft" : id.substring(0, colon);
    String path = id.substring(colon + 1);
    if (!namespace.matches("[a-z0-9_.-]*") || !path.matches("[a-z0-9_./-]*")) {
      // Minecraft throws InvalidIdentifierException here instead.
      throw new IllegalArgumentException("Non [a-z0-9_.-] character in identifier: " + id);
    }
    return new class_2960(namespace, path);
  }

  public String method_12832() {
    return path;
  }

  @Override
  public String toString() {
    return namespace + ":" + path;
  }
}
