package net.obvatra.abstractedutilities.impl.entry;

import net.fabricmc.api.ModInitializer;
import net.minecraft.resources.Identifier;
import net.obvatra.abstractedutilities.loot.function.AbstractedLootFunctionTypes;

import org.jetbrains.annotations.ApiStatus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * An internal implementation of {@link ModInitializer ModInitializer}.
 * Handles the creation of pieces of data that are kept constant across the mod's lifetime.
 * Initializes various implementation-related types.
**/
@ApiStatus.Internal
public final class AUEntry implements ModInitializer {
    /**
     * A "snowflake" constant of the mod id.
     * Can be retrieved by using {@link #getModId()}.
     * Included in a variety of functions, most obviously {@link #getId(String)}.
    **/
    private static final String MOD_ID = "abstractedutilities";

    /**
     * A "snowflake" constant of the logger of this mod.
     * Can be retrieved by using {@link #getLogger()}.
     * It is equivalent to calling {@link LoggerFactory#getLogger(String) LoggerFactory.getLogger} with {@link #getModId()} as the parameter.
    **/
    private static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    /**
     * Retrieves the mod id.
     * @return The mod id of this mod.
    **/
    public static String getModId() {
        // Same value as the namespace used by getId and as the logger's name.
        return MOD_ID;
    }

    /**
     * Creates a namespaced ID with its namespace set to the value returned by {@link #getModId()} and the path to the provided value.
     * @param path The path to use in the returned {@link Identifier}.
     * @return An {@link Identifier} with its namespace set to the current mod id, and with its path set to the passed value.
     * @apiNote {@link #getModId()} is used as the namespace for the ID.
     * @implNote This method is equivalent to calling {@link Identifier#fromNamespaceAndPath(String, String) Identifier.fromNamespaceAndPath} with {@link #getModId()} as the first parameter.
    **/
    public static Identifier getId(String path) {
        // The namespace is always the mod id, so paths only need to be unique within this mod's
        // own entries in a given registry.
        return Identifier.fromNamespaceAndPath(MOD_ID, path);
    }

    /**
     * Retrieves the logger.
     * @return The {@link Logger} to be used by this mod when printing information.
    **/
    public static Logger getLogger() {
        // One shared logger instance for the whole mod, named after the mod id.
        return LOGGER;
    }

    @Override
    public void onInitialize() {
        // Registers the loot function types during mod initialization, so loot tables can refer to
        // them by their namespaced type ID.
        AbstractedLootFunctionTypes.init();
    }
}
