/*
 * Defines the packet ids, registers a server receiver for each client action and sends placed
 * lists back. Each receiver reads the area flag and then its own values through an Action on the
 * networking thread, and queues the work that Action returns on the server thread. There
 * storageFor resolves the storage again from the player's open handler, the work changes it, and
 * syncToClient sends that area's full list back. Packets name items by their index in the list, so
 * itemAt turns any index the server's list no longer has into a no-op.
 */
package com.beldanex.network;

import com.beldanex.BeldanexMod;
import com.beldanex.storage.BeldanexStorage;
import com.beldanex.storage.PlacedItem;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Consumer;

import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_5536;
import net.minecraft.class_5630;
import net.minecraft.class_7923;

/**
 * The packets between HandledScreenMixin and the server. Each client-to-server packet starts with the
 * area flag (true for the player inventory); the server applies the action the client predicted to its
 * own state and sends the changed list back.
 */
public class BeldanexNetwork {
    public static final class_2960 GATHER_ITEMS = BeldanexMod.id("gather_items");
    public static final class_2960 PICKUP_ITEM = BeldanexMod.id("pickup_item");
    public static final class_2960 MERGE_ITEM = BeldanexMod.id("merge_item");
    public static final class_2960 INTERACT_ITEM = BeldanexMod.id("interact_item");
    public static final class_2960 SHIFT_CLICK_ITEM = BeldanexMod.id("shift_click_item");
    public static final class_2960 PLACE_NEW_ITEM = BeldanexMod.id("place_new_item");
    public static final class_2960 REQUEST_SYNC = BeldanexMod.id("request_sync");
    public static final class_2960 AUTO_SORT = BeldanexMod.id("auto_sort");
    public static final class_2960 DROP_ITEM = BeldanexMod.id("drop_item");
    public static final class_2960 SWAP_HOTBAR = BeldanexMod.id("swap_hotbar");
    public static final class_2960 PAINT_ITEM = BeldanexMod.id("paint_item");
    public static final class_2960 SYNC_ITEMS = BeldanexMod.id("sync_items");

    /**
     * Sends the whole list with its area flag; each item is its stack, x and y.
     */
    public static void syncToClient(class_3222 player, boolean isPlayerInventory, List<PlacedItem> items) {
        // The layout must match the read order in BeldanexClientNetwork: flag, count, then stack,
        // x and y for each item.
        class_2540 buf = PacketByteBufs.create();
        buf.writeBoolean(isPlayerInventory);
        buf.writeInt(items.size());
        for (PlacedItem item : items) {
            buf.method_10793(item.getStack());
            buf.writeFloat(item.getX());
            buf.writeFloat(item.getY());
        }
        ServerPlayNetworking.send(player, SYNC_ITEMS, buf);
    }

    /**
     * The storage an area flag names, chosen as HandledScreenMixin chooses it: the player inventory,
     * else the open handler when it is a storage (the backpack), else its first slot's inventory;
     * null when the first slot belongs to the player.
     */
    public static BeldanexStorage storageFor(class_1657 player, boolean isPlayerInventory) {
        // The player inventory is cast straight to the storage interface, so its class has to
        // implement it, or the cast throws.
        if (isPlayerInventory) return (BeldanexStorage) player.method_31548();
        class_1703 handler = player.field_7512;
        // An empty slot list, or a first slot whose inventory is the player's, means the open
        // handler has no container area, and the method gives null.
        if (handler.field_7761.isEmpty() || handler.field_7761.get(0).field_7871 instanceof class_1661) return null;
        // Checked before the first slot, so a handler that is itself a storage wins over its
        // slots' inventory.
        if (handler instanceof BeldanexStorage handlerStorage) return handlerStorage;
        return handler.field_7761.get(0).field_7871 instanceof BeldanexStorage slotStorage ? slotStorage : null;
    }

    /**
     * Reads a packet's values and returns the work to do on the server thread.
     */
    private interface Action {
        /**
         * All reading from buf happens here, before the work is queued, so the returned consumer
         * only uses values already taken from the buffer.
         */
        Consumer<BeldanexStorage> read(class_3222 player, class_2540 buf);
    }

    private static void receive(class_2960 id, Action action) {
        ServerPlayNetworking.registerGlobalReceiver(id, (server, player, handler, buf, sender) -> {
            // Read first, so action.read finds buf positioned at its own values.
            boolean isPlayerInventory = buf.readBoolean();
            Consumer<BeldanexStorage> work = action.read(player, buf);
            server.execute(() -> {
                // Resolved when the work runs, not when the packet arrives, so it reflects the
                // handler open at that moment; a null storage ends the work without a sync.
                BeldanexStorage storage = storageFor(player, isPlayerInventory);
                if (storage == null) return;
                work.accept(storage);
                // Sent even when nothing changed, so a refused prediction is undone on the client.
                syncToClient(player, isPlayerInventory, storage.beldanex$getPlacedItems());
            });
        });
    }

    /**
     * The item at a packet's index, or null for a stale index.
     */
    private static PlacedItem itemAt(BeldanexStorage storage, int index) {
        List<PlacedItem> items = storage.beldanex$getPlacedItems();
        // Both ends are checked: on a list of three items, index 3 or -1 gives null.
        return index >= 0 && index < items.size() ? items.get(index) : null;
    }

    private static void removeIfEmpty(BeldanexStorage storage, PlacedItem item) {
        // Called after each action that can shrink a placed stack, so an empty placed stack does
        // not stay in the list.
        if (item.getStack().method_7960()) storage.beldanex$removePlacedItem(item);
    }

    public static void registerC2S() {
        receive(PICKUP_ITEM, (player, buf) -> {
            int index = buf.readInt();
            int button = buf.readInt();
            return storage -> {
                PlacedItem item = itemAt(storage, index);
                class_1799 cursor = player.field_7512.method_34255();
                if (item == null || !cursor.method_7960() && !class_1799.method_31577(cursor, item.getStack())) return;
                // Button 1 takes half rounded up, so a stack of 5 gives (5 + 1) / 2 = 3; any other
                // button takes the whole stack.
                int amount = button == 1 ? (item.getStack().method_7947() + 1) / 2 : item.getStack().method_7947();
                // A cursor of the same item caps the amount at the room left on it: a cursor of 60
                // with a maximum of 64 and a placed 10 gives min(10, 4) = 4.
                if (!cursor.method_7960()) amount = Math.min(amount, cursor.method_7914() - cursor.method_7947());
                if (amount <= 0) return;
                if (cursor.method_7960()) {
                    // With an empty cursor, a copy of the placed stack with the taken count
                    // becomes the cursor; otherwise the cursor grows in place.
                    class_1799 picked = item.getStack().method_7972();
                    picked.method_7939(amount);
                    player.field_7512.method_34254(picked);
                } else {
                    cursor.method_7933(amount);
                }
                // The placed stack shrinks by the same amount in both cases, and removeIfEmpty
                // drops it when it reaches zero.
                item.getStack().method_7934(amount);
                removeIfEmpty(storage, item);
            };
        });

        receive(MERGE_ITEM, (player, buf) -> {
            int index = buf.readInt();
            int amount = buf.readInt();
            return storage -> {
                PlacedItem item = itemAt(storage, index);
                class_1799 cursor = player.field_7512.method_34255();
                if (item == null || cursor.method_7960() || !class_1799.method_31577(cursor, item.getStack())) return;
                // The smallest of the requested amount, the cursor count and the room left in the
                // placed stack: a request of 10, a cursor of 6 and a placed 62 of 64 move 2.
                int moved = Math.min(Math.min(amount, cursor.method_7947()), item.getStack().method_7914() - item.getStack().method_7947());
                // A zero or negative request ends here; the placed stack only grows, so it never
                // needs removing.
                if (moved <= 0) return;
                cursor.method_7934(moved);
                item.getStack().method_7933(moved);
            };
        });

        receive(PLACE_NEW_ITEM, (player, buf) -> {
            class_1799 stack = buf.method_10819();
            float x = buf.readFloat();
            float y = buf.readFloat();
            // The sent stack only supplies the count and the item to match; the items placed are
            // split off the server's own cursor inside place.
            return storage -> place(player, storage, stack.method_7947(), x, y, stack);
        });

        receive(PAINT_ITEM, (player, buf) -> {
            float x = buf.readFloat();
            float y = buf.readFloat();
            // Places one item per packet and matches the cursor against itself, so any non-empty
            // cursor places one item.
            return storage -> place(player, storage, 1, x, y, player.field_7512.method_34255());
        });

        receive(GATHER_ITEMS, (player, buf) -> storage -> {
            class_1799 cursor = player.field_7512.method_34255();
            if (cursor.method_7960()) return;
            List<PlacedItem> items = storage.beldanex$getPlacedItems();
            // Walks from the end, so removals by removeIfEmpty do not shift the indexes still to
            // visit, and stops once the cursor is full. With stone stacks of 3 and 5 and a cursor
            // of 60 of 64, the last stack gives 4 and keeps 1, and the stack of 3 is never
            // reached.
            for (int j = items.size() - 1; j >= 0 && cursor.method_7947() < cursor.method_7914(); j--) {
                PlacedItem item = items.get(j);
                if (!class_1799.method_31577(cursor, item.getStack())) continue;
                int amount = Math.min(cursor.method_7914() - cursor.method_7947(), item.getStack().method_7947());
                cursor.method_7933(amount);
                item.getStack().method_7934(amount);
                removeIfEmpty(storage, item);
            }
        });

        receive(INTERACT_ITEM, (player, buf) -> {
            int index = buf.readInt();
            int button = buf.readInt();
            return storage -> {
                PlacedItem item = itemAt(storage, index);
                class_1703 handler = player.field_7512;
                class_1799 cursor = handler.method_34255();
                if (item == null || cursor.method_7960() || class_1799.method_31577(cursor, item.getStack())) return;
                // The same calls the client makes, with a slot that shows the placed stack.
                class_1735 slot = new class_1735(player.method_31548(), 0, 0, 0) {
                    @Override
                    public class_1799 method_7677() { return item.getStack(); }
                };
                // Button 0 picks the first click type; any other button picks the second.
                class_5536 clickType = (button == 0) ? class_5536.field_27013 : class_5536.field_27014;
                // The cursor item's handler is tried first, and the placed item's own handler runs
                // only when the first reports no interaction. The anonymous reference reads and
                // writes the open handler's cursor, so cursor changes the call makes land on that
                // handler.
                boolean interacted = cursor.method_7909().method_31566(cursor, item.getStack(), slot, clickType, player, new class_5630() {
                    @Override
                    public class_1799 method_32327() { return handler.method_34255(); }
                    @Override
                    public boolean method_32332(class_1799 stack) { handler.method_34254(stack); return true; }
                }) || item.getStack().method_7909().method_31565(item.getStack(), slot, clickType, player);
                // Checked only after an interaction, since otherwise the placed stack is
                // unchanged.
                if (interacted) removeIfEmpty(storage, item);
            };
        });

        receive(SHIFT_CLICK_ITEM, (player, buf) -> {
            int index = buf.readInt();
            return storage -> {
                PlacedItem item = itemAt(storage, index);
                // The open container's storage, the target of a move from the player's area; null
                // when the open handler has no container area.
                BeldanexStorage container = storageFor(player, false);
                if (item == null) return;
                // Compared by identity with the player inventory to tell which area the clicked
                // item sits in.
                if (storage != player.method_31548()) {
                    // Container to player: placed stacks of the player are topped up first.
                    player.method_31548().method_7394(item.getStack());
                } else if (container != null) {
                    // Player to container: a new item at the container grid's next cell.
                    int cell = container.beldanex$getPlacedItems().size();
                    // The cell is the container list's current size, laid on a nine-wide grid of
                    // 18-pixel cells from (8, 18): with 10 items, the new one takes cell 10 at x =
                    // 8 + 1 * 18 = 26 and y = 18 + 1 * 18 = 36.
                    container.beldanex$addPlacedItem(new PlacedItem(item.getStack().method_7972(), 8 + cell % 9 * 18, 18 + cell / 9 * 18));
                    // Emptying the source lets removeIfEmpty below drop it. The container list is
                    // synced here because receive only syncs the area the packet named.
                    item.getStack().method_7939(0);
                    syncToClient(player, false, container.beldanex$getPlacedItems());
                } else {
                    // With no container area open, the stack goes to the hotbar, and whatever does
                    // not fit stays placed.
                    toHotbar(player.method_31548(), item.getStack());
                }
                // Runs after all three branches, so a partly moved stack keeps its rest in place.
                removeIfEmpty(storage, item);
            };
        });

        receive(DROP_ITEM, (player, buf) -> {
            int index = buf.readInt();
            boolean wholeStack = buf.readBoolean();
            return storage -> {
                PlacedItem item = itemAt(storage, index);
                if (item == null) return;
                // Splits off either the whole count or a single item and drops it from the player;
                // the rest stays placed unless empty.
                player.method_7329(item.getStack().method_7971(wholeStack ? item.getStack().method_7947() : 1), false, true);
                removeIfEmpty(storage, item);
            };
        });

        receive(SWAP_HOTBAR, (player, buf) -> {
            int index = buf.readInt();
            int slot = buf.readInt();
            return storage -> {
                PlacedItem item = itemAt(storage, index);
                // Only hotbar indexes 0 to 8 are accepted.
                if (item == null || slot < 0 || slot > 8) return;
                class_1799 hotbarStack = player.method_31548().method_5438(slot);
                // The placed stack moves into the slot and the slot's old stack becomes the placed
                // item's; an empty hotbar slot leaves an empty placed stack, which removeIfEmpty
                // drops.
                player.method_31548().method_5447(slot, item.getStack());
                item.setStack(hotbarStack);
                removeIfEmpty(storage, item);
            };
        });

        // The player inventory's grid starts at y 84 and a container's at y 18, the rows the tests
        // see migrated stacks take.
        receive(AUTO_SORT, (player, buf) -> storage -> sort(storage, storage == player.method_31548() ? 84 : 18));

        // No work of its own: the sync that receive always sends carries the current list back.
        receive(REQUEST_SYNC, (player, buf) -> storage -> { });
    }

    /**
     * Places count items of the cursor stack at x, y when the cursor holds the same item as the
     * given stack.
     */
    private static void place(class_3222 player, BeldanexStorage storage, int count, float x, float y, class_1799 like) {
        class_1799 cursor = player.field_7512.method_34255();
        // The cursor must match like; for painting, like is the cursor itself, so only emptiness
        // stops it.
        if (cursor.method_7960() || !class_1799.method_31577(cursor, like)) return;
        // Takes up to count from the server's cursor; when nothing comes off, nothing is added.
        class_1799 placed = cursor.method_7971(count);
        if (!placed.method_7960()) storage.beldanex$addPlacedItem(new PlacedItem(placed, x, y));
    }

    private static void toHotbar(class_1661 inventory, class_1799 stack) {
        // Two passes over slots 0 to 8: the first tops up stacks of the same item, the second puts
        // what is left into the first empty slot. With 10 stone and slot 2 holding 60, pass 0 adds
        // 4 there and pass 1 puts the other 6 into the first empty slot.
        for (int pass = 0; pass < 2; pass++) {
            // The loop ends once the stack is empty, so the second pass fills at most one empty
            // slot.
            for (int i = 0; i < 9 && !stack.method_7960(); i++) {
                class_1799 slotStack = inventory.method_5438(i);
                if (pass == 1 && slotStack.method_7960()) {
                    inventory.method_5447(i, stack.method_7971(stack.method_7947()));
                } else if (pass == 0 && !slotStack.method_7960() && class_1799.method_31577(slotStack, stack)) {
                    int amount = Math.min(stack.method_7947(), slotStack.method_7914() - slotStack.method_7947());
                    slotStack.method_7933(amount);
                    stack.method_7934(amount);
                }
            }
        }
    }

    /**
     * Merges matching stacks, then lays them out by item id on the grid migrateToBeldanex uses.
     */
    private static void sort(BeldanexStorage storage, int gridStartY) {
        List<class_1799> stacks = new ArrayList<>();
        // Iterates a copy, because removePlacedItem changes the list being walked.
        for (PlacedItem item : new ArrayList<>(storage.beldanex$getPlacedItems())) {
            class_1799 stack = item.getStack().method_7972();
            // Each copy tops up earlier matching stacks in order, and only its rest starts a new
            // stack: placed stacks of 40 and 40 stone become 64 and 16.
            for (class_1799 merged : stacks) {
                if (class_1799.method_31577(merged, stack)) {
                    int amount = Math.min(stack.method_7947(), merged.method_7914() - merged.method_7947());
                    merged.method_7933(amount);
                    stack.method_7934(amount);
                }
            }
            if (!stack.method_7960()) stacks.add(stack);
            storage.beldanex$removePlacedItem(item);
        }
        // Sorted by the registry id's text, so minecraft:dirt comes before minecraft:stone; equal
        // ids keep their order, since List.sort is stable.
        stacks.sort(Comparator.comparing(stack -> String.valueOf(class_7923.field_41178.method_10221(stack.method_7909()))));
        // A temporary inventory with one slot per merged stack hands them to migrateToBeldanex,
        // which lays slots 0 to size - 1 out from x 8 at gridStartY.
        class_1277 sorted = new class_1277(stacks.size());
        for (int i = 0; i < stacks.size(); i++) sorted.method_5447(i, stacks.get(i));
        storage.beldanex$migrateToBeldanex(sorted, 0, stacks.size(), 8, gridStartY);
    }
}
