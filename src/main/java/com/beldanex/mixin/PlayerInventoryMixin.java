/*
 * Keeps a placed-item list on class_1661 and ties it into the inventory's lifecycle. The getter
 * returns the live list, and setPlacedItems swaps in a copy. method_7388 drops every placed stack
 * through the player and empties the list. method_7394 tops up matching placed stacks before the
 * normal insert. method_7381, where method_37908().field_9236 is false, moves slots 9 to 35 into
 * placed items, or moves placed items back when player mode is off, then syncs the client after
 * any change.
 */
package com.beldanex.mixin;

import com.beldanex.config.BeldanexConfig;
import com.beldanex.storage.BeldanexStorage;
import com.beldanex.storage.PlacedItem;

import java.util.List;

import net.minecraft.class_1263;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_2371;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1661.class)
public abstract class PlayerInventoryMixin implements BeldanexStorage {

    @Shadow public class_1657 field_7546;
    @Shadow @Final public class_2371<class_1799> field_7547;

    @Unique
    private List<PlacedItem> beldanexItems = new java.util.ArrayList<>();

    @Override
    public List<PlacedItem> beldanex$getPlacedItems() {
        return beldanexItems;
    }

    @Override
    public void beldanex$setPlacedItems(List<PlacedItem> items) {
        this.beldanexItems = new java.util.ArrayList<>(items);
    }

    @Override
    public void beldanex$addPlacedItem(PlacedItem item) {
        this.beldanexItems.add(item);
    }

    @Override
    public void beldanex$removePlacedItem(PlacedItem item) {
        this.beldanexItems.remove(item);
    }

    @Inject(method = "method_7388", at = @At("HEAD"))
    public void beldanex$dropAll(CallbackInfo ci) {
        for (PlacedItem item : beldanexItems) {
            this.field_7546.method_7329(item.getStack(), true, false);
        }
        // Cleared after the loop, so a later call cannot drop the same stacks again.
        beldanexItems.clear();
    }

    /**
     * Runs before vanilla insertion: matching placed stacks are topped up first and only the rest
     * goes to normal slots. For example, a placed stack of 60 with max 64 takes 4 of an incoming
     * 10, leaving 6. A stack taken in whole counts as inserted.
     */
    @Inject(method = "method_7394(Lnet/minecraft/class_1799;)Z", at = @At("HEAD"), cancellable = true)
    public void beldanex$insertStack(class_1799 stack, org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable<Boolean> cir) {
        // An empty incoming stack returns without a result, leaving vanilla to handle it.
        if (stack.method_7960()) return;
        for (PlacedItem item : beldanexItems) {
            // Every stack that method_31577 matches can take a share, in list order, until the
            // incoming stack runs out.
            if (class_1799.method_31577(item.getStack(), stack)) {
                int space = item.getStack().method_7914() - item.getStack().method_7947();
                int amountToInsert = Math.min(stack.method_7947(), space);
                if (amountToInsert > 0) {
                    item.getStack().method_7933(amountToInsert);
                    stack.method_7934(amountToInsert);
                    if (this.field_7546 instanceof class_3222 serverPlayer) {
                        // Syncs after each top-up, so one insert that fills several placed stacks
                        // sends several syncs.
                        com.beldanex.network.BeldanexNetwork.syncToClient(serverPlayer, true, beldanexItems);
                    }
                }
                if (stack.method_7960()) {
                    // Returning true cancels vanilla insertion. If some count remains, vanilla
                    // inserts only that remainder, because the incoming stack has already been
                    // shrunk.
                    cir.setReturnValue(true);
                    break;
                }
            }
        }
    }

    @Inject(method = "method_7381", at = @At("HEAD"))
    public void beldanex$updateItems(CallbackInfo ci) {
        if (this.field_7546.method_37908().field_9236) return;

        boolean changed = false;
        if (BeldanexConfig.enablePlayerInventory) {
            boolean hasItems = false;
            // Only indexes 9 through 35 of field_7547 are checked and moved.
            for (int i = 9; i < 36; i++) {
                if (!this.field_7547.get(i).method_7960()) {
                    hasItems = true;
                    break;
                }
            }
            if (hasItems) {
                // The main grid is moved to beldanex each tick it holds items; 8 and 84 match the
                // main grid's screen origin.
                this.beldanex$migrateToBeldanex((class_1263) (Object) this, 9, 36, 8, 84);
                changed = true;
            }
        } else if (!this.beldanexItems.isEmpty()) {
            this.beldanex$migrateToStandard((class_1263) (Object) this, stack -> this.field_7546.method_7329(stack, true, false));
            changed = true;
        }

        // One sync covers both branches and is skipped when nothing moved.
        if (changed && this.field_7546 instanceof class_3222 serverPlayer) {
            com.beldanex.network.BeldanexNetwork.syncToClient(serverPlayer, true, beldanexItems);
        }
    }
}
