/*
 * Reads connectivity from the active network and listens for any network appearing or
 * disappearing. The system callbacks only schedule a recheck on the main thread. The recheck
 * compares the result with the last known state and posts through the registry only on a real
 * change, so subscribers are also called on the main thread.
 */
package network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.os.Handler;
import android.os.Looper;

import event.EventRegistry;


/**
 * Tells whether the device is online and posts a NetworkChangeEvent, on the main thread, each time
 * that changes.
 */
public class NetworkMonitor {
    private final ConnectivityManager connectivityManager;
    private final EventRegistry eventRegistry;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Last state reported. After construction it is read and written only on the main thread,
     * inside onNetworkChanged.
     */
    private boolean connected;

    public NetworkMonitor(Context context, EventRegistry eventRegistry) {
        this.connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        this.eventRegistry = eventRegistry;
        // Set before the callback is registered, so the first callback compares against the real
        // starting state.
        this.connected = isConnected();
        // An empty request matches every network.
        connectivityManager.registerNetworkCallback(new NetworkRequest.Builder().build(),
                new ConnectivityManager.NetworkCallback() {
                    @Override
                    public void onAvailable(Network network) {
                        mainHandler.post(NetworkMonitor.this::onNetworkChanged);
                    }

                    @Override
                    public void onLost(Network network) {
                        mainHandler.post(NetworkMonitor.this::onNetworkChanged);
                    }
                });
    }

    public boolean isConnected() {
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }

    private void onNetworkChanged() {
        boolean nowConnected = isConnected();
        // Filters out repeats: onAvailable for a second network while already online posts
        // nothing.
        if (nowConnected != connected) {
            connected = nowConnected;
            eventRegistry.post(new NetworkChangeEvent(nowConnected));
        }
    }
}
