// Stand-in for Minecraft's DataComponentTypes (intermediary class_9334), which the game provides in
// play: only CUSTOM_DATA (field_49628).
package net.minecraft;

public final class class_9334 {
  public static final class_9331<class_9279> field_49628 = new class_9331<>() {
  };
}
