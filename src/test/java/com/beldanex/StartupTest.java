package com.beldanex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.beldanex.config.BeldanexConfig;

import eu.midnightdust.lib.config.MidnightConfig;

import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroupEntries;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_7706;
import net.minecraft.class_7923;

import org.junit.jupiter.api.Test;

class StartupTest {
    @Test
    void registersTheBackpackInTheToolsGroupAndItsScreenHandler() {
        assertSame(BeldanexMod.BELDANEX_BACKPACK, class_7923.field_41178.method_10223(BeldanexMod.id("backpack")));
        assertSame(BeldanexMod.BACKPACK_SCREEN_HANDLER, class_7923.field_41187.method_10223(BeldanexMod.id("backpack")));
        FabricItemGroupEntries tools = new FabricItemGroupEntries();
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_41060).invoker().modifyEntries(tools);
        assertTrue(tools.getDisplayStacks().stream().anyMatch(stack -> stack.method_7909() == BeldanexMod.BELDANEX_BACKPACK));
    }

    @Test
    void configIsWrittenWithDefaultsWhenMissingAndReadBack() throws Exception {
        Path file = Path.of("config", "beldanex.json");
        Files.deleteIfExists(file);
        MidnightConfig.init(BeldanexMod.MOD_ID, BeldanexConfig.class);
        String written = Files.readString(file).replaceAll("\\s", "");
        assertTrue(written.contains("\"enablePlayerInventory\":true") && written.contains("\"enableEnderChest\":false"), written);

        Files.writeString(file, "{\"enableBarrels\": true}");
        MidnightConfig.init(BeldanexMod.MOD_ID, BeldanexConfig.class);
        assertEquals(true, BeldanexConfig.enableBarrels);
        BeldanexConfig.enableBarrels = false;
        Files.delete(file);
    }
}
