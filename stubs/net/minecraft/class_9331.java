// Stand-in for Minecraft's ComponentType (intermediary class_9331), which the game provides in play.
package net.minecraft;

public interface class_9331<T> {
}
