package app.dialog;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;

public final class NetworkUtils {
    
    /**
     * From API 23 on, a network counts only if its capabilities report transport 0, 1 or 3. The
     * two API branches test these in a different order but give the same result.
     */
    public static boolean isOnline(final Context context) {
        final ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService("connectivity");
        int SDK_INT = Build.VERSION.SDK_INT;
        if (SDK_INT >= 23) {
            final Network activeNetwork = connectivityManager.getActiveNetwork();
            // No active network, or no capabilities for it, falls through to false.
            if (activeNetwork != null) {
                final NetworkCapabilities networkCapabilities = connectivityManager
                        .getNetworkCapabilities(activeNetwork);
                if (networkCapabilities != null) {
                    if (Build.VERSION.SDK_INT >= 29) {
                        if (networkCapabilities.hasTransport(1)
                                || networkCapabilities.hasTransport(3)
                                || networkCapabilities.hasTransport(0)) {
                            return true;
                        }
                    } else if (networkCapabilities.hasTransport(0)
                            || networkCapabilities.hasTransport(1) || networkCapabilities.hasTransport(3)) {
                        return true;
                    }
                }
            }
        } else {
            // Below API 23 the older NetworkInfo path is used, and a null result means no active
            // network.
            final NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                return true;
            }
            return false;
        }
        return false;
    }
}
