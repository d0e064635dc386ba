/*
 * Draws a fixed stats panel in the top-left corner on each HUD frame. It mixes the local player's
 * health, food, air and vanilla experience with the level, experience fraction, gems and yang kept
 * in ClientNetworking's static fields. Rows stack downward in 14-pixel steps, and the oxygen row
 * is inserted only while air is below its maximum, which pushes later rows down. smoothHp is the
 * only value kept between frames, and drawing ends by handing off to WhisperEnvelopeHud.
 */
package com.brasabex.client.hud;

import com.brasabex.client.network.ClientNetworking;
import com.brasabex.client.whisper.WhisperEnvelopeHud;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_10799;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_9779;

/**
 * Compact Metin2-style HUD overlay.
 * Sol üst köşe.
 */
@Environment(EnvType.CLIENT)
public class Metin2HudOverlay {

    private static final class_2960 COIN =
            class_2960.method_60655("ilkkanclient", "coin");
    private static final class_2960 GEM  =
            class_2960.method_60655("ilkkanclient", "gem");

    /**
     * Health as drawn, eased toward the real value; -1 marks it unset so the first drawn frame
     * copies the real health instead of sliding up from zero.
     */
    private static double smoothHp = -1;

    /**
     * Hands render to HudRenderCallback.EVENT, so the panel is drawn each frame.
     */
    public static void register() {
        HudRenderCallback.EVENT.register(Metin2HudOverlay::render);
    }

    public static void render(class_332 ctx, class_9779 tick) {
        class_310 mc = class_310.method_1551();
        // Nothing is drawn without a player or while field_1842 of field_1690 is true.
        if (mc.field_1724 == null || mc.field_1690.field_1842) return;

        class_327 tr = mc.field_1772;

        float hp   = mc.field_1724.method_6032();
        float maxHp= mc.field_1724.method_6063();
        int   mmorpgLv = ClientNetworking.level;
        // Server-sent experience is clamped to 0..1 so the bar fill and the percent text stay in
        // range.
        float mmorpgExp= Math.max(0f, Math.min(1f, ClientNetworking.expPercent));
        int   gems    = ClientNetworking.gems;
        long  yang    = ClientNetworking.yang;

        int   mcLv    = mc.field_1724.field_7520;
        float mcExp   = Math.max(0f, Math.min(1f, mc.field_1724.field_7510));

        if (smoothHp < 0) smoothHp = hp;
        // Each frame closes 15% of the gap: health falling from 20 to 10 shows 18.5, then 17.2,
        // and so on.
        smoothHp += (hp - smoothHp) * 0.15;
        // A maxHp of zero gives an empty bar instead of dividing by zero.
        float hpPct = maxHp > 0 ? (float)(smoothHp / maxHp) : 0f;

        int   food    = mc.field_1724.method_7344().method_7586();
        float foodPct = food / 20f;

        int air        = mc.field_1724.method_5669();
        int maxAir     = mc.field_1724.method_5748();
        boolean underwater = air < maxAir && air >= 0;

        // ── Boyutlar ───────────────────────────────────────────────────
        int px = 6, py = 6;
        int pw = 168;
        // The extra 14 pixels hold the oxygen row.
        int ph = underwater ? 102 : 88;

        int cx = px + 8;

        // Gölge + arka plan
        ctx.method_25294(px + 2, py + 2, px + pw + 2, py + ph + 2, 0x44000000);
        // Each rectangle paints over the earlier ones, so the order gives the 2-pixel shadow, the
        // dark body, a faint inner tint, then the gold top line and left stripe.
        ctx.method_25294(px,     py,     px + pw,     py + ph,     0xD4100C08);
        ctx.method_25294(px + 1, py + 1, px + pw - 1, py + ph - 1, 0x10FFFFFF);
        ctx.method_25294(px,     py,     px + pw,     py + 1,     0xEEC8A84B);
        ctx.method_25294(px,     py,     px + 2,      py + ph,    0xAAC8A84B);

        int bw = 106, bh = 7;
        int r1y = py + 9;

        // ── Row 1: ❤ HP ─────────────────────────────────────────────
        ctx.method_25303(tr,"♥", cx, r1y, hpPct < 0.25f ? pulsedRed() : 0xFFEE3333);
        drawBar(ctx, cx + 11, r1y, bw, bh, hpPct, hpColor(hpPct));
        // The number uses smoothHp, so it counts along with the eased bar.
        ctx.method_25303(tr, (int)smoothHp + "/" + (int)maxHp, cx + 11 + bw + 4, r1y, 0xAABBAA88);

        // ── Row 2: ✦ Yemek ─────────────────────────────────────────
        int r2y = py + 22;
        ctx.method_25303(tr,"✦", cx, r2y, foodColor(foodPct));
        drawBar(ctx, cx + 11, r2y, bw, bh, foodPct, foodColor(foodPct));
        ctx.method_25303(tr, food + "/20", cx + 11 + bw + 4, r2y, 0xAABBAA88);

        int nextY = r2y + 14;

        // ── Row 3: ~ Oksijen ────────────────────────────────────────
        if (underwater) {
            // Air is at least 0 and below maxAir here, so maxAir is positive for this division.
            float airPct = (float)air / maxAir;
            ctx.method_25303(tr,"~", cx, nextY, 0xFF44CCFF);
            drawBar(ctx, cx + 11, nextY, bw, bh, airPct, 0xFF22AAEE);
            ctx.method_25303(tr, (int)(airPct * 100) + "%", cx + 11 + bw + 4, nextY, 0xFF66DDFF);
            nextY += 14;
        }

        // ── Row 4: ⚔ MMORPG Seviye ──────────────────────────────────
        int levelY = nextY;
        ctx.method_25303(tr,"⚔", cx, levelY, 0xFFCC4422);
        String mmorpgLvStr = "Lv." + mmorpgLv;
        ctx.method_25303(tr,mmorpgLvStr, cx + 11, levelY, 0xFFF0CC6E);
        int mmorpgLvW = tr.method_1727(mmorpgLvStr);
        int bx2 = cx + 11 + mmorpgLvW + 5;
        // The bar shrinks by the label width plus a 5-pixel gap, so it still ends at cx+11+bw like
        // the rows above; a 20-pixel label starts it at cx+36 with width 81.
        int bw2 = bw - mmorpgLvW - 5;
        drawBar(ctx, bx2, levelY, bw2, bh, mmorpgExp, 0xFF7EDD1E);
        ctx.method_25303(tr, (int)(mmorpgExp * 100) + "%", bx2 + bw2 + 4, levelY, 0xFF99EE33);

        // ── Row 5: ✦ MC Seviye ──────────────────────────────────────
        int mcLevelY = levelY + 14;
        ctx.method_25303(tr,"✦", cx, mcLevelY, 0xFF55DDFF);
        String mcLvStr = "MC." + mcLv;
        ctx.method_25303(tr,mcLvStr, cx + 11, mcLevelY, 0xFF88EEFF);
        int mcLvW = tr.method_1727(mcLvStr);
        int bx3 = cx + 11 + mcLvW + 5;
        int bw3 = bw - mcLvW - 5;
        drawBar(ctx, bx3, mcLevelY, bw3, bh, mcExp, 0xFF44AAEE);
        ctx.method_25303(tr, (int)(mcExp * 100) + "%", bx3 + bw3 + 4, mcLevelY, 0xFF66CCFF);

        // ── Ayırıcı ─────────────────────────────────────────────────
        int sepY = mcLevelY + bh + 3;
        ctx.method_25294(cx, sepY, px + pw - 6, sepY + 1, 0x40C8A84B);

        // ── Row 6: ⬡ Yang + Gem ─────────────────────────────────────
        int r6y = sepY + 5;
        ctx.method_52706(class_10799.field_56883, COIN, cx, r6y - 1, 9, 9);
        String yangStr = numFmt(yang);
        ctx.method_25303(tr,yangStr, cx + 12, r6y, 0xFFE8C86E);

        // The gem icon follows the measured yang text, so a longer amount pushes it right.
        int gemX = cx + 12 + tr.method_1727(yangStr) + 9;
        ctx.method_52706(class_10799.field_56883, GEM, gemX, r6y - 1, 9, 9);
        ctx.method_25303(tr,numFmt(gems), gemX + 12, r6y, 0xFF88DDFF);

        // Whisper envelope
        WhisperEnvelopeHud.render(ctx, tick);
    }

    // ── Bar çizici ────────────────────────────────────────────────────
    private static void drawBar(class_332 ctx, int x, int y, int w, int h, float pct, int color) {
        ctx.method_25294(x, y, x + w, y + h, 0xFF111111);
        ctx.method_25294(x + 1, y + 1, x + w - 1, y + h - 1, 0xFF2A2A2A);
        // The fill is the inner width (w minus the 1-pixel frame on each side) times the clamped
        // fraction; for w 106 and pct 0.5 that is 52 pixels.
        int fw = (int)((w - 2) * Math.max(0f, Math.min(1f, pct)));
        if (fw <= 0) return;

        int dim = darken(color, 0.55f);
        // The first half of the fill gets the full colour and the rest a copy darkened to 55%;
        // with fw 1, half is 1 and the dark part has zero width.
        int half = Math.max(1, fw / 2);
        ctx.method_25294(x + 1,        y + 1, x + 1 + half, y + h - 1, color);
        ctx.method_25294(x + 1 + half, y + 1, x + 1 + fw,   y + h - 1, dim);
        ctx.method_25294(x + 1, y + 1, x + 1 + fw, y + 2, 0x50FFFFFF);
        ctx.method_25294(x + 1, y + h - 2, x + 1 + fw, y + h - 1, 0x40000000);
    }

    /**
     * The bands are exclusive at the top, so exactly 0.6 gets the middle colour and exactly 0.3
     * gets red.
     */
    private static int foodColor(float p) {
        if (p > 0.6f) return 0xFFCC8822;
        if (p > 0.3f) return 0xFFCCAA00;
        return 0xFFCC2222;
    }

    private static int hpColor(float p) {
        if (p > 0.6f) return 0xFF22BB44;
        if (p > 0.3f) return 0xFFCCAA00;
        return 0xFFCC2222;
    }

    private static int pulsedRed() {
        // p swings between 0 and 1 about every 1.76 seconds, which gives red from 170 to 255 and
        // green from 0 to 12.
        float p = (float)(Math.sin(System.currentTimeMillis() / 280.0) * 0.5 + 0.5);
        return 0xFF000000 | ((int)(170 + p * 85) << 16) | ((int)(p * 12) << 8);
    }

    /**
     * Scales each RGB channel by f and keeps alpha; 0xFF22BB44 at 0.55 becomes 0xFF126625, because
     * fractions are truncated.
     */
    private static int darken(int argb, float f) {
        return (argb & 0xFF000000) |
                ((int)((argb >> 16 & 0xFF) * f) << 16) |
                ((int)((argb >> 8  & 0xFF) * f) << 8)  |
                ((int)((argb       & 0xFF) * f));
    }

    /**
     * From 10,000 a value gets one decimal with K, and from 1,000,000 with M, so 12,345 becomes
     * 12.3K; smaller values keep digit grouping. Formatting follows the default locale.
     */
    private static String numFmt(long n) {
        if (n >= 1_000_000) return String.format("%.1fM", n / 1_000_000.0);
        if (n >= 10_000)    return String.format("%.1fK", n / 1_000.0);
        return String.format("%,d", n);
    }
}
