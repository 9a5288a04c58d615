// Stand-in for Minecraft's BuiltInRegistries: the registries that this mod reads and fills.
package net.minecraft.core.registries;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.DefaultedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.storage.loot.functions.LootItemFunction;

public final class BuiltInRegistries {
    public static final Registry<MapCodec<? extends LootItemFunction>> LOOT_FUNCTION_TYPE = new Registry<>();
    public static final Registry<Attribute> ATTRIBUTE = new Registry<>();
    public static final DefaultedRegistry<Block> BLOCK = new DefaultedRegistry<>();

    private BuiltInRegistries() {
    }
}
