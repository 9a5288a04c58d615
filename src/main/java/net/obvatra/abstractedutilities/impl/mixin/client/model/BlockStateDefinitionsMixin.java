/*
 * Client-only hook that passes the identifier-to-state-definition map being built inside
 * definitionLocationToBlockStateMapper to BlockStateDefinitionsEvent listeners, so they can add
 * their own definitions to it.
 */
package net.obvatra.abstractedutilities.impl.mixin.client.model;

import com.llamalad7.mixinextras.sugar.Local;

import java.util.Map;
import java.util.function.Function;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.client.resources.model.BlockStateDefinitions;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.obvatra.abstractedutilities.client.event.BlockStateDefinitionsEvent;
import net.obvatra.abstractedutilities.impl.entry.AUEntry;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Environment(EnvType.CLIENT)
@Mixin(BlockStateDefinitions.class)
abstract class BlockStateDefinitionsMixin {
    /**
     * Runs just before the method starts iterating the block registry, so listeners see the map as
     * it is at that point. Ordinal 0 captures the first local of this Map type in the method.
     */
    @Inject(at = @At(value = "INVOKE", target = "Lnet/minecraft/core/DefaultedRegistry;iterator()Ljava/util/Iterator;"), method = "definitionLocationToBlockStateMapper")
    private static void addCustomStates(CallbackInfoReturnable<Function<Identifier, StateDefinition<Block, BlockState>>> cir, @Local(ordinal = 0) Map<Identifier, StateDefinition<Block, BlockState>> map) {
        AUEntry.getLogger().info("Initialiazing custom state definitions...");
        BlockStateDefinitionsEvent.INIT.invoker().addCustomDefinitions(map);
    }
}
