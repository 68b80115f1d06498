// Stand-in for the games sign-in helper (not served): it makes the games client, connects it and
// signs the player in when the activity starts, and disconnects it when the activity stops.
package com.google.example.games.basegameutils;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;

public class GameHelper {
    public static final int CLIENT_GAMES = 1;

    public interface GameHelperListener {
        void onSignInFailed();

        void onSignInSucceeded();
    }

    private GoogleApiClient client;
    private GameHelperListener listener;
    private boolean debugLog;

    public GameHelper(Activity activity, int clientsToUse) {
    }

    public void enableDebugLog(boolean enabled) {
        debugLog = enabled;
    }

    public void setup(GameHelperListener listener) {
        this.listener = listener;
        client = new GoogleApiClient();
    }

    public void onStart(Activity activity) {
        client.connect();
        log("signed in");
        listener.onSignInSucceeded();
    }

    public void onStop() {
        client.disconnect();
        log("signed out");
    }

    public GoogleApiClient getApiClient() {
        return client;
    }

    private void log(String message) {
        if (debugLog) {
            Log.d("GameHelper", message);
        }
    }
}
