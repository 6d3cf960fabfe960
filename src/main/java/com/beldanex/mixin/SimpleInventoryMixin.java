/*
 * Gives class_1277 its own placed-item list as BeldanexStorage. Each change made through set, add
 * or remove also calls method_5431 on the inventory, which the player and ender mixins do not do.
 * The getter returns the live list.
 */
package com.beldanex.mixin;

import com.beldanex.storage.BeldanexStorage;
import com.beldanex.storage.PlacedItem;

import java.util.List;

import net.minecraft.class_1263;
import net.minecraft.class_1277;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

@Mixin(class_1277.class)
public class SimpleInventoryMixin implements BeldanexStorage {
    @Unique
    private List<PlacedItem> beldanexItems = new java.util.ArrayList<>();

    @Override
    public List<PlacedItem> beldanex$getPlacedItems() { return beldanexItems; }

    @Override
    public void beldanex$setPlacedItems(List<PlacedItem> items) { 
        this.beldanexItems = new java.util.ArrayList<>(items);
        ((class_1263)this).method_5431();
    }

    @Override
    public void beldanex$addPlacedItem(PlacedItem item) { 
        this.beldanexItems.add(item); 
        ((class_1263)this).method_5431();
    }

    @Override
    public void beldanex$removePlacedItem(PlacedItem item) { 
        this.beldanexItems.remove(item); 
        ((class_1263)this).method_5431();
    }
}
