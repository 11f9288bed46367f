package com.belbelor.item;

import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

public class FarmBallItem {
  /**
   * The species id stored under "species" in the stack's custom data, or "unknown" when the stack
   * holds none.
   */
  public static String getSpecies(class_1799 stack) {
    // Absent on stacks never given custom data, such as a fresh stack in the tests.
    class_9279 customData = stack.method_57824(class_9334.field_49628);
    if (customData == null)
      return "unknown";
    class_2487 nbt = customData.method_57461();
    return nbt.method_10545("species") ? nbt.method_10558("species") : "unknown";
  }
}
