/*
 * Backs a backpack screen whose contents are a free list of positioned items kept in the backpack
 * stack's NBT instead of slots. The constructor loads that list, then adds one locked placeholder
 * slot and the player's 36 inventory slots. The add, remove and set methods write the whole list
 * back at once. Edits made directly to the list returned by the getter are persisted only by a
 * later save, such as the one on close.
 */
package com.beldanex.screen;

import com.beldanex.BeldanexMod;
import com.beldanex.storage.BeldanexStorage;
import com.beldanex.storage.PlacedItem;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_2499;

/**
 * Screen for a backpack item whose contents are free-positioned items rather than slots; the list
 * lives in the stack's NBT under "BeldanexItems" and is rewritten on every change.
 */
public class BeldanexBackpackScreenHandler extends class_1703 implements BeldanexStorage {
    /**
     * Held by reference; the validity check compares identity, so this must be the very stack
     * instance in the player's hand.
     */
    private final class_1799 backpackStack;
    /**
     * Live list handed out by the getter; setPlacedItems swaps in a copy instead.
     */
    private List<PlacedItem> beldanexItems = new ArrayList<>();

    private final class_1277 dummyInventory = new class_1277(1); // Single-slot placeholder inventory

    public BeldanexBackpackScreenHandler(int syncId, class_1661 playerInventory, class_1799 backpackStack) {
        super(BeldanexMod.BACKPACK_SCREEN_HANDLER, syncId);
        this.backpackStack = backpackStack;

        // Runs once on a fresh empty list, so loaded entries are never duplicated.
        loadFromNbt();

        // Locked dummy slot at position 8, 18 (no inserting, no taking)
        method_7621(new class_1735(dummyInventory, 0, 8, 18) {
            @Override
            public boolean method_7680(class_1799 stack) {
                return false;
            }

            @Override
            public boolean method_7674(class_1657 playerEntity) {
                return false;
            }
        });

        // Player main inventory (3 rows of 9) at y=84
        for (int i = 0; i < 3; ++i) {
            for (int j = 0; j < 9; ++j) {
                // Maps row i, column j to inventory index 9..35; for example i=1, j=2 gives index
                // 20 at (44, 102).
                method_7621(new class_1735(playerInventory, j + i * 9 + 9, 8 + j * 18, 84 + i * 18));
            }
        }
        // Player hotbar at y=142
        for (int i = 0; i < 9; ++i) {
            // Hotbar uses inventory indices 0-8 on a row below the main grid.
            method_7621(new class_1735(playerInventory, i, 8 + i * 18, 142));
        }
    }

    private void loadFromNbt() {
        class_2487 nbt = backpackStack.method_7948();
        // If the key is absent or fails this type check, the list simply stays empty.
        if (nbt.method_10573("BeldanexItems", 9)) {
            class_2499 list = nbt.method_10554("BeldanexItems", 10);
            for (int i = 0; i < list.size(); ++i) {
                beldanexItems.add(PlacedItem.readNbt(list.method_10602(i)));
            }
        }
    }

    private void saveToNbt() {
        // Builds a new list and replaces the stored one whole, so the NBT order matches the
        // in-memory order.
        class_2487 nbt = backpackStack.method_7948();
        class_2499 list = new class_2499();
        for (PlacedItem item : beldanexItems) {
            list.add(item.writeNbt(new class_2487()));
        }
        nbt.method_10566("BeldanexItems", list);
    }

    @Override
    public List<PlacedItem> beldanex$getPlacedItems() {
        return beldanexItems;
    }

    @Override
    public void beldanex$setPlacedItems(List<PlacedItem> items) {
        // Copies the input so later changes to the caller's list do not leak in.
        this.beldanexItems = new ArrayList<>(items);
        saveToNbt();
    }

    @Override
    public void beldanex$addPlacedItem(PlacedItem item) {
        beldanexItems.add(item);
        saveToNbt();
    }

    @Override
    public void beldanex$removePlacedItem(PlacedItem item) {
        // PlacedItem does not override equals, so only the same instance is removed; a
        // non-matching item changes nothing, but the NBT is still rewritten.
        beldanexItems.remove(item);
        saveToNbt();
    }

    @Override
    public class_1799 method_7601(class_1657 player, int slot) {
        return class_1799.field_8037;
    }

    @Override
    public boolean method_7597(class_1657 player) {
        // Reference comparison: the screen stays usable only while this exact stack object sits in
        // one of the two checked hands.
        return player.method_6047() == backpackStack || player.method_6079() == backpackStack;
    }

    @Override
    public void method_7595(class_1657 player) {
        super.method_7595(player);
        // Saving on close persists any edits made through the live list that bypassed the saving
        // mutators.
        saveToNbt();
    }
}
