// Stand-in for Minecraft's Player: whether it may build.
package net.minecraft.world.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    public boolean mayBuild = true;

    public Player(Level level) {
        super(null, level);
    }

    public boolean mayUseItemAt(BlockPos pos, Direction face, ItemStack stack) {
        // Ignores all arguments, unlike Minecraft's, which also checks the stack.
        return this.mayBuild;
    }
}
