// Stand-in for Minecraft's ItemFrame: the held item and its rotation.
package net.minecraft.world.entity.decoration;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.saveddata.maps.MapId;

public class ItemFrame extends HangingEntity {
    private ItemStack item = ItemStack.EMPTY;
    private int rotation;

    public ItemFrame(EntityType<? extends ItemFrame> type, Level level) {
        super(type, level);
    }

    public ItemStack getItem() {
        return this.item;
    }

    public void setItem(ItemStack item) {
        this.item = item;
    }

    public int getRotation() {
        return this.rotation;
    }

    public void setRotation(int rotation) {
        // Stored as given; Minecraft's keeps the rotation within 0 to 7.
        this.rotation = rotation;
    }

    public MapId getFramedMapId(ItemStack stack) {
        return stack.is(Items.FILLED_MAP) ? stack.getMapId() : null;
    }
}
