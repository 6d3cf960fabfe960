package com.beldanex.client;

import com.beldanex.storage.BeldanexStorage;

/**
 * A free-placement area of a handled screen: its bounds inside the screen and the storage whose
 * placed items it shows. Public, since HandledScreenMixin's code runs inside the game's screen class.
 */
public class ActiveBeldanexArea {
    public int minX, minY, maxX, maxY;
    public boolean isPlayerInventory;
    public BeldanexStorage storage;

    public ActiveBeldanexArea(int minX, int minY, int maxX, int maxY, boolean isPlayerInventory, BeldanexStorage storage) {
        this.minX = minX; this.minY = minY; this.maxX = maxX; this.maxY = maxY;
        this.isPlayerInventory = isPlayerInventory; this.storage = storage;
    }
}
