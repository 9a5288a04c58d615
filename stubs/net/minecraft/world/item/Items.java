// Stand-in for Minecraft's Items: the few that this mod and its tests use.
package net.minecraft.world.item;

public final class Items {
    public static final Item AIR = new Item(new Item.Properties());
    public static final Item FIREWORK_ROCKET = new Item(new Item.Properties());
    public static final Item FILLED_MAP = new Item(new Item.Properties());
    public static final Item DIAMOND = new Item(new Item.Properties());
    public static final Item IRON_HELMET = new Item(new Item.Properties());
}
