package com.brasabex.client.network;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

@Environment(EnvType.CLIENT)
public record AuthPayload(String data) implements class_8710 {

    public static final class_8710.class_9154<AuthPayload> ID =
            new class_8710.class_9154<>(class_2960.method_60655("brasabex", "auth"));

    /**
     * The single data string is encoded with class_9135.field_48554 in both directions. The server
     * must use the same format under the brasabex:auth id.
     */
    public static final class_9139<class_9129, AuthPayload> CODEC =
            class_9139.method_56434(
                    class_9135.field_48554,
                    AuthPayload::data,
                    AuthPayload::new
            );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() { return ID; }
}
