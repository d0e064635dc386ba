/*
 * Hooks the start of class_329's renderScoreboardSidebar and skips it whenever
 * SidebarToggle.visible is false, so other client code can hide or show the scoreboard sidebar by
 * flipping that static flag.
 */
package com.brasabex.client.mixin;

import com.brasabex.client.hud.SidebarToggle;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_329;
import net.minecraft.class_332;
import net.minecraft.class_9779;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_329.class)
public class ScoreboardSidebarMixin {

    @Inject(method = "renderScoreboardSidebar", at = @At("HEAD"), cancellable = true)
    private void toggleSidebar(class_332 ctx, class_9779 tickCounter, CallbackInfo ci) {
        // The flag is read on every render call, so a change takes effect on the next frame.
        if (!SidebarToggle.visible)
            ci.cancel();
    }
}
