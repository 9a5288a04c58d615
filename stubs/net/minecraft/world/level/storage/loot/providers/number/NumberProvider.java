// Stand-in for Minecraft's NumberProvider.
package net.minecraft.world.level.storage.loot.providers.number;

import java.util.Set;

import net.minecraft.util.context.ContextKey;
import net.minecraft.world.level.storage.loot.LootContext;

public interface NumberProvider {
    /**
     * Minecraft's NumberProvider also declares getFloat and derives getInt from it, but here
     * getInt is abstract.
     */
    int getInt(LootContext context);

    default Set<ContextKey<?>> getReferencedContextParams() {
        return Set.of();
    }
}
