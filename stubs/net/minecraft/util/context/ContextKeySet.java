// Stand-in for Minecraft's ContextKeySet: the parameters that a loot context requires.
package net.minecraft.util.context;

import java.util.HashSet;
import java.util.Set;

public record ContextKeySet(Set<ContextKey<?>> required) {
    public static class Builder {
        private final Set<ContextKey<?>> required = new HashSet<>();

        public Builder required(ContextKey<?> key) {
            this.required.add(key);
            return this;
        }

        public ContextKeySet build() {
            return new ContextKeySet(Set.copyOf(this.required));
        }
    }
}
