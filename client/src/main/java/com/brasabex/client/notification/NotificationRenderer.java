/*
 * Draws the active notifications as stacked cards in the bottom-right corner on each HUD render,
 * newest at the bottom. For each card it derives a fade alpha from the notification's progress and
 * picks colors by type. It then fills a background, header band, left accent stripe and a
 * shrinking time bar, and writes a truncated title with icon and the body. Nothing is drawn when
 * mc.field_1690.field_1842 is true or no notification is active.
 */
package com.brasabex.client.notification;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_9779;

@Environment(EnvType.CLIENT)
public class NotificationRenderer implements HudRenderCallback {

    private static final int WIDTH    = 210;
    private static final int HEIGHT   = 42;
    private static final int MARGIN   = 8;
    private static final int HEADER_H = 13;
    private static final int BAR_H    = 3;

    public static void register() {
        HudRenderCallback.EVENT.register(new NotificationRenderer());
    }

    @Override
    public void onHudRender(class_332 ctx, class_9779 tick) {
        class_310 mc = class_310.method_1551();
        if (mc.field_1690.field_1842) return;

        List<Notification> list = NotificationManager.getActive();
        if (list.isEmpty()) return;

        int screenW = mc.method_22683().method_4486();
        int screenH = mc.method_22683().method_4502();
        // screenW - 218 keeps the 210-wide card 8 pixels from the right edge.
        int x       = screenW - WIDTH - MARGIN;

        // En alttan başlayıp yukarı doğru yerleştir
        int baseY = screenH - MARGIN;
        // Walking from the newest entry upward puts the newest card lowest; on a 270-high screen
        // the first card spans y 220 to 262 and the next 170 to 212.
        for (int i = list.size() - 1; i >= 0; i--) {
            Notification n = list.get(i);
            float progress = n.getProgress();
            int   alpha    = computeAlpha(progress);
            int   y        = baseY - HEIGHT;
            baseY          = y - MARGIN;
            renderOne(ctx, mc, n, x, y, alpha);
        }
    }

    private void renderOne(class_332 ctx, class_310 mc,
                           Notification n, int x, int y, int alpha) {

        int bg      = argb(alpha, bgR(n.type()), bgG(n.type()), bgB(n.type()));
        // The header band is 30 alpha steps more opaque than the card, capped at 255.
        int header  = argb(Math.min(alpha + 30, 255), 10, 10, 10);
        int accent  = argb(alpha, accentR(n.type()), accentG(n.type()), accentB(n.type()));
        int white   = argb(alpha, 255, 255, 255);
        int gray    = argb(alpha, 200, 200, 200);

        // Arka plan
        ctx.method_25294(x, y, x + WIDTH, y + HEIGHT, bg);
        // Başlık bandı
        ctx.method_25294(x, y, x + WIDTH, y + HEADER_H, header);
        // Sol renkli kenar çizgisi
        ctx.method_25294(x, y, x + 3, y + HEIGHT, accent);
        // Alt ilerleme çubuğu (zaman azaldıkça küçülür)
        int barW = (int)((WIDTH - 4) * (1f - n.getProgress()));
        // barW is WIDTH - 4 = 206 at progress 0 and shrinks linearly: 103 at 0.5, and at 1 it is
        // 0, so no bar is drawn.
        if (barW > 0)
            ctx.method_25294(x + 3, y + HEIGHT - BAR_H, x + 3 + barW, y + HEIGHT, accent);

        // İkon + Başlık
        String icon  = icon(n.type());
        // Title and body are cut to WIDTH - 8 = 202 pixels; the icon is part of the title before
        // cutting, so it stays at the front.
        String title = truncate(icon + " " + n.title(), mc.field_1772, WIDTH - 8);
        ctx.method_25303(mc.field_1772, title, x + 6, y + 3, white);

        // Gövde
        String body = truncate(n.body(), mc.field_1772, WIDTH - 8);
        ctx.method_25303(mc.field_1772, body, x + 6, y + HEADER_H + 3, gray);
    }

    // ── Yardımcılar ───────────────────────────────────────────────────────────

    private static int computeAlpha(float progress) {
        float a;
        // Fades in over the first 8% of the lifetime and out over the last 18%, peaking at 220;
        // progress 0.04 gives 0.5 * 220 = 110, and 0.91 gives (0.09 / 0.18) * 220 = 110.
        if      (progress < 0.08f) a = progress / 0.08f;
        else if (progress > 0.82f) a = (1f - progress) / 0.18f;
        else                       a = 1f;
        // The clamp keeps alpha within one byte, so argb cannot spill into the color channels.
        return Math.max(0, Math.min(255, (int)(a * 220)));
    }

    private static int argb(int a, int r, int g, int b) {
        // Each component must be in 0 to 255; alpha goes into the top byte.
        return (a << 24) | (r << 16) | (g << 8) | b;
    }

    private static String truncate(String text,
                                   class_327 tr, int maxPx) {
        if (tr.method_1727(text) <= maxPx) return text;
        // Removes one character at a time until the text plus the ellipsis fits, but keeps at
        // least one character, so a very small maxPx can still return a string wider than the
        // limit.
        while (text.length() > 1 && tr.method_1727(text + "…") > maxPx)
            text = text.substring(0, text.length() - 1);
        return text + "…";
    }

    // Renk yardımcıları
    private int bgR(Notification.Type t) { return switch (t) { case WHISPER -> 18;  case EVENT -> 18; case ALERT -> 35;  }; }
    private int bgG(Notification.Type t) { return switch (t) { case WHISPER -> 18;  case EVENT -> 28; case ALERT -> 18;  }; }
    private int bgB(Notification.Type t) { return switch (t) { case WHISPER -> 40;  case EVENT -> 18; case ALERT -> 18;  }; }
    /**
     * Accent colors follow the same type split as the backgrounds: whisper blue, event green,
     * alert red.
     */
    private int accentR(Notification.Type t) { return switch (t) { case WHISPER -> 100; case EVENT -> 80;  case ALERT -> 220; }; }
    private int accentG(Notification.Type t) { return switch (t) { case WHISPER -> 130; case EVENT -> 200; case ALERT -> 80;  }; }
    private int accentB(Notification.Type t) { return switch (t) { case WHISPER -> 255; case EVENT -> 80;  case ALERT -> 80;  }; }
    private String icon(Notification.Type t) { return switch (t) { case WHISPER -> "✉"; case EVENT -> "★"; case ALERT -> "⚠"; }; }
}
