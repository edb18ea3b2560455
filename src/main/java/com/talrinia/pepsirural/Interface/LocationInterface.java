package com.talrinia.pepsirural.Interface;

/**
 * Receives the result of LocationRetreivingGlobal on the main thread. Unknown values are "NA".
 * The best fix (smallest accuracy of Fused, GPS, Network), then each provider's fix, the
 * "GPS=Lat:..Long:..Acc:..$Network=..$Fused=.." summary, each provider's address, the first fused
 * fix, the on/off flags (1 = on) and the best fix's address, pincode, city and state.
 */
public interface LocationInterface {
    void onLocationRetrieved(String fnLati, String fnLongi, String fnAccuracy, String fnAccurateProvider,
                             String GpsLat, String GpsLong, String GpsAccuracy,
                             String NetwLat, String NetwLong, String NetwAccuracy,
                             String FusedLat, String FusedLong, String FusedAccuracy, String AllProvidersLocation,
                             String GpsAddress, String NetwAddress, String FusedAddress,
                             String FusedLocationLatitudeWithFirstAttempt, String FusedLocationLongitudeWithFirstAttempt,
                             String FusedLocationAccuracyWithFirstAttempt,
                             int flgLocationServicesOnOff, int flgGPSOnOff, int flgNetworkOnOff, int flgFusedOnOff,
                             int flgInternetOnOffWhileLocationTracking,
                             String finalAddress, String finalPinCode, String finalCity, String finalState, String extra);
}
