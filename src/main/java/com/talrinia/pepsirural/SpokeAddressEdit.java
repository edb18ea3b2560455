/*
 * Lets a field rep confirm or recapture a spoke's map position, correct its address and cluster,
 * and then save and export the result. onCreate binds the views, registers a battery receiver and
 * loads feature flags. Each onResume reloads the spoke profile and cluster list through
 * GetDataFromDB and starts a location request when a provider is enabled. onLocationRetrieved
 * stores each accepted position in string fields that default to "NA", prefills the address boxes
 * and redraws the map. The Yes/No radio group sets the confirmation flags, and validateAndSave
 * checks the fields, checks the anchor radius, writes the profile, activity and location rows, and
 * hands off to bgTasker, which runs SyncNow behind a progress dialog.
 */
package com.talrinia.pepsirural;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.text.Html;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talrinia.pepsirural.Common.CommonInfo;
import com.talrinia.pepsirural.Interface.LocationInterface;
import com.talrinia.pepsirural.database.DataSource;
import com.talrinia.pepsirural.location.LocationRetreivingGlobal;
import com.talrinia.pepsirural.models.TblNotCoveredPVVillageListForPDA;
import com.talrinia.pepsirural.models.TblSpokeProfile;
import com.talrinia.pepsirural.utils.AppUtils;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements LocationInterface so a LocationRetreivingGlobal started with this activity can
 * deliver readings to onLocationRetrieved. Implements OnMapReadyCallback so each getMapAsync call
 * ends in onMapReady, which redraws the marker from whatever position fields are current at that
 * moment.
 */
public class SpokeAddressEdit extends BaseActivity implements LocationInterface, OnMapReadyCallback {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.editDetail)
    Button editDetail;
    @BindView(R.id.headingTV)
    TextView headingTV;
    @BindView(R.id.villageSpinner)
    Spinner villageSpinner;

    @BindView(R.id.et_Address)
    EditText et_Address;

    @BindView(R.id.et_Village)
    EditText et_Village;
    @BindView(R.id.et_State)
    EditText et_State;
    @BindView(R.id.et_Pincode)
    EditText et_Pincode;

    @BindView(R.id.btSave)
    Button btSave;
    @BindView(R.id.rg_yes_no)
    RadioGroup rg_yes_no;
    @BindView(R.id.btn_refresh)
    Button btn_refresh;
    @BindView(R.id.no_internet_msg)
    TextView no_internet_msg;
    @BindView(R.id.ll_refresh)
    LinearLayout ll_refresh;
    @BindView(R.id.scrollView)
    ScrollView scrollView;



    @BindView(R.id.spokeName_txt)
    TextView spokeName_txt;
    @BindView(R.id.spokeType_txt)
    TextView spokeType_txt;
    @BindView(R.id.ownerName_txt)
    TextView ownerName_txt;
    @BindView(R.id.ownerContact_txt)
    TextView ownerContact_txt;
    @BindView(R.id.tv_SpokeRegisteredDateTime)
    TextView tv_SpokeRegisteredDateTime;
    @BindView(R.id.vehicleType_txt)
    TextView vehicleType_txt;

    @BindView(R.id.txt_rfrshCmnt)
    TextView txt_rfrshCmnt;

    /**
     * Used only to ask whether the GPS and network providers are enabled. It is assigned in
     * onCreate, before onResume or the refresh button can read it.
     */
    private LocationManager locationManager;

    /**
     * Loaded off the UI thread by GetDataFromDB and stays null until that task's doInBackground
     * returns. onPostExecute, validateAndSave and the save path all dereference it without a null
     * check.
     */
    private TblSpokeProfile tblSpokeProfile;

    /**
     * Position fields use the literal "NA" as their "nothing captured yet" value, and every test
     * compares against it with equals. The launcher latitude, longitude and accuracy hold the
     * reading that validateAndSave stores and onMapReady draws.
     */
    public String AccuracyFromLauncher = "NA";
    /**
     * Updated by mBatInfoReceiver and passed to updateTblSpokeProfile on save. It reads 0 until
     * the first battery broadcast arrives.
     */
    public int battLevel = 0;
    /**
     * Taken from the launching intent and forwarded unchanged to SpokeVisit after a successful
     * save.
     */
    public String gblRouteSessionID = "";
    String LattitudeFromLauncher = "NA";

    /**
     * Counts callbacks that repeat the last stored location, plus taps on the same-location
     * alert's OK. Once it passes 2, onLocationRetrieved accepts a repeated reading instead of
     * warning again.
     */
    int countSubmitClicked = 0;

    String LongitudeFromLauncher = "NA";
    /**
     * Reverse-geocoded parts of the last accepted reading. Values other than "NA" prefill the edit
     * boxes and are saved as the profile's map address, city, pincode and state.
     */
    String FnlAddress = "NA";
    String finalPinCode = "NA";
    String finalCity = "NA";
    String finalState = "NA";

    /**
     * Per-provider readings and addresses from the location helper. They are only stored here and
     * then passed unchanged to saveTblLocationDetails.
     */
    String fnAccurateProvider = "NA";
    String AllProvidersLocation = "NA";
    String FusedAddress = "NA";
    String GpsLat = "NA";
    String GpsLong = "NA";
    String GpsAccuracy = "NA";
    String GpsAddress = "NA";
    String NetwLat = "NA";
    String NetwLong = "NA";
    String NetwAccuracy = "NA";
    String NetwAddress = "NA";
    String FusedLat = "NA";
    String FusedLong = "NA";
    String FusedAccuracy = "NA";
    String FusedLocationLatitudeWithFirstAttempt = "NA";
    String FusedLocationLongitudeWithFirstAttempt = "NA";
    String FusedLocationAccuracyWithFirstAttempt = "NA";

    /**
     * On/off flags reported with each accepted reading and copied onto the profile at save time.
     * All stay 0 until a reading is accepted.
     */
    int flgLocationServicesOnOff = 0;
    int flgGPSOnOff = 0;
    int flgNetworkOnOff = 0;
    int flgFusedOnOff = 0;
    int flgInternetOnOffWhileLocationTracking = 0;

    /**
     * Exports the database into the XML file whose name SyncNow picks.
     */
    DatabaseAssistant DASFA;
    /**
     * Replaced in onCreate by fnGetFlags. Only the value under key 2 is read, in
     * GetDataFromDB.onPostExecute, to decide whether the edit-details button is shown.
     */
    LinkedHashMap<Integer, String> hashMapFlags = new LinkedHashMap<>();
    /**
     * Holds the last save time formatted as "hh:mm a". It is written into the activity log entry.
     */
    String formattedDate = "";

    /**
     * Spinner labels. Index 0 is the "Select Cluster*" placeholder, so label i maps to
     * mTblNotCoveredPVVillageListForPDAS entry i - 1.
     */
    private List<String> villageList;
    private List<TblNotCoveredPVVillageListForPDA> mTblNotCoveredPVVillageListForPDAS;
    /**
     * The cluster record picked in the spinner. isLyingWithingAnchorRadius reads its coordinates
     * and radius, and the map link in the warning popup reads its coordinates.
     */
    private TblNotCoveredPVVillageListForPDA anchorVillage;

    /**
     * Number of refresh presses. Each press changes the hint text, the second press hides the
     * button, and onMapReady checks it to report that no location was found.
     */
    int refreshCount = 0;

    /**
     * Found in initViews. It stays null when the layout has no R.id.map fragment, and every map
     * call is guarded against that.
     */
    MapFragment mapFrag;
    private FragmentManager manager;
    /**
     * Shown in bgTasker.onPreExecute and dismissed in onPostExecute.
     */
    private ProgressDialog pDialog2;
    private DataSource mDataSource;


    /**
     * isLocationConfirm is true only while Yes is the last choice, and validateAndSave saves only
     * when it is set. isLocationSelected becomes true after either choice and changes how
     * onLocationRetrieved treats a repeated reading.
     */
    private boolean isLocationConfirm = false;
    private boolean isLocationSelected = false;


    /**
     * Incremented on each onResume location attempt and only written to the log in
     * onLocationRetrieved.
     */
    private int locationCount = 0;
    /**
     * Registered in onCreate and unregistered in onDestroy. The "level" extra defaults to 0 when
     * it is absent.
     */
    private BroadcastReceiver mBatInfoReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context arg0, Intent intent) {
            battLevel = intent.getIntExtra("level", 0);
        }
    };
    /**
     * Spoke key from the launching intent. It is used to load the profile, to log the edit and to
     * open SpokeProfileFragment and SpokeVisit.
     */
    private int spoke_id;
    /**
     * Set when onResume shows the GPS settings alert and cleared on the next resume that finds a
     * provider enabled.
     */
    private boolean isGpsModifyAsked = false;
    /**
     * A cluster id of -1 means nothing is selected, and validateAndSave stops on it.
     * selectedVillagePosition is the spinner index to preselect, and 0 is the placeholder.
     */
    private int selectedVillagePosition = 0, selectedAnchorVillageId = -1;
    /**
     * Set to 1 when the user accepts the out-of-cluster warning, which lets the radius check pass
     * on the next save. Cancel resets it to 0.
     */
    private int flgIsAllowedDistanceWarning = 0;
    /**
     * The most recently started location helper. onDestroy stops it.
     */
    LocationRetreivingGlobal locationRetreivingGlobal;

    /**
     * Only binds views and loads flags. Profile and cluster data load in onResume, so they are
     * reloaded each time the screen returns to the foreground.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spoke_address_edit);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        // Paired with unregisterReceiver in onDestroy. A receiver left registered after destroy
        // would leak the activity.
        registerReceiver(this.mBatInfoReceiver, new IntentFilter("android.intent.action.BATTERY_CHANGED"));

        DASFA = new DatabaseAssistant(this);
        mDataSource = new DataSource(this);

        // Both extras are required. getExtras() on an intent without extras returns null, so this
        // line would then throw, and a missing "SpokeID" key reads as 0.
        spoke_id = getIntent().getExtras().getInt("SpokeID");
        gblRouteSessionID = getIntent().getExtras().getString("GblRouteSessionID");

        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);


        initViews();

        // Loaded synchronously here so it is already filled when GetDataFromDB.onPostExecute,
        // which is started later from onResume, reads it.
        hashMapFlags = mDataSource.fnGetFlags();


    }

    /**
     * Opens SpokeProfileFragment in edit mode for this spoke and passes the spoke type as
     * currently shown. That text is "NA" when the profile has no type, and empty if the profile
     * has not loaded yet.
     */
    @OnClick(R.id.editDetail)
    public void onEditDetailsClick() {
        Intent editDetailActivity = new Intent(this, SpokeProfileFragment.class);
        editDetailActivity.putExtra(AppUtils.SPOKE_ID_INTENT, spoke_id);
        editDetailActivity.putExtra(AppUtils.FLAG_SPOKE_EDIT, 1);
        editDetailActivity.putExtra(AppUtils.SPOKETYPE, spokeType_txt.getText().toString());
        editDetailActivity.putExtra(AppUtils.FLAG_ForProfileCalledFrom, 1);
        startActivity(editDetailActivity);
    }

    /**
     * Up starts SpokeList with its reload extras and finishes this screen instead of simply
     * popping back. Every menu item returns true, including ones this switch does not handle.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                Intent upIntent = new Intent(this, SpokeList.class);
                upIntent.putExtra("flgLoadDefaultBeatFromServer", 1);
                upIntent.putExtra("flgGenerateRouteIDOrNot", 0);
                startActivity(upIntent);
                finish();
                break;
        }
        return true;
    }

    /**
     * The dialog cannot be cancelled, so the user must pick Yes or Cancel. Yes sets the override
     * flag and runs validateAndSave again, which then passes the radius gate. Cancel checks No,
     * and the radio listener then shows the refresh panel and clears isLocationConfirm.
     */
    private void showWarningPopup(final String anchorVillageName, int distance) {
        final Dialog dialog = new Dialog(SpokeAddressEdit.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.custom_anchor_warning);
        TextView warningMsgTV = (TextView) dialog.findViewById(R.id.warningMsgTV);
        warningMsgTV.setText(Html.fromHtml("<b>Spoke Register outside Cluster.</b><br/> If you still want to appoint the spoke click Yes if Not, click cancel."));
        TextView noteTV = (TextView) dialog.findViewById(R.id.noteTV);
        // Chooses the unit wording from the rounded distance: 3 gives "3 Kms", while 1 or 0 gives
        // "Km".
        if (distance > 1) {
            // Appends to the note text already in the layout rather than replacing it.
            noteTV.setText(noteTV.getText() + "You are still " + distance + " Kms far from " + anchorVillageName);
        } else {
            noteTV.setText(noteTV.getText() + "You are still " + distance + " Km far from " + anchorVillageName);
        }
        TextView googleMapsLink = (TextView) dialog.findViewById(R.id.googleMapsLink);
        googleMapsLink.setText(Html.fromHtml("<b><u><font color='blue'>View " + anchorVillageName + " Location On Map</font></u></b>"), TextView.BufferType.SPANNABLE);

        // Reads anchorVillage when the link is tapped and opens an ACTION_VIEW intent on a maps
        // URL with the cluster coordinates as the destination.
        googleMapsLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String toLatitude = anchorVillage.getCV_LatCode() + "";
                String toLongitude = anchorVillage.getCV_LongCode() + "";

                String uri = "http://maps.google.com/maps?daddr=" + toLatitude + "," + toLongitude;
                Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                        Uri.parse(uri));
                startActivity(intent);
            }
        });
        FrameLayout yes_fv = (FrameLayout) dialog.findViewById(R.id.yes_fv);
        yes_fv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                flgIsAllowedDistanceWarning = 1;
                validateAndSave();
            }
        });
        FrameLayout cancel_fv = (FrameLayout) dialog.findViewById(R.id.cancel_fv);
        cancel_fv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                flgIsAllowedDistanceWarning = 0;
                rg_yes_no.check(R.id.rb_no);
            }
        });
        dialog.show();

    }

    /**
     * Measures the straight-line distance with Location.distanceTo, converts it to kilometres and
     * rounds it to the nearest whole number before comparing it with the cluster radius. For
     * example, 2600 m gives 2.6 km, which rounds to 3; with a radius of 2 the popup shows and the
     * method returns false. 2400 m rounds to 2, which is not greater than 2, so it returns true.
     * The check is skipped when the warning was already accepted or the cluster id is 0.
     */
    public boolean isLyingWithingAnchorRadius() {
        // Without a captured location there is no distance to check
        if (LattitudeFromLauncher.equals("NA") || LongitudeFromLauncher.equals("NA")) {
            return true;
        }
        // The provider strings given to these Location objects are only labels and play no part in
        // distanceTo.
        Location startPoint = new Location("point A");
        startPoint.setLatitude(Double.parseDouble(LattitudeFromLauncher));
        startPoint.setLongitude(Double.parseDouble(LongitudeFromLauncher));

        Location endPoint = new Location("point B");
        endPoint.setLatitude(anchorVillage.getCV_LatCode());
        endPoint.setLongitude(anchorVillage.getCV_LongCode());

        float distanceInMeters = startPoint.distanceTo(endPoint);
        float kms = distanceInMeters / 1000;
        if (Math.round(kms) > anchorVillage.getVillageClusterRadius() && flgIsAllowedDistanceWarning == 0 && selectedAnchorVillageId != 0) {
            showWarningPopup(anchorVillage.getCV_VillageName(), Math.round(kms));
            return false;
        } else {
            return true;
        }
    }

    /**
     * The refresh panel starts hidden and appears only after the user answers No.
     */
    private void initViews() {
        manager = getFragmentManager();
        mapFrag = (MapFragment) manager.findFragmentById(R.id.map);
        ll_refresh.setVisibility(View.GONE);

        btSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validateAndSave();
            }
        });
        // clearCheck from the refresh button calls this listener with -1, which is ignored, so the
        // confirmation flags keep their previous values until Yes or No is checked again.
        rg_yes_no.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId != -1) {
                    RadioButton radioButton = (RadioButton) group.findViewById(checkedId);
                    if (radioButton.getId() == R.id.rb_yes) {//Yes
                        ll_refresh.setVisibility(View.GONE);
                        isLocationConfirm = true;
                        isLocationSelected = true;

                        // Warns when there is no reading or when both coordinates are 0 or
                        // negative. For example, "0.0" and "0.0" warn, while a latitude of 28.6
                        // does not, whatever the longitude is. The warning is informational only,
                        // and Yes stays confirmed.
                        boolean thrShouldWarningAvlbInCaseLoc0 = false;
                        if (LattitudeFromLauncher.equals("NA")) {
                            thrShouldWarningAvlbInCaseLoc0 = true;
                        } else if (LattitudeFromLauncher.equals("NA")) {
                            thrShouldWarningAvlbInCaseLoc0 = true;
                        } else if (Double.parseDouble(LattitudeFromLauncher) <= 0 && Double.parseDouble(LongitudeFromLauncher) <= 0) {
                            thrShouldWarningAvlbInCaseLoc0 = true;
                        }
                        if (thrShouldWarningAvlbInCaseLoc0) {
                            fnWarningMsgInCasLatLong0();
                        }

                    } else if (radioButton.getId() == R.id.rb_no) {//No
                        // No hides nothing else but reveals the refresh panel. The scroll is
                        // posted so it runs after the panel becomes visible and is measured;
                        // otherwise the view could not scroll down to it.
                        ll_refresh.setVisibility(View.VISIBLE);
                        txt_rfrshCmnt.setText(R.string.LocationSpoke);
                        isLocationConfirm = false;
                        isLocationSelected = true;

                        scrollView.post(new Runnable() {
                            @Override
                            public void run() {
                                scrollView.fullScroll(View.FOCUS_DOWN);
                            }
                        });
                    }
                }
            }
        });
        // Each press clears the Yes/No answer, so the user must confirm again after the new
        // reading arrives. The first press shows the second hint, and the second press shows the
        // third hint and hides the button, which limits the user to two refreshes.
        btn_refresh.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                boolean isGps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                boolean isNetwork = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

                rg_yes_no.clearCheck();
                ll_refresh.setVisibility(View.GONE);
                refreshCount++;
                if (refreshCount == 1) {
                    txt_rfrshCmnt.setText(getString(R.string.second_msg_for_map));
                } else if (refreshCount == 2) {
                    txt_rfrshCmnt.setText(getString(R.string.third_msg_for_map));
                    btn_refresh.setVisibility(View.GONE);
                }

                // Starts a new helper with this activity as the LocationInterface. The earlier
                // reference is replaced, and onDestroy stops only the instance held here.
                locationRetreivingGlobal = new LocationRetreivingGlobal();
                locationRetreivingGlobal.locationRetrievingAndDistanceCalculating(SpokeAddressEdit.this, true, true,
                        20, 0);
            }
        });
    }

    /**
     * Checks run in a fixed order: cluster chosen, address at least 10 trimmed characters, city or
     * village at least 3, state at least 3, and pincode exactly 6 characters. Each passing value
     * is written into the in-memory profile before the next check, but nothing reaches the
     * database until every check, the Yes confirmation and the radius gate pass.
     */
    private void validateAndSave() {
        if (selectedAnchorVillageId == -1) {
            showAlertSingleButtonInfo("Please Select Cluster.");
            return;
        }
        // The anchor id is copied before the other fields, so it is set on the profile even when a
        // later check fails.
        tblSpokeProfile.setAnchorVillageID(selectedAnchorVillageId);
        if (et_Address.getText().toString().trim().equals("")) {
            showAlertSingleButtonInfo("Please fill Address.");
        } else if (et_Address.getText().toString().trim().length() <= 9) {
            showAlertSingleButtonInfo("Address can not be less then 10 characters");
        } else {
            tblSpokeProfile.setAddress(et_Address.getText().toString().trim());

            if (et_Village.getText().toString().trim().equals("")) {
                showAlertSingleButtonInfo("Please fill City/Village.");
            } else if (et_Village.getText().toString().trim().length() <= 2) {
                showAlertSingleButtonInfo("City/Village can not be less then 3 characters");
            } else {
                tblSpokeProfile.setCityOrVillage(et_Village.getText().toString().trim());
                if (et_State.getText().toString().trim().equals("")) {
                    showAlertSingleButtonInfo("Please fill State.");
                } else if (et_State.getText().toString().trim().length() <= 2) {
                    showAlertSingleButtonInfo("State can not be less then 3 characters");
                } else {
                    tblSpokeProfile.setState(et_State.getText().toString().trim());
                    if (et_Pincode.getText().toString().trim().equals("")) {
                        showAlertSingleButtonInfo("Please fill Pin Code.");
                    } else if (et_Pincode.getText().toString().trim().length() != 6) {
                        showAlertSingleButtonInfo("Please enter the 6 digits pincode");
                    } else {
                        tblSpokeProfile.setPincode(et_Pincode.getText().toString().trim());
                        // Saving requires the user to have answered Yes to the captured location.
                        // After No or a refresh the user must answer again.
                        if (isLocationConfirm) {
                            // isLyingWithingAnchorRadius runs first and may show the warning popup
                            // and return false, which ends this call. Accepting the popup calls
                            // validateAndSave again with the override flag set.
                            if (isLyingWithingAnchorRadius() || flgIsAllowedDistanceWarning != 0) {
                                // A missing latitude or longitude is stored as "0.0" rather than
                                // "NA".
                                if (LattitudeFromLauncher.equals("NA")) {
                                    tblSpokeProfile.setActualLatitude("0.0");
                                } else {
                                    tblSpokeProfile.setActualLatitude(LattitudeFromLauncher);
                                }
                                if (LongitudeFromLauncher.equals("NA")) {
                                    tblSpokeProfile.setActualLongitude("0.0");
                                } else {
                                    tblSpokeProfile.setActualLongitude(LongitudeFromLauncher);
                                }
                                tblSpokeProfile.setFlgFusedOnOff(flgFusedOnOff);
                                tblSpokeProfile.setFlgGPSOnOff(flgGPSOnOff);
                                tblSpokeProfile.setFlgLocationServicesOnOff(flgLocationServicesOnOff);
                                tblSpokeProfile.setFlgInternetOnOffWhileLocationTracking(flgInternetOnOffWhileLocationTracking);
                                // Geocoded parts that are missing are stored as "NA". The
                                // exception is the pincode, which defaults to "0".
                                if (finalCity != null && !finalCity.equals("NA")) {
                                    tblSpokeProfile.setMapCityOrVillage(finalCity);
                                } else {
                                    tblSpokeProfile.setMapCityOrVillage("NA");
                                }

                                if (finalPinCode != null && !finalPinCode.equals("NA")) {
                                    tblSpokeProfile.setMapPincode(finalPinCode);
                                } else {
                                    tblSpokeProfile.setMapPincode("0");
                                }

                                if (finalState != null && !finalState.equals("NA")) {
                                    tblSpokeProfile.setMapState(finalState);
                                } else {
                                    tblSpokeProfile.setMapState("NA");
                                }

                                if (FnlAddress != null && !FnlAddress.equals("NA")) {
                                    tblSpokeProfile.setMapAddress(FnlAddress);
                                } else {
                                    tblSpokeProfile.setMapAddress("NA");
                                }

                                tblSpokeProfile.setFlgNetworkOnOff(flgNetworkOnOff);

                                // These status and edit flags are set before the update.
                                // getFlgEdit therefore passes the 0 assigned just above.
                                tblSpokeProfile.setSstat(3);
                                tblSpokeProfile.setFlgEdit(0);
                                tblSpokeProfile.setFlgSpokeEdit(1);
                                tblSpokeProfile.setFlgSpokeLocationEdit(1);
                                mDataSource.updateTblSpokeProfile(tblSpokeProfile, battLevel, tblSpokeProfile.getFlgEdit());

                                Calendar c = Calendar.getInstance();
                                Date todayDateTime = c.getTime();

                                // Produces a 12-hour time such as "02:05 PM" in English, whatever
                                // the device locale is, for the activity log entry.
                                SimpleDateFormat df = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
                                formattedDate = df.format(todayDateTime);
                                mDataSource.insertintotblLastPDAActivityDeatils("Spoke(" + tblSpokeProfile.getSpokename() + ")  address edited at", formattedDate, "6", spoke_id + "");

                                // Stores the raw capture, including any "NA" values, under the
                                // spoke node id with type 6. The profile itself stores "0.0" in
                                // place of "NA".
                                mDataSource.saveTblLocationDetails(tblSpokeProfile.getSpokeNodeID() + "", 6, LattitudeFromLauncher, LongitudeFromLauncher, AccuracyFromLauncher,
                                        FnlAddress, finalCity, finalPinCode, finalState, fnAccurateProvider, GpsLat,
                                        GpsLong, GpsAccuracy, NetwLat, NetwLong, NetwAccuracy, FusedLat, FusedLong, FusedAccuracy, AllProvidersLocation, GpsAddress,
                                        NetwAddress, FusedAddress, FusedLocationLatitudeWithFirstAttempt, FusedLocationLongitudeWithFirstAttempt,
                                        FusedLocationAccuracyWithFirstAttempt);

                                try {
                                    // bgTasker runs SyncNow off the UI thread behind a progress
                                    // dialog. On success its dialog moves on to SpokeVisit; on a
                                    // failed export the rep stays here to save again.
                                    AppUtils.executeAsyncTask(new bgTasker());
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                        } else {
                            showAlertSingleButtonInfo("Please confirm your spoke location details before continuing");
                        }
                    }
                }
            }
        }
    }

    /**
     * An informational alert only. OK just closes it, and the Yes answer and saved values stay
     * unchanged.
     */
    public void fnWarningMsgInCasLatLong0() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getText(R.string.genTermInformation));
        builder.setIcon(R.drawable.info_icon);
        builder.setCancelable(false);
        builder.setMessage("Not able to capture the location properly! , but you can proceed or may try later.");

        builder.setPositiveButton(getText(R.string.AlertDialogOkButton),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
        builder.show();
    }

    /**
     * The profile and cluster list are reloaded on every resume, so changes made in
     * SpokeProfileFragment appear on return. When neither provider is enabled and the device has
     * GPS, the settings alert is shown and no location request starts. On a device without GPS in
     * that state, nothing is requested.
     */
    @Override
    protected void onResume() {
        super.onResume();
        new GetDataFromDB().execute();

        if (checkGPSAndNetwork() == false) {
            try {
                if (AppUtils.hasGPSDevice(SpokeAddressEdit.this)) {
                    locationCount++;
                    isGpsModifyAsked = true;
                    AppUtils.showGPSSettingsAlert(SpokeAddressEdit.this);
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (isGpsModifyAsked) {
                isGpsModifyAsked = false;
            }
            // Starts a location request on every resume with a provider enabled, including the
            // return from the settings screen.
            locationRetreivingGlobal = new LocationRetreivingGlobal();
            locationRetreivingGlobal.locationRetrievingAndDistanceCalculating(SpokeAddressEdit.this, false, true,
                    20, 0);
            locationCount++;
        }
    }

    /**
     * Returns true when at least one of the GPS and network providers is enabled.
     */
    private boolean checkGPSAndNetwork() {

        boolean isGpsProviderEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

        boolean isNetworkProviderEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if (!isGpsProviderEnabled)
            isGpsProviderEnabled = false;

        if (!isNetworkProviderEnabled)
            isNetworkProviderEnabled = false;

        System.out.println("0000 GPS & Network " + isGpsProviderEnabled + "--" + isNetworkProviderEnabled);
        return isGpsProviderEnabled || isNetworkProviderEnabled;

    }

    /**
     * Balances the receiver registration in onCreate and stops the latest location helper so it no
     * longer calls back into a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        this.unregisterReceiver(this.mBatInfoReceiver);
        if (locationRetreivingGlobal != null)
            locationRetreivingGlobal.stopAllProcesses();
    }

    /**
     * Shows the offline notice, then compares the reading with the last stored one. A new reading
     * is always accepted. A repeat is accepted when the user has not answered yet, has answered
     * Yes, or the repeat count exceeds 2. Otherwise an alert sends the user to location settings.
     * For example, after No and a refresh that returns the same values, the count becomes 1 and
     * the alert shows. Its OK raises the count to 2, and the next repeat makes it 3, so the
     * reading is accepted.
     */
    @Override
    public void onLocationRetrieved(String latitude, String longitude, String accuracy, String fnAccurateProvider, String gpsLat, String gpsLong,
                                    String gpsAccuracy, String netwLat, String netwLong, String netwAccuracy, String fusedLat,
                                    String fusedLong, String fusedAccuracy, String AllProvidersLocation, String GpsAddress,
                                    String NetwAddress, String fusedAddress,
                                    String fusedLocationLatitudeWithFirstAttempt, String fusedLocationLongitudeWithFirstAttempt,
                                    String fusedLocationAccuracyWithFirstAttempt, int flgLocationServicesOnOff, int flgGPSOnOff,
                                    int flgNetworkOnOff, int flgFusedOnOff, int flgInternetOnOffWhileLocationTracking,
                                    String finalAddress, String finalPinCode, String finalCity, String finalState, String extraParam) {

        boolean isNetConnected = isOnline();
        Log.d("AA", "0000 onLocationRetrieved: "+locationCount+"-- "+countSubmitClicked);
        if (!isNetConnected) {
            no_internet_msg.setVisibility(View.VISIBLE);
        } else {
            no_internet_msg.setVisibility(View.GONE);
        }
        if (!checkLastFinalLoctionIsRepeated(String.valueOf(latitude), String.valueOf(longitude), String.valueOf(accuracy))) {
            LattitudeFromLauncher = String.valueOf(latitude);
            LongitudeFromLauncher = String.valueOf(longitude);
            AccuracyFromLauncher = String.valueOf(accuracy);
            FnlAddress = finalAddress.trim();
            this.finalPinCode = finalPinCode;
            this.finalCity = finalCity;
            this.finalState = finalState;

            this.fnAccurateProvider = fnAccurateProvider;
            this.AllProvidersLocation = AllProvidersLocation;

            this.FusedAddress = fusedAddress;
            GpsLat = gpsLat;
            GpsLong = gpsLong;
            GpsAccuracy = gpsAccuracy;
            this.GpsAddress = GpsAddress;

            NetwLat = netwLat;
            NetwLong = netwLong;
            NetwAccuracy = netwAccuracy;
            this.NetwAddress = NetwAddress;

            this.FusedLat = fusedLat;
            this.FusedLong = fusedLong;
            this.FusedAccuracy = fusedAccuracy;

            FusedLocationLatitudeWithFirstAttempt = fusedLocationLatitudeWithFirstAttempt;
            FusedLocationLongitudeWithFirstAttempt = fusedLocationLongitudeWithFirstAttempt;
            FusedLocationAccuracyWithFirstAttempt = fusedLocationAccuracyWithFirstAttempt;
            this.flgLocationServicesOnOff = flgLocationServicesOnOff;
            this.flgGPSOnOff = flgGPSOnOff;
            this.flgNetworkOnOff = flgNetworkOnOff;
            this.flgFusedOnOff = flgFusedOnOff;
            this.flgInternetOnOffWhileLocationTracking = flgInternetOnOffWhileLocationTracking;
            // getMapAsync leads to onMapReady, which reads the position fields, so they must be
            // assigned before this call.
            if (mapFrag != null) {
                mapFrag.getMapAsync(this);
                FragmentTransaction ft = getFragmentManager().beginTransaction();
                ft.show(mapFrag);
            }
            // Only parts other than "NA" overwrite the boxes. Text the user typed stays when the
            // geocoder returns nothing for that part, but is replaced when it returns a value.
            if (finalCity != null && !finalCity.equals("NA")) {
                et_Village.setText(finalCity);
            }
            if (finalState != null && !finalState.equals("NA")) {
                et_State.setText(finalState);
            }
            if (finalPinCode != null && !finalPinCode.equals("NA")) {
                et_Pincode.setText(finalPinCode);
            }
            if (FnlAddress != null && !FnlAddress.equals("NA")) {
                et_Address.setText(FnlAddress);
            }
        } else {
            // Reached only when latitude, longitude and accuracy all match the stored last
            // location.
            countSubmitClicked++;

            if (countSubmitClicked > 2 || !isLocationSelected || isLocationConfirm) {

                LattitudeFromLauncher = String.valueOf(latitude);
                LongitudeFromLauncher = String.valueOf(longitude);
                AccuracyFromLauncher = String.valueOf(accuracy);
                FnlAddress = finalAddress.trim();
                this.finalPinCode = finalPinCode;
                this.finalCity = finalCity;
                this.finalState = finalState;

                this.fnAccurateProvider = fnAccurateProvider;
                this.AllProvidersLocation = AllProvidersLocation;

                this.FusedAddress = fusedAddress;
                GpsLat = gpsLat;
                GpsLong = gpsLong;
                GpsAccuracy = gpsAccuracy;
                this.GpsAddress = GpsAddress;

                NetwLat = netwLat;
                NetwLong = netwLong;
                NetwAccuracy = netwAccuracy;
                this.NetwAddress = NetwAddress;

                this.FusedLat = fusedLat;
                this.FusedLong = fusedLong;
                this.FusedAccuracy = fusedAccuracy;

                FusedLocationLatitudeWithFirstAttempt = fusedLocationLatitudeWithFirstAttempt;
                FusedLocationLongitudeWithFirstAttempt = fusedLocationLongitudeWithFirstAttempt;
                FusedLocationAccuracyWithFirstAttempt = fusedLocationAccuracyWithFirstAttempt;
                this.flgLocationServicesOnOff = flgLocationServicesOnOff;
                this.flgGPSOnOff = flgGPSOnOff;
                this.flgNetworkOnOff = flgNetworkOnOff;
                this.flgFusedOnOff = flgFusedOnOff;
                this.flgInternetOnOffWhileLocationTracking = flgInternetOnOffWhileLocationTracking;
                if (mapFrag != null) {
                    mapFrag.getMapAsync(this);
                    FragmentTransaction ft = getFragmentManager().beginTransaction();
                    ft.show(mapFrag);
                }
                if (finalCity != null && !finalCity.equals("NA")) {
                    et_Village.setText(finalCity);
                }
                if (finalPinCode != null && !finalPinCode.equals("NA")) {
                    et_Pincode.setText(finalPinCode);
                }
                if (FnlAddress != null && !FnlAddress.equals("NA")) {
                    et_Address.setText(FnlAddress);
                }
                if (finalState != null && !finalState.equals("NA")) {
                    et_State.setText(finalState);
                }
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(R.string.AlertDialogHeaderMsg);
                builder.setIcon(R.drawable.error_info_ico);
                builder.setCancelable(false);
                builder.setMessage(getText(R.string.AlertSameLoc));

                builder.setPositiveButton(getText(R.string.AlertDialogOkButton), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        countSubmitClicked++;

                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivity(intent);
                    }
                });
                // Showing a dialog for a finishing or destroyed activity throws a window token
                // error, and the callback can arrive after the user has left.
                if (!isFinishing() && !isDestroyed()) {
                    builder.show();
                }
            }
        }
    }

    /**
     * Reads FinalGPSLastLocation.txt from a folder under external storage, creating the folder if
     * it is absent. The file must hold an object whose "GPSLastLocationDetils" array has, as
     * element 0, an object or a JSON string with the three saved values. A missing file, bad JSON
     * or a missing key all return false, so the reading is treated as new.
     */
    public boolean checkLastFinalLoctionIsRepeated(String currentLat, String currentLong, String currentAccuracy) {
        boolean flgSameLocation = false;
        try {
            File fellChk = new File(Environment.getExternalStorageDirectory(), CommonInfo.FinalLatLngJsonFile);

            if (!fellChk.exists()) {
                fellChk.mkdirs();
            }
            File f = new File(fellChk, "FinalGPSLastLocation.txt");
            if (f.exists()) {
                StringBuffer buffer = new StringBuffer();
                BufferedReader breader = null;
                try {
                    breader = new BufferedReader(new FileReader(f));
                    String line = null;
                    while ((line = breader.readLine()) != null) {
                        buffer.append(line);
                    }

                } catch (IOException e1) {
                    e1.printStackTrace();
                } finally {
                    try {
                        breader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                String jsonText = buffer.toString();
                JSONObject obj = new JSONObject(jsonText);
                JSONArray GPSLastLocationDetilsArray = obj.getJSONArray("GPSLastLocationDetils");
                String jsonObjectGPSLastLocationDetils = GPSLastLocationDetilsArray.getString(0);
                obj = new JSONObject(jsonObjectGPSLastLocationDetils);
                String savedLat = obj.getString("chekLastGPSLat");
                String savedLong = obj.getString("chekLastGPSLong");
                String savedAccuracy = obj.getString("chekLastGpsAccuracy");

                // The comparison is exact string equality. For example, "28.61" and "28.610" count
                // as different locations.
                if (currentLat != null && currentLat.equals(savedLat) && currentLong.equals(savedLong) && currentAccuracy.equals(savedAccuracy)) {
                    flgSameLocation = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flgSameLocation;
    }

    /**
     * With no reading, or a latitude of "0.0", no marker is drawn, my-location is turned off and
     * the camera only zooms in. If that happens after the second refresh, the user is told no
     * location was found. SecurityException is swallowed in both branches, so a missing location
     * permission only leaves the blue dot off.
     */
    @SuppressWarnings("ResourceType")
    @Override
    public void onMapReady(GoogleMap mMap) {
        if (LattitudeFromLauncher.equals("NA") || LattitudeFromLauncher.equals("0.0")) {
            if (refreshCount == 2) {
                txt_rfrshCmnt.setText(getString(R.string.loc_not_found));
                btn_refresh.setVisibility(View.GONE);
            }

            try {
                mMap.setMyLocationEnabled(false);
            } catch (SecurityException ignored) {
            }
            mMap.moveCamera(CameraUpdateFactory.zoomIn());
            mMap.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {

                public void onInfoWindowClick(Marker marker) {

                }
            });

        } else {

            mMap.clear();
            try {
                mMap.setMyLocationEnabled(true);
            } catch (SecurityException ignored) {
            }

            // An accuracy of "NA", "0.0" or empty leaves the cleared map without a marker and does
            // not move the camera.
            if ((!AccuracyFromLauncher.equals("0.0")) && (!AccuracyFromLauncher.equals("NA"))
                    && !AccuracyFromLauncher.equals("") && (AccuracyFromLauncher != null)) {
                // Accuracy above 100 gives a red marker, and anything else gives a green one. For
                // example, "150.0" is red and "35.5" is green. Both centre the camera on the
                // position at zoom 15.
                if (Double.parseDouble(AccuracyFromLauncher) > 100) {
                    Marker startMarker = mMap
                            .addMarker(new MarkerOptions()
                                    .position(
                                            new LatLng(Double.parseDouble(LattitudeFromLauncher), Double
                                                    .parseDouble(LongitudeFromLauncher)))

                                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED)));
                    startMarker.showInfoWindow();
                    mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(Double
                            .parseDouble(LattitudeFromLauncher), Double.parseDouble(LongitudeFromLauncher)), 15));
                } else {
                    Marker startMarker = mMap
                            .addMarker(new MarkerOptions()
                                    .position(
                                            new LatLng(Double.parseDouble(LattitudeFromLauncher), Double
                                                    .parseDouble(LongitudeFromLauncher)))
                                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN)));
                    startMarker.showInfoWindow();
                    mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(Double
                            .parseDouble(LattitudeFromLauncher), Double.parseDouble(LongitudeFromLauncher)), 15));
                }
            }
        }
    }


    /**
     * The parameter is shown as the message text. OK opens SpokeVisit for the same spoke and route
     * session and finishes this screen, so Back does not return here.
     */
    public void showAlertSingleButtonInfoSubmissionSuceesful(String xmlPath) {
        AlertDialog alDialog = new AlertDialog.Builder(SpokeAddressEdit.this)
                .setTitle(getResources().getString(R.string.AlertDialogHeaderMsg))
                .setMessage(xmlPath)
                .setCancelable(false)
                .setIcon(R.drawable.info_ico)
                .setPositiveButton(getResources().getString(R.string.AlertDialogOkButton),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                dialog.dismiss();
                                Intent gotoMenu = new Intent(SpokeAddressEdit.this, SpokeVisit.class);

                                gotoMenu.putExtra("SpokeID", spoke_id);
                                gotoMenu.putExtra("GblRouteSessionID", gblRouteSessionID);

                                SpokeAddressEdit.this.startActivity(gotoMenu);
                                SpokeAddressEdit.this.finish();
                            }
                        }).create();
        alDialog.show();

    }

    /**
     * Runs on bgTasker's background thread. It ensures the XML folder exists, marks image records,
     * exports the database, records the file, updates the visit tables and clears the location
     * table, in that order. If any step throws, the steps after it do not run. An IOException is
     * rethrown unchecked, and bgTasker turns any exception into a failure message.
     */
    public void SyncNow() {
        long dateMillisec = System.currentTimeMillis();

        Date d = new Date(dateMillisec);
        SimpleDateFormat f = new SimpleDateFormat("dd.MMM.yyyy.HH.mm.ss", Locale.ENGLISH);
        String xmlFileName = AppUtils.fnGetFileNameToSave(this);

        try {
            File baseDirectory2 = new File(String.valueOf(Environment.getExternalStorageDirectory()));
            File fellChk2 = new File(baseDirectory2, CommonInfo.OrderXMLFolder);
            if (!fellChk2.exists()) {
                fellChk2.mkdirs();
            }

            // Image records are set to 3 before the export and to 5 only after the export and its
            // file record succeed.
            mDataSource.updateIAllImageRecords(3);

            DASFA.export("", xmlFileName);
            mDataSource.savetbl_XMLfiles(xmlFileName, "3", "1");

            mDataSource.updateIAllImageRecords(5);
            mDataSource.UpdateStoreVisitWiseTablesAfterSync(5);
            mDataSource.deleteLocationTable();


            // When offline, nothing is uploaded here, and the exported file and its tbl_XMLfiles
            // row are left as they are.
            if (isOnline()) {
                final Intent i = new Intent(SpokeAddressEdit.this, MyService.class);
                i.putExtra("xmlPathForSync", Environment.getExternalStorageDirectory() + "/" + CommonInfo.OrderXMLFolder + "/"
                        + xmlFileName + ".xml");
                i.putExtra("OrigZipFileName", xmlFileName);
                i.putExtra("whereTo", "DayStart");
                // Avoids starting MyService a second time while an earlier upload is still
                // running.
                if (!isMyServiceRunning(MyService.class)) {
                    startService(i);
                }
            }

        } catch (IOException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    /**
     * Compares fully qualified class names against every running service the ActivityManager
     * reports.
     */
    private boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                Log.i("isMyServiceRunning?", "true");
                return true;
            }
        }
        Log.i("isMyServiceRunning?", "false");
        return false;
    }

    /**
     * Reads the profile and cluster list in doInBackground and fills the spinner and profile text
     * in onPostExecute. AsyncTask makes the background writes to these fields visible on the UI
     * thread.
     */
    class GetDataFromDB extends AsyncTask<Void, Void, Void> {


        @Override
        protected Void doInBackground(Void... params) {
            tblSpokeProfile = mDataSource.getSpokeProfileByID(spoke_id);
            mTblNotCoveredPVVillageListForPDAS = mDataSource.getNotCoveredPVVillageList();
            villageList = new ArrayList<>();
            villageList.add("Select Cluster" + "*");
            // Finds the spinner index of the profile's current anchor, which is offset by 1 for
            // the placeholder. For example, a match on the third cluster (i = 2) gives position 3.
            // Without a match, the position stays as before and so does the selected id, which is
            // -1 on first load.
            int i = 0;
            for (TblNotCoveredPVVillageListForPDA mNotCoveredPVVillageListForPDA : mTblNotCoveredPVVillageListForPDAS) {
                villageList.add(mNotCoveredPVVillageListForPDA.getCV_VillageName());
                if (mNotCoveredPVVillageListForPDA.getCV_VillageId() == tblSpokeProfile.getAnchorVillageID()) {
                    selectedVillagePosition = i + 1;
                    selectedAnchorVillageId = tblSpokeProfile.getAnchorVillageID();
                }
                i++;
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            ArrayAdapter<String> villageAdapter = new ArrayAdapter<String>(SpokeAddressEdit.this, android.R.layout.simple_spinner_item, villageList);
            villageAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            villageSpinner.setAdapter(villageAdapter);

            // Preselects the stored cluster only when it was found. Otherwise the placeholder
            // stays, and validateAndSave asks the user to choose.
            if (selectedVillagePosition != 0) {
                villageSpinner.setSelection(selectedVillagePosition);
            }

            // The listener is attached after the adapter and the initial selection are set. The
            // placeholder maps back to -1, and any other row stores both the id and the record
            // that the radius check uses.
            villageSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    if (position == 0) {
                        selectedAnchorVillageId = -1;
                    } else {
                        selectedAnchorVillageId = mTblNotCoveredPVVillageListForPDAS.get(position - 1).getCV_VillageId();
                        anchorVillage = mTblNotCoveredPVVillageListForPDAS.get(position - 1);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            headingTV.setText("");
            headingTV.setText("Location of <" + tblSpokeProfile.getSpokename() + "> was not correctly captured during registration. Please update location first.");
            spokeName_txt.setText(tblSpokeProfile.getSpokename());
            if (tblSpokeProfile.getSpokeType() != null) {
                spokeType_txt.setText(tblSpokeProfile.getSpokeType());
            } else {
                spokeType_txt.setText("NA");
            }
            if (tblSpokeProfile.getOwnername() != null) {
                ownerName_txt.setText(tblSpokeProfile.getOwnername());
            } else {
                ownerName_txt.setText("NA");
            }
            if (tblSpokeProfile.getOwnerContactNumber() != null) {
                ownerContact_txt.setText(tblSpokeProfile.getOwnerContactNumber());
            } else {
                ownerContact_txt.setText("NA");
            }
            if (tblSpokeProfile.getRegisterDatetime() != null) {
                tv_SpokeRegisteredDateTime.setText(tblSpokeProfile.getRegisterDatetime());
            } else {
                tv_SpokeRegisteredDateTime.setText("NA");
            }
            // Vehicle type 1 shows "Mech" and 2 shows "Non Mech". 0 and any other value show "NA".
            if (tblSpokeProfile.getVehicleType() != 0) {
                if (tblSpokeProfile.getVehicleType() == 1) {
                    vehicleType_txt.setText("Mech");
                } else if (tblSpokeProfile.getVehicleType() == 2) {
                    vehicleType_txt.setText("Non Mech");
                } else {
                    vehicleType_txt.setText("NA");
                }
            } else {
                vehicleType_txt.setText("NA");
            }

            // The key-2 flag value is split on a literal "^", which Pattern.quote escapes because
            // "^" is a regex anchor. Its first part, or the profile's own flgBasicDetEdit, decides
            // the button. For example, "1^0" shows the button, and "0^1" shows it only if the
            // profile flag is 1.
            if (hashMapFlags != null && hashMapFlags.size() > 0) {
                String spokeBasicDetEdit = hashMapFlags.get(2);
                String[] splitarray = spokeBasicDetEdit.split(Pattern.quote("^"));
                spokeBasicDetEdit = splitarray[0];
                if (spokeBasicDetEdit.equals("1") || tblSpokeProfile.getFlgBasicDetEdit() == 1) {
                    editDetail.setVisibility(View.VISIBLE);
                } else {
                    editDetail.setVisibility(View.GONE);
                }
            } else {
                editDetail.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Wraps SyncNow between a blocking progress dialog and a result alert. A failure leaves the
     * user on this screen with the saved data, while success leads to SpokeVisit.
     */
    private class bgTasker extends AsyncTask<Void, Void, Void> {

        /**
         * Written in doInBackground and read in onPostExecute, which AsyncTask runs after the
         * background work completes.
         */
        private boolean syncFailed = false;

        @Override
        protected void onCancelled() {
            Log.i("bgTasker", "bgTasker Execution Cancelled");
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            Log.i("bgTasker", "bgTasker Execution cycle completed");
            if (pDialog2 != null) {
                pDialog2.dismiss();
            }
            if (syncFailed) {
                showAlertSingleButtonInfo("Location could not be uploaded. Please try again.");
            } else {
                showAlertSingleButtonInfoSubmissionSuceesful("Location Updated Successfully.");
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // ProgressDialog.show already displays the dialog. Making it non-cancellable stops the
            // user from dismissing it while the export runs.
            pDialog2 = ProgressDialog.show(SpokeAddressEdit.this, getText(R.string.PleaseWaitMsg),
                    getText(R.string.genTermProcessingRequest), true);
            pDialog2.setIndeterminate(true);
            pDialog2.setCancelable(false);
            pDialog2.show();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            // Catching every exception here keeps the task from crashing and lets onPostExecute
            // report the failure instead.
            try {
                SyncNow();
            } catch (Exception ex) {
                ex.getMessage();
                syncFailed = true;
            }
            return null;
        }
    }
}
