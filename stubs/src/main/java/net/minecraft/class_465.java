// Stand-in for Minecraft's HandledScreen (class_465): the screen of a screen handler: a background of a size,
// centred in the window, with the title drawn over it.
package net.minecraft;

public abstract class class_465<T extends class_1703> extends class_437 {
    protected int field_2792 = 176;
    protected int field_2779 = 166;
    protected int field_25267;
    protected int field_25268;
    protected int field_2776;
    protected int field_2800;
    protected final T field_2797;

    public class_465(T handler, class_1661 inventory, class_2561 title) {
        super(title);
        this.field_2797 = handler;
        this.field_25267 = 8;
        this.field_25268 = 6;
    }

    @Override
    protected void method_25426() {
        field_2776 = (width - field_2792) / 2;
        field_2800 = (height - field_2779) / 2;
    }

    /** render: background, then foreground (its coordinates relative to the background's corner). */
    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        method_2389(context, delta, mouseX, mouseY);
        method_2388(context, mouseX, mouseY);
    }

    /** drawBackground */
    protected abstract void method_2389(class_332 context, float delta, int mouseX, int mouseY);

    /** drawForeground: the title. */
    protected void method_2388(class_332 context, int mouseX, int mouseY) {
        // Minecraft's also draws the player inventory's title, taken from the inventory the
        // constructor ignores here.
        context.method_51439(field_22793, field_22785, field_25267, field_25268, 0x404040, false);
    }

    /** drawMouseoverTooltip: a slot's item tooltip; slots are not drawn here, so none. */
    protected void method_2380(class_332 context, int x, int y) {
    }
}
