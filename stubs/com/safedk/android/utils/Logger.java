// Stand-in for the SafeDK launch logger: writes each message to the Android log.
package com.safedk.android.utils;

import android.util.Log;

public final class Logger {

    public static void d(String message) {
        Log.d("SafeDK", message);
    }
}
