/*
 * Gives a two-part inventory (class_1258) the BeldanexStorage interface by delegating to its
 * halves, field_5769 and field_5771. A read joins both halves' lists into a new list, first half
 * first, but only when both halves implement the interface; otherwise the result is empty.
 * Additions go to the first half, and removal searches the first half before the second. Since
 * reads return a new list, changing it changes neither half.
 */
package com.beldanex.mixin;

import com.beldanex.storage.BeldanexStorage;
import com.beldanex.storage.PlacedItem;

import java.util.List;

import net.minecraft.class_1258;
import net.minecraft.class_1263;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(class_1258.class)
public abstract class DoubleInventoryMixin implements BeldanexStorage {

    @Shadow @Final private class_1263 field_5769;
    @Shadow @Final private class_1263 field_5771;

    @Override
    public List<PlacedItem> beldanex$getPlacedItems() {
        if (field_5769 instanceof BeldanexStorage firstStorage && field_5771 instanceof BeldanexStorage secondStorage) {
            var list = new java.util.ArrayList<>(firstStorage.beldanex$getPlacedItems());
            list.addAll(secondStorage.beldanex$getPlacedItems());
            return list;
        }
        return new java.util.ArrayList<>();
    }

    @Override
    public void beldanex$setPlacedItems(List<PlacedItem> items) {
        // Not easily mappable back to two inventories
    }

    @Override
    public void beldanex$addPlacedItem(PlacedItem item) {
        // Ambiguous
        if (field_5769 instanceof BeldanexStorage firstStorage) firstStorage.beldanex$addPlacedItem(item);
    }

    @Override
    public void beldanex$removePlacedItem(PlacedItem item) {
        // contains relies on PlacedItem's equals, and at most one half has remove called on it.
        if (field_5769 instanceof BeldanexStorage firstStorage && firstStorage.beldanex$getPlacedItems().contains(item)) {
            firstStorage.beldanex$removePlacedItem(item);
        } else if (field_5771 instanceof BeldanexStorage secondStorage && secondStorage.beldanex$getPlacedItems().contains(item)) {
            secondStorage.beldanex$removePlacedItem(item);
        }
    }
}
