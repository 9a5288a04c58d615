/*
 * Checks the attribute count increase loot function by decoding it from JSON through the
 * registered codec and applying it to a one-diamond stack whose context entity is a skeleton with
 * a chosen scale. Growth, the limit, encode and decode round trips, rejected JSON and the builder
 * are covered, and the loader loads once for the class so the registry holds the function type.
 */
package net.obvatra.abstractedutilities.loot.function;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mojang.serialization.JsonOps;
import com.mojang.serialization.MapCodec;

import java.time.Duration;
import java.util.Optional;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.context.ContextKeySet;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.skeleton.Skeleton;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.functions.LootItemFunction;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class AttributeCountIncreaseLootFunctionTest {
    /**
     * One shared level serves as both spawn level and loot context level for every test.
     */
    private static final ServerLevel LEVEL = new ServerLevel();

    @BeforeAll
    static void load() throws Exception {
        FabricLoader.getInstance().load();
    }

    private static Optional<AttributeCountIncreaseLootFunction> decode(String json) {
        // Looking the codec up by identifier makes every decode also check that the type is
        // registered.
        MapCodec<?> codec = BuiltInRegistries.LOOT_FUNCTION_TYPE.getValue(Identifier.parse("abstractedutilities:attribute_count_increase"));
        // result() is empty when decoding fails, so callers get an empty Optional instead of an
        // exception.
        return codec.codec().parse(JsonOps.INSTANCE, JsonParser.parseString(json)).result().map(AttributeCountIncreaseLootFunction.class::cast);
    }

    private static Skeleton skeleton(double scale) {
        Skeleton skeleton = EntityTypes.SKELETON.create(LEVEL, EntitySpawnReason.TRIGGERED);
        // Setting the base value gives the scale attribute exactly the number under test.
        skeleton.getAttribute(Attributes.SCALE).setBaseValue(scale);
        return skeleton;
    }

    private static int apply(LootItemFunction function, Entity entity) {
        // THIS_ENTITY is the only required parameter, which is all the function reads.
        LootParams params = new LootParams.Builder(LEVEL).withParameter(LootContextParams.THIS_ENTITY, entity)
                .create(new ContextKeySet.Builder().required(LootContextParams.THIS_ENTITY).build());
        // Always starts from a single diamond, so the count returned is 1 plus whatever the
        // function added.
        return function.apply(new ItemStack(Items.DIAMOND, 1), new LootContext.Builder(params).create(Optional.empty())).getCount();
    }

    @Test
    void decodedFunctionGrowsOncePerStepAboveDefault() {
        var function = decode("{\"attribute\":\"minecraft:scale\",\"count\":2,\"default\":2.0}").orElseThrow();
        // Count 2 over default 2: scale 7 yields three steps, 1 + 3 × 2 = 7; scale 5 yields two;
        // scale 2 or 1, at or below the default, yields none.
        assertEquals(1 + 3 * 2, apply(function, skeleton(7)));
        assertEquals(1 + 2 * 2, apply(function, skeleton(5)));
        assertEquals(1, apply(function, skeleton(2)));
        assertEquals(1, apply(function, skeleton(1)));
        // An item frame has no scale attribute, so the stack stays at 1.
        assertEquals(1, apply(function, EntityTypes.ITEM_FRAME.create(LEVEL, EntitySpawnReason.TRIGGERED)));
    }

    @Test
    void limitCapsAfterGrowthAndEncodingRoundTrips() {
        // Count given as a constant number provider, default 1, limit 10.
        var function = decode("{\"attribute\":\"minecraft:scale\",\"count\":{\"type\":\"minecraft:constant\",\"value\":2},\"default\":1.0,\"limit\":10}").orElseThrow();
        // Scale 16 would grow to 1 + 15 × 2 = 31, and the limit applied afterwards caps that at
        // 10; scale 4 gives 1 + 3 × 2 = 7, under the cap.
        assertEquals(10, apply(function, skeleton(16)));
        assertEquals(7, apply(function, skeleton(4)));
        JsonElement encoded = AttributeCountIncreaseLootFunction.CODEC.codec().encodeStart(JsonOps.INSTANCE, function).result().orElseThrow();
        var decoded = AttributeCountIncreaseLootFunction.CODEC.codec().parse(JsonOps.INSTANCE, encoded).result().orElseThrow();
        // Encoding the decoded copy must give the same JSON, so the limit and the count provider
        // survive a round trip.
        assertEquals(encoded, AttributeCountIncreaseLootFunction.CODEC.codec().encodeStart(JsonOps.INSTANCE, decoded).result().orElseThrow());
        // The decoded copy keeps the cap as well.
        assertEquals(10, apply(decoded, skeleton(16)));
    }

    @Test
    void badJsonIsADecodeError() {
        // Each of these is rejected: no attribute, an unknown attribute, a count that is not a
        // number, and a condition with no type.
        assertTrue(decode("{\"count\":2,\"default\":1.0}").isEmpty());
        assertTrue(decode("{\"attribute\":\"minecraft:nothing\",\"count\":2,\"default\":1.0}").isEmpty());
        assertTrue(decode("{\"attribute\":\"minecraft:scale\",\"count\":\"two\",\"default\":1.0}").isEmpty());
        assertTrue(decode("{\"attribute\":\"minecraft:scale\",\"count\":2,\"default\":1.0,\"conditions\":[{}]}").isEmpty());
    }

    @Test
    void builderAppliesTheLimitAndNamesThisEntity() {
        // Default 2, count 3, limit 5: scale 7 would give 10 and is capped at 5, while scale 3
        // takes one step for 1 + 3.
        var function = AttributeCountIncreaseLootFunction.builder(Attributes.SCALE, new ConstantValue(3), 2).withLimit(5).build();
        assertEquals(5, apply(function, skeleton(7)));
        assertEquals(1 + 3, apply(function, skeleton(3)));
        // Declaring THIS_ENTITY lets loot context validation know the function needs it.
        assertTrue(function.getReferencedContextParams().contains(LootContextParams.THIS_ENTITY));
        for (double def : new double[]{0, -1}) {
            var unstepped = AttributeCountIncreaseLootFunction.builder(Attributes.SCALE, new ConstantValue(3), def).build();
            // A default of 0 or below adds nothing, and the preemptive five-second timeout turns a
            // stepping loop that never advances into a failure instead of a hang.
            assertEquals(1, assertTimeoutPreemptively(Duration.ofSeconds(5), () -> apply(unstepped, skeleton(7))));
        }
    }
}
