/*
 * Tests the player inventory mode. Main slots 9 to 35 become placed items on the grid from (8, 84)
 * while the hotbar keeps its slots, the list reaches the client and is sent again on join.
 * Switching off puts stacks back and drops what does not fit, and picked-up items top up placed
 * stacks before slots. Death drops placed items, and saving and loading keep the list while the
 * ender chest follows its own switch.
 */
package com.beldanex;

import static com.beldanex.Game.placed;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.beldanex.config.BeldanexConfig;
import com.beldanex.storage.PlacedItem;

import java.util.List;

import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_1542;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2487;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class PlayerInventoryTest {
    @AfterEach
    void restoreSwitches() {
        // Restores the state every test starts from: player inventory mode on, ender chest mode
        // off.
        BeldanexConfig.enablePlayerInventory = true;
        BeldanexConfig.enableEnderChest = false;
    }

    static String describe(List<PlacedItem> items) {
        return items.stream().map(item -> item.getStack() + "@" + item.getX() + "," + item.getY()).toList().toString();
    }

    @Test
    void mainSlotsBecomePlacedItemsOnTheGridAndTheClientFollows() {
        Game game = new Game();
        game.give(0, class_1802.field_8831, 1);
        game.give(9, class_1802.field_20391, 10);
        // Slot 35's dirt takes the second cell at x 26, right after slot 9's stone, so empty slots
        // between them leave no gaps.
        game.give(35, class_1802.field_8831, 5);
        game.tick();
        class_1661 inventory = game.player.method_31548();
        assertEquals("[10 minecraft:stone@8.0,84.0, 5 minecraft:dirt@26.0,84.0]", describe(placed(inventory)));
        assertTrue(inventory.method_5438(9).method_7960() && inventory.method_5438(35).method_7960());
        // The hotbar slot keeps its stack and is not migrated.
        assertEquals(1, inventory.method_5438(0).method_7947());
        assertEquals(describe(placed(inventory)), describe(placed(game.client.field_1724.method_31548())));

        // The join listener sends the whole list again.
        placed(game.client.field_1724.method_31548()).clear();
        // Fires the join event directly with a null sender after the client's list was cleared.
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(game.player.field_13987, null, game.server);
        game.tick();
        assertEquals(describe(placed(inventory)), describe(placed(game.client.field_1724.method_31548())));
    }

    @Test
    void switchedOffPlacedItemsGoBackToSlotsAndTheRestIsDropped() {
        Game game = new Game();
        // Fills all 27 main slots with 64 stone, which become 27 placed items; the second give
        // into the emptied slot 9 adds a 28th.
        for (int slot = 9; slot < 36; slot++) game.give(slot, class_1802.field_20391, 64);
        game.tick();
        game.give(9, class_1802.field_20391, 64);
        game.tick();
        assertEquals(28, placed(game.player.method_31548()).size());
        BeldanexConfig.enablePlayerInventory = false;
        game.tick();
        // Switching off takes effect on the next tick without reopening anything.
        assertTrue(placed(game.player.method_31548()).isEmpty());
        assertEquals(64, game.player.method_31548().method_5438(35).method_7947());
        // 28 stacks return but only one is dropped; slot 35 ends up full, and the empty hotbar
        // does not take the extra stack.
        assertEquals(1, game.player.method_37908().entities.size());
        assertTrue(placed(game.client.field_1724.method_31548()).isEmpty());
    }

    @Test
    void pickUpTopsUpPlacedStacksFirst() {
        Game game = new Game();
        game.give(9, class_1802.field_20391, 60);
        game.tick();
        // The placed 60 stone take 2 and reach 62.
        assertTrue(game.player.method_31548().method_7394(new class_1799(class_1802.field_20391, 2)));
        // Of these 10, 2 fill the placed stack to 64 and the other 8 go to slot 0.
        assertTrue(game.player.method_31548().method_7394(new class_1799(class_1802.field_20391, 10)));
        assertEquals(64, placed(game.player.method_31548()).get(0).getStack().method_7947());
        assertEquals(8, game.player.method_31548().method_5438(0).method_7947());
    }

    @Test
    void deathDropsPlacedItems() {
        Game game = new Game();
        game.give(9, class_1802.field_20391, 7);
        game.tick();
        // The inventory's drop-all call also drops the placed list, here as one item entity of 7.
        game.player.method_31548().method_7388();
        assertTrue(placed(game.player.method_31548()).isEmpty());
        assertEquals(7, ((class_1542) game.player.method_37908().entities.get(0)).method_6983().method_7947());
    }

    @Test
    void placedItemsAreSavedAndLoadedAndTheEnderChestFollowsItsSwitch() {
        Game game = new Game();
        game.give(9, class_1802.field_20391, 3);
        game.tick();
        // Added straight to the ender chest's list, past its switch, to test what loading does
        // with it.
        placed(game.player.method_7274()).add(new PlacedItem(new class_1799(class_1802.field_8831, 2), 30, 40));
        class_2487 nbt = new class_2487();
        // Saves the player into nbt; the next lines load that data into a player of a fresh game.
        game.player.method_5652(nbt);

        Game loaded = new Game();
        loaded.player.method_5749(nbt);
        assertEquals(describe(placed(game.player.method_31548())), describe(placed(loaded.player.method_31548())));
        // With its switch off the ender chest's placed items go back into its slots.
        assertTrue(placed(loaded.player.method_7274()).isEmpty());
        // The ender chest's 2 dirt return to slot 0.
        assertEquals(2, loaded.player.method_7274().method_5438(0).method_7947());

        BeldanexConfig.enableEnderChest = true;
        // Saves the loaded player again, now holding the dirt in slot 0, and reloads it with the
        // ender chest switch on, so the dirt becomes a placed item in the first cell.
        loaded.player.method_5652(nbt);
        loaded.player.method_5749(nbt);
        assertEquals("[2 minecraft:dirt@8.0,18.0]", describe(placed(loaded.player.method_7274())));
    }
}
