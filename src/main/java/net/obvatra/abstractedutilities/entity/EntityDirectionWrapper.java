/*
 * Exposes one setter that assigns a Direction to an implementing object.
 */
package net.obvatra.abstractedutilities.entity;

import net.minecraft.core.Direction;

public interface EntityDirectionWrapper {

    void setDirection(Direction direction);

}
