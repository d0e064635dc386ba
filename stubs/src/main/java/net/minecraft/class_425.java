package net.minecraft;

import net.fabricmc.loader.impl.Mixins;

/** Stand-in for the loading overlay: draws the progress bar. */
public class class_425 {

    /**
     * Draws only the bar, while the game's overlay also draws the logo and fades out.
     */
    public void render(class_332 ctx, int mouseX, int mouseY, float delta) {
        if (Mixins.head(class_425.class, "render", ctx, mouseX, mouseY, delta)) return;
        class_1041 window = class_310.method_1551().method_22683();
        int w = window.method_4486(), y = window.method_4502() * 3 / 4;
        ctx.method_25294(w / 4, y, w * 3 / 4, y + 10, 0xFFFFFFFF);
        Mixins.tail(class_425.class, "render", ctx, mouseX, mouseY, delta);
    }
}
