package com.beldanex;

import static com.beldanex.Game.placed;
import static com.beldanex.PlayerInventoryTest.describe;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.beldanex.config.BeldanexConfig;
import com.beldanex.network.BeldanexNetwork;

import java.util.List;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1735;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_2540;
import net.minecraft.class_2595;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_490;
import net.minecraft.class_5536;
import net.minecraft.class_5630;
import net.minecraft.class_7923;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

/** The inventory screen's free area, driven by mouse and keys; placed item i of a row sits at (8 + 18 i, 84). */
class ScreenTest {
    /** An item that takes one of the stack it is clicked onto into its tag, as a bundle takes items. */
    static final class_1792 BAG = class_2378.method_10230(class_7923.field_41178, new class_2960("test", "bag"), new class_1792(new class_1792.class_1793().method_7889(1)) {
        @Override
        public boolean method_31566(class_1799 stack, class_1799 otherStack, class_1735 slot, class_5536 clickType, class_1657 player, class_5630 cursor) {
            otherStack.method_7934(1);
            stack.method_7948().method_10548("Taken", stack.method_7948().method_10583("Taken") + 1);
            return true;
        }
    });

    @AfterEach
    void releaseKeys() {
        class_437.shiftDown = class_437.controlDown = false;
        BeldanexConfig.enableChests = false;
    }

    static Game inventoryScreen(class_1792... items) {
        Game game = new Game();
        for (int i = 0; i < items.length; i++) game.give(9 + i, items[i], items[i] == BAG ? 1 : 10 * (i + 1));
        game.tick();
        game.client.method_1507(new class_490(game.client.field_1724));
        game.tick();
        return game;
    }

    static String state(Game game) {
        return describe(placed(game.player.method_31548())) + " cursor " + game.player.field_7512.method_34255();
    }

    @Test
    void drawsTheAreaAndPlacedItemsOverHiddenSlots() {
        Game game = inventoryScreen(class_1802.field_20391);
        game.give(0, class_1802.field_8831, 1);
        game.tick();
        game.client.field_1724.method_31548().method_5447(10, new class_1799(class_1802.field_20412, 1));
        game.client.field_1729.field_1795 = (125 + 16) * 2;
        game.client.field_1729.field_1794 = (37 + 92) * 2;
        List<class_332.Drawn> drawn = game.client.render().drawn;
        assertEquals("[1 minecraft:dirt x1.0, 10 minecraft:stone x1.15]", drawn.stream().filter(d -> d.kind().equals("item")).map(d -> d.stack() + " x" + d.scale()).toList().toString());
        assertTrue(drawn.stream().anyMatch(d -> d.kind().equals("fill") && d.x() == 132 && d.y() == 120 && d.color() == 0xFF8B8B8B));
        assertEquals("10 minecraft:stone", drawn.get(drawn.size() - 1).stack().toString());

        // Over the hidden slot 10 nothing is hovered; the hotbar slot still is.
        game.client.field_1729.field_1795 = (125 + 34) * 2;
        assertTrue(game.client.render().drawn.stream().noneMatch(d -> d.kind().equals("tooltip")));
        game.client.field_1729.field_1795 = (125 + 16) * 2;
        game.client.field_1729.field_1794 = (37 + 150) * 2;
        assertTrue(game.client.render().drawn.stream().anyMatch(d -> d.kind().equals("tooltip")));
        game.client.field_1724.field_7512.method_34254(new class_1799(class_1802.field_8831, 1));
        assertTrue(game.client.render().drawn.stream().noneMatch(d -> d.kind().equals("tooltip")));
    }

    @Test
    void picksUpWholeOrHalfAndMergesIntoAPlacedStack() {
        Game game = inventoryScreen(class_1802.field_20391, class_1802.field_20391, class_1802.field_20391);
        game.click(52, 92, 1);
        assertEquals("[10 minecraft:stone@8.0,84.0, 20 minecraft:stone@26.0,84.0, 15 minecraft:stone@44.0,84.0] cursor 15 minecraft:stone", state(game));
        game.click(34, 92, 0);
        game.click(16, 92, 0);
        assertEquals("[15 minecraft:stone@44.0,84.0] cursor 45 minecraft:stone", state(game));
        game.player.field_7512.method_34255().method_7939(64);
        game.tick();
        game.click(52, 92, 0);
        assertEquals("[64 minecraft:stone@44.0,84.0] cursor 15 minecraft:stone", state(game));
        assertEquals(state(game), describe(placed(game.client.field_1724.method_31548())) + " cursor " + game.client.field_1724.field_7512.method_34255());
    }

    @Test
    void placesPaintsAndGathers() {
        Game game = inventoryScreen(class_1802.field_20391);
        game.click(16, 92, 0);
        game.click(60, 100, 1);
        game.client.field_1755.method_25403(125 + 75, 37 + 100, 0, 15, 0);
        game.tick();
        game.click(100, 100, 0);
        assertEquals("[1 minecraft:stone@52.0,92.0, 1 minecraft:stone@67.0,92.0, 8 minecraft:stone@92.0,92.0] cursor 0 null", state(game));
        game.click(100, 100, 0);
        game.click(100, 100, 0);
        assertEquals("[] cursor 10 minecraft:stone", state(game));
    }

    @Test
    void shiftClickMovesBetweenAChestAndThePlayer() {
        BeldanexConfig.enableChests = true;
        Game game = inventoryScreen(class_1802.field_20391);
        class_2595 chest = new class_2595(new class_2338(0, 64, 0));
        game.player.method_17355(chest);
        game.tick();
        class_437.shiftDown = true;
        game.click(16, 92, 0);
        assertEquals("[10 minecraft:stone@8.0,18.0]", describe(placed(chest)));
        assertTrue(placed(game.player.method_31548()).isEmpty());
        game.click(16, 26, 0);
        assertTrue(placed(chest).isEmpty());
        assertEquals(10, game.player.method_31548().method_5438(0).method_7947());
    }

    @Test
    void keysSortDropAndSwapWithTheHotbar() {
        Game game = inventoryScreen(class_1802.field_20391, class_1802.field_8831, class_1802.field_20391);
        game.key(GLFW.GLFW_KEY_R, 0, 0);
        assertEquals("[20 minecraft:dirt@8.0,84.0, 40 minecraft:stone@26.0,84.0] cursor 0 null", state(game));
        game.key(GLFW.GLFW_KEY_Q, 16, 92);
        class_437.controlDown = true;
        game.key(GLFW.GLFW_KEY_Q, 34, 92);
        assertEquals("[19 minecraft:dirt@8.0,84.0] cursor 0 null", state(game));
        assertEquals("[1 minecraft:dirt, 40 minecraft:stone]", game.player.method_37908().entities.stream().map(e -> ((class_1542) e).method_6983().toString()).toList().toString());
        game.key(GLFW.GLFW_KEY_2, 16, 92);
        assertEquals("[] cursor 0 null", state(game));
        assertEquals(19, game.player.method_31548().method_5438(1).method_7947());
    }

    @Test
    void anItemsOwnClickBehaviourRunsOnBothSides() {
        Game game = inventoryScreen(BAG, class_1802.field_20391);
        game.click(16, 92, 0);
        game.click(34, 92, 1);
        assertEquals("[19 minecraft:stone@26.0,84.0]", describe(placed(game.player.method_31548())));
        assertEquals(1f, game.player.field_7512.method_34255().method_7969().method_10583("Taken"));
        assertEquals(19, placed(game.client.field_1724.method_31548()).get(0).getStack().method_7947());
    }

    @Test
    void aStaleIndexOrAnEmptyCursorChangesNothing() {
        Game game = inventoryScreen(class_1802.field_20391);
        String before = state(game);
        class_2540 stale = PacketByteBufs.create();
        stale.writeBoolean(true);
        stale.writeInt(5);
        stale.writeInt(0);
        ClientPlayNetworking.send(BeldanexNetwork.PICKUP_ITEM, stale);
        class_2540 place = PacketByteBufs.create();
        place.writeBoolean(true);
        place.method_10793(new class_1799(class_1802.field_20391, 5));
        place.writeFloat(50);
        place.writeFloat(90);
        ClientPlayNetworking.send(BeldanexNetwork.PLACE_NEW_ITEM, place);
        game.tick();
        assertEquals(before, state(game));
    }
}
