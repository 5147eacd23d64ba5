package b5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import bus.Subscribe;

import event.EventRegistry;

import java.util.ArrayList;
import java.util.List;

import network.NetworkChangeEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;

@RunWith(RobolectricTestRunner.class)
public class NetworkMonitorTest {
    public final List<Boolean> received = new ArrayList<>();

    @Subscribe
    public void onNetworkChange(NetworkChangeEvent event) {
        received.add(event.isConnected());
    }

    @Test
    public void postsOnlyAnActualChangeToRegisteredSubscribers() {
        Context context = RuntimeEnvironment.getApplication();
        EventRegistry registry = new EventRegistry();
        NetworkMonitor monitor = new NetworkMonitor(context, registry);
        registry.register(this);
        ShadowConnectivityManager connectivity = shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));

        NetworkInfo online = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // the application's own monitor registered a callback too; the set has no order
        java.util.Set<ConnectivityManager.NetworkCallback> callbacks = connectivity.getNetworkCallbacks();
        callbacks.forEach(callback -> callback.onAvailable(null));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, received.size());

        connectivity.setActiveNetworkInfo(null);
        callbacks.forEach(callback -> callback.onLost(null));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(monitor.isConnected());
        assertEquals(List.of(false), received);

        registry.unregister(this);
        connectivity.setActiveNetworkInfo(online);
        callbacks.forEach(callback -> callback.onAvailable(null));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(false), received);
    }
}
