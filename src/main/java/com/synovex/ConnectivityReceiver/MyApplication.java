/*
 * Keeps the one Application instance in a static field, initialises Fresco, and registers the
 * connectivity receiver for the whole process. setConnectivityListener replaces the receiver's
 * single static listener, so only the last screen to call it hears changes.
 */
package com.synovex.ConnectivityReceiver;

import android.app.Application;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.facebook.drawee.backends.pipeline.Fresco;

public class MyApplication extends Application {

    private static MyApplication mInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so getInstance is non-null once onCreate has run; before that it returns null.
        mInstance = this;
        Fresco.initialize(this);
        // Registered here, not in the manifest: since Android 7.0 a manifest receiver no longer
        // gets CONNECTIVITY_ACTION.
        registerReceiver(new ConnectivityReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public static MyApplication getInstance() {
        return mInstance;
    }

    public void setConnectivityListener(ConnectivityReceiver.ConnectivityReceiverListener listener) {
        ConnectivityReceiver.connectivityReceiverListener = listener;
    }
}
