package net.fabricmc.loader.impl;

import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.MethodNode;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import net.fabricmc.loader.api.FabricLoader;

/**
 * Stand-in for the mixin transformer. Instead of weaving the handlers into the game's classes, it
 * keeps the @Inject handlers of each listed mixin per target method, and the stand-in targets call
 * head() at their start and tail() at their end, with their arguments.
 */
public final class Mixins {

    private record Handler(Method method, Object mixin, String at, boolean cancellable) {}

    /** "target class#method name" to its handlers, in the order the configs list them. */
    private static final Map<String, List<Handler>> HANDLERS = new HashMap<>();

    private Mixins() {}

    /** Applies the mixins that a mixin config lists under "mixins" and "client". */
    public static void apply(ClassLoader loader, JsonObject config) throws Exception {
        String pkg = config.get("package").getAsString();
        for (String side : new String[] {"mixins", "client"})
            for (JsonElement name : FabricLoader.list(config, side)) add(loader, pkg + "." + name.getAsString());
    }

    private static void add(ClassLoader loader, String name) throws Exception {
        // @Mixin is kept in the class file only, so its targets are read with ASM.
        ClassNode classNode = new ClassNode();
        try (InputStream in = loader.getResourceAsStream(name.replace('.', '/') + ".class")) {
            new ClassReader(in).accept(classNode, ClassReader.SKIP_CODE);
        }
        AnnotationNode mixinAnnotation = classNode.invisibleAnnotations.stream()
                .filter(a -> a.desc.equals(Type.getDescriptor(Mixin.class))).findFirst().orElseThrow();
        @SuppressWarnings("unchecked")
        List<Type> targets = (List<Type>) mixinAnnotation.values.get(mixinAnnotation.values.indexOf("value") + 1);

        Class<?> mixin = Class.forName(name, true, loader);
        Object instance = null;
        // In the order of the class file, so the handlers at one point run in source order.
        for (MethodNode node : classNode.methods) {
            Method method = Arrays.stream(mixin.getDeclaredMethods())
                    .filter(m -> m.getName().equals(node.name)).findFirst().orElse(null);
            Inject inject = method == null ? null : method.getAnnotation(Inject.class);
            if (inject == null) continue;
            method.setAccessible(true);
            boolean isStatic = Modifier.isStatic(method.getModifiers());
            if (instance == null && !isStatic) instance = mixin.getDeclaredConstructor().newInstance();
            for (Type target : targets)
                for (String targetMethod : inject.method())
                    HANDLERS.computeIfAbsent(target.getClassName() + "#" + targetMethod.split("\\(")[0], k -> new ArrayList<>())
                            .add(new Handler(method, isStatic ? null : instance, inject.at()[0].value(), inject.cancellable()));
        }
    }

    /** Runs the HEAD handlers of a target method; true when one cancelled it, so its body is skipped. */
    public static boolean head(Class<?> target, String method, Object... args) {
        return run(target, method, List.of("HEAD"), args);
    }

    /** Runs the RETURN and TAIL handlers of a target method. */
    public static void tail(Class<?> target, String method, Object... args) {
        run(target, method, List.of("RETURN", "TAIL"), args);
    }

    private static boolean run(Class<?> target, String method, List<String> points, Object[] args) {
        for (Handler handler : HANDLERS.getOrDefault(target.getName() + "#" + method, List.of())) {
            if (!points.contains(handler.at())) continue;
            CallbackInfo ci = new CallbackInfo(method, handler.cancellable());
            Object[] all = Arrays.copyOf(args, args.length + 1);
            all[args.length] = ci;
            try {
                handler.method().invoke(handler.mixin(), all);
            } catch (InvocationTargetException e) {
                if (e.getCause() instanceof RuntimeException r) throw r;
                throw new IllegalStateException(e.getCause());
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
            if (ci.isCancelled()) return true;
        }
        return false;
    }
}
