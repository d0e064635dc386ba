package net.fabricmc.fabric.api.client.message.v1;

import java.time.Instant;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_2561;

/** Stand-in for Fabric API's events of messages that the client receives. */
public final class ClientReceiveMessageEvents {

    /** A system message; overlay is true for the action bar. */
    public static final Event<Game> GAME = new Event<>(listeners -> (message, overlay) ->
            listeners.forEach(l -> l.onReceiveGameMessage(message, overlay)));

    /** A player's chat message. */
    public static final Event<Chat> CHAT = new Event<>(listeners -> (message, signed, sender, params, time) ->
            listeners.forEach(l -> l.onReceiveChatMessage(message, signed, sender, params, time)));

    private ClientReceiveMessageEvents() {}

    @FunctionalInterface
    public interface Game {
        void onReceiveGameMessage(class_2561 message, boolean overlay);
    }

    /** The signed message, the sender's profile and the parameters are never read by the mod, so they are Objects here. */
    @FunctionalInterface
    public interface Chat {
        void onReceiveChatMessage(class_2561 message, Object signedMessage, Object sender, Object params,
                                  Instant receptionTimestamp);
    }
}
