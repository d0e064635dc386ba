package net.minecraft;

/** Stand-in for a text field: keeps its text, takes typed characters while focused, draws its box and text. */
public class class_342 {

    private final int x, y, w, h;
    private final class_327 tr;
    private String text = "";
    private int maxLength = 32;
    private boolean focused;

    public class_342(class_327 tr, int x, int y, int w, int h, class_2561 title) {
        this.tr = tr;
        this.x = x;
        this.y = y;
        this.w = w;
        this.h = h;
    }

    public void method_1880(int maxLength) { this.maxLength = maxLength; }

    public void method_25365(boolean focused) { this.focused = focused; }

    public String method_1882() { return text; }

    public void method_1852(String text) { this.text = text.length() > maxLength ? text.substring(0, maxLength) : text; }

    /**
     * Appends at the end and takes any character, while the game's field inserts at the cursor and
     * drops invalid characters.
     */
    public boolean method_25400(char c, int modifiers) {
        if (!focused || text.length() >= maxLength) return false;
        text += c;
        return true;
    }

    public void method_25394(class_332 ctx, int mouseX, int mouseY, float delta) {
        ctx.method_25294(x, y, x + w, y + h, 0xFF000000);
        ctx.method_25303(tr, text, x + 4, y + (h - 8) / 2, 0xFFE0E0E0);
    }
}
