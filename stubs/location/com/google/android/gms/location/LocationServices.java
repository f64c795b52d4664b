/*
 * Stand-in for Google Play services' location API (play-services-location), which talks to the
 * Google Play services program on a phone; that program is not here. Only what the app calls.
 */
package com.google.android.gms.location;

import android.content.Context;

public class LocationServices {
    private LocationServices() {}

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }
}
