/*
 * Loads one spoke profile and saves either a full registration or a basic-details edit. onCreate
 * reads the spoke id and flags from the intent, loads the profile and fills the basic fields; a
 * registration also sets up the cluster and replacement spinners, the location confirmation, the
 * stored photos and the first location fetch. Location callbacks store every provider's values in
 * fields that onMapReady and saveData read later. saveData validates the basic fields, then
 * validateRegistration for a registration, writes the profile through updateTblSpokeProfile and
 * starts SyncTask. SyncTask runs SyncNow off the main thread, and its dialog leads to goBack;
 * leaving by back instead deletes the photos listed in imageNames.
 */
package com.talrinia.pepsirural;

import android.app.AlertDialog;
import android.app.FragmentTransaction;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.talrinia.pepsirural.Common.CommonInfo;
import com.talrinia.pepsirural.Interface.LocationInterface;
import com.talrinia.pepsirural.adapter.CustomSpokeAdapterForSpinner;
import com.talrinia.pepsirural.customwidgets.ExpandableHeightGridView;
import com.talrinia.pepsirural.location.LocationRetreivingGlobal;
import com.talrinia.pepsirural.models.TblExistingSpokeList;
import com.talrinia.pepsirural.models.TblNotCoveredPVVillageListForPDA;
import com.talrinia.pepsirural.models.TblSpokeProfile;
import com.talrinia.pepsirural.utils.AppUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * A spoke's profile, an Activity despite its name. Opened for an unregistered spoke (from
 * SpokeSelection or SpokeList) it registers it: owner, contact, type, vehicle, GST, a new spoke or
 * the replacement of an existing one, address and cluster, opening stock, a photo and the
 * confirmed location, saved with flgRegistered 1 (Mode 1
 * of updateTblSpokeProfile). With AppUtils.FLAG_SPOKE_EDIT 1 (from SpokeAddressEdit or SpokeVisit)
 * it edits only the basic details, owner, contact, type, vehicle and GST (Mode 2). Either way the
 * change is exported and MyService uploads it.
 */
public class SpokeProfileFragment extends BaseActivity implements LocationInterface, OnMapReadyCallback {

    /** Key of the extra with the spoke's node type, sent by SpokeSelection. */
    public static final String spokeNodeType = "spokeNodeType";

    /**
     * Request code of the camera intent; onActivityResult ignores every other code.
     */
    static final int CAMERA_REQUEST = 101;

    RadioGroup rgVehicle;
    RadioGroup rgVehicleType;
    LinearLayout vehicleTypeLayout;
    RadioGroup rg_RgularFWS;
    RadioGroup rg_yes_no;
    LinearLayout ll_refresh;
    TextView txt_rfrshCmnt;
    Button btn_refresh;
    TextView no_internet_msg;
    LinearLayout opening_stock_layout;
    EditText et_OwnerName;
    ScrollView scroll_view;
    EditText et_ContactPerson;
    EditText et_Address;
    EditText et_OpeningStock;
    TextView spokeNameTV;
    Spinner sp_District;
    Spinner sp_Tehsil;
    Spinner sp_State;
    Spinner sp_Spoke;
    Button btn_camera;
    ExpandableHeightGridView expandableHeightGridView;
    Button bt_Next;
    RadioGroup newReplaceSpokeRG;
    Spinner spokeListSpinner;
    Toolbar toolbar;
    EditText et_Pincode;
    EditText et_Village;
    EditText et_State;
    RadioGroup rg_gst;
    EditText gstno_txt;
    LinearLayout ll_gst_num;
    RadioButton rb_mech;
    RadioButton rb_non_mech;
    Spinner villageSpinner;
    RadioButton rbRegular;
    RadioButton rbFWS;
    TextView spokeTypeTV;
    RelativeLayout location_layout;

    /**
     * Key of the loaded profile and of its photos and location rows; 0 when the extra is missing.
     */
    private int spokeId;
    /** 1: edit of the basic details of a registered spoke (Mode 2); 0: registration. */
    private int flgSpokeEdit;
    /** 1: opened from SpokeSelection, which finished and is started again on leaving. */
    private int flgCalledFrom;
    /** 1 when the rep may change the type of a registered spoke. */
    private int flgSpokeTypeEdit;
    private TblSpokeProfile tblSpokeProfile;
    /**
     * Cluster rows in spinner order, one position after the prompt row.
     */
    private List<TblNotCoveredPVVillageListForPDA> clusters = new ArrayList<>();
    /** The spokes a new one may replace, in the order of spokeListSpinner. */
    private List<TblExistingSpokeList> existingSpokes = new ArrayList<>();
    /** -1 while the header row of the cluster list is selected. */
    private int selectedAnchorVillageId = -1;
    /**
     * Photo names shown in the grid: those already stored for the spoke plus those taken here. The
     * list stays empty in edit mode, where initRegistration does not run.
     */
    private ArrayList<String> imageNames = new ArrayList<>();

    private LocationRetreivingGlobal locationRetreivingGlobal;
    /**
     * Set only by the Yes radio; each refresh clears it until the new fix is confirmed.
     */
    private boolean isLocationConfirm = false;
    /**
     * Refresh presses so far. It selects the No message and hides the refresh button from the
     * second press on.
     */
    private int refreshCount = 0;
    private MapFragment mapFrag;
    private ProgressDialog pDialog;
    /**
     * Last battery level from the broadcast, passed to updateTblSpokeProfile; it stays 0 until the
     * first delivery.
     */
    private int battLevel = 0;

    /**
     * Latest fix, one set of fields per provider, with "NA" where a value was not found.
     * saveTblLocationDetails stores them all for a registration.
     */
    String LattitudeFromLauncher = "NA";
    String LongitudeFromLauncher = "NA";
    String AccuracyFromLauncher = "NA";
    String FnlAddress = "NA";
    String finalPinCode = "NA";
    String finalCity = "NA";
    String finalState = "NA";
    String fnAccurateProvider = "NA";
    String AllProvidersLocation = "NA";
    String GpsLat = "NA", GpsLong = "NA", GpsAccuracy = "NA", GpsAddress = "NA";
    String NetwLat = "NA", NetwLong = "NA", NetwAccuracy = "NA", NetwAddress = "NA";
    String FusedLat = "NA", FusedLong = "NA", FusedAccuracy = "NA", FusedAddress = "NA";
    String FusedLocationLatitudeWithFirstAttempt = "NA";
    String FusedLocationLongitudeWithFirstAttempt = "NA";
    String FusedLocationAccuracyWithFirstAttempt = "NA";
    int flgLocationServicesOnOff = 0;
    int flgGPSOnOff = 0;
    int flgNetworkOnOff = 0;
    int flgFusedOnOff = 0;
    int flgInternetOnOffWhileLocationTracking = 0;

    /**
     * Only the "level" extra is read from each battery broadcast.
     */
    private BroadcastReceiver mBatInfoReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            battLevel = intent.getIntExtra("level", 0);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spoke_profile);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // ACTION_BATTERY_CHANGED is sticky, so registering delivers the current level at once. The
        // receiver is unregistered in onDestroy.
        registerReceiver(mBatInfoReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

        spokeId = getIntent().getIntExtra(AppUtils.SPOKE_ID_INTENT, 0);
        flgSpokeEdit = getIntent().getIntExtra(AppUtils.FLAG_SPOKE_EDIT, 0);
        flgCalledFrom = getIntent().getIntExtra(AppUtils.FLAG_ForProfileCalledFrom, 0);
        // Read from the database and used in initBasicDetails to decide whether a registered
        // spoke's type radios are shown.
        flgSpokeTypeEdit = mDataSource.getFlgSpokeTypeEdit();
        // Every field below is filled from this one object, and saveData later writes the same
        // object back.
        tblSpokeProfile = mDataSource.getSpokeProfileByID(spokeId);

        getSupportActionBar().setTitle(flgSpokeEdit == 1 ? "Edit Spoke Details" : "Spoke Registration");
        spokeNameTV.setText(tblSpokeProfile.getSpokename());
        // These spinners are not used on this screen, and the replacement list shows only through
        // its radio.
        sp_District.setVisibility(View.GONE);
        sp_Tehsil.setVisibility(View.GONE);
        sp_State.setVisibility(View.GONE);
        sp_Spoke.setVisibility(View.GONE);
        spokeListSpinner.setVisibility(View.GONE);
        no_internet_msg.setVisibility(View.GONE);
        ll_refresh.setVisibility(View.GONE);

        initBasicDetails();
        // Mode 2 saves only the basic details, so its fields are the only ones that need to be
        // visible.
        if (flgSpokeEdit == 1) {
            // Mode 2 saves only the basic details
            newReplaceSpokeRG.setVisibility(View.GONE);
            location_layout.setVisibility(View.GONE);
            opening_stock_layout.setVisibility(View.GONE);
            btn_camera.setVisibility(View.GONE);
            expandableHeightGridView.setVisibility(View.GONE);
        } else {
            initRegistration();
        }
    }

    /** Owner, contact, type, vehicle and GST, filled from the profile. */
    private void initBasicDetails() {
        et_OwnerName.setText(orEmpty(tblSpokeProfile.getOwnername()));
        et_ContactPerson.setText(orEmpty(tblSpokeProfile.getOwnerContactNumber()));

        // Type id 1 is Regular and 2 is FWS, matching how saveData maps the radios back. Any other
        // id leaves both radios unchecked.
        if (tblSpokeProfile.getSpokeTypeID() == 1) {
            rbRegular.setChecked(true);
        } else if (tblSpokeProfile.getSpokeTypeID() == 2) {
            rbFWS.setChecked(true);
        }
        // A registered spoke's type is shown, not changed, unless the rep may change it.
        if (flgSpokeEdit == 1 && flgSpokeTypeEdit != 1) {
            rg_RgularFWS.setVisibility(View.GONE);
            // The type text sent by the caller is shown in preference to the one in the profile.
            String spokeType = getIntent().getStringExtra(AppUtils.SPOKETYPE);
            spokeTypeTV.setText(spokeType != null ? spokeType : orEmpty(tblSpokeProfile.getSpokeType()));
        } else {
            spokeTypeTV.setVisibility(View.GONE);
        }

        // Listeners are set before the checks below, so restoring a stored Yes also shows the
        // vehicle-type or GST-number field.
        rgVehicle.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                vehicleTypeLayout.setVisibility(checkedId == R.id.rb_vehicle_yes ? View.VISIBLE : View.GONE);
            }
        });
        rg_gst.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                ll_gst_num.setVisibility(checkedId == R.id.rb_gst_yes ? View.VISIBLE : View.GONE);
            }
        });
        // Both fields start hidden and open only through the listeners.
        vehicleTypeLayout.setVisibility(View.GONE);
        ll_gst_num.setVisibility(View.GONE);
        if (tblSpokeProfile.getFlgHasVehicle() == 1) {
            rgVehicle.check(R.id.rb_vehicle_yes);
        } else if (tblSpokeProfile.getFlgHasVehicle() == 0 && flgSpokeEdit == 1) {
            rgVehicle.check(R.id.rb_vehicle_no);
        }
        if (tblSpokeProfile.getVehicleType() == 1) {
            rb_mech.setChecked(true);
        } else if (tblSpokeProfile.getVehicleType() == 2) {
            rb_non_mech.setChecked(true);
        }
        if (tblSpokeProfile.getFlgGST() == 1) {
            rg_gst.check(R.id.rb_gst_yes);
            gstno_txt.setText(orEmpty(tblSpokeProfile.getGstValue()));
        } else if (flgSpokeEdit == 1) {
            rg_gst.check(R.id.rb_gst_no);
        }
    }

    /** The cluster list, the location confirmation and the first location fix. */
    private void initRegistration() {
        // Stored address parts prefill the form; NA and null show as empty.
        et_Address.setText(orEmpty(tblSpokeProfile.getAddress()));
        et_Village.setText(orEmpty(tblSpokeProfile.getCityOrVillage()));
        et_State.setText(orEmpty(tblSpokeProfile.getState()));

        clusters = mDataSource.getNotCoveredPVVillageList();
        List<String> clusterNames = new ArrayList<>();
        clusterNames.add("Select Cluster*");
        for (TblNotCoveredPVVillageListForPDA cluster : clusters) {
            clusterNames.add(cluster.getCV_VillageName());
        }
        ArrayAdapter<String> clusterAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, clusterNames);
        clusterAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        villageSpinner.setAdapter(clusterAdapter);
        villageSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Example: position 3 selects clusters.get(2). Position 0 resets the id to -1,
                // which validateRegistration rejects.
                selectedAnchorVillageId = position == 0 ? -1 : clusters.get(position - 1).getCV_VillageId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // a new spoke, or one that replaces an existing spoke of the rep
        existingSpokes = mDataSource.getExistingSpokeProfileForReg(spokeId);
        // The replacement candidates are loaded with this spoke's id.
        List<String> existingNames = new ArrayList<>();
        for (TblExistingSpokeList existing : existingSpokes) {
            // Each row joins the spoke name and its active flag with "^" for
            // CustomSpokeAdapterForSpinner.
            existingNames.add(existing.getSpokename() + "^" + existing.getFlgActive());
        }
        spokeListSpinner.setAdapter(new CustomSpokeAdapterForSpinner(this, R.layout.spoke_spinner_row, existingNames));
        newReplaceSpokeRG.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                spokeListSpinner.setVisibility(checkedId == R.id.rb_replace_spoke ? View.VISIBLE : View.GONE);
            }
        });
        // Checked after its listener is set, so a stored replacement also shows the spoke list.
        newReplaceSpokeRG.check(tblSpokeProfile.getIsReplacement() == 1 ? R.id.rb_replace_spoke : R.id.rb_new_spoke);

        rg_yes_no.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Example for No: before any refresh it shows LocationSpoke with the button; after
                // one refresh, second_msg_for_map with the button; after two, third_msg_for_map
                // with no button.
                if (checkedId == R.id.rb_yes) {
                    ll_refresh.setVisibility(View.GONE);
                    isLocationConfirm = true;
                } else if (checkedId == R.id.rb_no) {
                    // two refreshes are offered
                    ll_refresh.setVisibility(View.VISIBLE);
                    txt_rfrshCmnt.setText(refreshCount == 0 ? R.string.LocationSpoke
                            : refreshCount == 1 ? R.string.second_msg_for_map : R.string.third_msg_for_map);
                    btn_refresh.setVisibility(refreshCount < 2 ? View.VISIBLE : View.GONE);
                    isLocationConfirm = false;
                }
            }
        });
        btn_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing fires the radio listener with -1, which matches neither branch. The
                // confirmation stays dropped until Yes is pressed for the new fix.
                rg_yes_no.clearCheck();
                ll_refresh.setVisibility(View.GONE);
                refreshCount++;
                startLocation(true);
            }
        });
        // When the map fragment is absent from the layout, mapFrag is null and onLocationRetrieved
        // skips the map.
        mapFrag = (MapFragment) getFragmentManager().findFragmentById(R.id.map);
        // Photos already recorded against the spoke with flgType 2 count toward the photo check in
        // validateRegistration.
        imageNames = mDataSource.getImagesAgainstStoreOrSpoke(spokeId + "", "0", 2);
        showImages();

        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // With both providers off the alert is shown, and startLocation still runs afterwards.
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                && !locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            AppUtils.showGPSSettingsAlert(this);
        }
        startLocation(false);
    }

    /**
     * A new retriever for each fetch; the result arrives in onLocationRetrieved.
     */
    private void startLocation(boolean isRefresh) {
        locationRetreivingGlobal = new LocationRetreivingGlobal();
        locationRetreivingGlobal.locationRetrievingAndDistanceCalculating(this, isRefresh, true, 20, 0);
    }

    /**
     * Null and the "NA" placeholder both display as an empty field.
     */
    private static String orEmpty(String value) {
        return value == null || value.equals("NA") ? "" : value;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    /** Leaving without saving drops the photos taken here, so that no later sync sends them. */
    @Override
    public void onBackPressed() {
        // Every name in imageNames loses its database row and its file, including names loaded
        // from the database at start. The result of each file delete is not checked.
        for (String imageName : imageNames) {
            mDataSource.validateAndDelPic(2, imageName, spokeId + "", "0");
            new File(new File(Environment.getExternalStorageDirectory(), CommonInfo.ImagesFolder), imageName).delete();
        }
        goBack();
    }

    /** SpokeSelection finished when it opened this screen: it is started again. */
    private void goBack() {
        // An edit only finishes, whatever flgCalledFrom holds.
        if (flgCalledFrom == 1 && flgSpokeEdit != 1) {
            startActivity(new Intent(this, SpokeSelection.class));
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in onCreate, then stops the latest retriever's
        // processes.
        unregisterReceiver(mBatInfoReceiver);
        if (locationRetreivingGlobal != null) {
            locationRetreivingGlobal.stopAllProcesses();
        }
    }

    /** The camera gives its picture back to onActivityResult. */
    public void onCameraClick() {
        // No EXTRA_OUTPUT is set, so the camera returns a small Bitmap in the "data" extra, which
        // onActivityResult saves itself.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(intent, CAMERA_REQUEST);
    }

    /**
     * Keeps the camera's picture in the images folder, recorded against the spoke (flgType 2) at
     * Sstat 3, so that the export after the save sends it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other requests, cancelled captures and results without extras are ignored.
        if (requestCode != CAMERA_REQUEST || resultCode != RESULT_OK || data == null || data.getExtras() == null) {
            return;
        }
        Bitmap photo = (Bitmap) data.getExtras().get("data");
        if (photo == null) {
            return;
        }
        File folder = new File(Environment.getExternalStorageDirectory(), CommonInfo.ImagesFolder);
        folder.mkdirs();
        // The name joins the token, spokeId and the time in the pattern dd.MMM.yyyy.HH.mm.ss.SSS,
        // for example token_57_<time>.jpg for spoke 57.
        String imageName = AppUtils.getToken(this) + "_" + spokeId + "_" + AppUtils.doGetTime("dd.MMM.yyyy.HH.mm.ss.SSS") + ".jpg";
        File file = new File(folder, imageName);
        // try-with-resources closes the stream even when compress fails; JPEG quality is 90.
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            // If the write fails, no row is recorded and the grid is unchanged.
            showAlertSingleButtonError("The photo could not be saved.");
            return;
        }
        mDataSource.insertImagesAgainstStoreOrSpoke("0", spokeId + "", AppUtils.getSyncDateAndTimeSecond(this), imageName,
                file.getAbsolutePath(), 3, 1, 2);
        // The name joins imageNames only after its row exists, so the photo check and
        // onBackPressed see the same set that is in the database.
        imageNames.add(imageName);
        showImages();
    }

    /**
     * The adapter is rebuilt on the same list each time it changes.
     */
    private void showImages() {
        expandableHeightGridView.setExpanded(true);
        expandableHeightGridView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, imageNames));
    }

    /**
     * Checks the form in order and stops at the first failure with its message; nothing is saved
     * before every check has passed.
     */
    public void saveData(View view) {
        // Both values are trimmed, so input made only of spaces counts as empty.
        String ownerName = et_OwnerName.getText().toString().trim();
        String contact = et_ContactPerson.getText().toString().trim();
        if (ownerName.equals("")) {
            showAlertSingleButtonInfo("Please fill Owner Name.");
            return;
        }
        if (contact.equals("")) {
            showAlertSingleButtonInfo("Please fill Contact Number.");
            return;
        }
        // Example: "98765" fails here with the length message before isNumberValid ever runs.
        if (contact.length() < 10) {
            showAlertSingleButtonInfo("Contact number can not be less than 10 digit");
            return;
        }
        if (!AppUtils.isNumberValid(contact)) {
            showAlertSingleButtonInfo("Please enter 10 digits contact number and number cannot be start with 0, 1, 2, 3 or 4");
            return;
        }
        // A result of 1 stops the save and names the spoke that already has this number.
        if (mDataSource.fnGetExistingOwnerNumberFromSpoke(contact, spokeId) == 1) {
            showAlertSingleButtonInfo("Contact number " + contact + " is already given for spoke "
                    + mDataSource.fnGetSpokeNamewithMobileNo(contact) + ".");
            return;
        }
        // the type is asked where the radios show
        boolean typeAsked = rg_RgularFWS.getVisibility() == View.VISIBLE;
        // 0 when neither radio is checked, which fails only where the type is asked.
        int spokeTypeId = rbRegular.isChecked() ? 1 : rbFWS.isChecked() ? 2 : 0;
        if (typeAsked && spokeTypeId == 0) {
            showAlertSingleButtonInfo("Please select Spoke Type.");
            return;
        }
        if (rgVehicle.getCheckedRadioButtonId() == -1) {
            showAlertSingleButtonInfo("Please select whether the spoke has a vehicle.");
            return;
        }
        // Any checked radio other than Yes counts as no vehicle.
        int flgHasVehicle = rgVehicle.getCheckedRadioButtonId() == R.id.rb_vehicle_yes ? 1 : 0;
        // Stays 0 when the spoke has no vehicle.
        int vehicleType = 0;
        if (flgHasVehicle == 1) {
            vehicleType = rb_mech.isChecked() ? 1 : rb_non_mech.isChecked() ? 2 : 0;
            if (vehicleType == 0) {
                showAlertSingleButtonInfo("Please select Vehicle Type.");
                return;
            }
        }
        if (rg_gst.getCheckedRadioButtonId() == -1) {
            showAlertSingleButtonInfo("Please select whether the spoke has a GST number.");
            return;
        }
        int flgGST = rg_gst.getCheckedRadioButtonId() == R.id.rb_gst_yes ? 1 : 0;
        // The GST text is kept only with Yes, so No saves an empty value.
        String gstValue = flgGST == 1 ? gstno_txt.getText().toString().trim() : "";
        if (flgGST == 1 && gstValue.equals("")) {
            showAlertSingleButtonInfo("Please fill GST Number.");
            return;
        }
        // The registration checks run last and only for a registration. The profile is changed
        // only after every check, basic and registration, has passed.
        if (flgSpokeEdit != 1 && !validateRegistration()) {
            return;
        }

        // Example: an edit changing type 1 to 2 sets flgSpokeTypeEdited to 1, type id 2 and the
        // text "FWS". A registration only sets the type.
        if (typeAsked) {
            if (flgSpokeEdit == 1 && spokeTypeId != tblSpokeProfile.getSpokeTypeID()) {
                tblSpokeProfile.setFlgSpokeTypeEdited(1);
            }
            tblSpokeProfile.setSpokeTypeID(spokeTypeId);
            tblSpokeProfile.setSpokeType(spokeTypeId == 1 ? "Regular" : "FWS");
        }
        tblSpokeProfile.setOwnername(ownerName);
        tblSpokeProfile.setOwnerContactNumber(contact);
        tblSpokeProfile.setFlgHasVehicle(flgHasVehicle);
        tblSpokeProfile.setVehicleType(vehicleType);
        tblSpokeProfile.setFlgGST(flgGST);
        tblSpokeProfile.setGstValue(gstValue);
        // Sstat 3 marks the profile for the export that SyncNow runs next.
        tblSpokeProfile.setSstat(3);
        // Mode 2 records the edit and its time.
        if (flgSpokeEdit == 1) {
            tblSpokeProfile.setFlgBasicDetEdited(1);
            tblSpokeProfile.setSpokeEditDateTime(AppUtils.getSyncDateAndTimeSecond(this));
            mDataSource.updateTblSpokeProfile(tblSpokeProfile, battLevel, 2);
        } else {
            // Mode 1 marks the spoke registered and logs activity type 1.
            tblSpokeProfile.setFlgRegistered(1);
            tblSpokeProfile.setRegisterDatetime(AppUtils.getSyncDateAndTimeSecond(this));
            mDataSource.updateTblSpokeProfile(tblSpokeProfile, battLevel, 1);
            mDataSource.insertintotblLastPDAActivityDeatils("Spoke(" + tblSpokeProfile.getSpokename() + ") registered at",
                    AppUtils.doGetTime("hh:mm a"), "1", spokeId + "");
            // Only a registration stores the full per-provider fix, keyed by spokeId.
            mDataSource.saveTblLocationDetails(spokeId + "", 1, LattitudeFromLauncher, LongitudeFromLauncher, AccuracyFromLauncher,
                    FnlAddress, finalCity, finalPinCode, finalState, fnAccurateProvider, GpsLat,
                    GpsLong, GpsAccuracy, NetwLat, NetwLong, NetwAccuracy, FusedLat, FusedLong, FusedAccuracy, AllProvidersLocation, GpsAddress,
                    NetwAddress, FusedAddress, FusedLocationLatitudeWithFirstAttempt, FusedLocationLongitudeWithFirstAttempt,
                    FusedLocationAccuracyWithFirstAttempt);
        }
        // Export and upload run off the main thread; SyncTask shows the result.
        AppUtils.executeAsyncTask(new SyncTask());
    }

    /**
     * The registration's own fields: cluster, address (as SpokeAddressEdit checks it), opening
     * stock, a photo and the confirmed location. Copies them into the profile when all pass.
     */
    private boolean validateRegistration() {
        // Every value is trimmed before its length is checked.
        String address = et_Address.getText().toString().trim();
        String village = et_Village.getText().toString().trim();
        String state = et_State.getText().toString().trim();
        String pincode = et_Pincode.getText().toString().trim();
        String openingStock = et_OpeningStock.getText().toString().trim();
        String message = null;
        // Example: the address "Main Road" has 9 characters and fails; 10 or more pass. City and
        // state need at least 3, and the pincode exactly 6.
        if (selectedAnchorVillageId == -1) {
            message = "Please Select Cluster.";
        } else if (address.length() <= 9) {
            message = "Address can not be less then 10 characters";
        } else if (village.length() <= 2) {
            message = "City/Village can not be less then 3 characters";
        } else if (state.length() <= 2) {
            message = "State can not be less then 3 characters";
        } else if (pincode.length() != 6) {
            message = "Please enter the 6 digits pincode";
        } else if (newReplaceSpokeRG.getCheckedRadioButtonId() == R.id.rb_replace_spoke && existingSpokes.isEmpty()) {
            message = "There is no spoke to replace.";
        } else if (openingStock.equals("")) {
            message = "Please fill Opening Stock.";
        } else if (imageNames.isEmpty()) {
            message = "Please take a photo of the spoke.";
        } else if (!isLocationConfirm) {
            message = "Please confirm your spoke location details before continuing";
        }
        if (message != null) {
            showAlertSingleButtonInfo(message);
            return false;
        }
        // Values are copied only after every check has passed.
        boolean replacement = newReplaceSpokeRG.getCheckedRadioButtonId() == R.id.rb_replace_spoke;
        tblSpokeProfile.setIsReplacement(replacement ? 1 : 0);
        // The spinner has no prompt row, so its position is the index into existingSpokes.
        tblSpokeProfile.setReplacedSpokeID(replacement ? existingSpokes.get(spokeListSpinner.getSelectedItemPosition()).getSpokeNodeID() : 0);
        tblSpokeProfile.setAnchorVillageID(selectedAnchorVillageId);
        tblSpokeProfile.setAddress(address);
        tblSpokeProfile.setCityOrVillage(village);
        tblSpokeProfile.setState(state);
        tblSpokeProfile.setPincode(pincode);
        tblSpokeProfile.setOpeningStock(openingStock);
        // The stock date is today's, in the format of getDateInMonthTextFormat.
        tblSpokeProfile.setOpeningStockDate(getDateInMonthTextFormat());
        // the profile keeps "0.0" where no fix was taken
        tblSpokeProfile.setActualLatitude(LattitudeFromLauncher.equals("NA") ? "0.0" : LattitudeFromLauncher);
        tblSpokeProfile.setActualLongitude(LongitudeFromLauncher.equals("NA") ? "0.0" : LongitudeFromLauncher);
        tblSpokeProfile.setFlgLocationServicesOnOff(flgLocationServicesOnOff);
        tblSpokeProfile.setFlgGPSOnOff(flgGPSOnOff);
        tblSpokeProfile.setFlgNetworkOnOff(flgNetworkOnOff);
        tblSpokeProfile.setFlgFusedOnOff(flgFusedOnOff);
        tblSpokeProfile.setFlgInternetOnOffWhileLocationTracking(flgInternetOnOffWhileLocationTracking);
        tblSpokeProfile.setMapAddress(FnlAddress);
        tblSpokeProfile.setMapCityOrVillage(finalCity);
        tblSpokeProfile.setMapState(finalState);
        // As in the appointment screen, an NA pincode is stored as "0".
        tblSpokeProfile.setMapPincode(finalPinCode.equals("NA") ? "0" : finalPinCode);
        return true;
    }

    /**
     * As the other screens sync: images and rows at Sstat 3 are exported to an XML file, which is
     * registered and handed with the images to MyService when online. False when the file could
     * not be written; the rows then stay at Sstat 3 for the next export.
     */
    public boolean SyncNow() {
        // The same name is used for the exported file, its record and the service extras.
        String xmlFileName = AppUtils.fnGetFileNameToSave(this);
        try {
            new File(Environment.getExternalStorageDirectory(), CommonInfo.OrderXMLFolder).mkdirs();
            // The order matters: image rows go to Sstat 3 so the export includes them, and rows
            // move to 5 only after the file is written and recorded. An IOException before that
            // point leaves them at 3.
            mDataSource.updateIAllImageRecords(3);
            new DatabaseAssistant(this).export("", xmlFileName);
            mDataSource.savetbl_XMLfiles(xmlFileName, "3", "1");
            mDataSource.updateIAllImageRecords(5);
            mDataSource.UpdateStoreVisitWiseTablesAfterSync(5);
            // The location rows are cleared once the export has written them.
            mDataSource.deleteLocationTable();

            // When offline, only the file and its record remain and no service is started.
            if (isOnline()) {
                Intent i = new Intent(this, MyService.class);
                // This path rebuilds the export location: OrderXMLFolder/<name>.xml under external
                // storage.
                i.putExtra("xmlPathForSync", Environment.getExternalStorageDirectory() + "/" + CommonInfo.OrderXMLFolder + "/" + xmlFileName + ".xml");
                i.putExtra("OrigZipFileName", xmlFileName);
                i.putExtra("whereTo", "DayStart");
                startService(i);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Shows a non-cancelable progress dialog, runs SyncNow in the background and ends with a
     * single OK dialog that calls goBack.
     */
    private class SyncTask extends AsyncTask<Void, Void, Void> {
        /**
         * Written in doInBackground and read in onPostExecute, which runs after it.
         */
        private boolean syncFailed;

        @Override
        protected void onPreExecute() {
            pDialog = ProgressDialog.show(SpokeProfileFragment.this, getText(R.string.PleaseWaitMsg),
                    getText(R.string.genTermProcessingRequest), true, false);
        }

        @Override
        protected Void doInBackground(Void... params) {
            syncFailed = !SyncNow();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            if (pDialog != null) {
                pDialog.dismiss();
            }
            // A failed export shows EXPORT_FAILED_MESSAGE, and its OK still leaves the screen
            // through goBack.
            new AlertDialog.Builder(SpokeProfileFragment.this)
                    .setTitle(R.string.AlertDialogHeaderMsg)
                    .setIcon(R.drawable.info_ico)
                    .setMessage(syncFailed ? EXPORT_FAILED_MESSAGE
                            : flgSpokeEdit == 1 ? "Spoke details updated successfully." : "Spoke registered successfully.")
                    .setCancelable(false)
                    .setPositiveButton(R.string.AlertDialogOkButton, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            goBack();
                        }
                    }).create().show();
        }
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
        // The offline notice reflects connectivity at the moment of each fix.
        no_internet_msg.setVisibility(isOnline() ? View.GONE : View.VISIBLE);
        LattitudeFromLauncher = latitude;
        LongitudeFromLauncher = longitude;
        AccuracyFromLauncher = accuracy;
        // finalAddress must be non-null; the trimmed text is what the NA checks and the save use.
        FnlAddress = finalAddress.trim();
        this.finalPinCode = finalPinCode;
        this.finalCity = finalCity;
        this.finalState = finalState;
        this.fnAccurateProvider = fnAccurateProvider;
        this.AllProvidersLocation = AllProvidersLocation;
        GpsLat = gpsLat;
        GpsLong = gpsLong;
        GpsAccuracy = gpsAccuracy;
        this.GpsAddress = GpsAddress;
        NetwLat = netwLat;
        NetwLong = netwLong;
        NetwAccuracy = netwAccuracy;
        this.NetwAddress = NetwAddress;
        FusedLat = fusedLat;
        FusedLong = fusedLong;
        FusedAccuracy = fusedAccuracy;
        FusedAddress = fusedAddress;
        FusedLocationLatitudeWithFirstAttempt = fusedLocationLatitudeWithFirstAttempt;
        FusedLocationLongitudeWithFirstAttempt = fusedLocationLongitudeWithFirstAttempt;
        FusedLocationAccuracyWithFirstAttempt = fusedLocationAccuracyWithFirstAttempt;
        this.flgLocationServicesOnOff = flgLocationServicesOnOff;
        this.flgGPSOnOff = flgGPSOnOff;
        this.flgNetworkOnOff = flgNetworkOnOff;
        this.flgFusedOnOff = flgFusedOnOff;
        this.flgInternetOnOffWhileLocationTracking = flgInternetOnOffWhileLocationTracking;
        // getMapAsync leads to onMapReady, which reads the fields just set.
        // commitAllowingStateLoss lets a late fix show the map even after the state has been
        // saved.
        if (mapFrag != null) {
            mapFrag.getMapAsync(this);
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            ft.show(mapFrag);
            ft.commitAllowingStateLoss();
        }
        // the looked-up address fills the form; a failed look-up keeps what was typed
        if (!FnlAddress.equals("NA")) {
            et_Address.setText(FnlAddress);
        }
        if (!finalCity.equals("NA")) {
            et_Village.setText(finalCity);
        }
        if (!finalState.equals("NA")) {
            et_State.setText(finalState);
        }
        if (!finalPinCode.equals("NA")) {
            et_Pincode.setText(finalPinCode);
        }
    }

    /** Marks the fix on the map, when there is one. */
    @Override
    public void onMapReady(GoogleMap mMap) {
        // clear removes the previous marker, so a refresh shows only the latest fix.
        mMap.clear();
        if (LattitudeFromLauncher.equals("NA")) {
            return;
        }
        // Example: "28.6" and "77.2" give one marker titled with the spoke name, and the camera
        // moves to it at zoom 15.
        LatLng fix = new LatLng(Double.parseDouble(LattitudeFromLauncher), Double.parseDouble(LongitudeFromLauncher));
        mMap.addMarker(new MarkerOptions().position(fix).title(tblSpokeProfile.getSpokename()));
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(fix, 15));
    }
}
