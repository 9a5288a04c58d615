// Stand-in for Brigadier's DoubleArgumentType.
package com.mojang.brigadier.arguments;

public final class DoubleArgumentType {
    public static ArgumentType<Double> doubleArg() {
        // Double.valueOf also takes NaN or Infinity, which Brigadier's reader rejects.
        return ArgumentType.of(Double::valueOf);
    }
}
