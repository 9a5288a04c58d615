/*
 * Inspects the equipment an entity wears outside its two hands, either listing the stacks and
 * items or testing them against an item or a predicate.
 */
package net.obvatra.abstractedutilities.entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

public final class EquipmentUtils {

    public static boolean isHandSlot(EquipmentSlot slot) {
        return slot.equals(EquipmentSlot.MAINHAND) || slot.equals(EquipmentSlot.OFFHAND);
    }

    public static List<Item> getEquippedItems(LivingEntity instance) {
        return getEquippedItemStacks(instance).stream().map(ItemStack::getItem).toList();
    }

    /**
     * Visits every EquipmentSlot in enum order except main hand and off hand. The returned list
     * cannot be modified.
     */
    public static List<ItemStack> getEquippedItemStacks(LivingEntity instance) {
        List<ItemStack> arr = new ArrayList<>();
        for(EquipmentSlot slot : EquipmentSlot.values()) {
            if(isHandSlot(slot)) continue;
            arr.add(instance.getItemBySlot(slot));
        }
        return Collections.unmodifiableList(arr);
    }

    public static boolean isEquipped(LivingEntity instance, ItemLike itemLike) {
        // A null itemLike makes the predicate false for every slot, so the method returns false
        // instead of failing.
        return isEquipped(instance, s -> itemLike != null && s.getItem().equals(itemLike.asItem()));
    }

    public static boolean isEquipped(LivingEntity instance, Item item) {
        return isEquipped(instance, s -> s.is(item));
    }

    /**
     * Stops at the first matching slot. Hand slots are skipped, so an item that is held but not
     * worn does not count.
     */
    public static boolean isEquipped(LivingEntity instance, Predicate<ItemStack> predicate) {
        for(EquipmentSlot slot : EquipmentSlot.values()) {
            if(isHandSlot(slot)) continue;
            if(predicate.test(instance.getItemBySlot(slot))) return true;
        }
        return false;
    }

    private EquipmentUtils() {}

}
