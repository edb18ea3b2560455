/*
 * Checks a rep's position against a spoke before a visit. onCreate reads the spoke's coordinates
 * and starts a location request, and the fix arrives in onLocationRetrieved, which measures the
 * distance, asks for the map and picks the next screen. The fix, the distance and the selfie file
 * are fields shared by that callback, the camera round trip in takeSelfie and onActivityResult,
 * and onMapReady. onSaveInstanceState keeps them in the Bundle so they survive the activity being
 * recreated while the camera is open, and onDestroy stops the location request.
 */
package com.talrinia.pepsirural;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.pepsi.truetime.TimeUtils;
import com.talrinia.pepsirural.Common.CommonInfo;
import com.talrinia.pepsirural.Interface.LocationInterface;
import com.talrinia.pepsirural.location.LocationRetreivingGlobal;
import com.talrinia.pepsirural.utils.AppUtils;

import java.io.File;
import java.util.regex.Pattern;

/**
 * The actual visit's check of place. A location fix is taken and measured against the spoke's
 * stored location. Within the allowed distance (fnGetAllowedGeofence) the visit opens
 * (SpokeVisit). Outside it, where the spoke allows a location change request, a selfie at the spot
 * leads to SpokeLocationApprovalOTPScreen with the new coordinates; otherwise the rep can only go
 * back to the list.
 */
public class ActualVisitMapActivity extends BaseActivity implements LocationInterface, OnMapReadyCallback {

    /**
     * Set to 1 when the fix came without a data connection, so the visit is recorded as allowed
     * offline; countAttemptsForInternetAndWifi counts those fixes. SpokeList zeroes both before
     * each visit.
     */
    public static int flgAllowedWithoutInternetAndWifi = 0;
    /**
     * Both are static, so they outlive this screen; in this class the count only grows and the
     * flag is only ever set to 1.
     */
    public static int countAttemptsForInternetAndWifi = 0;

    /**
     * Ties the camera's result back to takeSelfie in onActivityResult.
     */
    private static final int REQUEST_SELFIE = 1;

    int spokeID;
    String gblRouteSessionID = "";
    /**
     * Held as text, "NA" until a fix arrives; onMapReady parses them, and they go on unchanged to
     * the OTP screen.
     */
    String latitude = "NA", longitude = "NA";
    double spokeLatitude, spokeLongitude;
    /**
     * Metres between the fix and the spoke, rounded to a whole number.
     */
    int distance = 0;
    /**
     * The file the camera writes to, kept as a field so onActivityResult can find it after the
     * camera returns.
     */
    File photo;

    TextView tv_VisitStatus;
    Button btn_camera;
    LocationRetreivingGlobal locationRetreivingGlobal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_actual_visit_map);
        // Restores the fix, the distance and the photo path when the activity is recreated, for
        // instance after the system ended it while the camera was in front.
        if (savedInstanceState != null) {
            String photoPath = savedInstanceState.getString("photoPath");
            if (photoPath != null) {
                photo = new File(photoPath);
            }
            latitude = savedInstanceState.getString("latitude", "NA");
            longitude = savedInstanceState.getString("longitude", "NA");
            distance = savedInstanceState.getInt("distance", 0);
        }

        // 0 when the caller passed no SpokeID.
        spokeID = getIntent().getIntExtra("SpokeID", 0);
        gblRouteSessionID = getIntent().getStringExtra("GblRouteSessionID");
        // The record is split on "^", and its first two parts are read as latitude and longitude;
        // Pattern.quote is needed because split takes a regex and ^ is a regex anchor. A part that
        // isn't a number makes parseDouble throw NumberFormatException.
        String[] spokeLatLong = mDataSource.fnGetALLOutletMstrOfParticularStore("" + spokeID).split(Pattern.quote("^"));
        spokeLatitude = Double.parseDouble(spokeLatLong[0]);
        spokeLongitude = Double.parseDouble(spokeLatLong[1]);

        ((TextView) findViewById(R.id.tv_SpokeName)).setText(mDataSource.fnGetSpokeNameAgainstStore(spokeID));
        tv_VisitStatus = findViewById(R.id.tv_VisitStatus);
        btn_camera = findViewById(R.id.btn_camera);
        btn_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takeSelfie();
            }
        });
        findViewById(R.id.but_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        locationRetreivingGlobal = new LocationRetreivingGlobal();
        // Starts the location request with this activity as the LocationInterface listener; the
        // result comes back through onLocationRetrieved.
        locationRetreivingGlobal.locationRetrievingAndDistanceCalculating(this, false, false, 20, 0);
    }

    /** Back to the spoke list, which finished when it opened this screen. */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, SpokeList.class).putExtra("flgLoadDefaultBeatFromServer", 1).putExtra("flgGenerateRouteIDOrNot", 0));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the location updates so no fix is delivered to a destroyed screen.
        locationRetreivingGlobal.stopAllProcesses();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // photo stays null until takeSelfie runs, so a path is saved only once a selfie was
        // started.
        if (photo != null) {
            outState.putString("photoPath", photo.getAbsolutePath());
        }
        outState.putString("latitude", latitude);
        outState.putString("longitude", longitude);
        outState.putInt("distance", distance);
    }

    @Override
    public void onLocationRetrieved(String latitude, String longitude, String accuracy, String fnAccurateProvider, String gpsLat, String gpsLong,
                                    String gpsAccuracy, String netwLat, String netwLong, String netwAccuracy, String fusedLat,
                                    String fusedLong, String fusedAccuracy, String AllProvidersLocation, String GpsAddress,
                                    String NetwAddress, String fusedAddress,
                                    String fusedLocationLatitudeWithFirstAttempt, String fusedLocationLongitudeWithFirstAttempt,
                                    String fusedLocationAccuracyWithFirstAttempt, int flgLocationServicesOnOff, int flgGPSOnOff,
                                    int flgNetworkOnOff, int flgFusedOnOff, int flgInternetOnOffWhileLocationTracking,
                                    String finalAddress, String finalPinCode, String finalCity, String finalState, String extraParam) {
        // An "NA" latitude means no fix: the status says so, and the stored fix, the distance and
        // the map are left as they were.
        if (latitude.equals("NA")) {
            tv_VisitStatus.setText(R.string.location_not_found);
            return;
        }
        this.latitude = latitude;
        this.longitude = longitude;
        // Connectivity is checked at the moment of the fix; isOnline is asked again below for
        // VisitTypeOnOffLine, so the two answers can differ if the connection changes in between.
        if (!isOnline()) {
            countAttemptsForInternetAndWifi++;
            flgAllowedWithoutInternetAndWifi = 1;
        }
        // distanceBetween writes the result in metres into meters[0]; for example 152.6 m rounds
        // to 153.
        float[] meters = new float[1];
        Location.distanceBetween(Double.parseDouble(latitude), Double.parseDouble(longitude), spokeLatitude, spokeLongitude, meters);
        distance = Math.round(meters[0]);
        ((MapFragment) getFragmentManager().findFragmentById(R.id.map)).getMapAsync(this);

        // A distance equal to the limit still counts as inside: with an allowed distance of 200,
        // 200 m opens the visit and 201 m does not.
        int allowedDistance = mDataSource.fnGetAllowedGeofence();
        if (distance <= allowedDistance) {
            // The visit gets the measured distance and flgPresentAtSpokeLocation 1;
            // VisitTypeOnOffLine is 1 when online and 0 when offline.
            startActivity(new Intent(this, SpokeVisit.class).putExtra("SpokeID", spokeID).putExtra("GblRouteSessionID", gblRouteSessionID)
                    .putExtra(AppUtils.FLAG_ForProfileCalledFrom, 1).putExtra("flgAllowedWithoutInternetAndWifi", flgAllowedWithoutInternetAndWifi)
                    .putExtra("DistanceAtSpokeVisit", distance).putExtra("VisitTypeOnOffLine", isOnline() ? 1 : 0).putExtra("flgPresentAtSpokeLocation", 1));
            // Finished so that this check is taken off the back stack.
            finish();
        } else if (mDataSource.fnGetflgCanMakeLocationChangeRequest("" + spokeID) == 1) {
            // The message takes the distance and the allowed distance as its two format arguments;
            // only this branch shows the camera button.
            tv_VisitStatus.setText(getString(R.string.outside_spoke_location_change, distance, allowedDistance));
            btn_camera.setVisibility(View.VISIBLE);
        } else {
            tv_VisitStatus.setText(getString(R.string.outside_spoke_location, distance, allowedDistance));
        }
    }

    /** The selfie at the spot goes to the images folder, where ImageUploadSelfiAtSpokeLocAsyncTask finds it. */
    private void takeSelfie() {
        // The folder lies under the shared storage root; mkdirs creates any missing folders and
        // its result is not checked.
        File folder = new File(Environment.getExternalStorageDirectory(), CommonInfo.ImagesFolder);
        folder.mkdirs();
        // The name carries the spoke and the current time in milliseconds, such as
        // SpokeLoc_42_<millis>.jpg, so each selfie gets its own file.
        photo = new File(folder, "SpokeLoc_" + spokeID + "_" + System.currentTimeMillis() + ".jpg");
        // The camera app receives a content URI from the FileProvider under the authority
        // "<package>.provider" and writes the full image into photo.
        Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, getPackageName() + ".provider", photo));
        startActivityForResult(camera, REQUEST_SELFIE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All four checks must hold: the selfie request, a confirmed capture, a photo field still
        // set after any recreation, and a file the camera really wrote. Otherwise nothing happens
        // and the rep can take the selfie again.
        if (requestCode == REQUEST_SELFIE && resultCode == RESULT_OK && photo != null && photo.exists()) {
            // image type 5: the rep's selfie at the spoke's location
            mDataSource.insertImagesAgainstStoreOrSpoke("0", "" + spokeID, TimeUtils.getNetworkDateTime(this, TimeUtils.DATE_TIME_FORMAT),
                    photo.getName(), photo.getAbsolutePath(), 3, 5, 2);
            // The OTP screen gets the coordinates of the fix as text, the measured distance, and
            // the photo name that matches the image row just stored.
            startActivity(new Intent(this, SpokeLocationApprovalOTPScreen.class).putExtra("SpokeNodeID", spokeID)
                    .putExtra("SpokeName", mDataSource.fnGetSpokeNameAgainstStore(spokeID)).putExtra("GblRouteSessionID", gblRouteSessionID)
                    .putExtra("DistanceAtSpokeVisit", distance).putExtra("NewLati", latitude).putExtra("NewLongi", longitude)
                    .putExtra("photoName", photo.getName()));
            finish();
        }
    }

    /** The spoke (red) and the rep (green) on the map. */
    @Override
    public void onMapReady(GoogleMap map) {
        // The spoke comes from onCreate and the rep from the fix stored in onLocationRetrieved
        // before getMapAsync was called, so latitude is no longer "NA" here.
        LatLng spoke = new LatLng(spokeLatitude, spokeLongitude);
        map.addMarker(new MarkerOptions().position(spoke).icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED)));
        map.addMarker(new MarkerOptions().position(new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude)))
                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN)));
        // Centred on the spoke at zoom 14, so when the rep is far away the rep's marker can fall
        // outside the view.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(spoke, 14));
    }
}
