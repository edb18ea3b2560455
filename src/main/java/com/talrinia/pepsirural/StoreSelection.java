/*
 * Runs the outlet selection screen. Outlets and spokes are loaded from the local database into a
 * spoke spinner and a RecyclerView list, and the chosen outlet leads to a visit, edit or
 * outlet-addition screen. A spinner pick goes through startVisit, which marks that route active
 * and rebuilds the list. A search pick goes through selectedOption, which uses
 * flggetStoreSelectionFrom to keep the spinner callback from overwriting its list. The near-stores
 * button starts a 15-second countdown that collects fused, GPS and network fixes;
 * CoundownClass.onFinish keeps the most accurate one, saves it, stores outlet distances and
 * redraws the list.
 */
package com.talrinia.pepsirural;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talrinia.pepsirural.Common.CommonFunction;
import com.talrinia.pepsirural.Common.CommonInfo;
import com.talrinia.pepsirural.Interface.SearchListCommunicator;
import com.talrinia.pepsirural.adapter.CardArrayAdapter;
import com.talrinia.pepsirural.adapter.InterFaceCallStoreSelection;
import com.talrinia.pepsirural.adapter.StoreListAdapter;
import com.talrinia.pepsirural.database.DataSource;
import com.talrinia.pepsirural.models.TblStoreListMaster;
import com.talrinia.pepsirural.models.TblUserAuthentication;
import com.talrinia.pepsirural.utils.AppUtils;
import com.talrinia.pepsirural.utils.PreferenceManager;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.StringTokenizer;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the fused-location callbacks, the Google API client connection callbacks, the success
 * and failure refresh callbacks, and the two store-pick callbacks used by the list adapter and the
 * search adapter. All of these share the selection fields declared below.
 */
public class StoreSelection extends BaseActivity implements LocationListener,
	   	GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, MultipleInterfaceRetrofit, InterFaceCallStoreSelection, SearchListCommunicator {
	
	/**
	 * Set by the manager spinner listener. It holds 0 for the first choice, -99 for the entry that
	 * reveals the free-text "other" field, or otherwise the parsed manager id. Because it is
	 * static, the value outlives this activity instance.
	 */
	static int Selected_manager_Id;
	static String selected_manager = "NA";
	/**
	 * Underscore-separated value taken from hmapRouteIdNameDetails. Part 0 is the spoke id, and
	 * part 2 is a flag: only 1 lets navigation go ahead without the not-registered warning. "0_0"
	 * and "0_0_0" both mean no spoke is chosen, and callers test for them before reading part 2,
	 * because "0_0" has no index 2 and would throw.
	 */
	static String seleted_routeIDType = "0_0_0";
	ListView list_store;
	/**
	 * rID is the spoke or route id that setStoresList parses as an int, so it must stay numeric.
	 * onCreate fills it from the database, and startVisit replaces it with part 0 of the selected
	 * spinner value.
	 */
	public  String rID, passDate;
	public Location location;
	int battLevel;
	/**
	 * 0 means normal spinner handling. selectedOption sets it to 2 so that the spinner callback
	 * its own setSelection causes does not rebuild the list. startVisit resets it to 0 every time
	 * it runs.
	 */
	public int flggetStoreSelectionFrom;
	private String selectedSpokeName;
	private String selectedSpokeId = "0";
	/**
	 * Defaults to "NA" unless the intent carries it. It is forwarded unchanged to OutletVisit and
	 * OutletDetails.
	 */
	private String RouteSessionCode = "NA";
	EditText ed_Street;
	public ProgressDialog pDialog2STANDBY;
	public CoundownClass countDownTimer;
	public AutoCompleteTextView ed_search;
	StoreListAdapter storeListAdapter;
	/**
	 * An empty string means no outlet is picked; the Next button checks isEmpty before looking up
	 * the spoke.
	 */
	public String selStoreID = "";
	/**
	 * When true, onFinish opens the outlet-addition flow after taking a fix instead of refreshing
	 * distances. Every such branch clears it back to false.
	 */
	public boolean addStoreBtnClick = false;
	ImageView img_side_popUp;
	public long syncTIMESTAMP;
	public String fullFileName1;
	
	/**
	 * Built in onFinish as segments joined by "$", for example
	 * "GPS=Lat:12.5Long:77.1Acc:8.0$Network=Lat:12.6Long:77.2Acc:40.0". A segment gets a "$"
	 * prefix only when text is already present.
	 */
	public String AllProvidersLocation = "";
	/**
	 * Copies of the fused fix taken in onFinish and saved as their own columns of the location
	 * row. Until a fused fix arrives they stay "0".
	 */
	public String FusedLocationLatitudeWithFirstAttempt = "0";
	public String FusedLocationLongitudeWithFirstAttempt = "0";

	public String FusedLocationAccuracyWithFirstAttempt="0";

	/**
	 * Written by updateUI on each fused update, so the latest update wins. An empty
	 * FusedLocationProvider tells onFinish that no fused fix arrived.
	 */
	public String FusedLocationLatitude = "0";
	public String FusedLocationLongitude = "0";
	public String FusedLocationProvider = "";
	public String FusedLocationAccuracy="0";
	/**
	 * Filled in onFinish from the GPS provider; an empty GPSLocationProvider means no GPS fix was
	 * used.
	 */
	public String GPSLocationLatitude = "0";
	public String GPSLocationLongitude = "0";
	public String GPSLocationProvider = "";
	public String GPSLocationAccuracy="0";
	/**
	 * Filled in onFinish from the network provider; an empty NetworkLocationProvider means no
	 * network fix was used.
	 */
	public String NetworkLocationLatitude = "0";
	public String NetworkLocationLongitude = "0";
	public String NetworkLocationProvider = "";
	public String NetworkLocationAccuracy="0";
	/**
	 * Holds the winner of the accuracy comparison in onFinish. fnAccuracy is the accuracy radius
	 * in metres, so a smaller value is a better fix.
	 */
	public String fnAccurateProvider="";
	public String fnLati="0";
	public String fnLongi="0";
	public Double fnAccuracy=0.0;
	/**
	 * Human-readable summary of the last fused fix, used only for console output in onFinish.
	 */
	String fusedData;
	
	private final Context mContext = this;
	public AppLocationService appLocationService;
	protected LocationManager locationManager;
	public String imei;
	/**
	 * Maps store id to 0 or 1. After a pick, only the picked id holds 1. The same map object is
	 * handed to each StoreListAdapter built here.
	 */
	LinkedHashMap<String,Integer> hmapStoreSelected = new LinkedHashMap<String,Integer>();
	HashMap<String,String> hmapStoreWithTodaysOrder = new HashMap<String,String>();
	HashMap<String,Integer> hmapStoreListWithVisitDone = new HashMap<String,Integer>();
	Spinner spinner_manager;
	Spinner spinner_RouteList ; 
	String[] Manager_names = null;
	String[] Route_names = null;
	public PowerManager pm;
	public PowerManager.WakeLock wl;
	HashMap<String,String> hmapManagerNameManagerIdDetails = new HashMap<String,String>();
	/**
	 * Maps spoke display name to its "spokeId_x_flag" value. Insertion order defines Route_names
	 * and therefore the spinner positions, which the position loops in onCreate and selectedOption
	 * rely on.
	 */
	LinkedHashMap<String,String> hmapRouteIdNameDetails = new LinkedHashMap<String,String>();
	LocationRequest mLocationRequest;
	RelativeLayout rl_for_other;
	@BindView(R.id.tvStoreCount)
	TextView tvStoreCount;
	String mLastUpdateTime;
	Location mCurrentLocation;
	/**
	 * Maps store id to "lat^long", as returned by fnGetALLOutletMstr for the distance pass.
	 */
	LinkedHashMap<String,String> hmapOutletListForNear = new LinkedHashMap<String,String>();
	/**
	 * Maps store id to its distance in whole metres, kept as a string. The map is not cleared
	 * between runs, so a later run overwrites the same ids.
	 */
	LinkedHashMap<String,String> hmapOutletListForNearUpdated = new LinkedHashMap<String,String>();
	boolean isGPSEnabled = false;
	
	public TableLayout tl2;
	
    GoogleApiClient mGoogleApiClient;
    
    public TextView txtview_selectstoretext;

    // Keeps the latest battery level
    private BroadcastReceiver mBatInfoReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Reads the "level" extra of the battery-changed broadcast and falls back to 0 when it
            // is absent. The receiver is registered in onCreate and unregistered in onDestroy.
            battLevel = intent.getIntExtra("level", 0);
        }
    };
    @BindView(R.id.tv_NoteStoreOrder)
    TextView tv_NoteStoreOrder;
    @BindView(R.id.txt_Route)
    TextView txt_Route;
    @BindView(R.id.search_layout)
    LinearLayout search_layout;
    private TblUserAuthentication mTblUserAuthentication;
	/**
	 * Maps store id to spoke name. The Next button and the warning dialog use it to find the spoke
	 * of the selected outlet.
	 */
	HashMap<String,String> hmapStoreIDSpokeName = new HashMap<>();
	DataSource dbengine;
    RecyclerView rv_storelist_detail;
	/**
	 * Maps store id to spoke id as a string. The selection callbacks compare it with part 0 of
	 * each spinner value to find which spinner entry owns an outlet.
	 */
	HashMap<String, String> hmapStoreIDAgainstSpokeIDs = new HashMap<>();
	ProgressDialog mProgressDialog;
	/**
	 * The full outlet list read once in onCreate. Every list rebuild filters this in memory rather
	 * than querying the database again.
	 */
	List<TblStoreListMaster> AllStoreListDataModel = new ArrayList<TblStoreListMaster>();
	/**
	 * Maps store id to a seven-item detail list: name, spoke node id, spoke node type, sstat,
	 * latitude, longitude, new-store flag. It is never cleared here, so it keeps entries from
	 * earlier rebuilds, and the id arrays passed alongside it decide which rows show.
	 */
	LinkedHashMap<String, ArrayList<String>> hmapStoreList = new LinkedHashMap<>();
	/**
	 * Remembers the id and name lists used to seed the search box, so
	 * fnCreateFileteredStoreListOnLoad seeds it only once.
	 */
	ArrayList<String> arrgblStoreIDsList = new ArrayList<String>();
	ArrayList<String> arrgblStoreNamesList = new ArrayList<String>();
    public StoreSelection() {
		standBYtask atask=new standBYtask();
	}

	/*In this task , service will be called for location*/
	public void locationRetrievingAndDistanceCalculating() {

		// Acquires a wake lock that onFinish releases, and shows a non-cancelable dialog. The
		// near-stores button checks this dialog to refuse a second start while a run is in
		// progress. The fused client is built only when isGooglePlayServicesAvailable returns
		// true; otherwise only GPS and network readings reach onFinish. All collection ends after
		// the 15000 ms countdown; the 200 ms ticks do nothing.
		appLocationService = new AppLocationService();
		pm=(PowerManager) getSystemService(Context.POWER_SERVICE);
		wl = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK
				| PowerManager.ON_AFTER_RELEASE |PowerManager.ACQUIRE_CAUSES_WAKEUP, "INFO");
		wl.acquire();

		// The dialog message differs only by which flow will consume the fix, add-outlet or
		// nearby-stores.
		if( addStoreBtnClick ) {
			pDialog2STANDBY=ProgressDialog.show(StoreSelection.this, getText(R.string.genTermPleaseWaitNew), getText(R.string.rtrvng_loc),true);
		}
		else{
			pDialog2STANDBY=ProgressDialog.show(StoreSelection.this, getText(R.string.genTermPleaseWaitNew), getText(R.string.searchingnearbystores),true);
		}
		pDialog2STANDBY.setIndeterminate(true);
		pDialog2STANDBY.setCancelable(false);
		pDialog2STANDBY.show();

		if(isGooglePlayServicesAvailable())
		{
			createLocationRequest();
			// Connecting leads to onConnected, which starts the fused updates; without a
			// connection the fused fields stay empty.
			mGoogleApiClient = new GoogleApiClient.Builder(this)
			.addApi(LocationServices.API)
			.addConnectionCallbacks(this)
			.addOnConnectionFailedListener(this)
			.build();
		mGoogleApiClient.connect();
		}  

		// Collect locations for 15 sec.
		countDownTimer =new CoundownClass (15000, 200);
		countDownTimer.start();

	}

	/**
	 * Asks for high-accuracy updates every 10 s, and at most every 5 s. Within the 15 s window
	 * only a few fused updates can arrive, so the first fix often decides the fused result.
	 */
	protected void createLocationRequest() {
		mLocationRequest = new LocationRequest();
		mLocationRequest.setInterval(10000);
		mLocationRequest.setFastestInterval(5000);
		mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
	}


	//Requesting the location updates

	@Override
	public void onConnected(Bundle connectionHint) {
		// Updates can only be requested once the client is connected, which is why this waits for
		// the callback.
		startLocationUpdates();
	}


	protected void startLocationUpdates() {	
		// A SecurityException is swallowed. In that case no fused update arrives,
		// FusedLocationProvider stays empty, and onFinish falls back to GPS or network.
		try {
			LocationServices.FusedLocationApi.requestLocationUpdates(
					mGoogleApiClient, mLocationRequest, this);
		} catch (SecurityException securityException) {
			 
		}
	}


	@Override
	public void onConnectionSuspended(int arg0) {
		LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, appLocationService);
			locationManager.removeUpdates(appLocationService);
	}

	/**
	 * Double.toString switches to scientific notation for magnitudes below 0.001, so a latitude of
	 * 0.0001 prints as "1.0E-4". convertExponential turns that into "0.0001000000" before it is
	 * stored.
	 */
	private void updateUI() {

		if (mCurrentLocation != null) {

            // These locals shadow the fields fnLati and fnLongi, so this method only sets the
            // Fused* fields and leaves the chosen-fix fields alone.
            String fnLati =  String.valueOf(mCurrentLocation.getLatitude());
            if (fnLati.contains("E") || fnLati.contains("e")) {
                fnLati = convertExponential(mCurrentLocation.getLatitude());

            }
            String fnLongi = String.valueOf(mCurrentLocation.getLongitude());
            if (fnLongi.contains("E") || fnLongi.contains("e")) {
                fnLongi = convertExponential(mCurrentLocation.getLongitude());

            }

    		FusedLocationLatitude = fnLati;
    		FusedLocationLongitude = fnLongi;
    		FusedLocationProvider = mCurrentLocation.getProvider();
            FusedLocationAccuracy = ""+mCurrentLocation.getAccuracy();
    		fusedData = "At Time: " + mLastUpdateTime +
    		"Latitude: "+ fnLati +
    		"Longitude: " + fnLongi  +
    		"Accuracy: " + mCurrentLocation.getAccuracy() +
    		"Provider: " + mCurrentLocation.getProvider();

		}
	}

	protected void stopLocationUpdates() {
		LocationServices.FusedLocationApi.removeLocationUpdates(
				mGoogleApiClient, this);
	}

	@Override
	public void onConnectionFailed(ConnectionResult arg0) {
		if (mGoogleApiClient.isConnected()) {
			LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this);
		}
			locationManager.removeUpdates(appLocationService);
	}

	@Override
	public void onLocationChanged(Location location) {
		// Each fused update overwrites the previous one, and the time is stamped with the device's
		// default time format for the log text.
		mCurrentLocation = location;
		mLastUpdateTime = DateFormat.getTimeInstance().format(new Date());
		updateUI();
	}


	/*The class  to countdown for GPS coordinates(15 Sec)*/
	public class CoundownClass extends CountDownTimer
	{
		public CoundownClass(long millisInFuture, long countDownInterval)
		{
			super(millisInFuture, countDownInterval);

		}


		@Override
		public void onFinish() {
			isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

			// Locals hold the raw GPS values for the saved row. They stay "0" when GPS is off or
			// returns nothing, and that "0" later decides whether the last-known-GPS file is
			// written.
			String latitude = "0";
			String longitude = "0";
			String accuracy = "0";
			String address = "0";
			if (isGPSEnabled)

			{

				// A null result from appLocationService.getLocation means the provider gave no
				// fix, and the GPS fields then keep their current values.
				Location gpsLocation = appLocationService.getLocation(locationManager, LocationManager.GPS_PROVIDER, location);
				if (gpsLocation != null) {
					double fnLatitude = gpsLocation.getLatitude();
					double fnLongitude = gpsLocation.getLongitude();
					double fnAccuracy = gpsLocation.getAccuracy();
					latitude = String.valueOf(fnLatitude);
					longitude = String.valueOf(fnLongitude);
					accuracy = String.valueOf(fnAccuracy);
					// Reverse geocoding is attempted only when online; otherwise the address
					// column is "NA".
					address = isOnline() ? getAddressOfProviders(latitude, longitude)
							: "NA";
					GPSLocationLatitude = "" + fnLatitude;
					if (GPSLocationLatitude.contains("E")
							|| GPSLocationLatitude.contains("e")) {
						GPSLocationLatitude = convertExponential(fnLatitude);
					}
					GPSLocationLongitude = "" + fnLongitude;
					if (GPSLocationLongitude.contains("E")
							|| GPSLocationLongitude.contains("e")) {
						GPSLocationLongitude = convertExponential(fnLongitude);
					}

					GPSLocationProvider = "GPS";
					GPSLocationAccuracy =  ""+fnAccuracy;

					AllProvidersLocation = "GPS=Lat:"
							+ fnLatitude
							+ "Long:" + fnLongitude + "Acc:" + fnAccuracy;
				}

			}
			
			String networkLatitude = "0";
			String networkLongitude = "0";
			String networkAccuracy = "0";
			String networkAddress = "0";
			// The network provider is read whether or not GPS is enabled; a null result leaves the
			// network fields alone.
			Location networkLocation = appLocationService.getLocation(locationManager,LocationManager.NETWORK_PROVIDER,location);
			if (networkLocation != null) {
				double fnLatitude = networkLocation.getLatitude();
				double fnLongitude = networkLocation.getLongitude();
				double fnAccuracy = networkLocation.getAccuracy();
				networkLatitude = String.valueOf(fnLatitude);
				networkLongitude = String.valueOf(fnLongitude);
				networkAccuracy = String.valueOf(fnAccuracy);
				networkAddress = isOnline() ? getAddressOfProviders(networkLatitude, networkLongitude)
						: "NA";

				NetworkLocationLatitude = "" + fnLatitude;
				if (NetworkLocationLatitude.contains("E")
						|| NetworkLocationLatitude.contains("e")) {
					NetworkLocationLatitude = convertExponential(fnLatitude);
				}
				NetworkLocationLongitude = ""+ fnLongitude;
				if (NetworkLocationLongitude.contains("E")
						|| NetworkLocationLongitude.contains("e")) {
					NetworkLocationLongitude = convertExponential(fnLongitude);
				}

				NetworkLocationProvider = "Network";
				NetworkLocationAccuracy = ""+fnAccuracy;

				if (!AllProvidersLocation.equals("")) {
					AllProvidersLocation += "$Network=Lat:"
							+ fnLatitude + "Long:"
							+ fnLongitude + "Acc:" + fnAccuracy;
				} else {
					AllProvidersLocation += "Network=Lat:"
							+ fnLatitude + "Long:"
							+ fnLongitude + "Acc:" + fnAccuracy;
				}

				System.out
						.println("LOCATION(N/W)  LATTITUDE: "
								+ fnLatitude + "LONGITUDE:"
								+ fnLongitude + "accuracy:"
								+ fnAccuracy);

			}		
			
			System.out.println("LOCATION Fused"+fusedData);
	
			
			String latitude1 = "0", longitude1 = "0", accuracy1 = "0", fusedAddress = "0";
			
			// Copies the fused fix into the first-attempt fields and into the locals latitude1,
			// longitude1 and accuracy1 that go into the saved row. The winner fields set here are
			// reset a few lines below before the real comparison.
			if(!FusedLocationProvider.equals(""))
			{
				 fnAccurateProvider = "Fused";
				 fnLati = FusedLocationLatitude;
				 fnLongi = FusedLocationLongitude;
				 fnAccuracy =Double.parseDouble(FusedLocationAccuracy);
	            latitude1 = FusedLocationLatitude;
	            longitude1 =FusedLocationLongitude;
	            accuracy1 =FusedLocationAccuracy;	            	   
	            FusedLocationLatitudeWithFirstAttempt = latitude1;
	            FusedLocationLongitudeWithFirstAttempt = longitude1;
	            FusedLocationAccuracyWithFirstAttempt = accuracy1;
	            
		       fusedAddress = isOnline() ? getAddressOfProviders(latitude1, longitude1): "NA";
            
                if (!AllProvidersLocation.equals("")) {
                    AllProvidersLocation += "$Fused=Lat:"
                            + FusedLocationLatitude + "Long:"
                            + FusedLocationLongitude + "Acc:" + fnAccuracy;
                } else {
                    AllProvidersLocation += "Fused=Lat:"
                            + FusedLocationLatitude + "Long:"
                            + FusedLocationLongitude + "Acc:" + fnAccuracy;
                }
            
		}
			
            
			// Stops every location source before choosing. The wake lock is released only if still
			// held, and any exception while disconnecting the client is swallowed so the choice
			// still runs.
			appLocationService.KillServiceLoc(appLocationService, locationManager);
			if (wl != null && wl.isHeld()) {
				wl.release();
			}
			try{
			if(mGoogleApiClient!=null) {
	        if (mGoogleApiClient.isConnected()) {
	            stopLocationUpdates();
	            mGoogleApiClient.disconnect();
			
	            }
			} }catch(Exception e){}

			
			/* Pick the most accurate of the Fused, GPS and Network fixes */

            fnAccurateProvider = "";
            fnLati = "0";
            fnLongi = "0";
            fnAccuracy =(double) 0;

            // Fused is the first candidate, then GPS and then network replace it only with a
            // strictly smaller radius. For example, fused 20, GPS 8 and network 40 gives Gps with
            // 8; fused 10 and GPS 10 keeps Fused because ties favour the earlier provider.
            if (!FusedLocationProvider.equals("")) {
                fnAccurateProvider = "Fused";
                fnLati = FusedLocationLatitude;
                fnLongi = FusedLocationLongitude;
                fnAccuracy = Double.parseDouble(FusedLocationAccuracy);
            }

            if (!fnAccurateProvider.equals("")) {
                if (!GPSLocationProvider.equals("")) {
                    if (Double.parseDouble(GPSLocationAccuracy) < fnAccuracy) {
                        fnAccurateProvider = "Gps";
                        fnLati = GPSLocationLatitude;
                        fnLongi = GPSLocationLongitude;
                        fnAccuracy = Double.parseDouble(GPSLocationAccuracy);
                    }
                }
            } else {
                if (!GPSLocationProvider.equals("")) {
                    fnAccurateProvider = "Gps";
                    fnLati = GPSLocationLatitude;
                    fnLongi = GPSLocationLongitude;
                    fnAccuracy = Double.parseDouble(GPSLocationAccuracy);
                }
            }

            if (!fnAccurateProvider.equals("")) {
                if (!NetworkLocationProvider.equals("")) {
                    if (Double.parseDouble(NetworkLocationAccuracy) < fnAccuracy) {
                        fnAccurateProvider = "Network";
                        fnLati = NetworkLocationLatitude;
                        fnLongi = NetworkLocationLongitude;
                        fnAccuracy = Double.parseDouble(NetworkLocationAccuracy);
                    }
                }
            } else {
                if (!NetworkLocationProvider.equals("")) {
                    fnAccurateProvider = "Network";
                    fnLati = NetworkLocationLatitude;
                    fnLongi = NetworkLocationLongitude;
                    fnAccuracy = Double.parseDouble(NetworkLocationAccuracy);
                }
            }

            // No provider produced a fix, so the table is reset to a single row of "NA" values
            // with 0 in the second column before either flow continues.
            if (fnAccurateProvider.equals("")) {
                dbengine.deleteLocationTable();
                dbengine.saveTblLocationDetails("NA", 0, "NA", "NA", "NA", "NA", "NA", "NA", "NA", "NA", "NA", "NA", "NA", "NA",
                        "NA", "NA", "NA", "NA", "NA", "NA", "NA", "NA", "NA", "NA", "NA", "NA");
                if (pDialog2STANDBY != null && pDialog2STANDBY.isShowing()) {
                    pDialog2STANDBY.dismiss();
                    pDialog2STANDBY = null;
                }
                if( addStoreBtnClick ) {
                    addStoreBtnClick=false;
                    // For example, "12_3_1" splits into 12, 3 and 1, and the 1 opens the addition
                    // page; "12_3_0" shows the not-registered warning first, and that warning also
                    // ends on the addition page.
                    if( !seleted_routeIDType.equals("0_0") && !seleted_routeIDType.equals("0_0_0") ){
                        if (Integer.parseInt(seleted_routeIDType.split(Pattern.quote("_"))[2]) == 1) {
                            fnCallOutletAdditionPage();
                        } else {
                            spokeNotRegisteredWarning();
                        }
                    }else {
                        Toast.makeText(getApplicationContext(), "Please select Spoke First", Toast.LENGTH_SHORT).show();
                    }
                }else {
                    // Without a fix, the list is redrawn only when the database reports that
                    // outlets exist within CommonInfo.DistanceRange; otherwise the dialog is
                    // simply closed.
                    if(dbengine.fncheckCountNearByStoreExistsOrNot(CommonInfo.DistanceRange)==1) {
                        if (tl2 != null && tl2.getChildCount() > 0) {
                            tl2.removeAllViews();
                            setStoresList(1, 2000);
                        } else {
                            setStoresList(1, 2000);
                        }
                        if (pDialog2STANDBY != null && pDialog2STANDBY.isShowing()) {
                            pDialog2STANDBY.dismiss();
                            pDialog2STANDBY = null;
                        }
                    }else {
                        if(pDialog2STANDBY != null && pDialog2STANDBY.isShowing()) {
                            pDialog2STANDBY.dismiss();
                            pDialog2STANDBY = null;
                        }
                    }

                }
            } else {

                // Returns "address^pincode^city^state", so the four split indices below always
                // exist; offline the value is "NA" and the defaults are kept.
                String dynamicAddress = isOnline() ? getAddressForDynamic(fnLati,fnLongi):"NA";

                // The last-known-GPS file is written only when the GPS provider itself gave a fix,
                // because latitude stays "0" otherwise.
                if ( !latitude.equals("0")) {
                    fnCreateLastKnownGPSLoction(latitude,longitude,accuracy);
                }


                String pincode = "NA",city = "NA",state = "NA",fullAddress = "NA";
                if( !dynamicAddress.equals("NA") ){
                    fullAddress = dynamicAddress.split(Pattern.quote("^"))[0];
                    pincode = dynamicAddress.split(Pattern.quote("^"))[1];
                    city = dynamicAddress.split(Pattern.quote("^"))[2];
                    state = dynamicAddress.split(Pattern.quote("^"))[3];
                }

                // A radius over 10000 m is still saved, but the distance pass is skipped, so the
                // outlet list is not refreshed in this branch; only the add-outlet flow continues.
                if (fnAccuracy > 10000) {


                    dbengine.deleteLocationTable();
                    dbengine.saveTblLocationDetails("NA", 0, fnLati, fnLongi, String.valueOf(fnAccuracy), fullAddress, city, pincode, state, fnAccurateProvider,
                            latitude, longitude, accuracy,
                            networkLatitude, networkLongitude, networkAccuracy,
                            latitude1, longitude1, accuracy1, AllProvidersLocation, address,
                            networkAddress
                            , fusedAddress
                            , FusedLocationLatitudeWithFirstAttempt, FusedLocationLongitudeWithFirstAttempt, FusedLocationAccuracyWithFirstAttempt);
                    if (pDialog2STANDBY != null && pDialog2STANDBY.isShowing()) {
                        pDialog2STANDBY.dismiss();
                        pDialog2STANDBY = null;
                    }
                    if (addStoreBtnClick) {
                        addStoreBtnClick = false;
                        if (!seleted_routeIDType.equals("0_0") && !seleted_routeIDType.equals("0_0_0")) {
                            if (Integer.parseInt(seleted_routeIDType.split(Pattern.quote("_"))[2]) == 1) {
                                fnCallOutletAdditionPage();
                            } else {
                                spokeNotRegisteredWarning();
                            }
                        } else {
                            Toast.makeText(getApplicationContext(), "Please select Spoke First", Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    // A usable fix replaces the single location row; this argument order must
                    // match saveTblLocationDetails.
                    dbengine.deleteLocationTable();
                    dbengine.saveTblLocationDetails("NA", 0, fnLati, fnLongi, String.valueOf(fnAccuracy), fullAddress, city, pincode, state, fnAccurateProvider,
                            latitude, longitude, accuracy,
                            networkLatitude, networkLongitude, networkAccuracy,
                            latitude1, longitude1, accuracy1, AllProvidersLocation, address,
                            networkAddress
                            , fusedAddress
                            , FusedLocationLatitudeWithFirstAttempt, FusedLocationLongitudeWithFirstAttempt, FusedLocationAccuracyWithFirstAttempt);


                    if (addStoreBtnClick) {
                        if (pDialog2STANDBY != null && pDialog2STANDBY.isShowing()) {
                            pDialog2STANDBY.dismiss();
                            pDialog2STANDBY = null;
                        }
                        addStoreBtnClick = false;
                        if (!seleted_routeIDType.equals("0_0") && !seleted_routeIDType.equals("0_0_0")) {
                            if (Integer.parseInt(seleted_routeIDType.split(Pattern.quote("_"))[2]) == 1) {
                                fnCallOutletAdditionPage();
                            } else {
                                spokeNotRegisteredWarning();
                            }
                        } else {
                            Toast.makeText(getApplicationContext(), "Please select Spoke First", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // Computes the straight-line distance in metres from the chosen fix to
                        // each outlet. Outlets whose latitude is "0" are skipped, and any parse
                        // failure drops just that outlet. The int cast truncates, so 1523.7 m is
                        // stored as 1523.
                        hmapOutletListForNear = dbengine.fnGetALLOutletMstr();
						System.out.println("MARCUS"+hmapOutletListForNear);
                        if (hmapOutletListForNear != null) {
                            Iterator<Map.Entry<String, String>> lIterator_Workflow2 = hmapOutletListForNear.entrySet().iterator();
                            while (lIterator_Workflow2.hasNext()) {

                                Map.Entry<String, String> pair = lIterator_Workflow2.next();
                                String cStoreID = pair.getKey().trim();
                                String cLati = pair.getValue().split(Pattern.quote("^"))[0];
                                String cLong = pair.getValue().split(Pattern.quote("^"))[1];

                                if (!cLati.equals("0")) {
                                    try {
                                        Location locationA = new Location("point A");

                                        locationA.setLatitude(Double.parseDouble(fnLati));
                                        locationA.setLongitude(Double.parseDouble(fnLongi));

                                        Location locationB = new Location("point B");

                                        locationB.setLatitude(Double.parseDouble(cLati));
                                        locationB.setLongitude(Double.parseDouble(cLong));

                                        int distance = (int) locationA.distanceTo(locationB);

                                        hmapOutletListForNearUpdated.put(cStoreID, "" + distance);
                                    } catch (Exception ex) {
                                        // outlets with unusable coordinates are skipped
                                    }

                                }

                            }
                        }


                        // Writes each computed distance back with UpdateStoreDistanceNear; empty
                        // distance strings are skipped.
                        if (hmapOutletListForNearUpdated != null) {
                            Iterator<Map.Entry<String, String>> lIterator_Workflow2 = hmapOutletListForNearUpdated.entrySet().iterator();

                            while (lIterator_Workflow2.hasNext()) {

                                Map.Entry<String, String> pair = lIterator_Workflow2.next();
                                String cStoreID = pair.getKey().trim();
                                String cDistance = pair.getValue().trim();

                                if (cStoreID.equals("853399-a1445e87daf4-NA"))
                                    System.out.println("Marcus Distance = " + cDistance);

                                if (!cDistance.equals("")) {

                                    if (cStoreID.equals("853399-a1445e87daf4-NA"))
                                        System.out.println("Marcus Distance = " + cDistance);
                                    dbengine.UpdateStoreDistanceNear(cStoreID, Integer.parseInt(cDistance));
                                }


                            }
                        }
                        // Both outcomes rebuild the list with setStoresList(1, 2000), after
                        // clearing tl2 when it has child views.
                        if (dbengine.fncheckCountNearByStoreExistsOrNot(CommonInfo.DistanceRange) == 1) {
                            if (tl2 != null && tl2.getChildCount() > 0) {
                                tl2.removeAllViews();
                                setStoresList(1, 2000);
                            } else {
                                setStoresList(1, 2000);
                            }
                        } else {
                            if (tl2 != null && tl2.getChildCount() > 0) {
                                tl2.removeAllViews();
                                setStoresList(1, 2000);
                            } else {
                                setStoresList(1, 2000);
                            }
                        }
                        if (pDialog2STANDBY != null && pDialog2STANDBY.isShowing()) {
                            pDialog2STANDBY.dismiss();
                            pDialog2STANDBY = null;
                        }
                    }
                }
            }

        }

		@Override
		public void onTick(long millisUntilFinished) {
		}
	}
	
	
	/* ********************** Get Address **************************
	 * Get Address from Latitude, Longitude	                  *
	 * 
	 * parameters : latitude, longitude
	 * Output: address^pincode^city^state
	 */
	public String getAddressForDynamic(String latitude, String longitude)
    {
        // Each part defaults to "NA" so the joined string always has four "^"-separated parts,
        // even when geocoding finds nothing.
        String returnAddress = "NA", returnPincode = "NA", returnCity = "NA", returnState = "NA";
        try
        {
            Geocoder geocoder;
            List<Address> addresses;
            geocoder = new Geocoder(this, Locale.ENGLISH);
            // Only one result is requested, so the pincode loop in practice checks that single
            // address.
            addresses = geocoder.getFromLocation(Double.parseDouble(latitude), Double.parseDouble(longitude), 1);
            if (addresses != null && addresses.size() > 0) {
                returnAddress = (addresses.get(0).getAddressLine(1) != null) ? addresses.get(0).getAddressLine(1) : "NA";
                returnCity = (addresses.get(0).getLocality() != null) ? addresses.get(0).getLocality() : "NA";
                returnState = (addresses.get(0).getAdminArea() != null) ? addresses.get(0).getAdminArea() : "NA";

                for( int intListIterator = 0; intListIterator < addresses.size(); intListIterator++ ) {

                    Address address = addresses.get(intListIterator);
                    if( address.getPostalCode() != null ){
                        returnPincode = address.getPostalCode();
                        break;
                    }

                }
                if( (addresses.get(0).getAddressLine(0) != null) && returnAddress.equals("NA") ){
                    if (addresses.get(0).getCountryName() != null) {
                        returnAddress  = addresses.get(0).getCountryName();
                    }

                    returnAddress = getAddressNewWay( addresses.get(0).getAddressLine(0), returnCity, returnState, returnPincode, returnAddress );
                }
            }


        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        finally
        {
            // whatever was resolved so far is returned, any other failure is swallowed
            return returnAddress+"^"+returnPincode+"^"+returnCity+"^"+returnState;
        }
    }



    public void fnCreateLastKnownGPSLoction(String Latitude, String Longitude, String Accuracy) {


        try {
            JSONArray arrayGPS_Cordinates = new JSONArray();
            JSONObject mainGPS_CordinatesObj = new JSONObject();

            JSONObject jsonObjGPS_Cordinates1 = new JSONObject();

            jsonObjGPS_Cordinates1.put("chekLastGPSLat", Latitude);
            jsonObjGPS_Cordinates1.put("chekLastGPSLong", Longitude);
            jsonObjGPS_Cordinates1.put("chekLastGpsAccuracy", Accuracy);

            arrayGPS_Cordinates.put(jsonObjGPS_Cordinates1);
            mainGPS_CordinatesObj.put("GPSLastLocationDetils", arrayGPS_Cordinates);

            File myDir = new File(Environment.getExternalStorageDirectory(), CommonInfo.AppLatLngJsonFile);
            if (!myDir.exists()) {
                myDir.mkdirs();
            }

            File file = new File(myDir, "GPSLastLocation.txt");
            String path = Objects.toString(Environment.getExternalStorageDirectory());


            if (!file.exists()) {
                try {
                    file.createNewFile();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
            try (BufferedWriter bw = new BufferedWriter(new FileWriter(file.getAbsoluteFile()))) {
                bw.write(mainGPS_CordinatesObj.toString());

            } catch (IOException e) {
                e.printStackTrace();
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

	public String getAddressOfProviders(String lttitude,String longitude)
	{
		StringBuilder sb = new StringBuilder();
		Geocoder geoCoder = new Geocoder(this, Locale.ENGLISH);
		List<Address> addresses = null;
		
		try
		{
			
			
		    addresses = geoCoder.getFromLocation(
		        Double.parseDouble(lttitude),
		        Double.parseDouble(longitude), 1);
		    
			if (addresses != null && addresses.size() != 0)
			{
				for( Address addrs: addresses ){
					for (int i = 0; i <= addrs.getMaxAddressLineIndex(); i++)
	                {
	                   if(i==1 || addrs.getMaxAddressLineIndex()==0) {
						   sb.append(addrs.getAddressLine(i));
					   }else if( i==2 ){
						   sb.append(",");
						   sb.append(addrs.getAddressLine(i));
					   }
	                }
				}
			}
			else
			{
				sb.append("NA");
			}
			
			
		}
		catch (NumberFormatException e)
		{
			e.printStackTrace();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		return sb.toString();
	}

	/* Strips city, state, pincode, country and commas out of the address line */
	public String getAddressNewWay(String address, String city, String state, String pincode, String country)
	{
		// String.replace removes every occurrence, so a city name repeated in the line disappears
		// both times. Commas are then turned into spaces, not removed.
		if (address.contains(city)) {
			address = address.replace(city, "");
		}
		if (address.contains(state)) {
			address = address.replace(state, "");
		}
		if (address.contains(pincode)) {
			address = address.replace(pincode, "");
		}
		if (address.contains(country)) {
			address = address.replace(country, "");
		}
		return address.contains(",") ? address.replace(",", " ") : address;
	}
	
	
	/*******************************************************************
	 * Notify user to enter the GPS Settings if the location providers are disabled
	 *******************************************************************/

	public void showSettingsAlert(){
	    // The dialog cannot be dismissed by tapping outside and has only one button, which opens
	    // the system location settings without closing this screen.
	    final AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
	    alertDialog.setTitle(R.string.AlertDialogHeaderMsg);
	    alertDialog.setIcon(R.drawable.error_info_ico);
        alertDialog.setCancelable(false);
	    alertDialog.setMessage(R.string.genTermGPSDisablePleaseEnable);

	    //On Pressing Settings button

	    alertDialog.setPositiveButton(R.string.AlertDialogOkButton,new DialogInterface.OnClickListener() {

	        public void onClick(DialogInterface dialog,int which) {
		        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
		        startActivity(intent);
	        }
	    });
	  
	    //Showing Alert Meassage

	    alertDialog.show();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with the registerReceiver call in onCreate; the receiver must be registered
		// exactly once for this to succeed.
		unregisterReceiver(mBatInfoReceiver);
	}

	public void setUpVariable() {

		// Needs dbengine and locationManager already set, which is why onCreate calls it late. The
		// header shows the first "^" part of the person record unless the record is "0".
		txtview_selectstoretext = (TextView) findViewById(R.id.txtview_selectstoretext);
		String objFetchDB = dbengine.fnGetPersonNameAndFlgRegistered();
		if(!objFetchDB.equals("0"))
		{
			String[] partParams = objFetchDB.split(Pattern.quote("^"));
			String NamePerson = partParams[0];
			txtview_selectstoretext.setText(NamePerson);
		}
		Button buttonnearStore = (Button) findViewById(R.id.btn_nearStores);
		buttonnearStore.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				// A click is ignored while the progress dialog is showing, so a second countdown
				// and wake lock cannot start mid-run. With both GPS and network off, the settings
				// alert is shown instead.
				if(pDialog2STANDBY != null) {
					if (!pDialog2STANDBY.isShowing()) {
						final boolean isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
						final boolean isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
						if (!isGPSEnabled && !isNetworkEnabled) {
							try {
								showSettingsAlert();
							} catch (Exception e) {
							}
						} else {
							locationRetrievingAndDistanceCalculating();
						}
					}
				}else {
					final boolean isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
					final boolean isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
					if (!isGPSEnabled && !isNetworkEnabled) {
						try {
							showSettingsAlert();
						} catch (Exception e) {
						}
					} else {
						locationRetrievingAndDistanceCalculating();
					}
				}
			}
		});

		
		ImageView buttonNotification = (ImageView) findViewById(R.id.image_Notification);
		buttonNotification.setVisibility(View.GONE);
		
		Button buttonTELEPHONICVISIT = (Button) findViewById(R.id.but_back);
		buttonTELEPHONICVISIT.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				// Hardware back is disabled on this screen, so this button is the way back to
				// MainActivity, and it finishes this activity.
				Intent intent = new Intent(StoreSelection.this, MainActivity.class);
				startActivity(intent);
				finish();
			}
		});
		
		//intialization of the button to call the outlet addition page
				Button buttonOutletAddition = (Button) findViewById(R.id.but_add_store);
		/*******************************************************************
		 * On click of this button - call outlet addition page
		 *******************************************************************/
				buttonOutletAddition.setOnClickListener(new View.OnClickListener() {
					public void onClick(View view) {
						if( spinner_RouteList!=null ){
							int numberOfRoutes = spinner_RouteList.getSelectedItemPosition();
							// Spinner position 0 counts as no spoke, except for node type 1180,
							// where the spinner is hidden and the route is fixed in onCreate.
							if( numberOfRoutes==0 && mTblUserAuthentication.getPersonNodeType() != 1180 ){
								Toast.makeText(getApplicationContext(), "Please select Spoke First", Toast.LENGTH_SHORT).show();
							}else{
								if (!seleted_routeIDType.equals("0_0") && !seleted_routeIDType.equals("0_0_0")) {

                                    if (Integer.parseInt(seleted_routeIDType.split(Pattern.quote("_"))[2]) == 1) {
                                        fnCallOutletAdditionPage();
                                    }else {
                                        spokeNotRegisteredWarning();
                                    }
                                } else {
                                    Toast.makeText(getApplicationContext(), "Please select Spoke First", Toast.LENGTH_SHORT).show();
                                }
							}
						}
					}
				});
				
				/*******************************************************************
				 * To hide the telephonic visit button
				 *******************************************************************/
				Button ButtonTelephonicVisit =(Button) findViewById(R.id.btn_telephonic); 
				ButtonTelephonicVisit.setVisibility(View.GONE);
				Button Next = (Button) findViewById(R.id.btnActualVisit);
				/*******************************************************************
				 * Purpose: moving to the visit of the selected store
				 *******************************************************************/
				Next.setOnClickListener(new View.OnClickListener() {
					
					
					public void onClick(View view) {
						
						
						// Stamps the time of every Next click, even when no outlet is selected.
						syncTIMESTAMP = System.currentTimeMillis();


						fullFileName1 = AppUtils.doGetTime("dd-MM-yyyy HH:mm:ss");
						
						if( !selStoreID.isEmpty() ) {
							
							// Resolves the outlet's spoke name and then its spinner value. That
							// value, not the static seleted_routeIDType, decides between a direct
							// visit and the warning dialog; both routes first give goToStoreEdit a
							// chance to divert to the details screen.
							String cSpokeName = hmapStoreIDSpokeName.get(selStoreID);
							String cspValue = hmapRouteIdNameDetails.get(cSpokeName);             /*String concatinated with selected flag*/
							
							if (!cspValue.equals("0_0") && !cspValue.equals("0_0_0")) {
								if (Integer.parseInt(cspValue.split(Pattern.quote("_"))[2]) == 1) {
									if( goToStoreEdit(selStoreID) ) return;
									Intent intent = new Intent(StoreSelection.this, OutletVisit.class);
									intent.putExtra("storeID", selStoreID);
									intent.putExtra(AppUtils.SPOKE_NAME_INTENT, hmapStoreIDSpokeName.get(selStoreID));
									intent.putExtra(AppUtils.RouteSessionCode, RouteSessionCode);
									startActivity(intent);

									finish();
								} else {
									spokeNotRegisteredWarningBeforeStoreVisit();
								}
							} else {
								Toast.makeText(getApplicationContext(), "Please select Spoke First", Toast.LENGTH_SHORT).show();
							}
						}else {
							Toast.makeText( getApplicationContext(),R.string.genTermPleaseSelectStore,Toast.LENGTH_SHORT ).show();
						}
					}
				});
				
					
			}
	
	private boolean goToStoreEdit(String id){
		// Returns true after opening OutletDetails when the matched outlet has a store edit
		// flagged but not yet done, or a location edit flagged but not yet done. For example,
		// flgLocationEdit 1 with isUpdateLocation 0 opens it with IS_UPDATE_DETAIL set to
		// flgStoreEdit. The activity is not finished here, and an unknown id or no pending edit
		// returns false.
		for (TblStoreListMaster item:AllStoreListDataModel) {
			if(id.equals(item.getStoreID())){
				if( ( item.getFlgStoreEdit() == 1 && item.getIsUpdateDetail()==0) || ( item.getFlgLocationEdit() == 1 && item.getIsUpdateLocation()==0) ){
					Intent intent = new Intent(StoreSelection.this, OutletDetails.class);
					intent.putExtra("storeID", selStoreID );
					intent.putExtra(AppUtils.RouteSessionCode, RouteSessionCode);
					intent.putExtra("IS_UPDATE_DETAIL", item.getFlgStoreEdit());
					startActivity(intent);
					return true;
				}
				return false;
			}
		}
		return false;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// Order matters: the layout and ButterKnife binding come first, dbengine and
		// locationManager are set before any use, spinners are filled before their listeners are
		// attached, and setUpVariable runs after the spinners exist.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_store_selection);
		this.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		ButterKnife.bind(this);
		imei = AppUtils.getToken(this);
		getDateInMonthTextFormat();
		getDateInMonthTextFormat();
		DatabaseAssistant objFETCHDATABASE=new DatabaseAssistant(this);
		// Each extra is optional. The spoke id is read as an int with default 0 and kept as a
		// string for comparison with part 0 of the spinner values.
		if( getIntent().getExtras()!=null && getIntent().getExtras().containsKey(AppUtils.SPOKE_NAME_INTENT) )
			selectedSpokeName = getIntent().getExtras().getString(AppUtils.SPOKE_NAME_INTENT);
		if( getIntent().getExtras()!=null && getIntent().getExtras().containsKey(AppUtils.RouteSessionCode) )
			RouteSessionCode = getIntent().getExtras().getString(AppUtils.RouteSessionCode);
		if( getIntent().getExtras()!=null && getIntent().getExtras().containsKey(AppUtils.SPOKE_ID_INTENT) )
			selectedSpokeId = String.valueOf(getIntent().getIntExtra( AppUtils.SPOKE_ID_INTENT, 0 ));


        dbengine = DataSource.getInstance(this);

        CommonInfo.ActiveRouteSM = "0";

		locationManager = (LocationManager)mContext.getSystemService(Context.LOCATION_SERVICE);

        //create an IntentFilter
		IntentFilter batteryLevelFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);

		//Registers the receiver with a filter.Once a broadcast occurs that match the filter, the receiver is lanuched.
		registerReceiver(mBatInfoReceiver, batteryLevelFilter);
		
		PreferenceManager.getInstance(StoreSelection.this);
		RelativeLayout relativeLayout1=(RelativeLayout) findViewById(R.id.relativeLayout1);
		ed_search = (AutoCompleteTextView) findViewById(R.id.ed_search);
		list_store = (ListView) findViewById(R.id.list_store);
		rv_storelist_detail = (RecyclerView) findViewById(R.id.rv_storelist_detail);
		// These in-memory maps must be loaded before the first list build below, which reads them.
		AllStoreListDataModel = dbengine.fetch_StoreMstr_ListForStoreSelectionPage();
		hmapStoreIDSpokeName = dbengine.fnGetSotreIDAndSpokeName(); /*Fetch StoreIDs and SPOKEname*/
		hmapStoreWithTodaysOrder.clear();
		hmapStoreWithTodaysOrder =(dbengine.fngetTblStoreVisitMstrDetails());
		hmapStoreListWithVisitDone = dbengine.fnGetStoreVisitedList();
		// The first build shows every outlet and also seeds the search box's suggestion adapter.
		fnCreateFileteredStoreListOnLoad("All", 0, 0, 0,1,0);

		
		rID = dbengine.GetActiveRouteID();
		/*If no route is active, fall back to the not active one */
        if (rID.equals("0"))
        	rID = dbengine.GetNotActiveRouteID();

		mProgressDialog = new ProgressDialog(StoreSelection.this);
		mProgressDialog.setTitle(getResources().getString(R.string.genTermPleaseWaitNew));
		mProgressDialog.setMessage(getResources().getString(R.string.txtRefreshingData));
		mProgressDialog.setIndeterminate(true);
		mProgressDialog.setCancelable(false);

		Date ss = new Date();
		passDate = AppUtils.doGetTime("dd-MMM-yyyy");
		passDate.trim();
		hmapStoreIDAgainstSpokeIDs = dbengine.fetch_StoreIDAgainstSpokeIDs();

		img_side_popUp = (ImageView)findViewById(R.id.img_side_popUp);

		img_side_popUp.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View arg0) {
				open_pop_up(StoreSelection.this,0);
			}
		});

		getManagersDetail();
		/*********************************************************************
		 * get all route details to drop down list view 
		 **********************************************************************/
		getRouteDetail();
		
		/*********************************************************************
		 * Make the instance of the Spinner list  
		 ***********************************************************************/
		spinner_manager = (Spinner) findViewById(R.id.spinner_manager);
		spinner_RouteList = (Spinner) findViewById(R.id.spinner_RouteList);
		
		ArrayAdapter< String > adapterN = new ArrayAdapter<String>(this,
		        android.R.layout.simple_spinner_dropdown_item, Route_names);
		spinner_RouteList.setAdapter(adapterN);

		// Finds the spinner position whose value starts with the incoming spoke id. The counter
		// matches the spinner index because Route_names follows the same LinkedHashMap order.
		if (selectedSpokeId != null && selectedSpokeId.length() > 0
				&& hmapRouteIdNameDetails != null && hmapRouteIdNameDetails.size() > 0){
			int counter = 0;
			for (String item: hmapRouteIdNameDetails.keySet()) {
				String[] arrayString = hmapRouteIdNameDetails.get(item).split("_");
				String spokeID = arrayString[0];
				if( selectedSpokeId.equalsIgnoreCase(spokeID) ){
					spinner_RouteList.setSelection(counter);
					break;
				}
				counter ++;
			}
		}

		mTblUserAuthentication = dbengine.getUserData();
		
		// For node type 1180 the spinner is hidden, the first route is shown as text, and it is
		// activated and listed immediately. Route_names[0] must therefore exist.
		if (mTblUserAuthentication.getPersonNodeType() == 1180) {

			txt_Route.setText(Route_names[0]);
			txt_Route.setGravity(Gravity.CENTER);
			spinner_RouteList.setVisibility(View.GONE);
			spinner_RouteList.setPrompt("");

            
            if( flggetStoreSelectionFrom == 0 ) {
				// The database is told that only this route is active by clearing all routes and
				// then setting this one.
				seleted_routeIDType = hmapRouteIdNameDetails.get(Route_names[0]);
                selectedSpokeName = Route_names[0];
                dbengine.fnSetAllRouteActiveStatus();
                dbengine.updateActiveRoute(seleted_routeIDType.split(Pattern.quote("_"))[0], 1 );

                int tot = dbengine.getStoreCountAgainstSpokeID(seleted_routeIDType.split(Pattern.quote("_"))[0]);
                tvStoreCount.setText("Outlets Count : " + tot);
                tvStoreCount.setVisibility(View.VISIBLE);

                rID = seleted_routeIDType.split(Pattern.quote("_"))[0];
                setStoresList(0, 0);
                search_layout.requestFocus();
				AppUtils.hideKeyboard(this);
            }
            flggetStoreSelectionFrom = 0;
            ed_search.dismissDropDown();
			ed_search.setText("");
			ed_search.clearFocus();
		}
								
		// All spinner-driven list rebuilding goes through startVisit.
		spinner_RouteList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				startVisit( arg0,arg1,arg2 );
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});/*spinner_RouteList*/
										
								/************************************************************************
								 * Hiding the edit text where other manager name will be set
								 ***************************************************************************/
		rl_for_other = (RelativeLayout) findViewById(R.id.rl_for_other);
		rl_for_other.setVisibility(View.GONE);
		ed_Street = (EditText) findViewById(R.id.streetid);
		spinner_manager.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

				public void onItemSelected(AdapterView<?> arg0, View arg1,int arg2, long arg3) {
					// The manager id is looked up by display name; "0" and "-99" are special
					// values, and any other value must parse as an int.
					String selected_mgrNm = arg0.getItemAtPosition(arg2).toString();
					selected_manager = selected_mgrNm;
					String mgr_id = hmapManagerNameManagerIdDetails.get( selected_mgrNm );
					if( mgr_id.equals("0") ){
						rl_for_other.setVisibility(View.GONE);
						ed_Street.setText("");
						Selected_manager_Id = 0;
					} else if( mgr_id.equals("-99") ) {
						Selected_manager_Id = -99;
						rl_for_other.setVisibility(View.VISIBLE);
						
					} else {

						Selected_manager_Id = Integer.parseInt( mgr_id );
						ed_Street.setText("");
						rl_for_other.setVisibility(View.GONE);
					}
					
					search_layout.requestFocus();
					AppUtils.hideKeyboard(StoreSelection.this);
					
				}

				@Override
				public void onNothingSelected(AdapterView<?> arg0) {
				}
					  
		});/*spinner_manager*/
									
									
			/* ************************************
			 *  Restore the previously selected manager
			 * ****************************************/
			
		if(dbengine.counttblSelectedManagerDetails() == 1) {	
				// The saved selection is "id_name". The loops keep the last index whose name
				// matches, falling back to position 0. For -99 the typed "other" name is also
				// restored into the street field.
				String getSelManDetail = dbengine.Fetch_tblSelectedManagerDetails();
				StringTokenizer token = new StringTokenizer(String.valueOf(getSelManDetail),"_");
			    String getSelManID = token.nextToken().trim();
			    String getSelManNm = token.nextToken().trim();
			    int managerId = Integer.parseInt(getSelManID);
			    switch (managerId) {
			        case 0:
			        	spinner_manager.setSelection(0);
			        	break;
			        case -99:
		        		int sMLen = 0;
		        		for(int j = 0; j < Manager_names.length ; j++ ) {
		        			if( Manager_names[j].equals( getSelManNm ) ) {
		        				sMLen = j;
		        			}
			        	}
		        		spinner_manager.setSelection(sMLen);
		        		String strotehr_nm = dbengine.fetchOtherNameBasicOfManagerID(managerId);
		        		rl_for_other.setVisibility(View.VISIBLE);
		        		ed_Street.setText(strotehr_nm);
		        		break;
			        default:
			        	sMLen = 0;
			        	for(int j = 0; j < Manager_names.length ; j++ ) {
    	        			if( Manager_names[j].equals( getSelManNm ) ) {
    	        				sMLen = j;
    	        			}
    	        		}
			        	spinner_manager.setSelection(sMLen);
			            break;
			    }
			}
		
		
		setUpVariable();

		// Compares the incoming spoke name with the first two "-" parts of each key, skipping
		// "Select Spoke". For example, the key "A-B-C" is compared as "A-B". With no match,
		// position 0 is selected.
		if( selectedSpokeName!=null && hmapRouteIdNameDetails!=null ){
			boolean isItemAvailable = false; int counter = 0;
			for (Map.Entry<String, String> item: hmapRouteIdNameDetails.entrySet()) {
				if( !item.getKey().toString().equals("Select Spoke") && selectedSpokeName.equals( item.getKey().toString()
						.split(Pattern.quote("-"))[0]+"-"+item.getKey().toString().split(Pattern.quote("-"))[1] ) ){
					isItemAvailable = true;
					break;
				}
				counter ++;
			}
			if( isItemAvailable )
				spinner_RouteList.setSelection(counter);
			else
				spinner_RouteList.setSelection(0);
		}


	}

	private void startVisit( AdapterView<?> arg0,View arg1,int arg2 ){
		// Runs the rebuild only when the flag is 0. When selectedOption has set it to 2, this
		// callback is skipped so the single-name list stays. Either way the flag returns to 0 and
		// the search box is cleared.
		if( flggetStoreSelectionFrom == 0 ) {
			seleted_routeIDType = hmapRouteIdNameDetails.get(arg0.getItemAtPosition(arg2).toString());
			selectedSpokeName = arg0.getItemAtPosition(arg2).toString();

			dbengine.fnSetAllRouteActiveStatus();
			dbengine.updateActiveRoute(seleted_routeIDType.split(Pattern.quote("_"))[0], 1);

			// At position 0, other than for node type 1180, the outlet count is requested for
			// spoke id "0".
			if (arg2 == 0 && mTblUserAuthentication.getPersonNodeType() != 1180) {
				int tot = dbengine.getStoreCountAgainstSpokeID("0");
				tvStoreCount.setText("Outlets Count : " + tot);
				tvStoreCount.setVisibility(View.VISIBLE);
			} else {
				int tot = dbengine.getStoreCountAgainstSpokeID(seleted_routeIDType.split(Pattern.quote("_"))[0]);
				tvStoreCount.setText("Outlets Count : " + tot);
				tvStoreCount.setVisibility(View.VISIBLE);
			}
			rID = seleted_routeIDType.split(Pattern.quote("_"))[0];
			setStoresList(0, 0);
			search_layout.requestFocus();
			AppUtils.hideKeyboard(StoreSelection.this);
		}
		flggetStoreSelectionFrom = 0;
		ed_search.dismissDropDown();
		ed_search.setText("");
		ed_search.clearFocus();
	}

	public void customAlertStoreList(List<String> arrgblPDVNameList, List<String> arrgblPDVIdName, String strHint, int limit){

		List<String> arrgblStoresIDsList = new ArrayList<>();
        List<String> arrgblStoresNamesList = new ArrayList<>();
        int counter = 0;
        for (counter = 0; counter < arrgblPDVNameList.size(); counter++)
        	arrgblStoresIDsList.add(arrgblPDVNameList.get(counter).toString());
        for (counter = 0; counter < arrgblPDVIdName.size(); counter++)
        	arrgblStoresNamesList.add(arrgblPDVIdName.get(counter).toString());

		CardArrayAdapter mArrCardAr = new CardArrayAdapter(StoreSelection.this,arrgblStoresIDsList,arrgblStoresNamesList, list_store);
		ed_search.setSingleLine( true );
		ed_search.setThreshold(1);
		ed_search.setAdapter(mArrCardAr);
	}
	
	private void spokeNotRegisteredWarningBeforeStoreVisit(){

			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(getText(R.string.AlertDialogHeaderMsg));
			builder.setIcon(R.drawable.error_info_ico);
        	builder.setCancelable(false);
    	builder.setMessage( "Spoke "+hmapStoreIDSpokeName.get(selStoreID)+" is not registered yet, " +
    			"please remember to register it.");
    	
    	builder.setPositiveButton(getText(R.string.AlertDialogOkButton),
    			new DialogInterface.OnClickListener() {
    			                public void onClick(DialogInterface dialog, int id) {
    			                    dialog.dismiss();
									if( goToStoreEdit(selStoreID) ) return;
							    	Intent intent = new Intent(StoreSelection.this, OutletVisit.class);
									intent.putExtra("storeID", selStoreID );
									intent.putExtra( AppUtils.SPOKE_NAME_INTENT, hmapStoreIDSpokeName.get(selStoreID) );
									intent.putExtra(AppUtils.RouteSessionCode, RouteSessionCode);
									startActivity(intent);
									finish();
    			                }
    			            });
    	builder.show();
}
	private void spokeNotRegisteredWarning(){

			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(getText(R.string.AlertDialogHeaderMsg));
			builder.setIcon(R.drawable.error_info_ico);
        	builder.setCancelable(false);
		builder.setMessage( "Spoke is not registered yet, " +
				"please remember to register it.");
    	
    	builder.setPositiveButton(getText(R.string.AlertDialogOkButton),
    			new DialogInterface.OnClickListener() {
    			                public void onClick(DialogInterface dialog, int id) {
    			                    dialog.dismiss();
									fnCallOutletAdditionPage();
    			                }
    			            });
    	builder.show();
}
			
	

	
	//Called to show outlet addition page
	public void fnCallOutletAdditionPage(){

		// Expects seleted_routeIDType to have at least three parts; every caller here has already
		// excluded "0_0" and "0_0_0". It passes part 0 as the spoke id and part 2 as the
		// registered flag, then finishes this activity.
		Intent intent = new Intent(StoreSelection.this, OutletAdditionFragment.class);
		intent.putExtra(AppUtils.SPOKE_ID_INTENT, seleted_routeIDType.split(Pattern.quote("_"))[0]);
		intent.putExtra( AppUtils.FLG_REGISTERED,seleted_routeIDType.split(Pattern.quote("_"))[2] );
		intent.putExtra( AppUtils.SPOKE_NAME_INTENT, selectedSpokeName);
		
		startActivity(intent);
		finish();
		
	}

	public void fnCreateFileteredStoreListOnLoad(String searchString, int intStoreID, int nodeTypeID, int distanceFrom, int distanceTo, int limit) {

		ArrayList<String> arrgblIdNoList = new ArrayList<String>();
		ArrayList<String> arrgblNoList = new ArrayList<String>();

		/*Initializing the hmap make the selected all 0*/
        hmapStoreSelected.clear();
		String[]  strStoreIdArray = null; String[] strStoreNameArray = null;

		/*Build hmapStoreList from the full store list*/
		if( AllStoreListDataModel!=null && AllStoreListDataModel.size() > 0 ) {

			Iterator itr = AllStoreListDataModel.iterator();
			while (itr.hasNext()) {

				TblStoreListMaster item = (TblStoreListMaster) itr.next();
				ArrayList arrListDetails = new ArrayList();

				arrListDetails.add(item.getStorename());
				arrListDetails.add(""+item.getSpokeNodeID());
				arrListDetails.add(""+item.getSpokeNodeType());
				arrListDetails.add(item.getSstat());
				arrListDetails.add(item.getActualLatitude());
				arrListDetails.add(item.getActualLaongitude());
				arrListDetails.add(item.getISNEWSTORE());
				hmapStoreSelected.put(item.getStoreID(), 0);

				hmapStoreList.put(item.getStoreID(), arrListDetails);

				arrgblIdNoList.add(item.getStoreID());
				arrgblNoList.add(item.getStorename());

			}

			// The search adapter is seeded only while the remembered lists are empty, which in
			// practice means the first call.
			if( (arrgblStoreIDsList == null && arrgblStoreNamesList == null)
					|| (arrgblStoreIDsList.size() == 0 && arrgblStoreNamesList.size() == 0 ))
			{
				arrgblStoreIDsList = arrgblIdNoList;
				arrgblStoreNamesList = arrgblNoList;
				customAlertStoreList(arrgblNoList,arrgblIdNoList,"Type Outlet Name",20);
			}
			strStoreIdArray = arrgblIdNoList.toArray(new String[arrgblIdNoList.size()]);
			strStoreNameArray = arrgblNoList.toArray(new String[arrgblNoList.size()]);

			// distanceTo fills the adapter slot that the other builders fill with adapterFlag. The
			// onCreate call passes 1, matching the value used elsewhere.
			storeListAdapter = new StoreListAdapter(StoreSelection.this, hmapStoreList, strStoreIdArray, strStoreNameArray, hmapStoreSelected, hmapStoreListWithVisitDone, hmapStoreWithTodaysOrder, distanceTo, limit);
			rv_storelist_detail.setAdapter(storeListAdapter);
			rv_storelist_detail.setLayoutManager(new LinearLayoutManager(getApplicationContext(),LinearLayoutManager.VERTICAL,false));
			rv_storelist_detail.setVisibility(View.VISIBLE);

		}else {
			rv_storelist_detail.setVisibility(View.GONE);
		}
	}

	/*Filter the store list by spoke; spoke id 0 shows all stores*/
	public void fnCreateFileteredStoreList(String searchString, int spokeNodeID, int distanceFrom, int distanceTo, int adapterFlag, int limit){
		ArrayList<String> arrgblIdNoList = new ArrayList<String>();
		ArrayList<String> arrgblNoList = new ArrayList<String>();
		hmapStoreSelected.clear();
		String[]  strStoreIdArray = null; String[] strStoreNameArray = null;
		if( AllStoreListDataModel!=null && AllStoreListDataModel.size() > 0 ) {
			// Spoke id 0 lists every outlet; any other id keeps only outlets whose spoke node id
			// matches exactly.
			if( spokeNodeID == 0 ) {
				Iterator itr = AllStoreListDataModel.iterator();
				while (itr.hasNext()) {

					TblStoreListMaster item = (TblStoreListMaster) itr.next();

					ArrayList arrListDetails = new ArrayList();
					arrListDetails.add(item.getStorename());
					arrListDetails.add("" + item.getSpokeNodeID());
					arrListDetails.add("" + item.getSpokeNodeType());
					arrListDetails.add(item.getSstat());
					arrListDetails.add(item.getActualLatitude());
					arrListDetails.add(item.getActualLaongitude());
					arrListDetails.add(item.getISNEWSTORE());

					hmapStoreSelected.put(item.getStoreID(), 0);

					hmapStoreList.put(item.getStoreID(), arrListDetails);

					arrgblIdNoList.add(item.getStoreID());
					arrgblNoList.add(item.getStorename());

				}
				strStoreIdArray = arrgblIdNoList.toArray(new String[arrgblIdNoList.size()]);
				strStoreNameArray = arrgblNoList.toArray(new String[arrgblNoList.size()]);
				storeListAdapter = new StoreListAdapter(StoreSelection.this, hmapStoreList, strStoreIdArray, strStoreNameArray, hmapStoreSelected, hmapStoreListWithVisitDone, hmapStoreWithTodaysOrder, adapterFlag, limit);
				rv_storelist_detail.setAdapter(storeListAdapter);
				rv_storelist_detail.setLayoutManager
						(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
				rv_storelist_detail.setVisibility(View.VISIBLE);
			}else{
				Iterator itr = AllStoreListDataModel.iterator();
				while(itr.hasNext()) {
					TblStoreListMaster item = (TblStoreListMaster) itr.next();
					if (item.getSpokeNodeID() == spokeNodeID) {

						ArrayList ArrList = new ArrayList();
						ArrList.add(item.getStorename());
						ArrList.add("" + item.getSpokeNodeID());
						ArrList.add("" + item.getSpokeNodeType());
						ArrList.add(item.getSstat());
						ArrList.add(item.getActualLatitude());
						ArrList.add(item.getActualLaongitude());
						ArrList.add(item.getISNEWSTORE());

						hmapStoreSelected.put(item.getStoreID(), 0);

						hmapStoreList.put(item.getStoreID(), ArrList);

						arrgblIdNoList.add(item.getStoreID());
						arrgblNoList.add(item.getStorename());

					}
				}
				strStoreIdArray = arrgblIdNoList.toArray(new String[arrgblIdNoList.size()]);
				strStoreNameArray = arrgblNoList.toArray(new String[arrgblNoList.size()]);
				storeListAdapter = new StoreListAdapter(StoreSelection.this, hmapStoreList, strStoreIdArray, strStoreNameArray, hmapStoreSelected, hmapStoreListWithVisitDone, hmapStoreWithTodaysOrder, adapterFlag, limit);
				rv_storelist_detail.setAdapter(storeListAdapter);
				rv_storelist_detail.setLayoutManager(new LinearLayoutManager(getApplicationContext(),LinearLayoutManager.VERTICAL,false));
				rv_storelist_detail.setVisibility(View.VISIBLE);
			}
		}else {
			rv_storelist_detail.setVisibility(View.GONE);
		}
	}

	public void setStoresList(int distanceFrom, int distanceTo){
		// rID must parse as an int. The distance bounds and "All" are passed through to the list
		// builder.
		fnCreateFileteredStoreList("All", Integer.parseInt(rID), distanceFrom, distanceTo, 1, 0);
	}
	
	@Override
	protected void onResume() {

		super.onResume();
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
	}
	
	@Override
	public void onBackPressed() {
		// back navigation is disabled on this screen
	}


	private void getRouteDetail()
	{
	    /*Spoke names for the route spinner*/
		hmapRouteIdNameDetails = dbengine.fetch_SpokeMstr_List();
	
				if( hmapRouteIdNameDetails!=null ){
					Route_names = new String[hmapRouteIdNameDetails.size()];
					LinkedHashMap<String, String> arrgblRouterNames = new LinkedHashMap<String, String>(hmapRouteIdNameDetails);
					int intMapCounter = 0;
					for (Map.Entry<String,String> entry : arrgblRouterNames.entrySet()) {
						Route_names[intMapCounter] = entry.getKey().toString();
						intMapCounter++;
					}
				}
}

	private void getManagersDetail() {
	}

	public class standBYtask extends AsyncTask<Void, Void, Void>
	{

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();


		}

		@Override
		protected Void doInBackground(Void... arg0) {
			return null;
		}
	}

	
	
    public String convertExponential(double fnAmout)
    {
        return String.format(Locale.ENGLISH, "%.10f", fnAmout);
    }

	@Override
	public void success(int value) {
		showAlertSingleButtonInfo("Data Refreshed Sucessfully");


	}

	@Override
	public void failure(int value) {
		showAlertException(getResources().getString(R.string.txtError),
				getResources().getString(R.string.txtErrRetrieving));
	}

	public void showAlertException(String headerMess, String bodyMess) {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(headerMess);
		builder.setMessage(bodyMess);
		builder.setIcon(R.drawable.error);
		builder.setCancelable(false);
		builder.setPositiveButton(getResources().getString(R.string.txtRetry),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.dismiss();
						try{
							CommonFunction.getAllMasterTableModelData(StoreSelection.this, imei, "Please wait Refreshing data.", 1);
						}catch( Exception e ){
							e.printStackTrace();
						}

					}
				});

		builder.setNegativeButton(
				getResources().getString(R.string.AlertDialogCancelButton),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.dismiss();
					}
				});

		builder.show();

	}

	@Override
	public void fnstoreSelectedFromAdapter(String pdvId,int nodeId) {
		// "-1" clears the selection. Otherwise the picked outlet is marked 1 and all others 0; put
		// on keys that already exist does not change the map's structure, so the loop over its
		// entries stays valid.
		String nodeName="";
		if( !pdvId.equals("-1") ) {
			selStoreID = pdvId;
			for (Map.Entry m : hmapStoreSelected.entrySet()) {
				if( pdvId.equals( m.getKey() ) ) {
					hmapStoreSelected.put(pdvId, 1);
				}else{
					hmapStoreSelected.put(m.getKey().toString(), 0);
				}
			}

			boolean stored = false;
			// Finds the spinner entry whose spoke id matches the outlet's spoke. If none matches,
			// the selection falls back to no spoke and spinner position 0.
			for (Map.Entry m : hmapRouteIdNameDetails.entrySet()) {
				/* To get the key from Spoke Id agianist storeId
*/
				if (m.getValue().toString().split(Pattern.quote("_"))[0].equals(hmapStoreIDAgainstSpokeIDs.get(pdvId))) {
					nodeName = m.getKey().toString();
					stored = true;
					break;
				}
			}
			if( stored ){
				seleted_routeIDType = hmapRouteIdNameDetails.get(nodeName);
			}else {
				seleted_routeIDType = "0_0_0";
				spinner_RouteList.setSelection(0);
			}
		}else
			selStoreID= "";
	
		
	}

	@Override
	public void selectedOption(String idPdv,String storeName,ListView listView ,ArrayList<String> arrayList)
	{
		// Set before anything else so that the spinner change made below reaches startVisit with
		// flag 2 and does not rebuild the list built here.
		flggetStoreSelectionFrom = 2;
		if( !idPdv.equals("-1") ) {
			selStoreID = idPdv;
			for (Map.Entry m : hmapStoreSelected.entrySet()) {
				if( idPdv.equals( m.getKey() ) ) {
					hmapStoreSelected.put(idPdv, 1);
				}else{
					hmapStoreSelected.put(m.getKey().toString(), 0);
				}
			}
			
			boolean stored = false;
			int nodeId=0;
			String nodeName = "";
			int countRout = 0;
			// countRout ends as the spinner position of the matching spoke, because it counts
			// entries in the same order as Route_names.
			for (Map.Entry m : hmapRouteIdNameDetails.entrySet()) {
				/* To get the key from Spoke Id agianist storeId
*/
				if (m.getValue().toString().split(Pattern.quote("_"))[0].equals(hmapStoreIDAgainstSpokeIDs.get(idPdv))) {
					nodeName = m.getKey().toString();
					nodeId = Integer.parseInt(m.getValue().toString().split(Pattern.quote("_"))[0]);
					stored = true;
					break;
				}
				countRout++;
			}
			if(stored )
			{
				ArrayList<String> arrgblIdNoList = new ArrayList<String>();
				ArrayList<String> arrgblNoList = new ArrayList<String>();
				String[] strStoreIdArray;
				String[] strStoreNameArray;

				int nodeIdLocalVar = nodeId;
				for (TblStoreListMaster item:AllStoreListDataModel) {
					// The outlet's name is upper-cased before comparing, so only an upper-case
					// storeName matches. Only outlets on the same spoke with that name are listed.
					if (item.getSpokeNodeID()==nodeIdLocalVar && item.getStorename().toUpperCase().equals(storeName)) {

						ArrayList ArrList = new ArrayList();
						ArrList.add(item.getStorename());
						ArrList.add("" + item.getSpokeNodeID());
						ArrList.add("" + item.getSpokeNodeType());
						ArrList.add(item.getSstat());
						ArrList.add(item.getActualLatitude());
						ArrList.add(item.getActualLaongitude());
						ArrList.add(item.getISNEWSTORE());

						hmapStoreSelected.put(item.getStoreID(), 0);

						hmapStoreList.put(item.getStoreID(), ArrList);

						arrgblIdNoList.add(item.getStoreID());
						arrgblNoList.add(item.getStorename());


					}
				}
				strStoreIdArray = arrgblIdNoList.toArray(new String[arrgblIdNoList.size()]);
				strStoreNameArray = arrgblNoList.toArray(new String[arrgblNoList.size()]);
				storeListAdapter = new StoreListAdapter(StoreSelection.this, hmapStoreList, strStoreIdArray, strStoreNameArray, hmapStoreSelected, hmapStoreListWithVisitDone, hmapStoreWithTodaysOrder, 1, 0);
				rv_storelist_detail.setAdapter(storeListAdapter);
				rv_storelist_detail.setLayoutManager(new LinearLayoutManager(getApplicationContext(),LinearLayoutManager.VERTICAL,false));
				rv_storelist_detail.setVisibility(View.VISIBLE);
				tvStoreCount.setText("Outlets Count : " + strStoreIdArray.length);
				tvStoreCount.setVisibility(View.VISIBLE);
				// This triggers the spinner listener when the position changes. Because the flag is
				// 2, startVisit does not reset the list built above.
				if (spinner_RouteList.getSelectedItemPosition() == countRout) flggetStoreSelectionFrom = 0;
				spinner_RouteList.setSelection(countRout);
				seleted_routeIDType = hmapRouteIdNameDetails.get(nodeName);
				ed_search.dismissDropDown();
			}else {
				// With no matching spoke the spinner is sent to position 0. If it is already
				// there, no callback follows, so the flag is reset here; otherwise startVisit
				// resets it without rebuilding.
				if (spinner_RouteList.getSelectedItemPosition() == 0) flggetStoreSelectionFrom = 0;
				spinner_RouteList.setSelection(0);
			}
		}else {
			selStoreID= "";
			flggetStoreSelectionFrom = 0;
		}
		
	}
	
}
