/*
 * Answers two network questions from one shared lookup of the active network; a missing
 * ConnectivityManager or no active network yields null, which both checks treat as false.
 */
package com.jalvador.luyouhui.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    /** A network is connected. */
    public static boolean isNetConnected(Context context) {
        // isConnected is true only when a link is up and data can pass.
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    /** The connected network can carry data. */
    public static boolean isNetAvailable(Context context) {
        // isAvailable may be true while no connection is yet set up.
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isAvailable();
    }
}
