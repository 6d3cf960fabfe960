/*
 * Defines a store of free-positioned items and default conversions between it and a slot
 * inventory. migrateToStandard moves each placed item into slots, merging into matching stacks and
 * handing overflow to a dropper. migrateToBeldanex does the reverse, laying out non-empty slots on
 * an 18-pixel grid nine columns wide. applyContainerMode picks the direction from a flag, drops
 * overflow at the server player's position, then syncs the list to the client.
 */
package com.beldanex.storage;

import com.beldanex.network.BeldanexNetwork;

import java.util.Iterator;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.class_1263;
import net.minecraft.class_1264;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_3222;

public interface BeldanexStorage {

    List<PlacedItem> beldanex$getPlacedItems();

    void beldanex$setPlacedItems(List<PlacedItem> items);

    void beldanex$addPlacedItem(PlacedItem item);

    void beldanex$removePlacedItem(PlacedItem item);

    default void beldanex$migrateToStandard(class_1263 inventory, Consumer<class_1799> dropper) {
        // Empty or null list returns early, without marking the inventory changed.
        if (beldanex$getPlacedItems() == null || beldanex$getPlacedItems().isEmpty())
            return;

        // Removes through the iterator, so the getter must return a mutable live list; these
        // removals bypass removePlacedItem and whatever saving it does.
        Iterator<PlacedItem> iterator = beldanex$getPlacedItems().iterator();
        while (iterator.hasNext()) {
            PlacedItem item = iterator.next();
            class_1799 stack = item.getStack();

            // Each item rescans from slot 0 and stops as soon as its stack is used up.
            for (int i = 0; i < inventory.method_5439() && !stack.method_7960(); ++i) {
                // For a player inventory, only the main slots 9-35 are used
                if (!(inventory instanceof class_1661) || i >= 9 && i < 36) {
                    class_1799 slotStack = inventory.method_5438(i);

                    if (slotStack.method_7960()) {
                        // Places a copy, then zeroes the source count so the loop and the drop
                        // check see it as empty.
                        inventory.method_5447(i, stack.method_7972());
                        stack.method_7939(0);
                    } else if (class_1799.method_31577(slotStack, stack)) {
                        // For example, a limit of 64 with 50 held gives space 14; a stack of 20
                        // moves 14 and keeps 6 for later slots or the dropper.
                        int space = slotStack.method_7914() - slotStack.method_7947();
                        int transfer = Math.min(space, stack.method_7947());
                        if (transfer > 0) {
                            slotStack.method_7933(transfer);
                            stack.method_7934(transfer);
                        }
                    }
                }
            }

            // Whatever did not fit is dropped
            if (!stack.method_7960() && stack.method_7947() > 0) {
                dropper.accept(stack.method_7972());
            }
            // Every item leaves the list, whether it fitted fully or was partly dropped.
            iterator.remove();
        }
        inventory.method_5431();
    }

    default void beldanex$migrateToBeldanex(class_1263 inventory, int startIdx, int endIdx, int gridStartX,
            int gridStartY) {
        int currentX = gridStartX;
        int currentY = gridStartY;
        // endIdx is exclusive.
        for (int i = startIdx; i < endIdx; ++i) {
            class_1799 stack = inventory.method_5438(i);
            if (!stack.method_7960()) {
                beldanex$addPlacedItem(new PlacedItem(stack.method_7972(), currentX, currentY));
                stack.method_7939(0);
                // The position advances only for non-empty slots, so items pack without gaps.
                currentX += 18;
                // Wrap to the next row after 9 columns
                if (currentX > gridStartX + 162 - 18) {
                    currentX = gridStartX;
                    currentY += 18;
                }
            }
        }
        inventory.method_5431();
    }

    /**
     * Puts an opened container in the mode its switch gives, on the server, then syncs the client.
     */
    default void beldanex$applyContainerMode(class_1263 inventory, boolean enabled, class_3222 serverPlayer) {
        // Disabled with an empty list skips migration and only syncs.
        if (!enabled && !beldanex$getPlacedItems().isEmpty()) {
            beldanex$migrateToStandard(inventory, stack -> {
               var pos = serverPlayer.method_24515();
               class_1264.method_5449(serverPlayer.method_37908(), pos.method_10263(), pos.method_10264(), pos.method_10260(), stack);
            });
        } else if (enabled) {
            // Ensure containers are also in Beldanex mode if not already
            beldanex$migrateToBeldanex(inventory, 0, inventory.method_5439(), 8, 18);
        }

        // Sync to client
        BeldanexNetwork.syncToClient(serverPlayer, false, beldanex$getPlacedItems());
    }
}
