/*
 * Screen where a user records secondary sales for one spoke on a chosen recent date and sends them
 * for sync. onCreate loads spoke profiles from DataSource and builds the spoke spinner with
 * pending spokes first. It keeps input disabled until a spoke is chosen. Choosing a spoke fills
 * its target figures, enables input, asks for a location fix and runs PreFetchSecSalesData, which
 * moves the date spinner to the spoke's last sales date, fills the fields and draws the seven-day
 * tracker. Save or Next validates the form, inserts one TblSpokeSecSales row per measure, then
 * bgTasker exports the database to an XML file and may start MyService. State shared across these
 * steps lives in fields such as tblSpokeProfile, list, mDate, salesCheckType, workWith,
 * totalGrValues and pDialog2.
 */
package com.talrinia.pepsirural;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.FragmentManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talrinia.pepsirural.Common.CommonFunction;
import com.talrinia.pepsirural.Common.CommonInfo;
import com.talrinia.pepsirural.Interface.LocationInterface;
import com.talrinia.pepsirural.database.DataSource;
import com.talrinia.pepsirural.location.LocationRetreivingGlobal;
import com.talrinia.pepsirural.models.TblLastPDAActivityDetails;
import com.talrinia.pepsirural.models.TblSpokeProfile;
import com.talrinia.pepsirural.models.TblSpokeSecSales;
import com.talrinia.pepsirural.utils.AppUtils;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SpokeSecSalesFragment_2 extends BaseActivity implements OnMapReadyCallback, LocationInterface, MultipleInterfaceRetrofit {

    /**
     * Filled in onCreate from AppUtils.getToken and passed to
     * CommonFunction.getAllMasterTableModelData when the user retries after a failed data refresh.
     */
    public static String imei = "";
    /**
     * Label of the placeholder entry at spinner index 0; validateAndStoreData appends "^0" to it
     * to recognise that no spoke is chosen.
     */
    private static String selectSpokeConstant = "Select Spoke From List*";
    /**
     * Each entry is an encoded "name^status[^date]" string from mSpokes, not a profile object;
     * SpokeSpinnerAdapter decodes it for display.
     */
    @BindView(R.id.sp_Spoke)
    Spinner sp_Spoke;
    /**
     * Its text starts as yesterday in dd-MMM-yyyy and is changed by the date picker; the
     * detail-sales save path uses this text as the transaction date.
     */
    @BindView(R.id.bt_Calendar)
    Button bt_Calendar;
    /**
     * Shown only while a real spoke is selected, holding the two rows of target and achievement
     * figures.
     */
    @BindView(R.id.rl_RSPSpokeAchDetails)
    RelativeLayout rl_RSPSpokeAchDetails;

    /**
     * llDetailsSales and llTotalSales are swapped by rg_SalesType so that only one entry form is
     * visible at a time.
     */
    @BindView(R.id.llDetailsSales)
    LinearLayout llDetailsSales;
    @BindView(R.id.llTotalSales)
    LinearLayout llTotalSales;
    /**
     * First row of figures, filled from the profile's getPri* getters when a spoke is picked.
     */
    @BindView(R.id.tv_MonthlyTarget)
    TextView tv_MonthlyTarget;
    @BindView(R.id.tv_MTDAch)
    TextView tv_MTDAch;
    @BindView(R.id.tv_AchPercentage)
    TextView tv_AchPercentage;

    /**
     * Second row of figures, filled from the profile's getters without the Pri prefix.
     */
    @BindView(R.id.tv_MonthlyTarget_second)
    TextView tv_MonthlyTarget_second;
    @BindView(R.id.tv_MTDAch_second)
    TextView tv_MTDAch_second;
    @BindView(R.id.tv_AchPercentage_second)
    TextView tv_AchPercentage_second;
    @BindView(R.id.view_targetAch)
    View view_targetAch;


    @BindView(R.id.et_TextField1)
    EditText et_TextField1;

    @BindView(R.id.et_TextField2)
    EditText et_TextField2;
    /**
     * Displays totalGrValues, which the four text watchers set up in initViews keep as a running
     * sum.
     */
    @BindView(R.id.et_TotalGrValues)
    EditText et_TotalGrValues;
    @BindView(R.id.et_Collect_TTlGRValues)
    EditText et_Collect_TTlGRValues;

    @BindView(R.id.et_PuffCornTTLGRValues)
    EditText et_PuffCornTTLGRValues;
    @BindView(R.id.et_PCTTLGR_Values)
    EditText et_PCTTLGR_Values;
    
    @BindView(R.id.et_OtherValues)
    EditText et_OtherValues;
    @BindView(R.id.et_ClosingStock)
    EditText et_ClosingStock;
    /**
     * The single figure that total mode requires; fnValidaSalesValue rejects a blank value here in
     * that mode.
     */
    @BindView(R.id.et_Total_Sales)
    EditText et_Total_Sales;
    @BindView(R.id.bt_save_and_next_entry)
    Button bt_save_and_next_entry;
    @BindView(R.id.bt_Next)
    Button bt_Next;
    @BindView(R.id.bt_back)
    Button bt_back;
    /**
     * Holds seven Calendar items; each selection rewrites mDate and reloads the chosen spoke's
     * rows for that day.
     */
    @BindView(R.id.spokeSecDateSpinner)
    Spinner spokeSecDateSpinner;

    @BindView(R.id.relativeLayout1)
    LinearLayout relativeLayout1;


    /**
     * Location confirmation answer; choosing the no button reveals ll_refresh so a new fix can be
     * requested.
     */
    @BindView(R.id.rg_yes_no)
    RadioGroup rg_yes_no;
    @BindView(R.id.ll_refresh)
    LinearLayout ll_refresh;
    @BindView(R.id.btn_refresh)
    Button btn_refresh;
    @BindView(R.id.map_layout)
    LinearLayout map_layout;
    @BindView(R.id.txt_rfrshCmnt)
    TextView txt_rfrshCmnt;
    /**
     * Switches between total mode (salesCheckType 1) and detail mode (salesCheckType 2).
     */
    @BindView(R.id.rg_SalesType)
    RadioGroup rg_SalesType;

    @BindView(R.id.is_visit_no_rb)
    RadioButton is_visit_no_rb;
    @BindView(R.id.is_visit_yes_rb)
    RadioButton is_visit_yes_rb;
    /**
     * Drives workWith, which is saved as measure 8 in detail mode.
     */
    @BindView(R.id.is_visit_rg)
    RadioGroup is_visit_rg;

    /**
     * Used by SyncNow to export the data into the XML file that is handed to MyService.
     */
    public DatabaseAssistant DASFA = null;
    /**
     * Latest battery level from mBatInfoReceiver, stored with each sales insert.
     */
    public int battLevel = 0;
    /**
     * "NA", "0.0" and "" are treated by onMapReady as no usable accuracy, so no marker is drawn.
     */
    public String AccuracyFromLauncher = "NA";

    /**
     * Replaced by DataSource's result on each spoke or date change; the clear() call empties the
     * old map before the reference is swapped.
     */
    public HashMap<String, String> hampSpokeAllSalesDateCapturedToday = new HashMap<>();

    /**
     * Starting day, month and year for the date picker, set from yesterday in calanderAllCode.
     */
    int Day, Month, Year;

    /**
     * Counts fixes that repeat the last stored location; the first repeat shows an alert, later
     * ones are accepted and shown on the map.
     */
    int countSubmitClicked = 0;
    /**
     * Counts presses of btn_refresh; after the second press the button is hidden, so at most two
     * manual refreshes happen.
     */
    int refreshCount = 0;
    /**
     * These four stay at "NA" in the shown code and are passed as they are into
     * saveTblLocationDetails.
     */
    String MapAddress = "NA";
    String MapPincode = "NA";
    String MapCity = "NA";
    String MapState = "NA";
    /**
     * Sales rows for the current spoke and date, fed to updatePreFetchedSpokeSalesData; it keeps
     * its previous value when a reload is skipped.
     */
    List<TblSpokeSecSales> list = null;
    /**
     * 1 for total mode, 2 for detail mode; validateAndStoreData picks its write path from this
     * value.
     */
    int salesCheckType = 0;

    /**
     * Set to this activity in onCreate and used wherever an Activity reference is needed, such as
     * receiver registration and the date picker.
     */
    private Activity mActivity;
    ImageView img_side_popUp;
    /**
     * Date picked in spokeSecDateSpinner, formatted dd-MMM-yyyy; total mode saves rows under this
     * date and both paths pass it to fnUpdateSpokePreviousDaySales.
     */
    private String mDate;
    /**
     * Source of the Calendar items that PreFetchSecSalesData scans to find the index of the
     * spoke's last sales date.
     */
    CalendarSpinnerAdapter mSpinnerDateInAdapter;
    /**
     * Tracker data: each key is written as a row label and each value list must hold seven
     * "text^color" strings, one per tracker column.
     */
    HashMap<String, ArrayList<String>> hampSpokeDateWiseSales = new HashMap<String, ArrayList<String>>();
    /**
     * Set to true when the user answers yes to the location confirmation.
     */
    private boolean isLocationConfirm;
    private LinearLayout ll_ForSpokeList;


    /*
   for maintain record of RSP spoke sales tracker*/
    private TextView tv_date1, tv_date2, tv_date3, tv_date4, tv_date5, tv_date6, tv_date7;
    /*
    * declare array to store the all spoke tracker values
    * */
    private ArrayList<String[]> arrDistinctSalesDateOfSpoke = new ArrayList<>();


    private SimpleDateFormat sdf;
    /**
     * Encoded entries for sp_Spoke; index 0 is the placeholder and index k matches
     * tblSpokeProfiles index k-1 once initialiseSpokeSpinner has reordered that list.
     */
    private String[] mSpokes;
    private DataSource mDataSource;
    /**
     * Shared by PreFetchSecSalesData and bgTasker and dismissed in onDestroy, so at most one of
     * these progress dialogs is tracked at a time.
     */
    ProgressDialog pDialog2;
    private LocationManager locationManager;
    /**
     * Rebuilt from scratch on every save so that only rows from the current form are inserted.
     */
    private List<TblSpokeSecSales> tblSpokeSecSalesList;
    /**
     * Filled by getDataFromDB sorted by name, then reordered by initialiseSpokeSpinner into
     * pending-then-done order to match mSpokes.
     */
    private List<TblSpokeProfile> tblSpokeProfiles;
    private FragmentManager manager;
    /**
     * Holds the latest saved row of each spoke that has one; a spoke listed here is shown as done
     * in the spinner.
     */
    private List<TblSpokeSecSales> tblSpokeSecSalesEnteredToday = new ArrayList<>();
    /**
     * Selected spoke; null until the first real selection, and several handlers return early or
     * rely on it having been set by then.
     */
    private TblSpokeProfile tblSpokeProfile;
    /**
     * Chosen by the button that started the save and read by the success dialog to decide between
     * leaving for MainActivity and reopening this screen.
     */
    private boolean exitPage;

    /**
     * Running sum of the four GR fields; each watcher subtracts a field's old value before a
     * change and adds the new value after it.
     */
    private double totalGrValues = 0;
    /**
     * Zero means no fix has been accepted yet; onMapReady only draws a marker when the latitude is
     * non-zero.
     */
    private double LattitudeFromLauncher = 0;
    private double LongitudeFromLauncher = 0;
    MapFragment mapFrag;
    private int workWith = 0; // 0 for no 1 for yes
    /**
     * Same pattern as the spinner dates, so a formatted Calendar can be compared by string with
     * the max date that DataSource returns.
     */
    private SimpleDateFormat mDateFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
    /**
     * Last "hh:mm a" time string, written into the last-activity log after a submission.
     */
    String formattedDate = "";


    @Override
    public void onDestroy() {
        // The receiver registered in onCreate must be unregistered here, otherwise the receiver
        // would leak past the activity.
        super.onDestroy();
        mActivity.unregisterReceiver(mBatInfoReceiver);

        // Dismissing a dialog that is still showing avoids a leaked window when the activity goes
        // away during a task.
        if (pDialog2 != null) {
            if (pDialog2.isShowing()) {
                pDialog2.dismiss();
            }
            pDialog2 = null;
        }
    }

    private BroadcastReceiver mBatInfoReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context arg0, Intent intent) {
            // ACTION_BATTERY_CHANGED carries the level extra; 0 is used if the extra is missing.
            battLevel = intent.getIntExtra("level", 0);
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back, Menu and Search are consumed by returning true, so the hardware back key does not
        // leave the screen; bt_back is the way out.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                return true;
            case KeyEvent.KEYCODE_MENU:
                return true;
            case KeyEvent.KEYCODE_SEARCH:
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_spoke_sec_sales);
        ButterKnife.bind(this);
        mActivity = this;
        // DASFA and mDataSource are created before any other step because loading spokes and
        // saving both depend on them.
        DASFA = new DatabaseAssistant(this);
        mDataSource = DataSource.getInstance(this);
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        imei = AppUtils.getToken(mActivity);
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so registering delivers the current level
        // at once and battLevel is set before any save.
        mActivity.registerReceiver(mBatInfoReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));


        // The adapter is built from today's Calendar and the count 7, and its items are read back
        // as Calendar objects in the listener below.
        mSpinnerDateInAdapter = new CalendarSpinnerAdapter(this, Calendar.getInstance(), 7);
        spokeSecDateSpinner.setAdapter(mSpinnerDateInAdapter);
        spokeSecDateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // mDate is updated before the null check, so a date picked before any spoke still
                // takes effect once a spoke is chosen.
                Calendar cal = (Calendar) spokeSecDateSpinner.getSelectedItem();
                DateFormat mDateFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
                mDate = mDateFormat.format(cal.getTimeInMillis());

                // The spinner fires an initial selection when its adapter is set, which arrives
                // before any spoke is chosen; this guard skips loading then.
                if (tblSpokeProfile == null)
                    return;
                int ind_spoke = tblSpokeProfile.getSpokeNodeID();
                if (ind_spoke != 0) {
                    // Flag 2 is the same value PreFetchSecSalesData passes for this lookup; when
                    // the node ID is 0, list keeps its earlier rows.
                    list = mDataSource.getTblSpokeSecSalesData(ind_spoke, mDate, 2);
                }
                hampSpokeAllSalesDateCapturedToday.clear();
                hampSpokeAllSalesDateCapturedToday = mDataSource.fngetTblSpokeAllSalesDateCapturedToday(ind_spoke, 2);
                // Refills the form from the rows for the new date, or clears it when there are
                // none.
                updatePreFetchedSpokeSalesData(list);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        img_side_popUp = (ImageView) findViewById(R.id.img_side_popUp);
        img_side_popUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Passes this activity and 0 to open_pop_up.
                open_pop_up(SpokeSecSalesFragment_2.this, 0);
            }
        });

        // Order matters here: the spinner needs the profiles and the done list from getDataFromDB,
        // and disableViews runs last so the screen starts locked with total mode selected.
        getDataFromDB();
        initialiseSpokeSpinner();
        initSalesType();
        initViews();
        disableViews();
        new TblLastPDAActivityDetails();


        bt_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Starts MainActivity and finishes this one, since the hardware back key is
                // consumed in onKeyDown.
                Intent inv = new Intent(SpokeSecSalesFragment_2.this, MainActivity.class);
                startActivity(inv);
                finish();
            }
        });
    }

    /**
     * Builds the seven-day tracker for the selected spoke: database reads run off the UI thread,
     * and views are filled in onPostExecute. tblSpokeProfile must be set before this is called, as
     * it is when PreFetchSecSalesData calls it.
     */
    private void showPreviousGRTaken() {
        new AsyncTask<Object, Object, Object>() {
            @Override
            protected Object doInBackground(Object... voids) {
                arrDistinctSalesDateOfSpoke = mDataSource.fnGetDistinctSalesDateOfSpoke();
                hampSpokeDateWiseSales = mDataSource.fnGetSpokeDayWiseSales(tblSpokeProfile.getSpokeNodeID());
                return null;
            }

            @Override
            protected void onPostExecute(Object o) {
                super.onPostExecute(o);

                // Views are looked up here on each run because they are not bound by ButterKnife.
                ll_ForSpokeList = (LinearLayout) findViewById(R.id.ll_ForSpokeList);
                tv_date1 = (TextView) findViewById(R.id.tv_date1);
                tv_date2 = (TextView) findViewById(R.id.tv_date2);

                tv_date3 = (TextView) findViewById(R.id.tv_date3);
                tv_date4 = (TextView) findViewById(R.id.tv_date4);

                tv_date5 = (TextView) findViewById(R.id.tv_date5);
                tv_date6 = (TextView) findViewById(R.id.tv_date6);

                tv_date7 = (TextView) findViewById(R.id.tv_date7);

                // Only the first array is used as the header and it must hold at least seven
                // entries; each value is split on "-" and its first two parts are kept, so a
                // dd-MMM-yyyy value keeps its day and month.
                if (arrDistinctSalesDateOfSpoke != null && arrDistinctSalesDateOfSpoke.size() > 0) {

                    tv_date1.setText(arrDistinctSalesDateOfSpoke.get(0)[0].split(Pattern.quote("-"))[0] + "-" + arrDistinctSalesDateOfSpoke.get(0)[0].split(Pattern.quote("-"))[1]);
                    tv_date2.setText(arrDistinctSalesDateOfSpoke.get(0)[1].split(Pattern.quote("-"))[0] + "-" + arrDistinctSalesDateOfSpoke.get(0)[1].split(Pattern.quote("-"))[1]);
                    tv_date3.setText(arrDistinctSalesDateOfSpoke.get(0)[2].split(Pattern.quote("-"))[0] + "-" + arrDistinctSalesDateOfSpoke.get(0)[2].split(Pattern.quote("-"))[1]);
                    tv_date4.setText(arrDistinctSalesDateOfSpoke.get(0)[3].split(Pattern.quote("-"))[0] + "-" + arrDistinctSalesDateOfSpoke.get(0)[3].split(Pattern.quote("-"))[1]);
                    tv_date5.setText(arrDistinctSalesDateOfSpoke.get(0)[4].split(Pattern.quote("-"))[0] + "-" + arrDistinctSalesDateOfSpoke.get(0)[4].split(Pattern.quote("-"))[1]);
                    tv_date6.setText(arrDistinctSalesDateOfSpoke.get(0)[5].split(Pattern.quote("-"))[0] + "-" + arrDistinctSalesDateOfSpoke.get(0)[5].split(Pattern.quote("-"))[1]);
                    tv_date7.setText(arrDistinctSalesDateOfSpoke.get(0)[6].split(Pattern.quote("-"))[0] + "-" + arrDistinctSalesDateOfSpoke.get(0)[6].split(Pattern.quote("-"))[1]);

                }

                if (hampSpokeDateWiseSales != null) {
                    if (hampSpokeDateWiseSales.size() > 0) {
                        // Old rows are removed first so that picking a spoke again does not append
                        // a second set of rows.
                        ll_ForSpokeList.removeAllViews();
                        // for showing spoke wise tracker
                        for (Map.Entry<String, ArrayList<String>> entry : new HashMap<String, ArrayList<String>>(hampSpokeDateWiseSales).entrySet()) {
                            LayoutInflater laytInflater = null;
                            laytInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                            View row = laytInflater.inflate(R.layout.table_row_spokedaily_sales_tracker, null);
                            ArrayList<String> arrGrValue = entry.getValue();
                            TextView etrspokename = (TextView) row.findViewById(R.id.tv_SpokeName);
                            TextView tv11 = (TextView) row.findViewById(R.id.tv1);
                            TextView tv22 = (TextView) row.findViewById(R.id.tv2);
                            TextView tv33 = (TextView) row.findViewById(R.id.tv3);
                            TextView tv44 = (TextView) row.findViewById(R.id.tv4);
                            TextView tv55 = (TextView) row.findViewById(R.id.tv5);
                            TextView tv66 = (TextView) row.findViewById(R.id.tv6);
                            TextView tv77 = (TextView) row.findViewById(R.id.tv7);
                            etrspokename.setText(entry.getKey().toString());

                            // Each of the seven strings is split on "^"; the part before it is
                            // read into these locals and the part after it is used as the cell
                            // colour.
                            String dateGrvalue7 = arrGrValue.get(6).split(Pattern.quote("^"))[0];
                            String dateGrvalue6 = arrGrValue.get(5).split(Pattern.quote("^"))[0];
                            String dateGrvalue5 = arrGrValue.get(4).split(Pattern.quote("^"))[0];
                            String dateGrvalue4 = arrGrValue.get(3).split(Pattern.quote("^"))[0];
                            String dateGrvalue3 = arrGrValue.get(2).split(Pattern.quote("^"))[0];
                            String dateGrvalue2 = arrGrValue.get(1).split(Pattern.quote("^"))[0];
                            String dateGrvalue1 = arrGrValue.get(0).split(Pattern.quote("^"))[0];

                            // Color.parseColor throws IllegalArgumentException on a string it
                            // cannot parse, so index 1 of each value must be a colour string such
                            // as a "#" hex value.
                            GradientDrawable gd1 = new GradientDrawable();
                                gd1.setColor(Color.parseColor(arrGrValue.get(0).split(Pattern.quote("^"))[1]));
                                gd1.setCornerRadius(10);
                                gd1.setStroke(1, Color.parseColor("#15653D"));

                            GradientDrawable gd2 = new GradientDrawable();
                                gd2.setColor(Color.parseColor(arrGrValue.get(1).split(Pattern.quote("^"))[1]));
                                gd2.setCornerRadius(10);
                                gd2.setStroke(1, Color.parseColor("#15653D"));

                            GradientDrawable gd3 = new GradientDrawable();

                                gd3.setColor(Color.parseColor(arrGrValue.get(2).split(Pattern.quote("^"))[1]));
                                gd3.setCornerRadius(10);
                                gd3.setStroke(1, Color.parseColor("#15653D"));

                            GradientDrawable gd4 = new GradientDrawable();

                                gd4.setColor(Color.parseColor(arrGrValue.get(3).split(Pattern.quote("^"))[1]));
                                gd4.setCornerRadius(10);
                                gd4.setStroke(1, Color.parseColor("#15653D"));

                            GradientDrawable gd5 = new GradientDrawable();
                                gd5.setColor(Color.parseColor(arrGrValue.get(4).split(Pattern.quote("^"))[1]));
                                gd5.setCornerRadius(10);
                                gd5.setStroke(1, Color.parseColor("#15653D"));

                            GradientDrawable gd6 = new GradientDrawable();
                                gd6.setColor(Color.parseColor(arrGrValue.get(5).split(Pattern.quote("^"))[1]));
                                gd6.setCornerRadius(10);
                                gd6.setStroke(1, Color.parseColor("#15653D"));

                            GradientDrawable gd7 = new GradientDrawable();
                                gd7.setColor(Color.parseColor(arrGrValue.get(6).split(Pattern.quote("^"))[1]));
                                gd7.setCornerRadius(10);
                                gd7.setStroke(1, Color.parseColor("#15653D"));

                                // Each of the seven cells gets its own drawable, because one
                                // drawable cannot carry seven different colours.
                                tv11.setBackground(gd1);
                                tv22.setBackground(gd2);
                                tv33.setBackground(gd3);
                                tv44.setBackground(gd4);
                                tv55.setBackground(gd5);
                                tv66.setBackground(gd6);
                                tv77.setBackground(gd7);

                            ll_ForSpokeList.addView(row);

                        } // --- for
                    }
                }

            }
        }.execute();

    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Starts in total mode both in the visible layouts and in salesCheckType, so the state is
     * correct even if the check call below does not fire the listener.
     */
    private void initSalesType() {
        llTotalSales.setVisibility(View.VISIBLE);
        llDetailsSales.setVisibility(View.GONE);
        salesCheckType = 1;
        rg_SalesType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {

                    case R.id.rb_DetailSales:
                        llTotalSales.setVisibility(View.GONE);
                        llDetailsSales.setVisibility(View.VISIBLE);
                        salesCheckType = 2;
                        break;
                    case R.id.rb_TotSales:
                        llTotalSales.setVisibility(View.VISIBLE);
                        llDetailsSales.setVisibility(View.GONE);
                        salesCheckType = 1;
                        break;
                }
            }
        });
        // If rb_TotSales is already checked no change event fires, which is why the fields above
        // are set directly.
        rg_SalesType.check(R.id.rb_TotSales);
    }

    private void initViews() {

        // bt_Calendar starts one day back, matching the starting point that calanderAllCode gives
        // the date picker.
        sdf = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
        String formatted_prevDate = sdf.format(getDate(1).getTime());
        bt_Calendar.setText(formatted_prevDate);
        ll_refresh.setVisibility(View.GONE);
        rg_yes_no.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // clearCheck in the refresh handler reports checkedId -1, which is ignored here so
                // the refresh row stays hidden.
                if (checkedId != -1) {
                    RadioButton rb_yes_no = (RadioButton) group.findViewById(checkedId);
                    if (rb_yes_no.getId() == R.id.rb_yes) { // rb_yes
                        ll_refresh.setVisibility(View.GONE);
                        isLocationConfirm = true;
                    } else if (rb_yes_no.getId() == R.id.rb_no) { // rb_no
                        ll_refresh.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        btn_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A disabled GPS provider opens the settings prompt and counts as off; the network
                // provider alone is enough to request a new fix.
                boolean isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                boolean isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
                if (!isGPSEnabled) {
                    try {
                        showSettingsAlert();
                        isGPSEnabled = false;
                    } catch (Exception e) {
                        isGPSEnabled = false;
                    }
                }

                // The condition reduces to isGPSEnabled || isNetworkEnabled, so with GPS off and
                // the network provider on a fix is still requested.
                if (isGPSEnabled || (isGPSEnabled ? false : isNetworkEnabled)) {
                    rg_yes_no.clearCheck();
                    ll_refresh.setVisibility(View.GONE);
                    // Clears the yes/no answer and hides the refresh row before a new fix is asked
                    // for, so the user must confirm the new location again.
                    new LocationRetreivingGlobal().locationRetrievingAndDistanceCalculating(SpokeSecSalesFragment_2.this, true, true, 20, 0);
                    refreshCount += 1;
                    // First press shows the second message; the second press shows the third
                    // message and hides the button.
                    if (refreshCount == 1) {
                        txt_rfrshCmnt.setText(getString(R.string.second_msg_for_map));
                    } else if (refreshCount == 2) {
                        txt_rfrshCmnt.setText(getString(R.string.third_msg_for_map));
                        btn_refresh.setVisibility(View.GONE);
                    }
                }
            }
        });

        // No is checked before the listener is attached, so no event fires; workWith already
        // starts at 0, which matches No.
        RadioButton rb_no = is_visit_rg.findViewById(R.id.is_visit_no_rb);
        rb_no.setChecked(true);
        is_visit_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId != -1) {
                    RadioButton ll_is_visit_rg = (RadioButton) group.findViewById(checkedId);
                    if (ll_is_visit_rg.getId() == R.id.is_visit_no_rb) {
                        workWith = 0;
                    } else if (ll_is_visit_rg.getId() == R.id.is_visit_yes_rb) {
                        workWith = 1;
                    }
                }
            }
        });
        
        // The four watchers keep totalGrValues equal to the sum of their fields. Example: with 10
        // here and a total of 25, typing to 105 first subtracts 10 (total 15) and then adds 105
        // (total 120). Empty text or a lone "." counts as 0 on both sides, which keeps the two
        // halves balanced.
        et_PCTTLGR_Values.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (TextUtils.isEmpty(charSequence.toString().trim()) || charSequence.toString().trim().equals("."))
                    return;
                // The value that is about to be replaced is taken out of the total before the
                // edit.
                totalGrValues = totalGrValues - Double.valueOf(charSequence.toString().trim());
                et_TotalGrValues.setText(String.format(Locale.ENGLISH, "%.2f", totalGrValues));
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (TextUtils.isEmpty(editable.toString().trim()) || editable.toString().trim().equals("."))
                    return;
                // The value just entered is added back, and the total is shown with two decimals
                // using English formatting.
                totalGrValues = totalGrValues + Double.valueOf(editable.toString().trim());
                et_TotalGrValues.setText(String.format(Locale.ENGLISH, "%.2f", totalGrValues));
            }
        });

        // Same subtract-then-add bookkeeping for the collect field.
        et_Collect_TTlGRValues.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (TextUtils.isEmpty(charSequence.toString().trim()) || charSequence.toString().trim().equals("."))
                    return;
                totalGrValues = totalGrValues - Double.valueOf(charSequence.toString().trim());
                et_TotalGrValues.setText(String.format(Locale.ENGLISH, "%.2f", totalGrValues));
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (TextUtils.isEmpty(editable.toString().trim()) || editable.toString().trim().equals("."))
                    return;
                totalGrValues = totalGrValues + Double.valueOf(editable.toString().trim());
                et_TotalGrValues.setText(String.format(Locale.ENGLISH, "%.2f", totalGrValues));
            }
        });

        // Same subtract-then-add bookkeeping for the puff corn field.
        et_PuffCornTTLGRValues.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (TextUtils.isEmpty(charSequence.toString().trim()) || charSequence.toString().trim().equals("."))
                    return;
                totalGrValues = totalGrValues - Double.valueOf(charSequence.toString().trim());
                et_TotalGrValues.setText(String.format(Locale.ENGLISH, "%.2f", totalGrValues));
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (TextUtils.isEmpty(editable.toString().trim()) || editable.toString().trim().equals("."))
                    return;
                totalGrValues = totalGrValues + Double.valueOf(editable.toString().trim());
                et_TotalGrValues.setText(String.format(Locale.ENGLISH, "%.2f", totalGrValues));
            }
        });

        // Same bookkeeping for the other-values field, which updatePreFetchedSpokeSalesData sets
        // to 0.00 after each row it applies.
        et_OtherValues.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (TextUtils.isEmpty(charSequence.toString().trim()) || charSequence.toString().trim().equals("."))
                    return;
                totalGrValues = totalGrValues - Double.valueOf(charSequence.toString().trim());
                et_TotalGrValues.setText(String.format(Locale.ENGLISH, "%.2f", totalGrValues));
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (TextUtils.isEmpty(editable.toString().trim()) || editable.toString().trim().equals("."))
                    return;
                totalGrValues = totalGrValues + Double.valueOf(editable.toString().trim());
                et_TotalGrValues.setText(String.format(Locale.ENGLISH, "%.2f", totalGrValues));
            }
        });
    }


    @OnClick(R.id.bt_save_and_next_entry)
    public void saveAndDoNextEntry(View v) {
        // Passing false makes the success dialog reopen this screen for another entry instead of
        // going to MainActivity.
        if (fnValidaSalesValue()){
            validateAndStoreData(false);
        }
    }

    public boolean fnValidaSalesValue() {
        boolean valid = true;
        // Only total mode is checked here; detail mode checks its total GR field inside
        // validateAndStoreData.
        if (salesCheckType == 1 && TextUtils.isEmpty(et_Total_Sales.getText().toString().trim())) {
            valid = false;
            // The message asks for 0 when there were no sales, because a blank value is refused.
            AppUtils.showAlertDialog(SpokeSecSalesFragment_2.this,
                    "Please enter sec value. It cannot be blank. If no sale then put 0 value.");
        }
        return valid;
    }

    @OnClick(R.id.bt_Calendar)
    public void getDate(View v) {
        calanderAllCode();
    }

    private void getDataFromDB() {
        // For person node type 1180 only spokes of the user's coverage area node are loaded; any
        // other type loads every spoke profile.
        if (mDataSource.getUserData().getPersonNodeType() == 1180) {
            tblSpokeProfiles = mDataSource.getSpokeProfile(mDataSource.getUserData().getCoverageAreaNodeID());
        } else {
            tblSpokeProfiles = mDataSource.getSpokeProfile();
        }

        // Case-insensitive name order, which both spinner passes keep within their pending and
        // done groups.
        Collections.sort(tblSpokeProfiles, new Comparator<TblSpokeProfile>() {
            @Override
            public int compare(TblSpokeProfile o1, TblSpokeProfile o2) {
                return o1.getSpokename().compareToIgnoreCase(o2.getSpokename());
            }
        });
        for (int i = 0; i < tblSpokeProfiles.size(); i++) {
            // "NA" means no max date was found for the spoke, and the spoke is then left out of
            // the done list.
            String strMaxDate = mDataSource.fnGetMaxDateForSecSales(tblSpokeProfiles.get(i).getSpokeNodeID(), 1);
            if (strMaxDate.equals("NA")) {
                //error in getting max date nothing to do just leave it
            } else {
                // Fetches the spoke's row for its latest date; a spoke with a non-null row counts
                // as done in initialiseSpokeSpinner.
                TblSpokeSecSales mTblSpokeSecSales = mDataSource.getSpokeSecSalesEnteredToday(strMaxDate, tblSpokeProfiles.get(i).getSpokeNodeID());
                if (!strMaxDate.equals("NA") && mTblSpokeSecSales != null)
                    tblSpokeSecSalesEnteredToday.add(mTblSpokeSecSales);

            }
        }
    }

    /**
     * Builds the encoded spinner entries and reorders tblSpokeProfiles to match them. Example:
     * profiles A, B, C with only B done give entries placeholder, A^0^…, C^0^…, B^1^… and a
     * profile list A, C, B, so spinner position 3 maps to index 2, which is B.
     */
    private void initialiseSpokeSpinner() {
        // One slot per spoke plus the placeholder; each spoke lands in exactly one of the two
        // passes, so count ends at the array length.
        mSpokes = new String[tblSpokeProfiles.size() + 1];
        mSpokes[0] = selectSpokeConstant + "^0";
        List<TblSpokeProfile> tblSpokeProfiles_SortedOnStatus = new ArrayList<>();
        int count = 1;
        // adding pending spoke
        for (int i = 1; i <= tblSpokeProfiles.size(); i++) {
            String strSpoke = tblSpokeProfiles.get(i - 1).getSpokename();
            boolean isWorked = false;

            if (tblSpokeSecSalesEnteredToday != null) {
                for (int j = 0; j < tblSpokeSecSalesEnteredToday.size(); j++) {
                    if (tblSpokeProfiles.get(i - 1).getSpokeNodeID() == tblSpokeSecSalesEnteredToday.get(j).getSpokeNodeID()) {
                        isWorked = true;
                        break;
                    }
                }
            }
            // status:: 1 for worked spoke, 0 for pending spoke
            if (!isWorked) {
                // Pending entries carry status 0 and the profile's last-secondary-taken value as
                // their third part.
                String text = strSpoke + "^0^" + tblSpokeProfiles.get(i - 1).getLastSecondaryTaken();
                mSpokes[count] = text;
                count++;
                tblSpokeProfiles_SortedOnStatus.add(tblSpokeProfiles.get(i - 1));
            }
        }

        // adding done spoke
        for (int i = 1; i <= tblSpokeProfiles.size(); i++) {
            String strSpoke = tblSpokeProfiles.get(i - 1).getSpokename();
            boolean isWorked = false;
            if (tblSpokeSecSalesEnteredToday != null) {
                for (int j = 0; j < tblSpokeSecSalesEnteredToday.size(); j++) {
                    if (tblSpokeProfiles.get(i - 1).getSpokeNodeID() == tblSpokeSecSalesEnteredToday.get(j).getSpokeNodeID()) {
                        isWorked = true;
                        String trnDate = tblSpokeSecSalesEnteredToday.get(j).getTrnDate();
                        // Done entries carry status 1 and the transaction date of their latest
                        // saved row.
                        strSpoke += "^" + "1" + "^" + trnDate;
                        break;
                    }
                }
            }
            // status:: 1 for worked spoke, 0 for pending spoke
            if (isWorked) {
                mSpokes[count] = strSpoke;
                count++;
                tblSpokeProfiles_SortedOnStatus.add(tblSpokeProfiles.get(i - 1));
            }
        }

        // The same list object is cleared and refilled, so every later use of tblSpokeProfiles
        // sees the pending-then-done order.
        if (tblSpokeProfiles != null && tblSpokeProfiles.size() > 0)
            tblSpokeProfiles.clear();
        tblSpokeProfiles.addAll(tblSpokeProfiles_SortedOnStatus);
        SpokeSpinnerAdapter mCustomArrayAdapter = new SpokeSpinnerAdapter(SpokeSecSalesFragment_2.this, mSpokes);
        sp_Spoke.setAdapter(mCustomArrayAdapter);
        sp_Spoke.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long row_id) {

                if (pos != 0) {

                    // pos-1 lines up with mSpokes because of the reordering above; position 0 is
                    // the placeholder.
                    tblSpokeProfile = tblSpokeProfiles.get(pos - 1);

                    rl_RSPSpokeAchDetails.setVisibility(View.VISIBLE);
                    tv_MonthlyTarget.setText(tblSpokeProfile.getPriMonthlyTarget());
                    tv_MTDAch.setText(tblSpokeProfile.getPriMTDAch());
                    tv_AchPercentage.setText(tblSpokeProfile.getPriMTDAchPercentage());


                    tv_MonthlyTarget_second.setText(tblSpokeProfile.getMonthlyTarget());
                    tv_MTDAch_second.setText(tblSpokeProfile.getMTDAch());
                    tv_AchPercentage_second.setText(tblSpokeProfile.getMTDAchPercentage());
                    view_targetAch.setVisibility(View.GONE);


                    // Input is enabled before the prefetch so that the values it fills in land in
                    // fields that are active.
                    enableViews();
                    // Requests a location fix for the chosen spoke; the result arrives in
                    // onLocationRetrieved.
                    new LocationRetreivingGlobal().locationRetrievingAndDistanceCalculating(SpokeSecSalesFragment_2.this, false, true, 20, 0);
                    try {

                        new PreFetchSecSalesData().execute();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    // Choosing the placeholder hides the figures and locks the form again.
                    rl_RSPSpokeAchDetails.setVisibility(View.GONE);
                    view_targetAch.setVisibility(View.GONE);
                    disableViews();
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        // With exactly one spoke that spoke is selected automatically and the spinner is hidden;
        // INVISIBLE keeps its space in the layout.
        if (mSpokes.length == 2) {
            sp_Spoke.setSelection(1);
            sp_Spoke.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Loads the selected spoke's most recent sales off the UI thread, moves the date spinner to
     * that date when it lies in the spinner's range, and then fills the form and draws the
     * tracker.
     */
    private class PreFetchSecSalesData extends AsyncTask<Void, Void, Void> {

        private List<TblSpokeSecSales> fetchedList;
        private HashMap<String, String> fetchedMap;

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                int ind_spoke = tblSpokeProfile.getSpokeNodeID();
                // Flag 1 asks for the spoke's latest sales date; "NA" means none, and the date
                // spinner is then left where it is.
                String strMaxDate = mDataSource.fnGetMaxDateForSecSales(ind_spoke, 1);
                if (!strMaxDate.equals("NA")) {
                    int size = mSpinnerDateInAdapter.getCount();
                    for (int i = 0; i < size; i++) {
                        // Each spinner Calendar is formatted dd-MMM-yyyy and compared as a string;
                        // a last date outside the seven items matches nothing.
                        if (mDateFormat.format(mSpinnerDateInAdapter.getItem(i).getTimeInMillis()).equals(strMaxDate)) {
                            final int finalI = i;
                            // Spinner selection must be changed on the UI thread; the change also
                            // fires the date listener, which reloads list for that date.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    spokeSecDateSpinner.setSelection(finalI);
                                }
                            });
                            break;
                        }
                    }
                }
                // Rows are fetched for strMaxDate even when it is "NA"; an exception leaves
                // fetchedList and fetchedMap null.
                fetchedList = DataSource.getInstance(getBaseContext()).getTblSpokeSecSalesData(ind_spoke, strMaxDate, 2);
                fetchedMap = mDataSource.fngetTblSpokeAllSalesDateCapturedToday(ind_spoke, 2);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog is kept in pDialog2 so that onPostExecute and onDestroy can dismiss it.
            pDialog2 = ProgressDialog.show(SpokeSecSalesFragment_2.this, getText(R.string.PleaseWaitMsg), getText(R.string.genTermProcessingRequest), true);
            pDialog2.show();
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (pDialog2 != null) {
                pDialog2.dismiss();
            }

            // Closing stock is cleared first, so it stays blank unless a measure 9 row sets it.
            et_ClosingStock.setText("");
            // The fetched rows replace list only when the map lookup succeeded; otherwise the form
            // is filled from the list already held.
            if (fetchedMap != null) {
                list = fetchedList;
                hampSpokeAllSalesDateCapturedToday.clear();
                hampSpokeAllSalesDateCapturedToday = fetchedMap;
            }
            updatePreFetchedSpokeSalesData(list);
            // The tracker is drawn after the form is filled, using tblSpokeProfile, which is set
            // whenever this task runs.
            showPreviousGRTaken();
        }

        @Override
        protected void onCancelled() {
        }
    }

    /**
     * Copies each stored measure into its form field: 1 and 15 go to total sales, 2, 3 and 4 to
     * the three GR fields, 9 to closing stock, 8 to the visit radio and 14 to the sales mode.
     * Setting the GR fields fires their watchers, so the GR total follows. An empty or null list
     * clears the form instead.
     */
    public void updatePreFetchedSpokeSalesData(List<TblSpokeSecSales> list) {
        try {
            if (list != null && list.size() > 0) {
                for (TblSpokeSecSales mTblSpokeSecSales : list) {
                    switch (mTblSpokeSecSales.getMeasureID()) {
                        case 1:
                            // Measures 1, 9 and 15 skip a null value; for measures 2, 3, 4 and 8 a
                            // null or unparsable value throws, the catch below stops the loop, and
                            // later rows are not applied.
                            if (mTblSpokeSecSales.getMeasureValue() != null)
                                et_Total_Sales.setText(String.format(Locale.ENGLISH, "%.2f", Double.valueOf(mTblSpokeSecSales.getMeasureValue())));
                            break;
                        case 2:
                            et_PCTTLGR_Values.setText(String.format(Locale.ENGLISH, "%.2f", Double.valueOf(mTblSpokeSecSales.getMeasureValue())));
                            break;
                        case 3:
                            et_Collect_TTlGRValues.setText(String.format(Locale.ENGLISH, "%.2f", Double.valueOf(mTblSpokeSecSales.getMeasureValue())));
                            break;
                        case 4:
                            et_PuffCornTTLGRValues.setText(String.format(Locale.ENGLISH, "%.2f", Double.valueOf(mTblSpokeSecSales.getMeasureValue())));
                            break;
                        case 9:
                            if (mTblSpokeSecSales.getMeasureValue() != null)
                                et_ClosingStock.setText(String.format(Locale.ENGLISH, "%.2f", Double.valueOf(mTblSpokeSecSales.getMeasureValue())));
                            break;
                        case 8:
                            // Value "1" checks the group's first child and sets workWith to 1; any
                            // other value checks the second child and sets it to 0.
                            if (mTblSpokeSecSales.getMeasureValue().equalsIgnoreCase("1")) {
                                workWith = 1;
                                ((RadioButton) is_visit_rg.getChildAt(0)).setChecked(true);
                            } else {
                                workWith = 0;
                                ((RadioButton) is_visit_rg.getChildAt(1)).setChecked(true);
                            }
                            break;
                        case 14:
                            // "2" switches the form to detail mode; any other value, including
                            // null, leaves it in total mode.
                            if ("2".equals(mTblSpokeSecSales.getMeasureValue())) {
                                rg_SalesType.check(R.id.rb_DetailSales);

                            } else {
                                rg_SalesType.check(R.id.rb_TotSales);

                            }
                            break;
                        case 15:
                            if (mTblSpokeSecSales.getMeasureValue() != null)
                                et_Total_Sales.setText(String.format(Locale.ENGLISH, "%.2f", Double.valueOf(mTblSpokeSecSales.getMeasureValue())));
                            break;
                    }

                    // Runs after each row, so the other-values field ends at 0.00 whenever at
                    // least one row was applied.
                    et_OtherValues.setText(String.format(Locale.ENGLISH, "%.2f", Double.valueOf(0)));
                }
            } else {
                et_OtherValues.setText("");
                et_PCTTLGR_Values.setText("");
                et_Collect_TTlGRValues.setText("");
                et_PuffCornTTLGRValues.setText("");
                et_TotalGrValues.setText("");
                et_Total_Sales.setText("");
                ((RadioButton) is_visit_rg.getChildAt(1)).setChecked(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves the form as TblSpokeSecSales rows and starts bgTasker; exit decides where the success
     * dialog goes. Nothing happens while the placeholder spoke is selected. Amounts are formatted
     * with two decimals in English, so 7.5 is stored as "7.50" whatever the device locale is.
     */
    private void validateAndStoreData(boolean exit) {
        exitPage = exit;
        if (!sp_Spoke.getSelectedItem().equals(selectSpokeConstant + "^0")) {

            if (salesCheckType == 2){

                // Detail mode requires the total GR field; an empty value or a lone "." shows an
                // alert and saves nothing.
                if (et_TotalGrValues.getText().toString().trim().equals("")
                        || et_TotalGrValues.getText().toString().trim().equals(".")) {
                    showAlertSingleButtonInfo("Please fill the total GR Values.");
                } else {
                    // Each field that is blank or a lone "." counts as 0 instead of being parsed.
                    double totgr_values = 0;
                    if (!et_TotalGrValues.getText().toString().trim().equals("")
                            && !et_TotalGrValues.getText().toString().trim().equals("."))
                        totgr_values = Double.valueOf(et_TotalGrValues.getText().toString().trim());

                    double pctGR_values = 0;
                    if (!et_PCTTLGR_Values.getText().toString().trim().equals("")
                            && !et_PCTTLGR_Values.getText().toString().trim().equals("."))
                        pctGR_values = Double.valueOf(et_PCTTLGR_Values.getText().toString().trim());

                    double puffcornGR_values = 0;
                    if (!et_PuffCornTTLGRValues.getText().toString().trim().equals("")
                            && !et_PuffCornTTLGRValues.getText().toString().trim().equals("."))
                        puffcornGR_values = Double.valueOf(et_PuffCornTTLGRValues.getText().toString().trim());

                    double collectGR_values = 0;
                    if (!et_Collect_TTlGRValues.getText().toString().trim().equals("")
                            && !et_Collect_TTlGRValues.getText().toString().trim().equals("."))
                        collectGR_values = Double.valueOf(et_Collect_TTlGRValues.getText().toString().trim());

                    double totSales = 0;
                    if (!et_Total_Sales.getText().toString().trim().equals("")
                            && !et_Total_Sales.getText().toString().trim().equals("."))
                        totSales = Double.valueOf(et_Total_Sales.getText().toString().trim());

                    tblSpokeSecSalesList = new ArrayList<>();

                    // Detail rows use the bt_Calendar text as their date and save measures 1
                    // (total GR), 2, 3, 4 and 8 (the workWith flag).
                    TblSpokeSecSales mTblSpokeSecSales1 = new TblSpokeSecSales(tblSpokeProfile.getSpokeNodeID()
                            , tblSpokeProfile.getSpokeNodeType(), bt_Calendar.getText().toString(), "0"
                            , 1/*measure id*/
                            , String.format(Locale.ENGLISH, "%.2f", totgr_values)
                            , "3", 0);

                    tblSpokeSecSalesList.add(mTblSpokeSecSales1);

                    TblSpokeSecSales mTblSpokeSecSales2 = new TblSpokeSecSales(tblSpokeProfile.getSpokeNodeID()
                            , tblSpokeProfile.getSpokeNodeType(), bt_Calendar.getText().toString() , "0"
                            , 2/*measure id*/
                            , String.format(Locale.ENGLISH, "%.2f", pctGR_values)
                            , "3", 0);

                    tblSpokeSecSalesList.add(mTblSpokeSecSales2);
                    TblSpokeSecSales mTblSpokeSecSales3 = new TblSpokeSecSales(tblSpokeProfile.getSpokeNodeID()
                            , tblSpokeProfile.getSpokeNodeType(), bt_Calendar.getText().toString() , "0"
                            , 3/*measure id*/
                            , String.format(Locale.ENGLISH, "%.2f", collectGR_values)
                            , "3", 0);

                    tblSpokeSecSalesList.add(mTblSpokeSecSales3);
                    TblSpokeSecSales mTblSpokeSecSales4 = new TblSpokeSecSales(tblSpokeProfile.getSpokeNodeID()
                            , tblSpokeProfile.getSpokeNodeType(), bt_Calendar.getText().toString() , "0"
                            , 4/*measure id*/
                            , String.format(Locale.ENGLISH, "%.2f", puffcornGR_values)
                            , "3", 0);

                    tblSpokeSecSalesList.add(mTblSpokeSecSales4);
                    TblSpokeSecSales mTblSpokeSecSales5 = new TblSpokeSecSales(tblSpokeProfile.getSpokeNodeID()
                            , tblSpokeProfile.getSpokeNodeType(), bt_Calendar.getText().toString() , "0"
                            , 8/*measure id*/
                            , workWith == 0 ? "0" : "1"
                            , "3", 0);

                    tblSpokeSecSalesList.add(mTblSpokeSecSales5);

                    // Detail mode passes 0 and 9 as the last two insert arguments; total mode
                    // below passes 2 and 1.
                    mDataSource.insertIntoTblSpokeSecSales(tblSpokeSecSalesList, battLevel, "0", "0", bt_Calendar.getText().toString(), 0, 9);
                    // The previous-day figure is keyed by mDate and takes the total sales field,
                    // not the GR total.
                    mDataSource.fnUpdateSpokePreviousDaySales(mDate, String.format(Locale.ENGLISH, "%.2f", totSales), tblSpokeProfile.getSpokeNodeID());
                    new bgTasker().execute();
                }
            } else if (salesCheckType == 1) {

                double totalSales = 0;
                if (!et_Total_Sales.getText().toString().trim().equals("")
                        && !et_Total_Sales.getText().toString().trim().equals("."))
                    totalSales = Double.valueOf(et_Total_Sales.getText().toString().trim());

                tblSpokeSecSalesList = new ArrayList<>();

                // Total-mode rows use mDate as their date: measure 14 records the mode as "1" and
                // measure 1 holds the total sales.
                TblSpokeSecSales mTblSpokeSecSales0 = new TblSpokeSecSales(tblSpokeProfile.getSpokeNodeID()
                        , tblSpokeProfile.getSpokeNodeType(), mDate, "0"
                        , 14/*measure id*/
                        , ""+salesCheckType
                        , "3", 0);

                tblSpokeSecSalesList.add(mTblSpokeSecSales0);

                TblSpokeSecSales mTblSpokeSecSales = new TblSpokeSecSales(tblSpokeProfile.getSpokeNodeID()
                        , tblSpokeProfile.getSpokeNodeType(), mDate, "0"
                        , 1/*measure id*/
                        , String.format(Locale.ENGLISH, "%.2f", totalSales)
                        , "3", 0);

                tblSpokeSecSalesList.add(mTblSpokeSecSales);

                mDataSource.insertIntoTblSpokeSecSales(tblSpokeSecSalesList, battLevel, "0", "0", mDate, 2, 1);
                mDataSource.fnUpdateSpokePreviousDaySales(mDate, String.format(Locale.ENGLISH, "%.2f", totalSales), tblSpokeProfile.getSpokeNodeID());
                // execute() returns at once; bgTasker shows its result once the sync has finished.
                new bgTasker().execute();

            } else {
                // Reached only when salesCheckType is neither 1 nor 2.
                showAlertSingleButtonInfo("Please fill the Total Sales.");
            }

        }
    }

    /**
     * Locks the form while no spoke is chosen: fields are disabled and greyed, total sales is
     * cleared and the mode goes back to total.
     */
    private void disableViews() {
        spokeSecDateSpinner.setEnabled(false);
        relativeLayout1.setVisibility(View.GONE);
        et_OtherValues.setEnabled(false);
        et_OtherValues.setBackgroundColor(getResources().getColor(android.R.color.darker_gray));

        et_PCTTLGR_Values.setEnabled(false);
        et_PCTTLGR_Values.setBackgroundColor(getResources().getColor(android.R.color.darker_gray));

        et_Collect_TTlGRValues.setEnabled(false);
        et_Collect_TTlGRValues.setBackgroundColor(getResources().getColor(android.R.color.darker_gray));

        et_PuffCornTTLGRValues.setEnabled(false);
        et_PuffCornTTLGRValues.setBackgroundColor(getResources().getColor(android.R.color.darker_gray));

        et_TotalGrValues.setEnabled(false);
        et_TotalGrValues.setBackgroundColor(getResources().getColor(android.R.color.darker_gray));

        bt_save_and_next_entry.setEnabled(false);
        bt_Next.setEnabled(false);
        et_Total_Sales.setEnabled(false);
        et_Total_Sales.setText("");
        et_Total_Sales.setBackgroundColor(getResources().getColor(android.R.color.darker_gray));
        rg_SalesType.check(R.id.rb_TotSales);
        rg_SalesType.setEnabled(false);
        bt_Calendar.setEnabled(false);
        is_visit_rg.setEnabled(false);
        is_visit_no_rb.setEnabled(false);
        is_visit_yes_rb.setEnabled(false);

        // For person node type 1180 the save-and-next button is hidden, leaving bt_Next, which
        // enableViews relabels Save for the same type.
        if (mDataSource.getUserData().getPersonNodeType() == 1180) {
            bt_save_and_next_entry.setVisibility(View.GONE);
        }
    }

    /**
     * Unlocks the form after a spoke is chosen and resets the mode to total each time, before the
     * prefetch may switch it to detail.
     */
    private void enableViews() {
        relativeLayout1.setVisibility(View.VISIBLE);

        is_visit_rg.setEnabled(true);
        is_visit_no_rb.setEnabled(true);
        is_visit_yes_rb.setEnabled(true);

        spokeSecDateSpinner.setEnabled(true);

        et_OtherValues.setEnabled(true);
        et_OtherValues.setBackground(getResources().getDrawable(R.drawable.bottomborder));


        et_PCTTLGR_Values.setEnabled(true);
        et_PCTTLGR_Values.setBackground(getResources().getDrawable(R.drawable.bottomborder));


        et_Collect_TTlGRValues.setEnabled(true);
        et_Collect_TTlGRValues.setBackground(getResources().getDrawable(R.drawable.bottomborder));


        et_PuffCornTTLGRValues.setEnabled(true);
        et_PuffCornTTLGRValues.setBackground(getResources().getDrawable(R.drawable.bottomborder));


        et_TotalGrValues.setEnabled(true);
        et_TotalGrValues.setBackground(getResources().getDrawable(R.drawable.bottomborder));

        et_ClosingStock.setEnabled(true);
        et_ClosingStock.setBackground(getResources().getDrawable(R.drawable.bottomborder));

        et_Total_Sales.setEnabled(true);
        et_Total_Sales.setBackground(getResources().getDrawable(R.drawable.edittext_with_nocolor_change));
        rg_SalesType.setEnabled(true);
        rg_SalesType.check(R.id.rb_TotSales);

        bt_save_and_next_entry.setEnabled(true);
        bt_Next.setEnabled(true);

        bt_Calendar.setEnabled(true);
        if (mDataSource.getUserData().getPersonNodeType() == 1180) {
            bt_Next.setText("Save");
        }

    }

    @OnClick(R.id.bt_Next)
    public void onNextButtonClick() {
        if (fnValidaSalesValue()) {
            // Passing true makes the success dialog go on to MainActivity.
            validateAndStoreData(true);
        }

    }

    /**
     * Runs SyncNow off the UI thread behind a dialog that cannot be cancelled, then shows the
     * outcome. Any exception from SyncNow, including the RuntimeException it uses for IOException,
     * is reported as a failed submission.
     */
    private class bgTasker extends AsyncTask<Void, Void, Void> {
        private boolean syncFailed;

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
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog2 = ProgressDialog.show(SpokeSecSalesFragment_2.this, getText(R.string.PleaseWaitMsg), getText(R.string.genTermProcessingRequest), true);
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
            if (pDialog2 != null)
                pDialog2.dismiss();
            // A dialog shown on a finishing or destroyed activity would throw, so the result is
            // dropped in that case.
            if (isFinishing() || isDestroyed()) {
                return;
            }
            String message = syncFailed ? "Data could not be submitted." : "Data Submitted successfully.";
            // Person node type 1180 gets a dialog that only logs the activity; other users get one
            // that also leaves or reopens the screen.
            if (mDataSource.getUserData().getPersonNodeType() == 1180) {
                showAlertSingleButtonInfoSubmissionSuceesfulOnlyMsg(message);
            } else {
                showAlertSingleButtonInfoSubmissionSuceesful(message);
            }
        }
    }

    /**
     * Exports the local data to an XML file under the external order folder, records the file in
     * DataSource and updates record statuses. When online, it starts MyService with the file path
     * unless MyService is already running.
     */
    public void SyncNow() {
        String FileNameToSave = AppUtils.fnGetFileNameToSave(SpokeSecSalesFragment_2.this);

        try {
            File folder = new File(Environment.getExternalStorageDirectory(), CommonInfo.OrderXMLFolder);
            // The folder is created first because the export and the service path both point into
            // it.
            if (!folder.exists())
                folder.mkdirs();

            // Image records are set to status 3 before the export and to 5 after the file has been
            // recorded with savetbl_XMLfiles.
            mDataSource.updateIAllImageRecords(3);
            DASFA.export("", FileNameToSave);

            mDataSource.savetbl_XMLfiles(FileNameToSave, "3", "1");
            mDataSource.updateIAllImageRecords(5);
            mDataSource.UpdateStoreVisitWiseTablesAfterSync(5);

            if (isOnline()) {
                Intent myServiceForSync = new Intent(SpokeSecSalesFragment_2.this, MyService.class);
                // The path is built from the same folder and file name the export used, with
                // ".xml" appended.
                myServiceForSync.putExtra("xmlPathForSync", Environment.getExternalStorageDirectory() + "/" + CommonInfo.OrderXMLFolder + "/" + FileNameToSave + ".xml");
                myServiceForSync.putExtra("OrigZipFileName", FileNameToSave);
                myServiceForSync.putExtra("whereTo", "DayStart");
                if (!isMyServiceRunning(MyService.class)) {
                    startService(myServiceForSync);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            // Rethrown unchecked so that bgTasker's catch sets syncFailed.
            throw new RuntimeException(e);
        }
    }

    /**
     * Compares class names with the running services that ActivityManager reports; on newer
     * Android versions that list holds only the app's own services, which still covers MyService.
     */
    private boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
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
     * Logs the capture time for the selected spoke when OK is pressed and stays on this screen.
     */
    public void showAlertSingleButtonInfoSubmissionSuceesfulOnlyMsg(String strFldrNameLocation) {
        new AlertDialog.Builder(this)
                .setTitle(getResources().getString(R.string.AlertDialogHeaderMsg))
                .setMessage(strFldrNameLocation)
                .setCancelable(false)

                .setIcon(R.drawable.info_ico)
                .setPositiveButton(getResources().getString(R.string.AlertDialogOkButton),
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();

                                Date dt = Calendar.getInstance().getTime();


                                // 12-hour time with an AM/PM marker in English; this string is
                                // what the last-activity log stores.
                                DateFormat df = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
                                formattedDate = df.format(dt);
                                mDataSource.insertintotblLastPDAActivityDeatils("Spoke(" + tblSpokeProfile.getSpokename() + ")  captured sales at", formattedDate, "5", tblSpokeProfile.getSpokeNodeID() + "");
                            }
                        })

                .create().show();
    }

    /**
     * Same logging as the message-only dialog, followed by navigation chosen by exitPage.
     */
    public void showAlertSingleButtonInfoSubmissionSuceesful(String strFldrNameLocation) {
        new AlertDialog.Builder(this)
                .setTitle(getResources().getString(R.string.AlertDialogHeaderMsg))
                .setMessage(strFldrNameLocation)
                .setCancelable(false)
                .setIcon(R.drawable.info_ico)
                .setPositiveButton(getResources().getString(R.string.AlertDialogOkButton),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();

                                Date dt = Calendar.getInstance().getTime();


                                DateFormat df = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
                                formattedDate = df.format(dt);
                                mDataSource.insertintotblLastPDAActivityDeatils("Spoke(" + tblSpokeProfile.getSpokename() + ")  captured sales at", formattedDate, "5", tblSpokeProfile.getSpokeNodeID() + "");

                                if (exitPage) {
                                    startActivity(new Intent(SpokeSecSalesFragment_2.this, MainActivity.class));
                                    finish();
                                } else {
                                    // Restarting with the same intent gives a fresh screen with a
                                    // reloaded spinner and cleared state for the next entry.
                                    startActivity(getIntent());
                                    finish();
                                }
                            }
                        })

                .create().show();
    }

    /**
     * Opens a date picker limited to the last seven days up to now, starting at yesterday. A
     * picked date is written into bt_Calendar and the form is refilled from that day's rows, while
     * mDate stays unchanged.
     */
    public void calanderAllCode() {
        Calendar cal = getDate(1);
        Year = cal.get(Calendar.YEAR);
        Month = cal.get(Calendar.MONTH);
        Day = cal.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog dialog = new DatePickerDialog(mActivity, android.R.style.Theme_Holo_Light_Dialog_MinWidth,

                new DatePickerDialog.OnDateSetListener() {
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {

                        // monthOfYear is zero-based, so it indexes straight into this array;
                        // "%02d" pads day 3 to "03", and the result matches the dd-MMM-yyyy format
                        // used elsewhere.
                        String[] array = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};
                        String strDateSelected = String.format(Locale.ENGLISH, "%02d-%s-%d", dayOfMonth, array[monthOfYear], year);
                        bt_Calendar.setText(strDateSelected);

                        // tblSpokeProfile is set here because bt_Calendar is enabled only after a
                        // spoke has been chosen.
                        int ind_spoke = tblSpokeProfile.getSpokeNodeID();
                        if (ind_spoke != 0) {
                            // This lookup passes flag 0, unlike the flag 2 used by the spinner and
                            // the prefetch.
                            list = mDataSource.getTblSpokeSecSalesData(ind_spoke, strDateSelected, 0);
                        }
                        hampSpokeAllSalesDateCapturedToday.clear();
                        hampSpokeAllSalesDateCapturedToday = mDataSource.fngetTblSpokeAllSalesDateCapturedToday(ind_spoke, 2);
                        updatePreFetchedSpokeSalesData(list);


                    }
                }, Year, Month, Day);

        // The upper bound is the current moment and the lower bound is seven days back, matching
        // the seven items of the date spinner.
        dialog.getDatePicker().setMaxDate(new Date().getTime());
        dialog.getDatePicker().setMinDate(getDate(7).getTime().getTime());
        ColorDrawable colorDrawable = new ColorDrawable(Color.TRANSPARENT);
        dialog.getWindow().setBackgroundDrawable(colorDrawable);
        dialog.setTitle("Set Date");
        dialog.show();


    }

    // returns the current date moved back by the given number of days (no change if not positive)
    private Calendar getDate(int subtract) {
        // getDate(1) gives yesterday for bt_Calendar and the picker's start; getDate(7) gives the
        // picker's lower bound.
        Calendar cal = Calendar.getInstance();
        if (subtract > 0)
            cal.add(Calendar.DATE, -subtract);
        return cal;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // A latitude of 0 means no fix has been accepted, so the map shows no marker.
        if (LattitudeFromLauncher != 0) {

            googleMap.clear();
            try {
                // Without location permission this throws SecurityException, which is caught and
                // ignored.
                googleMap.setMyLocationEnabled(false);
            } catch (SecurityException ex) {

            }

            if (!AccuracyFromLauncher.equals("0.0")
                    && !AccuracyFromLauncher.equals("NA")
                    && !AccuracyFromLauncher.equals("")) {
                if (AccuracyFromLauncher != null) {


                    // Accuracy above 100.0 gets a red marker and anything else a green one; both
                    // views zoom to level 15 on the fix.
                    if (Double.parseDouble(AccuracyFromLauncher) > 100.0) {
                        googleMap.addMarker(new MarkerOptions()
                                .position(new LatLng(LattitudeFromLauncher, LongitudeFromLauncher))
                                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED))).showInfoWindow();
                        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(LattitudeFromLauncher, LongitudeFromLauncher), 15));
                    } else {
                        googleMap.addMarker(new MarkerOptions()
                                .position(new LatLng(LattitudeFromLauncher, LongitudeFromLauncher))
                                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN))).showInfoWindow();
                        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(LattitudeFromLauncher, LongitudeFromLauncher), 15));
                    }
                }
            }


        } else {

            // On the second refresh with still no fix, the not-found message is shown and the
            // button is hidden.
            if (refreshCount == 2) {
                txt_rfrshCmnt.setText(getString(R.string.loc_not_found));
                btn_refresh.setVisibility(View.GONE);
            }
            try {
                googleMap.setMyLocationEnabled(false);
            } catch (SecurityException ex) {

            }
            googleMap.moveCamera(CameraUpdateFactory.zoomIn());
            googleMap.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
                @Override
                public void onInfoWindowClick(Marker marker) {
                }
            });
        }

    }

    /**
     * Stores each new fix for the selected spoke, then shows it on the map unless it repeats the
     * last saved location. On the first repeat an alert sends the user to location settings; from
     * then on repeats are accepted. Example: the counter goes from 0 to 1 on the first repeat and
     * the alert shows; OK makes it 2, so the next repeat reaches 3 and takes the last branch.
     */
    @Override
    public void onLocationRetrieved(String lat, String lng, String acc, String places, String direction,
                                    String placeid, String resultcode, String delphiCode, String delphiResult,
                                    String accountStoreId, String accountStoreName, String beatName, String beatID, String salesPerson,
                                    String salesPersonID, String beatExecutionId, String storeCode, String locFetchDateTime,
                                    String classification, String numberOfTelephonics, int noOfEmployees, int jtCode,
                                    int areaCode, int outletSegment, int activityType, String targetDate,
                                    String targetSalesBean, String targetValue, String remarks, String extraInfo) {

        try {
            // The location table is emptied before saving, so it holds only the latest fix.
            mDataSource.deleteLocationTable();
            mDataSource.saveTblLocationDetails(String.valueOf(tblSpokeProfile.getSpokeNodeID()), 3, lat, lng, acc, MapAddress, MapCity, MapPincode,
                    MapState, places, direction, placeid, resultcode, delphiCode, delphiResult, accountStoreId, accountStoreName, beatName,
                    beatID, salesPerson, salesPersonID, beatExecutionId, storeCode, locFetchDateTime, classification, numberOfTelephonics);


            // The comparison is plain string equality on latitude, longitude and accuracy, so
            // "1.5" and "1.50" count as different.
            if (!checkLastFinalLoctionIsRepeated(String.valueOf(lat), String.valueOf(lng), String.valueOf(acc))) {
                LattitudeFromLauncher = Double.valueOf(lat);
                LongitudeFromLauncher = Double.valueOf(lng);
                AccuracyFromLauncher = String.valueOf(acc);
                // Only a fix that is not a repeat is written to the file, and that fix becomes the
                // one later fixes are compared with.
                this.fnCreateLastKnownFinalLocation(lat, lng, String.valueOf(acc));

                manager = getFragmentManager();
                mapFrag = (MapFragment) manager.findFragmentById(R.id.map);
                mapFrag.getView().setVisibility(View.VISIBLE);
                // The map callback arrives in onMapReady, which reads the three fields set just
                // above.
                mapFrag.getMapAsync(this);
                manager.beginTransaction().show(mapFrag);
            } else if (++countSubmitClicked == 1) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(R.string.AlertDialogHeaderMsg);
                builder.setIcon(R.drawable.error_info_ico);
                builder.setCancelable(false);
                builder.setMessage(getText(R.string.AlertSameLoc));
                builder.setPositiveButton(getText(R.string.AlertDialogOkButton),
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                countSubmitClicked++;
                                //Enable GPS location
                                Intent callGPSSettingIntent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                startActivity(callGPSSettingIntent);
                            }

                        });
                builder.show();
            } else {
                // An accepted repeat updates the shown position but leaves the stored last
                // location as it is.
                LattitudeFromLauncher = Double.valueOf(lat);
                LongitudeFromLauncher = Double.valueOf(lng);
                AccuracyFromLauncher = String.valueOf(acc);

                manager = getFragmentManager();
                mapFrag = (MapFragment) manager.findFragmentById(R.id.map);
                mapFrag.getView().setVisibility(View.VISIBLE);
                mapFrag.getMapAsync(this);
                manager.beginTransaction().show(mapFrag);
            }

        } catch (Exception ex) {
            // Any failure, such as a null tblSpokeProfile or a non-numeric latitude, is printed
            // and the fix is dropped.
            ex.printStackTrace();
        }
    }

    /*
    * make log for storre last final location*/
    public void fnCreateLastKnownFinalLocation(String teLatForGpsCheck, String teLongForGpsCheck, String teAccuForGpsCheck) {
        // Writes the given fix as the only entry of the last-location file, replacing what was
        // there, since FileWriter without append truncates the file.
        JSONArray jsonArrayGPSLastKnownLocations = null;
        JSONObject jsonObjWrapperGPSLastLocation = null;


        try {

            jsonArrayGPSLastKnownLocations = new JSONArray();
            JSONObject jsonBody = new JSONObject();
            jsonBody.put("chekLastGPSLat", teLatForGpsCheck);
            jsonBody.put("chekLastGPSLong", teLongForGpsCheck);
            jsonBody.put("chekLastGpsAccuracy", teAccuForGpsCheck);
            jsonArrayGPSLastKnownLocations.put(jsonBody);
            jsonObjWrapperGPSLastLocation = new JSONObject();
            jsonObjWrapperGPSLastLocation.put("GPSLastLocationDetils", jsonArrayGPSLastKnownLocations);

            // The folder under external storage is created when missing, before the file inside it
            // is touched.
            File folder = new File(Environment.getExternalStorageDirectory(), CommonInfo.FinalLatLngJsonFile);
            if (!folder.exists())
                folder.mkdirs();
            File GPSLogFile = new File(folder, "FinalGPSLastLocation" + ".txt");
            if (!GPSLogFile.exists()) {
                try {
                    GPSLogFile.createNewFile();
                } catch (IOException e) {

                    e.printStackTrace();
                }
            }
            // try-with-resources closes the writer even when the write fails.
            try (BufferedWriter bw = new BufferedWriter(new FileWriter(GPSLogFile.getAbsoluteFile()))) {

                bw.write(jsonObjWrapperGPSLastLocation.toString());

            } catch (IOException e) {

                e.printStackTrace();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only when the saved file exists and its first entry matches all three given
     * strings exactly; a missing file or any read or parse error gives false.
     */
    public boolean checkLastFinalLoctionIsRepeated(String teLatForGpsCheck,
                                                   String teLongForGpsCheck, String teAccuForGpsCheck) {
        boolean flagLastLocationRepeated = false;  // flag for checking location repeated or not. If repeated then return true
        try {

            File folder = new File(Environment.getExternalStorageDirectory(), CommonInfo.FinalLatLngJsonFile);
            if (!folder.exists())
                folder.mkdirs();
            File GPSLogFile = new File(folder, "FinalGPSLastLocation" + ".txt");
            if (GPSLogFile.exists()) {
                StringBuffer loadedText = new StringBuffer();
                BufferedReader br = null;
                try {
                    br = new BufferedReader(new FileReader(GPSLogFile));
                    String line;
                    while ((line = br.readLine()) != null) {
                        loadedText.append(line);
                    }
                } catch (IOException ex) {
                    ex.printStackTrace();
                } finally {
                    try {
                        br.close();
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }

                }

                String ContentreadFrmFile = loadedText.toString();

                // file holds {"GPSLastLocationDetils":[{...}]}, only the first entry is compared
                JSONObject jsonObjParentForGPSLogInfo = new JSONObject(ContentreadFrmFile);
                JSONArray jsonArrayForGPSLogInfo = jsonObjParentForGPSLogInfo.getJSONArray("GPSLastLocationDetils");
                JSONObject dataobj = new JSONObject(jsonArrayForGPSLogInfo.getString(0));
                String gPSLatRecordFrmFile = dataobj.getString("chekLastGPSLat");
                String gPSLongRecordFrmFile = dataobj.getString("chekLastGPSLong");
                String gPSAccuracyRecordFrmFile = dataobj.getString("chekLastGpsAccuracy");

                // A null latitude never counts as a repeat, because of the null check.
                if (teLatForGpsCheck != null && teLatForGpsCheck.equals(gPSLatRecordFrmFile)
                        && teLongForGpsCheck.equals(gPSLongRecordFrmFile)
                        && teAccuForGpsCheck.equals(gPSAccuracyRecordFrmFile)) {
                    flagLastLocationRepeated = true;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }


        return flagLastLocationRepeated;
    }

    /**
     * Shows a dialog that cannot be cancelled; OK opens the system location settings.
     */
    public void showSettingsAlert() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.AlertDialogHeaderMsg);
        builder.setIcon(R.drawable.error_info_ico);
        builder.setCancelable(false);
        builder.setMessage(getText(R.string.genTermGPSDisablePleaseEnable));
        builder.setPositiveButton(R.string.AlertDialogOkButton, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent callGPSSettingIntent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivity(callGPSSettingIntent);
            }
        });
        builder.show();
    }

    /**
     * Turns the encoded mSpokes strings into spinner rows, with pending spokes in black and done
     * spokes in the submitted green.
     */
    class SpokeSpinnerAdapter extends BaseAdapter {
        Context context;
        String[] mSpokes;

        public SpokeSpinnerAdapter(Context ctx, String[] trainingTopicList) {

            this.context = ctx;
            mSpokes = trainingTopicList;

        }

        @Override
        public int getCount() {
            return mSpokes.length;
        }

        @Override
        public Object getItem(int i) {
            // Returns the raw encoded string, which is what validateAndStoreData compares with the
            // placeholder.
            return mSpokes[i];
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // A new row is inflated for each call; BaseAdapter's getDropDownView calls getView, so
            // dropdown rows get the same colouring.
            View mView = LayoutInflater.from(context).inflate(R.layout.spinner_textview, null);
            TextView tvSpinnerItem = mView.findViewById(R.id.tvSpinnerItem);
            // The divider is hidden for the placeholder row at position 0.
            final View view1 = mView.findViewById(R.id.view1);
            if (position != 0) {
                view1.setVisibility(View.VISIBLE);
            } else {
                view1.setVisibility(View.GONE);
            }
            // Part 0 is the name and part 1 the status; a third part, the date, is read only when
            // present.
            String strSpokeName = mSpokes[position].split("\\^")[0];
            String strSpokeWorkingStatus = mSpokes[position].split("\\^")[1];
            String strSpokeWorkingDate = "";
            if (mSpokes[position].split("\\^").length > 2) {
                try {
                    strSpokeWorkingDate = mSpokes[position].split("\\^")[2];
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            tvSpinnerItem.setText(strSpokeName + "");
            // Status "0" marks a pending spoke, as does the placeholder's "^0"; any other status
            // is shown as submitted.
            if (strSpokeWorkingStatus.equalsIgnoreCase("0")) { // if spoke is pending
                tvSpinnerItem.setTextColor(getResources().getColor(R.color.black));
            } else {
                tvSpinnerItem.setTextColor(getResources().getColor(R.color.green_submitted));
            }

            return mView;
        }
    }

    @Override
    public void success(int flagCalled) {
        // Receives flagCalled but shows the same refresh message whatever its value.
        showAlertSingleButtonInfo("Data Refreshed Sucessfully");
    }

    @Override
    public void failure(int flagCalled) {
        showAlertException(getResources().getString(R.string.txtError), getResources().getString(R.string.txtErrRetrieving));

    }

    /**
     * Error dialog whose retry button asks CommonFunction.getAllMasterTableModelData to refresh
     * the master data, passing this activity, imei, a wait message and flag 1; cancel just closes
     * the dialog.
     */
    public void showAlertException(String strHeaderDetails, String strMessageDetails) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // set title
        builder.setTitle(strHeaderDetails);
        builder.setMessage(strMessageDetails);
        builder.setIcon(R.drawable.error);
        builder.setCancelable(false);
        builder.setPositiveButton(getResources().getString(R.string.txtRetry),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        try {
                            CommonFunction.getAllMasterTableModelData(SpokeSecSalesFragment_2.this,
                                    imei, "Please wait Refreshing data.", 1);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                });

        builder.setNegativeButton(getResources().getString(R.string.AlertDialogCancelButton),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        builder.show();
    }
}
