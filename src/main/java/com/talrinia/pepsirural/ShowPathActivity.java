/*
 * Shows the user's current position on a Google map. When a destination was passed in, it also
 * adds a marker for that destination with the straight-line distance and draws a route between the
 * two points. onResume checks that a location provider is on and asks LocationRetreivingGlobal for
 * a fix; onLocationRetrieved stores the coordinates and requests the map, and onMapReady places
 * markers, frames the camera and starts FetchUrl. FetchUrl downloads the directions JSON off the
 * main thread and hands it to ParserTask, which parses it in the background and draws the polyline
 * on the main thread.
 */
package com.talrinia.pepsirural;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.talrinia.pepsirural.Common.CommonInfo;
import com.talrinia.pepsirural.Interface.LocationInterface;
import com.talrinia.pepsirural.database.DataSource;
import com.talrinia.pepsirural.location.LocationRetreivingGlobal;
import com.github.pengrad.mapscaleview.MapScaleView;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class ShowPathActivity extends AppCompatActivity implements LocationInterface,OnMapReadyCallback {
    public LocationManager locationManager;
    /**
     * Coordinates of the latest fix as strings; they start empty and are parsed in onMapReady,
     * which is only requested after onLocationRetrieved sets them.
     */
    public String fnlati = "";
    public String fnlongi = "";

    private MapFragment mapFragment;
    GoogleMap googleMap;
    /**
     * Static, so shared by every instance of this activity; 0 means no fix yet and 1 means a fix
     * was received.
     */
    public static int fetchLocationCount=0;
    FloatingActionButton back_icon;
    /**
     * Destination latitude, longitude and marker title from the launching intent; a latitude that
     * is null, empty or "NA" means no destination marker or route is drawn.
     */
    String ClickedVillagelati="";
    String ClickedVillagelongi="";
    String ClickedVillageName="";
    /**
     * Appended as the key parameter of every directions request that getDirectionsUrl builds.
     */
    String MY_API_KEY = "YOUR_API_KEY";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_show_path);

        new DataSource(this);
        mapFragment = (MapFragment) getFragmentManager().findFragmentById(R.id.map);
        // Reset on each launch so onResume fetches a fresh location, even if an earlier instance
        // left the static value at 1.
        fetchLocationCount =0;
        back_icon = (FloatingActionButton) findViewById(R.id.back_btn);

        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        getIntent().getExtras().getString("StoreID");
        // getExtras is dereferenced directly, so the launching intent must carry extras; a missing
        // key gives a null string.
        ClickedVillagelati=getIntent().getExtras().getString("ClickedLati");
        ClickedVillagelongi=getIntent().getExtras().getString("ClickedLongi");
        ClickedVillageName=getIntent().getExtras().getString("ClickedVillageName");


        back_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }


    /* Stores the current location and loads the map once it is known */
    @Override
    public void onLocationRetrieved(String strLat, String strLong, String strAddressCompleteWithArea, String strLatOld, String strLongOld, String strDist, String strAdoptedLatOrig, String strAdoptedLongOrig, String strAdoptedLatOld, String strAdoptedLongOld, String strAdoptedDist, String strLocAddress, String strLoc_Locality, String strLoc_Pincode, String strLoc_City, String strLoc_council, String strLoc_State, String strLoc_Country, String strLoc_Country_cd, String fstrPerceisionLevelLoc, int flagStatus, int flagForGPSAutoTime, int storeVisitSeqNoInt, int flagForLocationVerificationStatus, int flagExtra, String strDelaySec, String strMaxNoOfAttempt, String strReasonCdCoordMsmtPending, String strReasonDescCoordMsmtPending, String strRejectedCoordinates) {
        // Marks the fix as received so onResume starts no further location request; of all the
        // parameters, only the latitude and longitude strings are kept.
        fetchLocationCount=1;
        this.fnlati=strLat;
        this.fnlongi=strLong;
        // The map callback is requested only here, which ensures fnlati and fnlongi are filled
        // when onMapReady parses them.
        mapFragment.getMapAsync(this);
    }


    @Override
    public void onMapReady(GoogleMap mMap) {
        googleMap=mMap;
        /*Distance Scale Bar*/
        MapScaleView scaleView = (MapScaleView) findViewById(R.id.scaleView);


        LatLng lati = new LatLng (Double.valueOf(fnlati), Double.valueOf(fnlongi));

        Location startPoint = new Location("");
        startPoint.setLatitude(Double.valueOf(fnlati));
        startPoint.setLongitude(Double.valueOf(fnlongi));
        if(  ClickedVillagelati != null &&  !"NA".equals(ClickedVillagelati)  &&  !ClickedVillagelati.isEmpty()) {
            LatLng longi = new LatLng(Double.valueOf( ClickedVillagelati), Double.valueOf(ClickedVillagelongi));


            Location endPoint = new Location("");
            endPoint.setLatitude(Double.valueOf( ClickedVillagelati));
            endPoint.setLongitude(Double.valueOf(ClickedVillagelongi));

            // Straight-line distance in metres between the fix and the destination, not the length
            // of the drawn route.
            double distance = startPoint.distanceTo(endPoint);

            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            builder.include(lati);
            builder.include(longi);
            LatLngBounds bounds = builder.build();

            int width = getResources().getDisplayMetrics().widthPixels;


            // The distance is rounded up to whole metres, cast to int and divided as integers by
            // 1000: 12345.6 m becomes 12346 and then 12, giving "Distance = 12 km", while 999 m or
            // less shows 0 km.
            MarkerOptions mrkopt=new MarkerOptions().position(longi).title(ClickedVillageName).snippet("Distance = " + String.valueOf((int) Math.ceil(distance) / 1000 + " km"));
            googleMap.addMarker(mrkopt).showInfoWindow();
            // The camera first jumps to the current position at zoom 6, then animates to fit both
            // points in a 600 by 600 pixel area with 100 pixels of padding.
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(lati, 6));
            googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 600, 600, 100));

            /*Draw the Map Route*/

            String url = getDirectionsUrl(longi, lati);

            // The route is drawn later in ParserTask.onPostExecute, after this method has already
            // returned.
            ShowPathActivity.FetchUrl FetchUrl = new ShowPathActivity.FetchUrl();
// Start downloading json data from Google Directions API
            FetchUrl.execute(url);

        }

        /*FOR DISTANCE SCALE BAR*/
        CameraPosition cameraPosition = googleMap.getCameraPosition();
        // Sizes the scale bar from the camera's zoom and target latitude as they stand when this
        // line runs.
        scaleView.update(cameraPosition.zoom, cameraPosition.target.latitude);

        /*FOR STARTING POINT BIKE*/
        googleMap.addMarker(new MarkerOptions().position(lati).icon(BitmapDescriptorFactory.fromResource(R.drawable.bike_icon)));

    }


    /**
     * Downloads the directions JSON from the given url in the background
     */
    private class FetchUrl extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... url) {

            // For storing data from web service
            String data = "";

            // downloadUrl logs its own connect and read errors and returns an empty string, so
            // this catch only sees an IOException from closing; in both cases an empty string is
            // passed on.
            try {
                // Fetching the data from web service
                data = downloadUrl(url[0]);
                Log.d("Background Task data", data.toString());
            } catch (Exception e) {
                Log.d("Background Task", e.toString());
            }
            return data;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            ShowPathActivity.ParserTask parserTask = new ShowPathActivity.ParserTask();

            // Invokes the thread for parsing the JSON data
            parserTask.execute(result);

        }
    }

    private class ParserTask extends AsyncTask<String, Integer, List<List<HashMap<String, String>>>> {

        // Parsing the data in non-ui thread
        @Override
        protected List<List<HashMap<String, String>>> doInBackground(String... jsonData) {

            JSONObject jObject;
            List<List<HashMap<String, String>>> routes = null;

            try {

                // An empty or non-JSON result makes this constructor throw JSONException; the
                // catch logs it and routes stays null.
                jObject = new JSONObject(jsonData[0]);
                Log.d("ParserTask",jsonData[0].toString());
                DirectionsJSONParser parser = new DirectionsJSONParser();
                Log.d("ParserTask", parser.toString());

                // Starts parsing data
                routes = parser.parse(jObject);
                Log.d("ParserTask","Executing routes");
                Log.d("ParserTask",routes.toString());

            } catch (Exception e) {
                Log.d("ParserTask",e.toString());
                e.printStackTrace();
            }
            // A null result draws nothing, because the loop in onPostExecute checks result for
            // null before reading it.
            return routes;
        }

        // Executes in UI thread, after the parsing process
        @Override
        protected void onPostExecute(List<List<HashMap<String, String>>> result) {
            ArrayList<LatLng> points = null;
            PolylineOptions lineOptions = null;

            // Traversing through all the routes
            for (int i = 0; result != null && i < result.size(); i++) {
                points = new ArrayList<LatLng>();
                lineOptions = new PolylineOptions();

                // Fetching i-th route
                List<HashMap<String, String>> path = result.get(i);

                // Fetching all the points in i-th route
                for (int j = 0; j < path.size(); j++) {
                    HashMap<String, String> point = path.get(j);

                    // A point map without a numeric "lat" or "lng" value makes parseDouble throw
                    // here, on the main thread.
                    double lat = Double.parseDouble(point.get("lat"));
                    double lng = Double.parseDouble(point.get("lng"));
                    LatLng position = new LatLng(lat, lng);

                    points.add(position);

                }

                // Adding all the points in the route to LineOptions
                lineOptions.addAll(points);
                lineOptions.width(12);
                lineOptions.color(Color.parseColor("#0685E2"));

                Log.d("onPostExecute","onPostExecute lineoptions decoded");

            }

            // Drawing the polyline of the last route in the Google Map
            if(lineOptions != null) {
                googleMap.addPolyline(lineOptions);
            }
            else {
                Log.d("onPostExecute","without Polylines drawn");
            }
        }
    }
    /**
     * Builds DIRECTIONS_URL followed by
     * "json?origin=lat,lng&destination=lat,lng&sensor=false&mode=walking&key=..."; for an origin
     * at 12.5, 77.1 the first parameter is origin=12.5,77.1, in Java's default double formatting.
     */
    private String getDirectionsUrl(LatLng origin,LatLng dest){

        // Origin of route
        String str_origin = "origin="+origin.latitude+","+origin.longitude;

        // Destination of route
        String str_dest = "destination="+dest.latitude+","+dest.longitude;

        String mode = "mode=walking";
        // Building the parameters to the web service
        String parameters = str_origin+"&"+str_dest+"&"+"sensor=false"+"&"+mode;

        // Output format
        String output = "json";

        // Building the url to the web service
        String url = CommonInfo.DIRECTIONS_URL+output+"?"+parameters+"&key="+MY_API_KEY;

        return url;
    }
    /** A method to download json data from url */
    private String downloadUrl(String strUrl) throws IOException {
        String data = "";

        InputStream iStream = null;
        HttpURLConnection urlConnection = null;
        try{
            URL url = new URL(strUrl);

            // Creating an http connection to communicate with url

            urlConnection = (HttpURLConnection) url.openConnection();

            // Connecting to url
            urlConnection.connect();

            // Reading data from url

            iStream = urlConnection.getInputStream();

            BufferedReader br = new BufferedReader(new InputStreamReader(iStream));

            StringBuffer sb  = new StringBuffer();

            String line = "";
            // Line breaks are dropped while appending, which JSON parsing does not need.
            while( ( line = br.readLine())  != null){
                sb.append(line);
            }

            data = sb.toString();

            Log.d("downloadUrl", data.toString());
            br.close();

        }catch(Exception e){
            Log.d("Exception", e.toString());
        }finally{
            // Runs after success or failure so the stream and the connection are released; an
            // IOException from close here propagates to the caller.
            if (iStream != null) {
                iStream.close();
            }
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        return data;
    }



    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Shown from onResume when both location providers are off; it cannot be cancelled, and its
     * only button opens the system location settings.
     */
    public void showSettingsAlert() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);

        // Setting Dialog Title
        alertDialog.setTitle(R.string.AlertDialogHeaderMsg);

        alertDialog.setIcon(R.drawable.error_info_ico);



        alertDialog.setCancelable(false);
        // Setting Dialog Message
        alertDialog.setMessage(getText(R.string.genTermGPSDisablePleaseEnable));

        // On pressing Settings button
        alertDialog.setPositiveButton(R.string.AlertDialogOkButton, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivity(intent);
                return ;
            }
        });
        alertDialog.show();
    }
    @Override
    protected void onResume() {
        super.onResume();
        boolean statusOfGPS = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean statusOfGPS1 = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);


        // Location counts as available when either GPS or the network provider is enabled; the
        // settings dialog appears only when both are off.
        if(!statusOfGPS && !statusOfGPS1)
        {
            try
            {
                // Errors while showing the dialog are caught and ignored, so onResume returns
                // without starting a fetch.
                showSettingsAlert();
            }
            catch(Exception e){}
        }
        else
        {
            // Starts a fetch only while no fix has arrived, so returning from settings or another
            // screen retries until the first fix is stored; this activity, a LocationInterface, is
            // handed to the retriever.
            if(fetchLocationCount==0)
            {
                LocationRetreivingGlobal locObj=new LocationRetreivingGlobal();
                locObj.locationRetrievingAndDistanceCalculating(this,true,false,20,0);
            }



        }

    }

    // Key presses are not handled here
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key is passed to the default Activity key handling.
        return super.onKeyDown(keyCode, event);
    }

}
