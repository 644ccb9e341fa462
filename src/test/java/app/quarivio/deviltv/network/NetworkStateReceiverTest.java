/*
 * Robolectric tests that drive NetworkStateReceiver the way the system would: broadcasts go to
 * onReceive, and network reports go to the ConnectivityManager callback the receiver registers,
 * called from a separate thread. A listener records each notification by name, so every assertion
 * compares the exact sequence heard.
 */
package app.quarivio.deviltv.network;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetwork;

@RunWith(RobolectricTestRunner.class)
public class NetworkStateReceiverTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final ConnectivityManager manager = context.getSystemService(ConnectivityManager.class);
    /**
     * A connectivity broadcast saying that a connection is present; the receiver stays silent on
     * one that lacks this extra.
     */
    private final Intent broadcast = new Intent(ConnectivityManager.CONNECTIVITY_ACTION)
            .putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false);
    private final List<String> heard = new ArrayList<>();
    private final NetworkStateReceiver receiver = new NetworkStateReceiver();

    {
        receiver.addListener(new NetworkStateReceiver.NetworkStateReceiverListener() {
            @Override
            public void networkAvailable() {
                heard.add("available");
            }

            @Override
            public void networkUnavailable() {
                heard.add("unavailable");
            }

            @Override
            public void networkTooSlow() {
                heard.add("too slow");
            }
        });
    }

    /**
     * Capabilities whose only set value is the downstream bandwidth, so a test controls the
     * reported speed and nothing else.
     */
    private static NetworkCapabilities downstreamKbps(int kbps) {
        return new NetworkCapabilities.Builder().setLinkDownstreamBandwidthKbps(kbps).build();
    }

    /** Runs the callback on another thread, as the system does, then lets the main thread run. */
    private static void fromTheSystem(Runnable callback) throws InterruptedException {
        // Joining makes sure the callback has finished before the main looper runs whatever it
        // posted there.
        Thread system = new Thread(callback);
        system.start();
        system.join();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listenersHearWhatTheDefaultNetworkReported() throws Exception {
        receiver.onReceive(context, broadcast);
        receiver.onReceive(context, broadcast);
        // Two broadcasts still leave exactly one callback, so the receiver registers it only once.
        assertEquals(1, shadowOf(manager).getNetworkCallbacks().size());
        ConnectivityManager.NetworkCallback callback = shadowOf(manager).getNetworkCallbacks().iterator().next();
        Network network = ShadowNetwork.newInstance(1);

        // The system reports the current network right after registering: no broadcast needed
        fromTheSystem(() -> callback.onAvailable(network));
        assertEquals(Arrays.asList("available"), heard);
        heard.clear();
        fromTheSystem(() -> callback.onCapabilitiesChanged(network, downstreamKbps(100)));
        // At 100 kbps the receiver reports available and then too slow, in that order.
        assertEquals(Arrays.asList("available", "too slow"), heard);
        heard.clear();
        receiver.onReceive(context, broadcast);
        // heard was cleared before this, so these two entries come from the broadcast, which
        // replays the last reported state.
        assertEquals(Arrays.asList("available", "too slow"), heard);

        // This later speed is not asserted; it only comes before the loss.
        fromTheSystem(() -> callback.onCapabilitiesChanged(network, downstreamKbps(5000)));
        heard.clear();
        fromTheSystem(() -> callback.onLost(network));
        // Losing the network yields unavailable and nothing else.
        assertEquals(Arrays.asList("unavailable"), heard);
    }

    @Test
    public void nothingIsHeardBeforeTheStateIsKnownOrFromABroadcastWithoutExtras() throws Exception {
        // This first broadcast also registers the callback fetched below; without it, the
        // iterator's next call would throw.
        receiver.onReceive(context, broadcast);
        assertEquals(Arrays.asList(), heard);

        ConnectivityManager.NetworkCallback callback = shadowOf(manager).getNetworkCallbacks().iterator().next();
        fromTheSystem(() -> callback.onAvailable(ShadowNetwork.newInstance(1)));
        heard.clear();
        // Even with the state known, an intent without the no-connectivity extra produces nothing.
        receiver.onReceive(context, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertEquals(Arrays.asList(), heard);
    }
}
