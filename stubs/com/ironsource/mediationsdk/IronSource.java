// Stand-in for ironSource's IronSource (not served here): only the members the app calls.
package com.ironsource.mediationsdk;

import android.content.Context;

import java.util.UUID;

public final class IronSource {
    private static String advertiserId;
    static String userId;
    static String appKey;

    /** Stands in for the device's advertising id: one random id per run. */
    public static synchronized String getAdvertiserId(Context context) {
        if (advertiserId == null) {
            advertiserId = UUID.randomUUID().toString();
        }
        return advertiserId;
    }

    public static void setUserId(String id) {
        userId = id;
    }

    public static void init(Context context, String key) {
        appKey = key;
    }
}
