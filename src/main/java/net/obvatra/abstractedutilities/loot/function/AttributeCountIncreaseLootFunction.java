/*
 * Loot function that reads an attribute of the entity in the loot context and grows the item stack
 * once for every def-sized step the attribute value sits above def. Each step adds a count drawn
 * from a number provider, and the result can then be capped. It can be created from data through
 * CODEC or in code through Builder, and both paths end in the same protected constructor. An
 * entity that is not living leaves the stack untouched.
 */
package net.obvatra.abstractedutilities.loot.function;

import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Sets;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;
import java.util.Set;

import net.minecraft.core.Holder;
import net.minecraft.util.context.ContextKey;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.functions.LootItemConditionalFunction;
import net.minecraft.world.level.storage.loot.functions.LootItemFunction;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraft.world.level.storage.loot.providers.number.NumberProvider;
import net.minecraft.world.level.storage.loot.providers.number.NumberProviders;

import org.jetbrains.annotations.NotNull;

/// Only supports LivingEntity for now ///
public class AttributeCountIncreaseLootFunction extends LootItemConditionalFunction {
    /**
     * Decodes the shared condition list plus attribute, count, default and an optional limit that
     * falls back to 0, meaning no cap. The field order matches the constructor's parameter order,
     * which apply relies on.
     */
    public static final MapCodec<AttributeCountIncreaseLootFunction> CODEC = RecordCodecBuilder.mapCodec(instance ->
            commonFields(instance).and(instance.group(
                    Attribute.CODEC.fieldOf("attribute").forGetter(f -> f.attribute),
                    NumberProviders.CODEC.fieldOf("count").forGetter(f -> f.provider),
                    Codec.DOUBLE.fieldOf("default").forGetter(f -> f.def),
                    Codec.INT.optionalFieldOf("limit", 0).forGetter(f -> f.limit)
            )).apply(instance, AttributeCountIncreaseLootFunction::new)
    );

    public static class Builder extends LootItemConditionalFunction.Builder<AttributeCountIncreaseLootFunction.@NotNull Builder> {
        private final Holder<@NotNull Attribute> attribute;
        private final NumberProvider provider;
        private final double def;

        /**
         * Stays 0 unless withLimit is called, so built functions have no cap by default.
         */
        private int limit;

        public Builder(Holder<@NotNull Attribute> attribute, NumberProvider provider, double def) {
            this.attribute = attribute;
            this.provider = provider;
            this.def = def;
        }

        public AttributeCountIncreaseLootFunction.Builder withLimit(int limit) {
            this.limit = limit;
            return this;
        }

        @Override
        public @NotNull LootItemFunction build() {
            // getConditions collects the conditions added through the inherited builder methods.
            return new AttributeCountIncreaseLootFunction(getConditions(), attribute, provider, def, limit);
        }

        @Override
        protected AttributeCountIncreaseLootFunction.Builder getThis() {
            return this;
        }
    }

    public static AttributeCountIncreaseLootFunction.Builder builder(Holder<@NotNull Attribute> attribute, NumberProvider provider, double def) {
        return new AttributeCountIncreaseLootFunction.Builder(attribute, provider, def);
    }

    /// THE FOLLOWING CONSTRUCTOR DOES NOT CHECK AGAINST NEGATIVE INPUT
    protected AttributeCountIncreaseLootFunction(List<LootItemCondition> conditions, Holder<@NotNull Attribute> attribute, NumberProvider provider, double def, int limit) {
        // The inherited conditions decide whether run is called at all for a given context.
        super(conditions);
        this.attribute = attribute;
        this.provider = provider;
        this.limit = limit;
        this.def = def;
    }

    private final Holder<@NotNull Attribute> attribute;
    private final NumberProvider provider;
    private final int limit;
    private final double def;

    @Override
    public @NotNull Set<ContextKey<?>> getReferencedContextParams() {
        // Declares the entity requirement together with whatever the provider needs, so loot
        // validation can flag a table that would apply this function without an entity in context.
        return Sets.union(ImmutableSet.of(LootContextParams.THIS_ENTITY), provider.getReferencedContextParams());
    }

    public MapCodec<? extends LootItemConditionalFunction> codec() {
        return CODEC;
    }

    @Override
    protected @NotNull ItemStack run(@NotNull ItemStack stack, LootContext context) {
        var e = context.getParameter(LootContextParams.THIS_ENTITY);

        if (e instanceof LivingEntity le) {
            // def serves as both the threshold and the step size. For example, attribute 1 and def
            // 1 give value 0, so the loop below does nothing.
            var value = le.getAttributeValue(attribute) - def;

            // Grows the stack once per step of def above def, rounded up, and not at all when the
            // attribute is at most def. For example, attribute 7 and def 2 give value 5 and steps
            // at 0, 2 and 4, so three grows. A def of 0 or less grows nothing. The provider is
            // sampled on every step.
            for (double i = 0; def > 0 && i < value; i += def) {
                stack.grow(provider.getInt(context));
            }

            // The cap applies only after growth and only for living entities. With limit 5, a
            // stack grown to 12 is cut to 5, while a stack already at 5 or below stays as it is.
            if (limited()) {
                stack.limitSize(limit);
            }
        }

        return stack;
    }

    /**
     * Zero and negative limits both mean no cap.
     */
    private boolean limited() {
        return limit > 0;
    }
}
