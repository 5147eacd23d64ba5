/*
 * Immutable. isConnected reports the state after the change: true means the device has just come
 * online.
 */
package network;

/**
 * Posted by NetworkMonitor when connectivity goes on or off.
 */
public class NetworkChangeEvent {
    private final boolean connected;

    public NetworkChangeEvent(boolean connected) {
        this.connected = connected;
    }

    public boolean isConnected() {
        return connected;
    }
}
