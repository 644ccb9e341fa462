package app.quarivio.deviltv.network;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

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

    private static NetworkCapabilities downstreamKbps(int kbps) {
        return new NetworkCapabilities.Builder().setLinkDownstreamBandwidthKbps(kbps).build();
    }

    @Test
    public void listenersHearWhatTheDefaultNetworkReported() {
        receiver.onReceive(context, broadcast);
        ConnectivityManager.NetworkCallback callback = shadowOf(manager).getNetworkCallbacks().iterator().next();
        Network network = ShadowNetwork.newInstance(1);

        callback.onAvailable(network);
        callback.onCapabilitiesChanged(network, downstreamKbps(100));
        receiver.onReceive(context, broadcast);
        assertEquals(Arrays.asList("available", "too slow"), heard);

        heard.clear();
        callback.onCapabilitiesChanged(network, downstreamKbps(5000));
        callback.onLost(network);
        receiver.onReceive(context, broadcast);
        assertEquals(Arrays.asList("unavailable"), heard);
    }

    @Test
    public void nothingIsHeardBeforeTheStateIsKnownOrFromABroadcastWithoutExtras() {
        receiver.onReceive(context, broadcast);
        assertEquals(Arrays.asList(), heard);

        shadowOf(manager).getNetworkCallbacks().iterator().next().onAvailable(ShadowNetwork.newInstance(1));
        receiver.onReceive(context, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertEquals(Arrays.asList(), heard);
    }
}
