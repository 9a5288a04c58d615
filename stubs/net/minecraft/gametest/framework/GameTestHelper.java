// Stand-in for Minecraft's GameTestHelper: spawns into its level and checks what a game test expects.
package net.minecraft.gametest.framework;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;

public class GameTestHelper {
    private final ServerLevel level;
    private boolean succeeded;

    public GameTestHelper(ServerLevel level) {
        this.level = level;
    }

    public ServerLevel getLevel() {
        return this.level;
    }

    public <E extends Entity> E spawnWithNoFreeWill(EntityType<E> type, BlockPos pos) {
        E entity = type.create(this.level, EntitySpawnReason.STRUCTURE);
        // The position is used as an absolute corner; Minecraft's takes it relative to the test
        // and centres the entity on the block.
        entity.setPos(pos.getX(), pos.getY(), pos.getZ());
        this.level.addFreshEntity(entity);
        return entity;
    }

    @SuppressWarnings("unchecked")
    public <E extends Entity> List<E> getEntities(EntityType<E> type) {
        return this.level.getEntities().stream().filter(e -> e.getType() == type).map(e -> (E) e).toList();
    }

    public void assertEntitiesPresent(EntityType<?> type, int count) {
        long found = this.level.getEntities().stream().filter(e -> e.getType() == type).count();
        assertTrue(found == count, "Expected " + count + " entities of the type, found " + found);
    }

    public void assertTrue(boolean condition, String message) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }

    public void succeed() {
        this.succeeded = true;
    }

    public boolean hasSucceeded() {
        return this.succeeded;
    }
}
