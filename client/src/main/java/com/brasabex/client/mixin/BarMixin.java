/*
 * Mixin into class_11223 that cancels drawExperienceLevel at its head, so the experience level
 * number is never drawn.
 */
package com.brasabex.client.mixin;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(net.minecraft.class_11223.class)
public interface BarMixin {

    // Seviye numarasını ( " 1" gibi yazıyı ) iptal et
    @Inject(method = "drawExperienceLevel", at = @At("HEAD"), cancellable = true)
    private static void cancelExpLevelDraw(
            net.minecraft.class_332 ctx,
            net.minecraft.class_327 tr,
            int level,
            CallbackInfo ci
    ) {
        // Cancelling at HEAD skips the whole original body; ctx, tr and level are only there to
        // match the target signature.
        ci.cancel();
    }
}
