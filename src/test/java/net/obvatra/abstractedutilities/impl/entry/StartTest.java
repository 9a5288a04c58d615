/*
 * Exercises what loading the mod sets up: the loot function type in the registry, a game test run
 * that passes, the data fixer event and the block state definitions event. The loader loads once
 * for the whole class before any test, and the event tests register their listeners first and then
 * call the vanilla method that fires them.
 */
package net.obvatra.abstractedutilities.impl.entry;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.datafixers.DataFixerBuilder;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.resources.model.BlockStateDefinitions;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.util.datafix.DataFixers;
import net.minecraft.util.filefix.FileFixerUpper;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.obvatra.abstractedutilities.client.event.BlockStateDefinitionsEvent;
import net.obvatra.abstractedutilities.event.DataFixersEvent;
import net.obvatra.abstractedutilities.loot.function.AttributeCountIncreaseLootFunction;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class StartTest {
    @BeforeAll
    static void load() throws Exception {
        // Static and run once, so every test sees the registry already filled in by loading.
        FabricLoader.getInstance().load();
    }

    @Test
    void loadingRegistersTheLootFunctionType() {
        // assertSame shows the registry holds the codec object itself under this identifier, not a
        // copy or a wrapper.
        assertSame(AttributeCountIncreaseLootFunction.CODEC, BuiltInRegistries.LOOT_FUNCTION_TYPE.getValue(Identifier.parse("abstractedutilities:attribute_count_increase")));
    }

    @Test
    void gameTestRunPasses() throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Standard output is captured because the pass lines are printed there rather than
        // returned.
        System.setOut(new PrintStream(printed));
        try {
            assertEquals(0, FabricLoader.getInstance().runGameTests());
        } finally {
            // Restoring in finally keeps a failing run from leaving later output redirected into
            // the buffer.
            System.setOut(out);
        }
        // The whole captured output is the failure message, so a missing line shows what was
        // printed instead.
        assertTrue(printed.toString().contains("PASSED LootFunctionGameTest.testAttributeCountIncrease"), printed.toString());
    }

    @Test
    void dataFixersEventRunsOnceAfterVanillaWithTheSameBuilders() {
        List<Object> seen = new ArrayList<>();
        DataFixersEvent.AFTER.register((dataUpper, fileUpper) -> {
            seen.add(dataUpper);
            seen.add(fileUpper);
            // Copied at event time so the assertion sees the fixes as they were when the listener
            // ran.
            seen.add(List.copyOf(dataUpper.getFixes()));
        });
        DataFixerBuilder builder = new DataFixerBuilder();
        FileFixerUpper.Builder fileBuilder = new FileFixerUpper.Builder();
        DataFixers.addFixers(builder, fileBuilder);
        // Three entries mean exactly one call; the builders are the same objects passed in, and at
        // that moment the only fixes are the vanilla ones.
        assertEquals(List.of(builder, fileBuilder, List.of("minecraft:vanilla_fixes")), seen);
    }

    @Test
    void blockStateDefinitionsResolveWithTheLaterListenerWinning() {
        Identifier id = Identifier.fromNamespaceAndPath("test", "frame");
        StateDefinition<Block, BlockState> first = new Block().getStateDefinition();
        StateDefinition<Block, BlockState> second = new Block().getStateDefinition();
        BlockStateDefinitionsEvent.INIT.register(definitions -> definitions.put(id, first));
        BlockStateDefinitionsEvent.INIT.register(definitions -> definitions.put(id, second));
        // The mapper is taken after both listeners are registered; the second put overwrites the
        // first under the same key.
        Function<Identifier, StateDefinition<Block, BlockState>> mapper = BlockStateDefinitions.definitionLocationToBlockStateMapper();
        assertSame(second, mapper.apply(id));
    }
}
