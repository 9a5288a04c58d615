// Stand-in for Minecraft's Level: its side, blocks, block light, entities, game events and map data.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.saveddata.maps.MapId;
import net.minecraft.world.level.saveddata.maps.MapItemSavedData;

public class Level {
    private final boolean clientSide;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, Integer> blockLight = new HashMap<>();
    private final Map<MapId, MapItemSavedData> maps = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    private final List<GameEvent> gameEvents = new ArrayList<>();

    public Level(boolean clientSide) {
        this.clientSide = clientSide;
    }

    public boolean isClientSide() {
        return this.clientSide;
    }

    public boolean isOutsideBuildHeight(BlockPos pos) {
        // Fixed to -64 up to 320 exclusive, unlike Minecraft, which takes the bounds from the
        // dimension's height.
        return pos.getY() < -64 || pos.getY() >= 320;
    }

    public void setBlockAndUpdate(BlockPos pos, BlockState state) {
        this.blocks.put(pos, state);
    }

    public boolean isEmptyBlock(BlockPos pos) {
        return !this.blocks.containsKey(pos);
    }

    public void setBlockLight(BlockPos pos, int light) {
        this.blockLight.put(pos, light);
    }

    public int getBlockLight(BlockPos pos) {
        return this.blockLight.getOrDefault(pos, 0);
    }

    public boolean addFreshEntity(Entity entity) {
        return this.entities.add(entity);
    }

    public List<Entity> getEntities() {
        return this.entities;
    }

    public void gameEvent(Entity entity, GameEvent event, BlockPos pos) {
        // Only records the event, ignoring entity and position, which Minecraft hands to
        // listeners.
        this.gameEvents.add(event);
    }

    public List<GameEvent> getGameEvents() {
        return this.gameEvents;
    }

    public void setMapData(MapId id, MapItemSavedData data) {
        this.maps.put(id, data);
    }

    public MapItemSavedData getMapData(MapId id) {
        return id == null ? null : this.maps.get(id);
    }
}
