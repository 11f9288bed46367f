// Stand-in for Minecraft's ItemStack (intermediary class_1799), which the game provides in play.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_1799 {
  private final int count;
  private final Map<class_9331<?>, Object> components = new HashMap<>();

  public class_1799(int count) {
    this.count = count;
  }

  /**
   * Unlike Minecraft, no air-item check: only the count decides emptiness.
   */
  public boolean method_7960() {
    return count <= 0;
  }

  @SuppressWarnings("unchecked")
  public <T> T method_57824(class_9331<? extends T> type) {
    return (T) components.get(type);
  }

  public <T> void method_57379(class_9331<? super T> type, T value) {
    components.put(type, value);
  }
}
