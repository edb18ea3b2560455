package com.talrinia.pepsirural;

import android.app.Service;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.IBinder;
import android.os.Looper;

/**
 * The platform location providers for StoreSelection's near-outlet search: it asks a provider for
 * updates and reads its latest fix, and stops the updates again when the search window ends. It is
 * made with new and never started as a service.
 */
public class AppLocationService extends Service implements android.location.LocationListener,
        com.google.android.gms.location.LocationListener {

    private static final long MIN_TIME_BW_UPDATES = 1000;
    private static final float MIN_DISTANCE_CHANGE_FOR_UPDATES = 0;

    /** The latest fix the provider gave since the updates were asked for. */
    private Location location;

    /**
     * The provider's fix: the one it reported while listened to, else its last known one, else
     * the fix passed in. Null when the provider is off and nothing was passed in.
     */
    public Location getLocation(LocationManager locationManager, String provider, Location lastLocation) {
        try {
            if (locationManager.isProviderEnabled(provider)) {
                locationManager.requestLocationUpdates(provider, MIN_TIME_BW_UPDATES, MIN_DISTANCE_CHANGE_FOR_UPDATES, this, Looper.getMainLooper());
                Location known = locationManager.getLastKnownLocation(provider);
                if (location != null && provider.equals(location.getProvider()))
                    return location;
                if (known != null)
                    return known;
            }
        } catch (SecurityException e) {
            // no location permission: the provider gives nothing
        }
        return lastLocation;
    }

    /** Stops the updates this service asked for. */
    public void KillServiceLoc(AppLocationService appLocationService, LocationManager locationManager) {
        locationManager.removeUpdates(appLocationService);
    }

    @Override
    public void onLocationChanged(Location location) {
        this.location = location;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
