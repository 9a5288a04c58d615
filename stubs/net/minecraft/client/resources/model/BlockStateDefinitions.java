// Stand-in for Minecraft's BlockStateDefinitions: the fake item frame definitions and the lookup of every definition by id.
package net.minecraft.client.resources.model;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;

import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

public final class BlockStateDefinitions {
    private static final Map<Identifier, StateDefinition<Block, BlockState>> ITEM_FRAMES = Map.of(
            Identifier.withDefaultNamespace("item_frame"), frame(), Identifier.withDefaultNamespace("glow_item_frame"), frame());

    private static StateDefinition<Block, BlockState> frame() {
        Block block = new Block();
        return new StateDefinition<>(block, List.of(new BlockState(block, "map=false"), new BlockState(block, "map=true")));
    }

    public static BlockState getItemFrameFakeState(boolean glowing, boolean hasMap) {
        return ITEM_FRAMES.get(Identifier.withDefaultNamespace(glowing ? "glow_item_frame" : "item_frame")).states().get(hasMap ? 1 : 0);
    }

    public static Function<Identifier, StateDefinition<Block, BlockState>> definitionLocationToBlockStateMapper() {
        Map<Identifier, StateDefinition<Block, BlockState>> map = new HashMap<>();
        FabricLoader.getInstance().inject(BlockStateDefinitions.class, "definitionLocationToBlockStateMapper", "INVOKE",
                new CallbackInfoReturnable<>("definitionLocationToBlockStateMapper", false), map);
        map.putAll(ITEM_FRAMES);
        for (Block block : BuiltInRegistries.BLOCK) {
            map.put(BuiltInRegistries.BLOCK.getKey(block), block.getStateDefinition());
        }
        return map::get;
    }
}
