// Stand-in for Google Play services' App Indexing API, which the registries here do not serve and
// whose service lives on a phone: AppIndexApi keeps the view actions that a connected client has
// started and not yet ended. See README.md.
package com.google.android.gms.appindexing;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashSet;
import java.util.Set;

public final class AppIndex {

    public static final Object API = new Object();

    public static final AppIndexApi AppIndexApi = new AppIndexApi();

    public static class AppIndexApi {

        private final Set<Action> started = new HashSet<>();

        public void start(GoogleApiClient client, Action action) {
            if (client.isConnected()) {
                started.add(action);
            }
        }

        public void end(GoogleApiClient client, Action action) {
            if (client.isConnected()) {
                started.remove(action);
            }
        }

        public boolean isStarted(Action action) {
            return started.contains(action);
        }
    }
}
