/*
 * Adds a placed-item list to each container block entity and implements the storage interface over
 * it. The setter and the add and remove methods each mark the block entity dirty after changing
 * the list. Two injections at the end of the save and load methods write the list into the NBT
 * compound and rebuild it from there, so a loaded block entity holds the saved items in their
 * saved order.
 */
package com.beldanex.mixin;

import com.beldanex.storage.BeldanexStorage;
import com.beldanex.storage.PlacedItem;

import java.util.List;

import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2586;
import net.minecraft.class_2624;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Gives container block entities placed-item storage, marked dirty on every change and saved with the
 * block entity under "BeldanexItems".
 */
@Mixin(class_2624.class)
public abstract class LockableContainerBlockEntityMixin implements BeldanexStorage {
    /**
     * Starts empty, so a block entity that never held placed items saves an empty list under the
     * key.
     */
    @Unique
    private List<PlacedItem> beldanexItems = new java.util.ArrayList<>();

    @Override
    public List<PlacedItem> beldanex$getPlacedItems() { return beldanexItems; }

    @Override
    public void beldanex$setPlacedItems(List<PlacedItem> items) {
        // Copies the given list, so later changes to the caller's list do not reach this storage.
        this.beldanexItems = new java.util.ArrayList<>(items);
        ((class_2586) (Object) this).method_5431();
    }

    @Override
    public void beldanex$addPlacedItem(PlacedItem item) {
        this.beldanexItems.add(item);
        ((class_2586) (Object) this).method_5431();
    }

    @Override
    public void beldanex$removePlacedItem(PlacedItem item) {
        this.beldanexItems.remove(item);
        ((class_2586) (Object) this).method_5431();
    }

    @Inject(method = "method_11007", at = @At("RETURN"))
    private void beldanex$writeNbt(class_2487 nbt, CallbackInfo ci) {
        class_2499 list = new class_2499();
        // Entries are written in list order, which keeps the indexes the network packets use the
        // same after a save and load.
        for (PlacedItem item : beldanexItems) {
            list.add(item.writeNbt(new class_2487()));
        }
        nbt.method_10566("BeldanexItems", list);
    }

    @Inject(method = "method_11014", at = @At("RETURN"))
    private void beldanex$readNbt(class_2487 nbt, CallbackInfo ci) {
        // Cleared first, so loading replaces the list instead of appending to whatever it held
        // before.
        beldanexItems.clear();
        class_2499 list = nbt.method_10554("BeldanexItems", 10);
        for (int i = 0; i < list.size(); i++) {
            beldanexItems.add(PlacedItem.readNbt(list.method_10602(i)));
        }
    }
}
