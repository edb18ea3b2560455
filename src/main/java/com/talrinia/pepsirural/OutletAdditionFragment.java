/*
 * Form screen whose onCreate builds the spoke spinner and the store-type radio buttons and starts
 * a location fetch. The fetch's result arrives in onLocationRetrieved, which keeps the coordinates
 * and provider flags and fills the address fields. Photos are taken by the camera app into files
 * named after the new outlet id and recorded against it as each one returns. onNextButtonClick
 * runs the checks in order, then at most two OK/Cancel warnings, then saveOutlet, which copies
 * every field into one TblStoreListMaster. Back, up and the success dialog all leave through
 * backToStoreSelection.
 */
package com.talrinia.pepsirural;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.BatteryManager;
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
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import butterknife.ButterKnife;

import com.talrinia.pepsirural.Common.CommonInfo;
import com.talrinia.pepsirural.Interface.LocationInterface;
import com.talrinia.pepsirural.customwidgets.ExpandableHeightGridView;
import com.talrinia.pepsirural.location.LocationRetreivingGlobal;
import com.talrinia.pepsirural.models.TblStoreListMaster;
import com.talrinia.pepsirural.models.TblStoreTypeMstr;
import com.talrinia.pepsirural.utils.AppUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Locale;

/**
 * Adds a new outlet under a spoke: its details, monthly averages, rack and photos, and the
 * location taken here. Save warns of an outlet with the same name or mobile number, writes the
 * store row (IsNewStore 1) and activity type 2, has it exported and uploaded, and goes back to
 * StoreSelection on the outlet's spoke.
 */
public class OutletAdditionFragment extends BaseActivity implements LocationInterface {

    RadioGroup rg_rack_avl_yes_no;
    LinearLayout ll_RackPhotoSection;
    TextView spoke_name_tv;
    RadioGroup outletTypeRG;
    TextView txt_rfrshCmnt;
    EditText et_State;
    EditText et_Address;
    EditText et_Pincode;
    EditText et_Village;
    RadioGroup rg_yes_no;
    LinearLayout ll_refresh;
    Button btn_refresh;
    Toolbar toolbar;
    Spinner sp_Spoke;
    EditText et_OutletName;
    EditText et_ContactDetails;
    EditText et_OwnerName;
    EditText et_MonthlyAvgPepsi;
    EditText et_MonthlyAvgOthers;
    Button btn_RackPhoto;
    ExpandableHeightGridView recycler_view_RackPhoto;
    LinearLayout storeTypeSpinnerLL;
    Button btn_RackCompetitorPhoto;
    ExpandableHeightGridView recycler_view_CompetitorRackPhoto;
    Button btn_OutletPhoto;
    ExpandableHeightGridView recycler_view_OutletPhoto;
    EditText commentET;
    Button bt_Next;
    TextView no_internet_msg;

    /** ImageType of the photos of tblStoreImageDetail (flgType 0: taken when the outlet is added). */
    static final int IMAGE_OUTLET = 1, IMAGE_RACK = 2, IMAGE_COMPETITOR_RACK = 3;

    /**
     * Built once in onCreate. It names the photo files and keys the image rows, so every photo and
     * the store row share it.
     */
    private String storeID;
    /** The spinner's spokes: name to "SpokeNodeID_SpokeNodeType_flgRegistered". */
    private LinkedHashMap<String, String> hmapSpokes;
    /**
     * Starts as "0_0_0", which onNextButtonClick rejects until the spinner listener stores a real
     * spoke's value.
     */
    private String selectedSpoke = "0_0_0";
    /**
     * 0 means no type is chosen and blocks saving. A radio button sets it, or a type-2 spoke
     * forces it to 1.
     */
    private int storeTypeID = 0;
    /**
     * Kept so that moving back from a type-2 spoke restores the type picked earlier.
     */
    private RadioButton checkedRadioButton = null;
    /**
     * The file handed to the camera for the pending capture; it is cleared after every result.
     */
    private File photoFile;
    private LocationRetreivingGlobal locationRetreivingGlobal;
    /**
     * True only while Yes is checked in the location confirm group.
     */
    private boolean isLocationConfirm = false;
    /**
     * Remain "NA" until a fix arrives; an "NA" latitude blocks saving.
     */
    private String latitude = "NA", longitude = "NA";
    private int flgLocationServicesOnOff, flgGPSOnOff, flgNetworkOnOff, flgFusedOnOff, flgInternetOnOff;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_outlet_addition);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // a new outlet's id: the rep's token and the time it is added
        storeID = AppUtils.getToken(this) + AppUtils.doGetTime("ddMMyyyyHHmmss");
        // Set once at start and not updated if the connection changes later.
        no_internet_msg.setVisibility(isOnline() ? View.GONE : View.VISIBLE);

        // The spoke comes as a String id from StoreSelection and is preselected.
        String spokeId = getIntent().getStringExtra(AppUtils.SPOKE_ID_INTENT);
        hmapSpokes = mDataSource.fetch_SpokeMstr_List();
        final ArrayList<String> names = new ArrayList<>(hmapSpokes.keySet());
        sp_Spoke.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, names));
        // The loop does not stop at a match, so the last spoke whose id equals spokeId is
        // selected. A null or unmatched extra leaves the spinner at its first item.
        for (int i = 0; i < names.size(); i++) {
            if (hmapSpokes.get(names.get(i)).split("_")[0].equals(spokeId))
                sp_Spoke.setSelection(i);
        }
        sp_Spoke.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Values look like "SpokeNodeID_SpokeNodeType_flgRegistered", so split("_")[0] is
                // the id, as in the preselect loop above.
                selectedSpoke = hmapSpokes.get(names.get(position));
                spoke_name_tv.setText(names.get(position));
                // a spoke of type 2 takes no outlet type: type 1 is used, as in OutletDetails
                int spokeNodeID = Integer.parseInt(selectedSpoke.split("_")[0]);
                // An id of 0 skips the profile lookup and counts as not type 2.
                boolean typeTwo = spokeNodeID != 0 && mDataSource.getSpokeProfileByID(spokeNodeID).getSpokeTypeID() == 2;
                storeTypeSpinnerLL.setVisibility(typeTwo ? View.GONE : View.VISIBLE);
                if (typeTwo)
                    storeTypeID = 1;
                else
                    storeTypeID = checkedRadioButton == null ? 0 : (int) checkedRadioButton.getTag();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        initStoreType();

        rg_rack_avl_yes_no.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Visible only while the yes button is checked; nothing checked counts as no.
                ll_RackPhotoSection.setVisibility(isRackAvailable() == 1 ? View.VISIBLE : View.GONE);
            }
        });
        rg_yes_no.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int selectedId) {
                // Only Yes confirms. No shows the refresh row with its hint, and a cleared group
                // (id -1) confirms nothing and hides the row.
                isLocationConfirm = selectedId == R.id.rb_yes;
                ll_refresh.setVisibility(selectedId == R.id.rb_no ? View.VISIBLE : View.GONE);
                if (selectedId == R.id.rb_no)
                    txt_rfrshCmnt.setText(R.string.LocationStore);
            }
        });
        btn_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the check drops the confirmation, so the rep must answer Yes again once
                // the new fix arrives.
                rg_yes_no.clearCheck();
                ll_refresh.setVisibility(View.GONE);
                startLocation(true);
            }
        });
        startLocation(false);
    }

    private void startLocation(boolean isRefresh) {
        locationRetreivingGlobal = new LocationRetreivingGlobal();
        // this is both the Context and the LocationInterface whose onLocationRetrieved gets the
        // result; isRefresh is passed through unchanged.
        locationRetreivingGlobal.locationRetrievingAndDistanceCalculating(this, isRefresh, true, 20, 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the most recently started fetch when the screen is destroyed.
        if (locationRetreivingGlobal != null)
            locationRetreivingGlobal.stopAllProcesses();
    }

    /** One radio button per store type, tagged with its id; the group keeps one checked. */
    private void initStoreType() {
        for (TblStoreTypeMstr item : mDataSource.getStoreTypeMasterList()) {
            RadioButton radioButton = new RadioButton(this);
            // The tag holds the store-type id as an Integer, which the listeners read back with an
            // (int) cast.
            radioButton.setTag(item.getStoreTypeID());
            radioButton.setText(item.getStoreType());
            // Only the newly checked button acts; the unchecking of the previous one is ignored.
            radioButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    storeTypeID = (int) buttonView.getTag();
                    checkedRadioButton = (RadioButton) buttonView;
                }
            });
            outletTypeRG.addView(radioButton);
        }
    }

    private int isRackAvailable() {
        // Returns the 1 or 0 stored in the store row.
        return rg_rack_avl_yes_no.getCheckedRadioButtonId() == R.id.rb_rack_yes ? 1 : 0;
    }

    @Override
    public void onLocationRetrieved(String fnLati, String fnLongi, String fnAccuracy, String fnAccurateProvider,
                                   String GpsLat, String GpsLong, String GpsAccuracy,
                                   String NetwLat, String NetwLong, String NetwAccuracy,
                                   String FusedLat, String FusedLong, String FusedAccuracy, String AllProvidersLocation,
                                   String GpsAddress, String NetwAddress, String FusedAddress,
                                   String FusedLocationLatitudeWithFirstAttempt, String FusedLocationLongitudeWithFirstAttempt,
                                   String FusedLocationAccuracyWithFirstAttempt,
                                   int flgLocationServicesOnOff, int flgGPSOnOff, int flgNetworkOnOff, int flgFusedOnOff,
                                   int flgInternetOnOffWhileLocationTracking,
                                   String finalAddress, String finalPinCode, String finalCity, String finalState, String extra) {
        // Every result overwrites the coordinates and flags, an "NA" one included, which then
        // blocks saving until a later fix.
        latitude = fnLati;
        longitude = fnLongi;
        this.flgLocationServicesOnOff = flgLocationServicesOnOff;
        this.flgGPSOnOff = flgGPSOnOff;
        this.flgNetworkOnOff = flgNetworkOnOff;
        this.flgFusedOnOff = flgFusedOnOff;
        this.flgInternetOnOff = flgInternetOnOffWhileLocationTracking;
        // only the parts that were found replace what the rep typed
        if (!"NA".equals(finalAddress))
            et_Address.setText(finalAddress);
        if (!"NA".equals(finalCity))
            et_Village.setText(finalCity);
        if (!"NA".equals(finalState))
            et_State.setText(finalState);
        if (!"NA".equals(finalPinCode))
            et_Pincode.setText(finalPinCode);
        // No fix was found, so the hint under the refresh row says so.
        if ("NA".equals(fnLati))
            txt_rfrshCmnt.setText(R.string.loc_not_found);
    }

    void onCameraRackClick() {
        openCamera(IMAGE_RACK);
    }

    void onCameraCompetitorRackClick() {
        openCamera(IMAGE_COMPETITOR_RACK);
    }

    void onCameraStoreClick() {
        openCamera(IMAGE_OUTLET);
    }

    /** The camera writes the photo into the images folder; the request code is the image type. */
    private void openCamera(int imageType) {
        File folder = new File(Environment.getExternalStorageDirectory(), CommonInfo.ImagesFolder);
        // mkdirs has no effect when the folder already exists.
        folder.mkdirs();
        // The name is the outlet id, an underscore, the time to the millisecond and ".jpg", so one
        // outlet's photos differ by capture time.
        photoFile = new File(folder, storeID + "_" + AppUtils.doGetTime("ddMMyyyyHHmmssSSS") + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // FileProvider gives the camera a content URI for the file; its authority must match the
        // provider declared as the package name plus ".provider", and the flag lets the camera
        // write to it.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, getPackageName() + ".provider", photoFile));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, imageType);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture, or one that wrote no file, records nothing. photoFile is cleared
        // either way, so a later result never reuses an old file.
        if (resultCode == RESULT_OK && photoFile != null && photoFile.exists()) {
            // Sstat 3: exported and uploaded with the outlet
            mDataSource.insertImagesAgainstStoreOrSpoke(storeID, "0", AppUtils.doGetTime("dd-MMM-yyyy HH:mm:ss"),
                    photoFile.getName(), photoFile.getAbsolutePath(), 3, requestCode, 0);
            // The request code picks the grid: 2 for rack, 3 for competitor rack, anything else
            // for outlet. That grid is then refilled from the table with every photo of that type
            // and flgType 0 for this outlet.
            ExpandableHeightGridView grid = requestCode == IMAGE_RACK ? recycler_view_RackPhoto
                    : requestCode == IMAGE_COMPETITOR_RACK ? recycler_view_CompetitorRackPhoto : recycler_view_OutletPhoto;
            grid.setExpanded(true);
            grid.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,
                    mDataSource.gettblStoreImageDetailsForOutletVisit(storeID, requestCode, 0)));
        }
        photoFile = null;
    }

    /** Checks the form; the duplicate warnings follow, then the save. */
    void onNextButtonClick() {
        String name = et_OutletName.getText().toString().trim();
        String contact = et_ContactDetails.getText().toString().trim();
        // Checks run in this order, and only the first failing one is shown.
        if (selectedSpoke.startsWith("0_")) {
            showAlertSingleButtonInfo("Please select Spoke First");
        } else if (name.equals("")) {
            showAlertSingleButtonInfo("Please type store name.");
        } else if (storeTypeID == 0) {
            showAlertSingleButtonInfo("Please select store type.");
        } else if (!contact.equals("") && contact.length() < 10) {
            showAlertSingleButtonInfo("Contact number can not be less than 10 digit");
        } else if (!contact.equals("") && !AppUtils.isNumberValid(contact)) {
            showAlertSingleButtonInfo("Please enter 10 digits contact number and number cannot be start with 0, 1, 2, 3 or 4");
        } else if (!isLocationConfirm || "NA".equals(latitude)) {
            showAlertSingleButtonInfo("Please confirm your location.");
        } else if (mDataSource.fnGetExistingOutletIDFromStoreMstr(name, storeID) == 1) {
            warnDuplicate("Outlet with the same name exists on route <<"
                    + mDataSource.fnGetExistingRouteNameWithSameNameFromStoreMstr(name, storeID) + ">>.Click OK to proceed", contact);
        } else {
            checkMobileAndSave(contact);
        }
    }

    private void checkMobileAndSave(String contact) {
        // This warning passes null, so its OK saves directly without repeating the name check.
        if (!contact.equals("") && mDataSource.fnGetExistingMobileNoOutletIDFromStoreMstr(contact) == 1)
            warnDuplicate("Duplicate Contact number exists for <<" + mDataSource.fnGetOutletnamewthMobileNo(contact) + ">>.Click OK to proceed", null);
        else
            saveOutlet();
    }

    /** OK goes on (to the mobile check when contact is given, else to the save); Cancel stays. */
    private void warnDuplicate(String msg, final String contact) {
        new AlertDialog.Builder(this)
                .setTitle(getText(R.string.genTermInformation))
                .setIcon(R.drawable.error_info_ico)
                .setCancelable(false)
                .setMessage(msg)
                .setPositiveButton(getText(R.string.AlertDialogOkButton), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                        if (contact != null)
                            checkMobileAndSave(contact);
                        else
                            saveOutlet();
                    }
                })
                .setNegativeButton(getText(R.string.AlertDialogCancelButton), null)
                .show();
    }

    private void saveOutlet() {
        // spoke[0] is the node id and spoke[1] the node type; the third part is not used here.
        String[] spoke = selectedSpoke.split("_");
        TblStoreListMaster store = new TblStoreListMaster();
        store.setStoreID(storeID);
        // The name is stored upper-cased by English rules, so "shop one" becomes "SHOP ONE".
        store.setStorename(et_OutletName.getText().toString().trim().toUpperCase(Locale.ENGLISH));
        store.setOwnerName(et_OwnerName.getText().toString().trim());
        store.setMobileNumber(et_ContactDetails.getText().toString().trim());
        store.setSpokeNodeID(Integer.parseInt(spoke[0]));
        store.setSpokeNodeType(Integer.parseInt(spoke[1]));
        store.setMonAvgSalePepsico(orZero(et_MonthlyAvgPepsi));
        store.setMonAvgSaleOthers(orZero(et_MonthlyAvgOthers));
        store.setStoreTypeID(storeTypeID);
        store.setIsRackAvailable(isRackAvailable());
        store.setComment(commentET.getText().toString().trim());
        store.setActualLatitude(latitude);
        store.setActualLaongitude(longitude);
        store.setAddress(et_Address.getText().toString().trim());
        store.setCity(et_Village.getText().toString().trim());
        store.setState(et_State.getText().toString().trim());
        store.setPincode(et_Pincode.getText().toString().trim());
        // The map fields receive the same texts as the typed address fields, which
        // onLocationRetrieved may have filled.
        store.setMapAddress(et_Address.getText().toString().trim());
        store.setMapCity(et_Village.getText().toString().trim());
        store.setMapState(et_State.getText().toString().trim());
        store.setMapPincode(et_Pincode.getText().toString().trim());
        store.setFlgLocationServicesOnOff(flgLocationServicesOnOff);
        store.setFlgGPSOnOff(flgGPSOnOff);
        store.setFlgNetworkOnOff(flgNetworkOnOff);
        store.setFlgFusedOnOff(flgFusedOnOff);
        store.setFlgInternetOnOffWhileLocationTracking(flgInternetOnOff);
        store.setStoreAddTime(AppUtils.getSyncDateAndTimeSecond(this));
        store.setISNEWSTORE("1");
        store.setSstat("3");
        int battery = ((BatteryManager) getSystemService(BATTERY_SERVICE)).getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
        // Inserted as a one-element list together with the battery percent.
        mDataSource.insertNewStoreListMaster(Collections.singletonList(store), battery);
        // Logs activity type 2 with the upper-cased name and a 12-hour time, such as "Outlet(SHOP
        // ONE) added at" with "02:30 PM".
        mDataSource.insertintotblLastPDAActivityDeatils("Outlet(" + store.getStorename() + ") added at",
                AppUtils.doGetTime("hh:mm a"), "2", storeID);
        exportAndUpload("OutletAddition");

        // Not cancelable, so OK is the only way on, and it leads to StoreSelection.
        new AlertDialog.Builder(this)
                .setTitle(getResources().getString(R.string.AlertDialogHeaderMsg))
                .setMessage("Outlet added successfully.")
                .setCancelable(false)
                .setIcon(R.drawable.info_ico)
                .setPositiveButton(getResources().getString(R.string.AlertDialogOkButton), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        backToStoreSelection();
                    }
                }).show();
    }

    private static String orZero(EditText editText) {
        // Empty monthly averages are stored as "0"; any other text is kept as typed.
        String value = editText.getText().toString().trim();
        return value.equals("") ? "0" : value;
    }

    /** StoreSelection reads the spoke id as an int and selects that spoke again. */
    private void backToStoreSelection() {
        Intent intent = new Intent(this, StoreSelection.class);
        // The first part of the spoke value, parsed as an int, so "17_2_1" sends 17.
        intent.putExtra(AppUtils.SPOKE_ID_INTENT, Integer.parseInt(selectedSpoke.split("_")[0]));
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back also leads to StoreSelection, not to whatever screen lies below, and this screen is
        // finished.
        backToStoreSelection();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            backToStoreSelection();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
