package com.beldanex.mixin;

import com.beldanex.config.BeldanexConfig;
import com.beldanex.storage.BeldanexStorage;

import net.minecraft.class_1263;
import net.minecraft.class_1661;
import net.minecraft.class_1733;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * The shulker box's handler is no generic container handler, so it gets the same server-side mode
 * change under its own switch.
 */
@Mixin(class_1733.class)
public abstract class ShulkerBoxScreenHandlerMixin {
    @Inject(method = "<init>(ILnet/minecraft/class_1661;Lnet/minecraft/class_1263;)V", at = @At("RETURN"))
    private void beldanex$onInit(int syncId, class_1661 playerInventory, class_1263 inventory, CallbackInfo ci) {
        if (playerInventory.field_7546 instanceof class_3222 serverPlayer && inventory instanceof BeldanexStorage storage) {
            storage.beldanex$applyContainerMode(inventory, BeldanexConfig.enableShulkers, serverPlayer);
        }
    }
}
