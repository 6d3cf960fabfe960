/*
 * A backpack item that opens a BeldanexBackpackScreenHandler when used. When world.field_9236 is
 * false, use hands the player an ExtendedScreenHandlerFactory that writes the held stack as its
 * opening data. The other side reads that stack back to build its own handler, while this side
 * builds one around the same stack object. The use result carries the stack on both sides.
 */
package com.beldanex.item;

import com.beldanex.screen.BeldanexBackpackScreenHandler;

import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerFactory;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

public class BeldanexBackpackItem extends class_1792 {
    public BeldanexBackpackItem(class_1792.class_1793 settings) {
        super(settings.method_7889(1));
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);
        if (!world.field_9236) {
            user.method_17355(new ExtendedScreenHandlerFactory() {
                @Override
                public void writeScreenOpeningData(class_3222 player, class_2540 buf) {
                    // The stack is the only opening data. BeldanexMod's factory reads it back with
                    // method_10819, so both sides must agree on this layout.
                    buf.method_10793(stack);
                }

                @Override
                public class_2561 method_5476() {
                    return class_2561.method_43471("item.beldanex.backpack");
                }

                @Override
                public class_1703 createMenu(int syncId, class_1661 inv, class_1657 player) {
                    // Receives the very stack object taken from the hand when the item was used.
                    return new BeldanexBackpackScreenHandler(syncId, inv, stack);
                }
            });
        }
        return class_1271.method_22427(stack);
    }
}
