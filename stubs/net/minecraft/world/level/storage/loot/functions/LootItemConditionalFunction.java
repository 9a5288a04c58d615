// Stand-in for Minecraft's LootItemConditionalFunction: runs only when all of its conditions hold.
package net.minecraft.world.level.storage.loot.functions;

import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

public abstract class LootItemConditionalFunction implements LootItemFunction {
    protected final List<LootItemCondition> predicates;

    protected LootItemConditionalFunction(List<LootItemCondition> predicates) {
        this.predicates = predicates;
    }

    protected static <T extends LootItemConditionalFunction> RecordCodecBuilder.P1<T, List<LootItemCondition>> commonFields(RecordCodecBuilder.Instance<T> instance) {
        // Any entry under "conditions" fails to decode here, because the stub condition codec
        // rejects every condition, so only an empty list loads.
        return instance.group(LootItemCondition.DIRECT_CODEC.listOf().optionalFieldOf("conditions", List.of()).forGetter(f -> f.predicates));
    }

    @Override
    public final ItemStack apply(ItemStack stack, LootContext context) {
        return this.predicates.stream().allMatch(p -> p.test(context)) ? run(stack, context) : stack;
    }

    protected abstract ItemStack run(ItemStack stack, LootContext context);

    public abstract static class Builder<T extends Builder<T>> {
        private final List<LootItemCondition> conditions = new ArrayList<>();

        protected List<LootItemCondition> getConditions() {
            return this.conditions;
        }

        protected abstract T getThis();

        public abstract LootItemFunction build();
    }
}
