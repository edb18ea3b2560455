/*
 * Lets the user pick one of the spinner's dates, shows every spoke profile with the
 * secondary-sales value already stored for that date, then saves the entries and syncs them.
 * onCreate reads the TranDate extra into mDate and starts GetData, which loads the profiles and
 * that date's stored sales off the UI thread. It copies each stored value onto its profile before
 * the list is shown. The save button turns the same profile list into sale records, writes them,
 * and starts bgTasker. bgTasker runs SyncNow off the UI thread and ends with an alert that closes
 * the activity. mDate, both lists, pDialog2 and battLevel are fields shared across these steps.
 */
package com.talrinia.pepsirural;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Spinner;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talrinia.pepsirural.database.DataSource;
import com.talrinia.pepsirural.models.TblSpokeProfile;
import com.talrinia.pepsirural.models.TblSpokeSecSales;
import com.talrinia.pepsirural.utils.AppUtils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class SpokeSecSaleActivity extends BaseActivity {


    public Spinner mSpinnerDate;
    String mDate;

    public RecyclerView mRvSpokeList;
    ProgressDialog pDialog2;

    /**
     * Sales already stored for mDate, filled by getDataFromDB; the save button treats a null list
     * as "nothing stored yet".
     */
    private List<TblSpokeSecSales> tblSpokeSecSalesEnteredToday;
    /**
     * The same list object is handed to the adapter and read back by the save button, so the
     * date-wise values on these profiles are what gets saved.
     */
    private List<TblSpokeProfile> tblSpokeProfiles;

    private SpokeSecListAdapter SpokeListAdapter;

    private Activity mActivity;

    private DataSource mDataSource;
    private LinearLayoutManager layoutManager;

    private boolean isDateSelected;

    public DatabaseAssistant DASFA = null;

    @BindView(R.id.bt_save_and_next_entry)
    Button bt_save_and_next_entry;

    @BindView(R.id.bt_Next)
    Button bt_Next;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Raw battery level from the last ACTION_BATTERY_CHANGED broadcast; it is 0 until one arrives
     * and is written with every insert.
     */
    public int battLevel = 0;

    private boolean exitPage;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in onCreate; without it the receiver would outlive
        // the activity.
        mActivity.unregisterReceiver(mBatInfoReceiver);
        if (pDialog2 != null) {
            if (pDialog2.isShowing()) {
                pDialog2.dismiss();
            }
        }
    }

    private BroadcastReceiver mBatInfoReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without EXTRA_LEVEL resets the value to 0.
            battLevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spoke_sec_sale);

        ButterKnife.bind(this);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mSpinnerDate = (Spinner) findViewById(R.id.spoke_sec_sale_SpnrDate);
        mRvSpokeList = (RecyclerView) findViewById(R.id.spoke_sec_sale_RvSpokeList);
        mRvSpokeList.setHasFixedSize(true);
        Bundle b = getIntent().getExtras();
        // The launching intent must carry extras with TranDate in dd-MMM-yyyy form with an English
        // month abbreviation, or the spinner match below finds nothing and getExtras() may be
        // null.
        mDate = b.getString("TranDate");

        layoutManager = new LinearLayoutManager(this);
        mRvSpokeList.setLayoutManager(layoutManager);
        mRvSpokeList.setItemAnimator(new DefaultItemAnimator());

        mActivity = SpokeSecSaleActivity.this;
        mDataSource = DataSource.getInstance(mActivity);
        AppUtils.getToken(mActivity);

        //---get current battery level
        mActivity.registerReceiver(this.mBatInfoReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

        //-----------------Date Spinner---------------------------

        mSpinnerDate.setAdapter(new CalendarSpinnerAdapter(SpokeSecSaleActivity.this, Calendar.getInstance(), 7));
        // The spinner opens on the date chosen on the seven-day grid.
        for (int i = 0; i < mSpinnerDate.getCount(); i++) {
            // Each entry is formatted the same way as mDate; if TranDate is the fourth entry,
            // setSelection(3) is called, and if none matches the spinner keeps its default
            // position.
            if (new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH).format(((Calendar) mSpinnerDate.getItemAtPosition(i)).getTime()).equals(mDate)) {
                mSpinnerDate.setSelection(i);
            }
        }
        mSpinnerDate.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                Calendar date = (Calendar) mSpinnerDate.getSelectedItem();

                SimpleDateFormat dateFormater = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
                String selectedDate = dateFormater.format(date.getTimeInMillis());
                // The date already being loaded from onCreate is not loaded a second time.
                if (selectedDate.equals(mDate)) {
                    return;
                }
                mDate = selectedDate;
                isDateSelected = true;
                // Both lists are reloaded for the new date and the adapter is rebuilt with it.
                AppUtils.executeAsyncTask(new GetData());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        bt_save_and_next_entry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                List<TblSpokeSecSales> tblSpokeSecSales = new ArrayList<>();

                // Relies on GetData having filled tblSpokeProfiles before the button is pressed.
                for (TblSpokeProfile tblSpokeProfile : tblSpokeProfiles) {
                    boolean isUnique = true;

                    if (tblSpokeSecSalesEnteredToday != null) {
                        for (TblSpokeSecSales sale : tblSpokeSecSalesEnteredToday) {

                            // Node IDs are ints compared by value; the first stored sale for a
                            // spoke is the one updated.
                            if (tblSpokeProfile.getSpokeNodeID() == sale.getSpokeNodeID()) {

                                isUnique = false;

                                // A matched sale is resent with the profile's current value only
                                // when that value is non-null. Otherwise it is left out, yet it
                                // still stops a new record being built for that spoke.
                                if (tblSpokeProfile.getDateWiseLastGRValue() != null) {
                                    sale.setMeasureValue(tblSpokeProfile.getDateWiseLastGRValue());
                                    tblSpokeSecSales.add(sale);

                                    // The profile's last GR value follows the entered value only
                                    // when its last secondary date is the date being saved.
                                    if (tblSpokeProfile.getLastSecondaryTaken() != null && tblSpokeProfile.getLastSecondaryTaken().equals(mDate)) {
                                        tblSpokeProfile.setLastGRValue(tblSpokeProfile.getDateWiseLastGRValue());
                                    }
                                }

                                break;
                            }
                        }
                    }

                    // No sale is stored yet for this spoke on mDate, so a new record is built if a
                    // value was entered.
                    if (isUnique) {

                        if (tblSpokeProfile.getLastSecondaryTaken() != null && tblSpokeProfile.getLastSecondaryTaken().equals(mDate)) {
                            tblSpokeProfile.setLastGRValue(tblSpokeProfile.getDateWiseLastGRValue());
                            // Status 3 matches the iSstat string written in the new record below.
                            tblSpokeProfile.setSstat(3);
                        }
                        if (tblSpokeProfile.getDateWiseLastGRValue() != null) {
                            int SpokeNodeID = tblSpokeProfile.getSpokeNodeID();
                            int NodeType = tblSpokeProfile.getSpokeNodeType();
                            String TranDate = mDate;
                            String MeasureValue = tblSpokeProfile.getDateWiseLastGRValue();
                            String strVal = "0";
                            String iSstat = "3";
                            TblSpokeSecSales tblSpokeSecSale = new TblSpokeSecSales(SpokeNodeID, NodeType, TranDate, strVal, 1, MeasureValue, iSstat, 0);
                            tblSpokeSecSales.add(tblSpokeSecSale);
                        }
                    }

                }

                // battLevel goes with the batch as it stands at the moment of saving.
                mDataSource.insertIntoTblSpokeSecSales(tblSpokeSecSales, battLevel, "0", "0", mDate, 2, 1);

                // Runs for every profile with a value, whether its sale was new or already stored.
                for (TblSpokeProfile tblSpokeProfile : tblSpokeProfiles) {
                    if (tblSpokeProfile.getDateWiseLastGRValue() != null) {
                        mDataSource.fnUpdateSpokePreviousDaySales(mDate, tblSpokeProfile.getDateWiseLastGRValue(), tblSpokeProfile.getSpokeNodeID());
                    }
                }
                // The save above has already run on the UI thread; only the export and upload run
                // in the background.
                new bgTasker().execute();
            }
        });


        AppUtils.executeAsyncTask(new GetData());

    }

    private void setSpokeList() {
        // A new adapter is built on each load so it sees the freshly loaded profiles and the
        // current mDate.
        SpokeListAdapter = new SpokeSecListAdapter(SpokeSecSaleActivity.this, tblSpokeProfiles, mDate);
        mRvSpokeList.setAdapter(SpokeListAdapter);
    }

    /**
     * Called from doInBackground, so both fields are assigned off the UI thread and first read by
     * onPostExecute.
     */
    private void getDataFromDB() {
        tblSpokeProfiles = mDataSource.getSpokeProfile();
        tblSpokeSecSalesEnteredToday = mDataSource.getTblSpokeVisitSalesData(mDate);
    }

    private class GetData extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Any dialog still held is closed before a new one replaces the reference, so only one
            // loading dialog is kept.
            if (pDialog2 != null) {
                pDialog2.dismiss();
            }

            pDialog2 = ProgressDialog.show(SpokeSecSaleActivity.this, getText(R.string.app_name), "Loading Data...", true);
            pDialog2.setIndeterminate(true);
            pDialog2.setCancelable(false);
            pDialog2.show();
        }

        @Override
        protected String doInBackground(String... strings) {
            getDataFromDB();

            // Copies each stored measure value onto its profile so saved entries show again. For
            // example, a stored sale of "40" for node 12 sets node 12's date-wise value to "40".
            // An empty or null list leaves the profiles untouched.
            if (tblSpokeSecSalesEnteredToday != null) {
                if (tblSpokeSecSalesEnteredToday.size() > 0) {

                    for (TblSpokeProfile tblSpokeProfile : tblSpokeProfiles) {
                        for (TblSpokeSecSales tblSpokeSecSale : tblSpokeSecSalesEnteredToday) {
                            if (tblSpokeProfile.getSpokeNodeID() == tblSpokeSecSale.getSpokeNodeID()) {
                                tblSpokeProfile.setDateWiseLastGRValue(tblSpokeSecSale.getMeasureValue());
                                break;
                            }
                        }
                    }
                }
            }

            return null;

        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            if (pDialog2 != null) {
                if (pDialog2.isShowing()) {
                    pDialog2.dismiss();
                }
            }

            // Runs on the UI thread after the lists are loaded, which is why the adapter is set
            // here and not in doInBackground.
            setSpokeList();

        }
    }

    /**
     * Runs on bgTasker's background thread. Image records are marked 3 before the export and 5
     * after the XML file row is saved, and the visit tables are updated last. The upload service
     * starts only when isOnline() is true and it is not already running. Otherwise the exported
     * file is left in the folder.
     */
    public void SyncNow() {
        String TdayDate = AppUtils.fnGetFileNameToSave(SpokeSecSaleActivity.this);
        try {
            File root = new File(Environment.getExternalStorageDirectory(), com.talrinia.pepsirural.Common.CommonInfo.OrderXMLFolder);
            if (!root.exists()) {
                root.mkdirs();
            }

            mDataSource.updateIAllImageRecords(3);
            DASFA = new DatabaseAssistant(SpokeSecSaleActivity.this);
            String strValue = "";
            DASFA.export(strValue, TdayDate);

            mDataSource.savetbl_XMLfiles(TdayDate, "3", "1");
            mDataSource.updateIAllImageRecords(5);
            mDataSource.UpdateStoreVisitWiseTablesAfterSync(5);

            if (isOnline()) {
                Intent intent = new Intent(SpokeSecSaleActivity.this, MyService.class);
                // The path is the same folder created above plus the file name from
                // fnGetFileNameToSave with ".xml" added.
                intent.putExtra("xmlPathForSync", Environment.getExternalStorageDirectory() + "/" + com.talrinia.pepsirural.Common.CommonInfo.OrderXMLFolder + "/" + TdayDate + ".xml");
                intent.putExtra("OrigZipFileName", TdayDate);
                intent.putExtra("whereTo", "DayStart");
                if (!isMyServiceRunning(MyService.class)) {
                    startService(intent);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            // Wrapping the IOException lets it reach bgTasker's catch, which reports the failure
            // instead of crashing.
            throw new RuntimeException(e);
        }
    }

    private boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        // Compares fully qualified class names against every service the ActivityManager reports
        // as running.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                Log.i("isMyServiceRunning?", true + "");
                return true;
            }
        }
        Log.i("isMyServiceRunning?", false + "");
        return false;
    }

    private class bgTasker extends AsyncTask<Void, Void, Void> {
        /**
         * Set when SyncNow throws, and used to choose the alert text.
         */
        private boolean syncFailed;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            if (pDialog2 != null) {
                pDialog2.dismiss();
            }
            pDialog2 = ProgressDialog.show(SpokeSecSaleActivity.this, getText(R.string.PleaseWaitMsg), getText(R.string.genTermProcessingRequest), true);
            pDialog2.setIndeterminate(true);
            pDialog2.setCancelable(false);
            pDialog2.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                SyncNow();
            } catch (Exception e) {
                e.getMessage();
                syncFailed = true;
            }
            return null;
        }

        @Override
        protected void onCancelled() {
            Log.i("bgTasker", "bgTasker" + " Execution Cancelled");
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            Log.i("bgTasker", "bgTasker" + " Execution cycle completed");

            if (pDialog2 != null) {
                // Dismissing a dialog after the activity's window is gone can throw, so it is only
                // dismissed while the activity is alive.
                if (!isFinishing() && !isDestroyed()) {
                    pDialog2.dismiss();
                }
            }

            if (!isFinishing() && !isDestroyed()) {
                // The alert needs a live activity window, so it is skipped once the activity is
                // finishing or destroyed.
                showAlertSingleButtonInfoSubmissionSuceesful(syncFailed ? "Data could not be submitted." : "Data Submitted successfully.");
            }
        }
    }

    public void showAlertSingleButtonInfoSubmissionSuceesful(String message) {
        new AlertDialog.Builder(this)
                .setTitle(getResources().getString(R.string.AlertDialogHeaderMsg))
                .setMessage(message)
                .setCancelable(false)
                // Set Icon
                .setIcon(R.drawable.info_ico)
                .setPositiveButton(getResources().getString(R.string.AlertDialogOkButton),
                        new DialogInterface.OnClickListener() {// do something when the button is clicked
                            // Pressing OK closes the activity whichever message was shown.
                            public void onClick(DialogInterface arg0, int arg1) {
                                arg0.dismiss();

                                if (exitPage) {
                                    finish();
                                } else {
                                    finish();
                                }
                            }
                        })
                .create().show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the activity instead of navigating to a parent.
        if (item.getItemId() == android.R.id.home) {
            this.finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
