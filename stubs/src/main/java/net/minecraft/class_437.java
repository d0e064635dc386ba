package net.minecraft;

/** Stand-in for a screen: its size, text renderer, focused child and the input handlers. */
public class class_437 {

    protected int field_22789, field_22790;
    protected class_327 field_22793;
    private class_342 focused;

    protected class_437(class_2561 title) {}

    /** Called when the screen is set: takes the window's size and the text renderer, then runs init. */
    final void init(class_310 client, int width, int height) {
        field_22789 = width;
        field_22790 = height;
        field_22793 = client.field_1772;
        method_37067();
        method_25426();
    }

    protected void method_25426() {}

    /** Whether the screen pauses the game. */
    public boolean method_25421() { return true; }

    public void method_25394(class_332 ctx, int mouseX, int mouseY, float delta) {}

    public boolean method_25404(int key, int scanCode, int modifiers) { return false; }

    public boolean method_25402(double mouseX, double mouseY, int button) { return false; }

    public boolean method_25401(double mouseX, double mouseY, double horizontal, double vertical) { return false; }

    /** A typed character goes to the focused child. */
    public boolean method_25400(char c, int modifiers) { return focused != null && focused.method_25400(c, modifiers); }

    public void method_25419() { class_310.method_1551().method_1507(null); }

    /** Clears the children. */
    protected void method_37067() { focused = null; }

    /** Adds a child that takes input; it gets the input once it has the focus. */
    protected <T extends class_342> T method_25429(T child) { return child; }

    protected void method_48265(class_342 child) { focused = child; }
}
