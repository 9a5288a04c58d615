// Stand-in for Minecraft's LootItemCondition; no condition types are registered, so any condition in JSON is an error.
package net.minecraft.world.level.storage.loot.predicates;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

import java.util.function.Predicate;

import net.minecraft.world.level.storage.loot.LootContext;

public interface LootItemCondition extends Predicate<LootContext> {
    Codec<LootItemCondition> DIRECT_CODEC = Codec.of(json -> DataResult.error("Unknown loot condition: " + json),
            condition -> DataResult.error("Unknown loot condition: " + condition));
}
