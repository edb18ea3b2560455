/*
 * Checks a phone number typed by the user, sends it with the device token and application type to
 * the server through Retrofit, and decides which screen comes next. A successful answer replaces
 * the local user-authentication and available-version tables and may start a background selfie
 * download. An authenticated user is then routed by four checks: pending local data, version
 * download status, the saved attendance-time preference and today's attendance flag. The result is
 * MainActivity, RegistrationActivity, a master-data load or an update alert. That alert runs
 * GetUpdateInfo, which downloads the APK on a worker thread, reports through apkDownloadOk and
 * then opens the system installer.
 */
package com.talrinia.pepsirural;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talrinia.pepsirural.Common.CommonFunction;
import com.talrinia.pepsirural.Common.CommonInfo;
import com.talrinia.pepsirural.database.DataSource;
import com.talrinia.pepsirural.models.IMEIVersionDetails;
import com.talrinia.pepsirural.models.IMEIVersionParentModel;
import com.talrinia.pepsirural.models.TblAvailableVersion;
import com.talrinia.pepsirural.models.TblUserAuthentication;
import com.talrinia.pepsirural.rest.ApiClient;
import com.talrinia.pepsirural.rest.ApiInterface;
import com.talrinia.pepsirural.utils.AppUtils;
import com.talrinia.pepsirural.utils.PreferenceManager;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Must be hosted by ProfileActivity, because onCreateView casts the host to it and every dialog
 * and navigation here uses that reference.
 */
public class PhoneNumberValidationFragment extends Fragment {

    /**
     * Filled by ButterKnife.bind in onCreateView, so both views are null until the layout has been
     * inflated and bound.
     */
    @BindView(R.id.et_Phone)
    EditText et_Phone;
    @BindView(R.id.bt_Next)
    Button bt_Next;


    /**
     * Local database singleton set in onCreateView and used later from the Retrofit callback and
     * the routing method.
     */
    DataSource helperDb;
    /**
     * A value of 0 means the listed tables hold nothing pending; if the check throws, the old
     * value (initially 0) is kept and routing treats that as no pending data.
     */
    public int flgCheckAnyPendingData = 0;

    /**
     * Copied from the server's first user-authentication row on each successful response.
     */
    public int flgAuthenticated = 0, flgTodayAttendance = 0;
    /**
     * Names handed to fnCheckForAnyPendingData; each onCreateView call appends the eight names
     * again to this same list.
     */
    public ArrayList<String> arrTableName = new ArrayList<String>();
    /**
     * Numeric form of the trimmed input, so leading zeros are dropped: "0987654321" becomes
     * 987654321.
     */
    BigInteger mobNumberForService;
    private ProfileActivity mActivity;
    private PreferenceManager mPreferencesManager;
    ApiInterface apiService;
    /**
     * Written by downloadapk on the AsyncTask worker thread and read in onPostExecute, which
     * AsyncTask runs only after doInBackground has returned.
     */
    private boolean apkDownloadOk = false;

    public PhoneNumberValidationFragment() {
        // Required empty public constructor
    }

    /**
     * Arguments set here are kept by the system when it recreates the fragment, unlike constructor
     * parameters.
     */
    public static PhoneNumberValidationFragment newInstance(Bundle bundle) {
        PhoneNumberValidationFragment fragment = new PhoneNumberValidationFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_phone_number_validation, container, false);
        ButterKnife.bind(this, rootView);
        // Throws ClassCastException if the fragment is attached to any other activity type.
        mActivity = (ProfileActivity) getActivity();
        mPreferencesManager = PreferenceManager.getInstance(getActivity());
        mActivity.setPageTitle("Validate Phone");
        helperDb = DataSource.getInstance(getActivity());

        // Local tables whose rows are checked for data not yet sent, before the user is routed.
        arrTableName.add("tblStoreListMaster");
        arrTableName.add("tblStoreVisitMstr");
        arrTableName.add("tblStoreImageDetail");
        arrTableName.add("tblSpokeProfile");
        arrTableName.add("tblSpokeSecSales");
        arrTableName.add("tblCompetitorDetails");
        arrTableName.add("tblStoreVisitMstrDetail");
        arrTableName.add("tblXmlFiles");

        return rootView;
    }

    @OnClick(R.id.bt_Next)
    public void onNextButtonClick() {
        check_validationAndGetDataFromServer();
    }

    /**
     * Input must, after trimming, be at least 10 characters and not be exactly ten zeros: "12345"
     * and "0000000000" show the mobile-number error, while "9876543210" passes on to the
     * connectivity check.
     */
    public void check_validationAndGetDataFromServer() {
        if (!et_Phone.getText().toString().trim().equals("0000000000") && !et_Phone.getText().toString().trim().equals("") && et_Phone.getText().toString().trim().length() >= 10) {
            mobNumberForService = new BigInteger(et_Phone.getText().toString().trim());
            if (isOnline()) {
                // Only errors thrown while building or enqueueing the request are caught here; the
                // server's answer arrives later in the callback, outside this try.
                try {
                    ValidateAndGetDsrDataRetrofit();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                showNoConnAlert();
            }
        } else {
            showAlertForEveryOne(getResources().getString(R.string.txtErrorMobileNo));
        }
    }

    public void showNoConnAlert() {

        AlertDialog.Builder bldrAlertB = new AlertDialog.Builder(mActivity);
        bldrAlertB.setTitle(getResources().getString(R.string.txtErrorNoDataConnection));
        bldrAlertB.setMessage(getResources().getString(R.string.txtErrorInternetConnection));
        bldrAlertB.setNeutralButton(getResources().getString(R.string.AlertDialogOkButton), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        bldrAlertB.setIcon(R.drawable.error_ico);
        AlertDialog alrtDlgB = bldrAlertB.create();
        alrtDlgB.show();

    }

    /**
     * Non-cancelable, so only the OK button closes it.
     */
    public void showAlertForEveryOne(String msg) {

        AlertDialog.Builder bldrAlertB = new AlertDialog.Builder(mActivity);
        bldrAlertB.setTitle(getResources().getString(R.string.genTermNoDataConnection));
        bldrAlertB.setMessage(msg);
        bldrAlertB.setCancelable(false);
        bldrAlertB.setNeutralButton(getResources().getString(R.string.AlertDialogOkButton), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        bldrAlertB.setIcon(R.drawable.info_ico);
        AlertDialog alrtDlgB = bldrAlertB.create();
        alrtDlgB.show();

    }

    /**
     * getActiveNetworkInfo returns null when no network is active, which yields false here.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) mActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnected();
    }

    /**
     * The request is enqueued and returns at once; Retrofit on Android delivers onResponse and
     * onFailure on the main thread, so the dialogs and database writes in them run there.
     */
    public void ValidateAndGetDsrDataRetrofit() {

        System.out.println("DATAENSERTEDStart?");
        apiService = ApiClient.getClient().create(ApiInterface.class);


        IMEIVersionDetails valueToPass = new IMEIVersionDetails();
        valueToPass.setApplicationType(CommonInfo.Application_TypeID);
        valueToPass.setIMEINo(AppUtils.getToken(getActivity()));
        valueToPass.setVersionId(17);
        valueToPass.setContactNumber(mobNumberForService);
        Call<IMEIVersionParentModel> call = apiService.Call_IMEIVersionDetailStatus(valueToPass);
        call.enqueue(new Callback<IMEIVersionParentModel>() {
            @Override
            public void onResponse(Call<IMEIVersionParentModel> call, Response<IMEIVersionParentModel> response) {

                // Only HTTP 200 counts as success; any other code, for example 404 or 500, gets
                // the same error alert as a network failure.
                if (response.code() == 200) {


                    IMEIVersionParentModel mainRepo = response.body();


                    // Both tables are dropped and recreated, and the authentication rows deleted,
                    // so only this response's data remains.
                    helperDb.droptblUserAuthenticationMstrTBL();
                    helperDb.createtblUserAuthenticationMstrTBL();

                    helperDb.dropAvailbUpdatedVersionTBL();
                    helperDb.createAvailbUpdatedVersionTBL();
                    helperDb.deleteUserAuthentication();


                    // Only the first row of the returned user-authentication list is used.
                    TblUserAuthentication currentResponse = mainRepo.getTblUserAuthentication().get(0);

                    // Arguments are positional and must stay in the order of
                    // savetblUserAuthenticationMstr's parameters; concatenating with "" turns the
                    // numeric flags into strings.
                    helperDb.savetblUserAuthenticationMstr("" + currentResponse.getFlgUserAuthenticated(), currentResponse.getPersonName(), "" + currentResponse.getFlgRegistered(), "" + currentResponse.getFlgPersonTodaysAtt(), currentResponse.getPersonNodeID(), currentResponse.getPersonNodeType(), currentResponse.getContactNo(), "01-Mar-1984", currentResponse.getSelfieName(), currentResponse.getSelfieNameURL(), currentResponse.getSalesAreaName(), currentResponse.getCoverageAreaNodeID(), currentResponse.getCoverageAreaNodeType(), currentResponse.getWorkingType(), currentResponse.getEmailID(), "", currentResponse.getResolutionHeight(), currentResponse.getResolutionWidth(), currentResponse.getFlgActive(), 1, currentResponse.getFlgSurveyOpen(), currentResponse.getSurveyURL(), currentResponse.getLastDayEndTime(), currentResponse.getLanguageID(), currentResponse.getSurveyID(), currentResponse.getRSPID(), currentResponse.getTodayWorkingIdSelected(), currentResponse.getAttenDatetime(), currentResponse.getRSPCode(), currentResponse.getDistributorDet(), currentResponse.getFlgSpokeTypeEdit(), currentResponse.getSpokeUID(), currentResponse.getRSPName(), currentResponse.getRSPPhonenumber(), currentResponse.getSpokeAddress(), currentResponse.getSpokeName(), currentResponse.getDistanceInMtr());

                    flgAuthenticated = currentResponse.getFlgUserAuthenticated();
                    flgTodayAttendance = currentResponse.getFlgPersonTodaysAtt();
                    // The selfie is fetched only when both URL and name are non-null, non-empty
                    // and not "0"; a name of "0" or an empty URL skips it.
                    if ((currentResponse.getSelfieNameURL() != null && currentResponse.getSelfieName() != null) && (!currentResponse.getSelfieNameURL().equals("") && !currentResponse.getSelfieName().equals("")) && (!(currentResponse.getSelfieNameURL().equals("0")) && !(currentResponse.getSelfieName().equals("0")))) {
                        downLoadingSelfieImage(currentResponse.getSelfieNameURL(), currentResponse.getSelfieName());
                    }

                    // When the version list is null or empty, the freshly recreated version table
                    // stays empty.
                    List<TblAvailableVersion> currentResponseTblAvailableVersion = mainRepo.getTblAvailableVersion();
                    if (currentResponseTblAvailableVersion != null && currentResponseTblAvailableVersion.size() > 0) {
                        TblAvailableVersion currentResponseForVersion = currentResponseTblAvailableVersion.get(0);

                        helperDb.savetblAvailbUpdatedVersion("" + currentResponseForVersion.getVersionID(), currentResponseForVersion.getVersionSerialNo(), "" + currentResponseForVersion.getVersionDownloadStatus(), currentResponseForVersion.getServerDate());
                    }


                    // Flag 0 stops here with an error alert; any other value continues to routing
                    // with that value.
                    if (currentResponse.getFlgUserAuthenticated() == 0) {
                        showAlertSingleButtonError("Enter valid contact number, Please contact Administrator. ");
                    } else {
                        onCreateFunctionalityAllcodeAfterDataFetching(currentResponse.getFlgUserAuthenticated());
                    }

                } else {
                    showAlertSingleButtonError("Error while retrieving Version Detail data. ");
                }

            }

            @Override
            public void onFailure(Call<IMEIVersionParentModel> call, Throwable t) {
                showAlertSingleButtonError("Error while retrieving Version Detail data. ");
            }
        });
    }

    public void showAlertSingleButtonError(String message) {
        new AlertDialog.Builder(mActivity)
                .setTitle(getResources().getString(R.string.AlertDialogHeaderErrorMsg))
                .setMessage(message)
                .setCancelable(false)
                .setIcon(R.drawable.error_ico)
                .setPositiveButton(getResources().getString(R.string.AlertDialogOkButton), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                    }
                }).create().show();
    }


    /**
     * Checks run in a fixed order: pending data first, then version status (only when nothing is
     * pending), then the saved attendance-time preference, then today's attendance flag. A saved
     * preference always leads to MainActivity after the date is restamped. Otherwise a zero
     * attendance flag leads to registration, and any other value leads to a master-data load when
     * online.
     */
    public void onCreateFunctionalityAllcodeAfterDataFetching(int flgProfileAuthenticated) {

        try {
            // Any exception is swallowed and leaves the previous value in place.
            flgCheckAnyPendingData = helperDb.fnCheckForAnyPendingData(arrTableName);
        } catch (Exception e) {
        }

        if (flgProfileAuthenticated == 0) {//call profile page
            startActivity(new Intent(getActivity(), ProfileActivity.class));
            getActivity().finish();
        } else {
            if (flgCheckAnyPendingData == 0) {

                // Only status 1 shows the update alert; every other value falls through to
                // attendance routing.
                if (helperDb.getVersionDownloadStatus() == 1) {
                    showNewVersionAvailableAlert();
                } else {
                    // contains checks only that the key exists, not what date it holds; the stored
                    // value is then overwritten with today's date.
                    if (mPreferencesManager.contains(AppUtils.ATTENDANCETIME)) {
                        Date date = new Date();
                        // Locale.ENGLISH keeps the month abbreviation in "dd-MMM-yyyy" in English
                        // whatever the device language.
                        String strDateServer = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH).format(date).toString().trim();
                        mPreferencesManager.setValue(AppUtils.ATTENDANCETIME, strDateServer);
                        Intent intent = new Intent(getActivity(), MainActivity.class);
                        // The device token is passed under the key "imei".
                        intent.putExtra("imei", AppUtils.getToken(getActivity()));
                        startActivity(intent);
                        getActivity().finish();
                    } else {
                        // Zero sends the user to registration with extras marking the origin as
                        // "SPLASH" and authentication as "1".
                        if (helperDb.FetchflgPersonTodaysAtt() == 0) {
                            Intent intent = new Intent(mActivity, RegistrationActivity.class);
                            intent.putExtra("IntentFrom", "SPLASH");
                            intent.putExtra("FlgUsrAuthenticated", "1");
                            startActivity(intent);
                            mActivity.finish();
                        } else {
                            if (AppUtils.isOnline(mActivity))
                                CommonFunction.getAllMasterTableModelData(mActivity, AppUtils.getToken(mActivity), "Please wait loading Data!", 5);
                            else
                                AppUtils.showNoConnAlert(mActivity);
                        }
                    }
                }
            } else {
                // Same branches as above, but with pending data the version status is never
                // checked, so no update alert appears.
                if (!mPreferencesManager.contains(AppUtils.ATTENDANCETIME)) {
                    if (helperDb.FetchflgPersonTodaysAtt() == 0) {
                        Intent intent = new Intent(mActivity, RegistrationActivity.class);
                        intent.putExtra("IntentFrom", "SPLASH");
                        intent.putExtra("FlgUsrAuthenticated", "1");
                        startActivity(intent);
                        mActivity.finish();
                    } else {
                        if (AppUtils.isOnline(mActivity))
                            CommonFunction.getAllMasterTableModelData(mActivity, AppUtils.getToken(mActivity), "Please wait loading Data!", 5);
                        else
                            AppUtils.showNoConnAlert(mActivity);
                    }
                } else {
                    Date date = new Date();
                    String strDateServer = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH).format(date).toString().trim();
                    mPreferencesManager.setValue(AppUtils.ATTENDANCETIME, strDateServer);
                    Intent intent = new Intent(getActivity(), MainActivity.class);
                    intent.putExtra("imei", AppUtils.getToken(getActivity()));
                    startActivity(intent);
                    getActivity().finish();
                }
            }
        }
    }

    /**
     * Plays the default notification sound, then shows a non-cancelable alert whose OK button
     * starts the APK download.
     */
    public void showNewVersionAvailableAlert() {

        Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        Ringtone r = RingtoneManager.getRingtone(getActivity().getApplicationContext(), notification);
        r.play();

        AlertDialog.Builder bldrAlertB = new AlertDialog.Builder(new ContextThemeWrapper(getActivity(), R.style.Dialog));
        bldrAlertB.setTitle(R.string.AlertDialogHeaderMsg);
        bldrAlertB.setCancelable(false);
        bldrAlertB.setMessage(getText(R.string.NewVersionMsg));
        bldrAlertB.setNeutralButton(R.string.AlertDialogOkButton, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // The host activity is passed so the progress dialog is attached to it.
                AppUtils.executeAsyncTask(new GetUpdateInfo(mActivity));
                dialog.dismiss();
            }
        });
        AlertDialog alrtDlgB = bldrAlertB.create();
        alrtDlgB.show();
    }

    private class GetUpdateInfo extends AsyncTask<Void, Void, Void> {

        /**
         * Created in the constructor and shown in onPreExecute, both on the main thread.
         */
        ProgressDialog pDialogGetStores;

        public GetUpdateInfo(ProfileActivity activity) {
            pDialogGetStores = new ProgressDialog(activity);
        }

        /**
         * Not cancelable by back or outside touch, so it stays up until onPostExecute closes it.
         */
        protected void onPreExecute() {
            super.onPreExecute();
            pDialogGetStores.setTitle(getText(R.string.genTermPleaseWaitNew));
            pDialogGetStores.setMessage(getText(R.string.DownloadingNewVersionMsg));
            pDialogGetStores.setIndeterminate(false);
            pDialogGetStores.setCancelable(false);
            pDialogGetStores.setCanceledOnTouchOutside(false);
            pDialogGetStores.show();
        }

        @Override
        protected Void doInBackground(Void... arg0) {


            try {
                // Any exception is swallowed; apkDownloadOk was reset to false at the start of
                // downloadapk, so a failed run reports failure.
                downloadapk();
            } catch (Exception e) {
            }


            return null;
        }

        protected void onPostExecute(Void result) {


            super.onPostExecute(result);

            // Checking isShowing keeps a dialog that is already closed from being dismissed again.
            if (pDialogGetStores.isShowing())
                pDialogGetStores.dismiss();

            // Success launches the installer; anything else shows the connection error alert.
            if (apkDownloadOk)
                installApk();
            else
                showAlertSingleButtonError("Could not connect to Server.Please try again!");

        }
    }

    /**
     * The flag is reset first so a success from an earlier run cannot carry over. The URL is the
     * trimmed download path plus the APK name, and the file goes to the download folder under
     * external storage. The flag becomes true only if saveResponse returns without throwing
     * IOException.
     */
    private void downloadapk() {
        apkDownloadOk = false;

        try {
            URL url = new URL(CommonInfo.VersionDownloadPath.trim() + CommonInfo.VersionDownloadAPKName);
            HttpURLConnection c = (HttpURLConnection) url.openConnection();
            c.setRequestMethod("GET");
            c.setDoInput(true);
            c.connect();
            String PATH = Environment.getExternalStorageDirectory() + "/download/";
            Environment.getExternalStorageDirectory();
            File file = new File(PATH + CommonInfo.VersionDownloadAPKName);
            // Any earlier file with the same name is removed before the new body is written.
            if (file.exists()) {
                file.delete();
            }
            File outputFile = new File(PATH);
            // mkdirs returns false when the folder already exists; the result is not needed.
            outputFile.mkdirs();
            File outFile = new File(outputFile, CommonInfo.VersionDownloadAPKName);
            int lenghtOfFile = c.getContentLength();

            // Passes 1024 * 10 = 10240 as the size argument, instead of the server's content
            // length.
            AppUtils.saveResponse(c, outFile, 1024 * 10);
            apkDownloadOk = true;
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The app database is deleted first, then an install intent is built that fits the API level,
     * and finally the host activity is finished.
     */
    private void installApk() {
        try {

            mActivity.deleteDatabase("db_pepsirural.db");
            File toInstall = new File(Environment.getExternalStorageDirectory() + "/download/", CommonInfo.VersionDownloadAPKName);
            Intent intent = null;
            if (Build.VERSION.SDK_INT >= 24) {

                if (toInstall.exists()) {
                    // The authority is the package name plus ".provider" and must match a
                    // FileProvider declared in the manifest, or getUriForFile throws.
                    Uri apkURI = FileProvider.getUriForFile(
                            mActivity.getBaseContext(),
                            mActivity.getApplicationContext()
                                    .getPackageName() + ".provider", toInstall);
                    intent = new Intent(Intent.ACTION_INSTALL_PACKAGE);
                    intent.setData(apkURI);
                    intent.setDataAndType(apkURI, "application/vnd.android.package-archive");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra(Intent.EXTRA_NOT_UNKNOWN_SOURCE, true);
                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }

            } else {
                intent = new Intent(Intent.ACTION_VIEW);

                if (toInstall.exists()) {
                    intent.setDataAndType(Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/download/" + CommonInfo.VersionDownloadAPKName)), "application/vnd.android.package-archive");
                }
            }
            // Hands off to the installer and closes the host; any exception along the way is only
            // logged.
            getActivity().startActivity(intent);
            getActivity().finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on the AsyncTask thread pool and saves the image as localName in the ImagesFolderServer
     * folder under external storage; failures are only logged and nothing is reported back.
     */
    public void downLoadingSelfieImage(String url, String localName) {
        // Android allows no network call on the main thread, where the server's answer arrives.
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {

                    URL urlDownload = new URL(url);
                    HttpURLConnection c = (HttpURLConnection) urlDownload.openConnection();
                    c.setRequestMethod("GET");
                    c.setDoInput(true);
                    c.connect();
                    String PATH = Environment.getExternalStorageDirectory() + "/" + CommonInfo.ImagesFolderServer + "/";
                    File file = new File(PATH + localName);
                    if (file.exists()) {
                        file.delete();
                    }
                    File outputFile = new File(PATH);
                    if (!outputFile.exists())
                        outputFile.mkdirs();
                    File outFile = new File(outputFile, localName);
                    // Example: a 52000-byte body with a Content-Length header passes 52000, while
                    // a chunked body (-1) passes 10240.
                    int lenghtOfFile = c.getContentLength();

                    // content length is -1 or 0 when the server does not send it
                    AppUtils.saveResponse(c, outFile, lenghtOfFile > 0 ? lenghtOfFile : 1024 * 10);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
