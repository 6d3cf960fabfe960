/*
 * Adds free-placement grids on top of the player inventory and of chest, barrel, shulker box,
 * ender chest and backpack screens, where items sit at stored coordinates instead of in slots.
 * Every hook first rebuilds the list of active areas from the config flags, the screen's title key
 * and the handler's slots. Vanilla slots inside an area are hidden and made unclickable, and the
 * area's placed items are drawn with a hover zoom and a tooltip. Clicks, keys and drags change the
 * local placed-item list at once and send a matching packet to the server. A click and a later
 * drag share the double-click fields and the painting flag.
 */
package com.beldanex.mixin.client;

import com.beldanex.client.ActiveBeldanexArea;
import com.beldanex.config.BeldanexConfig;
import com.beldanex.network.BeldanexNetwork;
import com.beldanex.storage.BeldanexStorage;
import com.beldanex.storage.PlacedItem;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.minecraft.class_156;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_2588;
import net.minecraft.class_332;
import net.minecraft.class_3417;
import net.minecraft.class_437;
import net.minecraft.class_465;
import net.minecraft.class_5536;
import net.minecraft.class_5630;

import org.lwjgl.glfw.GLFW;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * The mixin is generic over the handler type; field_2797 is that handler, and every hook reads its
 * slot list and its carried stack (method_34255) from it.
 */
@Mixin(class_465.class)
public abstract class HandledScreenMixin<T extends class_1703> extends class_437 {

    /**
     * field_2776 and field_2800 are the screen's origin: mouse positions minus these give the
     * local coordinates that area bounds and slot positions use, and local positions plus these
     * give absolute ones.
     */
    @Shadow protected int field_2776;
    @Shadow protected int field_2800;

    @Shadow
    protected T field_2797;

    protected HandledScreenMixin(class_2561 title) {
        super(title);
    }

    /**
     * Returns up to two areas, the player grid first when enabled, then one container grid. The
     * list is rebuilt on every call, so config or title changes apply on the next frame. It is
     * empty when there is no client or player.
     */
    @Unique
    private List<ActiveBeldanexArea> beldanex$getActiveAreas() {
        List<ActiveBeldanexArea> areas = new ArrayList<>();
        if (field_22787 == null || field_22787.field_1724 == null) return areas;

        // The player grid is anchored on the inventory slot whose method_34266 value is 9 and is
        // treated as that grid's top-left. If no such slot exists, no player area is added.
        if (BeldanexConfig.enablePlayerInventory) {
            class_1735 refSlot = null;
            for (class_1735 slot : field_2797.field_7761) {
                if (slot.field_7871 instanceof class_1661 && slot.method_34266() == 9) {
                    refSlot = slot;
                    break;
                }
            }
            if (refSlot != null) {
                BeldanexStorage storage = (BeldanexStorage) field_22787.field_1724.method_31548();
                // Spans 9 columns by 3 rows of 18 pixels, one pixel outside the slots. Anchor
                // (8,84) gives bounds (7,83) to (169,137): width 162 = 9 * 18, height 54 = 3 * 18.
                areas.add(new ActiveBeldanexArea(refSlot.field_7873 - 1, refSlot.field_7872 - 1, refSlot.field_7873 + 161, refSlot.field_7872 + 53, true, storage));
            }
        }

        // Only a translatable title yields a key; any other title leaves the key empty, so no
        // container type matches and only the player area can appear.
        String titleKey = "";
        if (this.method_25440().method_10851() instanceof class_2588 trans) {
            titleKey = trans.method_11022();
        }
        
        boolean isChest = titleKey.equals("container.chest") || titleKey.equals("container.chestDouble");
        boolean isBarrel = titleKey.equals("container.barrel");
        boolean isShulker = titleKey.equals("container.shulkerBox");
        boolean isEnderChest = titleKey.equals("container.enderchest");
        boolean isBackpack = titleKey.equals("item.beldanex.backpack");

        // Backpacks need no config flag; the other container types each depend on their own flag.
        boolean enabled = isBackpack || (isChest && BeldanexConfig.enableChests) || (isBarrel && BeldanexConfig.enableBarrels) || (isShulker && BeldanexConfig.enableShulkers) || (isEnderChest && BeldanexConfig.enableEnderChest);
        
        if (enabled && field_2797.field_7761.size() > 0) {
            class_1735 firstSlot = field_2797.field_7761.get(0);
            // A first slot from the player inventory means the screen has no container grid ahead
            // of it, so no container area is built.
            if (!(firstSlot.field_7871 instanceof class_1661)) {
                BeldanexStorage storage = null;
                // The handler itself is checked for BeldanexStorage before the first slot's
                // inventory, so a handler that implements it wins.
                if (field_2797 instanceof BeldanexStorage handlerStorage) {
                    storage = handlerStorage;
                } else if (firstSlot.field_7871 instanceof BeldanexStorage slotStorage) {
                    storage = slotStorage;
                }

                if (storage != null) {
                    // Counts the slots that share the first slot's inventory and divides by 9,
                    // rounding down. A 54-slot double chest gives 6 rows and a 27-slot chest gives
                    // 3. Fewer than 9 such slots give 0 rows and no area.
                    int rows = 0;
                    for (class_1735 slot : field_2797.field_7761) {
                        if (slot.field_7871 == firstSlot.field_7871) rows++;
                    }
                    rows /= 9;
                    
                    if (isBackpack) rows = 3; // Backpacks have 27 slots

                    if (rows > 0) {
                        // The bottom edge is the first slot's y minus 1 plus 18 per row; for 6
                        // rows that is y + 107.
                        areas.add(new ActiveBeldanexArea(firstSlot.field_7873 - 1, firstSlot.field_7872 - 1, firstSlot.field_7873 + 161, firstSlot.field_7872 - 1 + rows * 18, false, storage));
                    }
                }
            }
        }
        return areas;
    }

    /**
     * Cancels the hooked per-slot method for any slot whose position lies inside an area,
     * inclusive on all four edges, so grid slots are not drawn under the placed items.
     */
    @Inject(method = "method_2385", at = @At("HEAD"), cancellable = true)
    private void beldanex$hideSlots(class_332 context, class_1735 slot, CallbackInfo ci) {
        List<ActiveBeldanexArea> areas = beldanex$getActiveAreas();
        for (ActiveBeldanexArea area : areas) {
            if (slot.field_7873 >= area.minX && slot.field_7873 <= area.maxX &&
                slot.field_7872 >= area.minY && slot.field_7872 <= area.maxY) {
                ci.cancel();
                return;
            }
        }
    }

    /**
     * Forces the hooked slot-and-point check to return false for slots inside an area, so vanilla
     * slot handling never picks those slots.
     */
    @Inject(method = "method_2387", at = @At("HEAD"), cancellable = true)
    private void beldanex$preventSlotInteraction(class_1735 slot, double pointX, double pointY, CallbackInfoReturnable<Boolean> cir) {
        List<ActiveBeldanexArea> areas = beldanex$getActiveAreas();
        for (ActiveBeldanexArea area : areas) {
            if (slot.field_7873 >= area.minX && slot.field_7873 <= area.maxX &&
                slot.field_7872 >= area.minY && slot.field_7872 <= area.maxY) {
                cir.setReturnValue(false);
                return;
            }
        }
    }

    /**
     * Runs inside the render method just before its call to method_2388, so the grid and items are
     * drawn under whatever that call and the rest of the method draw afterward.
     */
    @Inject(method = "method_25394", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_465;method_2388(Lnet/minecraft/class_332;II)V"))
    private void beldanex$renderPlacedItems(class_332 context, int mouseX, int mouseY, float delta, CallbackInfo ci) {
        if (field_22787 == null || field_22787.field_1724 == null) return;

        List<ActiveBeldanexArea> areas = beldanex$getActiveAreas();
        for (ActiveBeldanexArea area : areas) {
            // Draw grid background and border for visual feedback
            context.method_25294(area.minX, area.minY, area.maxX, area.maxY, 0xFF8B8B8B);
            context.method_25294(area.minX, area.minY, area.maxX - 1, area.minY + 1, 0xFF373737); // top
            context.method_25294(area.minX, area.minY, area.minX + 1, area.maxY - 1, 0xFF373737); // left
            context.method_25294(area.minX, area.maxY - 1, area.maxX, area.maxY, 0xFFFFFFFF); // bottom
            context.method_25294(area.maxX - 1, area.minY, area.maxX, area.maxY, 0xFFFFFFFF); // right

            // Maps stored item coordinates to local ones: stored (8,84) in the player grid, or
            // (8,18) in a container grid, lands on the anchor slot. An anchor at (8,84) gives
            // offset (0,0).
            int offsetX = area.minX + 1 - 8;
            int offsetY = area.minY + 1 - (area.isPlayerInventory ? 84 : 18);

            List<PlacedItem> items = area.storage.beldanex$getPlacedItems();
            if (items != null) {
                for (PlacedItem item : items) {
                    if (item != null && !item.getStack().method_7960()) {
                        int localX = (int) item.getX() + offsetX;
                        int localY = (int) item.getY() + offsetY;
                        
                        int drawX = this.field_2776 + localX;
                        int drawY = this.field_2800 + localY;
                        // Items are drawn at local coordinates, but the mouse is in absolute ones,
                        // so the hit box adds the screen origin; each item is a 16x16 square.
                        boolean hovered = mouseX >= drawX && mouseX < drawX + 16 && mouseY >= drawY && mouseY < drawY + 16;

                        // Scales the hovered item by 1.15 around its centre by moving to the
                        // centre, scaling, and moving back, inside a saved and restored matrix
                        // state so other items are not affected.
                        if (hovered) {
                            context.method_51448().method_22903();
                            context.method_51448().method_46416(localX + 8, localY + 8, 0.0f);
                            context.method_51448().method_22905(1.15f, 1.15f, 1.0f);
                            context.method_51448().method_46416(-(localX + 8), -(localY + 8), 0.0f);
                            context.method_51427(item.getStack(), localX, localY);
                            context.method_51431(field_22787.field_1772, item.getStack(), localX, localY);
                            context.method_51448().method_22909();
                        } else {
                            context.method_51427(item.getStack(), localX, localY);
                            context.method_51431(field_22787.field_1772, item.getStack(), localX, localY);
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs at the end of rendering so the tooltip is drawn over everything else.
     */
    @Inject(method = "method_25394", at = @At("TAIL"))
    private void beldanex$renderTooltips(class_332 context, int mouseX, int mouseY, float delta, CallbackInfo ci) {
        if (field_22787 == null || field_22787.field_1724 == null) return;
        if (!field_2797.method_34255().method_7960()) return; // No tooltips while carrying an item

        List<ActiveBeldanexArea> areas = beldanex$getActiveAreas();
        for (ActiveBeldanexArea area : areas) {
            int offsetX = area.minX + 1 - 8;
            int offsetY = area.minY + 1 - (area.isPlayerInventory ? 84 : 18);

            List<PlacedItem> items = area.storage.beldanex$getPlacedItems();
            if (items != null) {
                // Walks the list from last to first because later items are drawn on top, so the
                // topmost item under the pointer gets the tooltip; only one tooltip is drawn.
                for (int i = items.size() - 1; i >= 0; i--) {
                    PlacedItem item = items.get(i);
                    int localX = (int) item.getX() + offsetX;
                    int localY = (int) item.getY() + offsetY;
                    int drawX = this.field_2776 + localX;
                    int drawY = this.field_2800 + localY;

                    if (mouseX >= drawX && mouseX < drawX + 16 && mouseY >= drawY && mouseY < drawY + 16) {
                        context.method_51446(field_22787.field_1772, item.getStack(), mouseX, mouseY);
                        return;
                    }
                }
            }
        }
    }

    /**
     * Time and position of the previous click, kept for double-click detection and updated on
     * every click, whether or not it lands in an area.
     */
    @Unique
    private long beldanex$lastClickTime = 0;
    @Unique
    private double beldanex$lastClickX = 0;
    @Unique
    private double beldanex$lastClickY = 0;

    /**
     * Set only when a click places a new stack, and cleared at the start of every click; mouse
     * drags paint single items only while it is set.
     */
    @Unique
    private boolean beldanex$isPainting = false;

    /**
     * Clicks outside every area return without a value, so vanilla handling runs. Inside an area
     * the click is always consumed except when an empty cursor hits nothing, which also returns
     * true. Handled steps in order: double-click gather, shift-click, pickup, merge, item-on-item
     * interaction, then placing a new stack.
     */
    @Inject(method = "method_25402", at = @At("HEAD"), cancellable = true)
    private void beldanex$mouseClicked(double mouseX, double mouseY, int button, CallbackInfoReturnable<Boolean> cir) {
        // Reset before the null checks so a drag never continues painting from an earlier click.
        beldanex$isPainting = false;
        if (field_22787 == null || field_22787.field_1724 == null) return;

        List<ActiveBeldanexArea> areas = beldanex$getActiveAreas();
        class_1799 cursorStack = this.field_2797.method_34255();

        double localX = mouseX - this.field_2776;
        double localY = mouseY - this.field_2800;

        long currentTime = class_156.method_658();
        // A double click is a left click within 250 ms of the previous click and less than 5
        // pixels from it on each axis.
        boolean isDoubleClick = (currentTime - beldanex$lastClickTime < 250) && (Math.abs(mouseX - beldanex$lastClickX) < 5) && (Math.abs(mouseY - beldanex$lastClickY) < 5) && button == 0;
        beldanex$lastClickTime = currentTime;
        beldanex$lastClickX = mouseX;
        beldanex$lastClickY = mouseY;

        for (ActiveBeldanexArea area : areas) {
            if (localX >= area.minX && localX <= area.maxX && localY >= area.minY && localY <= area.maxY) {
                List<PlacedItem> items = area.storage.beldanex$getPlacedItems();
                if (items == null) continue;

                int offsetX = area.minX + 1 - 8;
                int offsetY = area.minY + 1 - (area.isPlayerInventory ? 84 : 18);

                // Gathering needs a non-empty cursor. The server is told to gather for this area,
                // and the local list is updated the same way so the screen does not wait for a
                // sync.
                if (isDoubleClick && !cursorStack.method_7960()) {
                    class_2540 buf = PacketByteBufs.create();
                    buf.writeBoolean(area.isPlayerInventory);
                    ClientPlayNetworking.send(BeldanexNetwork.GATHER_ITEMS, buf);

                    // Pulls from the topmost matching items down, taking at most the cursor's free
                    // space from each and removing emptied items. It stops once the cursor reaches
                    // its cap. With a cap of 64, a cursor of 60 and items of 3 and 5, it takes 3,
                    // then 1.
                    for (int j = items.size() - 1; j >= 0; j--) {
                        PlacedItem gatherItem = items.get(j);
                        if (class_1799.method_31577(cursorStack, gatherItem.getStack())) {
                            int space = cursorStack.method_7914() - cursorStack.method_7947();
                            int amount = Math.min(space, gatherItem.getStack().method_7947());
                            if (amount > 0) {
                                cursorStack.method_7933(amount);
                                gatherItem.getStack().method_7934(amount);
                                if (gatherItem.getStack().method_7960()) items.remove(j);
                            }
                            if (cursorStack.method_7947() == cursorStack.method_7914()) break;
                        }
                    }
                    field_22787.field_1724.method_5783(class_3417.field_15197, 1.0f, 1.0f);
                    cir.setReturnValue(true);
                    return;
                }

                // Hit-tests placed items from the top of the draw order down; the first hit that a
                // branch handles ends the click.
                for (int i = items.size() - 1; i >= 0; i--) {
                    PlacedItem item = items.get(i);
                    int localItemX = (int) item.getX() + offsetX;
                    int localItemY = (int) item.getY() + offsetY;

                    if (localX >= localItemX && localX < localItemX + 16 && localY >= localItemY && localY < localItemY + 16) {
                        
                        // Shift-click only sends the item index and changes nothing locally; the
                        // result comes from the server.
                        if (class_437.method_25442()) {
                            class_2540 buf = PacketByteBufs.create();
                            buf.writeBoolean(area.isPlayerInventory);
                            buf.writeInt(i);
                            ClientPlayNetworking.send(BeldanexNetwork.SHIFT_CLICK_ITEM, buf);
                            field_22787.field_1724.method_5783(class_3417.field_15197, 1.0f, 1.0f);
                            cir.setReturnValue(true);
                            return;
                        }

                        // Interaction: Pick up or Place
                        if (cursorStack.method_7960() || (class_1799.method_31577(cursorStack, item.getStack()) && cursorStack.method_7947() < cursorStack.method_7914())) {
                            // Pickup applies when the cursor is empty or holds the same item below
                            // its cap. A right click takes half rounded up (5 gives 3), a left
                            // click takes all, and a non-empty cursor clamps the amount to its
                            // free space.
                            int amountToPick = (button == 1) ? (item.getStack().method_7947() + 1) / 2 : item.getStack().method_7947();
                            if (!cursorStack.method_7960()) {
                                int space = cursorStack.method_7914() - cursorStack.method_7947();
                                amountToPick = Math.min(amountToPick, space);
                            }
                            if (amountToPick > 0) {
                                if (cursorStack.method_7960()) {
                                    // With an empty cursor a copy of the placed stack becomes the
                                    // new cursor, with its count set to the amount taken.
                                    class_1799 newCursor = item.getStack().method_7972();
                                    newCursor.method_7939(amountToPick);
                                    this.field_2797.method_34254(newCursor);
                                } else {
                                    cursorStack.method_7933(amountToPick);
                                }
                                item.getStack().method_7934(amountToPick);
                                class_2540 buf = PacketByteBufs.create();
                                buf.writeBoolean(area.isPlayerInventory);
                                buf.writeInt(i);
                                buf.writeInt(button);
                                ClientPlayNetworking.send(BeldanexNetwork.PICKUP_ITEM, buf);
                                // The index is sent before removal, so the server gets the
                                // position the item had in the list the player clicked.
                                if (item.getStack().method_7960()) items.remove(i);
                                field_22787.field_1724.method_5783(class_3417.field_15197, 1.0f, 1.0f);
                            }
                            cir.setReturnValue(true);
                            return;
                        } else if (!cursorStack.method_7960() && class_1799.method_31577(cursorStack, item.getStack()) && item.getStack().method_7947() < item.getStack().method_7914()) {
                            int amountToPlace = (button == 1) ? 1 : cursorStack.method_7947();
                            int space = item.getStack().method_7914() - item.getStack().method_7947();
                            amountToPlace = Math.min(amountToPlace, space);
                            if (amountToPlace > 0) {
                                cursorStack.method_7934(amountToPlace);
                                item.getStack().method_7933(amountToPlace);
                                class_2540 buf = PacketByteBufs.create();
                                buf.writeBoolean(area.isPlayerInventory);
                                buf.writeInt(i);
                                buf.writeInt(amountToPlace);
                                ClientPlayNetworking.send(BeldanexNetwork.MERGE_ITEM, buf);
                                field_22787.field_1724.method_5783(class_3417.field_15197, 1.0f, 1.0f);
                            }
                            cir.setReturnValue(true);
                            return;
                        } else if (!cursorStack.method_7960() && !class_1799.method_31577(cursorStack, item.getStack())) {
                            // A throwaway slot whose stack getter returns the placed stack, so
                            // item-on-item hooks that expect a slot act on the placed item
                            // directly.
                            class_1735 dummySlot = new class_1735(field_22787.field_1724.method_31548(), 0, 0, 0) {
                                @Override
                                public class_1799 method_7677() { return item.getStack(); }
                            };
                            class_5536 clickType = (button == 0) ? class_5536.field_27013 : class_5536.field_27014;
                            
                            // Offers the click to the cursor item's hook first and then to the
                            // placed item's hook. The anonymous accessor reads and replaces the
                            // handler's carried stack. If neither hook handles it, the loop goes
                            // on to lower items and may end in placing a new stack.
                            boolean interacted = cursorStack.method_7909().method_31566(cursorStack, item.getStack(), dummySlot, clickType, field_22787.field_1724, new class_5630() {
                                @Override
                                public class_1799 method_32327() { return field_2797.method_34255(); }
                                @Override
                                public boolean method_32332(class_1799 stack) { field_2797.method_34254(stack); return true; }
                            }) || item.getStack().method_7909().method_31565(item.getStack(), dummySlot, clickType, field_22787.field_1724);
                            
                            if (interacted) {
                                class_2540 buf = PacketByteBufs.create();
                                buf.writeBoolean(area.isPlayerInventory);
                                buf.writeInt(i);
                                buf.writeInt(button);
                                ClientPlayNetworking.send(BeldanexNetwork.INTERACT_ITEM, buf);
                                cir.setReturnValue(true);
                                return;
                            }
                        }
                    }
                }

                // An empty cursor over empty grid space still consumes the click, so nothing
                // behind the area reacts.
                if (cursorStack.method_7960()) {
                    cir.setReturnValue(true);
                } else {
                    // A right click places one item, a left click the whole cursor; the placed
                    // copy gets that count and the cursor is reduced by the same amount.
                    int amountToPlace = (button == 1) ? 1 : cursorStack.method_7947();
                    class_1799 stackToPlace = cursorStack.method_7972();
                    stackToPlace.method_7939(amountToPlace);

                    // Subtracting 8 centres the 16-pixel item on the pointer. With offset (0,0), a
                    // click at local (50,100) is stored as (42,92).
                    float savedX = (float) (localX - 8 - offsetX);
                    float savedY = (float) (localY - 8 - offsetY);

                    class_2540 buf = PacketByteBufs.create();
                    buf.writeBoolean(area.isPlayerInventory);
                    buf.method_10793(stackToPlace);
                    buf.writeFloat(savedX);
                    buf.writeFloat(savedY);
                    ClientPlayNetworking.send(BeldanexNetwork.PLACE_NEW_ITEM, buf);

                    // The new stack is appended, so it is drawn on top and is hit-tested first by
                    // later clicks.
                    items.add(new PlacedItem(stackToPlace, savedX, savedY));
                    cursorStack.method_7934(amountToPlace);
                    field_22787.field_1724.method_5783(class_3417.field_15197, 1.0f, 1.0f);
                    // Starts drag painting, which goes on until the next click or until the cursor
                    // runs out.
                    beldanex$isPainting = true;
                    cir.setReturnValue(true);
                }
                return;
            }
        }
    }

    /**
     * After the screen finishes initialising, sends one sync request per active area, flagged as
     * player grid or container grid.
     */
    @Inject(method = "method_25426", at = @At("RETURN"))
    private void beldanex$onInit(CallbackInfo ci) {
        if (field_22787 == null || field_22787.field_1724 == null) return;
        List<ActiveBeldanexArea> areas = beldanex$getActiveAreas();
        for (ActiveBeldanexArea area : areas) {
            class_2540 buf = PacketByteBufs.create();
            buf.writeBoolean(area.isPlayerInventory);
            ClientPlayNetworking.send(BeldanexNetwork.REQUEST_SYNC, buf);
        }
    }

    @Inject(method = "method_25404", at = @At("HEAD"), cancellable = true)
    private void beldanex$keyPressed(int keyCode, int scanCode, int modifiers, CallbackInfoReturnable<Boolean> cir) {
        if (field_22787 == null || field_22787.field_1724 == null) return;
        // Key events carry no pointer position, so the raw cursor position is scaled by the ratio
        // of the two window sizes to match the mouseX and mouseY units used by the other hooks.
        double mouseX = field_22787.field_1729.method_1603() * field_22787.method_22683().method_4486() / field_22787.method_22683().method_4480();
        double mouseY = field_22787.field_1729.method_1604() * field_22787.method_22683().method_4502() / field_22787.method_22683().method_4507();

        List<ActiveBeldanexArea> areas = beldanex$getActiveAreas();
        for (ActiveBeldanexArea area : areas) {
            List<PlacedItem> items = area.storage.beldanex$getPlacedItems();
            if (items == null) continue;

            int offsetX = area.minX + 1 - 8;
            int offsetY = area.minY + 1 - (area.isPlayerInventory ? 84 : 18);

            // R triggers auto-sort for the first area whose item list is not null, wherever the
            // pointer is; when the player grid is enabled and has a list, that is the player grid.
            if (keyCode == GLFW.GLFW_KEY_R) {
                class_2540 buf = PacketByteBufs.create();
                buf.writeBoolean(area.isPlayerInventory);
                ClientPlayNetworking.send(BeldanexNetwork.AUTO_SORT, buf);
                cir.setReturnValue(true);
                return;
            }

            // Like clicks, only the topmost item under the pointer reacts to a key.
            for (int i = items.size() - 1; i >= 0; i--) {
                PlacedItem item = items.get(i);
                int localItemX = (int) item.getX() + offsetX;
                int localItemY = (int) item.getY() + offsetY;
                int drawX = this.field_2776 + localItemX;
                int drawY = this.field_2800 + localItemY;

                if (mouseX >= drawX && mouseX < drawX + 16 && mouseY >= drawY && mouseY < drawY + 16) {
                    // A key that matches the field_1869 binding drops the hovered item, and the
                    // packet also carries whether the method_25441 modifier is held.
                    if (field_22787.field_1690.field_1869.method_1417(keyCode, scanCode)) {
                        class_2540 buf = PacketByteBufs.create();
                        buf.writeBoolean(area.isPlayerInventory);
                        buf.writeInt(i);
                        buf.writeBoolean(class_437.method_25441());
                        ClientPlayNetworking.send(BeldanexNetwork.DROP_ITEM, buf);
                        cir.setReturnValue(true);
                        return;
                    } else if (keyCode >= GLFW.GLFW_KEY_1 && keyCode <= GLFW.GLFW_KEY_9) {
                        // Keys 1 to 9 map to hotbar indexes 0 to 8; for example, key 3 gives 2.
                        int hotbarSlot = keyCode - GLFW.GLFW_KEY_1;
                        class_2540 buf = PacketByteBufs.create();
                        buf.writeBoolean(area.isPlayerInventory);
                        buf.writeInt(i);
                        buf.writeInt(hotbarSlot);
                        ClientPlayNetworking.send(BeldanexNetwork.SWAP_HOTBAR, buf);
                        cir.setReturnValue(true);
                        return;
                    }
                }
            }
        }
    }

    @Unique
    private long beldanex$lastPaintTime = 0;

    /**
     * While painting with the left button, drops one item from the cursor at intervals along the
     * drag path. A drag over an area is consumed even when nothing is painted; a drag outside
     * every area returns without a value.
     */
    @Inject(method = "method_25403", at = @At("HEAD"), cancellable = true)
    private void beldanex$mouseDragged(double mouseX, double mouseY, int button, double deltaX, double deltaY, CallbackInfoReturnable<Boolean> cir) {
        if (!beldanex$isPainting) return;
        if (field_22787 == null || field_22787.field_1724 == null) return;
        if (button != 0) return; // Only left drag
        
        class_1799 cursorStack = this.field_2797.method_34255();
        // Painting stops once the cursor is empty, so a later drag does nothing until a new
        // placement click.
        if (cursorStack.method_7960()) {
            beldanex$isPainting = false;
            return;
        }

        List<ActiveBeldanexArea> areas = beldanex$getActiveAreas();
        double localX = mouseX - this.field_2776;
        double localY = mouseY - this.field_2800;

        for (ActiveBeldanexArea area : areas) {
            if (localX >= area.minX && localX <= area.maxX && localY >= area.minY && localY <= area.maxY) {
                int offsetX = area.minX + 1 - 8;
                int offsetY = area.minY + 1 - (area.isPlayerInventory ? 84 : 18);

                float savedX = (float) (localX - 8 - offsetX);
                float savedY = (float) (localY - 8 - offsetY);

                boolean shouldPaint = false;
                List<PlacedItem> items = area.storage.beldanex$getPlacedItems();
                if (items != null && !items.isEmpty()) {
                    PlacedItem lastItem = items.get(items.size() - 1);
                    float dx = savedX - lastItem.getX();
                    float dy = savedY - lastItem.getY();
                    // Paints only when the pointer is at least 10 pixels from the last item in the
                    // list, comparing squared distance with 100. From (42,92), a pointer stored as
                    // (48,100) gives 36 + 64 = 100 and paints.
                    if (dx * dx + dy * dy >= 100) {
                        shouldPaint = true;
                    }
                } else {
                    shouldPaint = true;
                }

                // The packet carries only the position; the server is expected to take one item
                // from the carried stack. Locally a one-item copy is appended and the cursor is
                // reduced by one, at a lower volume and a higher pitch than clicks.
                if (shouldPaint) {
                    class_2540 buf = PacketByteBufs.create();
                    buf.writeBoolean(area.isPlayerInventory);
                    buf.writeFloat(savedX);
                    buf.writeFloat(savedY);
                    ClientPlayNetworking.send(BeldanexNetwork.PAINT_ITEM, buf);
                    
                    class_1799 stackToPlace = cursorStack.method_7972();
                    stackToPlace.method_7939(1);
                    if (items != null) {
                        items.add(new PlacedItem(stackToPlace, savedX, savedY));
                    }
                    cursorStack.method_7934(1);
                    field_22787.field_1724.method_5783(class_3417.field_15197, 0.5f, 1.5f);
                }
                // Consumed inside an area even when too close to paint, so vanilla drag handling
                // does not run over the grid.
                cir.setReturnValue(true);
                return;
            }
        }
    }
}
