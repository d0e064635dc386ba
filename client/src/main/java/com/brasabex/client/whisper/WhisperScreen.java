/*
 * Renders a fixed-size whisper panel anchored to the bottom-right corner, with one tab per
 * conversation, the active conversation's latest lines and a text field, all read from
 * WhisperManager each frame. Tab geometry is computed identically in drawing and in click
 * handling, so the two loops must stay in step. Enter or the send box sends a msg command to the
 * active player. Escape or the minimize mark hides the screen and leaves the HUD envelope, and the
 * mouse wheel scrolls two messages at a time.
 */
package com.brasabex.client.whisper;

import java.time.Instant;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.List;
import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_437;

import org.lwjgl.glfw.GLFW;

/**
 * Whisper pencere ekranı.
 *
 * Sekmeler + mesaj geçmişi + giriş alanı.
 * Minimize edildiğinde WhisperEnvelopeHud gösterilir ve bu ekran kapanır.
 */
@Environment(EnvType.CLIENT)
public class WhisperScreen extends class_437 {

    private static final int W      = 320;
    private static final int H      = 210;
    private static final int TAB_H  = 22;
    private static final int INPUT_H = 26;
    private static final int PAD    = 4;
    private static final int LINE_H = 10;

    private class_342 inputField;
    private int scrollOffset = 0;
    private int px, py; // panel top-left (in screen space)

    public WhisperScreen() {
        super(class_2561.method_43473());
    }

    @Override
    protected void method_25426() {
        // Anchors the panel 5 px from the bottom-right corner; a 480x270 screen gives px = 155, py
        // = 55.
        px = field_22789 - W - 5;
        py = field_22790 - H - 5;

        // Places the field just below the separator drawn at py + H - INPUT_H, 188 px down the
        // panel.
        int fieldY = py + H - INPUT_H + PAD;
        int fieldW = 250;
        inputField = new class_342(field_22793, px + PAD, fieldY, fieldW, 18, class_2561.method_43473());
        inputField.method_1880(256);
        inputField.method_25365(true);
        method_25429(inputField);
        method_48265(inputField); // klavye odağını otomatik al

        // Runs on every init, including the rebuild after a tab is closed, so the current tab's
        // unread flag is cleared.
        WhisperManager.markActiveRead();
    }

    @Override public boolean method_25421() { return false; }

    @Override
    public void method_25394(class_332 ctx, int mx, int my, float delta) {
        // Draw order matters: the panel background goes first and the text field last, so the
        // field sits on top.
        renderPanel(ctx);
        renderTabs(ctx, mx, my);
        renderMessages(ctx);
        renderInputArea(ctx);
        inputField.method_25394(ctx, mx, my, delta);
    }

    // ── Çizim ──────────────────────────────────────────────

    private void renderPanel(class_332 ctx) {
        // Shadow
        ctx.method_25294(px + 3, py + 3, px + W + 3, py + H + 3, 0x55000000);
        // Ana arka plan
        ctx.method_25294(px, py, px + W, py + H, 0xE8100908);
        // Kenarlık
        ctx.method_25294(px,       py,         px + W,     py + 1,     0xFFCCAA44);
        ctx.method_25294(px,       py + H - 1, px + W,     py + H,     0xFFCCAA44);
        ctx.method_25294(px,       py,         px + 1,     py + H,     0xFFCCAA44);
        ctx.method_25294(px + W-1, py,         px + W,     py + H,     0xFFCCAA44);
        // Sekme alt çizgisi
        ctx.method_25294(px,       py + TAB_H,     px + W, py + TAB_H + 1,     0xFF554433);
        // Giriş üstü çizgi
        ctx.method_25294(px,       py + H - INPUT_H, px + W, py + H - INPUT_H + 1, 0xFF554433);
    }

    private void renderTabs(class_332 ctx, int mx, int my) {
        Map<String, WhisperConversation> convos = WhisperManager.getConversations();
        // Tabs are laid out left to right in map insertion order, each as wide as its label plus
        // 18 px with a 2 px gap; the click handler repeats this arithmetic.
        int tx = px + PAD, ty = py + 1;
        for (var e : convos.entrySet()) {
            String name    = e.getKey();
            boolean active  = name.equals(WhisperManager.getActivePlayer());
            boolean unread  = e.getValue().unread;
            // The bullet changes the label width, so a tab widens when it becomes unread.
            String  label   = unread ? name + " •" : name;
            int tabW = field_22793.method_1727(label) + 18;
            // Sekme arka planı
            int bgColor = active ? 0xFF1E1810 : 0xFF0D0B07;
            ctx.method_25294(tx, ty, tx + tabW, ty + TAB_H - 1, bgColor);
            // Sekme metni
            int txtColor = unread ? 0xFFFFCC33 : active ? 0xFFE8C86E : 0xFF887755;
            ctx.method_25303(field_22793, label, tx + 4, ty + 6, txtColor);
            // Kapat butonu [×]
            int cx = tx + tabW - 10, cy = ty + 6;
            boolean hoverX = mx >= cx && mx <= cx + 8 && my >= cy && my <= cy + 8;
            ctx.method_25303(field_22793, "×", cx, cy, hoverX ? 0xFFFF5555 : 0xFF664433);
            tx += tabW + 2;
        }
        // Minimize düğmesi [_]
        int minX = px + W - 14, minY = py + 6;
        boolean hoverMin = mx >= minX && mx <= minX + 12 && my >= minY && my <= minY + 10;
        ctx.method_25303(field_22793, "_", minX, minY + 2, hoverMin ? 0xFFFFFFFF : 0xFF775533);
    }

    private void renderMessages(class_332 ctx) {
        String active = WhisperManager.getActivePlayer();
        if (active == null) return;
        WhisperConversation convo = WhisperManager.getConversations().get(active);
        if (convo == null) return;

        List<WhisperMessage> msgs = convo.getMessages();
        int areaTop    = py + TAB_H + PAD + 1;
        int areaBottom = py + H - INPUT_H - PAD;
        // With the constants, (210-26-4) - (22+4+1) = 153 px, which gives 15 visible lines; the
        // scroll handler repeats this calculation.
        int visible    = (areaBottom - areaTop) / LINE_H;

        // scrollOffset counts messages back from the newest: with 40 messages, offset 0 shows
        // indices 25..39 and offset 4 shows 21..35.
        int end   = Math.max(0, msgs.size() - scrollOffset);
        int start = Math.max(0, end - visible);

        int y = areaTop;
        for (int i = start; i < end; i++) {
            WhisperMessage msg = msgs.get(i);
            String time   = formatTime(msg.timestamp());
            ctx.method_25303(field_22793, time, px + PAD, y, 0xFF555555);

            int tW = field_22793.method_1727(time) + 3;
            String author = msg.author() + ": ";
            int authorColor = msg.outgoing() ? 0xFF66CCFF : 0xFFE8923A;
            ctx.method_25303(field_22793, author, px + PAD + tW, y, authorColor);

            int aW    = field_22793.method_1727(author);
            // Width left for the body after the timestamp, the author and a 6 px margin.
            int maxW  = W - PAD * 2 - tW - aW - 6;
            String body = msg.body();
            // Metin sığmıyorsa kırp
            if (field_22793.method_1727(body) > maxW) {
                // Trims one character at a time until the body plus the ellipsis fits; if nothing
                // fits, only the ellipsis is drawn.
                while (!body.isEmpty() && field_22793.method_1727(body + "…") > maxW)
                    body = body.substring(0, body.length() - 1);
                body += "…";
            }
            ctx.method_25303(field_22793, body, px + PAD + tW + aW, y, 0xFFEEEEEE);
            y += LINE_H;
        }
    }

    private void renderInputArea(class_332 ctx) {
        int iy = py + H - INPUT_H + 1;
        // Input arka planı
        ctx.method_25294(px + PAD, iy + 1, px + W - PAD * 2 - 48, iy + INPUT_H - 3, 0xFF050402);
        // Gönder butonu
        int bx = px + W - PAD * 2 - 46;
        ctx.method_25294(bx,     iy + 1, bx + 50, iy + INPUT_H - 3, 0xFF1A1206);
        ctx.method_25294(bx,     iy + 1, bx + 50, iy + 2,           0xFF998833); // üst çizgi
        ctx.method_25303(field_22793, "Gönder", bx + 5, iy + 5, 0xFFCCAA22);
    }

    // ── Girdi işleme ───────────────────────────────────────

    @Override
    public boolean method_25404(int key, int scan, int mods) {
        // Enter and keypad Enter send. Escape minimizes before the screen closes.
        if (key == GLFW.GLFW_KEY_ENTER || key == GLFW.GLFW_KEY_KP_ENTER) { sendMessage(); return true; }
        if (key == GLFW.GLFW_KEY_ESCAPE) { WhisperManager.minimize(); method_25419(); return true; }
        return super.method_25404(key, scan, mods);
    }

    @Override
    public boolean method_25402(double mx, double my, int btn) {
        // Only the left button is handled here; other buttons go to the superclass.
        if (btn != 0) return super.method_25402(mx, my, btn);

        // Minimize düğmesi
        int minX = px + W - 14, minY = py + 6;
        // Same rectangle as the hover test in renderTabs.
        if (mx >= minX && mx <= minX + 12 && my >= minY && my <= minY + 10) {
            WhisperManager.minimize();
            method_25419();
            return true;
        }
        // Gönder butonu
        int iy = py + H - INPUT_H + 1;
        int bx = px + W - PAD * 2 - 46;
        // Hit box matches the send box drawn in renderInputArea.
        if (mx >= bx && mx <= bx + 50 && my >= iy + 1 && my <= iy + INPUT_H - 3) {
            sendMessage(); return true;
        }
        // Sekme tıklama
        var convos = WhisperManager.getConversations();
        int tx = px + PAD;
        for (var e : convos.entrySet()) {
            String name    = e.getKey();
            boolean unread  = e.getValue().unread;
            String  label   = unread ? name + " •" : name;
            int tabW = field_22793.method_1727(label) + 18;
            // The close mark is tested before the tab body, so clicking it closes the tab rather
            // than selecting it.
            if (my >= py + 1 && my <= py + TAB_H) {
                // Kapat butonu sekme içindeyse
                int cx = tx + tabW - 10;
                if (mx >= cx && mx <= cx + 8) {
                    WhisperManager.closeConversation(name);
                    // Closing the last conversation closes the screen; otherwise method_37067 and
                    // method_25426 rebuild it, creating a new input field and marking the new
                    // active tab read.
                    if (WhisperManager.getConversations().isEmpty()) { method_25419(); return true; }
                    method_37067();
                    method_25426();
                    return true;
                }
                if (mx >= tx && mx <= tx + tabW) {
                    WhisperManager.setActivePlayer(name);
                    // A newly selected tab starts at its newest messages.
                    scrollOffset = 0;
                    return true;
                }
            }
            tx += tabW + 2;
        }
        return super.method_25402(mx, my, btn);
    }

    @Override
    public boolean method_25401(double mx, double my, double hAmt, double vAmt) {
        String active = WhisperManager.getActivePlayer();
        // Returns true even when there is nothing to scroll, so the wheel event is consumed.
        if (active == null) return true;
        WhisperConversation convo = WhisperManager.getConversations().get(active);
        if (convo == null) return true;
        int areaH   = (py + H - INPUT_H - PAD) - (py + TAB_H + PAD + 1);
        int visible = areaH / LINE_H;
        // Each wheel notch moves two messages, clamped to 0..size-15; with 20 messages the offset
        // steps 0, 2, 4, 5 toward older lines.
        int maxScroll = Math.max(0, convo.getMessages().size() - visible);
        scrollOffset = Math.max(0, Math.min(scrollOffset + (vAmt > 0 ? 2 : -2), maxScroll));
        return true;
    }

    // ── Mesaj gönderme ─────────────────────────────────────

    private void sendMessage() {
        String text   = inputField.method_1882().strip();
        String target = WhisperManager.getActivePlayer();
        // Whitespace-only text, or no active player, sends nothing and leaves the field as it is.
        if (text.isEmpty() || target == null) return;

        class_310 mc = class_310.method_1551();
        if (mc.field_1724 != null) {
            // Sends the text as a msg command; nothing is added to the conversation here.
            mc.field_1724.field_3944.method_45730("msg " + target + " " + text);
        }
        inputField.method_1852("");
        scrollOffset = 0;
    }

    @Override
    public void method_25419() {
        // Keeps the envelope HUD visible after the screen closes, unless the last conversation was
        // closed, which already set CLOSED.
        if (WhisperManager.getState() != WhisperManager.WindowState.CLOSED) {
            WhisperManager.setState(WhisperManager.WindowState.MINIMIZED);
        }
        super.method_25419();
    }

    // ── Yardımcı ───────────────────────────────────────────

    private static String formatTime(long ms) {
        LocalTime t = LocalTime.ofInstant(
            Instant.ofEpochMilli(ms), ZoneId.systemDefault());
        // Local-time hours and minutes, for example 14:05.
        return String.format("%02d:%02d", t.getHour(), t.getMinute());
    }
}
