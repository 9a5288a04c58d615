// Stand-in for Minecraft's LootParams: the level and the parameters of a loot roll.
package net.minecraft.world.level.storage.loot;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.context.ContextKey;
import net.minecraft.util.context.ContextKeySet;

public record LootParams(ServerLevel level, Map<ContextKey<?>, Object> parameters) {
    public static class Builder {
        private final ServerLevel level;
        private final Map<ContextKey<?>, Object> parameters = new HashMap<>();

        public Builder(ServerLevel level) {
            this.level = level;
        }

        public <T> Builder withParameter(ContextKey<T> key, T value) {
            this.parameters.put(key, value);
            return this;
        }

        public LootParams create(ContextKeySet set) {
            // Only required keys are checked; Minecraft also rejects parameters outside the set's
            // allowed keys.
            for (ContextKey<?> key : set.required()) {
                if (!this.parameters.containsKey(key)) {
                    throw new IllegalArgumentException("Missing required parameter " + key.name());
                }
            }
            return new LootParams(this.level, Map.copyOf(this.parameters));
        }
    }
}
