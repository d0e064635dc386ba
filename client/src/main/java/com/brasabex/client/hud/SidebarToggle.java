/*
 * Holds one shared show/hide flag, starting shown, that toggle inverts.
 */
package com.brasabex.client.hud;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class SidebarToggle {
    public static boolean visible = true;
    public static void toggle() { visible = !visible; }
}
