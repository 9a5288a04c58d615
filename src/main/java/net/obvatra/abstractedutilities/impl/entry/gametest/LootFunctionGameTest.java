/*
 * Game test for the attribute-driven loot function. invokeTestMethod spawns sixteen motionless
 * skeletons with base scale 1 through 16 and checks that they exist. It then calls the annotated
 * test method by reflection, which applies the function to one shared firework-rocket stack once
 * per skeleton and asserts the count after each step. The spawning has to come first, because the
 * test method only reads entities already in the test area.
 */
package net.obvatra.abstractedutilities.impl.entry.gametest;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Optional;
import java.util.concurrent.ThreadLocalRandom;

import net.fabricmc.fabric.api.gametest.v1.CustomTestMethodInvoker;
import net.fabricmc.fabric.api.gametest.v1.GameTest;
import net.minecraft.core.BlockPos;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.util.context.ContextKeySet;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.skeleton.Skeleton;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.functions.LootItemFunction;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;
import net.obvatra.abstractedutilities.impl.entry.AUEntry;
import net.obvatra.abstractedutilities.loot.function.AttributeCountIncreaseLootFunction;

import org.jetbrains.annotations.ApiStatus;

/**
 * The primary game test entry point for {@link net.minecraft.world.level.storage.loot.functions.LootItemFunction LootItemFunctions} in Abstracted Utilities.
 * Provides game tests for the custom {@link net.minecraft.world.level.storage.loot.functions.LootItemFunction LootItemFunctions} defined in this library.
**/
@ApiStatus.Internal
public final class LootFunctionGameTest implements CustomTestMethodInvoker {
    /**
     * Chosen once when the class loads, from 1 to 24 inclusive because the upper bound of nextInt
     * is exclusive. It is both the constant count the function adds per step and the multiplier in
     * the expected value.
     */
    private static final int INCREASE = ThreadLocalRandom.current().nextInt(1, 25);

    private static final EntityType<Skeleton> ENTITY_TYPE = EntityTypes.SKELETON;
    private static final int ENTITY_COUNT = 16;

    @GameTest
    public void testAttributeCountIncrease(GameTestHelper ctx) {
        var set = new ContextKeySet.Builder().required(LootContextParams.THIS_ENTITY).build();
        // The third argument is def, not a limit. With a step of 1 and no limit, each skeleton
        // grows the stack by INCREASE once for every whole unit of scale above 1.
        var func = AttributeCountIncreaseLootFunction.builder(Attributes.SCALE, new ConstantValue(INCREASE), 1).build();
        var stack = Items.FIREWORK_ROCKET.getDefaultInstance();

        for (var ent : ctx.getEntities(ENTITY_TYPE)) {
            // Taken from the count before this call, because the same stack keeps growing across
            // iterations. For scale 4, INCREASE 3 and a current count of 10, value is 3 and the
            // steps fall at 0, 1 and 2, so the expected count is 10 + 9 = 19.
            var exp = (int)(ent.getAttributeValue(Attributes.SCALE) - 1) * INCREASE + stack.getCount();

            func.apply(stack, new LootContext.Builder(new LootParams.Builder(ctx.getLevel())
                    .withParameter(LootContextParams.THIS_ENTITY, ent)
                    .create(set))
                    .create(Optional.empty()));

            AUEntry.getLogger().info("Expected: " + exp + ", Got: " + stack.getCount());

            ctx.assertTrue(stack.getCount() == exp, "Unexpected ItemStack count!");
        }
    }

    @Override
    public void invokeTestMethod(GameTestHelper ctx, Method method) throws IllegalAccessException, InvocationTargetException {
        AUEntry.getLogger().info("Running LootFunction tests...");

        for (int i = 1; i <= ENTITY_COUNT; i++) {
            ctx.spawnWithNoFreeWill(ENTITY_TYPE, BlockPos.ZERO)
                    .getAttribute(Attributes.SCALE).setBaseValue(i);
        }

        // Fails the test before the test method runs if the expected sixteen skeletons are not
        // found.
        ctx.assertEntitiesPresent(ENTITY_TYPE, ENTITY_COUNT);

        method.invoke(this, ctx);

        // Reached only if nothing in the test method threw, since a failing assertTrue ends the
        // test before this line.
        ctx.succeed();
    }
}
