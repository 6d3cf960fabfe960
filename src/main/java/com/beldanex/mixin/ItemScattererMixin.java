/*
 * Runs before class_1264.method_5451 scatters an inventory. It first drops that inventory's placed
 * items at the same block coordinates. Null entries and empty stacks are skipped.
 */
package com.beldanex.mixin;

import com.beldanex.storage.BeldanexStorage;
import com.beldanex.storage.PlacedItem;

import net.minecraft.class_1263;
import net.minecraft.class_1264;
import net.minecraft.class_1937;
import net.minecraft.class_2338;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1264.class)
public class ItemScattererMixin {
    @Inject(method = "method_5451(Lnet/minecraft/class_1937;Lnet/minecraft/class_2338;Lnet/minecraft/class_1263;)V", at = @At("HEAD"))
    private static void beldanex$onScatter(class_1937 world, class_2338 pos, class_1263 inventory, CallbackInfo ci) {
        if (inventory instanceof BeldanexStorage storage && storage.beldanex$getPlacedItems() != null) {
            for (PlacedItem item : storage.beldanex$getPlacedItems()) {
                if (item != null && !item.getStack().method_7960()) {
                    // Placed items are not in the standard slots, so drop them here as well
                    class_1264.method_5449(world, pos.method_10263(), pos.method_10264(), pos.method_10260(), item.getStack());
                }
            }
            // Clears the placed-item list only after the loop ends, so the list is not changed
            // while it is being iterated.
            storage.beldanex$getPlacedItems().clear();
        }
    }
}
