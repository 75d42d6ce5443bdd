/*
 * Starts a new local server each time the application is created, and stores its URL with
 * commit(), which writes synchronously, so the setting is in place when super.onCreate reads it.
 */
package com.quaridor.Doctor;

import android.preference.PreferenceManager;

import java.io.IOException;

import standin.server.StandInServer;

/**
 * The app as the start and the tests run it: a fresh stand-in server on 127.0.0.1, and the "baseUrl" preference
 * (the setting IpEditActivity writes) pointing at it before MainApplication starts and reads it.
 */
public class StandInApplication extends MainApplication {

    static StandInServer server;

    @Override
    public void onCreate() {
        try {
            // The static field outlives the application object, so an earlier test's server is
            // shut down before a new one replaces it.
            if (server != null) {
                server.shutdown();
            }
            server = StandInServer.start();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        PreferenceManager.getDefaultSharedPreferences(this).edit().putString("baseUrl", server.baseUrl()).commit();
        super.onCreate();
    }
}
