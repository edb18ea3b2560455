/*
 * Gathers location fixes for a set number of seconds and reports one result set to the calling
 * screen. The start method resets state, registers this object with the GPS and network providers,
 * registers a fused callback where available, and schedules mFinish. Fixes collect in four fields
 * until mFinish runs deliver. deliver stops every source, chooses the best fix, optionally
 * geocodes, and calls back once. The timer and all callbacks use the main looper, so the fields
 * are touched from one thread.
 */
package com.talrinia.pepsirural.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.talrinia.pepsirural.Interface.LocationInterface;
import com.talrinia.pepsirural.utils.AppUtils;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.List;
import java.util.Locale;

/**
 * Collects fixes from the platform GPS and network providers, and from the fused provider where
 * Play services give it, for a window of seconds. At the end it picks the most accurate (Fused,
 * then GPS if strictly better, then Network), looks the addresses up by Geocoder when asked and
 * online, and hands everything to the context's LocationInterface.onLocationRetrieved on the main
 * thread. Anything unknown is "NA".
 */
public class LocationRetreivingGlobal implements LocationListener {

    private static final String NA = "NA";

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private Context mContext;
    private LocationManager mLocationManager;
    private FusedLocationProviderClient mFusedClient;
    private LocationCallback mFusedCallback;
    private Location mGpsLocation, mNetworkLocation, mFusedLocation, mFusedFirstLocation;
    private boolean mWithAddress;
    /**
     * Set when a window starts and cleared by stopAllProcesses. deliver acts only while it is set,
     * so after a stop, or after one delivery, no callback follows.
     */
    private boolean mRunning;

    private final Runnable mFinish = new Runnable() {
        @Override
        public void run() {
            deliver();
        }
    };

    /**
     * @param context     the screen, which implements LocationInterface
     * @param isRefresh   true when the user asks for a new fix: only fixes that arrive in the
     *                    window count; otherwise the providers' last known fixes count too
     * @param withAddress look up the addresses of the fixes
     * @param seconds     length of the collecting window
     * @param flag        no use in this class (callers pass 0)
     */
    public void locationRetrievingAndDistanceCalculating(Context context, boolean isRefresh, boolean withAddress,
                                                         int seconds, int flag) {
        // Cancels any window still running from an earlier call, so its timer cannot deliver this
        // call's fixes early.
        stopAllProcesses();
        mContext = context;
        mWithAddress = withAddress;
        // Cleared so that fixes from an earlier window never reach this window's result.
        mGpsLocation = mNetworkLocation = mFusedLocation = mFusedFirstLocation = null;
        mLocationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (!isEnabled(provider))
                continue;
            try {
                // Sends a cached fix through the same provider routing as live updates. A provider
                // with no cached fix returns null, which onLocationChanged ignores.
                if (!isRefresh)
                    onLocationChanged(mLocationManager.getLastKnownLocation(provider));
                // A zero time and zero distance ask for every update. Each update overwrites its
                // field, so the newest fix of each provider is the one kept.
                mLocationManager.requestLocationUpdates(provider, 0, 0, this, Looper.getMainLooper());
            } catch (SecurityException | IllegalArgumentException e) {
                // no permission or no such provider: it gives no fix
            }
        }

        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS) {
            mFusedClient = LocationServices.getFusedLocationProviderClient(context);
            mFusedCallback = new LocationCallback() {
                @Override
                public void onLocationResult(LocationResult result) {
                    if (result == null || result.getLastLocation() == null)
                        return;
                    mFusedLocation = result.getLastLocation();
                    // Keeps the first fused fix of the window, while mFusedLocation always holds
                    // the latest one. Both are reported.
                    if (mFusedFirstLocation == null)
                        mFusedFirstLocation = mFusedLocation;
                }
            };
            LocationRequest request = LocationRequest.create()
                    .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                    .setInterval(5000)
                    .setFastestInterval(1000);
            try {
                mFusedClient.requestLocationUpdates(request, mFusedCallback, Looper.getMainLooper());
            } catch (SecurityException e) {
                // Set to null so that stopAllProcesses does not try to remove this callback.
                mFusedClient = null;
            }
        }

        mRunning = true;
        // The long literal makes the product a long: 30 seconds gives a delay of 30000 ms, and a
        // large count cannot wrap around to a negative int.
        mHandler.postDelayed(mFinish, seconds * 1000L);
    }

    /** Stops the updates and the pending result; nothing is delivered afterwards. */
    public void stopAllProcesses() {
        mRunning = false;
        mHandler.removeCallbacks(mFinish);
        if (mLocationManager != null)
            mLocationManager.removeUpdates(this);
        if (mFusedClient != null && mFusedCallback != null)
            mFusedClient.removeLocationUpdates(mFusedCallback);
    }

    @Override
    public void onLocationChanged(Location location) {
        if (location == null)
            return;
        // Only these two provider names are stored; fixes from any other provider are dropped.
        if (LocationManager.GPS_PROVIDER.equals(location.getProvider()))
            mGpsLocation = location;
        else if (LocationManager.NETWORK_PROVIDER.equals(location.getProvider()))
            mNetworkLocation = location;
    }

    private boolean isEnabled(String provider) {
        try {
            // A null manager, or a provider name the manager does not know, counts as disabled.
            return mLocationManager != null && mLocationManager.isProviderEnabled(provider);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    private void deliver() {
        if (!mRunning)
            return;
        // Non-null once a fused client has been obtained. It becomes the fused on/off flag in the
        // result.
        boolean fused = mFusedClient != null;
        stopAllProcesses();

        int flgGPSOnOff = isEnabled(LocationManager.GPS_PROVIDER) ? 1 : 0;
        int flgNetworkOnOff = isEnabled(LocationManager.NETWORK_PROVIDER) ? 1 : 0;
        // Either provider being on is enough: GPS 1 with network 0 gives 1.
        int flgLocationServicesOnOff = (flgGPSOnOff == 1 || flgNetworkOnOff == 1) ? 1 : 0;
        int flgInternet = AppUtils.isOnline(mContext) ? 1 : 0;

        // The most accurate fix, in the order Fused, Gps, Network; a later one only when strictly better
        Location best = mFusedLocation;
        String bestProvider = best == null ? NA : "Fused";
        // Example: fused 12 m, GPS 8 m and network 20 m picks GPS. If GPS is also exactly 12 m,
        // Fused stays, because only a strictly smaller radius replaces the current choice. With no
        // fix at all, best stays null and the provider is NA.
        if (mGpsLocation != null && (best == null || mGpsLocation.getAccuracy() < best.getAccuracy())) {
            best = mGpsLocation;
            bestProvider = "Gps";
        }
        if (mNetworkLocation != null && (best == null || mNetworkLocation.getAccuracy() < best.getAccuracy())) {
            best = mNetworkLocation;
            bestProvider = "Network";
        }

        // Lists only the providers that gave a fix, for example
        // GPS=Lat:12.5Long:77.1Acc:8.0$Fused=... The first fused fix is not included.
        StringBuilder all = new StringBuilder();
        appendProvider(all, "GPS", mGpsLocation);
        appendProvider(all, "Network", mNetworkLocation);
        appendProvider(all, "Fused", mFusedLocation);

        // Makes up to three Geocoder lookups, one per fix, synchronously on the calling thread.
        Address gpsAddress = getAddress(mGpsLocation);
        Address networkAddress = getAddress(mNetworkLocation);
        Address fusedAddress = getAddress(mFusedLocation);
        // Chooses the address by identity with the chosen fix. With no fix, every address here is
        // null, so the final address is reported as NA.
        Address finalAddress = best == mGpsLocation ? gpsAddress : best == mNetworkLocation ? networkAddress : fusedAddress;

        ((LocationInterface) mContext).onLocationRetrieved(lat(best), lng(best), acc(best), bestProvider,
                lat(mGpsLocation), lng(mGpsLocation), acc(mGpsLocation),
                lat(mNetworkLocation), lng(mNetworkLocation), acc(mNetworkLocation),
                lat(mFusedLocation), lng(mFusedLocation), acc(mFusedLocation),
                all.length() == 0 ? NA : all.toString(),
                line(gpsAddress), line(networkAddress), line(fusedAddress),
                lat(mFusedFirstLocation), lng(mFusedFirstLocation), acc(mFusedFirstLocation),
                flgLocationServicesOnOff, flgGPSOnOff, flgNetworkOnOff, fused ? 1 : 0, flgInternet,
                line(finalAddress),
                finalAddress == null ? NA : orNA(finalAddress.getPostalCode()),
                finalAddress == null ? NA : orNA(finalAddress.getLocality()),
                finalAddress == null ? NA : orNA(finalAddress.getAdminArea()),
                NA);
    }

    /** Adds "Name=Lat:<lat>Long:<lng>Acc:<acc>", with "$" before all but the first. */
    private static void appendProvider(StringBuilder all, String name, Location location) {
        if (location == null)
            return;
        if (all.length() > 0)
            all.append('$');
        all.append(name).append("=Lat:").append(lat(location)).append("Long:").append(lng(location))
                .append("Acc:").append(acc(location));
    }

    private Address getAddress(Location location) {
        if (location == null || !mWithAddress || !AppUtils.isOnline(mContext))
            return null;
        try {
            List<Address> addresses = new Geocoder(mContext, Locale.ENGLISH)
                    .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            // Only the first match is used. A failed lookup or out-of-range coordinates give null,
            // which is reported as NA.
            return addresses == null || addresses.isEmpty() ? null : addresses.get(0);
        } catch (IOException | IllegalArgumentException e) {
            return null;
        }
    }

    private static String line(Address address) {
        return address == null ? NA : orNA(address.getAddressLine(0));
    }

    private static String orNA(String value) {
        // Values that are only whitespace also become NA.
        return value == null || value.trim().isEmpty() ? NA : value;
    }

    // Coordinates without an exponent, for example 0.0005 rather than 5.0E-4
    private static String lat(Location location) {
        return location == null ? NA : BigDecimal.valueOf(location.getLatitude()).toPlainString();
    }

    private static String lng(Location location) {
        return location == null ? NA : BigDecimal.valueOf(location.getLongitude()).toPlainString();
    }

    private static String acc(Location location) {
        // The accuracy radius in metres as a float string, for example "8.0".
        return location == null ? NA : String.valueOf(location.getAccuracy());
    }
}
