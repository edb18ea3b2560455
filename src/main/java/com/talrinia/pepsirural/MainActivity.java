/*
 * Home screen that refreshes the rep's header on every resume and wires each menu row to its
 * screen. Most of those rows close the hub with finish(), while the route plan and the survey open
 * on top of it. Market potential and the day-end summary open as dialogs. Confirming the day end
 * writes the day-end row, exports and uploads the day's data, deletes uploaded images, rebuilds
 * the database and closes every screen. The user record loaded in onCreate is also read later by
 * the survey row's listener.
 */
package com.talrinia.pepsirural;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talrinia.pepsirural.Common.CommonInfo;
import com.talrinia.pepsirural.adapter.CustomPotentialVillageAdapter;
import com.talrinia.pepsirural.models.TblUserAuthentication;
import com.talrinia.pepsirural.utils.AppUtils;
import com.talrinia.pepsirural.utils.PreferenceManager;
import com.pepsi.truetime.TimeUtils;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * The hub: the rep's name, the day's start time, the hours worked and the last activity, with a
 * row for each feature screen and the day end. Rows of screens that are not in the app yet stay
 * hidden.
 */
public class MainActivity extends BaseActivity {
    /**
     * Set to 1 just before the day end's DataSource.reCreateDB(), which then also clears the
     * preferences and the attendance, and resets it to 0.
     */
    public static int isPerformDayEndFirst = 0;

    @BindView(R.id.person_name_tv)
    TextView rspNameTV;
    @BindView(R.id.ll_belowName)
    LinearLayout ll_belowName;
    @BindView(R.id.working_text)
    TextView wrking_hr;
    @BindView(R.id.ll_Survey)
    LinearLayout ll_Survey;
    @BindView(R.id.ll_spoke_appointment)
    LinearLayout ll_spokeAppointment;
    @BindView(R.id.ll_marketPotential)
    LinearLayout ll_marketPotential;
    @BindView(R.id.spoke_creation)
    LinearLayout spokeCreation;
    @BindView(R.id.dividerNew)
    LinearLayout dividerNew;
    @BindView(R.id.start_date)
    TextView start_date;
    @BindView(R.id.ll_lastactdetaisl)
    LinearLayout ll_lastactdetaisl;
    @BindView(R.id.ll_workinghr)
    LinearLayout ll_workinghr;
    @BindView(R.id.divider6)
    View divider6;

    /**
     * Looked up with findViewById in onCreate rather than bound by ButterKnife.
     */
    TextView last_activity_tv;
    /**
     * Read once in onCreate and may be null; a null record hides the survey row.
     */
    private TblUserAuthentication tblUserAuthentication;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        last_activity_tv = (TextView) findViewById(R.id.last_activity_tv);
        // Loaded before the listeners are set, because the survey check and the survey row's click
        // both read it.
        tblUserAuthentication = mDataSource.getUserData();

        ll_spokeAppointment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, PotentialSpokeList.class);
                intent.putExtra(AppUtils.ACTIVITY, "MainActivity");
                startActivity(intent);
                finish();
            }
        });
        ll_marketPotential.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMarketPotential();
            }
        });

        // The survey row shows only when a user record exists and its survey flag is exactly 1;
        // any other value hides it.
        if (tblUserAuthentication == null || tblUserAuthentication.getFlgSurveyOpen() != 1) {
            ll_Survey.setVisibility(View.GONE);
        }
        ll_Survey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, SurveyWebActivity.class);
                intent.putExtra("url", tblUserAuthentication.getSurveyURL());
                intent.putExtra("languageId", tblUserAuthentication.getLanguageID());
                // forDate is today's date from TimeUtils network time in DATE_FORMAT, not the
                // device clock.
                intent.putExtra("forDate", TimeUtils.getNetworkDate(MainActivity.this, TimeUtils.DATE_FORMAT));
                intent.putExtra("SurveyID", tblUserAuthentication.getSurveyID());
                startActivity(intent);
            }
        });
        // The last activity row opens the day's activity times.
        ll_lastactdetaisl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ActivityLogCustomDialog(MainActivity.this).show();
            }
        });
        // The feature screens, but the route plan, come back through a new MainActivity.
        spokeCreation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, SpokeSelection.class));
                finish();
            }
        });
        findViewById(R.id.ll_spokeSecSales).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, SpokeSecSalesFragment_2.class));
                finish();
            }
        });
        findViewById(R.id.ll_spokeSecSalesDateWise).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, SpokeSecSaleFirstActivity.class));
                finish();
            }
        });
        findViewById(R.id.ll_outletVisit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, StoreSelection.class));
                finish();
            }
        });
        findViewById(R.id.ll_spokeVisit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, SpokeList.class).putExtra(AppUtils.flgLoadDefaultBeatFromServer, 1).putExtra(AppUtils.flgGenerateRouteIDOrNot, 0));
                finish();
            }
        });
        findViewById(R.id.ll_routePlan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, Date_Wise_Activity_new.class));
            }
        });
        findViewById(R.id.ll_reportSummary).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, ReportSummaryFragment.class);
                intent.putExtra("From", "MainActivity");
                startActivity(intent);
                finish();
            }
        });
        findViewById(R.id.ll_dayEnd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDayEndSummary();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Filled in onResume rather than onCreate, so the header is current each time the hub
        // returns to the front, for example after the route plan screen closes.
        rspNameTV.setText(mDataSource.getNameUserAuthencicatedMstr());

        // The preference under ATTENDANCETIME is read with the database attendance time passed as
        // its default. The same string feeds both the start label and the hours worked.
        String attendanceTime = PreferenceManager.getInstance(this).getStringValue(AppUtils.ATTENDANCETIME, mDataSource.getAttendanceDateTime());
        start_date.setText(TimeUtils.getDateTimeWithoutSecFordisplay(attendanceTime));
        wrking_hr.setText(getWorkingHours(attendanceTime));

        String lastActivity = mDataSource.fnGetLastPDADetails();
        // An empty string from fnGetLastPDADetails hides the row. The row is set visible again
        // explicitly because an earlier resume may have hidden it.
        if (lastActivity.equals("")) {
            ll_lastactdetaisl.setVisibility(View.GONE);
        } else {
            ll_lastactdetaisl.setVisibility(View.VISIBLE);
            last_activity_tv.setText(lastActivity);
        }
    }

    /**
     * Time since the day start as "h hrs m mins", or "NA" when the start time cannot be read.
     */
    private String getWorkingHours(String attendanceTime) {
        // Locale.ENGLISH keeps parsing the same whatever the device language. Both times use the
        // same display format, so they are compared at that format's precision.
        SimpleDateFormat format = new SimpleDateFormat(TimeUtils.DATE_TIME_FORMATForDisplay, Locale.ENGLISH);
        try {
            long start = format.parse(attendanceTime).getTime();
            long now = format.parse(TimeUtils.getNetworkDateTime(this, TimeUtils.DATE_TIME_FORMATForDisplay)).getTime();
            // The difference is clamped at 0, so a start later than the network time gives "0 hrs
            // 0 mins". With integer division, a start of 09:15 and a current time of 17:42 give
            // 507 minutes, shown as "8 hrs 27 mins".
            long minutes = Math.max(0, (now - start) / 60000);
            return (minutes / 60) + " hrs " + (minutes % 60) + " mins";
        } catch (ParseException e) {
            return "NA";
        }
    }

    /**
     * The villages not covered yet, with their potential; a village opens BizPotentialOnMap.
     */
    private void showMarketPotential() {
        // The list is built in code and set as the dialog's view. The OK button has a null
        // listener, so it only closes the dialog.
        RecyclerView villages = new RecyclerView(this);
        villages.setLayoutManager(new LinearLayoutManager(this));
        villages.setAdapter(new CustomPotentialVillageAdapter(mDataSource.getNotCoveredPVVillageListWithoutNoClusterOption(), this));
        new AlertDialog.Builder(this)
                .setTitle(R.string.menu_market_potential)
                .setView(villages)
                .setPositiveButton(R.string.AlertDialogOkButton, null)
                .create().show();
    }

    /**
     * The day's activity counts (activity log types 1-7) for the rep to confirm the day end.
     */
    private void showDayEndSummary() {
        // Offline, only the no-connection alert is shown, and nothing is read or written.
        if (!isOnline()) {
            showNoConnAlert();
            return;
        }
        HashMap<Integer, String> summary = mDataSource.fnGetDayEndSummaryDetails();
        // summary.get(n) is the text for activity type n, concatenated as returned by
        // fnGetDayEndSummaryDetails.
        String message = "Spokes registered : " + summary.get(1)
                + "\nOutlets added : " + summary.get(2)
                + "\nOutlets visited : " + summary.get(3)
                + "\nSpokes visited : " + summary.get(4)
                + "\nSpoke secondary sales : " + summary.get(5)
                + "\nSpoke addresses edited : " + summary.get(6)
                + "\nSpokes appointed : " + summary.get(7)
                + "\n\nDo you want to end the day?";
        new AlertDialog.Builder(this)
                .setTitle("Day End")
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.AlertDialogOkButton, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        performDayEnd();
                    }
                })
                .setNegativeButton(R.string.AlertDialogCancelButton, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();
    }

    /**
     * Marks the day ended, exports the day's rows and has MyService upload them, removes the images
     * already uploaded and resets the database, so that the next start asks for a day start. When
     * the export fails, nothing is removed.
     */
    private void performDayEnd() {
        // Battery level in percent, stored with the day-end record.
        int batteryStatus = ((BatteryManager) getSystemService(BATTERY_SERVICE)).getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
        // With no day start or end row yet, a new one is inserted with the token, the value 1,
        // today's network date and the app version. Otherwise the existing row only gets the
        // battery level.
        if (mDataSource.fnCheckForRecordDayStartEndRecords() == 0) {
            mDataSource.insertOnlyTblDayEndDetails(AppUtils.getToken(this), 1, TimeUtils.getNetworkDate(this, TimeUtils.DATE_FORMAT), CommonInfo.AppVersionID, batteryStatus);
        } else {
            mDataSource.UpdateTblDayStartEndDetails(batteryStatus);
        }

        // This early return also skips the database reset, so the day's data stays and the day end
        // can be run again.
        if (!exportAndUpload("DayEnd")) {
            return;
        }

        // Names the table and its image-name columns in the "nameColumn$serialColumn" form that
        // the DataSource image methods read.
        HashMap<String, String> sImgDetails = new HashMap<>();
        sImgDetails.put("tblStoreImageDetail", "ImageName$ImageName");
        for (String image : mDataSource.getImgsPathForDeletionAtDayEnd(sImgDetails)) {
            // Each entry is split on "^": the first part is the file name deleted from the images
            // folder and the key of the row removed, and the second part goes to
            // delImageDetailsFromImageTableatDayend as its last argument.
            String[] imageAndTable = image.split(Pattern.quote("^"));
            new File(Environment.getExternalStorageDirectory() + File.separator + CommonInfo.ImagesFolder, imageAndTable[0]).delete();
            mDataSource.delImageDetailsFromImageTableatDayend(imageAndTable[0], sImgDetails, imageAndTable[1]);
        }

        // reCreateDB clears every preference; the rep's token is kept, so the next start asks for a
        // day start and not for a new sign-up.
        String token = AppUtils.getToken(this);
        isPerformDayEndFirst = 1;
        mDataSource.reCreateDB();
        // Written after reCreateDB because that call clears the preferences; written before it,
        // the token would be lost.
        PreferenceManager.getInstance(this).setValue(AppUtils.VALIDATION_CODE, token);

        // Not cancelable, so OK is the only way out of the finished day.
        new AlertDialog.Builder(this)
                .setTitle(R.string.AlertDialogHeaderMsg)
                .setMessage("Day ended successfully.")
                .setCancelable(false)
                .setPositiveButton(R.string.AlertDialogOkButton, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // every screen of the app closes, also those left under the hub
                        finishAffinity();
                    }
                }).create().show();
    }
}
