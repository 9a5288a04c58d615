// Stand-in for Minecraft's EntityType: makes entities of one kind.
package net.minecraft.world.entity;

import java.util.function.BiFunction;

import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    private final BiFunction<EntityType<T>, Level, T> factory;

    public EntityType(BiFunction<EntityType<T>, Level, T> factory) {
        this.factory = factory;
    }

    /**
     * This stub never returns null, while Minecraft's returns null for a type whose features are
     * disabled in the level.
     */
    public T create(Level level, EntitySpawnReason reason) {
        return this.factory.apply(this, level);
    }
}
