// Stand-in for Brigadier's FloatArgumentType.
package com.mojang.brigadier.arguments;

public final class FloatArgumentType {
    public static ArgumentType<Float> floatArg() {
        // Float.valueOf also takes NaN or Infinity, which Brigadier's reader rejects.
        return ArgumentType.of(Float::valueOf);
    }
}
