/*
 * Sets up the mod at startup. The backpack item and its screen handler type are built as static
 * fields when the class loads. onInitialize then loads BeldanexConfig through MidnightConfig,
 * passes the item to class_2378.method_10230 under beldanex:backpack and adds it to the
 * class_7706.field_41060 entries. It also registers the client-to-server packets and, on each
 * player join, sends that player's placed-item list to the client.
 */
package com.beldanex;

import com.beldanex.config.BeldanexConfig;
import com.beldanex.item.BeldanexBackpackItem;
import com.beldanex.network.BeldanexNetwork;
import com.beldanex.screen.BeldanexBackpackScreenHandler;
import com.beldanex.storage.BeldanexStorage;

import eu.midnightdust.lib.config.MidnightConfig;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerType;
import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3917;
import net.minecraft.class_7706;
import net.minecraft.class_7923;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BeldanexMod implements ModInitializer {
    public static final String MOD_ID = "beldanex";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    /**
     * Created when the class loads, so it already exists when onInitialize passes it to
     * class_2378.method_10230.
     */
    public static final class_1792 BELDANEX_BACKPACK = new BeldanexBackpackItem(new class_1792.class_1793());
    
    /**
     * The factory rebuilds the handler on the receiving side from the stack read out of the
     * opening buffer with method_10819. That read must match the method_10793 write in
     * BeldanexBackpackItem.
     */
    public static final class_3917<BeldanexBackpackScreenHandler> BACKPACK_SCREEN_HANDLER = 
        class_2378.method_10230(class_7923.field_41187, id("backpack"), 
            new ExtendedScreenHandlerType<>((syncId, inventory, buf) -> 
                new BeldanexBackpackScreenHandler(syncId, inventory, buf.method_10819())));

    @Override
    public void onInitialize() {
        LOGGER.info("Beldanex Inventory Mod Initialized!");
        MidnightConfig.init(MOD_ID, BeldanexConfig.class);
        class_2378.method_10230(class_7923.field_41178, id("backpack"), BELDANEX_BACKPACK);
        
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_41060).register(content -> {
            content.method_45421(BELDANEX_BACKPACK);
        });

        BeldanexNetwork.registerC2S();
        
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            // Assumes the player inventory carries the BeldanexStorage mixin; without it this cast
            // throws on every join.
            var storage = (BeldanexStorage) handler.field_14140.method_31548();
            // Passes true, as every sync call in the mixins does, so the client starts from the
            // server's list.
            BeldanexNetwork.syncToClient(handler.field_14140, true, storage.beldanex$getPlacedItems());
        });
    }

    /**
     * Builds identifiers in this mod's namespace, for example id("backpack") gives
     * beldanex:backpack.
     */
    public static class_2960 id(String path) {
        return new class_2960(MOD_ID, path);
    }
}
