/*
 * Shows one outlet's stored details and location on a map. The user can confirm or refresh the GPS
 * fix, edit the address and, when allowed, edit the store details, and then save to the local
 * database and sync. onCreate loads the record through getIntentExtras, builds the store type
 * choices and wires the buttons. onResume starts a location fetch whose result arrives in
 * onLocationRetrieved, which fills the fields and requests the map that onMapReady draws. Save
 * validates the fields chosen by the isLocationUpdate and isUpdateDetail flags, checks for a
 * duplicate mobile number, writes the record and runs bgTasker, which calls SyncNow off the main
 * thread and then opens OutletVisit.
 */
package com.talrinia.pepsirural;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.FragmentManager;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talrinia.pepsirural.Common.CommonInfo;
import com.talrinia.pepsirural.Interface.LocationInterface;
import com.talrinia.pepsirural.database.DataSource;
import com.talrinia.pepsirural.location.LocationRetreivingGlobal;
import com.talrinia.pepsirural.models.TblSpokeProfile;
import com.talrinia.pepsirural.models.TblStoreListMaster;
import com.talrinia.pepsirural.models.TblStoreTypeMstr;
import com.talrinia.pepsirural.utils.AppUtils;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.pepsi.truetime.TimeUtils;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class OutletDetails extends AppCompatActivity implements LocationInterface, OnMapReadyCallback {

    @BindView(R.id.full_adress)
    TextView full_adress;
    @BindView(R.id.city_tv)
    TextView city_tv;
    @BindView(R.id.state_tv)
    TextView state_tv;
    /**
     * Same DataSource singleton as mDataSource, fetched separately in getIntentExtras; both names
     * are used for reads and writes.
     */
    DataSource dbengine;
    /**
     * The record being edited; getIntentExtras replaces the initial empty object with the row
     * loaded for store_id, and save mutates and writes this same object.
     */
    TblStoreListMaster storeListMaster;
    MapFragment mapFrag;
    @BindView(R.id.btn_refresh)
    Button btn_refresh;
    @BindView(R.id.ll_refresh)
    LinearLayout ll_refresh;
    @BindView(R.id.txt_rfrshCmnt)
    TextView txt_rfrshCmnt;
    @BindView(R.id.rg_yes_no)
    RadioGroup rg_yes_no;
    ProgressDialog pDialog2;

    /**
     * Set from the provider argument of onLocationRetrieved; onMapReady parses it as a number to
     * choose the marker colour.
     */
    public String AccuracyFromLauncher = "NA";
    public DatabaseAssistant DASFA = null;
    /**
     * Passed as the store key when each location fix is saved; nothing here changes it from "0".
     */
    public String StoreIDForImg = "0";
    String store_id;
    /**
     * Latitude and longitude of the last fix as strings, "NA" until a fix arrives; save copies
     * them into the record when the address is being edited.
     */
    String LattitudeFromLauncher = "NA";
    String LongitudeFromLauncher = "NA";
    /**
     * Address parts from the last fix, "NA" until one arrives; save always copies them into the
     * record's map fields, edited or not.
     */
    String FnlAddress = "NA";
    String finalPinCode = "NA";
    String finalCity = "NA";
    String finalState = "NA";
    /**
     * Number of refresh presses; at 2 the refresh button is hidden, so at most two manual
     * refreshes are allowed.
     */
    int refreshCount = 0;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.btn_edit_addres)
    Button edit_adress;
    @BindView(R.id.tv_pincode)
    TextView tv_pincode;

    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;

    @BindView(R.id.edt_owner_name)
    EditText mEdtOwnerName;

    @BindView(R.id.edt_store_name)
    EditText mEdtStoreName;

    @BindView(R.id.btn_edit_addres_map)
    Button mBtnUpdate;

    @BindView(R.id.btn_save)
    Button mBtnSave;

    @BindView(R.id.edt_addres_map)
    EditText mEdtAddress;

    @BindView(R.id.edt_state_map)
    EditText mEdtState;

    @BindView(R.id.edt_contact_details)
    EditText mEdtContactDetails;

    @BindView(R.id.edt_vill_city_map)
    EditText mEdtVillage;

    @BindView(R.id.edt_pincode_map)
    EditText mEdtPinCode;

    @BindView(R.id.edt_spoke_name)
    TextView mTxtSpokeName;

    @BindView(R.id.edit_layout)
    LinearLayout mEditMapLayout;

    @BindView(R.id.location_not_available)
    TextView mTxtLocationAlertText;

    @BindView(R.id.et_storeType)
    EditText et_storeType;

    @BindView(R.id.storeTypeSpinnerLL)
    LinearLayout storeTypeSpinnerLL;

    @BindView(R.id.rg_type_outlet)
    RadioGroup outletTypeRG;

    private FragmentManager manager;

    private String RouteSessionCode = "NA";

    @BindView(R.id.tv_locationCorrect)
    TextView tv_locationCorrect;

    private LocationManager locationManager;
    /**
     * True only after the user picks Yes on the location question; save blocks while editing the
     * location unless this is set.
     */
    private boolean isLocationConfirm = false;
    /**
     * Set when the GPS settings alert is shown and cleared on the next resume that finds a
     * provider enabled.
     */
    private boolean isGpsModifyAsked;
    /**
     * Selected store type ID, 0 meaning none; save rejects 0 when details are being updated.
     */
    private int storeTypeID = 0;
    /**
     * The store type button currently checked, so the listener can uncheck it when another is
     * picked.
     */
    private RadioButton checkedRadioButton = null;

    /**
     * Builds a filter that lets only ASCII letters and spaces through, used on owner name, village
     * and state.
     */
    public static InputFilter getEditTextFilter() {
        return new InputFilter() {

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Rebuilds the inserted text from its allowed characters; typing "Ram5" keeps
                // "Ram" and drops the digit.
                StringBuilder filteredStringBuilder = new StringBuilder(end - start);
                boolean isKeepOriginal = true;
                for (int i = start; i < end; i++) {
                    char currentChar = source.charAt(i);
                    if (isCharAllowed(currentChar))
                        filteredStringBuilder.append(currentChar);
                    else
                        isKeepOriginal = false;
                }
                // Returning null tells the EditText to accept the source unchanged, so an
                // all-allowed input costs no copy.
                if (isKeepOriginal)
                    return null;
                else {
                    // Styled input keeps its spans: they are copied from the source range onto the
                    // filtered text, with a null kind meaning all span types.
                    if (source instanceof Spanned) {
                        SpannableString spannableString = new SpannableString(filteredStringBuilder);
                        TextUtils.copySpansFrom((Spanned) source, start, filteredStringBuilder.length(), null, spannableString, 0);
                        return spannableString;
                    } else {
                        return filteredStringBuilder;
                    }
                }
            }

            // Tests one character at a time against a pattern of letters and spaces; any digit,
            // punctuation or accented letter fails.
            private boolean isCharAllowed(char c) {
                Pattern ps = Pattern.compile("^[a-zA-Z ]+$");
                Matcher ms = ps.matcher(String.valueOf(c));
                return ms.matches();
            }
        };
    }

    /**
     * Stops any running location fetch so its callbacks do not reach a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (locationRetreivingGlobal != null) {
            locationRetreivingGlobal.stopAllProcesses();
        }
    }

    /**
     * Runs on every return to the screen, so a new location fetch starts each time a provider is
     * on.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // With neither provider on, only a device that has GPS gets the settings alert; returning
        // skips the fetch, which then starts on the resume after the user comes back from
        // settings.
        if (!checkGPSAndNetwork()) {
            try {
                if (AppUtils.hasGPSDevice(this)) {
                    locationCount++;
                    isGpsModifyAsked = true;
                    AppUtils.showGPSSettingsAlert(OutletDetails.this);
                    return;
                }
            } catch (Exception e) {
            }
        } else {
            if (isGpsModifyAsked) {
                isGpsModifyAsked = false;
            }
            // A fresh retriever replaces any earlier one; its result comes back through
            // onLocationRetrieved.
            locationRetreivingGlobal = new LocationRetreivingGlobal();
            locationRetreivingGlobal.locationRetrievingAndDistanceCalculating(this, false, true, 20, 0);
            locationCount++;
        }

    }

    /**
     * Returns true if either the GPS or the network provider is enabled; locationManager must be
     * set in onCreate before the first onResume.
     */
    private boolean checkGPSAndNetwork() {
        boolean isGPS = false;
        boolean isNetwork = false;
        // Getting GPS status
        isGPS = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        // Getting network status
        isNetwork = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        return isGPS || isNetwork;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_outlet_details);
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // Must come before getIntentExtras and initStoreType, which write into the bound views.
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        DASFA = new DatabaseAssistant(this);
        // mDataSource has to be set here because getIntentExtras reads the store type list and
        // spoke profile through it.
        mDataSource = DataSource.getInstance(this);
        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        getIntentExtras();
        // Depends on tblStoreTypeMstrs, storeListMaster and spokeProfile, which getIntentExtras
        // has just filled.
        initStoreType();

        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey(AppUtils.RouteSessionCode))
            RouteSessionCode = getIntent().getExtras().getString(AppUtils.RouteSessionCode);

        // Toggles the address editor: the first press opens it and sets isLocationUpdate to 1, the
        // next press closes it and sets it back to 0, and so on.
        mBtnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLocationUpdate == 0) {
                    isLocationUpdate = 1;
                    hideOrShowEditAddress(true);
                    mBtnUpdate.setText("Cancel");
                } else {
                    isLocationUpdate = 0;
                    hideOrShowEditAddress(false);
                    mBtnUpdate.setText("Edit Address");
                }
            }
        });

        ll_refresh.setVisibility(View.GONE);
        // The Yes/No question on whether the shown location is right; No opens the refresh panel
        // with its message.
        rg_yes_no.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int selectedId) {
                // clearCheck in the refresh handler fires this listener with -1, which is ignored
                // here.
                if (selectedId != -1) {
                    // This will get the radiobutton that has changed in its check state
                    RadioButton checkedRadioButton = (RadioButton) radioGroup.findViewById(selectedId);
                    if (checkedRadioButton.getId() == R.id.rb_yes) {
                        ll_refresh.setVisibility(View.GONE);
                        isLocationConfirm = true;
                        isLocationSelected = true;
                    } else if (checkedRadioButton.getId() == R.id.rb_no) {
                        ll_refresh.setVisibility(View.VISIBLE);
                        txt_rfrshCmnt.setText(R.string.LocationStore);
                        isLocationConfirm = false;
                        isLocationSelected = true;
                    }
                }
            }
        });
        btn_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean isGPS = false;
                boolean isNetwork = false;
                // Getting GPS status
                isGPS = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

                // Getting network status
                isNetwork = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
                // Resets the Yes/No answer so the user must confirm the new fix again.
                rg_yes_no.clearCheck();
                ll_refresh.setVisibility(View.GONE);
                refreshCount = refreshCount + 1;
                // First press shows the second message; second press shows the third and hides the
                // button, so no third refresh is possible.
                if (refreshCount == 1) {
                    txt_rfrshCmnt.setText(getString(R.string.second_msg_for_map));
                } else if (refreshCount == 2) {
                    txt_rfrshCmnt.setText(getString(R.string.third_msg_for_map));
                    btn_refresh.setVisibility(View.GONE);
                }
                locationRetreivingGlobal = new LocationRetreivingGlobal();
                // Unlike onResume, this fetch passes true as its second argument; the result again
                // lands in onLocationRetrieved.
                locationRetreivingGlobal.locationRetrievingAndDistanceCalculating(OutletDetails.this, true, true, 20, 0);

            }
        });

        mBtnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only blocks when the address editor is open; a plain detail update saves without
                // any location confirmation.
                if (isLocationConfirm == false && isLocationUpdate == 1) {
                    showAlertSingleButtonInfo("Please confirm your location.");
                    return;
                }
                storeListMaster.setStoreID(store_id);
                // Status is always set to "3" on save, whatever else changed.
                storeListMaster.setSstat("3");
                storeListMaster.setMapCity(finalCity);
                storeListMaster.setMapState(finalState);
                storeListMaster.setMapPincode(finalPinCode);
                storeListMaster.setMapAddress(FnlAddress);

                // Edited address fields are validated here; an empty field keeps the stored value,
                // while a filled one must pass its length rule or save stops with an alert.
                if (isLocationUpdate == 1) {
                    storeListMaster.setIsUpdateLocation(1);
                    if (!mEdtAddress.getText().toString().trim().equals("")) {
                        // Trimmed address needs at least 10 characters; "Main Road" has 9 and is
                        // rejected.
                        if (mEdtAddress.getText().toString().trim().length() > 9)
                            storeListMaster.setAddress(mEdtAddress.getText().toString().trim());
                        else {
                            showAlertSingleButtonInfo("Address can not be less then 10 characters");
                            return;
                        }

                    }
                    if (!mEdtState.getText().toString().trim().equals(""))
                        storeListMaster.setState(mEdtState.getText().toString().trim());

                    // Takes the latest fix even if it is still "NA" because no fix has arrived.
                    storeListMaster.setActualLatitude(LattitudeFromLauncher);

                    storeListMaster.setActualLaongitude(LongitudeFromLauncher);

                    if (!mEdtPinCode.getText().toString().trim().equals("")) {
                        // Pincode must be exactly 6 characters after trimming; only length is
                        // checked here.
                        if (mEdtPinCode.getText().toString().trim().length() == 6)
                            storeListMaster.setPincode(mEdtPinCode.getText().toString().trim());
                        else {
                            showAlertSingleButtonInfo("Please enter the 6 digits pincode");
                            return;
                        }
                    }
                    if (!mEdtVillage.getText().toString().trim().equals("")) {
                        // City or village needs at least 3 characters; "Ab" is rejected, "Abc"
                        // accepted.
                        if (mEdtVillage.getText().toString().trim().length() > 2)
                            storeListMaster.setCity(mEdtVillage.getText().toString().trim());
                        else {
                            showAlertSingleButtonInfo("City/Village can not be less then 3 characters");
                            return;
                        }
                    }

                }

                // IS_UPDATE_DETAIL from the intent decides whether store name, type, contact and
                // owner are validated and copied.
                if (isUpdateDetail == 1) {

                    storeListMaster.setIsUpdateDetail(1);

                    // Preset when a stored type is pre-checked in initStoreType, or forced to 1
                    // for spoke type 2, so this fires only when no type was ever chosen.
                    if (storeTypeID == 0) {
                        showAlertSingleButtonInfo("Please select store type.");
                        return;
                    } else {
                        storeListMaster.setStoreTypeID(storeTypeID);
                    }

                    // Store name is required and saved in upper case using English rules, so
                    // "shop" becomes "SHOP".
                    if (!mEdtStoreName.getText().toString().trim().equals(""))
                        storeListMaster.setStorename(mEdtStoreName.getText().toString().trim().toUpperCase(Locale.ENGLISH));
                    else {
                        showAlertSingleButtonInfo("Please type store name.");
                        return;
                    }

                    if (!mEdtContactDetails.getText().toString().trim().equals("")) {
                        // The number must have at least 10 characters and pass
                        // AppUtils.isNumberValid; an empty field clears the stored number.
                        if (mEdtContactDetails.getText().toString().trim().length() >= 10) {
                            if (AppUtils.isNumberValid(mEdtContactDetails.getText().toString().trim()))
                                storeListMaster.setMobileNumber(mEdtContactDetails.getText().toString().trim());
                            else {
                                showAlertSingleButtonInfo("Please enter 10 digits contact number and number cannot be start with 0, 1, 2, 3 or 4");
                                return;
                            }
                        } else {
                            showAlertSingleButtonInfo("Contact number can not be less than 10 digit");
                            return;
                        }
                    } else {
                        storeListMaster.setMobileNumber("");
                    }

                    if (!mEdtOwnerName.getText().toString().trim().equals(""))
                        storeListMaster.setOwnerName(mEdtOwnerName.getText().toString().trim());
                    else
                        storeListMaster.setOwnerName("");
                }

                // Also runs when details were not edited, using the number loaded from the
                // database, so a duplicate prompt can appear on a location-only save.
                if (storeListMaster.getMobileNumber() != null && storeListMaster.getMobileNumber().length() > 0) {
                    // A result of 1 means another outlet, not this store ID, already has the
                    // number; the user then decides in a dialog whether to save.
                    int isStoreExist = mDataSource.fnGetExistingMobileNoOutletIDFromStoreMstrWhileUpdate(storeListMaster.getMobileNumber(), storeListMaster.getStoreID());


                    if (isStoreExist == 1) {
                        String outletId = mDataSource.fnGetOutletnamewthMobileNoWhileUpdate(storeListMaster.getMobileNumber(), storeListMaster.getStoreID());
                        showStoreAlreadyExistsWithSameMobileNumber(outletId, storeListMaster.getMobileNumber(), storeListMaster);
                    } else {
                        // The record is written before the sync starts, so SyncNow exports the
                        // updated row.
                        dbengine.fnUpdateTblStoreListMaster(storeListMaster);
                        try {
                            AppUtils.executeAsyncTask(new bgTasker());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    dbengine.fnUpdateTblStoreListMaster(storeListMaster);
                    try {
                        AppUtils.executeAsyncTask(new bgTasker());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

            }
        });

        // Called once per creation with the app's date-time format; its effect lives in TimeUtils.
        TimeUtils.checkTimeDifference(this, TimeUtils.DATE_TIME_FORMAT, false);

        // Each field gets its own filter instance, all allowing only letters and spaces.
        mEdtOwnerName.setFilters(new InputFilter[]{getEditTextFilter()});
        mEdtVillage.setFilters(new InputFilter[]{getEditTextFilter()});
        mEdtState.setFilters(new InputFilter[]{getEditTextFilter()});
    }

    /**
     * Adds one radio button per store type, tagged with its type ID, and pre-checks the stored
     * type.
     */
    private void initStoreType() {
        for (TblStoreTypeMstr item : tblStoreTypeMstrs) {
            RadioButton radioButton = new RadioButton(OutletDetails.this);
            radioButton.setTag(item.getStoreTypeID());
            radioButton.setText(item.getStoreType());
            // Uncheck the previous button by hand and record the new ID; the tag holds the boxed
            // type ID that is cast back here.
            radioButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    if (checkedRadioButton != null) {
                        checkedRadioButton.setChecked(false);
                    }
                    storeTypeID = (int) buttonView.getTag();
                    checkedRadioButton = (RadioButton) buttonView;
                }
            });
            // The listener is attached before this check, so pre-checking the stored type also
            // sets storeTypeID and checkedRadioButton.
            if (storeListMaster.getStoreTypeID() == item.getStoreTypeID()) {
                radioButton.setChecked(true);
                et_storeType.setText(item.getStoreType());
            }
            outletTypeRG.addView(radioButton);
        }
        // For spoke type 2 the selector is hidden and the type is fixed at 1, which also lets save
        // pass the type check.
        if (spokeProfile.getSpokeTypeID() == 2) {
            storeTypeSpinnerLL.setVisibility(View.GONE);
            storeTypeID = 1;
        }
    }

    private LocationRetreivingGlobal locationRetreivingGlobal;
    private boolean isLocationSelected;
    /**
     * 1 while the address editor is open; controls both the confirmation check and the address
     * validation on save.
     */
    private int isLocationUpdate = 0;
    /**
     * Read from the IS_UPDATE_DETAIL extra; 1 enables store detail validation on save.
     */
    private int isUpdateDetail = 0;

    /**
     * Opens or closes the address editor and makes its four fields editable or read-only to match.
     */
    private void hideOrShowEditAddress(boolean isShow) {
        if (isShow) {
            mEditMapLayout.setVisibility(View.VISIBLE);
            // With no resolved address yet, a new fetch is started and its callback fills the
            // fields; otherwise the fields are filled at once from the last fix.
            if (FnlAddress != null && FnlAddress.equalsIgnoreCase("NA")) {
                locationRetreivingGlobal = new LocationRetreivingGlobal();
                locationRetreivingGlobal.locationRetrievingAndDistanceCalculating(this, false, true, 20, 0);
            } else {
                mTxtLocationAlertText.setVisibility(View.GONE);
                mEdtAddress.setText(FnlAddress);
                mEdtState.setText(finalState);
                mEdtVillage.setText(finalCity);
                mEdtPinCode.setText(finalPinCode);
            }

            mEdtAddress.setClickable(true);
            mEdtState.setClickable(true);
            mEdtVillage.setClickable(true);
            mEdtPinCode.setClickable(true);

            mEdtAddress.setFocusableInTouchMode(true);
            mEdtState.setFocusableInTouchMode(true);
            mEdtVillage.setFocusableInTouchMode(true);
            mEdtPinCode.setFocusableInTouchMode(true);

        } else {
            mEditMapLayout.setVisibility(View.GONE);
            mEdtAddress.setClickable(false);
            mEdtState.setClickable(false);
            mEdtVillage.setClickable(false);
            mEdtPinCode.setClickable(false);

            mEdtAddress.setFocusableInTouchMode(false);
            mEdtState.setFocusableInTouchMode(false);
            mEdtVillage.setFocusableInTouchMode(false);
            mEdtPinCode.setFocusableInTouchMode(false);
        }
    }


    private int locationCount = 0;
    private DataSource mDataSource;
    private String strSpokeName;
    private List<TblStoreTypeMstr> tblStoreTypeMstrs;
    TblSpokeProfile spokeProfile;

    /**
     * Non-cancelable message whose only button closes it; callers return after it, so the screen
     * stays as it was.
     */
    public void showAlertSingleButtonInfo(String strMsg) {

        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setTitle(getResources().getString(R.string.AlertDialogHeaderMsg))
                .setMessage(strMsg)
                .setCancelable(false)
                .setIcon(R.drawable.info_ico)
                .setPositiveButton(getResources().getString(R.string.AlertDialogOkButton), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();

        alertDialog.show();
    }

    /**
     * Exports the local data to a file named by AppUtils, records it, updates row flags, clears
     * the location table, and starts the upload service when online. Runs on bgTasker's background
     * thread.
     */
    public void SyncNow()
	{
        String zipFileName = AppUtils.fnGetFileNameToSave(this);
        try {
            // Makes sure the export folder on external storage exists before the export writes
            // into it.
            File folderOrdXML = new File(Environment.getExternalStorageDirectory(), CommonInfo.OrderXMLFolder);
            if (!folderOrdXML.exists()) {
                folderOrdXML.mkdirs();
            }

            // Image records are set to 3 before the export and to 5 after it, with the file
            // recorded in between.
            mDataSource.updateIAllImageRecords(3);
            DASFA.export("", zipFileName);

            mDataSource.savetbl_XMLfiles(zipFileName, "3", "1");
            mDataSource.updateIAllImageRecords(5);
            mDataSource.UpdateStoreVisitWiseTablesAfterSync(5);
            // Location rows are cleared only after the export and flag updates have run.
            mDataSource.deleteLocationTable();

            // Offline, the file stays saved and recorded but no upload service is started here.
            if (AppUtils.isOnline(this)) {
                Intent alarmServiceForInventoryUpload = new Intent(this, MyService.class);
                // The service is given the file path in the export folder with ".xml" added to the
                // base name, plus the base name itself.
                alarmServiceForInventoryUpload.putExtra("xmlPathForSync", Environment.getExternalStorageDirectory() + "/" + CommonInfo.OrderXMLFolder + "/" + zipFileName + ".xml");
                alarmServiceForInventoryUpload.putExtra("OrigZipFileName", zipFileName);
                alarmServiceForInventoryUpload.putExtra("whereTo", "DayStart");
                // A second start is skipped when the service is already in the running list.
                if (!isMyServiceRunning(MyService.class))
                    startService(alarmServiceForInventoryUpload);

            }

        } catch (IOException e) {
            e.printStackTrace();
            // Wrapped so bgTasker's catch sets isSyncFailed and a failure alert is shown.
            throw new RuntimeException(e);
        }
    }

    /**
     * Scans the running services reported by ActivityManager and matches by full class name.
     */
    private boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                Log.i("isMyServiceRunning?", true + "");
                return true;
            }
        }
        Log.i("isMyServiceRunning?", false + "");
        return false;
    }


    /**
     * Success dialog whose OK button is the normal exit: it opens OutletVisit with the spoke name,
     * store ID and route session code, then finishes this screen.
     */
    public void showAlertSingleButtonInfoSubmissionSuceesful(String strMsg) {

        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setTitle(getResources().getString(R.string.AlertDialogHeaderMsg))
                .setMessage(strMsg)
                .setCancelable(false)
                .setIcon(R.drawable.info_ico)
                .setPositiveButton(getResources().getString(R.string.AlertDialogOkButton), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                        Intent ndIntent = new Intent(OutletDetails.this, OutletVisit.class);
                        ndIntent.putExtra(AppUtils.SPOKE_NAME_INTENT, strSpokeName);
                        ndIntent.putExtra("storeID", store_id);
                        ndIntent.putExtra(AppUtils.RouteSessionCode, RouteSessionCode);
                        startActivity(ndIntent);
                        OutletDetails.this.finish();
                    }

                }).create();

        alertDialog.show();
    }

    /**
     * Loads the store, its spoke and the store type list, fills the views and applies the edit
     * locks. Needs an extras bundle with "storeID"; a missing IS_UPDATE_DETAIL reads as 0.
     */
    private void getIntentExtras() {
        String address = "", city, state, pinCode;
        storeListMaster = new TblStoreListMaster();
        dbengine = DataSource.getInstance(this);

        store_id = getIntent().getExtras().getString("storeID");
        isUpdateDetail = getIntent().getExtras().getInt("IS_UPDATE_DETAIL");
        tblStoreTypeMstrs = mDataSource.getStoreTypeMasterList();
        storeListMaster = dbengine.getTblStoreListMaster(store_id);
        this.spokeProfile = mDataSource.getSpokeProfileByID(storeListMaster.getSpokeNodeID());
        strSpokeName = dbengine.fnGetSpokeNameAgainstStore(storeListMaster.getSpokeNodeID());
        mTxtSpokeName.setText(strSpokeName);


        mEdtStoreName.setText(storeListMaster.getStorename());


        mEdtOwnerName.setText(storeListMaster.getOwnerName());
        mEdtContactDetails.setText(storeListMaster.getMobileNumber());
        // The address editor starts with the stored map address, not the plain address shown in
        // full_adress.
        mEdtAddress.setText(storeListMaster.getMapAddress());
        mEdtState.setText(storeListMaster.getState());
        mEdtVillage.setText(storeListMaster.getCity());
        mEdtPinCode.setText(storeListMaster.getPincode());


        // Builds full_adress one line per non-empty part; address "Shop 4", city "Town", empty
        // state and pincode "123456" give "Shop 4\nTown\n123456\n".
        if (storeListMaster.getAddress() != null && storeListMaster.getAddress().length() > 0) {
            address += "" + storeListMaster.getAddress() + "\n";
        }

        if (storeListMaster.getCity() != null && storeListMaster.getCity().length() > 0) {
            city = storeListMaster.getCity();
            address += city + "\n";

        }

        if (storeListMaster.getState() != null && storeListMaster.getState().length() > 0) {
            state = storeListMaster.getState();
            address += state + "\n";

        }
        if (storeListMaster.getPincode() != null && storeListMaster.getPincode().length() > 0) {
            pinCode = storeListMaster.getPincode();
            address += pinCode + "\n";
        }

        full_adress.setText(address);

        // Flag 0 locks name, owner and contact, and shows the store type as grey read-only text
        // instead of the radio buttons.
        if (storeListMaster.getFlgStoreEdit() == 0) {
            mEdtStoreName.setEnabled(false);
            mEdtStoreName.setTextColor(getResources().getColor(android.R.color.darker_gray));
            mEdtOwnerName.setEnabled(false);
            mEdtOwnerName.setTextColor(getResources().getColor(android.R.color.darker_gray));
            mEdtContactDetails.setEnabled(false);
            mEdtContactDetails.setTextColor(getResources().getColor(android.R.color.darker_gray));
            et_storeType.setVisibility(View.VISIBLE);
            et_storeType.setTextColor(getResources().getColor(android.R.color.darker_gray));
            outletTypeRG.setVisibility(View.GONE);
        }
        // Flag 1 opens the address editor at once, as if Edit Address had been pressed, though the
        // button keeps its original label.
        if(storeListMaster.getFlgLocationEdit() ==1 ){
            isLocationUpdate = 1;
            hideOrShowEditAddress(true);

        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar's up arrow is the only way to leave without saving, since system
                // back is ignored.
                finish();
                return true;

        }
        return super.onOptionsItemSelected(item);
    }



    /**
     * Receives a location fix from LocationRetreivingGlobal, stores it, updates the shared
     * location fields and editor, and asks for the map to be drawn.
     */
    @Override
    public void onLocationRetrieved(String latitude, String longitude, String provider, String oc24_latitude, String oc24_longitude, String oc24_loc_accuracy, final String _1frstAction, String _1frstActionTime, String _2scndAction, String _2scndActionTime
            , String avgLatitude, String avgLongitude, String avgAccuracy, String avgSpeed, String initalSpeedTime, String finalSpeedTime, String noOfPointAvg, String Latitude1stProcess, String Longitude1stProcess
            , String Accuracy1stProcess, int flagLocationServicesOnOffStatus, int flagGPSOnOffStatus, int flagNetworkOnOffStatus, int flagFusedOnOffStatus,int flagInternetOnOffWhileLocationTracking
            , String strFnlAddress, String finalPinCode, String finalCity, String finalState, String AdditionalText)
    {

        // Save location details to the location table
        mDataSource.saveTblLocationDetails(StoreIDForImg, 4, latitude, longitude, provider, strFnlAddress, finalCity, finalPinCode, finalState, oc24_latitude, oc24_longitude, oc24_loc_accuracy
                , _1frstAction, _1frstActionTime, _2scndAction, _2scndActionTime, avgLatitude, avgLongitude
                , avgAccuracy, avgSpeed, initalSpeedTime, finalSpeedTime, noOfPointAvg, Latitude1stProcess, Longitude1stProcess
                , Accuracy1stProcess);

        // These on/off flags go into the in-memory record and reach the database only if the user
        // saves.
        storeListMaster.setFlgGPSOnOff(flagGPSOnOffStatus);
        storeListMaster.setFlgNetworkOnOff(flagNetworkOnOffStatus);
        storeListMaster.setFlgFusedOnOff(flagFusedOnOffStatus);
        storeListMaster.setFlgLocationServicesOnOff(flagLocationServicesOnOffStatus);
        storeListMaster.setFlgInternetOnOffWhileLocationTracking(flagInternetOnOffWhileLocationTracking);

        LattitudeFromLauncher = String.valueOf(latitude);
        LongitudeFromLauncher = String.valueOf(longitude);
        AccuracyFromLauncher = String.valueOf(provider);
        // An empty or null address becomes "NA", the same marker hideOrShowEditAddress tests for.
        if (strFnlAddress != null && strFnlAddress.length() > 0) {
            FnlAddress = strFnlAddress;
        } else {
            FnlAddress = "NA";
        }
        this.finalPinCode = finalPinCode;
        this.finalCity = finalCity;
        this.finalState = finalState;
        manager = getFragmentManager();
        mapFrag = (MapFragment) manager.findFragmentById(R.id.map);
        // Getting a reference to the map
        try {
            // The map is drawn asynchronously in onMapReady, which reads the fields set above.
            mapFrag.getMapAsync(this);
            manager.beginTransaction().show(mapFrag);

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Fields are overwritten only with real values; a null or "NA" part leaves whatever the
        // field already holds.
        if (finalCity != null && !finalCity.equals("NA")) {
            mEdtVillage.setText(finalCity);
        }

        if (finalPinCode != null && !finalPinCode.equals("NA")) {
            mEdtPinCode.setText(finalPinCode);
        }

        if (finalState != null && !finalState.equals("NA")) {
            mEdtState.setText(finalState);
        }

        // An empty but non-null address passes this test, so the editor shows FnlAddress, which is
        // "NA" in that case; null or "NA" shows the alert text.
        if (strFnlAddress != null && !strFnlAddress.equals("NA"))
            mEdtAddress.setText(FnlAddress);
        else
            mTxtLocationAlertText.setVisibility(View.VISIBLE);

    }

    /**
     * Draws the last fix: with none ("NA" or "0.0" latitude) it only zooms in, otherwise it places
     * a coloured marker at zoom 15.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {

        if (LattitudeFromLauncher.equals("NA") || LattitudeFromLauncher.equals("0.0")) {
            // Reaching this after the second refresh means no fix was found at all, so the
            // not-found text replaces the refresh message.
            if (refreshCount == 2) {
                txt_rfrshCmnt.setText(getString(R.string.loc_not_found));
                btn_refresh.setVisibility(View.GONE);
            }
            try {
                // setMyLocationEnabled throws SecurityException without location permission; the
                // error is ignored.
                googleMap.setMyLocationEnabled(false);
            } catch (SecurityException e) {

            }
            googleMap.moveCamera(CameraUpdateFactory.zoomIn());

            googleMap.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
                @Override
                public void onInfoWindowClick(Marker marker) {
                }

            });

        } else {

            // Removes the marker of an earlier fix before drawing the new one.
            googleMap.clear();
            try {
                googleMap.setMyLocationEnabled(false);
            } catch (SecurityException e) {
            }
            // No marker is placed when the accuracy value is "0.0", "NA" or empty, though the old
            // one was already cleared.
            if (!AccuracyFromLauncher.equals("0.0") && !AccuracyFromLauncher.equals("NA") && !AccuracyFromLauncher.equals("")) {
                if (AccuracyFromLauncher != null) {
                    // Red marker for low accuracy, green otherwise
                    if (Double.parseDouble(AccuracyFromLauncher) > 100) {
                        googleMap.addMarker(new MarkerOptions().position(new LatLng(Double.parseDouble(LattitudeFromLauncher), Double.parseDouble(LongitudeFromLauncher))).icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED))).showInfoWindow();
                        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(Double.parseDouble(LattitudeFromLauncher), Double.parseDouble(LongitudeFromLauncher)), 15));
                    } else {
                        googleMap.addMarker(new MarkerOptions().position(new LatLng(Double.parseDouble(LattitudeFromLauncher), Double.parseDouble(LongitudeFromLauncher))).icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN))).showInfoWindow();
                        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(Double.parseDouble(LattitudeFromLauncher), Double.parseDouble(LongitudeFromLauncher)), 15));
                    }
                }

            }

        }


    }


    /**
     * Empty on purpose; the screen is left through the toolbar up arrow or the success dialog.
     */
    @Override
    public void onBackPressed() {
        // Back navigation is disabled on this screen
    }

    /**
     * Warns that another outlet shares the number; OK saves and syncs anyway, Cancel leaves the
     * record unsaved so the user can change it.
     */
    public void showStoreAlreadyExistsWithSameMobileNumber(String outetnm, String mobilenumber, TblStoreListMaster tblStoreListMasters) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getText(R.string.genTermInformation));
        builder.setIcon(R.drawable.error_info_ico);
        builder.setCancelable(false);
        builder.setMessage("Duplicate Contact number exists for <<" + outetnm + ">>.Click OK to proceed");

        builder.setPositiveButton(getText(R.string.AlertDialogOkButton),
                new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int whichButton) {

                        dialog.dismiss();
                        // Saves the object passed in, which is the same storeListMaster the save
                        // handler filled.
                        dbengine.fnUpdateTblStoreListMaster(tblStoreListMasters);
                        try {
                            AppUtils.executeAsyncTask(new bgTasker());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

        builder.setNegativeButton(getText(R.string.AlertDialogCancelButton),
                new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int whichButton) {

                        dialog.dismiss();
                    }
                });

        builder.show();
    }

    /**
     * Runs SyncNow off the main thread behind a blocking progress dialog, then shows a failure
     * alert or the success dialog.
     */
    private class bgTasker extends AsyncTask<Void, Void, Void> {

        /**
         * Set from the worker thread and read in onPostExecute on the main thread after
         * doInBackground finishes.
         */
        private boolean isSyncFailed = false;

        @Override
        protected Void doInBackground(Void... params) {

            try {

                // Exceptions from SyncNow are caught here, so onPostExecute still runs and reports
                // the failure.
                try {
                    // Any Exception from SyncNow, including the wrapped IOException, is turned
                    // into the failure flag.
                    SyncNow();

                } catch (Exception e00) {
                    isSyncFailed = true;
                }


            } catch (Throwable throwable) {
                throw throwable;
            }

            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Shown on the main thread before the work starts and kept in pDialog2 so
            // onPostExecute can close it.
            pDialog2 = ProgressDialog.show(OutletDetails.this, getText(R.string.PleaseWaitMsg), getText(R.string.genTermProcessingRequest), true);

            pDialog2.setIndeterminate(true);
            pDialog2.setCancelable(false);
            pDialog2.show();
        }

        @Override
        protected void onCancelled() {

            Log.i("bgTasker", "bgTasker Execution Cancelled");

        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            Log.i("bgTasker", "bgTasker Execution cycle completed");

            // The progress dialog is closed before either result dialog appears.
            if (pDialog2 != null) {
                pDialog2.dismiss();
            }

            // On failure the user stays on this screen and can press Save again.
            if (isSyncFailed) {
                showAlertSingleButtonInfo("Information could not be updated. Please try again.");
                return;
            }

            showAlertSingleButtonInfoSubmissionSuceesful("Information Updated successfully.");

        }
    }


}
