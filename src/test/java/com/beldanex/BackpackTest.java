/*
 * Drives the backpack end to end: using it opens the backpack handler on both sides and its screen
 * on the client, a stack moved into the screen is saved into the backpack item's NBT, and
 * reopening shows it where it was dropped while the player inventory keeps no placed items.
 */
package com.beldanex;

import static com.beldanex.Game.placed;
import static com.beldanex.PlayerInventoryTest.describe;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.beldanex.client.screen.BeldanexBackpackScreen;
import com.beldanex.screen.BeldanexBackpackScreenHandler;

import net.minecraft.class_1268;
import net.minecraft.class_1802;

import org.junit.jupiter.api.Test;

class BackpackTest {
    static void use(Game game) {
        // Uses the backpack held in the main hand on the server side; the tick then lets the
        // client open the screen.
        BeldanexMod.BELDANEX_BACKPACK.method_7836(game.player.method_37908(), game.player, class_1268.field_5808);
        game.tick();
    }

    @Test
    void usingTheBackpackOpensItsScreenAndItKeepsWhatIsPlacedInIt() {
        Game game = new Game();
        game.give(0, BeldanexMod.BELDANEX_BACKPACK, 1);
        game.give(9, class_1802.field_20391, 5);
        game.tick();
        use(game);
        assertTrue(game.player.field_7512 instanceof BeldanexBackpackScreenHandler);
        assertTrue(game.client.field_1724.field_7512 instanceof BeldanexBackpackScreenHandler);
        assertTrue(game.client.field_1755 instanceof BeldanexBackpackScreen);

        // Picks up the stone, which the player inventory shows as a placed item at 8, 84, then
        // drops it at 60, 40 inside the backpack rows.
        game.click(16, 92, 0);
        game.click(60, 40, 0);
        // The backpack is the stack in hotbar slot 0, and its NBT holds the one placed entry under
        // the same key the block entities use.
        assertEquals(1, game.player.method_31548().method_5438(0).method_7969().method_10554("BeldanexItems", 10).size());
        game.client.field_1755.method_25419();
        game.tick();
        use(game);
        // The stored position is the click point less 8 on each axis.
        assertEquals("[5 minecraft:stone@52.0,32.0]", describe(placed(game.client.field_1724.field_7512)));
        assertTrue(placed(game.player.method_31548()).isEmpty());
    }
}
