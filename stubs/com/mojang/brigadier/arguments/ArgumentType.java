// Stand-in for Brigadier's ArgumentType: parses one word of a command.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.function.Function;

@FunctionalInterface
public interface ArgumentType<T> {
    /**
     * Brigadier's parse reads from a StringReader, not a single word.
     */
    T parse(String word) throws CommandSyntaxException;

    static <T> ArgumentType<T> of(Function<String, T> parser) {
        return word -> {
            try {
                return parser.apply(word);
            } catch (IllegalArgumentException e) {
                throw new CommandSyntaxException("Invalid value: " + word);
            }
        };
    }
}
