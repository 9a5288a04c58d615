// Stand-in for Minecraft's StateDefinition: the states of one owner.
package net.minecraft.world.level.block.state;

import java.util.List;

public record StateDefinition<O, S>(O owner, List<S> states) {
}
