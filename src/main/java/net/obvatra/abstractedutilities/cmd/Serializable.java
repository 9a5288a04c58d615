/*
 * Maps boxed Java type names to factories for matching Brigadier argument types, and helps turn
 * field type names into those keys. Each factory call yields a fresh argument type.
 */
package net.obvatra.abstractedutilities.cmd;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.arguments.DoubleArgumentType;
import com.mojang.brigadier.arguments.FloatArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import org.jetbrains.annotations.ApiStatus;
import org.jetbrains.annotations.Nullable;

@ApiStatus.Internal
final class Serializable {
    private Serializable() {}

    static final Map<String, Supplier<ArgumentType<?>>> MAP = new HashMap<>();

    static {
        MAP.put("java.lang.String", StringArgumentType::string);
        MAP.put("java.lang.Integer", IntegerArgumentType::integer);
        MAP.put("java.lang.Float", FloatArgumentType::floatArg);
        MAP.put("java.lang.Double", DoubleArgumentType::doubleArg);
        MAP.put("java.lang.Boolean", BoolArgumentType::bool);
    }

    /**
     * Loads a class by its fully qualified name and returns null instead of throwing when the
     * class is not found.
     */
    static @Nullable Class<?> classOrNull(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    /**
     * Only int, double, boolean and float are boxed. Any other name, such as long, is returned
     * unchanged and so finds no map entry.
     */
    static String primitiveToBoxed(String typeName) {
        return switch (typeName) {
            case "int" -> "java.lang.Integer";
            case "double" -> "java.lang.Double";
            case "boolean" -> "java.lang.Boolean";
            case "float" -> "java.lang.Float";
            default -> typeName;
        };
    }

}
