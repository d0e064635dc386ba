package net.minecraft;

import net.fabricmc.loader.impl.Mixins;

/** Stand-in for the interface of the HUD bars: draws the level number over the XP bar. */
public interface class_11223 {

    static void drawExperienceLevel(class_332 ctx, class_327 tr, int level) {
        if (Mixins.head(class_11223.class, "drawExperienceLevel", ctx, tr, level)) return;
        class_1041 window = class_310.method_1551().method_22683();
        String text = String.valueOf(level);
        ctx.method_25303(tr, text, (window.method_4486() - tr.method_1727(text)) / 2, window.method_4502() - 31, 0xFF80FF20);
        Mixins.tail(class_11223.class, "drawExperienceLevel", ctx, tr, level);
    }
}
