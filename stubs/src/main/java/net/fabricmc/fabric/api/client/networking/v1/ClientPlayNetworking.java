package net.fabricmc.fabric.api.client.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_2960;
import net.minecraft.class_8710;

/** Stand-in for Fabric API's client play networking: one receiver per payload id. */
public final class ClientPlayNetworking {

    private static final Map<class_2960, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();

    private ClientPlayNetworking() {}

    /** False when id has a receiver already. */
    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> id,
                                                                       PlayPayloadHandler<T> handler) {
        return RECEIVERS.putIfAbsent(id.id(), handler) == null;
    }

    /** The receiver registered for id, or null. */
    @SuppressWarnings("unchecked")
    public static PlayPayloadHandler<class_8710> receiver(class_2960 id) {
        return (PlayPayloadHandler<class_8710>) RECEIVERS.get(id);
    }

    @FunctionalInterface
    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    /** What a receiver is handed beside the payload; the mod reads nothing of it. */
    public interface Context {}
}
