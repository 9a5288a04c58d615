// Stand-in for Minecraft's LootContext.
package net.minecraft.world.level.storage.loot;

import java.util.NoSuchElementException;
import java.util.Optional;

import net.minecraft.resources.Identifier;
import net.minecraft.util.context.ContextKey;

public class LootContext {
    private final LootParams params;

    private LootContext(LootParams params) {
        this.params = params;
    }

    @SuppressWarnings("unchecked")
    public <T> T getParameter(ContextKey<T> key) {
        Object value = this.params.parameters().get(key);
        if (value == null) {
            throw new NoSuchElementException(key.name().toString());
        }
        return (T) value;
    }

    public static class Builder {
        private final LootParams params;

        public Builder(LootParams params) {
            this.params = params;
        }

        public LootContext create(Optional<Identifier> randomSequence) {
            // Ignores the random sequence, which Minecraft uses to choose the context's random
            // source.
            return new LootContext(this.params);
        }
    }
}
