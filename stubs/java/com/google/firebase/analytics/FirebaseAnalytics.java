// Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics, not served here).
// Nothing is sent anywhere: each logged event is written to the log and kept in memory.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    private final List<Pair<String, Bundle>> events = new ArrayList<>();

    private FirebaseAnalytics() {
    }

    /** One instance per process, as in the real SDK. */
    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    /** Keeps a copy of the parameters, so later changes to the caller's Bundle don't alter it. */
    public void logEvent(String name, Bundle params) {
        Bundle copy = params == null ? null : new Bundle(params);
        synchronized (events) {
            events.add(new Pair<>(name, copy));
        }
        Log.d("FirebaseAnalytics", "logEvent " + name + " " + copy);
    }

    /** Stand-in only: the events logged so far, oldest first. */
    public List<Pair<String, Bundle>> getLoggedEvents() {
        synchronized (events) {
            return new ArrayList<>(events);
        }
    }
}
