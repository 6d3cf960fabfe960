/*
 * Saves and restores placed items together with the player's data. On save, the player inventory's
 * list is written under BeldanexItems and the method_7274 inventory's under BeldanexEnderItems,
 * each as compounds from PlacedItem.writeNbt. On load, each key is used only when it is present as
 * a list (NBT type 9). The live list is then cleared and refilled through beldanex$addPlacedItem.
 * Only the ender load then brings the ender inventory into one mode according to config, once both
 * its slots and its placed items are loaded.
 */
package com.beldanex.mixin;

import com.beldanex.config.BeldanexConfig;
import com.beldanex.storage.BeldanexStorage;
import com.beldanex.storage.PlacedItem;

import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1730;
import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_2499;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1657.class)
public abstract class PlayerEntityMixin {
    @Shadow public abstract class_1661 method_31548();
    @Shadow public abstract class_1730 method_7274();
    @Shadow @Nullable public abstract class_1542 method_7329(class_1799 stack, boolean randomly, boolean retainOwnership);

    @Inject(method = "method_5652", at = @At("RETURN"))
    private void beldanex$writeNbt(class_2487 nbt, CallbackInfo ci) {
        if (this.method_31548() instanceof BeldanexStorage storage && storage.beldanex$getPlacedItems() != null) {
            class_2499 list = new class_2499();
            for (PlacedItem item : storage.beldanex$getPlacedItems()) {
                // Null entries, and entries whose stack is null, are left out of the saved list,
                // so they are gone after a reload.
                if (item != null && item.getStack() != null) {
                    list.add(item.writeNbt(new class_2487()));
                }
            }
            nbt.method_10566("BeldanexItems", list);
        }

        if (this.method_7274() instanceof BeldanexStorage enderStorage && enderStorage.beldanex$getPlacedItems() != null) {
            class_2499 list = new class_2499();
            for (PlacedItem item : enderStorage.beldanex$getPlacedItems()) {
                if (item != null && item.getStack() != null) {
                    list.add(item.writeNbt(new class_2487()));
                }
            }
            nbt.method_10566("BeldanexEnderItems", list);
        }
    }

    @Inject(method = "method_5749", at = @At("RETURN"))
    private void beldanex$readNbt(class_2487 nbt, CallbackInfo ci) {
        // If the key is absent or is not a list, the current list is kept rather than cleared.
        if (nbt.method_10573("BeldanexItems", 9) && this.method_31548() instanceof BeldanexStorage storage) {
            storage.beldanex$getPlacedItems().clear();
            // The 10 selects compound elements, which is the form PlacedItem.writeNbt produces.
            class_2499 list = nbt.method_10554("BeldanexItems", 10);
            for (int i = 0; i < list.size(); i++) {
                storage.beldanex$addPlacedItem(PlacedItem.readNbt(list.method_10602(i)));
            }
        }

        if (nbt.method_10573("BeldanexEnderItems", 9) && this.method_7274() instanceof BeldanexStorage enderStorage) {
            enderStorage.beldanex$getPlacedItems().clear();
            class_2499 list = nbt.method_10554("BeldanexEnderItems", 10);
            for (int i = 0; i < list.size(); i++) {
                enderStorage.beldanex$addPlacedItem(PlacedItem.readNbt(list.method_10602(i)));
            }

            // NOW we know the inventory is fully loaded
            if (!BeldanexConfig.enableEnderChest) {
                // Disabled ender beldanex returns items to standard slots and throws the overflow
                // out as a player drop.
                enderStorage.beldanex$migrateToStandard(this.method_7274(), stack -> this.method_7329(stack, true, false));
            } else {
                // With ender beldanex on, slots 0 up to method_5439() are moved in. 8 and 18 are
                // passed as the screen origin, the way 8 and 84 are for the player grid.
                enderStorage.beldanex$migrateToBeldanex(this.method_7274(), 0, this.method_7274().method_5439(), 8, 18);
            }
        }
    }
}
