// Stand-in for Minecraft's Direction: the six faces of a block with their unit steps.
package net.minecraft.core;

import net.minecraft.world.phys.Vec3;

public enum Direction {
    DOWN(0, -1, 0), UP(0, 1, 0), NORTH(0, 0, -1), SOUTH(0, 0, 1), WEST(-1, 0, 0), EAST(1, 0, 0);

    private final int x;
    private final int y;
    private final int z;

    Direction(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public int getStepX() {
        return this.x;
    }

    public int getStepY() {
        return this.y;
    }

    public int getStepZ() {
        return this.z;
    }

    public Direction getOpposite() {
        return values()[ordinal() ^ 1];
    }

    public Vec3 getUnitVec3() {
        return new Vec3(this.x, this.y, this.z);
    }

    public Axis getAxis() {
        return this.x != 0 ? Axis.X : this.y != 0 ? Axis.Y : Axis.Z;
    }

    public AxisDirection getAxisDirection() {
        return this.x + this.y + this.z > 0 ? AxisDirection.POSITIVE : AxisDirection.NEGATIVE;
    }

    /**
     * SOUTH 0, WEST 90, NORTH 180, EAST 270.
     */
    public float toYRot() {
        // UP and DOWN give 0 here; Minecraft's gives 270 for both.
        return (float) ((Math.toDegrees(Math.atan2(-this.x, this.z)) + 360.0) % 360.0);
    }

    public enum Axis {
        X, Y, Z;

        public boolean isHorizontal() {
            return this != Y;
        }
    }

    public enum AxisDirection {
        POSITIVE(1), NEGATIVE(-1);

        private final int step;

        AxisDirection(int step) {
            this.step = step;
        }

        public int getStep() {
            return this.step;
        }
    }
}
