/*
 * Replaces the look of class_425's render. At the head it fills the whole scaled window with
 * near-black and tries to load splash.png from the mod's resources, registering it as a texture
 * under SPLASH_ID. When render ends, the splash texture is stretched over the window, a loading
 * caption is written near the bottom, and a centered dark box with a gold title is drawn. The
 * static fields carry the load state from one render call to the next.
 */
package com.brasabex.client.mixin;

import java.io.InputStream;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1011;
import net.minecraft.class_1043;
import net.minecraft.class_10799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_425;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_425.class)
public class SplashOverlayMixin {

    @Unique private static final class_2960 SPLASH_ID =
            class_2960.method_60655("ilkkanclient", "splash_screen");

    /**
     * Stays false until a load succeeds, so a missing file or a failed decode makes every later
     * frame try the load again.
     */
    @Unique private static boolean splashReady = false;
    @Unique private static int imgW = 1;
    @Unique private static int imgH = 1;

    @Inject(method = "render(Lnet/minecraft/client/gui/DrawContext;IIF)V",
            at = @At("HEAD"))
    private void preFill(class_332 context, int mouseX, int mouseY, float delta, CallbackInfo ci) {
        class_310 client = class_310.method_1551();
        // 0xFF030303 is fully opaque, so this fill covers whatever was on screen before the
        // original render draws.
        context.method_25294(0, 0,
                client.method_22683().method_4486(),
                client.method_22683().method_4502(),
                0xFF030303);

        if (!splashReady) {
            try (InputStream is = SplashOverlayMixin.class.getResourceAsStream(
                    "/assets/ilkkanclient/textures/gui/sprites/splash.png")) {
                // getResourceAsStream returns null when the file is absent; then nothing is
                // registered and splashReady stays false.
                if (is != null) {
                    class_1011 img = class_1011.method_4309(is);
                    imgW = img.method_4307();
                    imgH = img.method_4323();
                    class_1043 tex = new class_1043(() -> "ilkkanclient:splash", img);
                    client.method_1531().method_4616(SPLASH_ID, tex);
                    // Set only after the texture is registered, so an exception at any earlier
                    // step leaves the flag false.
                    splashReady = true;
                }
            } catch (Exception ignored) {}
        }
    }

    @Inject(method = "render(Lnet/minecraft/client/gui/DrawContext;IIF)V",
            at = @At("RETURN"))
    private void postDraw(class_332 context, int mouseX, int mouseY, float delta, CallbackInfo ci) {
        class_310 client = class_310.method_1551();
        int w = client.method_22683().method_4486();
        int h = client.method_22683().method_4502();

        if (splashReady) {
            // Source region and texture size are both w by h, so the whole image is stretched to
            // the scaled window whatever its real size; on a 480x270 window it covers 0,0 to
            // 480,270.
            context.method_25290(
                    class_10799.field_56883, SPLASH_ID,
                    0, 0,
                    0, 0,
                    w, h,
                    w, h
            );
        }

        // The text renderer can be null early in startup; the caption is then skipped, otherwise
        // it is centered at x = w / 2, 18 pixels above the bottom.
        if (client.field_1772 != null) {
            context.method_27534(client.field_1772, class_2561.method_43470("Yükleniyor..."),
                    w / 2, h - 18, 0xAA888888);
        }
    }

    @Inject(method = "render", at = @At("TAIL"))
    private void renderLeagueOfCrafterBranding(class_332 context, int mouseX, int mouseY, float delta, CallbackInfo ci) {
        class_310 client = class_310.method_1551();
        int w = client.method_22683().method_4486();
        int h = client.method_22683().method_4502();
        int cx = w / 2;
        int cy = h / 2;

        // Centered box, capped in size
        int halfW = Math.min(w / 2, 240);
        // Example: a 640x360 scaled window gives halfW = min(320, 240) = 240 and halfH = min(90,
        // 80) = 80, a 480x160 box around (320, 180).
        int halfH = Math.min(h / 4, 80);

        // Background box
        context.method_25294(cx - halfW, cy - halfH, cx + halfW, cy + halfH, 0xFF030303);

        // Title
        if (client.field_1772 == null) return;
        // The title is drawn 6 pixels above the box's center line.
        context.method_27534(client.field_1772, class_2561.method_43470("League of Crafter"), cx, cy - 6, 0xFFC8A84B);
    }
}
