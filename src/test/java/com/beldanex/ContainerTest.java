/*
 * Tests the container modes through real openings. With a container type's switch on, opening
 * moves its slot stacks into placed items on the grid from (8, 18), and the client receives the
 * same list; with it off, the next opening puts them back into slots. Also checks that placed
 * items are saved with the block entity, that each container type follows only its own switch, and
 * that breaking a chest drops its placed items.
 */
package com.beldanex;

import static com.beldanex.Game.placed;
import static com.beldanex.PlayerInventoryTest.describe;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.beldanex.config.BeldanexConfig;

import net.minecraft.class_1258;
import net.minecraft.class_1263;
import net.minecraft.class_1264;
import net.minecraft.class_1542;
import net.minecraft.class_1707;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2595;
import net.minecraft.class_2627;
import net.minecraft.class_3719;
import net.minecraft.class_3908;
import net.minecraft.class_747;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class ContainerTest {
    static final class_2338 POS = new class_2338(1, 64, 1);

    @AfterEach
    void restoreSwitches() {
        // The switches are static, so each test ends with all of them off to keep its settings out
        // of the next test.
        BeldanexConfig.enableChests = BeldanexConfig.enableBarrels = BeldanexConfig.enableShulkers = BeldanexConfig.enableEnderChest = false;
    }

    static <T extends class_1263> T filled(T inventory) {
        // Slots 0 and 4 are filled, leaving a gap, so the tests can see how the gap is treated.
        inventory.method_5447(0, new class_1799(class_1802.field_20391, 5));
        inventory.method_5447(4, new class_1799(class_1802.field_8831, 3));
        return inventory;
    }

    /** Opens a container on the server, lets the client follow and returns the client's storage. */
    static Object open(Game game, class_3908 factory) {
        game.player.method_17355(factory);
        game.tick();
        // The client's storage is its open handler's first-slot inventory, the same fallback
        // storageFor uses.
        return game.client.field_1724.field_7512.field_7761.get(0).field_7871;
    }

    @Test
    void chestSlotsBecomePlacedItemsAndGoBackWhenSwitchedOff() {
        Game game = new Game();
        class_2595 chest = filled(new class_2595(POS));
        BeldanexConfig.enableChests = true;
        Object client = open(game, chest);
        // The stacks from slots 0 and 4 land in consecutive cells at x 8 and 26, so migration
        // takes cells in order, not by slot position.
        assertEquals("[5 minecraft:stone@8.0,18.0, 3 minecraft:dirt@26.0,18.0]", describe(placed(chest)));
        assertTrue(chest.method_5438(0).method_7960());
        // The client's list matches the server's once the sync has arrived.
        assertEquals(describe(placed(chest)), describe(placed(client)));

        game.client.field_1755.method_25419();
        BeldanexConfig.enableChests = false;
        client = open(game, chest);
        // Reopened with the switch off, both the server's list and the client's are empty.
        assertTrue(placed(chest).isEmpty() && placed(client).isEmpty());
        assertEquals(5, chest.method_5438(0).method_7947());
        // The dirt returns to slot 1, not slot 4: returning stacks fill slots in order and the gap
        // is not restored.
        assertEquals(3, chest.method_5438(1).method_7947());
    }

    @Test
    void chestPlacedItemsAreSavedWithTheBlockEntity() {
        BeldanexConfig.enableChests = true;
        class_2595 chest = filled(new class_2595(POS));
        open(new Game(), chest);
        class_2595 loaded = new class_2595(POS);
        // Loads a new chest from the first chest's saved NBT, going through both injections of the
        // block entity mixin.
        loaded.method_11014(chest.method_38244());
        assertEquals(describe(placed(chest)), describe(placed(loaded)));
    }

    @Test
    void eachContainerFollowsItsOwnSwitch() {
        Game game = new Game();
        // A double chest whose first half holds the two stacks and whose second half is empty.
        class_1258 doubleChest = new class_1258(filled(new class_2595(POS)), new class_2595(POS));
        class_3908 doubleChestFactory = new class_747((syncId, inventory, player) -> class_1707.method_19247(syncId, inventory, doubleChest), class_2561.method_43471("container.chestDouble"));
        class_3908 enderChestFactory = new class_747((syncId, inventory, player) -> class_1707.method_19245(syncId, inventory, filled(player.method_7274())), class_2561.method_43471("container.enderchest"));
        class_3719 barrel = filled(new class_3719(POS));
        class_2627 shulkerBox = filled(new class_2627(POS));

        BeldanexConfig.enableBarrels = BeldanexConfig.enableShulkers = true;
        // With only barrels and shulker boxes on, the double chest and the ender chest keep their
        // slots.
        assertTrue(placed(open(game, doubleChestFactory)).isEmpty() && placed(open(game, enderChestFactory)).isEmpty());
        assertEquals(2, placed(open(game, barrel)).size());
        // The shulker box goes through its own handler mixin and its own switch.
        assertEquals(2, placed(open(game, shulkerBox)).size());

        BeldanexConfig.enableChests = BeldanexConfig.enableEnderChest = true;
        BeldanexConfig.enableBarrels = BeldanexConfig.enableShulkers = false;
        assertEquals(2, placed(open(game, doubleChestFactory)).size());
        assertEquals(2, placed(open(game, enderChestFactory)).size());
        assertTrue(placed(open(game, barrel)).isEmpty() && placed(open(game, shulkerBox)).isEmpty());
        // Turning barrels off puts the barrel's stone back into slot 0 on the next opening.
        assertEquals(5, barrel.method_5438(0).method_7947());
    }

    @Test
    void breakingAChestDropsItsPlacedItems() {
        Game game = new Game();
        BeldanexConfig.enableChests = true;
        class_2595 chest = filled(new class_2595(POS));
        open(game, chest);
        // Scattering the chest's inventory at POS also empties the placed list.
        class_1264.method_5451(game.player.method_37908(), POS, chest);
        assertTrue(placed(chest).isEmpty());
        // The dropped entities come out in the placed list's order, stone before dirt.
        assertEquals("[5 minecraft:stone, 3 minecraft:dirt]", game.player.method_37908().entities.stream().map(entity -> ((class_1542) entity).method_6983().toString()).toList().toString());
    }
}
