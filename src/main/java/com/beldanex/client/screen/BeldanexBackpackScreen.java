package com.beldanex.client.screen;

import com.beldanex.screen.BeldanexBackpackScreenHandler;

import net.minecraft.class_1661;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_465;

/**
 * 176 by 166: three rows over the player's inventory, drawn from the vanilla chest texture as the chest
 * screen draws it; the rows are the backpack's free-placement area.
 */
public class BeldanexBackpackScreen extends class_465<BeldanexBackpackScreenHandler> {
    private static final class_2960 TEXTURE = new class_2960("textures/gui/container/generic_54.png");
    private static final int ROWS = 3;

    public BeldanexBackpackScreen(BeldanexBackpackScreenHandler handler, class_1661 inventory, class_2561 title) {
        super(handler, inventory, title);
    }

    @Override
    protected void method_2389(class_332 context, float delta, int mouseX, int mouseY) {
        context.method_25302(TEXTURE, field_2776, field_2800, 0, 0, field_2792, ROWS * 18 + 17);
        context.method_25302(TEXTURE, field_2776, field_2800 + ROWS * 18 + 17, 0, 126, field_2792, 96);
    }
}
