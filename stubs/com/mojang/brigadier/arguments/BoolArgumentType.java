// Stand-in for Brigadier's BoolArgumentType: true or false.
package com.mojang.brigadier.arguments;

public final class BoolArgumentType {
    public static ArgumentType<Boolean> bool() {
        return ArgumentType.of(word -> switch (word) {
            case "true" -> true;
            case "false" -> false;
            // An unknown word throws IllegalArgumentException here, while Brigadier reports a
            // CommandSyntaxException.
            default -> throw new IllegalArgumentException(word);
        });
    }
}
