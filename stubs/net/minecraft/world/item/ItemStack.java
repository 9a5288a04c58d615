// Stand-in for Minecraft's ItemStack: an item, a count and, for a filled map, its map id.
package net.minecraft.world.item;

import net.minecraft.world.level.saveddata.maps.MapId;

public class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(Items.AIR, 0);

    private final Item item;
    private int count;
    private MapId mapId;

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public Item getItem() {
        // Returns the stored item even at count 0; Minecraft's returns AIR for any empty stack.
        return this.item;
    }

    public boolean is(Item item) {
        return !isEmpty() && this.item == item;
    }

    public boolean isEmpty() {
        return this.item == Items.AIR || this.count <= 0;
    }

    public int getCount() {
        return this.count;
    }

    public void grow(int amount) {
        this.count += amount;
    }

    public void shrink(int amount) {
        this.count -= amount;
    }

    public void limitSize(int max) {
        this.count = Math.min(this.count, max);
    }

    public MapId getMapId() {
        return this.mapId;
    }

    public void setMapId(MapId mapId) {
        this.mapId = mapId;
    }
}
