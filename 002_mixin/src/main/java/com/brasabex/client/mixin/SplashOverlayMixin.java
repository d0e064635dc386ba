package com.brasabex.client.mixin;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_425;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_425.class)
public class SplashOverlayMixin {

    /**
     * Injected at TAIL, so this draws after the splash's own rendering and covers it.
     */
    @Inject(method = "render", at = @At("TAIL"))
    private void renderLeagueOfCrafterBranding(class_332 context, int mouseX, int mouseY, float delta, CallbackInfo ci) {
        class_310 client = class_310.method_1551();
        int w = client.method_22683().method_4486();
        int h = client.method_22683().method_4502();
        int cx = w / 2;
        int cy = h / 2;

        // Centered box, capped in size
        int halfW = Math.min(w / 2, 240);
        // On a 1920x1080 window the box is 480x160. On a 320x200 window it spans the full width
        // and is 100 tall.
        int halfH = Math.min(h / 4, 80);

        // Background box
        context.method_25294(cx - halfW, cy - halfH, cx + halfW, cy + halfH, 0xFF030303);

        // Title
        if (client.field_1772 == null) return;
        // Reached only when the text renderer exists. Otherwise the box is still drawn, without a
        // title.
        context.method_27534(client.field_1772, class_2561.method_43470("League of Crafter"), cx, cy - 6, 0xFFC8A84B);
    }
}
