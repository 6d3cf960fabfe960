/*
 * Registers the client receiver for the sync packet and puts each received list into the storage
 * the local player's open screen shows.
 */
package com.beldanex.network;

import com.beldanex.storage.BeldanexStorage;
import com.beldanex.storage.PlacedItem;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;

/**
 * Receives the server's placed lists and puts each into the storage HandledScreenMixin draws.
 */
public class BeldanexClientNetwork {
    public static void registerS2C() {
        ClientPlayNetworking.registerGlobalReceiver(BeldanexNetwork.SYNC_ITEMS, (client, handler, buf, sender) -> {
            boolean isPlayerInventory = buf.readBoolean();
            List<PlacedItem> items = new ArrayList<>();
            // Counts down from the written count, so the values are read in the order syncToClient
            // wrote them.
            for (int i = buf.readInt(); i > 0; i--) {
                items.add(new PlacedItem(buf.method_10819(), buf.readFloat(), buf.readFloat()));
            }
            client.execute(() -> {
                // Runs on the client thread; with no local player or no matching storage, the
                // received list is dropped.
                BeldanexStorage storage = client.field_1724 == null ? null : BeldanexNetwork.storageFor(client.field_1724, isPlayerInventory);
                if (storage != null) storage.beldanex$setPlacedItems(items);
            });
        });
    }
}
