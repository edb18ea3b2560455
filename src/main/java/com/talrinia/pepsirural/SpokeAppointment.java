/*
 * Builds and saves a new spoke appointment from one screen. onCreate fills the anchor-village
 * spinner and creates the three empty photo grids, and onResume starts a single location fetch
 * whose callback stores the fix and fills the address fields. The rep confirms the fix with the
 * yes/no radios or refreshes it up to twice. Each camera button passes a photo kind to takePhoto,
 * and onActivityResult records the file against spokePDAID and adds it to that kind's grid.
 * onNextButtonClick validates the form in order; save then writes the row, logs the activity,
 * exports and shows a dialog whose OK finishes the screen.
 */
package com.talrinia.pepsirural;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import butterknife.ButterKnife;

import com.pepsi.truetime.TimeUtils;
import com.talrinia.pepsirural.Common.CommonInfo;
import com.talrinia.pepsirural.Interface.LocationInterface;
import com.talrinia.pepsirural.customwidgets.ExpandableHeightGridView;
import com.talrinia.pepsirural.location.LocationRetreivingGlobal;
import com.talrinia.pepsirural.models.TblNotCoveredPVVillageListForPDA;
import com.talrinia.pepsirural.models.TblSpokeAppointment;
import com.talrinia.pepsirural.utils.AppUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Appoints a potential spoke in an anchor village: the spoke, its owner and contact, the address
 * and the location confirmed by the rep, rack, competitor-rack and outlet photos. Saved in
 * tblSpokeAppointment (activity log type 7), exported and uploaded; then back to the list.
 */
public class SpokeAppointment extends BaseActivity implements LocationInterface {

    /** The photo kinds; each is the image's flgType (2 to 4 key an image to a spoke) and its ImageType. */
    private static final int RACK_PHOTO = 2, COMPETITOR_RACK_PHOTO = 3, OUTLET_PHOTO = 4;

    TextView txt_rfrshCmnt;
    EditText et_State;
    EditText et_Address;
    EditText et_Pincode;
    EditText et_Village;
    RadioGroup rg_yes_no;
    LinearLayout ll_refresh;
    Button btn_refresh;
    Toolbar toolbar;
    EditText et_SpokeName;
    EditText et_ContactDetails;
    EditText et_OwnerName;
    Button btn_RackPhoto;
    ExpandableHeightGridView recycler_view_RackPhoto;
    Button btn_RackCompetitorPhoto;
    ExpandableHeightGridView recycler_view_CompetitorRackPhoto;
    Button btn_OutletPhoto;
    ExpandableHeightGridView recycler_view_OutletPhoto;
    Spinner villageSpinner;
    Button bt_Next;
    TextView no_internet_msg;

    /**
     * Villages in spinner order, shifted by one: spinner position p maps to mVillages.get(p - 1),
     * because position 0 is the prompt row.
     */
    private List<TblNotCoveredPVVillageListForPDA> mVillages;
    /**
     * Prefix of every photo file name taken here, and the key under which the appointment and its
     * photo rows are stored.
     */
    private String spokePDAID;
    private LocationRetreivingGlobal locationRetreivingGlobal;
    /**
     * Only the Yes radio sets this. A refresh clears the radios, so each new fix has to be
     * confirmed again before onNextButtonClick lets the save through.
     */
    private boolean isLocationConfirm = false;
    /**
     * Refresh presses so far. The button hides after the second press, and a fix that arrives
     * after it without a latitude shows the not-found text.
     */
    private int refreshCount = 0;

    /**
     * Last fix and its looked-up address parts. "NA" means not found; save turns an NA latitude or
     * longitude into "0.0" and an NA pincode into "0".
     */
    String LattitudeFromLauncher = "NA";
    String LongitudeFromLauncher = "NA";
    String FnlAddress = "NA";
    String finalPinCode = "NA";
    String finalCity = "NA";
    String finalState = "NA";
    /**
     * Provider-state flags from the last location callback, copied unchanged into the appointment
     * by save.
     */
    int flgLocationServicesOnOff = 0;
    int flgGPSOnOff = 0;
    int flgNetworkOnOff = 0;
    int flgFusedOnOff = 0;
    int flgInternetOnOffWhileLocationTracking = 0;

    /** The photos taken on this screen, by kind, as shown in the three grids. */
    private final HashMap<Integer, ArrayList<String>> photos = new HashMap<>();
    /**
     * File the camera is writing into. takePhoto sets it and onActivityResult reads and clears it,
     * so only one capture is tracked at a time.
     */
    private File photoFile;

    /**
     * Builds the form and its listeners. The location fetch starts in onResume, not here, so it
     * also covers a first resume after the GPS settings alert.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spoke_appointment);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The device's id of the new spoke, until the server gives it one; its photos are kept under it.
        spokePDAID = AppUtils.getToken(this) + "." + AppUtils.doGetTime("ddMMyyyyHHmmssSSS");

        // The id defaults to 0 when the extra is missing; if no village matches, selected stays 0
        // and the prompt row remains chosen.
        int anchorVillageId = getIntent().getIntExtra(AppUtils.ANCHOR_VILLAGE_ID, 0);
        mVillages = mDataSource.getNotCoveredPVVillageListWithoutNoClusterOption();
        List<String> villageList = new ArrayList<>();
        villageList.add("Select Anchor Village*");
        // Example: with three villages where the second one matches the id, villageList ends with
        // four rows and selected becomes 2, which is that village's row.
        int selected = 0;
        for (TblNotCoveredPVVillageListForPDA village : mVillages) {
            villageList.add(village.getCV_VillageName() + " (" + village.getCensusCode() + ")");
            if (village.getCV_VillageId() == anchorVillageId) {
                selected = villageList.size() - 1;
            }
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, villageList);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        villageSpinner.setAdapter(adapter);
        villageSpinner.setSelection(selected);

        // Each call puts an empty list under its kind, so photos.get(kind) in onActivityResult
        // finds a list for kinds 2, 3 and 4.
        showPhotos(recycler_view_RackPhoto, RACK_PHOTO);
        showPhotos(recycler_view_CompetitorRackPhoto, COMPETITOR_RACK_PHOTO);
        showPhotos(recycler_view_OutletPhoto, OUTLET_PHOTO);

        ll_refresh.setVisibility(View.GONE);
        rg_yes_no.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // clearCheck() of the refresh fires this with -1, which changes nothing
                if (checkedId == R.id.rb_yes) {
                    ll_refresh.setVisibility(View.GONE);
                    isLocationConfirm = true;
                } else if (checkedId == R.id.rb_no) {
                    ll_refresh.setVisibility(View.VISIBLE);
                    isLocationConfirm = false;
                }
            }
        });
        // Refresh drops the earlier confirmation and fetches a new fix that replaces the stored
        // values. Example: the first press sets refreshCount to 1 and shows the second message;
        // the second press sets it to 2, shows the third message and hides the button.
        btn_refresh.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                rg_yes_no.clearCheck();
                ll_refresh.setVisibility(View.GONE);
                // Only two refreshes are offered
                refreshCount++;
                if (refreshCount == 1) {
                    txt_rfrshCmnt.setText(R.string.second_msg_for_map);
                } else {
                    txt_rfrshCmnt.setText(R.string.third_msg_for_map);
                    btn_refresh.setVisibility(View.GONE);
                }
                fetchLocation(true);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The location is fetched once; coming back from the camera keeps the one the rep saw
        if (locationRetreivingGlobal == null) {
            // If both the GPS and network providers are off, only the settings alert is shown.
            // locationRetreivingGlobal then stays null, so returning from settings runs this check
            // again.
            LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                    && !locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                AppUtils.showGPSSettingsAlert(this);
            } else {
                fetchLocation(false);
            }
        }
    }

    /**
     * Creates a new retriever for every fetch, and results come back through onLocationRetrieved
     * on this activity. The refresh flag and the other arguments are passed through as given.
     */
    private void fetchLocation(boolean isRefresh) {
        locationRetreivingGlobal = new LocationRetreivingGlobal();
        locationRetreivingGlobal.locationRetrievingAndDistanceCalculating(this, isRefresh, true, 20, 0);
    }

    /**
     * Stops the latest retriever's processes once the screen is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (locationRetreivingGlobal != null)
            locationRetreivingGlobal.stopAllProcesses();
    }

    /** Fills the address fields from the fix; a value not found ("NA") keeps what the rep typed. */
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
        // The trimmed address is what the NA checks below and save compare and store.
        FnlAddress = finalAddress.trim();
        this.finalPinCode = finalPinCode;
        this.finalCity = finalCity;
        this.finalState = finalState;
        this.flgLocationServicesOnOff = flgLocationServicesOnOff;
        this.flgGPSOnOff = flgGPSOnOff;
        this.flgNetworkOnOff = flgNetworkOnOff;
        this.flgFusedOnOff = flgFusedOnOff;
        this.flgInternetOnOffWhileLocationTracking = flgInternetOnOffWhileLocationTracking;
        // No retry remains after the second refresh, so a fix without a latitude at that point
        // ends in the not-found message.
        if (refreshCount == 2 && latitude.equals("NA")) {
            txt_rfrshCmnt.setText(R.string.loc_not_found);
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
        if (!FnlAddress.equals("NA")) {
            et_Address.setText(FnlAddress);
        }
        ((TextView) findViewById(R.id.tv_location)).setText(latitude.equals("NA") ? getString(R.string.loc_not_found)
                : latitude + ", " + longitude + (FnlAddress.equals("NA") ? "" : "\n" + FnlAddress));
    }

    /**
     * Each camera button chooses the photo kind, which also becomes the request code.
     */
    void onCameraRackClick() {
        takePhoto(RACK_PHOTO);
    }

    void onCameraCompetitorRackClick() {
        takePhoto(COMPETITOR_RACK_PHOTO);
    }

    void onCameraStoreClick() {
        takePhoto(OUTLET_PHOTO);
    }

    /** The camera writes the photo into the images folder; the request code is the photo's kind. */
    private void takePhoto(int kind) {
        // mkdirs creates the images folder when it is missing; its result is not checked.
        File folder = new File(Environment.getExternalStorageDirectory(), CommonInfo.ImagesFolder);
        folder.mkdirs();
        // The name joins spokePDAID, the kind and the time to the millisecond. A competitor-rack
        // photo at 10:15:30.123 ends "_3_101530123.jpg".
        photoFile = new File(folder, spokePDAID + "_" + kind + "_" + AppUtils.doGetTime("HHmmssSSS") + ".jpg");
        Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The URI comes from the app's FileProvider under the authority of the package name plus
        // ".provider". The write grant lets the camera fill that file.
        camera.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, getPackageName() + ".provider", photoFile));
        camera.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // The request code equals the kind, so onActivityResult knows which grid and which type
        // the photo belongs to.
        startActivityForResult(camera, kind);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture, or a file the camera did not write, records nothing and leaves the
        // grids as they were.
        if (resultCode != RESULT_OK || photoFile == null || !photoFile.exists()) {
            return;
        }
        // The row ties the file name and path to spokePDAID with Sstat 3, the same Sstat that save
        // gives the appointment.
        mDataSource.insertImagesAgainstStoreOrSpoke("0", spokePDAID, AppUtils.getSyncDateAndTimeSecond(this), photoFile.getName(),
                photoFile.getAbsolutePath(), 3, requestCode, requestCode);
        // The name is added to the very list the grid's adapter was built on, so notifying that
        // adapter is enough to show it.
        photos.get(requestCode).add(photoFile.getName());
        ExpandableHeightGridView grid = requestCode == RACK_PHOTO ? recycler_view_RackPhoto
                : requestCode == COMPETITOR_RACK_PHOTO ? recycler_view_CompetitorRackPhoto : recycler_view_OutletPhoto;
        ((ArrayAdapter<?>) grid.getAdapter()).notifyDataSetChanged();
        // Cleared so that a later result without a new capture cannot record the same file a
        // second time.
        photoFile = null;
    }

    /**
     * Registers the kind's list, then binds the grid to it in full height.
     */
    private void showPhotos(ExpandableHeightGridView grid, int kind) {
        photos.put(kind, new ArrayList<String>());
        grid.setExpanded(true);
        grid.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, photos.get(kind)));
    }

    /**
     * Checks in order and stops at the first failure: anchor village, spoke name, owner name,
     * contact number (AppUtils.isNumberValid), address and the confirmed location.
     */
    void onNextButtonClick() {
        // The trimmed number is both the value validated and the value saved.
        String contact = et_ContactDetails.getText().toString().trim();
        // Position 0 is the prompt row. Passing this check also guarantees that save's position
        // minus one is a valid index.
        if (villageSpinner.getSelectedItemPosition() == 0) {
            showAlertSingleButtonInfo("Please select the anchor village.");
        } else if (et_SpokeName.getText().toString().trim().isEmpty()) {
            showAlertSingleButtonInfo("Please fill Spoke Name.");
        } else if (et_OwnerName.getText().toString().trim().isEmpty()) {
            showAlertSingleButtonInfo("Please fill Owner Name.");
        } else if (!AppUtils.isNumberValid(contact)) {
            showAlertSingleButtonInfo("Please enter a valid 10 digit contact number.");
        } else if (et_Address.getText().toString().trim().isEmpty()) {
            showAlertSingleButtonInfo("Please fill Address.");
        } else if (!isLocationConfirm) {
            showAlertSingleButtonInfo("Please confirm your spoke location details before continuing");
        } else {
            // Reached only when every check has passed.
            save(contact);
        }
    }

    private void save(String contact) {
        // The result has the form "id^type". Pattern.quote is needed because split takes a regex,
        // where ^ is an anchor. Example: "123^5" gives a node id of 123 and a node type of 5.
        String[] person = mDataSource.fnGetPersonNodeIDAndPersonNodeType().split(Pattern.quote("^"));
        TblSpokeAppointment appointment = new TblSpokeAppointment();
        appointment.setSpokeIDPDA(spokePDAID);
        // SpokeID stays "0" until the server assigns one; until then spokePDAID identifies the
        // row.
        appointment.setSpokeID("0");
        appointment.setSpokeName(et_SpokeName.getText().toString().trim());
        appointment.setOwnerName(et_OwnerName.getText().toString().trim());
        appointment.setMobileNumber(contact);
        appointment.setAddress(et_Address.getText().toString().trim());
        appointment.setCity(et_Village.getText().toString().trim());
        appointment.setState(et_State.getText().toString().trim());
        appointment.setPincode(et_Pincode.getText().toString().trim());
        // Location values that were never found are stored as "0.0" rather than "NA".
        appointment.setActualLatitude(LattitudeFromLauncher.equals("NA") ? "0.0" : LattitudeFromLauncher);
        appointment.setActualLaongitude(LongitudeFromLauncher.equals("NA") ? "0.0" : LongitudeFromLauncher);
        appointment.setMapAddress(FnlAddress);
        appointment.setMapCity(finalCity);
        appointment.setMapState(finalState);
        appointment.setMapPincode(finalPinCode.equals("NA") ? "0" : finalPinCode);
        appointment.setFlgLocationServicesOnOff(flgLocationServicesOnOff);
        appointment.setFlgGPSOnOff(flgGPSOnOff);
        appointment.setFlgNetworkOnOff(flgNetworkOnOff);
        appointment.setFlgFusedOnOff(flgFusedOnOff);
        appointment.setFlgInternetOnOffWhileLocationTracking(flgInternetOnOffWhileLocationTracking);
        appointment.setEntryPersonNodeID(Integer.parseInt(person[0]));
        appointment.setEntryPersonNodeType(Integer.parseInt(person[1]));
        // Minus one skips the prompt row, mapping the spinner position to its village.
        appointment.setAnchorVillageID(mVillages.get(villageSpinner.getSelectedItemPosition() - 1).getCV_VillageId());
        appointment.setSstat("3");
        // The current battery percentage, stored with the appointment.
        int batteryStatus = ((BatteryManager) getSystemService(BATTERY_SERVICE)).getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
        mDataSource.insertNewSpokeAppointment(this, appointment, batteryStatus);
        // Example log line: "Spoke(Kirana One) appointed at" with a time such as "03:45 PM", keyed
        // by spokePDAID.
        mDataSource.insertintotblLastPDAActivityDeatils("Spoke(" + appointment.getSpokeName() + ") appointed at",
                AppUtils.doGetTime("hh:mm a"), "7", spokePDAID);

        // The export runs before the dialog appears; the screen finishes only from the OK button,
        // so the rep always sees the result first.
        exportAndUpload("DayStart");
        new AlertDialog.Builder(this)
                .setTitle(R.string.AlertDialogHeaderMsg)
                .setMessage("Spoke appointed successfully.")
                .setCancelable(false)
                .setPositiveButton(R.string.AlertDialogOkButton, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                }).create().show();
    }

    /**
     * Up finishes without saving; every item is reported as handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }
}
