package com.talrinia.pepsirural.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.pepsi.truetime.TimeUtils;
import com.talrinia.pepsirural.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Static helpers shared by the screens: the keys used for Intent extras and preferences, the
 * rep's token, connectivity, dates and the common alerts.
 */
public class AppUtils {

    /* Preference keys */
    public static final String ATTENDANCETIME = "ATTENDANCETIME";
    public static final String ATTENDANCE_REASON_ID = "ATTENDANCE_REASON_ID";
    public static final String USERAGREEMENT = "USERAGREEMENT";
    public static final String flgPersonDayStartDayEnd = "flgPersonDayStartDayEnd";

    /* Intent extra keys */
    public static final String SPOKE_ID_INTENT = "SPOKE_ID_INTENT";
    public static final String SPOKE_NAME_INTENT = "SPOKE_NAME_INTENT";
    public static final String RouteSessionCode = "RouteSessionCode";
    public static final String FLAG_ForProfileCalledFrom = "FLAG_ForProfileCalledFrom";
    public static final String FLAG_SPOKE_EDIT = "FLAG_SPOKE_EDIT";
    public static final String FLAG_SPOKE_ADDRESS_EDIT = "FLAG_SPOKE_ADDRESS_EDIT";
    public static final String FLG_REGISTERED = "FLG_REGISTERED";
    public static final String SPOKETYPE = "SPOKETYPE";
    public static final String ACTIVITY = "ACTIVITY";
    public static final String ANCHOR_VILLAGE_ID = "ANCHOR_VILLAGE_ID";
    /** Extra of SignUp to the OTP screen, and the preference key the validation code is kept under. */
    public static final String VALIDATION_CODE = "VALIDATION_CODE";
    // The senders put these extras under the literal keys, so the values must be the same words.
    public static final String flgGenerateRouteIDOrNot = "flgGenerateRouteIDOrNot";
    public static final String flgLoadDefaultBeatFromServer = "flgLoadDefaultBeatFromServer";

    /**
     * The rep's validation code (PDACode of Home/UserValidation), which the OTP screen stores with
     * PreferenceManager.setValue(VALIDATION_CODE, code) once the OTP is verified. It is sent as the
     * device identity. "" until the rep has signed up.
     */
    public static String getToken(Context context) {
        String token = PreferenceManager.getInstance(context).getStringValue(VALIDATION_CODE, "");
        return token == null ? "" : token;
    }

    public static boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm == null ? null : cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnected();
    }

    @SafeVarargs
    public static <T> void executeAsyncTask(AsyncTask<T, ?, ?> task, T... params) {
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
    }

    /**
     * Base name (without ".xml") of a new export file: the token and the time, for example
     * "AB12.17.Dec.2024.10.30.05".
     */
    public static String fnGetFileNameToSave(Context context) {
        return getToken(context) + "." + doGetTime("dd.MMM.yyyy.HH.mm.ss");
    }

    /**
     * Writes the body of an opened connection into the file, bufferSize bytes at a time, then
     * closes both and disconnects, also when the copy fails.
     */
    public static void saveResponse(HttpURLConnection connection, File outputFile, int bufferSize) throws IOException {
        try (FileOutputStream fos = new FileOutputStream(outputFile);
             InputStream is = connection.getInputStream()) {
            byte[] buffer = new byte[bufferSize];
            int len;
            while ((len = is.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
            }
        } finally {
            connection.disconnect();
        }
    }

    public static String getSyncDateAndTimeSecond(Context context) {
        return TimeUtils.getNetworkDateTime(context, TimeUtils.DATE_TIME_FORMAT);
    }

    /** Today as "dd-MMM-yyyy", the form RegisterDatetime starts with. */
    public static String getCurrentDate(Context context) {
        return TimeUtils.getNetworkDate(context, TimeUtils.DATE_FORMAT);
    }

    /** The device's time now in the given pattern. */
    public static String doGetTime(String pattern) {
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(new Date());
    }

    public static double round(double value, int places) {
        return BigDecimal.valueOf(value).setScale(places, RoundingMode.HALF_UP).doubleValue();
    }

    /** A 10-digit mobile number that does not start with 0 to 4. */
    public static boolean isNumberValid(String number) {
        return number != null && number.matches("[5-9][0-9]{9}");
    }

    public static boolean hasGPSDevice(Context context) {
        LocationManager mgr = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (mgr == null)
            return false;
        List<String> providers = mgr.getAllProviders();
        return providers != null && providers.contains(LocationManager.GPS_PROVIDER);
    }

    public static void showGPSSettingsAlert(final Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.AlertDialogHeaderMsg))
                .setMessage(activity.getText(R.string.genTermGPSDisablePleaseEnable))
                .setCancelable(false)
                .setIcon(R.drawable.error_info_ico)
                .setPositiveButton(activity.getString(R.string.AlertDialogOkButton), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }
                }).create().show();
    }

    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null)
            view = activity.getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null)
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showNoConnAlert(Context context) {
        showAlert(context, context.getString(R.string.txtErrorNoDataConnection),
                context.getString(R.string.txtErrorInternetConnection), R.drawable.error_ico);
    }

    public static void showAlertSingleButtonError(Context context, String msg) {
        showAlert(context, context.getString(R.string.AlertDialogHeaderErrorMsg), msg, R.drawable.error_ico);
    }

    public static void showAlertSingleButtonInfo(Context context, String msg) {
        showAlert(context, context.getString(R.string.AlertDialogHeaderMsg), msg, R.drawable.info_ico);
    }

    public static void showAlertDialog(Context context, String msg) {
        showAlertSingleButtonInfo(context, msg);
    }

    public static void showAlertForError(Context context, String msg) {
        showAlertSingleButtonError(context, msg);
    }

    /** A dialog with one OK button that only dismisses it. */
    private static void showAlert(Context context, String title, String msg, int icon) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setCancelable(false)
                .setIcon(icon)
                .setPositiveButton(context.getString(R.string.AlertDialogOkButton), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();
    }
}
