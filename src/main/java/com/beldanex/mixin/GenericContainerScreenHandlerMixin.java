/*
 * Runs after class_1707's constructor returns, to decide whether the opened inventory uses
 * beldanex mode. It acts only when the player is a class_3222 and the inventory implements
 * BeldanexStorage. The flag is chosen by inventory type: class_1258 or class_2595 use
 * enableChests, class_3719 uses enableBarrels, class_1730 uses enableEnderChest, and any other
 * type counts as disabled. beldanex$applyContainerMode is called either way, so a disabled
 * container is still told so.
 */
package com.beldanex.mixin;

import com.beldanex.config.BeldanexConfig;
import com.beldanex.storage.BeldanexStorage;

import net.minecraft.class_1258;
import net.minecraft.class_1263;
import net.minecraft.class_1661;
import net.minecraft.class_1707;
import net.minecraft.class_1730;
import net.minecraft.class_2595;
import net.minecraft.class_3222;
import net.minecraft.class_3719;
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

    @Inject(method = "<init>(Lnet/minecraft/class_3917;ILnet/minecraft/class_1661;Lnet/minecraft/class_1263;I)V", at = @At("RETURN"))
    private void beldanex$onInit(class_3917<?> type, int syncId, class_1661 playerInventory, class_1263 inventory, int rows, CallbackInfo ci) {
        if (playerInventory.field_7546 instanceof class_3222 serverPlayer && this.field_17495 instanceof BeldanexStorage storage) {
            boolean enabled = false;
            
            // The tests run in this order, so a type that matches more than one gets the first
            // flag.
            if (this.field_17495 instanceof class_1258 || this.field_17495 instanceof class_2595) {
                enabled = BeldanexConfig.enableChests;
            } else if (this.field_17495 instanceof class_3719) {
                // Barrels are matched by their block entity type
                enabled = BeldanexConfig.enableBarrels;
            } else if (this.field_17495 instanceof class_1730) {
                enabled = BeldanexConfig.enableEnderChest;
            }

            storage.beldanex$applyContainerMode(this.field_17495, enabled, serverPlayer);
        }
    }
}
