/*
 * Tracks whether the device is online and whether its link is slow, and reports both to registered
 * listeners. On Android N and later, a connectivity broadcast makes onReceive register a
 * default-network callback, which then updates the state fields. On older versions, onReceive
 * reads the active network directly. Every update ends in notifyStateToAll, which tells each
 * listener available or unavailable, then too slow if that flag is set.
 */
package app.quarivio.deviltv.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class NetworkStateReceiver extends BroadcastReceiver {
    protected List<NetworkStateReceiverListener> listeners;
    /**
     * Null means no state is known yet; while it is null, no listener is called.
     */
    protected volatile Boolean connected;

    /**
     * Only the callback sets this, so below N it stays false and networkTooSlow is never sent.
     */
    protected volatile Boolean connectionSlow = false;

    // One default network callback for the receiver's life; it runs on a system thread, so the
    // listeners hear of its changes through the main thread
    private boolean callbackRegistered = false;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public NetworkStateReceiver() {
        listeners = new ArrayList<NetworkStateReceiverListener>();
        connected = null;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        // A broadcast without extras is ignored entirely, so the callback is not registered until
        // one with extras arrives.
        if (intent == null || intent.getExtras() == null)
            return;

        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);


        if (manager == null) {
            connected = false;
        }else {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                try {
                    // The guard stops later broadcasts from stacking extra callbacks. If
                    // registration throws, the flag stays false and the next broadcast tries
                    // again.
                    if (!callbackRegistered) manager.registerDefaultNetworkCallback(
                            new ConnectivityManager.NetworkCallback() {
                                @Override
                                public void onAvailable(@NonNull Network network) {
                                    super.onAvailable(network);
                                    connected = true;
                                    mainHandler.post(NetworkStateReceiver.this::notifyStateToAll);
                                }

                                @Override
                                public void onBlockedStatusChanged(@NonNull Network network, boolean blocked) {
                                    super.onBlockedStatusChanged(network, blocked);
                                }

                                @Override
                                public void onCapabilitiesChanged(@NonNull Network network, @NonNull NetworkCapabilities networkCapabilities) {
                                    super.onCapabilitiesChanged(network, networkCapabilities);

                                    // Under 150 kbps downstream counts as slow: a 100 kbps link
                                    // sets the flag and a 2000 kbps link clears it. connected is
                                    // left unchanged.
                                    if (networkCapabilities.getLinkDownstreamBandwidthKbps() < 150) {
                                        connectionSlow = true;
                                    } else {
                                        connectionSlow = false;
                                    }
                                    mainHandler.post(NetworkStateReceiver.this::notifyStateToAll);
                                }

                                @Override
                                public void onLinkPropertiesChanged(@NonNull Network network, @NonNull LinkProperties linkProperties) {
                                    super.onLinkPropertiesChanged(network, linkProperties);
                                }

                                @Override
                                public void onLosing(@NonNull Network network, int maxMsToLive) {
                                    super.onLosing(network, maxMsToLive);
                                }

                                @Override
                                public void onLost(@NonNull Network network) {
                                    super.onLost(network);
                                    // onLost and onUnavailable both mark the device offline and
                                    // notify. The losing, link-property and blocked-status
                                    // callbacks change nothing.
                                    connected = false;
                                    mainHandler.post(NetworkStateReceiver.this::notifyStateToAll);
                                }

                                @Override
                                public void onUnavailable() {
                                    super.onUnavailable();
                                    connected = false;
                                    mainHandler.post(NetworkStateReceiver.this::notifyStateToAll);
                                }
                            }
                    );
                    callbackRegistered = true;
                }catch (Exception e){

                }

            }else {
                try {
                    NetworkInfo networkInfo = manager.getActiveNetworkInfo();
                    // Only a CONNECTED state counts as online. Otherwise the device is marked
                    // offline only if the broadcast reports no connectivity; if not, the previous
                    // value, possibly null, is kept.
                    if (networkInfo != null && networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                        connected = true;

                    } else if (intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false))
                        connected = false;
                }catch (Exception e){

                }

            }
        }

        // Reports whatever is known right now. On N and later, connected may still be null here,
        // so nothing is sent until the callback posts an update.
        notifyStateToAll();
    }

    private void notifyState(NetworkStateReceiverListener listener) {
        if (connected == null || listener == null)
            return;

        if (connected == true)
            listener.networkAvailable();

        else
            listener.networkUnavailable();

        // Checked after the availability call, so a slow link adds networkTooSlow even after
        // networkUnavailable.
        if (connectionSlow){
            listener.networkTooSlow();
        }
    }

    private void notifyStateToAll() {
        for (NetworkStateReceiverListener listener : listeners)
            notifyState(listener);
    }

    /**
     * The new listener hears the current state at once, unless it is still unknown. A listener
     * added twice hears every change twice.
     */
    public void addListener(NetworkStateReceiverListener l) {
        listeners.add(l);
        notifyState(l);
    }

    /**
     * The list keeps a strong reference to a listener until this removes it.
     */
    public void removeListener(NetworkStateReceiverListener l) {
        listeners.remove(l);
    }

    public interface NetworkStateReceiverListener {
        public void networkAvailable();

        public void networkUnavailable();

        public void networkTooSlow();

    }
}
