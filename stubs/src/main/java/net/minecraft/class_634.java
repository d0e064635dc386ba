package net.minecraft;

import net.fabricmc.fabric.api.client.message.v1.ClientSendMessageEvents;

/** Stand-in for the client's play network handler; the server is absent, so what it sends is printed. */
public class class_634 {

    /** Sends a chat command (no slash) unless an ALLOW_COMMAND listener refuses it, as Fabric API hooks it. */
    public void method_45730(String command) {
        if (ClientSendMessageEvents.ALLOW_COMMAND.invoker().allowSendCommandMessage(command))
            System.out.println("command " + command);
    }
}
