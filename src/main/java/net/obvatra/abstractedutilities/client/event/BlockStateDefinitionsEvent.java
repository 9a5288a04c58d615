/*
 * Declares a client event whose listeners each add extra block state definitions, keyed by
 * identifier, to a map supplied by whoever invokes INIT.
 */
package net.obvatra.abstractedutilities.client.event;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;

/**
* Event triggered when BlockStateDefinitions are first loaded, this allows other mods to append their own.
*/
@Environment(EnvType.CLIENT)
public interface BlockStateDefinitionsEvent
{
    Event<BlockStateDefinitionsEvent> INIT = EventFactory.createArrayBacked(BlockStateDefinitionsEvent.class, listeners -> definitions -> {
        Map<Identifier, StateDefinition<Block, BlockState>> custom = new HashMap<>();
        for(BlockStateDefinitionsEvent listener : listeners)
        {
            // Each listener fills an empty scratch map, which is then merged into the caller's map
            // and cleared, so a listener never sees earlier entries; on a duplicate identifier the
            // later listener wins.
            listener.addCustomDefinitions(custom);
            definitions.putAll(custom);
            custom.clear();
        }
    });

    void addCustomDefinitions(Map<Identifier, StateDefinition<Block, BlockState>> definitions);
}
