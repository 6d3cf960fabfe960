package com.beldanex.config;

import eu.midnightdust.lib.config.MidnightConfig;

/**
 * Only the player inventory defaults to beldanex mode; every container type is off until enabled.
 */
public class BeldanexConfig extends MidnightConfig {
    @Entry public static boolean enablePlayerInventory = true;
    @Entry public static boolean enableChests = false;
    @Entry public static boolean enableBarrels = false;
    @Entry public static boolean enableShulkers = false;
    @Entry public static boolean enableEnderChest = false;
}
