package net.minecraft;

import net.fabricmc.loader.impl.Mixins;

/** Stand-in for the in-game HUD: draws a scoreboard sidebar at the right edge. */
public class class_329 {

    public void renderScoreboardSidebar(class_332 ctx, class_9779 tick) {
        if (Mixins.head(class_329.class, "renderScoreboardSidebar", ctx, tick)) return;
        class_310 mc = class_310.method_1551();
        int w = mc.method_22683().method_4486(), y = mc.method_22683().method_4502() / 2 - 30;
        ctx.method_25294(w - 70, y, w - 2, y + 40, 0x50000000);
        ctx.method_25303(mc.field_1772, "Scoreboard", w - 66, y + 2, 0xFFFFFFFF);
        Mixins.tail(class_329.class, "renderScoreboardSidebar", ctx, tick);
    }
}
