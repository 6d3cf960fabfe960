// Stand-in for Minecraft 1.20.1: HandledScreen; render draws the background, then inside matrices
// translated to x and y each slot and the foreground, then the hovered slot's tooltip.
package net.minecraft;

public abstract class class_465<T extends class_1703> extends class_437 {
    protected int field_2792 = 176;
    protected int field_2779 = 166;
    protected int field_2776;
    protected int field_2800;
    protected T field_2797;
    protected class_1735 field_2787;

    public class_465(T handler, class_1661 inventory, class_2561 title) {
        super(title);
        this.field_2797 = handler;
    }

    @Override
    protected void method_25426() {
        this.field_2776 = (field_22789 - field_2792) / 2;
        this.field_2800 = (field_22790 - field_2779) / 2;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        method_2389(context, delta, mouseX, mouseY);
        context.method_51448().method_22903();
        context.method_51448().method_46416(field_2776, field_2800, 0);
        field_2787 = null;
        for (class_1735 slot : field_2797.field_7761) {
            method_2385(context, slot);
            if (method_2387(slot, mouseX, mouseY)) field_2787 = slot;
        }
        method_2388(context, mouseX, mouseY);
        context.method_51448().method_22909();
        // The cursor stack is never drawn at the mouse, as Minecraft's render would draw it.
        method_2380(context, mouseX, mouseY);
    }

    protected abstract void method_2389(class_332 context, float delta, int mouseX, int mouseY);

    protected void method_2388(class_332 context, int mouseX, int mouseY) {
    }

    private void method_2385(class_332 context, class_1735 slot) {
        // Draws only the item, with no count overlay or drag highlight as in Minecraft.
        if (!slot.method_7677().method_7960()) context.method_51427(slot.method_7677(), slot.field_7873, slot.field_7872);
    }

    private boolean method_2387(class_1735 slot, double pointX, double pointY) {
        double x = pointX - field_2776;
        double y = pointY - field_2800;
        return x >= slot.field_7873 - 1 && x < slot.field_7873 + 17 && y >= slot.field_7872 - 1 && y < slot.field_7872 + 17;
    }

    protected void method_2380(class_332 context, int x, int y) {
        if (field_2797.method_34255().method_7960() && field_2787 != null && !field_2787.method_7677().method_7960()) {
            context.method_51446(field_22787.field_1772, field_2787.method_7677(), x, y);
        }
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Only reports a hit, whereas Minecraft sends a slot click to the server.
        for (class_1735 slot : field_2797.field_7761) {
            if (method_2387(slot, mouseX, mouseY)) return true;
        }
        return false;
    }

    @Override
    public boolean method_25403(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        return false;
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // Always false, whereas Minecraft closes on Escape or the inventory key and handles drop
        // and hotbar keys.
        return false;
    }

    @Override
    public void method_25419() {
        field_22787.field_1724.method_7346();
    }
}
