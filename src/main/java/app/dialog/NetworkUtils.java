/*
 * Reports whether the device currently has a usable data connection. The dialog listeners call it
 * before opening web links.
 */
package app.dialog;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;

public final class NetworkUtils {
    
    /**
     * From API 23 on, a network counts only if its capabilities report cellular, Wi-Fi or
     * Ethernet. The two API branches test these in a different order but give the same result.
     */
    public static boolean isOnline(final Context context) {
        // The system service is cast to ConnectivityManager with no null check; a null result
        // would throw NullPointerException on the next call.
        final ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // With no active network, for example in airplane mode, the code falls through to the
            // final false.
            final Network activeNetwork = connectivityManager.getActiveNetwork();
            if (activeNetwork != null) {
                final NetworkCapabilities networkCapabilities = connectivityManager
                        .getNetworkCapabilities(activeNetwork);
                // getNetworkCapabilities returns null for a network the manager no longer knows,
                // and that case counts as offline.
                if (networkCapabilities != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        // A network whose only transport is something else, such as Bluetooth, is
                        // reported offline.
                        if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                                || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                                || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                            return true;
                        }
                    } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                            || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                            || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                        return true;
                    }
                }
            }
        } else {
            // Below API 23, the older NetworkInfo path is used, and isConnected must be true, so a
            // network that is still connecting counts as offline.
            final NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                return true;
            }
            return false;
        }
        // Reached on API 23 and later when there is no active network, no capabilities, or no
        // matching transport.
        return false;
    }
}
