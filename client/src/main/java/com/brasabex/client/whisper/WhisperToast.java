/*
 * A 160x32 toast that draws the toast/advancement texture, an outlined envelope box, the sender
 * name and a shortened message, and hides itself 5 s after creation. show is the entry point
 * called for each incoming whisper.
 */
package com.brasabex.client.whisper;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_368;
import net.minecraft.class_374;

/**
 * Ekrana düşen kısa toast bildirimi — yeni whisper geldiğinde gösterilir.
 */
@Environment(EnvType.CLIENT)
public class WhisperToast implements class_368 {

    private static final int W        = 160;
    private static final int H        = 32;
    private static final long DURATION = 5000L;
    private static final class_2960 TEXTURE =
        class_2960.method_60656("toast/advancement");

    private final String senderName;
    private final String message;
    private class_368.class_369 visibility = class_368.class_369.field_2210;

    public WhisperToast(String senderName, String message) {
        this.senderName = senderName;
        // Keeps at most 22 characters plus an ellipsis: a 30-character message shows only its
        // first 22.
        this.message    = message.length() > 22 ? message.substring(0, 22) + "…" : message;
    }

    @Override
    public void method_61989(class_374 manager, long timeSinceCreation) {
        // Switches visibility once 5000 ms have passed since creation; before that it keeps its
        // initial value.
        if (timeSinceCreation >= DURATION)
            visibility = class_368.class_369.field_2209;
    }

    @Override
    public class_368.class_369 method_61988() { return visibility; }

    @Override
    public void method_1986(class_332 ctx, class_327 tr, long startTime) {
        // The texture is stretched over the full W x H; every later coordinate is relative to the
        // toast's top-left corner.
        ctx.method_52706(class_10799.field_56883, TEXTURE, 0, 0, W, H);

        // Zarf ikonu
        ctx.method_25294(4, 4, 26, 28, 0xCC1A0D08);
        ctx.method_25294(4, 4, 26, 5, 0xFFCCAA44);
        ctx.method_25294(4, 27, 26, 28, 0xFFCCAA44);
        ctx.method_25294(4, 4, 5, 28, 0xFFCCAA44);
        ctx.method_25294(25, 4, 26, 28, 0xFFCCAA44);
        ctx.method_25303(tr, "✉", 9, 12, 0xFFE8C86E);

        // Gönderen adı
        class_2561 senderText = class_2561.method_43470(senderName);
        ctx.method_27535(tr, senderText, 32, 7, 0xFFFFCC33);

        // Mesaj önizleme
        class_2561 msgText = class_2561.method_43470(message);
        ctx.method_27535(tr, msgText, 32, 18, 0xFFEEEEEE);
    }

    @Override public int method_29049() { return W; }
    @Override public int method_29050() { return H; }

    /** Toast'u render thread'inde gösterir. */
    public static void show(String sender, String message) {
        class_310 mc = class_310.method_1551();
        // Creating and enqueueing the toast are handed to mc.execute, so a whisper parsed in a
        // message callback adds its toast through the client's task queue.
        mc.execute(() ->
            mc.method_1566().method_1999(new WhisperToast(sender, message))
        );
    }
}
