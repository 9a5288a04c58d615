// Stand-in for Minecraft's Block: its states.
package net.minecraft.world.level.block;

import java.util.List;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;

public class Block {
    /**
     * One propertyless state only, unlike Minecraft's property-built state lists.
     */
    private final StateDefinition<Block, BlockState> stateDefinition = new StateDefinition<>(this, List.of(new BlockState(this, "")));

    public StateDefinition<Block, BlockState> getStateDefinition() {
        return this.stateDefinition;
    }

    public BlockState defaultBlockState() {
        return this.stateDefinition.states().getFirst();
    }
}
