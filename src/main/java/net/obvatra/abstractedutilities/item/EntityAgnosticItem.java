/*
 * Item that, when used on a block face, creates a hanging entity of the configured type in the
 * block next to that face. It turns the entity toward the clicked direction when the entity
 * supports that, and uses up one item only if the entity can stay where it was put.
 */
package net.obvatra.abstractedutilities.item;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.decoration.HangingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.gameevent.GameEvent;
import net.obvatra.abstractedutilities.entity.EntityDirectionWrapper;

import org.jetbrains.annotations.NotNull;

/**
 * An {@link Item} that can create any hanging {@link EntityType}
**/
public class EntityAgnosticItem extends Item {
    /**
     * Declared loosely but set only from the constructor, whose parameter limits it to hanging
     * entity types; useOn's cast depends on that.
     */
    private final EntityType<?> type;

    /**
     * @param type The entity to spawn
     * @param props {@link net.minecraft.world.item.Item.Properties Item properties}
    **/
    public EntityAgnosticItem(@NotNull EntityType<? extends HangingEntity> type, Item.Properties props) {
        super(props);
        this.type = type;
    }

    @Override
    public InteractionResult useOn(UseOnContext ctx) {
        var dir = ctx.getClickedFace();
        // The entity goes in the neighbouring block on the clicked side, not in the clicked block
        // itself.
        var pos = ctx.getClickedPos().relative(dir);

        var stack = ctx.getItemInHand();
        var ply = ctx.getPlayer();

        // Use without a player always fails. The checks also reject positions outside build height
        // and positions the player may not edit.
        if (ply != null && ableToPlace(ply, dir, stack, pos)) {
            var lvl = ctx.getLevel();

            var ent = (HangingEntity)type.create(lvl, EntitySpawnReason.TRIGGERED);

            ent.setPos(pos.getX(), pos.getY(), pos.getZ());

            if (ent instanceof EntityDirectionWrapper wrapper) {
                wrapper.setDirection(dir);
            }

            // Only the server spawns the entity, plays the sound and emits the game event. The
            // stack shrinks and SUCCESS is returned on both sides.
            if (ent.survives()) {
                if (!lvl.isClientSide()) {
                    ent.playPlacementSound();

                    lvl.gameEvent(ply, GameEvent.ENTITY_PLACE, pos);
                    lvl.addFreshEntity(ent);
                }

                stack.shrink(1);
                return InteractionResult.SUCCESS;
            }
        }

        return InteractionResult.FAIL;
    }

    private boolean ableToPlace(Player ply, Direction dir, ItemStack stack, BlockPos pos) {
        return !ply.level().isOutsideBuildHeight(pos) && ply.mayUseItemAt(pos, dir, stack);
    }
}
