/*
 * Gates app launch. It first collects runtime and special permissions, then checks whether the
 * local database still holds unsent rows, and then either asks the server for the user's
 * authentication, attendance and version status or, offline, falls back to cached flags. Control
 * passes from onCreate through the permission callbacks to proceedAfterPermission, then to
 * fnCheckDetailsBeforeMovingForward, and from there to
 * onCreateFunctionalityAllcodeAfterDataFetching and fnCallDayAction, which open SignUp,
 * RegistrationActivity or MainActivity and finish this screen. Several steps share the database
 * helper and the preference keys ATTENDANCETIME, flgPersonDayStartDayEnd and USERAGREEMENT, and
 * one step can replace the app with a downloaded APK.
 */
package com.talrinia.pepsirural;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.talrinia.pepsirural.Common.CommonFunction;
import com.talrinia.pepsirural.Common.CommonInfo;
import com.talrinia.pepsirural.SignUpModule.SignUp;
import com.talrinia.pepsirural.database.DataSource;
import com.talrinia.pepsirural.models.IMEIVersionDetails;
import com.talrinia.pepsirural.models.IMEIVersionParentModel;
import com.talrinia.pepsirural.models.TblAvailableVersion;
import com.talrinia.pepsirural.models.TblDayStartAttendanceOption;
import com.talrinia.pepsirural.models.TblPmstflags;
import com.talrinia.pepsirural.models.TblUserAuthentication;
import com.talrinia.pepsirural.rest.ApiClient;
import com.talrinia.pepsirural.rest.ApiInterface;
import com.talrinia.pepsirural.utils.AppUtils;
import com.talrinia.pepsirural.utils.IntentConstants;
import com.talrinia.pepsirural.utils.PreferenceManager;
import com.google.firebase.iid.FirebaseInstanceId;
import com.pepsi.truetime.TimeUtils;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The MultipleInterfaceRetrofit callbacks receive the result of the master-data load started in
 * fnCallDayAction. The code passed there, 5, comes back as the from argument of success and
 * failure.
 */
public class SplashScreenOrginal extends AppCompatActivity implements MultipleInterfaceRetrofit {
    /**
     * Local database singleton. It answers every pending-data, authentication and version check
     * and stores the server response.
     */
    DataSource helperDb;
    private PreferenceManager mPreferencesManager;
    public String strServerDate;
    /**
     * Set from the server response. The parameter of the same name in
     * onCreateFunctionalityAllcodeAfterDataFetching and showAgreemtDialog shadows it, so those
     * methods use the value passed in, not this field.
     */
    public int flgAuthenticated = 0;
    /**
     * 0 means fnCheckForAnyPendingData found nothing to send in the tables of arrTableName. Any
     * other value skips server validation and the version and agreement checks.
     */
    public int flgCheckAnyPendingData = 0;
    public int flgTodayAttendance;
    /**
     * Filled once in onCreate and passed whole to fnCheckForAnyPendingData, so adding a table here
     * adds it to both pending-data checks.
     */
    public ArrayList<String> arrTableName = new ArrayList<String>();
    /**
     * Read once in onCreate. An empty value sends the user to SignUp before any server call.
     */
    private String token = "";
    ApiInterface apiService;
    /**
     * Written by downloadapk on the AsyncTask worker thread and read in onPostExecute on the main
     * thread. AsyncTask runs doInBackground before onPostExecute, so the read sees the final
     * value.
     */
    private boolean apkDownloadOk = false;

    /**
     * Deletes every direct entry of the folder and ignores each delete result. A missing path or a
     * plain file does nothing, a non-empty subdirectory stays because File.delete cannot remove
     * it, and any exception is printed and swallowed.
     */
    public static void fnDeleteServerImageFiles(String FolPahtNAme) {
        try {
            File dir = new File(FolPahtNAme);
            if (dir.isDirectory()) {
                File[] files = dir.listFiles();
                if (files != null) {
                    for (int i = 0; i < files.length; i++) {
                        new File(dir, files[i].getName()).delete();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);

        // These three values are set before the permission flow starts, because every later
        // callback uses them.
        mPreferencesManager = PreferenceManager.getInstance(this);
        token = AppUtils.getToken(this);
        helperDb = DataSource.getInstance(this);

        arrTableName.add("tblStoreListMaster");
        arrTableName.add("tblStoreVisitMstr");
        arrTableName.add("tblStoreImageDetail");

        arrTableName.add("tblSpokeProfile");
        arrTableName.add("tblSpokeSecSales");
        arrTableName.add("tblCompetitorDetails");
        arrTableName.add("tblStoreVisitMstrDetail");

        arrTableName.add("tblXmlFiles");

        // A thread policy that permits everything lets disk and network work on the main thread
        // run without StrictMode penalties.
        if (Build.VERSION.SDK_INT > 9) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }

        // Starts the launch chain. From here on, each step continues only from a permission,
        // settings or network callback.
        checkAndRequestPermissions();


    }


    /**
     * Nothing runs on resume, so coming back to this activity does not restart the launch chain.
     */
    @Override
    protected void onResume() {
        super.onResume();

    }


    // Permission request code
    private static final int PERMISSIONS_REQUEST_CODE = 1;

    /**
     * Picks the permission set by API level. API 34+ asks for camera and fine location, API 23–33
     * adds write-external-storage, and below 23 the flow goes straight on. Results arrive in
     * onRequestPermissionsResult under PERMISSIONS_REQUEST_CODE.
     */
    private void checkAndRequestPermissions() {
        // Check for runtime permissions (only for API 23+)
        if (Build.VERSION.SDK_INT >= 34) {
            if (!arePermissionsGranted34()) {
                // Request the missing permissions
                ActivityCompat.requestPermissions(this, new String[]{
                        // Android 14 (API 34)
                        Manifest.permission.CAMERA,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                }, PERMISSIONS_REQUEST_CODE);
            } else {
                // Check for additional special permissions (for Android 11+)
                handleSpecialPermissions();
            }
        } else {
            // arePermissionsGranted also checks CALL_PHONE and READ_PHONE_STATE, so the request
            // below fires whenever any one of those five is missing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!arePermissionsGranted()) {
                    // Request the missing permissions
                    ActivityCompat.requestPermissions(this, new String[]{
                            Manifest.permission.CAMERA,
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                    }, PERMISSIONS_REQUEST_CODE);
                } else {
                    // Check for additional special permissions (for Android 11+)
                    handleSpecialPermissions();
                }
            } else {
                // Permissions are automatically granted for devices running below API 23
                // Proceed directly to the app functionality
                proceedAfterPermission();
            }
        }
    }

    /**
     * Returns false at the first permission not granted. It returns true only when both camera and
     * fine location are granted.
     */
    private boolean arePermissionsGranted34() {
        // Check each permission for the corresponding API level

        String[] permissions = {
                // Android 14 (API 34)
                Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION
        };


        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {

                return false;
            }
        }

        // If all permissions are granted for the current API level
        return true;
    }


    /**
     * Same early-return check as arePermissionsGranted34, over five permissions.
     */
    private boolean arePermissionsGranted() {
        // Check each permission for the corresponding API level

        String[] permissions = {

                Manifest.permission.CALL_PHONE,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };


        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {

                return false;
            }
        }

        // If all permissions are granted for the current API level
        return true;
    }

    /**
     * On API 30+ this never calls proceedAfterPermission itself. It either shows the all-files
     * dialog, which resumes in onActivityResult with 2296, or starts the location chain, which
     * resumes in onRequestPermissionsResult with 1234. Below API 30 it proceeds at once.
     */
    private void handleSpecialPermissions() {

        boolean proceed = true;

        // Check for "All Files Access" (Android 11+):

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
            if (!Environment.isExternalStorageManager()) {
                // Redirect the user to the settings page for "All Files Access"
                showManageFilesPermissionDialog();
            } else {
                requestLocationPermissions();
            }
            // Clearing proceed keeps the API 30+ path from also running proceedAfterPermission
            // here, which would start the server check twice.
            proceed = false;
        }

        // Below Android 11 no special permissions are needed
        if (proceed) {
            // Proceed with app functionality
            proceedAfterPermission();
        }
    }

    // Place your proceeding logic here
    private void proceedAfterPermission() {
        // The only way out of the permission phase. Every successful path through the permission
        // callbacks ends here.
        fnCheckDetailsBeforeMovingForward();
    }

    /**
     * The positive button opens system settings, and the result comes back through
     * onActivityResult. Cancel shows a toast and closes the activity.
     */
    private void showManageFilesPermissionDialog() {
        new AlertDialog.Builder(this)
                .setTitle("Manage Files Permission Required")
                .setMessage("This app requires access to manage all files on your device. Please grant this permission.")
                .setPositiveButton("Grant Permission", (dialog, which) -> {
                    try {
                        // Open the Settings page for App-specific permission
                        Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                        // The package URI opens this app's own all-files page. If that action
                        // cannot be started, the catch opens the general all-files list with the
                        // same request code.
                        intent.setData(Uri.parse("package:" + getApplicationContext().getPackageName()));
                        // 2296 is the request code that onActivityResult checks.
                        startActivityForResult(intent, 2296);
                    } catch (Exception e) {
                        // Fallback to general storage settings
                        startActivityForResult(new Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION), 2296);
                    }
                })
                .setNegativeButton("Cancel", (dialog, which) -> {
                    // Handle cancellation
                    Toast.makeText(this, "Permission denied. Exiting.", Toast.LENGTH_SHORT).show();
                    finish();
                })
                .create()
                .show();
    }

    /**
     * Asks for fine and background location one at a time, both under code 1234. If fine is
     * missing, it requests fine only, and a grant then proceeds straight on, so background is
     * requested only when fine was already granted at this call.
     */
    private void requestLocationPermissions() {
        // Check and request fine location permission
        if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // Check and request background location permission
            if (checkSelfPermission(Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                // All location permissions granted
                proceedAfterPermission();
            } else {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.ACCESS_BACKGROUND_LOCATION},
                        1234);
            }
        } else {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    1234);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Each 1234 request asks for exactly one permission, so only the first result is checked.
        // A denial closes the activity.
        if (requestCode == 1234) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                proceedAfterPermission();
            } else {
                Toast.makeText(this, "Permissions denied. Cannot proceed.", Toast.LENGTH_SHORT).show();
                finish();
            }
        }

        // PERMISSIONS_REQUEST_CODE results must all be granted before special permissions are
        // handled.
        if (requestCode == PERMISSIONS_REQUEST_CODE) {
            // Check if all permissions are granted
            boolean allPermissionsGranted = true;
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    allPermissionsGranted = false;
                    break;
                }
            }

            if (allPermissionsGranted) {
                // All permissions granted, handle special permissions if needed
                handleSpecialPermissions();
            } else {
                // Permissions not granted, show a message
                Toast.makeText(this, "Permissions denied. Cannot proceed.", Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * Function to get Data from Server and also changing day finction status if required, main fucntion change status calling from here
     */
    public void fnCheckDetailsBeforeMovingForward() {
        // If the check throws, the field keeps its earlier value, 0 on first use, so a failed
        // check is treated as no pending data.
        try {
            flgCheckAnyPendingData = helperDb.fnCheckForAnyPendingData(arrTableName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ////For pending checking value must be 0
        if (flgCheckAnyPendingData == 0) {
            // With a connection the server decides the route. Without one, the cached database
            // flags decide.
            if (AppUtils.isOnline(SplashScreenOrginal.this)) {
                try {
                    ValidateAndGetDsrDataRetrofit();
                } catch (Exception e) {

                    e.printStackTrace();
                }
            } else {

                // Blocks offline use when more than zero days separate the stored attendance date
                // from the current network date. If ATTENDANCETIME was never stored, its default
                // is the current network date-time, so today is compared with today and the flow
                // continues.
                if (TimeUtils.calculateDaysDifferenceBetweenTwoDates(TimeUtils.getDateFromDateTime(mPreferencesManager.getStringValue(AppUtils.ATTENDANCETIME, TimeUtils.getNetworkDateTime(SplashScreenOrginal.this, TimeUtils.DATE_TIME_FORMATForDisplay)), TimeUtils.DATE_TIME_FORMATForDisplay), TimeUtils.getNetworkDate(SplashScreenOrginal.this, TimeUtils.DATE_FORMAT)) > 0) {

                    AppUtils.showNoConnAlert(SplashScreenOrginal.this);
                } else {

                    // Cached authentication flag. -1 shows a connection error that closes the
                    // screen, 2 shows the duplicate-login message, and any other value goes
                    // through the same decision as the online path, with active and agreement
                    // flags read from the database.
                    int flgAlreadyAuthenticated = helperDb.FetchflgUserAuthenticated();

                    if (flgAlreadyAuthenticated == -1) {
                        AlertDialog.Builder ab = new AlertDialog.Builder(
                                SplashScreenOrginal.this);
                        ab.setTitle(R.string.app_name)
                                .setMessage(
                                        "Could not connect to Server.Please check your Internet Connection!")
                                .setCancelable(false)
                                .setPositiveButton(R.string.Ok,
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(
                                                    DialogInterface dialogInterface,
                                                    int i) {
                                                // Closes the splash screen, because nothing can be
                                                // validated offline without a stored flag.
                                                finish();
                                            }
                                        });
                        ab.show();

                    } else if (flgAlreadyAuthenticated == 2) {
                        AppUtils.showAlertSingleButtonError(SplashScreenOrginal.this, "You are already logged in with the same mobile number. Please Contact admin.");
                    } else {
                        int flgActive = helperDb.fnGetUserActiveStatus();
                        int flgAgreement = helperDb.fnGetUserAgreementStatus();
                        onCreateFunctionalityAllcodeAfterDataFetching(flgAlreadyAuthenticated, flgActive, flgAgreement);
                    }
                }
            }
        } else {
            // Unsent data skips server validation. An unauthenticated user goes to SignUp, and
            // anyone else goes straight to day routing, with no version or agreement check.
            if (helperDb.FetchflgUserAuthenticated() == 0) {
                Intent inner = new Intent(SplashScreenOrginal.this, SignUp.class);
                startActivity(inner);
                finish();
            } else {
                fnCallDayAction();
            }
        }
    }

    /**
     * Thin wrapper. It shows a blocking alert whose button ends the task.
     */
    public void fnStopWorkingForDayIfNoWorkingMarkedComingFromServer(String msg) {
        showAlertForLeavMarkedSoCanNotProceed(msg);
    }

    /**
     * Central decision after authentication data is known. The order is: not authenticated goes to
     * SignUp; inactive shows an error that closes the screen; with no pending data, a pending
     * version download prompts for an update, and an unaccepted agreement opens the agreement
     * dialog; otherwise fnCallDayAction runs. Pending data skips both the version and agreement
     * steps.
     */
    public void onCreateFunctionalityAllcodeAfterDataFetching(int flgAuthenticated, int flgActive, int flgAgreement) {
        System.out.println("0000 Insider onCreateFunctionalityAllcodeAfterDataFetching");

        try {
            // Checked again because this method is also reached from the agreement dialog and the
            // server callback. The empty catch keeps the previous value.
            flgCheckAnyPendingData = helperDb.fnCheckForAnyPendingData(arrTableName);
        } catch (Exception e) {

        }

        if (flgAuthenticated == 0) {
            Intent inner = new Intent(SplashScreenOrginal.this, SignUp.class);
            startActivity(inner);
            finish();
        } else {

            if (flgActive == 0) {
                showAlertSingleButtonError(getResources().getString(R.string.user_inactivemessage));
            } else {
                if (flgCheckAnyPendingData == 0) {
                    // Reads the version row saved from the server response. Status 1 puts the
                    // update prompt ahead of the agreement and day routing.
                    if (helperDb.getVersionDownloadStatus() == 1) {
                        showNewVersionAvailableAlert();
                    } else {
                        if (flgAgreement == 0) {
                            showAgreemtDialog(flgAuthenticated, flgActive, flgAgreement);
                        } else {
                            fnCallDayAction();
                        }
                    }
                }else{
                    fnCallDayAction();
                }
            }
        }
    }

    /**
     * This function must contain
     * all the conditions for
     * opening particular screens like
     * Day Start screen, Main Screen etc
     * By checking all flgs
     */
    public void fnCallDayAction() {

        // Routing by today's attendance flag. For 0: with no ATTENDANCETIME, or with
        // flgPersonDayStartDayEnd missing or equal to 1, it opens RegistrationActivity; otherwise
        // it opens MainActivity. For 1: it loads master data unless ATTENDANCETIME exists, the
        // data-load flag is 1 and flgPersonDayStartDayEnd exists, in which case it opens
        // MainActivity. Other values open no screen.
        int flgTodayAtt = helperDb.FetchflgPersonTodaysAtt();
        if (flgTodayAtt == 0) {
            if (!mPreferencesManager.contains(AppUtils.ATTENDANCETIME)) {
                Intent intent = new Intent(SplashScreenOrginal.this, RegistrationActivity.class);
                // Both extras are passed as strings, not ints.
                intent.putExtra("IntentFrom", "SPLASH");
                intent.putExtra("FlgUsrAuthenticated", "1");
                startActivity(intent);
                finish();
            } else {
                if (mPreferencesManager.contains(AppUtils.flgPersonDayStartDayEnd)) {
                    if (mPreferencesManager.getIntValue(AppUtils.flgPersonDayStartDayEnd, 0) == 1) {
                        Intent intent = new Intent(SplashScreenOrginal.this, RegistrationActivity.class);
                        intent.putExtra("IntentFrom", "SPLASH");
                        intent.putExtra("FlgUsrAuthenticated", "1");
                        startActivity(intent);
                        finish();
                    } else {
                        Intent intent = new Intent(SplashScreenOrginal.this, MainActivity.class);
                        // MainActivity receives the device token under the extra key "imei".
                        intent.putExtra("imei", AppUtils.getToken(SplashScreenOrginal.this));

                        startActivity(intent);
                        finish();
                    }
                } else {
                    Intent intent = new Intent(SplashScreenOrginal.this, RegistrationActivity.class);
                    intent.putExtra("IntentFrom", "SPLASH");
                    intent.putExtra("FlgUsrAuthenticated", "1");
                    startActivity(intent);
                    finish();
                }
            }
        } else if (flgTodayAtt == 1) {

            if (!mPreferencesManager.contains(AppUtils.ATTENDANCETIME)) {
                // Asynchronous load. Its outcome arrives in success or failure, and 5 identifies
                // this call in success.
                CommonFunction.getAllMasterTableModelData(this, AppUtils.getToken(this), "Please wait loading Data!", 5);
            } else {
                int flgDATAENSERTED = helperDb.fnCheckRetrofitApiCalledSucessfullyOrNot();
                if (flgDATAENSERTED != 1) {
                    CommonFunction.getAllMasterTableModelData(this, AppUtils.getToken(this), "Please wait loading Data!", 5);
                } else {
                    if (mPreferencesManager.contains(AppUtils.flgPersonDayStartDayEnd)) {
                        if (mPreferencesManager.getIntValue(AppUtils.flgPersonDayStartDayEnd, 0) == 1) {
                            // Both branches open MainActivity. This one first resets the day-start
                            // flag from 1 to 0.
                            mPreferencesManager.setValue(AppUtils.flgPersonDayStartDayEnd, 0);
                            Intent intent = new Intent(SplashScreenOrginal.this, MainActivity.class);
                            intent.putExtra("imei", AppUtils.getToken(SplashScreenOrginal.this));
                            startActivity(intent);
                            finish();
                        } else {
                            Intent intent = new Intent(SplashScreenOrginal.this, MainActivity.class);
                            intent.putExtra("imei", AppUtils.getToken(SplashScreenOrginal.this));
                            startActivity(intent);
                            finish();
                        }
                    } else {

                        CommonFunction.getAllMasterTableModelData(this, AppUtils.getToken(this), "Please wait loading Data!", 5);
                    }
                }
            }
        }
    }

    /**
     * This function is used for showing
     * New Version Available Alert Popup
     */
    public void showNewVersionAvailableAlert() {

        // Plays the default notification sound before showing the prompt.
        Uri notification = RingtoneManager
                .getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        Ringtone r = RingtoneManager.getRingtone(
                getApplicationContext(), notification);
        r.play();
        android.app.AlertDialog.Builder alertb;
        alertb = new android.app.AlertDialog.Builder(new ContextThemeWrapper(
                SplashScreenOrginal.this, R.style.Dialog));

        alertb.setTitle(R.string.AlertDialogHeaderMsg);
        // With no cancel and only one button, the user can only start the download.
        alertb.setCancelable(false);

        alertb.setMessage(getText(R.string.NewVersionMsg));

        alertb.setNeutralButton(R.string.AlertDialogOkButton,
                new android.content.DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface arg0, int arg1) {

                        // Starts the download task; the dialog is dismissed right after the task
                        // is queued.
                        new GetUpdateInfo(SplashScreenOrginal.this)
                                .execute();
                        arg0.dismiss();

                    }
                });

        alertb.create().show();

    }

    @Override
    public void success(int from) {
        // Handles only code 5. It copies the attendance date-time from the database into
        // preferences and sets flgPersonDayStartDayEnd to 0. On the next launch with attendance
        // flag 1 and the data-load flag at 1, fnCallDayAction then finds both keys and opens
        // MainActivity without reloading.
        if (from == 5) {
            mPreferencesManager.setValue(AppUtils.ATTENDANCETIME, helperDb.getAttendanceDateTime());
            mPreferencesManager.setValue(AppUtils.flgPersonDayStartDayEnd, 0);
            Intent intent = new Intent(SplashScreenOrginal.this, MainActivity.class);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void failure(int from) {
        // Chooses the message by the first empty table it finds, routes before spokes, then falls
        // back to a generic message. Each message closes the activity when dismissed. The from
        // code is not checked here.
        if (helperDb.counttblCountRoute() < 1) {
            showAlertSingleButtonError("Unable to load Route List. Please check your Internet connection and then retry!");
        } else if (helperDb.fnFlgHasSpokeListPopulated() < 1) {
            showAlertSingleButtonError("Unable to load Spoke List. Please check your Internet connection and then retry!");
        } else {
            showAlertSingleButtonError("Error while fetching data.");
        }
    }

    /**
     * Shows a non-cancelable progress dialog, downloads the APK off the main thread, then either
     * starts installation or shows an error on the main thread.
     */
    private class GetUpdateInfo extends AsyncTask<Void, Void, Void> {

        ProgressDialog pDialogGetStores;

        public GetUpdateInfo(SplashScreenOrginal loginActivity) {
            // The dialog is built with the activity context at construction, before execute is
            // called.
            this.pDialogGetStores = new ProgressDialog(loginActivity);

        }

        protected void onPreExecute() {
            super.onPreExecute();

            this.pDialogGetStores.setTitle(getText(R.string.genTermPleaseWaitNew));
            this.pDialogGetStores.setMessage(getText(R.string.DownloadingNewVersionMsg));
            this.pDialogGetStores.setIndeterminate(false);
            this.pDialogGetStores.setCancelable(false);
            this.pDialogGetStores.setCanceledOnTouchOutside(false);
            this.pDialogGetStores.show();
        }

        @SuppressWarnings("deprecation")
        protected Void doInBackground(Void... arg0) {
            // downloadapk catches its own IOException, and any other exception is dropped here. In
            // both cases apkDownloadOk stays false, because it is set true only as the last step
            // of a completed download.
            try {

                downloadapk();

            } catch (Exception e) {

            }
            return null;

        }

        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            if (pDialogGetStores.isShowing())
                pDialogGetStores.dismiss();

            // A true flag means saveResponse returned without an IOException.
            if (apkDownloadOk)
                installApk();
            else
                showAlertSingleButtonError("Could not connect to Server.Please try again!");

        }

    }

    private void downloadapk() {
        // Resets the flag so an earlier successful download cannot count for this attempt.
        apkDownloadOk = false;

        try {
            // The path and file name are joined directly, so the configured path has to end with a
            // separator.
            URL url = new URL(CommonInfo.VersionDownloadPath.trim() + CommonInfo.VersionDownloadAPKName);
            HttpURLConnection c = (HttpURLConnection) url.openConnection();
            c.setRequestMethod("GET");
            c.setDoInput(true);
            c.connect();


            //-----------------------------------------------

            Environment.getExternalStorageDirectory();
            String PATH = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString();
            File file = new File(PATH + CommonInfo.VersionDownloadAPKName);
            if (file.exists())
                file.delete();
            // Creates the public Downloads directory if it is missing. The APK is then written as
            // a child of that directory.
            File fileDwnDir = new File(PATH);
            fileDwnDir.mkdirs();
            File outputFile = new File(fileDwnDir, CommonInfo.VersionDownloadAPKName);


            //------------------------------------------------

            c.getContentLength();

            // Streams the response body into the file, passing a buffer size of 10240 bytes (1024
            // × 10).
            AppUtils.saveResponse(c, outputFile, 1024 * 10);
            apkDownloadOk = true;
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes the local database and clears all preferences before the installer opens, so the
     * updated app starts empty and runs the permission and server checks again.
     */
    private void installApk() {
        try {

            //Clear all values from mPreferencesManager
            deleteDatabase("db_pepsirural.db");
            mPreferencesManager.clear();
            Intent promptInstall = null;

            // The installer reads the APK from the download folder under the external storage
            // root.
            File promptInstallFile = new File(Environment.getExternalStorageDirectory() + "/download/", CommonInfo.VersionDownloadAPKName);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                if (promptInstallFile.exists()) {
                    Uri apkURI = FileProvider.getUriForFile(
                            this, getApplicationContext()
                                    .getPackageName() + ".provider", promptInstallFile);
                    promptInstall = new Intent(Intent.ACTION_INSTALL_PACKAGE,
                            apkURI);
                    promptInstall.setDataAndType(apkURI,
                            "application/vnd.android.package-archive");
                    promptInstall.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    promptInstall.putExtra(Intent.EXTRA_NOT_UNKNOWN_SOURCE, true);
                    promptInstall.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                }
            } else {
                // Below API 24 a plain ACTION_VIEW with a file URI and the APK MIME type opens the
                // installer.
                promptInstall = new Intent(Intent.ACTION_VIEW);
                if (promptInstallFile.exists()) {
                    promptInstall.setDataAndType(Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/download/" + CommonInfo.VersionDownloadAPKName)), "application/vnd.android.package-archive");
                }
            }
            startActivity(promptInstall);
            // Closes the splash screen once the installer intent has been started.
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Sends the device's application type, token, version and FCM token to the server. On a 200
     * response it replaces the local flag, attendance-option, user-authentication and version
     * tables with the server's data, then routes the user. Other responses, and network failures,
     * show an error that closes the activity.
     */
    public void ValidateAndGetDsrDataRetrofit() {
        System.out.println("DATAENSERTEDStart?");
        ProgressDialog progressDialog = ProgressDialog.show(this, "", getResources().getString(R.string.validatingDataMsg), false); //Do not allow cancel
        progressDialog.show();
        // An empty token goes to SignUp without a network call. The dialog is dismissed first so
        // it does not outlive the activity.
        if (TextUtils.isEmpty(token)) {
            progressDialog.dismiss();
            Intent inner = new Intent(this, SignUp.class);
            startActivity(inner);
            finish();
        } else {
            // Clears the cached Retrofit instance on ApiClient before getClient is called for this
            // request.
            ApiClient.retrofit = null;
            apiService = ApiClient.getClient().create(ApiInterface.class);
            IMEIVersionDetails mIMEI = new IMEIVersionDetails();
            mIMEI.setApplicationType(CommonInfo.Application_TypeID);
            mIMEI.setIMEINo(AppUtils.getToken(this));
            mIMEI.setVersionId(17);
            mIMEI.setContactNumber(new BigInteger("0000000000"));

            // Prefers the FCM token already stored in preferences and asks FirebaseInstanceId only
            // when that value is empty.
            String token_mob = mPreferencesManager.getStringValue(IntentConstants.FCM_TOKEN, "");
            if (token_mob != null && !token_mob.equals("")) {
                Log.e("TokenToServer", token_mob);
                mIMEI.setFCMTokenNo(token_mob);
            } else {
                mIMEI.setFCMTokenNo(FirebaseInstanceId.getInstance().getToken());
            }


            Log.d("imeiVersionDetail", mIMEI.toString());

            // Retrofit on Android delivers both callbacks on the main thread, so they update
            // dialogs and the database directly.
            apiService.Call_IMEIVersionDetailStatus(mIMEI).enqueue(new Callback<IMEIVersionParentModel>() {
                @Override
                public void onResponse(Call<IMEIVersionParentModel> call, Response<IMEIVersionParentModel> response) {


                    // Dismissed first, on every response, so the error and agreement dialogs below
                    // are not hidden behind it.
                    if (progressDialog != null && progressDialog.isShowing())
                        progressDialog.dismiss();


                        if (response.code() == 200) {
                            IMEIVersionParentModel mModel = response.body();
                            // Delete-then-insert replaces the whole flag table. A null or empty
                            // list leaves it empty.
                            helperDb.Delete_tblPmstflags();
                            List<TblPmstflags> pmstflagsList = mModel.gettblPmstflags();
                            if (pmstflagsList != null && pmstflagsList.size() > 0)
                                helperDb.insertintotblPmstflags(pmstflagsList);

                            // The attendance options are replaced the same way, one row saved per
                            // returned option.
                            helperDb.deletetblDayStartAttendanceOptions();

                            List<TblDayStartAttendanceOption> tblDayStartAttendanceOptionsList = mModel.getTblDayStartAttendanceOptions();
                            if (tblDayStartAttendanceOptionsList.size() > 0) {
                                for (TblDayStartAttendanceOption tblDayStartAttendanceOption : tblDayStartAttendanceOptionsList) {
                                    long resonse = helperDb.savetblDayStartAttendanceOptions(
                                            0, "" + tblDayStartAttendanceOption.getReasonId(), tblDayStartAttendanceOption.getReasonDescr(), tblDayStartAttendanceOption.getFlgToShowTextBox(), tblDayStartAttendanceOption.getFlgSOApplicable(), tblDayStartAttendanceOption.getFlgDSRApplicable(), tblDayStartAttendanceOption.getFlgNoVisitOption(), tblDayStartAttendanceOption.getSeqNo(), tblDayStartAttendanceOption.getFlgDelayedReason(), tblDayStartAttendanceOption.getFlgMarketVisit());


                                    Log.d("testtttt", "" + resonse);
                                }
                            }


                            // Only the first authentication record is used.
                            TblUserAuthentication mTblUserAuthentication = mModel.getTblUserAuthentication().get(0);


                            // The server's reason id is stored only while the local one is still
                            // 0, so a reason already chosen on the device is kept.
                            int attendanceReasonID = mPreferencesManager.getIntValue(AppUtils.ATTENDANCE_REASON_ID, 0);
                            if (attendanceReasonID == 0) {
                                int attendanceReason = mTblUserAuthentication.getTodayWorkingIdSelected();
                                mPreferencesManager.setValue(AppUtils.ATTENDANCE_REASON_ID, attendanceReason);
                            }

                            flgAuthenticated = mTblUserAuthentication.getFlgUserAuthenticated();
                            flgTodayAttendance = mTblUserAuthentication.getFlgPersonTodaysAtt();
                            int flgActive = mTblUserAuthentication.getFlgActive();
                            int flgAgree = mTblUserAuthentication.getFlgUserAgreement();
                            // A locally saved agreement choice overrides the server's flag. A user
                            // who accepted on the device therefore does not see the agreement
                            // dialog again even if the server still reports 0.
                            if (mPreferencesManager.contains(AppUtils.USERAGREEMENT)) {
                                flgAgree = mPreferencesManager.getIntValue(AppUtils.USERAGREEMENT, 0);
                            }


                            // Delete-then-save keeps a single user row. Available versions are
                            // cleared here even when the response carries no version list.
                            helperDb.deleteUserAuthentication();
                            helperDb.deleteAvailableVersions();
                            helperDb.savetblUserAuthenticationMstr(
                                    "" + mTblUserAuthentication.getFlgUserAuthenticated(),
                                    mTblUserAuthentication.getPersonName(),
                                    "" + mTblUserAuthentication.getFlgRegistered(),
                                    "" + mTblUserAuthentication.getFlgPersonTodaysAtt(),
                                    mTblUserAuthentication.getPersonNodeID(),
                                    mTblUserAuthentication.getPersonNodeType(),
                                    mTblUserAuthentication.getContactNo(),
                                    "01-Mar-1984",
                                    mTblUserAuthentication.getSelfieName(),
                                    mTblUserAuthentication.getSelfieNameURL(),
                                    mTblUserAuthentication.getSalesAreaName(),
                                    mTblUserAuthentication.getCoverageAreaNodeID(),
                                    mTblUserAuthentication.getCoverageAreaNodeType(),
                                    mTblUserAuthentication.getWorkingType(),
                                    mTblUserAuthentication.getEmailID(),
                                    "", /*ServerDATE*/
                                    mTblUserAuthentication.getResolutionHeight(),
                                    mTblUserAuthentication.getResolutionWidth(),
                                    mTblUserAuthentication.getFlgActive(),
                                    mTblUserAuthentication.getFlgUserAgreement(),
                                    mTblUserAuthentication.getFlgSurveyOpen(),
                                    mTblUserAuthentication.getSurveyURL(),
                                    mTblUserAuthentication.getLastDayEndTime(),
                                    mTblUserAuthentication.getLanguageID(),
                                    mTblUserAuthentication.getSurveyID(),
                                    mTblUserAuthentication.getRSPID(),
                                    mTblUserAuthentication.getTodayWorkingIdSelected() /*Reason id*/,
                                    mTblUserAuthentication.getAttenDatetime(),
                                    mTblUserAuthentication.getRSPCode(),
                                    mTblUserAuthentication.getDistributorDet(),
                                    mTblUserAuthentication.getFlgSpokeTypeEdit(),
                                    mTblUserAuthentication.getSpokeUID(),
                                    mTblUserAuthentication.getRSPName(),
                                    mTblUserAuthentication.getRSPPhonenumber(),
                                    mTblUserAuthentication.getSpokeAddress(),
                                    mTblUserAuthentication.getSpokeName(),
                                    mTblUserAuthentication.getDistanceInMtr());

                            // Keeps the attendance date-time string returned by the server.
                            strServerDate = mTblUserAuthentication.getAttenDatetime();

                            // Downloads the selfie only when both the URL and the name are
                            // non-null, non-empty and not "0". It clears the local server-image
                            // folder first, and routing continues without waiting for the
                            // download.
                            if ((mTblUserAuthentication.getSelfieNameURL() != null) && (mTblUserAuthentication.getSelfieName() != null) && !mTblUserAuthentication.getSelfieNameURL().equals("") && !mTblUserAuthentication.getSelfieName().equals("") && !mTblUserAuthentication.getSelfieNameURL().equals("0") && !mTblUserAuthentication.getSelfieName().equals("0")) {
                                fnDeleteServerImageFiles(Environment.getExternalStorageDirectory() + "/" + CommonInfo.ImagesFolderServer);
                                downLoadingSelfieImage(mTblUserAuthentication.getSelfieNameURL(), mTblUserAuthentication.getSelfieName());
                            }

                            List<TblAvailableVersion> tblAvailableVersionList = mModel.getTblAvailableVersion();
                            // Only the first version row is stored. getVersionDownloadStatus later
                            // reads it to decide whether to force the update prompt.
                            if (tblAvailableVersionList != null && tblAvailableVersionList.size() > 0) {
                                TblAvailableVersion mTblAvailableVersion = tblAvailableVersionList.get(0);
                                helperDb.savetblAvailbUpdatedVersion("" + mTblAvailableVersion.getVersionID(), mTblAvailableVersion.getVersionSerialNo(), "" + mTblAvailableVersion.getVersionDownloadStatus(), mTblAvailableVersion.getServerDate());
                            }
                            // Routing by the server flags. Not-working 1 shows a blocking alert.
                            // Not-working 0 with authentication 0 goes to the decision method, and
                            // from there to SignUp. Authentication 1 with agreement 1 goes to the
                            // decision method, while authentication 1 with agreement 0 opens the
                            // agreement dialog. Any other flag value shows an error that closes
                            // the screen.
                            if (mTblUserAuthentication.getFlgNotWorkingMarked() == 1) {
                                fnStopWorkingForDayIfNoWorkingMarkedComingFromServer(mTblUserAuthentication.getNotWorkingMessage());
                            } else if (mTblUserAuthentication.getFlgNotWorkingMarked() == 0) {

                                if (mTblUserAuthentication.getFlgUserAuthenticated() == 0) {
                                    onCreateFunctionalityAllcodeAfterDataFetching(flgAuthenticated, flgActive, flgAgree);
                                } else if (mTblUserAuthentication.getFlgUserAuthenticated() == 1) {
                                    if (flgAgree == 1) {
                                        onCreateFunctionalityAllcodeAfterDataFetching(flgAuthenticated, flgActive, flgAgree);
                                    } else {
                                        showAgreemtDialog(flgAuthenticated, flgActive, flgAgree);
                                    }
                                } else {
                                    showAlertSingleButtonError("Error while retrieving Version Detail data. ");
                                }

                            } else {
                                showAlertSingleButtonError("Error while retrieving Version Detail data. ");
                            }

                        } else {
                            showAlertSingleButtonError("Error while retrieving Version Detail data. ");
                        }
                }

                // Called on network or conversion errors. The dialog is dismissed before an error
                // that closes the activity.
                @Override
                public void onFailure(Call<IMEIVersionParentModel> call, Throwable t) {

                    t.printStackTrace();
                    if (progressDialog != null && progressDialog.isShowing())
                        progressDialog.dismiss();
                    showAlertSingleButtonError("Could not connect to Server.Please try again!");
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the all-files settings result is handled. Access has to be granted on API 30+ for
        // the location step to follow; otherwise the activity closes.
        if (requestCode == 2296) {
            if (Build.VERSION.SDK_INT >= 30 && Environment.isExternalStorageManager()) {
                requestLocationPermissions();
            } else {
                Toast.makeText(this, "Manage All Files Access denied!", Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }

    /**
     * Used for every error in this screen. The dialog cannot be cancelled, so its OK button, which
     * closes the activity, is the only way out.
     */
    public void showAlertSingleButtonError(String msgreceived) {

        new android.app.AlertDialog.Builder(this)
                .setTitle(getResources().getString(R.string.AlertDialogHeaderErrorMsg))
                .setMessage(msgreceived)
                .setCancelable(false)
                .setIcon(R.drawable.error_ico)
                .setPositiveButton(getResources().getString(R.string.AlertDialogOkButton), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {

                        dialog.dismiss();
                        finish();
                    }
                }).create().show();
    }

    public void downLoadingSelfieImage(String Video_URL, String Video_Name) {
        // Hands the selfie download to AppUtils.executeAsyncTask. Nothing waits for it or reads
        // its result.
        AppUtils.executeAsyncTask(new DownloadSelfieImage(Video_URL, Video_Name));
    }

    /**
     * Downloads one file into the server-image folder. It uses the URL and name given to the
     * constructor, not the execute arguments.
     */
    private class DownloadSelfieImage extends AsyncTask<String, String, String> {

        String URL_String, Video_Name;

        public DownloadSelfieImage(String videoURL, String name) {
            URL_String = videoURL;
            Video_Name = name;
        }

        @Override
        protected String doInBackground(String... f_url) {
            try {
                URL url = new URL(URL_String);
                HttpURLConnection c = (HttpURLConnection) url.openConnection();
                c.setRequestMethod("GET");
                c.setDoInput(true);
                c.connect();

                // The same folder that fnDeleteServerImageFiles clears, here with a trailing
                // separator so the file name can be appended.
                String FolPath = Environment.getExternalStorageDirectory() + "/" + CommonInfo.ImagesFolderServer + "/";

                File file = new File(FolPath + Video_Name);
                if (file.exists())
                    file.delete();
                File fileDwnDir = new File(FolPath);
                // Creates the folder when it is missing, because the earlier delete step clears
                // files but does not create the folder.
                if (!fileDwnDir.exists()) {
                    fileDwnDir.mkdirs();
                }
                File outputFile = new File(fileDwnDir, Video_Name);


                // fixed-size buffer so a missing or zero content length still works
                AppUtils.saveResponse(c, outputFile, 1024 * 10);
            } catch (Exception e) {
                // A failed download is only printed. There is no retry, and the old file may
                // already have been deleted.
                e.printStackTrace();
            }
            return null;
        }
    }

    /**
     * Shows the server's not-working message. finishAffinity closes this activity and every
     * activity below it in the same task.
     */
    public void showAlertForLeavMarkedSoCanNotProceed(String msg) {
        AlertDialog.Builder builder1;
        builder1 = new AlertDialog.Builder(this);
        builder1.setTitle(R.string.AlertDialogHeaderMsg);
        builder1.setMessage(msg);
        builder1.setCancelable(false);
        builder1.setNeutralButton(R.string.AlertDialogOkButton, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
                finishAffinity();
            }
        });
        builder1.create().show();
    }

    /**
     * Agreement gate with a checkbox and a single OK button. Checked saves 1 to preferences and
     * the database and runs the decision again with agreement 1. Unchecked saves 0 and shows the
     * exit dialog. The checkbox listener does nothing, so only the checkbox state at OK counts.
     */
    public void showAgreemtDialog(final int flgAuthenticated, final int flgActive, final int flgAgreement) {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        View dialog = getLayoutInflater().inflate(R.layout.dialog_agreement, null);
        builder.setView(dialog);
        builder.setCancelable(false);
        builder.setTitle("ACCEPT TERMS");
        final CheckBox agree = (CheckBox) dialog.findViewById(R.id.agree);
        agree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            }
        });
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (agree.isChecked()) {
                    mPreferencesManager.setValue(AppUtils.USERAGREEMENT, 1);
                    helperDb.updateAgreement(1);
                    // Passes 1 rather than the original flag, so the decision goes on to day
                    // routing instead of reopening this dialog.
                    onCreateFunctionalityAllcodeAfterDataFetching(flgAuthenticated, flgActive, 1);
                } else {
                    helperDb.updateAgreement(0);
                    mPreferencesManager.setValue(AppUtils.USERAGREEMENT, 0);
                    // Refusal records 0 in both stores before the exit prompt, so the next launch
                    // asks again.
                    showDialog();
                }

            }
        });
        builder.show();
    }

    /**
     * The only button calls System.exit(0), which ends the whole process rather than finishing
     * this activity.
     */
    private void showDialog() {
        AlertDialog.Builder ab = new AlertDialog.Builder(
                SplashScreenOrginal.this);
        ab.setTitle(R.string.app_name)
                .setMessage(
                        "You need to accept the agreement before using the app.")
                .setCancelable(false)
                .setPositiveButton(R.string.Ok,
                        new DialogInterface.OnClickListener() {
                            public void onClick(
                                    DialogInterface dialogInterface,
                                    int i) {
                                System.exit(0);
                            }
                        });
        ab.show();
    }
}
