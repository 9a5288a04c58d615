// Stand-in for Minecraft's MapItemSavedData: a map's contents.
package net.minecraft.world.level.saveddata.maps;

public class MapItemSavedData {
}
