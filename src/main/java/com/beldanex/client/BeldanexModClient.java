/*
 * Client startup: registers the server-to-client packet handlers, then links
 * BACKPACK_SCREEN_HANDLER to BeldanexBackpackScreen through class_3929.method_17542 so an opened
 * backpack handler gets its screen.
 */
package com.beldanex.client;

import com.beldanex.BeldanexMod;
import com.beldanex.client.screen.BeldanexBackpackScreen;
import com.beldanex.network.BeldanexClientNetwork;

import net.fabricmc.api.ClientModInitializer;
import net.minecraft.class_3929;

public class BeldanexModClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        BeldanexClientNetwork.registerS2C();
        class_3929.method_17542(BeldanexMod.BACKPACK_SCREEN_HANDLER, BeldanexBackpackScreen::new);
    }
}
