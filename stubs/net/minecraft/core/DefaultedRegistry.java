// Stand-in for Minecraft's DefaultedRegistry.
package net.minecraft.core;

public class DefaultedRegistry<T> extends Registry<T> {
}
