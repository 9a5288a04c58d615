// Stand-in for Brigadier's IntegerArgumentType.
package com.mojang.brigadier.arguments;

public final class IntegerArgumentType {
    public static ArgumentType<Integer> integer() {
        // Integer.valueOf also takes a leading plus sign, which Brigadier's reader rejects.
        return ArgumentType.of(Integer::valueOf);
    }
}
