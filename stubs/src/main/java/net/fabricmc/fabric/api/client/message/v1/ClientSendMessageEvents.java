package net.fabricmc.fabric.api.client.message.v1;

import net.fabricmc.fabric.api.event.Event;

/** Stand-in for Fabric API's events of messages that the client sends. */
public final class ClientSendMessageEvents {

    /** Asked for each command that the player sends; the first false stops it. */
    public static final Event<AllowCommand> ALLOW_COMMAND = new Event<>(listeners -> command ->
            listeners.stream().allMatch(l -> l.allowSendCommandMessage(command)));

    private ClientSendMessageEvents() {}

    @FunctionalInterface
    public interface AllowCommand {
        boolean allowSendCommandMessage(String command);
    }
}
