/*
 * Adds a placed-item list to class_1730 so it can act as BeldanexStorage. The list starts empty,
 * and setPlacedItems replaces it with a copy of the given list. The getter hands out the live
 * list, so PlayerEntityMixin clears and refills it in place when loading the BeldanexEnderItems
 * key.
 */
package com.beldanex.mixin;

import com.beldanex.storage.BeldanexStorage;
import com.beldanex.storage.PlacedItem;

import java.util.List;

import net.minecraft.class_1730;
import net.minecraft.class_2499;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1730.class)
public abstract class EnderChestInventoryMixin implements BeldanexStorage {

    @Unique
    private List<PlacedItem> beldanexItems = new java.util.ArrayList<>();

    @Override
    public List<PlacedItem> beldanex$getPlacedItems() { return beldanexItems; }

    @Override
    public void beldanex$setPlacedItems(List<PlacedItem> items) { this.beldanexItems = new java.util.ArrayList<>(items); }

    @Override
    public void beldanex$addPlacedItem(PlacedItem item) { this.beldanexItems.add(item); }

    @Override
    public void beldanex$removePlacedItem(PlacedItem item) { this.beldanexItems.remove(item); }

    @Inject(method = "method_7659", at = @At("RETURN"))
    public void beldanex$readNbtList(class_2499 tags, CallbackInfo ci) {
    }
}
