/*
 * Runs the rep's day start. onCreate fills the rep's details and the reason spinner from the local
 * database, then starts location tracking, whose callback fills the shared fix fields. The day
 * start button reads the chosen reason and those fields, deletes the earlier day start rows, and
 * saves the registration and attendance rows. It then exports them through SyncNow and asks
 * CommonFunction to load the master data with tag 5. success with that tag records the attendance
 * time and opens the summary, and failure offers a retry of the same load.
 */
package com.talrinia.pepsirural;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talrinia.pepsirural.Common.CommonFunction;
import com.talrinia.pepsirural.Common.CommonInfo;
import com.talrinia.pepsirural.Interface.LocationInterface;
import com.talrinia.pepsirural.database.DataSource;
import com.talrinia.pepsirural.location.LocationRetreivingGlobal;
import com.talrinia.pepsirural.models.TblUserAuthentication;
import com.talrinia.pepsirural.utils.AppUtils;
import com.talrinia.pepsirural.utils.PreferenceManager;
import com.pepsi.truetime.TimeUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Day start, opened by the start screens with "IntentFrom"="SPLASH". It shows the rep's details,
 * takes the attendance reason and the location, saves the attendance, exports and uploads it, loads
 * the day's master data and then shows the report summary, whose Next opens MainActivity.
 */
public class RegistrationActivity extends AppCompatActivity implements MultipleInterfaceRetrofit, LocationInterface {
    @BindView(R.id.ll_photoTakingHeaderOptions)
    LinearLayout ll_photoTakingHeaderOptions;
    @BindView(R.id.et_RSPCode)
    EditText tv_RSPCode;
    @BindView(R.id.addressLabelTV)
    TextView addressLabelTV;
    @BindView(R.id.spokeAddressET)
    EditText spokeAddressET;
    @BindView(R.id.et_RSPName)
    EditText et_RSPName;
    @BindView(R.id.et_rspContact)
    EditText et_rspContact;
    @BindView(R.id.spokeRequiredFieldsLL)
    LinearLayout spokeRequiredFieldsLL;
    @BindView(R.id.et_disDet)
    EditText tv_disDet;
    @BindView(R.id.spokeUIDLabel)
    TextView spokeUIDLabel;
    @BindView(R.id.et_spokeUID)
    EditText et_spokeUID;

    /**
     * These three views are looked up with findViewById in onCreate instead of being bound by
     * ButterKnife.
     */
    Spinner sp_attendanceReason;
    TextView tv_location;
    Button btn_dayStart;

    DataSource mDataSource;
    private PreferenceManager mPreferencesManager;
    private LocationRetreivingGlobal locationRetreivingGlobal;
    private TblUserAuthentication tblUserAuthentication;
    /** Reason ids in the order of the spinner entries. */
    private final List<Integer> reasonIds = new ArrayList<>();
    /**
     * Stays "NA" when the person string has fewer than 18 parts. Otherwise it takes part 17, and
     * performDayStart saves it with the registration row.
     */
    private String spokeName = "NA";

    // The last fix; every value stays "NA" until a fix arrives.
    String fnLati = "NA", fnLongi = "NA", fnAccuracy = "NA", fnAccurateProvider = "NA", GpsLat = "NA", GpsLong = "NA",
            GpsAccuracy = "NA", NetwLat = "NA", NetwLong = "NA", NetwAccuracy = "NA", FusedLat = "NA", FusedLong = "NA",
            FusedAccuracy = "NA", AllProvidersLocation = "NA", GpsAddress = "NA", NetwAddress = "NA", FusedAddress = "NA",
            FusedLocationLatitudeWithFirstAttempt = "NA", FusedLocationLongitudeWithFirstAttempt = "NA",
            FusedLocationAccuracyWithFirstAttempt = "NA", finalAddress = "NA", finalPinCode = "NA", finalCity = "NA", finalState = "NA";
    /**
     * The location callback's on/off flags. They stay 0 until the first fix and are saved as they
     * stand.
     */
    int flgLocationServicesOnOff = 0, flgGPSOnOff = 0, flgNetworkOnOff = 0, flgFusedOnOff = 0, flgInternetOnOffWhileLocationTracking = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);
        // ButterKnife.bind must follow setContentView, or the @BindView fields would find no
        // views.
        ButterKnife.bind(this);
        sp_attendanceReason = (Spinner) findViewById(R.id.sp_attendanceReason);
        tv_location = (TextView) findViewById(R.id.tv_location);
        btn_dayStart = (Button) findViewById(R.id.btn_dayStart);
        mDataSource = DataSource.getInstance(this);
        mPreferencesManager = PreferenceManager.getInstance(this);
        // May be null. fillRepDetails then hides the spoke fields, so the null case is not an
        // error here.
        tblUserAuthentication = mDataSource.getUserData();

        // Both fill steps need mDataSource and tblUserAuthentication, so they run only after those
        // are set.
        fillRepDetails();
        fillAttendanceReasons();

        btn_dayStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                performDayStart();
            }
        });

        // The activity is the LocationInterface here, so every fix arrives in onLocationRetrieved.
        // Tracking is stopped in onDestroy.
        locationRetreivingGlobal = new LocationRetreivingGlobal();
        locationRetreivingGlobal.locationRetrievingAndDistanceCalculating(this, false, true, 20, 0);
    }

    /**
     * The rep's details as the server sent them with PersonValidation. The spoke fields are shown
     * only to spoke-level users (node type 1180).
     */
    private void fillRepDetails() {
        // The caret is quoted because a bare ^ is a regex anchor and would not split. For example,
        // a string of 18 parts puts part 10 in the code box and part 17 in spokeName. With 17 or
        // fewer parts, every box keeps its layout text.
        String[] details = mDataSource.fnGetPersonNameAndFlgRegistered().split(Pattern.quote("^"));
        if (details.length >= 18) {
            tv_RSPCode.setText(details[10]);
            tv_disDet.setText(details[11]);
            et_spokeUID.setText(details[12]);
            et_RSPName.setText(details[13]);
            et_rspContact.setText(details[14]);
            spokeAddressET.setText(details[15]);
            spokeName = details[17];
        }
        if (tblUserAuthentication == null || tblUserAuthentication.getPersonNodeType() != 1180) {
            spokeRequiredFieldsLL.setVisibility(View.GONE);
        }
    }

    private void fillAttendanceReasons() {
        // A LinkedHashMap keeps insertion order, so the working reasons come first and then the
        // no-working ones. An id found in both lists keeps its first position but takes the
        // no-working text.
        LinkedHashMap<Integer, String> reasons = mDataSource.fetch_Reason_List_for_option();
        reasons.putAll(mDataSource.fetch_NoWorking_Reason_List());
        // Index i of reasonIds matches spinner position i, and performDayStart depends on this to
        // turn a selection back into an id.
        reasonIds.addAll(reasons.keySet());
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, new ArrayList<>(reasons.values()));
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_attendanceReason.setAdapter(adapter);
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
        this.fnLati = fnLati;
        this.fnLongi = fnLongi;
        this.fnAccuracy = fnAccuracy;
        this.fnAccurateProvider = fnAccurateProvider;
        this.GpsLat = GpsLat;
        this.GpsLong = GpsLong;
        this.GpsAccuracy = GpsAccuracy;
        this.NetwLat = NetwLat;
        this.NetwLong = NetwLong;
        this.NetwAccuracy = NetwAccuracy;
        this.FusedLat = FusedLat;
        this.FusedLong = FusedLong;
        this.FusedAccuracy = FusedAccuracy;
        this.AllProvidersLocation = AllProvidersLocation;
        this.GpsAddress = GpsAddress;
        this.NetwAddress = NetwAddress;
        this.FusedAddress = FusedAddress;
        this.FusedLocationLatitudeWithFirstAttempt = FusedLocationLatitudeWithFirstAttempt;
        this.FusedLocationLongitudeWithFirstAttempt = FusedLocationLongitudeWithFirstAttempt;
        this.FusedLocationAccuracyWithFirstAttempt = FusedLocationAccuracyWithFirstAttempt;
        this.flgLocationServicesOnOff = flgLocationServicesOnOff;
        this.flgGPSOnOff = flgGPSOnOff;
        this.flgNetworkOnOff = flgNetworkOnOff;
        this.flgFusedOnOff = flgFusedOnOff;
        this.flgInternetOnOffWhileLocationTracking = flgInternetOnOffWhileLocationTracking;
        // The address is trimmed before the "NA" test, so one padded with spaces still counts as
        // missing.
        this.finalAddress = finalAddress.trim();
        this.finalPinCode = finalPinCode;
        this.finalCity = finalCity;
        this.finalState = finalState;
        // With no address, the label shows the raw coordinates, for example "28.61, 77.20".
        tv_location.setText(this.finalAddress.equals("NA") ? fnLati + ", " + fnLongi : this.finalAddress);
    }

    /**
     * Without a fix the attendance is still saved, flagged with flgGLocNotFound 1.
     */
    private void performDayStart() {
        String reasonId;
        String reasonDesc;
        // An empty list means both reason queries returned nothing. The market visit reason id and
        // its day end text are then used instead, and that id must parse as an int.
        if (reasonIds.isEmpty()) {
            reasonId = mDataSource.getReasonIdForMarketVisit();
            reasonDesc = mDataSource.getReasonTextFromDayEnd(Integer.parseInt(reasonId));
        } else {
            // The selected position indexes reasonIds. For example, position 2 gives
            // reasonIds.get(2), and the text shown at position 2 becomes the description.
            reasonId = "" + reasonIds.get(sp_attendanceReason.getSelectedItemPosition());
            reasonDesc = sp_attendanceReason.getSelectedItem().toString();
        }
        // One timestamp is used for both saved rows, the today update and, later, the
        // ATTENDANCETIME preference.
        String attendanceTime = TimeUtils.getNetworkDateTime(this, TimeUtils.DATE_TIME_FORMATForDisplay);
        String[] personNode = mDataSource.fnGetPersonNodeIDAndPersonNodeType().split(Pattern.quote("^"));
        // The battery level as a percentage from 0 to 100, saved on both rows.
        int batteryStatus = ((BatteryManager) getSystemService(BATTERY_SERVICE)).getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
        // Only the latitude is tested. A fix that set fnLati counts as found even if other fields
        // are still "NA".
        String flgGLocNotFound = fnLati.equals("NA") ? "1" : "0";

        // The deletes run before the saves, so the rows written next are the only day start rows
        // present.
        mDataSource.fnDeleteOldDataOnDayStart();
        mDataSource.fnDropCreateLogActivityTable();
        mDataSource.Delete_tblDsrRegDetails();
        mDataSource.savetblDsrRegDetails(AppUtils.getToken(this), attendanceTime, et_RSPName.getText().toString(), "",
                et_rspContact.getText().toString(), "NA", "NA", "NA", "NA", "NA", "NA", "NA", "NA", "NA", "NA", "NA",
                3, "NA", personNode[0], personNode[1], batteryStatus, spokeName);
        mDataSource.savetblAttandanceDetails(attendanceTime, personNode[0], personNode[1], "0", reasonId, reasonDesc,
                reasonId, reasonDesc, "NA", finalAddress, finalPinCode, finalCity, finalState, fnLati, fnLongi, fnAccuracy,
                flgGLocNotFound, fnAccurateProvider, AllProvidersLocation, finalAddress, GpsLat, GpsLong, GpsAccuracy,
                GpsAddress, NetwLat, NetwLong, NetwAccuracy, NetwAddress, FusedLat, FusedLong, FusedAccuracy, FusedAddress,
                FusedLocationLatitudeWithFirstAttempt, FusedLocationLongitudeWithFirstAttempt,
                FusedLocationAccuracyWithFirstAttempt, 3, flgLocationServicesOnOff, flgGPSOnOff, flgNetworkOnOff,
                flgFusedOnOff, flgInternetOnOffWhileLocationTracking, 0, "0", "0", finalAddress, finalCity,
                finalPinCode, finalState, batteryStatus, "0");
        // The same reason id is also stored as today's working id and in the preferences, so later
        // screens can read it without the spinner.
        mDataSource.fnupdateTodayWorkingIdSelected(Integer.parseInt(reasonId));
        mDataSource.fnupdateTodayAttenDateTime(attendanceTime);
        mPreferencesManager.setValue(AppUtils.ATTENDANCE_REASON_ID, Integer.parseInt(reasonId));

        // SyncNow runs after the saves so that the export includes the new rows.
        SyncNow();

        // Tag 5 comes back in success or failure, and only success with 5 leaves this screen.
        CommonFunction.getAllMasterTableModelData(this, AppUtils.getToken(this), "Please wait loading Data!", 5);
    }

    /**
     * Exports the day start rows (Sstat 3) to XML, registers the file and has MyService upload it.
     */
    private void SyncNow() {
        String xmlFileName = AppUtils.fnGetFileNameToSave(this);
        try {
            // The folder is created first because the upload path below points into it.
            new File(Environment.getExternalStorageDirectory(), CommonInfo.OrderXMLFolder).mkdirs();
            new DatabaseAssistant(this).export("", xmlFileName);
            mDataSource.savetbl_XMLfiles(xmlFileName, "3", "1");
            mDataSource.fnSettblAttandanceDetails();
            mDataSource.updateImageRecordsSyncdForDSRRegistrationAndSelfi(4);
            // When offline, no upload starts here. The file registered by savetbl_XMLfiles is
            // kept.
            if (AppUtils.isOnline(this)) {
                Intent i = new Intent(this, MyService.class);
                // The path is external storage plus the folder plus the name plus ".xml". For
                // example, name "abc" gives "<storage>/<folder>/abc.xml".
                i.putExtra("xmlPathForSync", Environment.getExternalStorageDirectory() + "/" + CommonInfo.OrderXMLFolder + "/" + xmlFileName + ".xml");
                i.putExtra("OrigZipFileName", xmlFileName);
                i.putExtra("whereTo", "DayStart");
                startService(i);
            }
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, "Unable to save the day start file for sync. Please check the device storage.", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void success(int from) {
        // Any other tag is ignored. This screen only issues 5.
        if (from == 5) {
            // With these the next start goes straight to MainActivity (SplashScreenOrginal.fnCallDayAction).
            mPreferencesManager.setValue(AppUtils.ATTENDANCETIME, mDataSource.getAttendanceDateTime());
            mPreferencesManager.setValue(AppUtils.flgPersonDayStartDayEnd, 0);
            Intent intent = new Intent(this, ReportSummaryFragment.class);
            intent.putExtra("From", "DayStart");
            startActivity(intent);
            // finish removes the registration screen from the back stack, so Back from the summary
            // cannot return here.
            finish();
        }
    }

    @Override
    public void failure(int from) {
        // The dialog cannot be cancelled, so Retry is its only way out. Retry repeats the load
        // with tag 5 until it succeeds.
        new AlertDialog.Builder(this)
                .setTitle(R.string.AlertDialogHeaderErrorMsg)
                .setMessage("Unable to load Route/Spoke List. Please check your Internet connection and then retry!")
                .setCancelable(false)
                .setPositiveButton(R.string.txtRetry, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        CommonFunction.getAllMasterTableModelData(RegistrationActivity.this, AppUtils.getToken(RegistrationActivity.this), "Please wait loading Data!", 5);
                    }
                }).create().show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the tracking started in onCreate, so no fix is delivered to a destroyed activity.
        if (locationRetreivingGlobal != null)
            locationRetreivingGlobal.stopAllProcesses();
    }
}
