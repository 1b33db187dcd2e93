// Stand-in for NeoForge's ClientPlayerNetworkEvent: the client's connection events on the game bus.
package net.neoforged.neoforge.client.event;

import net.neoforged.bus.api.Event;

public abstract class ClientPlayerNetworkEvent extends Event {
    /** Posted when the client has joined a server. */
    public static final class LoggingIn extends ClientPlayerNetworkEvent {
    }
}
