// Stand-in for play-services-location's LocationServices, written from its callers: the served one needs
// Google Play services on a device, which this host has not (it fails on the missing service).
package com.google.android.gms.location;

import android.app.Activity;

public class LocationServices {
    public static FusedLocationProviderClient getFusedLocationProviderClient(Activity activity) {
        return new FusedLocationProviderClient(activity);
    }
}
