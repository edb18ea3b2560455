/*
 * Screen where the user picks a spoke, enters its secondary sales either as one total or as a
 * detailed breakdown, and saves and sends them. On creation it loads spoke profiles in the GetData
 * background task, builds the spinner strings from them, wires the form listeners and then
 * disables the entry fields and buttons. Choosing a spoke runs PreFetchSecSalesData, which looks
 * up the latest saved date and its records and refills the form; picking a date in the dialog does
 * the same lookup on the UI thread. Saving builds one TblSpokeSecSales row per measure, inserts
 * the rows, then bgTasker runs SyncNow to export the database and, when online, start MyService.
 * The shared state that ties this together is tblSpokeProfiles, mSpokes and tblSpokeProfile:
 * spinner position p maps to tblSpokeProfiles.get(p - 1), so the list must be kept in the same
 * order as the spinner strings.
 */
package com.talrinia.pepsirural;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talrinia.pepsirural.Common.CommonInfo;
import com.talrinia.pepsirural.Interface.LocationInterface;
import com.talrinia.pepsirural.database.DataSource;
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
import com.pepsi.truetime.TimeUtils;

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
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs as an activity, not a fragment: it inflates its own layout in onCreate, receives map
 * callbacks through OnMapReadyCallback, and receives location fixes through
 * LocationInterface.onLocationRetrieved.
 */
public class SpokeSecSalesFragment extends BaseActivity implements OnMapReadyCallback, LocationInterface {

    /**
     * Records last fetched for the selected spoke and date. PreFetchSecSalesData fills it on a
     * background thread and the date-picker callback fills it on the UI thread;
     * updatePreFetchedSpokeSalesData reads it back into the form.
     */
    public List<TblSpokeSecSales> list = null;
    /**
     * Created anew on each SyncNow call and used to export the database under the file name that
     * AppUtils supplies.
     */
    public DatabaseAssistant DASFA = null;
    /**
     * Battery percentage passed to insertIntoTblSpokeSecSales with every save.
     * ACTION_BATTERY_CHANGED is a sticky broadcast, so a value arrives as soon as the receiver is
     * registered in onCreate; until then it is 0.
     */
    public int battLevel = 0;
    /**
     * String form of the last accepted fix accuracy. onMapReady adds no marker while it is "NA",
     * "0.0" or empty.
     */
    public String AccuracyFromLauncher = "NA";
    /**
     * Counts how often onLocationRetrieved has seen a fix identical to the stored one. The first
     * repeat shows a warning dialog, whose OK button also adds one. Once the counter has moved
     * past 1, a repeated fix is accepted and shown on the map.
     */
    int countSubmitClicked = 0;
    /**
     * Number of refresh taps that found a location provider switched on. At 1 the second hint text
     * is shown; at 2 the third hint is shown and the button is hidden. onMapReady also checks for
     * 2 to show the not-found text.
     */
    int refreshCount = 0;
    /**
     * Address parts stored with every saved location. This class does not change them, so they are
     * saved as "NA".
     */
    String MapAddress = "NA";
    String MapPincode = "NA";
    String MapCity = "NA";
    String MapState = "NA";
    /**
     * Initial date for the picker, filled by calanderAllCode from one day before the network date.
     * Month is zero-based, as Calendar returns it.
     */
    int Year, Month, Day;
    /**
     * Single progress dialog shared by GetData, bgTasker and PreFetchSecSalesData. Each task
     * dismisses the previous dialog before replacing the reference, and onDestroy dismisses it so
     * no dialog window outlives the activity.
     */
    ProgressDialog pDialog2;
    /**
     * Visit yes/no group; its listener turns the choice into workWith, which is saved as measure
     * 8. updatePreFetchedSpokeSalesData treats child 0 as yes and child 1 as no, so the order of
     * the two buttons in the layout matters.
     */
    @BindView(R.id.is_visit_rg)
    RadioGroup is_visit_rg;
    @BindView(R.id.is_visit_yes_rb)
    RadioButton is_visit_yes_rb;
    @BindView(R.id.is_visit_no_rb)
    RadioButton is_visit_no_rb;
    @BindView(R.id.sp_Spoke)
    Spinner sp_Spoke;
    /**
     * Total-versus-detail choice. Its listener swaps which of llTotalSales and llDetailsSales is
     * visible, and validateAndStoreData turns it into 1 or 2, saved as measure 14.
     */
    @BindView(R.id.rg_SalesType)
    RadioGroup rg_SalesType;
    /**
     * Location confirmation. "No" reveals the refresh row; "yes" hides it and sets
     * isLocationConfirm.
     */
    @BindView(R.id.rg_yes_no)
    RadioGroup rg_yes_no;
    /**
     * First of the four detail inputs (along with puff corn, collect and other). Each has a
     * TextWatcher that keeps et_TotalGrValues equal to their running sum.
     */
    @BindView(R.id.et_PCTTLGR_Values)
    EditText et_PCTTLGR_Values;
    @BindView(R.id.et_PuffCornTTLGRValues)
    EditText et_PuffCornTTLGRValues;
    @BindView(R.id.et_OtherValues)
    EditText et_OtherValues;
    @BindView(R.id.et_Collect_TTlGRValues)
    EditText et_Collect_TTlGRValues;
    /**
     * Derived total of the detail inputs. In detail mode it is saved as measure 1 and is the value
     * checked against the high-amount limit.
     */
    @BindView(R.id.et_TotalGrValues)
    EditText et_TotalGrValues;
    /**
     * Single sales figure used in total mode. It is saved as measure 1 and checked against the
     * high-amount limit.
     */
    @BindView(R.id.et_Total_Sales)
    EditText et_Total_Sales;
    /**
     * Filled from measure 9 when saved records load, and cleared in
     * PreFetchSecSalesData.onPreExecute so a value from a previously selected spoke does not stay
     * on screen.
     */
    @BindView(R.id.et_ClosingStock)
    EditText et_ClosingStock;
    @BindView(R.id.et_TextField1)
    EditText et_TextField1;
    @BindView(R.id.et_TextField2)
    EditText et_TextField2;
    /**
     * Its text is the working date in dd-MMM-yyyy. Every saved row takes it as its transaction
     * date, and it is also the date passed to insertIntoTblSpokeSecSales and
     * fnUpdateSpokePreviousDaySales.
     */
    @BindView(R.id.bt_Calendar)
    Button bt_Calendar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Refresh row, hidden by default in initViews and shown only while the location answer is
     * "no".
     */
    @BindView(R.id.ll_refresh)
    LinearLayout ll_refresh;
    @BindView(R.id.txt_rfrshCmnt)
    TextView txt_rfrshCmnt;
    @BindView(R.id.btn_refresh)
    Button btn_refresh;
    @BindView(R.id.bt_next)
    Button bt_Next;
    @BindView(R.id.bt_save_and_next_entry)
    Button bt_save_and_next_entry;
    @BindView(R.id.llTotalSales)
    LinearLayout llTotalSales;
    @BindView(R.id.llDetailsSales)
    LinearLayout llDetailsSales;
    @BindView(R.id.map_layout)
    LinearLayout map_layout;
    /**
     * dd-MMM-yyyy formatter with an English locale, so month abbreviations match the strings that
     * calanderAllCode builds. Created in initViews.
     */
    private SimpleDateFormat sdf;
    MapFragment mapFrag;
    private FragmentManager manager;
    private DataSource mDataSource;
    private Activity mActivity;
    /**
     * Spinner strings of the form name^flag or name^flag^date. Index 0 is the placeholder; flag
     * "0" marks a spoke not yet entered today and "1" one already entered.
     */
    private String[] mSpokes;
    /**
     * Sorted by name in getDataFromDB, then reordered by GetData to match mSpokes[1..]; the
     * selection listener depends on that alignment.
     */
    private List<TblSpokeProfile> tblSpokeProfiles;
    /**
     * Spoke currently chosen in the spinner; null until a non-placeholder item is selected. The
     * save path, prefetch, date callback, location callback and success dialog all dereference it.
     */
    private TblSpokeProfile tblSpokeProfile;
    /**
     * Records whose SpokeNodeID marks a spoke as already entered. The constructor sets it to an
     * empty list, so GetData can loop over it without a null check; when it is empty, every spoke
     * is flagged "0".
     */
    private List<TblSpokeSecSales> tblSpokeSecSalesEnteredToday;
    /**
     * Rows built by the most recent validateAndStoreData call, replaced on each save.
     */
    private List<TblSpokeSecSales> tblSpokeSecSalesList;
    /**
     * Carries the choice from validateAndStoreData to the success dialog's OK button: true returns
     * to MainActivity, false relaunches this screen for another entry.
     */
    private boolean exitPage;
    /**
     * Spinner label for position 0. With "^0" appended it is both the first mSpokes entry and the
     * value validateAndStoreData compares against to detect that no spoke is selected.
     */
    private static String selectSpokeConstant = "Select Spoke From List*";
    /**
     * Set to true when the user confirms the location with "yes".
     */
    private boolean isLocationConfirm;
    private LocationManager locationManager;
    /**
     * Running detail sum kept as text. Every watcher parses it with Double.parseDouble, so it must
     * hold a number; it starts at "0", and after the first update it has the form "105.0".
     */
    private String totalGrValues = "0";
    /**
     * 0.0 means no fix accepted yet, and onMapReady uses that to choose between drawing a marker
     * and the no-location branch.
     */
    private double LattitudeFromLauncher = 0.0;
    private double LongitudeFromLauncher = 0.0;
    /**
     * 0 for "no" and 1 for "yes" on the visit question; saved as measure 8 in detail mode.
     */
    private int workWith = 0;
    /**
     * Registered in onCreate and unregistered in onDestroy. If the intent lacks EXTRA_LEVEL, the
     * level falls back to 0.
     */
    private BroadcastReceiver mBatInfoReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            battLevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        }
    };
    /**
     * Time of day ("hh:mm a") written to the last-activity table when the submission dialog is
     * confirmed.
     */
    String formattedDate = "";

    public SpokeSecSalesFragment() {
        // Initialised here rather than where it is used, so the lookups in GetData.doInBackground
        // can iterate it straight away.
        tblSpokeSecSalesEnteredToday = new ArrayList<>();

    }

    /**
     * Shows a warning that cannot be dismissed by tapping outside it and has a single OK button.
     * OK closes it and sets the static val flag. Nothing is saved on this path, so the user has to
     * lower the figure and save again.
     */
    public static void fnAlertWarningForHighAmountBooking(Context ctx, String msg, String TrnDate, String NetAmt) {

        final AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
        builder.setTitle(ctx.getResources().getString(R.string.AlertForWarning))
                .setMessage(msg)
                .setCancelable(false)
                .setIcon(R.drawable.info_ico)
                .setPositiveButton(ctx.getResources().getString(R.string.AlertDialogOkButton),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                                val = true;

                            }
                        });

        final AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Unregisters the battery receiver that onCreate registered on this same activity (mActivity
     * is this). Unregistering a receiver that was never registered throws
     * IllegalArgumentException, so the two calls must stay paired.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mActivity.unregisterReceiver(mBatInfoReceiver);

        if (pDialog2 != null && pDialog2.isShowing()) {
            pDialog2.dismiss();
        }

    }

    /**
     * Saves with exitPage false, so once the submission dialog is confirmed the screen relaunches,
     * ready for the next spoke.
     */
    @OnClick
    public void saveAndDoNextEntry(View view) {
        validateAndStoreData(false);
    }

    /**
     * Opens the date picker; this overload takes a View and is separate from the private
     * getDate(int).
     */
    @OnClick
    public void getDate(View view) {

        calanderAllCode();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_spoke_sec_sales);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // setSupportActionBar was called just above, so getSupportActionBar returns the toolbar's
        // action bar here.
        actionBar.setDisplayHomeAsUpEnabled(true);
        mActivity = SpokeSecSalesFragment.this;
        mDataSource = DataSource.getInstance(SpokeSecSalesFragment.this);
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        AppUtils.getToken(mActivity);
        mActivity.registerReceiver(this.mBatInfoReceiver,
                new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

        showPreviousGRTaken();

        AppUtils.executeAsyncTask(new GetData());

        new TblLastPDAActivityDetails();

    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * The Up arrow starts MainActivity explicitly and finishes this screen instead of relying on a
     * declared parent activity.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                Intent in = new Intent(SpokeSecSalesFragment.this, MainActivity.class);
                startActivity(in);
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Spinner adapter over the mSpokes strings. getView splits each string on "^": part 0 is the
     * name, part 1 the flag, and an optional part 2 is a dd-MMM-yyyy date shown as "(dd-MMM)"
     * after the name.
     */
    class SpokeSpinnerAdapter extends BaseAdapter {
        Context context;
        String[] mSpokes;

        public SpokeSpinnerAdapter(Context context, String[] mSpokes) {
            this.context = context;
            this.mSpokes = mSpokes;
        }

        @Override
        public int getCount() {
            return mSpokes.length;
        }

        @Override
        public Object getItem(int i) {
            return mSpokes[i];
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup parent) {
            // A new row view is inflated on every call, so every row is built from the current
            // string.
            LayoutInflater inflater = LayoutInflater.from(context);
            View mSpinnerLayout = inflater.inflate(R.layout.spinner_textview, null);
            TextView tvSpinnerItem = mSpinnerLayout.findViewById(R.id.tvSpinnerItem);
            String spoke = mSpokes[i];
            String Spoke_Name = spoke.split("\\^")[0];
            // Reading part 1 requires every string to contain at least one "^"; the placeholder
            // and both GetData passes all add one.
            String Flag = spoke.split("\\^")[1];
            String TrnDate = "";
            // For example, "Alpha^1^" followed by a dd-MMM-yyyy date renders as Alpha followed by
            // the day and month in brackets. If parsing throws, TrnDate stays empty and only the
            // name is shown.
            if (spoke.split("\\^").length > 2) {
                try {
                    SimpleDateFormat mSWFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
                    Date date = mSWFormat.parse(spoke.split("\\^")[2]);
                    SimpleDateFormat mSWFormatMMM = new SimpleDateFormat("dd-MMM", Locale.ENGLISH);
                    TrnDate = "(" + mSWFormatMMM.format(date) + ")";
                } catch (Exception ef) {
                    ef.printStackTrace();
                }

            }
            tvSpinnerItem.setText(Spoke_Name + TrnDate);
            // Flag "0" (not yet entered, and also the placeholder) is drawn black; any other flag
            // is drawn in the submitted green.
            if (Flag.equalsIgnoreCase("0")) {
                tvSpinnerItem.setTextColor(getResources().getColor(R.color.black));
            } else {
                tvSpinnerItem.setTextColor(getResources().getColor(R.color.green_submitted));
            }
            return mSpinnerLayout;
        }
    }

    /**
     * Loads every spoke profile and sorts it by name, ignoring case, so both spinner groups built
     * by GetData come out in alphabetical order.
     */
    private void getDataFromDB() {
        tblSpokeProfiles = mDataSource.getSpokeProfile();
        Collections.sort(tblSpokeProfiles, new Comparator<TblSpokeProfile>() {
            public int compare(TblSpokeProfile o1, TblSpokeProfile o2) {
                return o1.getSpokename().compareToIgnoreCase(o2.getSpokename());
            }
        });
    }

    private class GetData extends AsyncTask<String, String, String> {
        /**
         * Dismisses any dialog left by an earlier task before the shared reference is replaced, so
         * the old one is not orphaned on screen.
         */
        protected void onPreExecute() {
            super.onPreExecute();
            if (pDialog2 != null) {
                pDialog2.dismiss();
            }
            pDialog2 = ProgressDialog.show(SpokeSecSalesFragment.this,
                    getText(R.string.app_name),
                    "Loading Data...",
                    true);
            pDialog2.setIndeterminate(true);
            pDialog2.setCancelable(false);
            pDialog2.show();
        }

        /**
         * Runs off the UI thread; it only builds data and leaves the widgets to onPostExecute.
         */
        protected String doInBackground(String... parms) {
            getDataFromDB();
            // One slot for the placeholder plus one per profile. The two passes test the same
            // condition with opposite outcomes, so each profile lands in exactly one of them and k
            // ends at size + 1.
            mSpokes = new String[tblSpokeProfiles.size() + 1];
            int k = 1;
            mSpokes[0] = selectSpokeConstant + "^" + "0";
            List<TblSpokeProfile> newSpokeProfileAl = new ArrayList<>();
            // Spokes without sales entered today come first, followed by those already submitted
            for (int i = 1; i <= tblSpokeProfiles.size(); i++) {
                String value = tblSpokeProfiles.get(i - 1).getSpokename();
                boolean isSubmit = false;

                for (int j = 0; j < tblSpokeSecSalesEnteredToday.size(); j++) {
                    if (tblSpokeProfiles.get(i - 1).getSpokeNodeID() == tblSpokeSecSalesEnteredToday.get(j).getSpokeNodeID()) {
                        isSubmit = true;
                        break;
                    }
                }
                if (!isSubmit) {
                    // An unsubmitted entry carries the profile's last secondary date, which the
                    // adapter shows in brackets.
                    String data = value + "^0^" + tblSpokeProfiles.get(i - 1).getLastSecondaryTaken();
                    mSpokes[k] = data;

                    k++;
                    newSpokeProfileAl.add(tblSpokeProfiles.get(i - 1));
                }
            }

            // Second pass, for spokes that already have a record today; the matching record's
            // transaction date becomes part 2.
            for (int i = 1; i <= tblSpokeProfiles.size(); i++) {
                String value = tblSpokeProfiles.get(i - 1).getSpokename();
                boolean isSubmit = false;

                for (int j = 0; j < tblSpokeSecSalesEnteredToday.size(); j++) {
                    if (tblSpokeProfiles.get(i - 1).getSpokeNodeID() == tblSpokeSecSalesEnteredToday.get(j).getSpokeNodeID()) {
                        isSubmit = true;
                        value = value + "^1^" + tblSpokeSecSalesEnteredToday.get(j).getTrnDate();
                        break;
                    }
                }
                if (isSubmit) {
                    mSpokes[k] = value;
                    k++;
                    newSpokeProfileAl.add(tblSpokeProfiles.get(i - 1));
                }
            }
            // The list is refilled in spinner order. For example, with sorted profiles [A, B, C]
            // and only B entered today, mSpokes is [placeholder, A, C, B] and the list becomes [A,
            // C, B], so position 3 maps to index 2, which is B.
            if (tblSpokeProfiles != null && tblSpokeProfiles.size() > 0) {
                tblSpokeProfiles.clear();
            }
            tblSpokeProfiles.addAll(newSpokeProfileAl);
            return null;
        }

        /**
         * The initialisers run in this order so that disableViews comes last and its settings
         * override what the earlier calls set up.
         */
        protected void onPostExecute(String srtTotlRcrd) {
            super.onPostExecute(srtTotlRcrd);
            if (pDialog2 != null) {
                if (pDialog2.isShowing())
                    pDialog2.dismiss();
            }
            initialiseSpokeSpinner();
            initSalesType();
            initViews();
            disableViews();


        }
    }

    /**
     * The listener is attached before rb_TotSales is checked, so the initial check runs it and
     * shows the total layout while hiding the detail one.
     */
    private void initSalesType() {
        rg_SalesType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // checkedId is -1 when the group is cleared; nothing changes in that case.
                if (checkedId != -1) {
                    if (checkedId == R.id.rb_TotSales) {
                        llTotalSales.setVisibility(View.VISIBLE);
                        llDetailsSales.setVisibility(View.GONE);
                    } else if (checkedId == R.id.rb_DetailSales) {
                        llTotalSales.setVisibility(View.GONE);
                        llDetailsSales.setVisibility(View.VISIBLE);
                    }
                }

            }
        });
        rg_SalesType.check(R.id.rb_TotSales);

    }

    private void initViews() {
        // The English locale keeps month abbreviations such as "Mar" independent of the device
        // language.
        sdf = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);

        // Uses the network date from getDate(0); if that lookup fails, the device clock's current
        // date is shown instead.
        Date currentdate = getDate(0).getTime();
        String formatedate = sdf.format(currentdate);

        bt_Calendar.setText(formatedate);
        ll_refresh.setVisibility(View.GONE);
        rg_yes_no.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Ignores the -1 sent by clearCheck, which the refresh button calls.
                if (checkedId != -1) {
                    RadioButton radioBtn = group.findViewById(checkedId);
                    if (radioBtn.getId() == R.id.rb_yes) {
                        ll_refresh.setVisibility(View.GONE);
                        isLocationConfirm = true;
                    } else if (radioBtn.getId() == R.id.rb_no) {
                        ll_refresh.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        // The GPS-off dialog appears whenever GPS is disabled, but the refresh still counts if the
        // network provider is on. A tap with both providers off changes nothing apart from that
        // dialog.
        btn_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean gps_enabled = false;
                boolean network_enabled = false;
                gps_enabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                network_enabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
                if (!gps_enabled) {
                    try {
                        showSettingsAlert();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (gps_enabled || network_enabled) {
                    // Clearing the answer and hiding the row makes the user confirm the location
                    // again after each refresh.
                    rg_yes_no.clearCheck();
                    ll_refresh.setVisibility(View.GONE);
                    refreshCount++;
                    if (refreshCount == 1) {
                        txt_rfrshCmnt.setText(getString(R.string.second_msg_for_map));
                    } else if (refreshCount == 2) {
                        txt_rfrshCmnt.setText(getString(R.string.third_msg_for_map));
                        btn_refresh.setVisibility(View.GONE);
                    }
                }
            }
        });
        ((RadioButton) is_visit_rg.findViewById(R.id.is_visit_no_rb)).setChecked(true);
        // The listener is attached after the default "no" was checked, so that default did not run
        // it; workWith already starts at 0, which matches "no".
        is_visit_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId != -1) {
                    RadioButton radioBtn = group.findViewById(checkedId);
                    if (radioBtn.getId() == R.id.is_visit_no_rb) {
                        workWith = 0;
                    } else if (radioBtn.getId() == R.id.is_visit_yes_rb) {
                        workWith = 1;
                    }
                }
            }
        });

        // Each detail field keeps the running total: subtract the old value before the edit, add the new one after
        et_PCTTLGR_Values.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Skips empty text and a lone ".", which Double.parseDouble would reject. The old
                // value is removed here, before the edit lands.
                if (!TextUtils.isEmpty(s.toString().trim()) && !s.toString().trim().equals(".")) {
                    // For example, if the field holds "10" and the total is "10.0", typing 5 to
                    // make "105" first takes the total down to "0.0" here, then afterTextChanged
                    // adds 105 to give "105.0".
                    double SumValues = Double.parseDouble(totalGrValues) - Double.parseDouble(s.toString().trim());
                    totalGrValues = SumValues + "";
                    // et_TotalGrValues has no watcher of its own here, so setting it does not
                    // trigger another round of updates. setText calls from
                    // updatePreFetchedSpokeSalesData on the detail fields also run this watcher.
                    et_TotalGrValues.setText(String.valueOf(totalGrValues));
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString().trim()) && !s.toString().trim().equals(".")) {
                    // Adds the new value back once the edit has been applied.
                    double SumValues = Double.parseDouble(totalGrValues) + Double.parseDouble(s.toString().trim());
                    totalGrValues = SumValues + "";
                    et_TotalGrValues.setText(String.valueOf(totalGrValues));
                }
            }
        });
        et_Collect_TTlGRValues.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Same subtract-then-add bookkeeping as the PC field, applied to the collect
                // value.
                if (!TextUtils.isEmpty(s.toString().trim()) && !s.toString().trim().equals(".")) {
                    double SumValues = Double.parseDouble(totalGrValues) - Double.parseDouble(s.toString().trim());
                    totalGrValues = SumValues + "";
                    et_TotalGrValues.setText(String.valueOf(totalGrValues));
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString().trim()) && !s.toString().trim().equals(".")) {
                    double SumValues = Double.parseDouble(totalGrValues) + Double.parseDouble(s.toString().trim());
                    totalGrValues = SumValues + "";
                    et_TotalGrValues.setText(String.valueOf(totalGrValues));
                }
            }
        });
        et_PuffCornTTLGRValues.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Same bookkeeping for the puff corn value.
                if (!TextUtils.isEmpty(s.toString().trim()) && !s.toString().trim().equals(".")) {
                    double SumValues = Double.parseDouble(totalGrValues) - Double.parseDouble(s.toString().trim());
                    totalGrValues = SumValues + "";
                    et_TotalGrValues.setText(String.valueOf(totalGrValues));
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString().trim()) && !s.toString().trim().equals(".")) {
                    double SumValues = Double.parseDouble(totalGrValues) + Double.parseDouble(s.toString().trim());
                    totalGrValues = SumValues + "";
                    et_TotalGrValues.setText(String.valueOf(totalGrValues));
                }
            }
        });
        et_OtherValues.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Same bookkeeping for the other-values field.
                if (!TextUtils.isEmpty(s.toString().trim()) && !s.toString().trim().equals(".")) {
                    double SumValues = Double.parseDouble(totalGrValues) - Double.parseDouble(s.toString().trim());
                    totalGrValues = SumValues + "";
                    et_TotalGrValues.setText(String.valueOf(totalGrValues));
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString().trim()) && !s.toString().trim().equals(".")) {
                    double SumValues = Double.parseDouble(totalGrValues) + Double.parseDouble(s.toString().trim());
                    totalGrValues = SumValues + "";
                    et_TotalGrValues.setText(String.valueOf(totalGrValues));
                }
            }
        });
    }

    /**
     * setAdapter leaves position 0 selected, and the onItemSelected call for it is ignored, so
     * nothing loads until a real spoke is picked.
     */
    private void initialiseSpokeSpinner() {
        SpokeSpinnerAdapter spokeSpinnerAdapter = new SpokeSpinnerAdapter(SpokeSecSalesFragment.this, mSpokes);
        sp_Spoke.setAdapter(spokeSpinnerAdapter);
        sp_Spoke.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                if (position != 0) {
                    // The offset of one skips the placeholder; this relies on GetData having
                    // reordered tblSpokeProfiles to match mSpokes.
                    tblSpokeProfile = tblSpokeProfiles.get(position - 1);

                    try {
                        // Loads the spoke's latest saved date and records into the form.
                        AppUtils.executeAsyncTask(new PreFetchSecSalesData());
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Builds the rows for the chosen mode and hands them to fnActionAfterWarning. With the
     * placeholder still selected, nothing happens and no message is shown.
     */
    private void validateAndStoreData(boolean exitpage) {
        exitPage = exitpage;
        // 1 means total mode, 2 detail mode, 0 neither checked; with 0, neither branch below runs.
        int rgSaleType = 0;
        if (rg_SalesType.getCheckedRadioButtonId() == R.id.rb_TotSales) {
            rgSaleType = 1;
        }
        if (rg_SalesType.getCheckedRadioButtonId() == R.id.rb_DetailSales) {
            rgSaleType = 2;
        }
        // getSelectedItem returns the raw mSpokes string, so it is compared against the exact
        // placeholder string.
        if (!sp_Spoke.getSelectedItem().equals(selectSpokeConstant + "^" + "0")) {
            if (rgSaleType == 2) {
                // Detail mode needs a usable total; blank or "." shows the alert and returns
                // without saving.
                if (!et_TotalGrValues.getText().toString().trim().equals("") && !et_TotalGrValues.getText().toString().trim().equals(".")) {

                    String TotalGrValues = et_TotalGrValues.getText().toString();
                    if (!TextUtils.isEmpty(TotalGrValues)) {
                        TotalGrValues = et_TotalGrValues.getText().toString().trim();
                    }
                    if (TotalGrValues.equals("")) {
                        TotalGrValues = "0";
                    }


                    // Blank detail fields are stored as "0", so every detail row carries a number.
                    String PCTTLGRValues = et_PCTTLGR_Values.getText().toString();
                    if (!TextUtils.isEmpty(PCTTLGRValues)) {
                        PCTTLGRValues = et_PCTTLGR_Values.getText().toString().trim();
                    }
                    if (PCTTLGRValues.equals("")) {
                        PCTTLGRValues = "0";
                    }


                    String PuffCornTTLGRValues = et_PuffCornTTLGRValues.getText().toString();
                    if (!TextUtils.isEmpty(PuffCornTTLGRValues)) {
                        PuffCornTTLGRValues = et_PuffCornTTLGRValues.getText().toString().trim();
                    }
                    if (PuffCornTTLGRValues.equals("")) {
                        PuffCornTTLGRValues = "0";
                    }

                    String CollectTTLGRValues = et_Collect_TTlGRValues.getText().toString();
                    if (!TextUtils.isEmpty(CollectTTLGRValues)) {
                        CollectTTLGRValues = et_Collect_TTlGRValues.getText().toString().trim();
                    }
                    if (CollectTTLGRValues.equals("")) {
                        CollectTTLGRValues = "0";
                    }

                    String OtherValues = et_OtherValues.getText().toString();
                    if (!TextUtils.isEmpty(OtherValues)) {
                        OtherValues = et_OtherValues.getText().toString().trim();
                    }
                    if (OtherValues.equals("")) {
                        OtherValues = "0";
                    }

                    // Measure IDs written here are 1 total, 2 PC, 3 collect, 4 puff corn, 8 visit
                    // flag, 15 other and 14 sales type; updatePreFetchedSpokeSalesData reads back
                    // the same IDs.
                    tblSpokeSecSalesList = new ArrayList<>();
                    TblSpokeSecSales TblSpokeSecSalesTotalGrValues = new TblSpokeSecSales(tblSpokeProfile.getSpokeNodeID(), tblSpokeProfile.getSpokeNodeType(),
                            bt_Calendar.getText().toString(), "0", 1, TotalGrValues, "3", 0);
                    tblSpokeSecSalesList.add(TblSpokeSecSalesTotalGrValues);

                    TblSpokeSecSales TblSpokeSecSalesPCTTLGRValues = new TblSpokeSecSales(tblSpokeProfile.getSpokeNodeID(), tblSpokeProfile.getSpokeNodeType(),
                            bt_Calendar.getText().toString(), "0", 2, PCTTLGRValues, "3", 0);
                    tblSpokeSecSalesList.add(TblSpokeSecSalesPCTTLGRValues);

                    TblSpokeSecSales TblSpokeSecCollectTTLGRValues = new TblSpokeSecSales(tblSpokeProfile.getSpokeNodeID(), tblSpokeProfile.getSpokeNodeType(),
                            bt_Calendar.getText().toString(), "0", 3, CollectTTLGRValues, "3", 0);
                    tblSpokeSecSalesList.add(TblSpokeSecCollectTTLGRValues);

                    TblSpokeSecSales TblSpokeSecPuffCornTTLGRValues = new TblSpokeSecSales(tblSpokeProfile.getSpokeNodeID(), tblSpokeProfile.getSpokeNodeType(),
                            bt_Calendar.getText().toString(), "0", 4, PuffCornTTLGRValues, "3", 0);
                    tblSpokeSecSalesList.add(TblSpokeSecPuffCornTTLGRValues);

                    TblSpokeSecSales TblSpokeSecIsWorking = new TblSpokeSecSales(tblSpokeProfile.getSpokeNodeID(), tblSpokeProfile.getSpokeNodeType(),
                            bt_Calendar.getText().toString(), "0", 8, workWith == 0 ? "0" : "1", "3", 0);
                    tblSpokeSecSalesList.add(TblSpokeSecIsWorking);
                    TblSpokeSecSales TblSpokeSecOtherValues = new TblSpokeSecSales(tblSpokeProfile.getSpokeNodeID(), tblSpokeProfile.getSpokeNodeType(),
                            bt_Calendar.getText().toString(), "0", 15, OtherValues, "3", 0);
                    tblSpokeSecSalesList.add(TblSpokeSecOtherValues);

                    TblSpokeSecSales TblSpokeSecSalesType = new TblSpokeSecSales(tblSpokeProfile.getSpokeNodeID(), tblSpokeProfile.getSpokeNodeType(),
                            bt_Calendar.getText().toString(), "0", 14, rgSaleType + "", "3", 0);
                    tblSpokeSecSalesList.add(TblSpokeSecSalesType);

                    // The derived total, not the individual parts, decides whether the high-amount
                    // warning blocks the save.
                    fnActionAfterWarning(TotalGrValues, rgSaleType, tblSpokeSecSalesList, bt_Calendar.getText().toString());


                } else {
                    showAlertSingleButtonInfo("Please fill the total GR Values.");
                    return;
                }
            }
            // Total mode writes only two rows, the sales type (14) and the total (1).
            if (rgSaleType == 1) {
                if (!et_Total_Sales.getText().toString().trim().equals("") && !et_Total_Sales.getText().toString().trim().equals(".")) {

                    String TotalGrValues = et_Total_Sales.getText().toString();
                    if (!TextUtils.isEmpty(TotalGrValues)) {
                        TotalGrValues = et_Total_Sales.getText().toString().trim();
                    }
                    tblSpokeSecSalesList = new ArrayList<>();
                    TblSpokeSecSales TblSpokeSecSalesType = new TblSpokeSecSales(tblSpokeProfile.getSpokeNodeID(), tblSpokeProfile.getSpokeNodeType(),
                            bt_Calendar.getText().toString(), "0", 14, rgSaleType + "", "3", 0);
                    tblSpokeSecSalesList.add(TblSpokeSecSalesType);
                    TblSpokeSecSales TblSpokeSecSalesTotalGrValues = new TblSpokeSecSales(tblSpokeProfile.getSpokeNodeID(), tblSpokeProfile.getSpokeNodeType(),
                            bt_Calendar.getText().toString(), "0", 1, TotalGrValues + "", "3", 0);

                    tblSpokeSecSalesList.add(TblSpokeSecSalesTotalGrValues);
                    fnActionAfterWarning(TotalGrValues, rgSaleType, tblSpokeSecSalesList, bt_Calendar.getText().toString());
                } else {

                    showAlertSingleButtonInfo("Please fill the Total Sales.");
                }
            }
        }

    }

    /**
     * warningWhat must parse as a double. Values of 1000000 or more show the warning and save
     * nothing: 999999 saves, 1000000 warns. Otherwise the rows are inserted, the spoke's
     * previous-day sales are updated, and bgTasker syncs in the background.
     */
    public void fnActionAfterWarning(String warningWhat, int flagType, List<TblSpokeSecSales> AL_SpokeSecSales, String cDate) {

        if (Double.parseDouble(warningWhat) >= Double.parseDouble("1000000")) {
            fnAlertWarningForHighAmountBooking(SpokeSecSalesFragment.this, "Sales entered appears to be very high. It is supposed to be less than 1000000. Please correct the same and then try again."
                    , cDate, warningWhat + "");
        } else {

            // Uses the current bt_Calendar text as the date, which is the same value the caller
            // passed as cDate.
            mDataSource.insertIntoTblSpokeSecSales(AL_SpokeSecSales, battLevel, "0", "0", bt_Calendar.getText().toString(), 0, 9);
            mDataSource.fnUpdateSpokePreviousDaySales(bt_Calendar.getText().toString(), warningWhat,
                    tblSpokeProfile.getSpokeNodeID());
            try {

                AppUtils.executeAsyncTask(new bgTasker());
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Static flag set to true when the high-amount warning's OK button is pressed.
     */
    public static boolean val;

    /**
     * Greys out and disables the entry fields, both save buttons, the date button and the
     * sales-type and visit choices.
     */
    private void disableViews() {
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
        et_Total_Sales.setBackgroundColor(getResources().getColor(android.R.color.darker_gray));
        // Total mode is checked before the group is disabled, so the total layout is the one
        // visible.
        rg_SalesType.check(R.id.rb_TotSales);
        rg_SalesType.setEnabled(false);
        bt_Calendar.setEnabled(false);
        // ViewGroup.setEnabled does not pass down to child views, so the two visit buttons are
        // disabled one by one as well.
        is_visit_rg.setEnabled(false);
        is_visit_no_rb.setEnabled(false);
        is_visit_yes_rb.setEnabled(false);
    }

    /**
     * Runs SyncNow off the UI thread under a blocking progress dialog, then shows a result dialog
     * whose OK button logs the activity and navigates away.
     */
    private class bgTasker extends AsyncTask<Void, Void, Void> {
        private boolean syncFailed;

        protected void onPreExecute() {
            super.onPreExecute();
            if (pDialog2 != null) {
                pDialog2.dismiss();
            }
            pDialog2 = ProgressDialog.show(SpokeSecSalesFragment.this,
                    getText(R.string.PleaseWaitMsg),
                    getText(R.string.genTermProcessingRequest),
                    true);
            pDialog2.setIndeterminate(true);
            pDialog2.setCancelable(false);
            pDialog2.show();
        }

        /**
         * Any exception from SyncNow, including the RuntimeException it wraps around an
         * IOException, is turned into the syncFailed flag instead of ending the task.
         */
        protected Void doInBackground(Void... inparams) {
            try {
                SyncNow();


            } catch (Exception ex) {

                ex.getMessage();
                syncFailed = true;
            }
            return null;
        }

        protected void onCancelled() {
            Log.i("bgTasker", "bgTasker Execution Cancelled");
        }

        protected void onPostExecute(Void rslt) {
            super.onPostExecute(rslt);
            Log.i("bgTasker", "bgTasker Execution cycle completed");
            // The dialog is dismissed and the result shown only while the activity is alive;
            // touching windows of a finishing or destroyed activity would fail.
            if (pDialog2 != null)
                if (!isFinishing() && !isDestroyed())
                    pDialog2.dismiss();
            if (!isFinishing() && !isDestroyed()) {
                // The same dialog serves both outcomes, so the success and failure paths navigate
                // the same way when OK is pressed.
                showAlertSingleButtonInfoSubmissionSuceesful(syncFailed ? "Data could not be submitted." : "Data Submitted successfully.");
            }

        }
    }

    /**
     * Saves with exitPage true, so confirming the submission dialog returns to MainActivity.
     */
    @OnClick
    public void onNextButtonClick() {
        validateAndStoreData(true);

    }

    /**
     * Clears the inputs, then fills them from saved measure rows. Measure 1 is held in
     * valueOfCapture and written at the end to whichever total field matches the final sales type.
     * For example, rows {14:"1", 1:"2500.0"} give total mode with et_Total_Sales showing "2500";
     * %.0f rounds, so 2500.6 would show "2501".
     */
    public void updatePreFetchedSpokeSalesData(List<TblSpokeSecSales> mSpokeSecSalesList) {
        try {
            et_Total_Sales.setText("");
            et_TotalGrValues.setText("");
            et_OtherValues.setText("");
            et_PCTTLGR_Values.setText("");
            et_Collect_TTlGRValues.setText("");
            et_PuffCornTTLGRValues.setText("");
            if (mSpokeSecSalesList != null && mSpokeSecSalesList.size() > 0) {
                Double valueOfCapture = 0.00;
                // Detail mode is preselected, so rows without a measure 14 are shown as detail
                // sales.
                rg_SalesType.check(R.id.rb_DetailSales);
                for (TblSpokeSecSales mSpokeSecSales : mSpokeSecSalesList) {
                    switch (mSpokeSecSales.getMeasureID()) {
                        case 1:
                            // Any exception, such as an unparseable measure 1 value, reaches the
                            // outer catch and leaves the fields filled up to that point.
                            valueOfCapture = Double.parseDouble(mSpokeSecSales.getMeasureValue());
                            break;
                        case 2:
                            et_PCTTLGR_Values.setText(mSpokeSecSales.getMeasureValue() + "");
                            break;
                        case 3:
                            et_Collect_TTlGRValues.setText(mSpokeSecSales.getMeasureValue() + "");
                            break;
                        case 4:
                            et_PuffCornTTLGRValues.setText(mSpokeSecSales.getMeasureValue() + "");
                            break;
                        case 8:
                            if (mSpokeSecSales.getMeasureValue().equalsIgnoreCase("1")) {
                                workWith = 1;
                                // Checking the button also runs the visit group's listener, which
                                // sets workWith from the button's ID.
                                RadioButton rd = (RadioButton) is_visit_rg.getChildAt(0);
                                rd.setChecked(true);

                            } else {
                                workWith = 0;
                                RadioButton rd = (RadioButton) is_visit_rg.getChildAt(1);
                                rd.setChecked(true);
                            }
                            break;
                        case 9:
                            if (mSpokeSecSales.getMeasureValue() != null) {
                                et_ClosingStock.setText(mSpokeSecSales.getMeasureValue() + "");
                            }
                            break;
                        case 14:
                            if (mSpokeSecSales.getMeasureValue().equalsIgnoreCase("2")) {
                                rg_SalesType.check(R.id.rb_DetailSales);
                            } else {
                                rg_SalesType.check(R.id.rb_TotSales);
                            }
                            break;
                        case 15:
                            if (mSpokeSecSales.getMeasureValue() != null) {
                                et_OtherValues.setText(mSpokeSecSales.getMeasureValue() + "");
                            }
                            break;
                    }
                }
                // Measure 14 may have switched the mode while the loop ran, so the target field
                // for the captured total is chosen only after the loop.
                if (rg_SalesType.getCheckedRadioButtonId() == R.id.rb_TotSales) {
                    et_Total_Sales.setText(String.format("%.0f", valueOfCapture) + "");
                    et_TotalGrValues.setText("");
                } else {
                    rg_SalesType.check(R.id.rb_DetailSales);
                    et_Total_Sales.setText("");
                    et_TotalGrValues.setText(String.format("%.0f", valueOfCapture) + "");
                }
            } else {

                // With no saved rows the form is blank and the visit answer is set to "no";
                // checking child 1 runs the listener, which sets workWith to 0.
                et_OtherValues.setText("");
                et_PCTTLGR_Values.setText("");
                et_Collect_TTlGRValues.setText("");
                et_PuffCornTTLGRValues.setText("");
                et_TotalGrValues.setText("");
                et_Total_Sales.setText("");
                RadioButton rd = (RadioButton) is_visit_rg.getChildAt(1);
                rd.setChecked(true);
            }
        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }

    /**
     * Loads the most recent saved entry for the selected spoke. MaxDate starts empty and is
     * replaced by the lookup; "NA" is treated as "no saved date" and leaves the date button
     * unchanged.
     */
    private class PreFetchSecSalesData extends AsyncTask<Void, Void, Void> {
        String MaxDate = "";

        protected void onPreExecute() {
            super.onPreExecute();
            // Closing stock is only written when measure 9 is present, so it is cleared here
            // first.
            et_ClosingStock.setText("");
            if (pDialog2 != null) {
                pDialog2.dismiss();
            }
            pDialog2 = ProgressDialog.show(SpokeSecSalesFragment.this,
                    getText(R.string.PleaseWaitMsg),
                    getText(R.string.genTermProcessingRequest),
                    true);
            pDialog2.setIndeterminate(true);
            pDialog2.setCancelable(false);
            pDialog2.show();
        }

        protected Void doInBackground(Void... inparams) {

            try {
                int Mr_ID = tblSpokeProfile.getSpokeNodeID();
                // If this lookup throws, MaxDate stays "" and list keeps its previous value; since
                // "" is not "NA", onPostExecute then sets the date button's text to an empty
                // string.
                MaxDate = mDataSource.fnGetMaxDate(Mr_ID, 0);
                list = mDataSource.getTblSpokeSecSalesData(Mr_ID, MaxDate, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        protected void onPostExecute(Void rslt) {
            super.onPostExecute(rslt);
            if (pDialog2 != null) {
                if (pDialog2.isShowing())
                    pDialog2.dismiss();
            }
            // The date button moves to the last saved date, so a later save reuses that date.
            if (!MaxDate.equals("NA")) {
                bt_Calendar.setText(MaxDate);
            }
            updatePreFetchedSpokeSalesData(list);
        }

        protected void onCancelled() {

        }
    }

    /**
     * Steps run in a fixed order: make sure the export folder exists, mark image records with 3,
     * export the database, record the file in tbl_XMLfiles, mark images and visit tables with 5,
     * then start MyService if online. An IOException from these steps is rethrown unchecked, which
     * bgTasker reports as a failed submission.
     */
    public void SyncNow() {
        String DatabasePlusEntryZipFileName = AppUtils.fnGetFileNameToSave(this);
        try {
            File sdCardOrder = new File(Environment.getExternalStorageDirectory(), CommonInfo.OrderXMLFolder);
            if (!sdCardOrder.exists()) {
                sdCardOrder.mkdirs();
            }

            mDataSource.updateIAllImageRecords(3);
            DASFA = new DatabaseAssistant(this);
            DASFA.export("", DatabasePlusEntryZipFileName);
            mDataSource.savetbl_XMLfiles(DatabasePlusEntryZipFileName, "3", "1");
            mDataSource.updateIAllImageRecords(5);
            mDataSource.UpdateStoreVisitWiseTablesAfterSync(5);


            if (isOnline()) {
                Intent i = new Intent(this, MyService.class);

                // The service receives the full path of the exported ".xml" file together with its
                // base name.
                i.putExtra("xmlPathForSync", Environment.getExternalStorageDirectory() + "/" + CommonInfo.OrderXMLFolder + "/" + DatabasePlusEntryZipFileName + ".xml");
                i.putExtra("OrigZipFileName", DatabasePlusEntryZipFileName);
                i.putExtra("whereTo", "DayStart");
                // If MyService is already running, startService is skipped, so that run is not
                // handed this new file path.
                if (!isMyServiceRunning(MyService.class)) {
                    startService(i);
                }
            }
        } catch (IOException e1) {
            e1.printStackTrace();
            throw new RuntimeException(e1);
        }

    }

    /**
     * Checks whether a service with this exact class name appears in
     * ActivityManager.getRunningServices; on recent Android versions that call lists only the
     * app's own services, which is enough for MyService.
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
     * Dialog that cannot be cancelled by tapping outside it. OK records the spoke name and the
     * current time in the last-activity table, then either opens MainActivity or relaunches this
     * screen with its own intent, which reruns onCreate and reloads the spinner.
     */
    public void showAlertSingleButtonInfoSubmissionSuceesful(String msg) {

        final AlertDialog.Builder builder = new AlertDialog.Builder(SpokeSecSalesFragment.this);
        builder.setTitle(getResources().getString(R.string.AlertDialogHeaderMsg))
                .setMessage(msg)
                .setCancelable(false)
                .setIcon(R.drawable.info_ico)
                .setPositiveButton(getResources().getString(R.string.AlertDialogOkButton),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();

                                final Calendar c = Calendar.getInstance();
                                Date date = c.getTime();
                                DateFormat dateFormat = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
                                formattedDate = dateFormat.format(date);
                                // Dereferences tblSpokeProfile, which a spoke selection set before
                                // any save could reach this dialog.
                                mDataSource.insertintotblLastPDAActivityDeatils("Spoke(" + tblSpokeProfile.getSpokename() + ")  captured sales at", formattedDate, "5", tblSpokeProfile.getSpokeNodeID() + "");
                                if (exitPage) {
                                    Intent intent = new Intent(SpokeSecSalesFragment.this, MainActivity.class);
                                    startActivity(intent);
                                    finish();
                                } else {

                                    Intent intent = getIntent();
                                    startActivity(intent);
                                    finish();
                                }

                            }
                        });

        final AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Opens a date picker that starts on the day before the network date. The chosen date is
     * written to the date button, and that spoke's records for the day are loaded into the form.
     */
    public void calanderAllCode() {
        final Calendar currentDate = getDate(1);
        Year = currentDate.get(Calendar.YEAR);
        Month = currentDate.get(Calendar.MONTH);
        Day = currentDate.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePicker = new DatePickerDialog(mActivity, android.R.style.Theme_Holo_Light_Dialog_MinWidth
                , new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker datepicker, int selectedyear, int selectedmonth, int selectedday) {

                String[] months = {"Jan", "Feb", "Mar", "Apr", "May", "Jun",
                        "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};

                // The picker gives a zero-based month index, which picks the abbreviation
                // directly; day 5 of index 2 builds "5-Mar-" plus the year.
                String strRequestedDate = selectedday + "-" + months[selectedmonth] + "-" + selectedyear;


                SimpleDateFormat originalDateFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
                Date originalDate = null;

                try {
                    // Parsing and reformatting pads the day, so "5-Mar-…" becomes "05-Mar-…",
                    // matching the format used elsewhere.
                    originalDate = originalDateFormat.parse(strRequestedDate);
                    SimpleDateFormat newDateFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
                    String formatedate = newDateFormat.format(originalDate);

                    bt_Calendar.setText(formatedate);
                    // If no spoke is selected yet, tblSpokeProfile is null and the exception is
                    // caught below, after the button text has already changed.
                    int Mr_ID = tblSpokeProfile.getSpokeNodeID();
                    // An ID of 0 skips the query, and the list from the previous load is displayed
                    // again.
                    if (Mr_ID != 0) {
                        list = mDataSource.getTblSpokeSecSalesData(Mr_ID, formatedate, 0);
                    }
                    updatePreFetchedSpokeSalesData(list);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, Year, Month, Day);

        // Selectable range: from seven days ago up to the end of today
        final Calendar max = getDate(0);
        // Pushing the maximum to the last millisecond of the day keeps today itself selectable.
        max.set(Calendar.HOUR_OF_DAY, max.getMaximum(Calendar.HOUR_OF_DAY));
        max.set(Calendar.MINUTE, max.getMaximum(Calendar.MINUTE));
        max.set(Calendar.SECOND, max.getMaximum(Calendar.SECOND));
        max.set(Calendar.MILLISECOND, max.getMaximum(Calendar.MILLISECOND));
        datePicker.getDatePicker().setMaxDate(max.getTimeInMillis());

        // Moves seven days back to midnight, so that whole day is the earliest selectable one.
        final Calendar mit = getDate(7);
        mit.set(Calendar.HOUR_OF_DAY, mit.getMinimum(Calendar.HOUR_OF_DAY));
        mit.set(Calendar.MINUTE, mit.getMinimum(Calendar.MINUTE));
        mit.set(Calendar.SECOND, mit.getMinimum(Calendar.SECOND));
        mit.set(Calendar.MILLISECOND, mit.getMinimum(Calendar.MILLISECOND));
        datePicker.getDatePicker().setMinDate(mit.getTimeInMillis());

        // A ColorDrawable with value 0 is fully transparent, so only the dialog content is drawn.
        datePicker.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        datePicker.setTitle("Set Date");
        datePicker.show();
    }

    /**
     * Returns the network date minus minusDays, using TimeUtils.DATE_FORMAT for both the request
     * and the parsing. If fetching or parsing throws, the device's current time is returned and
     * the subtraction is skipped, so getDate(7) would then return today.
     */
    private Calendar getDate(int minusDays) {
        DateFormat df = new SimpleDateFormat(TimeUtils.DATE_FORMAT, Locale.ENGLISH);
        Calendar cal = Calendar.getInstance();
        try {
            Date outputDate = df.parse(TimeUtils.getNetworkDate(this, TimeUtils.DATE_FORMAT));
            cal.setTime(outputDate);
            if (minusDays > 0)
                cal.add(Calendar.DATE, -minusDays);
        } catch (Exception exp) {
            exp.printStackTrace();
        }
        return cal;
    }

    /**
     * With an accepted fix, the map is cleared and a single marker is placed at zoom 15: red when
     * accuracy is above 100, green otherwise. Without one, the map only zooms in, and after two
     * refreshes the not-found text replaces the hint.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {

        if (LattitudeFromLauncher != 0.00) {
            googleMap.clear();
            try {
                // setMyLocationEnabled throws SecurityException without location permission; that
                // is ignored because the my-location layer is being turned off anyway.
                googleMap.setMyLocationEnabled(false);
            } catch (SecurityException se) {
            }
            if (!AccuracyFromLauncher.equals("0.0") && !AccuracyFromLauncher.equals("NA") && !AccuracyFromLauncher.equals("")) {

                if (AccuracyFromLauncher != null) {
                    // Red marker for a poor fix (accuracy above 100), green otherwise
                    if ((Double.parseDouble(AccuracyFromLauncher) > 100)) {
                        googleMap.addMarker(new MarkerOptions()
                                .position(new LatLng(LattitudeFromLauncher, LongitudeFromLauncher))
                                .icon(BitmapDescriptorFactory
                                        .defaultMarker(BitmapDescriptorFactory.HUE_RED))).showInfoWindow();
                        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
                                new LatLng(LattitudeFromLauncher, LongitudeFromLauncher), 15));
                    } else {
                        googleMap.addMarker(new MarkerOptions()
                                .position(new LatLng(LattitudeFromLauncher, LongitudeFromLauncher))
                                .icon(BitmapDescriptorFactory
                                        .defaultMarker(BitmapDescriptorFactory.HUE_GREEN))).showInfoWindow();
                        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
                                new LatLng(LattitudeFromLauncher, LongitudeFromLauncher), 15));
                    }
                }
            }
        } else {
            if (refreshCount == 2) {
                txt_rfrshCmnt.setText(getString(R.string.loc_not_found));
                btn_refresh.setVisibility(View.GONE);
            }
            try {
                googleMap.setMyLocationEnabled(false);
            } catch (SecurityException se) {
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
     * Replaces the location table with this fix for the selected spoke, then compares it with the
     * last fix stored in the file. A new fix is written to the file and shown on the map. An
     * identical one first triggers a warning that opens location settings; later identical ones
     * are accepted and shown.
     */
    @Override
    public void onLocationRetrieved(String latitude, String longitude, String accuracy, String GPS_Alt1, String GPS_Speed1, String GpsSattelite1, String GpsStatus1, String GPS_Time, String GPS_FixTime1, String gps_loc,
                                    String Cellular_Latitude, String Cellular_Longitude, String Cellular_Altitude, String Cellular_Speed, String Cellular_AreaCode1, String Cellular_Accuracy,
                                    String Cellular_Time, String TAC_LAC, String CID, String MNC, int signalStrength_evdoDbm, int Base_SID, int System_ID, int CDMA_DBM, int CDMA_ECIO, String strength_wcdmaDbm,
                                    String ss_AsuLevel, String LteSignalStrength, String Latte_Level, String time) {
        try {
            // Any exception in this method, for example when no spoke is selected, is caught at
            // the end, and the map is not updated.
            mDataSource.deleteLocationTable();
            mDataSource.saveTblLocationDetails(String.valueOf(tblSpokeProfile.getSpokeNodeID()), 3, latitude, longitude, accuracy, MapAddress, MapCity,
                    MapPincode, MapState, GPS_Alt1, GPS_Speed1, GpsSattelite1, GpsStatus1, GPS_Time, GPS_FixTime1, gps_loc, Cellular_Latitude, Cellular_Longitude, Cellular_Altitude, Cellular_Speed,
                    Cellular_AreaCode1, Cellular_Accuracy, Cellular_Time, TAC_LAC, CID, MNC);

            // Example: the first repeat raises the counter to 1 and shows the dialog; pressing OK
            // makes it 2, so the next repeat makes it 3 and goes to the map branch.
            if (checkLastFinalLoctionIsRepeated(String.valueOf(latitude), String.valueOf(longitude), String.valueOf(accuracy))) {
                countSubmitClicked++;
                if (countSubmitClicked == 1) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(SpokeSecSalesFragment.this);
                    builder.setTitle(R.string.AlertDialogHeaderMsg);
                    builder.setIcon(R.drawable.error_info_ico);
                    builder.setCancelable(false);
                    builder.setMessage(getText(R.string.AlertSameLoc));
                    builder.setPositiveButton(getText(R.string.AlertDialogOkButton), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {

                            countSubmitClicked++;
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivity(intent);
                        }
                    });
                    builder.show();
                } else {
                    LattitudeFromLauncher = Double.valueOf(latitude);
                    LongitudeFromLauncher = Double.valueOf(longitude);
                    AccuracyFromLauncher = String.valueOf(accuracy);
                    manager = getFragmentManager();
                    mapFrag = (MapFragment) manager.findFragmentById(R.id.map);
                    // The map fragment comes from the layout; getMapAsync later calls onMapReady,
                    // which reads the coordinates stored just above.
                    mapFrag.getView().setVisibility(View.VISIBLE);
                    mapFrag.getMapAsync(this);
                    FragmentTransaction ft = getFragmentManager().beginTransaction();
                    ft.show(mapFrag);
                }
            } else {

                LattitudeFromLauncher = Double.valueOf(latitude);
                LongitudeFromLauncher = Double.valueOf(longitude);
                AccuracyFromLauncher = String.valueOf(accuracy);
                // Only a new fix is written back to the file; a repeated fix leaves the stored one
                // as it is.
                fnCreateLastKnownFinalLocation(String.valueOf(latitude), String.valueOf(longitude), String.valueOf(accuracy));
                manager = getFragmentManager();
                mapFrag = (MapFragment) manager.findFragmentById(R.id.map);
                mapFrag.getView().setVisibility(View.VISIBLE);
                mapFrag.getMapAsync(this);
                FragmentTransaction ft = getFragmentManager().beginTransaction();
                ft.show(mapFrag);
            }


        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Reads the JSON that fnCreateLastKnownFinalLocation writes and returns true only when
     * latitude, longitude and accuracy all equal the stored strings exactly. A missing file,
     * unreadable JSON or a null latitude gives false. The match is on strings, not numbers, so
     * "12.50" and "12.5" differ.
     */
    public boolean checkLastFinalLoctionIsRepeated(String latitude, String longitude, String accuracy) {
        boolean reapeted = false;
        try {

            File sdCardNew = new File(Environment.getExternalStorageDirectory(), CommonInfo.FinalLatLngJsonFile);
            if (!sdCardNew.exists()) {
                // The file's folder is created if missing, so the path resolves even on first use.
                sdCardNew.mkdirs();
            }

            File file = new File(sdCardNew, "FinalGPSLastLocation.txt");
            Environment.getExternalStorageDirectory().toString();
            CommonInfo.FinalLatLngJsonFile.toString();
            if (file.exists()) {

                StringBuffer datax = new StringBuffer();
                BufferedReader reader = null;

                try {
                    reader = new BufferedReader(
                            new FileReader(file));

                    String line = null;
                    while ((line = reader.readLine()) != null) {
                        datax.append(line);
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    try {
                        // If opening the file failed, reader is still null here; the resulting
                        // exception reaches the outer catch, and the method returns false.
                        reader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                try {
                    JSONObject jobj = new JSONObject(datax.toString());
                    JSONArray jObjArr = jobj.getJSONArray("GPSLastLocationDetils");
                    // getString turns the stored object back into its JSON text, which is parsed
                    // again on the next line.
                    String jberPrice = jObjArr.getString(0);
                    JSONObject jsonobjMRLatLong = new JSONObject(jberPrice);
                    String ChkGPSLat = jsonobjMRLatLong.getString("chekLastGPSLat");
                    String ChkGPSLong = jsonobjMRLatLong.getString("chekLastGPSLong");
                    String CheckGSPAccuracy = jsonobjMRLatLong.getString("chekLastGpsAccuracy");
                    if (latitude != null) {
                        if ((latitude.equals(ChkGPSLat)) && (longitude.equals(ChkGPSLong)) && (accuracy.equals(CheckGSPAccuracy))) {
                            reapeted = true;
                        } else {
                            reapeted = false;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return reapeted;

    }

    /**
     * Writes the fix as {"GPSLastLocationDetils":[{"chekLastGPSLat":…, "chekLastGPSLong":…,
     * "chekLastGpsAccuracy":…}]}, the exact shape checkLastFinalLoctionIsRepeated reads.
     * FileWriter without the append flag truncates the file, so only the latest fix is kept.
     */
    public void fnCreateLastKnownFinalLocation(String latitude, String longitude, String accuracy) {
        JSONArray jArrGPSLastLocationDtls = new JSONArray();
        JSONObject jObjLastLocationDtls = new JSONObject();

        try {
            JSONObject newJsonObj = new JSONObject();
            newJsonObj.put("chekLastGPSLat", latitude);
            newJsonObj.put("chekLastGPSLong", longitude);
            newJsonObj.put("chekLastGpsAccuracy", accuracy);
            jArrGPSLastLocationDtls.put(newJsonObj);

            jObjLastLocationDtls.put("GPSLastLocationDetils", jArrGPSLastLocationDtls);

            File sdCardNew = new File(Environment.getExternalStorageDirectory(), CommonInfo.FinalLatLngJsonFile);
            if (!sdCardNew.exists()) {
                sdCardNew.mkdirs();
            }

            File file = new File(sdCardNew, "FinalGPSLastLocation.txt");
            Environment.getExternalStorageDirectory().toString();
            CommonInfo.FinalLatLngJsonFile.toString();


            if (!file.exists()) {
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            // try-with-resources closes the writer even when the write fails, which also flushes
            // the buffered text.
            try (BufferedWriter bw = new BufferedWriter(new FileWriter(file.getAbsoluteFile()))) {
                bw.write(jObjLastLocationDtls.toString());
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (JSONException je) {
            je.printStackTrace();
        }
    }

    /**
     * Dialog that cannot be cancelled by tapping outside it and has one button, which opens the
     * system location settings; the user comes back to this screen with the back button.
     */
    public void showSettingsAlert() {
        AlertDialog.Builder builder = new AlertDialog.Builder(SpokeSecSalesFragment.this);
        builder.setTitle(R.string.AlertDialogHeaderMsg);
        builder.setIcon(R.drawable.error_info_ico);
        builder.setCancelable(false);
        builder.setMessage(getText(R.string.genTermGPSDisablePleaseEnable));
        builder.setPositiveButton(R.string.AlertDialogOkButton, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivity(intent);
            }
        });
        builder.show();
    }

    private void showPreviousGRTaken() {


    }
}
