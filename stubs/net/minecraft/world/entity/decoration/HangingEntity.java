// Stand-in for Minecraft's HangingEntity: hangs on the block behind it, facing SOUTH when made.
package net.minecraft.world.entity.decoration;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public abstract class HangingEntity extends Entity {
    private Direction direction = Direction.SOUTH;

    protected HangingEntity(EntityType<? extends HangingEntity> type, Level level) {
        super(type, level);
    }

    public Direction getDirection() {
        return this.direction;
    }

    protected void setDirection(Direction direction) {
        this.direction = direction;
    }

    public boolean survives() {
        BlockPos pos = blockPosition();
        // Only checks for a non-air block behind and another hanging entity in the same block;
        // Minecraft's checks solid support and overlapping boxes.
        return !level().isEmptyBlock(pos.relative(this.direction.getOpposite()))
                && level().getEntities().stream().noneMatch(e -> e != this && e instanceof HangingEntity && e.blockPosition().equals(pos));
    }

    public void playPlacementSound() {
    }
}
