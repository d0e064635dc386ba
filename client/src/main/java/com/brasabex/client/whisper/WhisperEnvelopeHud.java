/*
 * Draws a small envelope box at the right screen edge whenever WhisperManager is not CLOSED. Its
 * alpha pulses while any conversation is unread, and it shows a badge counting the unread
 * conversations.
 */
package com.brasabex.client.whisper;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_9779;

/**
 * Sağ kenarda ortalanmış zarf ikonu — yeni whisper varken pulse efekti verir.
 */
@Environment(EnvType.CLIENT)
public class WhisperEnvelopeHud {

    private static final int SIZE = 18;
    private static final int PAD  = 4; // ekran kenarından boşluk

    public static void render(class_332 ctx, class_9779 tick) {
        class_310 mc = class_310.method_1551();
        if (mc.field_1724 == null || mc.field_1690.field_1842) return;

        WhisperManager.WindowState state = WhisperManager.getState();
        // Shown in both MINIMIZED and OPEN states; only CLOSED hides it.
        if (state == WhisperManager.WindowState.CLOSED) return;

        boolean unread = WhisperManager.hasUnread();
        int alpha;
        if (unread) {
            // Maps the sine of time/400 ms into 0..1, so alpha swings between 120 and 255 about
            // every 2.5 s; a pulse of 0.5 gives 187.
            float pulse = (float)(Math.sin(System.currentTimeMillis() / 400.0) * 0.5 + 0.5);
            alpha = (int)(120 + pulse * 135);
        } else {
            alpha = 140;
        }

        int sw = mc.method_22683().method_4486();
        int sh = mc.method_22683().method_4502();
        // Right edge inset by PAD and vertically centred: a 480x270 screen gives x = 458, y = 126.
        int x  = sw - SIZE - PAD;
        int y  = sh / 2 - SIZE / 2;

        // Shadow
        ctx.method_25294(x + 2, y + 2, x + SIZE + 2, y + SIZE + 2, 0x44000000);
        // Background
        int bg     = (alpha << 24) | 0x100d08;
        // Alpha goes into the top byte with a fixed RGB below it, so the box, border and icon fade
        // together.
        int border = (alpha << 24) | 0xc8a84b;
        ctx.method_25294(x,         y,         x + SIZE, y + SIZE,     bg);
        ctx.method_25294(x,         y,         x + SIZE, y + 1,        border); // top
        ctx.method_25294(x,         y + SIZE-1, x + SIZE, y + SIZE,    border); // bottom
        ctx.method_25294(x,         y,         x + 1,    y + SIZE,     border); // left
        ctx.method_25294(x + SIZE-1, y,        x + SIZE, y + SIZE,     border); // right

        // Envelope icon
        int iconColor = (alpha << 24) | 0xe8c86e;
        ctx.method_25303(mc.field_1772, "✉", x + 3, y + 5, iconColor);

        // Unread badge
        if (unread) {
            long cnt = WhisperManager.getConversations().values()
                .stream().filter(c -> c.unread).count();
            if (cnt > 0) {
                // Counts conversations, not messages, and shows 9 for anything above nine.
                String badge = cnt > 9 ? "9" : String.valueOf(cnt);
                ctx.method_25294(x + SIZE - 6, y - 1, x + SIZE + 3, y + 7, 0xFFCC2222);
                ctx.method_25303(mc.field_1772, badge, x + SIZE - 4, y, 0xFFFFFFFF);
            }
        }
    }
}
