package com.beldanex.mixin;

import com.beldanex.config.BeldanexConfig;
import com.beldanex.network.BeldanexNetwork;
import com.beldanex.storage.BeldanexStorage;

import net.minecraft.class_1258;
import net.minecraft.class_1263;
import net.minecraft.class_1264;
import net.minecraft.class_1661;
import net.minecraft.class_1707;
import net.minecraft.class_1730;
import net.minecraft.class_2595;
import net.minecraft.class_2621;
import net.minecraft.class_3222;
import net.minecraft.class_3917;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1707.class)
public abstract class GenericContainerScreenHandlerMixin {
    @Shadow @Final private class_1263 field_17495;

    @Inject(method = "<init>(Lnet/minecraft/screen/ScreenHandlerType;ILnet/minecraft/entity/player/PlayerInventory;Lnet/minecraft/inventory/Inventory;I)V", at = @At("RETURN"))
    private void beldanex$onInit(class_3917<?> type, int syncId, class_1661 playerInventory, class_1263 inventory, int rows, CallbackInfo ci) {
        // Only acts on the server and for inventories carrying placed-item storage.
        if (playerInventory.field_7546 instanceof class_3222 serverPlayer && this.field_17495 instanceof BeldanexStorage gs) {
            boolean enabled = false;
            
            // Single and double chests share the chests switch.
            if (this.field_17495 instanceof class_1258 || this.field_17495 instanceof class_2595) {
                enabled = BeldanexConfig.enableChests;
            } else if (this.field_17495 instanceof class_2621) { 
                // Barrels are matched by their class name
                if (this.field_17495.getClass().getSimpleName().contains("Barrel")) {
                    enabled = BeldanexConfig.enableBarrels;
                }
            } else if (this.field_17495 instanceof class_1730) {
                enabled = BeldanexConfig.enableEnderChest;
            }

            if (!enabled && !gs.beldanex$getPlacedItems().isEmpty()) {
                // With the type disabled, leftover placed items go back into the standard slots
                // and whatever does not fit drops at the player's feet.
                gs.beldanex$migrateToStandard(this.field_17495, stack -> {
                   var pos = serverPlayer.method_24515();
                   class_1264.method_5449(serverPlayer.method_37908(), pos.method_10263(), pos.method_10264(), pos.method_10260(), stack);
                });
            } else if (enabled) {
                // Ensure containers are also in Beldanex mode if not already
                gs.beldanex$migrateToBeldanex(this.field_17495, 0, this.field_17495.method_5439(), 8, 18);
            }
            
            // Sync to client
            BeldanexNetwork.syncToClient(serverPlayer, false, gs.beldanex$getPlacedItems());
        }
    }
}
