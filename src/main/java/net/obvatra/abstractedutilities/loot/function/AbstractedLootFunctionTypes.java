package net.obvatra.abstractedutilities.loot.function;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.storage.loot.functions.LootItemFunction;
import net.obvatra.abstractedutilities.impl.entry.AUEntry;

/**
 * The primary entry point for initializing Abstracted Utilities' {@link net.minecraft.world.level.storage.loot.functions.LootItemFunction LootItemFunctions}.
 * Ensures that every {@link net.minecraft.world.level.storage.loot.functions.LootItemFunction LootItemFunction} is properly initialized and bootstrapped.
 * Utilized by {@link AUEntry} primarily.
**/
public abstract class AbstractedLootFunctionTypes {
    /**
     * Initializes all {@link net.minecraft.world.level.storage.loot.functions.LootItemFunction LootItemFunctions} defined in Abstracted Utilities.
    **/
    public static void init() {
        // Registered as "abstractedutilities:attribute_count_increase". Each new loot function
        // type needs its own register line here.
        register("attribute_count_increase", AttributeCountIncreaseLootFunction.CODEC);
    }

    private static void register(String id, MapCodec<? extends LootItemFunction> codec) {
        // The ID is namespaced through AUEntry.getId, so callers pass only the path.
        Registry.register(BuiltInRegistries.LOOT_FUNCTION_TYPE, AUEntry.getId(id), codec);
    }
}
