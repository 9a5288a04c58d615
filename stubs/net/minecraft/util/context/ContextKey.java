// Stand-in for Minecraft's ContextKey: the name of a loot context parameter.
package net.minecraft.util.context;

import net.minecraft.resources.Identifier;

public record ContextKey<T>(Identifier name) {
}
