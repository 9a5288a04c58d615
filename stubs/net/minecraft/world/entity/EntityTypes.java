// Stand-in for Minecraft's EntityTypes.
package net.minecraft.world.entity;

import net.minecraft.world.entity.decoration.ItemFrame;
import net.minecraft.world.entity.monster.skeleton.Skeleton;

public final class EntityTypes {
    public static final EntityType<Skeleton> SKELETON = new EntityType<>(Skeleton::new);
    public static final EntityType<ItemFrame> ITEM_FRAME = new EntityType<>(ItemFrame::new);
    /**
     * Makes a plain ItemFrame; Minecraft's makes a GlowItemFrame.
     */
    public static final EntityType<ItemFrame> GLOW_ITEM_FRAME = new EntityType<>(ItemFrame::new);
}
