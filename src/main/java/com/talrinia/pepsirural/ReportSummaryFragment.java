/*
 * Shows a summary report screen. A background task reads the user record and a report model from
 * the local DataSource and replaces several "today" figures in that model with live counts.
 * updateData then fills fixed header fields and inflates one row per record into five containers.
 * Underlined MTD values open full-screen popups that list spoke, WUS or primary spoke achievements
 * from the same model, and each village row opens a searchable dialog of top villages reloaded on
 * every click. The back key and back press do nothing, so the screen is left only through its own
 * controls, and the failure callback offers a retry that reloads master data.
 */
package com.talrinia.pepsirural;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import br.com.galdevia.androidlinq.Linq;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talrinia.pepsirural.Common.CommonFunction;
import com.talrinia.pepsirural.database.DataSource;
import com.talrinia.pepsirural.models.ReportingModel;
import com.talrinia.pepsirural.models.TblMyOverallWorking;
import com.talrinia.pepsirural.models.TblOverallWorkingDetails;
import com.talrinia.pepsirural.models.TblSpokePerformance;
import com.talrinia.pepsirural.models.TblSpokeVillageOuletReport;
import com.talrinia.pepsirural.models.TblSpokewiseAchievement;
import com.talrinia.pepsirural.models.TblSpokewisePrimaryAchievement;
import com.talrinia.pepsirural.models.TblStoresPerformance;
import com.talrinia.pepsirural.models.TblTopVillageListDet;
import com.talrinia.pepsirural.models.TblUserAuthentication;
import com.talrinia.pepsirural.models.TblWUSPerformance;
import com.talrinia.pepsirural.models.TblWUSwiseAchievement;
import com.talrinia.pepsirural.utils.AppUtils;
import com.talrinia.pepsirural.utils.PreferenceManager;
import com.pepsi.truetime.TimeUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * Activity that hosts the report. It also implements the success and failure callbacks of
 * MultipleInterfaceRetrofit and passes itself to CommonFunction when the user retries.
 */
public class ReportSummaryFragment extends BaseActivity implements MultipleInterfaceRetrofit {
    /**
     * Set to this activity in onCreate and used to inflate rows and build the progress dialog, so
     * it is null until onCreate has run.
     */
    Context context;

    @BindView(R.id.tvSSP_MTDDate)
    TextView tvSSP_MTDDate;
    @BindView(R.id.tvSSP_TodayDate)
    TextView tvSSP_TodayDate;
    @BindView(R.id.tvSSPTarget)
    TextView tvSSPTarget;
    @BindView(R.id.tvMOD_MTDDate)
    TextView tvMOD_MTDDate;
    @BindView(R.id.tvMOD_TodayDate)
    TextView tvMOD_TodayDate;
    @BindView(R.id.tvRSP_MTDDate)
    TextView tvRSP_MTDDate;
    @BindView(R.id.tvRSP_TodayDate)
    TextView tvRSP_TodayDate;
    @BindView(R.id.tvOutlet_MTDDate)
    TextView tvOutlet_MTDDate;
    @BindView(R.id.tvOutlet_TodayDate)
    TextView tvOutlet_TodayDate;
    @BindView(R.id.tvOutletTarget)
    TextView tvOutletTarget;
    @BindView(R.id.yesterdayOne)
    TextView yesterdayOne;
    @BindView(R.id.yesterdayTwo)
    TextView yesterdayTwo;
    @BindView(R.id.yesterdayThree)
    TextView yesterdayThree;
    @BindView(R.id.yesterdayFour)
    TextView yesterdayFour;
    @BindView(R.id.daysWorked)
    TextView daysWorked;
    @BindView(R.id.tv_note)
    TextView noteTV;
    @BindView(R.id.tvHandCartNotice)
    TextView tvHandCartNotice;
    @BindView(R.id.btnActualVisit)
    Button btnActualVisit;
    @BindView(R.id.topLayout)
    LinearLayout topLayout;
    @BindView(R.id.dynamicLytMyOverall)
    LinearLayout dynamicLytMyOverall;
    @BindView(R.id.dynamicLytSpokePerformance)
    LinearLayout dynamicLytSpokePerformance;
    @BindView(R.id.dynamicLytOutletPerformance)
    LinearLayout dynamicLytOutletPerformance;
    @BindView(R.id.dynamicLytStoresPerformance)
    LinearLayout dynamicLytStoresPerformance;
    @BindView(R.id.dynamicListSpokeVillagePerformance)
    LinearLayout dynamicListSpokeVillagePerformance;
    @BindView(R.id.imgVw_back)
    ImageView imgVw_back;

    @BindView(R.id.ttlSpokesAssigned)
    TextView ttlSpokesAssigned;
    @BindView(R.id.ttlSpokesRegistered)
    TextView ttlSpokesRegistered;
    @BindView(R.id.ttlAnchors)
    TextView ttlAnchors;
    @BindView(R.id.ttlPotentialSpoke)
    TextView ttlPotentialSpoke;
    @BindView(R.id.ttlSpokesAppointed)
    TextView ttlSpokesAppointed;
    @BindView(R.id.ttlStores)
    TextView ttlStores;
    @BindView(R.id.ttlWUSStores)
    TextView ttlWUSStores;

    @BindView(R.id.tv_heading)
    TextView tv_heading;
    @BindView(R.id.tv_notepart2)
    TextView tv_notepart2;

    /**
     * Shown in onPreExecute and dismissed in onPostExecute; the null check there covers a run
     * where it was never created.
     */
    ProgressDialog progressDialog;
    /**
     * Written by the village dialog each time its filter runs; the activity itself only stores it.
     */
    SpokeVillageListAdapterRankWiseForReport storeListAdapter;
    /**
     * Village list handed to the village dialog. It is reloaded from the database on each "Top 100
     * Villages" click.
     */
    List<TblTopVillageListDet> tblTopVillageListDetList = new ArrayList<>();

    private DataSource mDataSource;
    /**
     * Potential-spoke count read on the background thread and shown by updateData in
     * ttlPotentialSpoke.
     */
    int spokeAppointedCount;
    /**
     * Result of fnGetActivityCountDetails(7), read in the background. It becomes the Today value
     * of overall-working measure 6.
     */
    String spokeAppointedCountToday;
    /**
     * Loaded in doInBackground. Null means there is no report data, and updateData then only asks
     * the user to refresh. Every popup reads its rows and header date from this model.
     */
    private ReportingModel reportingModel;
    /**
     * User record read in the background. Node type 1180 switches the screen to the reduced layout
     * of hideViews and to the alternate note text.
     */
    private TblUserAuthentication tblUserAuthentication;

    /**
     * Most recent achievement popup. Each show method overwrites it, and the close icons dismiss
     * whatever this field holds.
     */
    public Dialog dialog = null;
    /**
     * Caller tag from the "From" intent extra. "DayStart" gives the button the label Next and
     * hides the back icon; "MainActivity" gives it the label Back and shows the icon; any other
     * value keeps the layout defaults.
     */
    public String From = "";

    /**
     * Back, Menu and Search are consumed by returning true, so none of them has any effect on this
     * screen. Every other key goes to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {

            case KeyEvent.KEYCODE_BACK:


                return true;

            case KeyEvent.KEYCODE_MENU:


                return true;

            case KeyEvent.KEYCODE_SEARCH:


                return true;

            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Binds the views, wires the two navigation controls and then starts the background load.
     * mDataSource is assigned before the task starts because both doInBackground and updateData
     * read it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.report_summary_fragment);

        context = ReportSummaryFragment.this;

        ButterKnife.bind(this);

        From = getIntent().getExtras().getString("From");
        if (From.equals("DayStart")){
            btnActualVisit.setText("Next");
            imgVw_back.setVisibility(View.GONE);
        }

        if (From.equals("MainActivity")){
            btnActualVisit.setText("Back");
            imgVw_back.setVisibility(View.VISIBLE);
        }
        // Either label leads to the same action: MainActivity is started and this screen is
        // finished.
        btnActualVisit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, MainActivity.class));
                finish();
            }
        });

        // The back icon, shown only when the screen is opened from MainActivity, hands this
        // activity and 0 to the inherited open_pop_up instead of finishing.
        imgVw_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                open_pop_up(ReportSummaryFragment.this,0);
            }
        });

        tv_heading.setText(getString(R.string.summary_report));

        mDataSource = DataSource.getInstance(this);


        // PreFetchSecSalesData calls updateData from onPostExecute, so no report rows appear until
        // the background load has finished.
        AppUtils.executeAsyncTask(new PreFetchSecSalesData());


        TimeUtils.checkTimeDifference(ReportSummaryFragment.this, TimeUtils.DATE_TIME_FORMAT, false);

    }

    /**
     * Fills the screen from reportingModel and from the counts the task stored, running on the UI
     * thread from onPostExecute. The whole body sits in one try block. Any exception stops filling
     * at that point and is only printed, so rows added before it stay on screen.
     */
    public void updateData(){
        try {
            // The reduced layout is applied before the null check. Users of node type 1180
            // therefore see it even when no report data exists.
            if(tblUserAuthentication.getPersonNodeType() == 1180){
                hideViews();
            }
            if(reportingModel ==null) {
                AppUtils.showAlertDialog(this,"Please refresh data first.");
                return;
            }
            topLayout.setVisibility(View.VISIBLE);
        // Every header value comes from the first TblOverallWorkingDetails record. An empty list
        // throws here and the outer catch ends the method with nothing filled.
        yesterdayOne.setText("Yesterday\n"+reportingModel.getTblOverallWorkingDetails().get(0).getYesterday());
        yesterdayTwo.setText("Yesterday\n"+reportingModel.getTblOverallWorkingDetails().get(0).getYesterday());
        yesterdayThree.setText("Yesterday\n"+reportingModel.getTblOverallWorkingDetails().get(0).getYesterday());
        yesterdayFour.setText("Yesterday\n"+reportingModel.getTblOverallWorkingDetails().get(0).getYesterday());
        tvMOD_MTDDate.setText("MTD\n"+reportingModel.getTblOverallWorkingDetails().get(0).getMOD_MTDDate());
        tvSSP_MTDDate.setText("MTD\n"+reportingModel.getTblOverallWorkingDetails().get(0).getSSP_MTDDate());
        tvRSP_MTDDate.setText("MTD\n"+reportingModel.getTblOverallWorkingDetails().get(0).getRSP_MTDDate());
        tvOutlet_MTDDate.setText("MTD\n"+reportingModel.getTblOverallWorkingDetails().get(0).getRSP_MTDDate());
        tvMOD_TodayDate.setText("FTD\n"+reportingModel.getTblOverallWorkingDetails().get(0).getToday());
        tvSSP_TodayDate.setText("FTD\n"+reportingModel.getTblOverallWorkingDetails().get(0).getToday());
        tvRSP_TodayDate.setText("FTD\n"+reportingModel.getTblOverallWorkingDetails().get(0).getToday());
        tvOutlet_TodayDate.setText("FTD\n"+reportingModel.getTblOverallWorkingDetails().get(0).getToday());
        tvSSPTarget.setText("Target\n"+reportingModel.getTblOverallWorkingDetails().get(0).getSSP_TgtMonth());
        daysWorked.setText("No of Days Worked : "+reportingModel.getTblOverallWorkingDetails().get(0).getNoOfDaysWorked());
            // Appends the SSP MTD date and " calculations." to the notice text already defined by
            // the layout.
            tvHandCartNotice.setText(tvHandCartNotice.getText()+ reportingModel.getTblOverallWorkingDetails().get(0).getSSP_MTDDate() + " calculations.");
            ttlSpokesAssigned.setText(mDataSource.getAllSpokes()+"");
            // For node type 1180 the note is replaced outright. For other users the yesterday date
            // is appended to the note's existing layout text.
            if(tblUserAuthentication.getPersonNodeType() == 1180) {
                noteTV.setText("*MTD figures are based on till yesterday's " + reportingModel.getTblOverallWorkingDetails().get(0).getYesterday() + " calculations.");
            } else {
                noteTV.setText(noteTV.getText() + " " + reportingModel.getTblOverallWorkingDetails().get(0).getYesterday() + " calculations.");
            }
            ttlSpokesRegistered.setText(mDataSource.getAllSpokeRegistered(1)+"");
            ttlStores.setText(mDataSource.getAllStores()+"");
            ttlWUSStores.setText(mDataSource.getAllWUSStores()+"");
            ttlAnchors.setText(mDataSource.getAnchorVillages()+"");
            // The potential-spoke figure comes from getSpokeAppointedCount, read in the
            // background. The appointed-spoke figure comes from the report record.
            ttlPotentialSpoke.setText(spokeAppointedCount+"");
            ttlSpokesAppointed.setText(reportingModel.getTblOverallWorkingDetails().get(0).getNoOfSpokesAppointed());
        // Each overall-working record becomes one inflated row. The containers are not cleared
        // first, so a second call would append a second set of rows.
        for (TblMyOverallWorking tblMyOverallWorking: reportingModel.getTblMyOverallWorking()) {

            View linearLayout = LayoutInflater.from(context).inflate(R.layout.report_summary_fragment_item_layout, null);
            TextView mtdValue = (TextView) linearLayout.findViewById(R.id.mtdValue);
            TextView yesterdayValue = (TextView) linearLayout.findViewById(R.id.yesterdayValue);
            TextView todayValue = (TextView) linearLayout.findViewById(R.id.todayValue);
            TextView fieldName = (TextView) linearLayout.findViewById(R.id.fieldName);
            TextView targetValue = (TextView) linearLayout.findViewById(R.id.targetValue);

            // The measure 6 row has its target cell grayed.
            if (tblMyOverallWorking.getMsrId() == 6) {
                targetValue.setBackgroundResource(R.color.graycolor);
            }

            // Each cell is set only for a non-null value, so null fields keep whatever text the
            // item layout defines.
            if (tblMyOverallWorking.getDescription() != null) {
                fieldName.setText(tblMyOverallWorking.getDescription());
            }
            if (tblMyOverallWorking.getMTD() != null) {
                mtdValue.setText(tblMyOverallWorking.getMTD());
            }
            if (tblMyOverallWorking.getYesterday() != null) {
                yesterdayValue.setText(tblMyOverallWorking.getYesterday());
            }
            if (tblMyOverallWorking.getToday() != null) {
                todayValue.setText(tblMyOverallWorking.getToday());
            }
            if (tblMyOverallWorking.getTarget() != null) {
                targetValue.setText(tblMyOverallWorking.getTarget());
            }
            dynamicLytMyOverall.addView(linearLayout);

        }
        // count keeps running across the spoke and WUS loops, so row tags are unique over both
        // containers. For example, three spoke rows get "0", "1" and "2", and the first WUS row
        // gets "3".
        int count = 0;
        for (TblSpokePerformance tblSpokePerformance: reportingModel.getTblSpokePerformance()) {
            View linearLayout = LayoutInflater.from(context).inflate(R.layout.report_summary_fragment_item_layout, null);
            TextView mtdValue = (TextView) linearLayout.findViewById(R.id.mtdValue);
            TextView yesterdayValue = (TextView) linearLayout.findViewById(R.id.yesterdayValue);
            TextView todayValue = (TextView) linearLayout.findViewById(R.id.todayValue);
            TextView fieldName = (TextView) linearLayout.findViewById(R.id.fieldName);
            TextView btnDetail = (TextView) linearLayout.findViewById(R.id.btnDetail);
            TextView targetValue = (TextView) linearLayout.findViewById(R.id.targetValue);
            LinearLayout btnDetailLyt = (LinearLayout) linearLayout.findViewById(R.id.btnDetailLyt);
            linearLayout.setTag(""+count);
            count++;
            // Measure 1 is the secondary-sales row. Its MTD text is blue, underlined and italic
            // and opens the spoke-wise popup. Its Yesterday and Today cells are computed from
            // local data rather than taken from the model.
            if (tblSpokePerformance.getMsrId() == 1) {
                todayValue.setVisibility(View.VISIBLE);
                String mtdDesc = tblSpokePerformance.getMTD();
                SpannableString spannableString = new SpannableString(mtdDesc);
                spannableString.setSpan(new ForegroundColorSpan(Color.BLUE),0,mtdDesc.length(),0);
                spannableString.setSpan(new UnderlineSpan(),0,spannableString.length(),0);
                spannableString.setSpan(new StyleSpan(Typeface.ITALIC),0,spannableString.length(),0);
                mtdValue.setText(spannableString);
                yesterdayValue.setVisibility(View.VISIBLE);

                btnDetailLyt.setVisibility(View.GONE);

                // Yesterday adds the integer part of yesterday's spoke sales to
                // getYesterDayToday(1). For example, sales of 12.7 and a count of 3 show "15".
                Double spokesales = mDataSource.fnGetSpokeYesterSales();
                int spokeRevisit = mDataSource.getYesterDayToday(1);
                yesterdayValue.setText(String.valueOf(spokesales.intValue()+spokeRevisit));

                todayValue.setVisibility(View.VISIBLE);
                // Today sums the sales today from spoke profiles and getSalesToday(1). For
                // example, 4 and 2 show "6".
                todayValue.setText(String.valueOf(mDataSource.getSalesTodayFromSpokeProfile()+mDataSource.getSalesToday(1)));

                fieldName.setText(tblSpokePerformance.getDescription());
                if (tblSpokePerformance.getTarget() != null) {
                    targetValue.setText(tblSpokePerformance.getTarget());

                }

                // btnDetail sits inside btnDetailLyt, which is hidden above, so on this row the
                // MTD text is the visible way into the popup.
                btnDetail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showSpokewiseAchievemnt();
                    }
                });
                mtdValue.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showSpokewiseAchievemnt();
                    }
                });

            } else {
                // The other measures show the model values, and their Today value was already
                // replaced in doInBackground by getSalesToday for the row's measure id. Their MTD
                // gets the link look through paint flags and opens the primary-wise popup.
                fieldName.setText(tblSpokePerformance.getDescription());
                mtdValue.setText(tblSpokePerformance.getMTD());
                mtdValue.setTextColor(Color.BLUE);
                mtdValue.setPaintFlags(mtdValue.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                mtdValue.setClickable(true);
                mtdValue.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showPrimarySpokewiseAchievemnt();
                    }
                });
                yesterdayValue.setText(tblSpokePerformance.getYesterday());
                todayValue.setText(tblSpokePerformance.getToday());
                if (tblSpokePerformance.getTarget() != null) {
                    targetValue.setText(tblSpokePerformance.getTarget());
                }
            }
            dynamicLytSpokePerformance.addView(linearLayout);
        }
            // WUS rows reuse the same item layout with the target and today cells grayed. On
            // measure 1, MTD opens the WUS-wise popup and Yesterday comes from getWUSYesterDay. On
            // other measures, MTD opens the primary-wise popup.
            for (TblWUSPerformance tblSpokePerformance : reportingModel.getTblWUSPerformance()) {
                View linearLayout = LayoutInflater.from(context).inflate(R.layout.report_summary_fragment_item_layout, null);
                TextView mtdValue = (TextView) linearLayout.findViewById(R.id.mtdValue);
                TextView yesterdayValue = (TextView) linearLayout.findViewById(R.id.yesterdayValue);
                TextView todayValue = (TextView) linearLayout.findViewById(R.id.todayValue);
                TextView fieldName = (TextView) linearLayout.findViewById(R.id.fieldName);
                TextView btnDetail = (TextView) linearLayout.findViewById(R.id.btnDetail);
                TextView targetValue = (TextView) linearLayout.findViewById(R.id.targetValue);
                LinearLayout btnDetailLyt = (LinearLayout) linearLayout.findViewById(R.id.btnDetailLyt);
                linearLayout.setTag("" + count);
                targetValue.setBackgroundResource(R.color.graycolor);
                todayValue.setBackgroundResource(R.color.graycolor);
                count++;
                if (tblSpokePerformance.getMsrId() == 1) {
                    todayValue.setVisibility(View.VISIBLE);
                    String mtdDesc = tblSpokePerformance.getMTD();
                    SpannableString spannableString = new SpannableString(mtdDesc);
                    spannableString.setSpan(new ForegroundColorSpan(Color.BLUE), 0, mtdDesc.length(), 0);
                    spannableString.setSpan(new UnderlineSpan(), 0, spannableString.length(), 0);
                    spannableString.setSpan(new StyleSpan(Typeface.ITALIC), 0, spannableString.length(), 0);
                    mtdValue.setText(spannableString);
                    yesterdayValue.setVisibility(View.VISIBLE);
                    btnDetailLyt.setVisibility(View.GONE);
                    yesterdayValue.setText(String.valueOf(mDataSource.getWUSYesterDay()));

                    todayValue.setVisibility(View.VISIBLE);
                    mDataSource.getSalesTodayFromSpokeProfile();
                    mDataSource.getSalesToday(1);

                    fieldName.setText(tblSpokePerformance.getDescription());

                    btnDetail.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showSpokewiseAchievemnt();
                        }
                    });
                    mtdValue.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showWUSwiseAchievemnt();
                        }
                    });

                } else {
                    fieldName.setText(tblSpokePerformance.getDescription());
                    mtdValue.setText(tblSpokePerformance.getMTD());
                    mtdValue.setTextColor(Color.BLUE);
                    mtdValue.setPaintFlags(mtdValue.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                    mtdValue.setClickable(true);
                    mtdValue.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showPrimarySpokewiseAchievemnt();
                        }
                    });
                    yesterdayValue.setText(tblSpokePerformance.getYesterday());
                }
                dynamicLytOutletPerformance.addView(linearLayout);
            }

            // Each store row has its target cell grayed and copies the non-null model values. The
            // switch below then picks the Today value by measure id, and for measure 7 it also
            // replaces Yesterday.
            for (TblStoresPerformance tblStoresPerformance: reportingModel.getTblStoresPerformance()) {
            View linearLayout = LayoutInflater.from(context).inflate(R.layout.report_summary_fragment_item_layout, null);
            TextView mtdValue = (TextView) linearLayout.findViewById(R.id.mtdValue);
            TextView yesterdayValue = (TextView) linearLayout.findViewById(R.id.yesterdayValue);
            TextView todayValue = (TextView) linearLayout.findViewById(R.id.todayValue);
            TextView fieldName = (TextView) linearLayout.findViewById(R.id.fieldName);
            TextView targetValue = (TextView) linearLayout.findViewById(R.id.targetValue);
            targetValue.setBackgroundResource(R.color.graycolor);
                if (tblStoresPerformance.getDescription() != null) {
                fieldName.setText(tblStoresPerformance.getDescription());
                }
                if (tblStoresPerformance.getMTD() != null) {
                mtdValue.setText(tblStoresPerformance.getMTD());
                }
                if (tblStoresPerformance.getYesterday() != null) {
                yesterdayValue.setText(tblStoresPerformance.getYesterday());
                }
                switch(tblStoresPerformance.getMsrId()) {

                    // Measure 2 shows the first "^"-separated field of the old/new store string as
                    // Today. For example, "14^6" gives 14.
                    case 2:
                        String ttlTokens = mDataSource.fnGetOLDNewStoreCountDetails();
                        int oldStore = Integer.parseInt(ttlTokens.split("\\^")[0]);
                        if (tblStoresPerformance.getMTD() != null) {
                            mtdValue.setText(tblStoresPerformance.getMTD());
                        }
                        todayValue.setText(oldStore + "");
                        break;
                    // Measure 3 counts spokes visited today with the argument "190". Measure 6
                    // counts orders taken today with 12, and measure 8 shows the order value today
                    // with 11.
                    case 3:
                        todayValue.setText(String.valueOf(mDataSource.getSpokesVisitedToday("190")));
                        break;
                    // Measure 5 has no Today figure, so the cell is grayed and blanked.
                    case 5:
                        todayValue.setBackgroundResource(R.color.graycolor);
                        todayValue.setText("");
                        break;
                    case 6:
                        todayValue.setText(String.valueOf(mDataSource.getOrdersTakenToday(12)));
                        break;
                    // Measure 7 shows two percentages: today's store order value over today's
                    // total sales, and yesterday's model value over yesterday's spoke sales. A
                    // divisor of zero or less shows "NA" instead.
                    case 7:
                        int todaysalesSpokeProfile = mDataSource.getSalesTodayFromSpokeProfile();
                        int todaysalesT2 = mDataSource.getSalesToday(1);
                        double totalsales = todaysalesSpokeProfile + todaysalesT2;

                        String TotStoreOrder = mDataSource.fnGetStoreCountAndTotStoreOrderValue();
                        // The second "^" field is parsed and formatted with two decimals in the
                        // English locale. For example, "9^450.5" gives "450.50".
                        String ttlStoreActIves = String.format(Locale.ENGLISH, "%.2f", Double.parseDouble(TotStoreOrder.split(Pattern.quote("^"))[1]));
                        if (ttlStoreActIves != null && ttlStoreActIves.length() > 0) {
                            if (ttlStoreActIves.equalsIgnoreCase("NA")) {
                                todayValue.setText("NA");
                            } else {
                                if (totalsales <= 0) {
                                    todayValue.setText("NA");
                                } else {
                                    // Worked example: 450.50 * 100 / 1200 total sales = 37.54, and
                                    // the int cast truncates it to "37%".
                                    todayValue.setText((int) (Double.parseDouble(ttlStoreActIves) * 100 / totalsales) + "%");
                                }

                            }
                        } else {
                            todayValue.setText("NA");
                        }

                        double SpokeYesterSale = mDataSource.fnGetSpokeYesterSales();

                        String yesterdaystoreactive = tblStoresPerformance.getYesterday();
                        if (yesterdaystoreactive != null && yesterdaystoreactive.length() > 0) {
                            if (tblStoresPerformance.getYesterday() != null) {
                                if (tblStoresPerformance.getYesterday().equalsIgnoreCase("NA")) {
                                    yesterdayValue.setText("NA");
                                } else {
                                    if (SpokeYesterSale <= 0) {
                                        yesterdayValue.setText("NA");
                                    } else {
                                        // Worked example: a model value of 300 against yesterday's
                                        // spoke sales of 1000 gives 300 * 100 / 1000 = "30%".
                                        yesterdayValue.setText((int) (Double.parseDouble(tblStoresPerformance.getYesterday()) * 100 / SpokeYesterSale) + "%");
                                    }

                                }
                            }
                        } else {
                            yesterdayValue.setText("NA");
                        }

                        break;
                    case 8:
                        todayValue.setText(""+mDataSource.getOrdersTakenValueToday(11));
                        break;

                    // Measures not listed above show an empty Today cell.
                    default:
                        todayValue.setText("");
                        break;
                }
                dynamicLytStoresPerformance.addView(linearLayout);
            }
            //Spoke Village Performance
            for (TblSpokeVillageOuletReport tblSpokeVillageOuletReport: reportingModel.getTblSpokeVillageOuletReportList()) {
                // Each village-report record gets its four counts plus a bold, underlined "Top 100
                // Villages" link in the button colour.
                View linearLayout = LayoutInflater.from(context).inflate(R.layout.report_summary_spoke_village_oulet_report_item_layout, null);
                TextView tv_VillageMeasure = (TextView) linearLayout.findViewById(R.id.tv_VillageMeasure);
                TextView tv_TotalVillageCount = (TextView) linearLayout.findViewById(R.id.tv_TotalVillageCountReport);
                TextView tv_CoveredVillageCount =(TextView) linearLayout.findViewById(R.id.tv_CoveredVillageCountReport);
                TextView tv_SpokeCount =(TextView) linearLayout.findViewById(R.id.tv_SpokeCountReport);
                TextView tv_StoreCount =(TextView) linearLayout.findViewById(R.id.tv_StoreCountReport);

               tv_SpokeCount.setText(tblSpokeVillageOuletReport.getSpokeCount()+"");
                tv_StoreCount.setText(tblSpokeVillageOuletReport.getStoreCount()+"");
                tv_TotalVillageCount.setText(tblSpokeVillageOuletReport.getTotalVillages()+"");
                tv_CoveredVillageCount.setText(tblSpokeVillageOuletReport.getCoveredVillages()+"");

                SpannableString ss2 = new SpannableString("Top 100 Villages");
                ss2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.buttonLightBlue)), 0, ss2.length(), 0);
                ss2.setSpan(new StyleSpan(Typeface.BOLD), 0, ss2.length(), 0);
                ss2.setSpan(new UnderlineSpan(), 0, ss2.length(), 0);


                tv_VillageMeasure.setText(ss2);
                tv_VillageMeasure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The list is reloaded from the database on every click. The dialog copies
                        // it in its constructor, so a later clear or replacement of this field
                        // does not change a dialog that is already open.
                        tblTopVillageListDetList.clear();
                        tblTopVillageListDetList = mDataSource.gettblTopVillageListDet();
                        fnShowPopupSpokeVillageRankList();
                    }
                });
                dynamicListSpokeVillagePerformance.addView(linearLayout);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Opens a full-screen, non-cancelable dialog with one row per spoke-wise achievement. The row
     * layout's columns are reused: todayValue holds the achievement, yesterdayValue the
     * achievement percentage and targetValue the target. The header date is the RSP MTD date of
     * the first overall-working record.
     */
    public void showSpokewiseAchievemnt() {
        try {
            dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.report_summary_spoke_wise_dialog);
            LinearLayout popUpLayout = (LinearLayout) dialog.findViewById(R.id.dynamicLytSpokeWise);
            ImageView close = (ImageView) dialog.findViewById(R.id.closeBtn);
            TextView maintv = (TextView) dialog.findViewById(R.id.mtd_header_tv);
            maintv.setText("Spoke secondary wise sales till (" + reportingModel.getTblOverallWorkingDetails().get(0).getRSP_MTDDate() + ")");

            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();

                }
            });

            for (TblSpokewiseAchievement tblSpokewiseAchievement : reportingModel.getTblSpokewiseAchievement()) {

                View linearLayout = LayoutInflater.from(context).inflate(R.layout.layout_spokevisit, null);

                TextView yesterdayValue = (TextView) linearLayout.findViewById(R.id.yesterdayValue);
                TextView todayValue = (TextView) linearLayout.findViewById(R.id.todayValue);
                TextView fieldName = (TextView) linearLayout.findViewById(R.id.fieldName);
                TextView targetValue = (TextView) linearLayout.findViewById(R.id.targetValue);

                fieldName.setText(tblSpokewiseAchievement.getSpokeName());
                todayValue.setText(tblSpokewiseAchievement.getAcheivement() + "");
                yesterdayValue.setText(tblSpokewiseAchievement.getAchPer());
                targetValue.setText(tblSpokewiseAchievement.getTarget() + "");

                popUpLayout.addView(linearLayout);
            }
            // The size is set after setContentView and before show. The current window attributes
            // are copied, and then width and height are set to fill the screen.
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            Window window = dialog.getWindow();
            params.copyFrom(window.getAttributes());
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);

            dialog.show();
            // With cancelable off, back and outside touches do not close the dialog; only the
            // close icon does.
            dialog.setCancelable(false);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the same full-screen dialog as the spoke-wise popup but lists WUS-wise achievements.
     * It uses layout_wus_ach rows grouped under spoke-name headers and retitles the achievement
     * column.
     */
    public void showWUSwiseAchievemnt() {
        try {
            dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.report_summary_spoke_wise_dialog);
            LinearLayout popUpLayout = (LinearLayout) dialog.findViewById(R.id.dynamicLytSpokeWise);
            ImageView close = (ImageView) dialog.findViewById(R.id.closeBtn);
            TextView maintv = (TextView) dialog.findViewById(R.id.mtd_header_tv);

            TextView achievementTV = (TextView) dialog.findViewById(R.id.achievementTV);
            achievementTV.setText("Spoke/WUS Wise Achievement");
            maintv.setText("WUS wise sales till (" + reportingModel.getTblOverallWorkingDetails().get(0).getRSP_MTDDate() + ")");

            close.setOnClickListener(v -> dialog.dismiss());
            // Holds the spoke names that already have a header. Grouping follows the model list
            // order, so rows of one spoke that come after another spoke's rows get no second
            // header.
            Set<String> hashSet = new HashSet<>();
            int i = 0;
            for (TblWUSwiseAchievement tblSpokewiseAchievement : reportingModel.getTblWUSwiseAchievement()) {
                // i counts over the whole list, not per spoke, so row numbers run 1, 2, 3 and
                // onward across all groups.
                i++;
                View linearLayout = LayoutInflater.from(context).inflate(R.layout.layout_wus_ach, null);

                TextView yesterdayValue = (TextView) linearLayout.findViewById(R.id.yesterdayValue);
                TextView todayValue = (TextView) linearLayout.findViewById(R.id.todayValue);
                TextView fieldName = (TextView) linearLayout.findViewById(R.id.fieldName);
                TextView targetValue = (TextView) linearLayout.findViewById(R.id.targetValue);

                TextView storeNameTV = (TextView) linearLayout.findViewById(R.id.storeNameTV);
                View divider = linearLayout.findViewById(R.id.divider);

                // Show the spoke name header only on its first row
                if(!hashSet.contains(tblSpokewiseAchievement.getSpokeName())) {
                    storeNameTV.setText(tblSpokewiseAchievement.getSpokeName());
                    storeNameTV.setVisibility(View.VISIBLE);
                    divider.setVisibility(View.VISIBLE);
                    hashSet.add(tblSpokewiseAchievement.getSpokeName());
                }
                fieldName.setText(i + ". " + tblSpokewiseAchievement.getStorename());
                todayValue.setText(tblSpokewiseAchievement.getAcheivement() + "");
                yesterdayValue.setText(tblSpokewiseAchievement.getAchPer());
                targetValue.setText(tblSpokewiseAchievement.getTarget() + "");

                popUpLayout.addView(linearLayout);
            }

            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            Window window = dialog.getWindow();
            params.copyFrom(window.getAttributes());
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);

            dialog.show();
            dialog.setCancelable(false);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds the same full-screen dialog and column reuse as the spoke-wise popup, filled from the
     * primary achievement list.
     */
    public void showPrimarySpokewiseAchievemnt() {
        try {
            dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.report_summary_spoke_wise_dialog);
            LinearLayout popUpLayout = (LinearLayout) dialog.findViewById(R.id.dynamicLytSpokeWise);
            ImageView close = (ImageView) dialog.findViewById(R.id.closeBtn);
            TextView maintv = (TextView) dialog.findViewById(R.id.mtd_header_tv);
            maintv.setText("Spoke primary wise sales till (" + reportingModel.getTblOverallWorkingDetails().get(0).getRSP_MTDDate() + ")");

            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();

                }
            });
                for (TblSpokewisePrimaryAchievement tblSpokewiseAchievement : reportingModel.getTblSpokewisePrimaryAchievement()) {
                    View linearLayout = LayoutInflater.from(context).inflate(R.layout.layout_spokevisit, null);

                    TextView yesterdayValue = (TextView) linearLayout.findViewById(R.id.yesterdayValue);
                    TextView todayValue = (TextView) linearLayout.findViewById(R.id.todayValue);
                    TextView fieldName = (TextView) linearLayout.findViewById(R.id.fieldName);
                    TextView targetValue = (TextView) linearLayout.findViewById(R.id.targetValue);

                    fieldName.setText(tblSpokewiseAchievement.getSpokeName());
                    todayValue.setText(tblSpokewiseAchievement.getAcheivement() + "");
                    yesterdayValue.setText(tblSpokewiseAchievement.getAchPer());
                    targetValue.setText(tblSpokewiseAchievement.getTarget() + "");

                    popUpLayout.addView(linearLayout);
                }

            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            Window window = dialog.getWindow();
            params.copyFrom(window.getAttributes());
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);

            dialog.show();
            dialog.setCancelable(false);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Called through MultipleInterfaceRetrofit. The result code is ignored and an info alert is
     * shown.
     */
    @Override
    public void success(int resultofCode) {
        showAlertSingleButtonInfo("Data Refreshed Sucessfully");
    }

    /**
     * Shows a non-cancelable error alert whose Retry button reloads master data and whose Cancel
     * button only closes it.
     */
    @Override
    public void failure(int resultofCode) {
        showAlertException(getResources().getString(R.string.txtError),
                getResources().getString(R.string.txtErrRetrieving));
    }

    /**
     * Retry dismisses the alert and calls getAllMasterTableModelData with this activity, the saved
     * token, a wait message and 1. Any exception from that call is only printed.
     */
    public void showAlertException(String _title, String _msg) {
        /* Create the Dialog here */
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle(_title);
        alertDialogBuilder.setMessage(_msg);
        alertDialogBuilder.setIcon(R.drawable.error);
        alertDialogBuilder.setCancelable(false);

        alertDialogBuilder.setPositiveButton(getResources().getString(R.string.txtRetry), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                try {

                    CommonFunction.getAllMasterTableModelData(ReportSummaryFragment.this, AppUtils.getToken(ReportSummaryFragment.this), "Please wait Refreshing data.", 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        alertDialogBuilder.setNegativeButton(getResources().getString(R.string.AlertDialogCancelButton), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

            }
        });

        alertDialogBuilder.show();

    }

    /**
     * Builds the reduced layout for node type 1180. It hides the spoke totals and the
     * overall-working section and relabels two headings; for spoke type 2 it also hides the WUS
     * label, container and count. updateData still sets the hidden counts afterwards, but they
     * stay invisible.
     */
    private void hideViews() {
        findViewById(R.id.totalSpokeLabel).setVisibility(View.GONE);
        findViewById(R.id.spokeRegLabel).setVisibility(View.GONE);
        findViewById(R.id.clusterLabel).setVisibility(View.GONE);
        findViewById(R.id.potentialSpokeLabel).setVisibility(View.GONE);
        findViewById(R.id.newSpokeLabel).setVisibility(View.GONE);
        findViewById(R.id.overAllWorkingContainer).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.spokePerformanceLabel)).setText("My\nWorking");
        ((TextView) findViewById(R.id.executionStatusLabel)).setText("Outlet\nVisits");
        if (mDataSource.getSpokeType() == 2) {
            findViewById(R.id.wusOutletLabel).setVisibility(View.GONE);
            findViewById(R.id.wusContainer).setVisibility(View.GONE);
            ttlWUSStores.setVisibility(View.GONE);
        }
        daysWorked.setVisibility(View.GONE);
        dynamicLytMyOverall.setVisibility(View.GONE);
        ttlSpokesAssigned.setVisibility(View.GONE);
        ttlSpokesRegistered.setVisibility(View.GONE);
        ttlAnchors.setVisibility(View.GONE);
        ttlPotentialSpoke.setVisibility(View.GONE);
        ttlSpokesAppointed.setVisibility(View.GONE);
    }

    /**
     * Loads data off the UI thread and hands it over through the activity fields. onPostExecute
     * runs on the UI thread, which lets updateData touch views.
     */
    private class PreFetchSecSalesData extends AsyncTask<Void, Void, Void> {

        /**
         * A non-cancelable, indeterminate progress dialog blocks the screen while the load runs.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = ProgressDialog.show(context, getResources().getString(R.string.PleaseWaitMsg), getResources()
                    .getString(R.string.genTermProcessingRequest), true);
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        /**
         * Reads the user data, report model and counts, then replaces Today values in the
         * overall-working and spoke-performance lists with live figures. Every step sits inside a
         * catch, so a failure leaves the model partly updated and updateData still runs
         * afterwards.
         */
        @Override
        protected Void doInBackground(Void... voids) {
            try {
                tblUserAuthentication = mDataSource.getUserData();
                reportingModel = mDataSource.getSpokeReportSummary();
                TimeUtils.getDateFromDateTime(TimeUtils.getDateTimeWithoutSecFordisplay(TimeUtils.getDateTimeWithoutSecFordisplay(PreferenceManager.getInstance(ReportSummaryFragment.this).getStringValue(AppUtils.ATTENDANCETIME, TimeUtils.getNetworkDateTime(ReportSummaryFragment.this, TimeUtils.DATE_TIME_FORMATForDisplay)))), "dd-MMM-yyyy, hh:mm a");

                // Read before the loop because measure 6 copies it into its Today value.
                spokeAppointedCountToday = mDataSource.fnGetActivityCountDetails(7);
                spokeAppointedCount = mDataSource.getSpokeAppointedCount();

                // Returning here leaves reportingModel null, so updateData shows the refresh
                // prompt.
                if (reportingModel == null) return null;

                try {
                    // Each row has its own try, so one failing measure does not stop the others
                    // from updating.
                    for (int i = 0; i < reportingModel.getTblMyOverallWorking().size(); i++) {
                        int msrId = reportingModel.getTblMyOverallWorking().get(i).getMsrId();
                        try {
                            switch (msrId) {
                                case 1:
                                    reportingModel.getTblMyOverallWorking().get(i).setToday(String.valueOf(mDataSource.getSpokeRegisteredToday(
                                            1)));
                                    break;
                                case 2:
                                    reportingModel.getTblMyOverallWorking().get(i).setToday(String.valueOf(
                                            mDataSource.fnGetTotCntOfSpokeVisitedAgainstAllBeats()));
                                    break;
                                // Gives spokes visited against today's beats as an integer
                                // percentage of the spokes on today's beat. For example, 7 of 20
                                // gives "35%". A beat count of zero throws in the integer
                                // division, the inner catch prints it, and the row keeps its
                                // loaded Today value.
                                case 3:
                                    reportingModel.getTblMyOverallWorking().get(i).setToday(
                                            mDataSource.fnGetTotCntOfSpokeVisitedAgainstTodayBeats() * 100 / mDataSource.fnGetTotCntOfSpokeForTodayBeat() + "%");
                                    break;
                                case 4:
                                    reportingModel.getTblMyOverallWorking().get(i).setToday(String.valueOf(mDataSource.getStoreRevisitedFlag()));
                                    break;
                                // Measure 5 is set to "NA". Measures not listed here keep the
                                // Today value loaded from the database.
                                case 5:
                                    reportingModel.getTblMyOverallWorking().get(i).setToday("NA");
                                    break;
                                case 6:
                                    reportingModel.getTblMyOverallWorking().get(i).setToday("" + spokeAppointedCountToday);

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    for (int spokeSales = 0; spokeSales < reportingModel.getTblSpokePerformance().size(); spokeSales++) {
                        // Each spoke-performance row's Today value is overwritten with
                        // getSalesToday for its own measure id. updateData shows this value
                        // only for rows other than measure 1, which computes its own figures.
                        reportingModel.getTblSpokePerformance().get(spokeSales).setToday(String.valueOf(mDataSource.getSalesToday(reportingModel.getTblSpokePerformance().get(spokeSales).getMsrId())));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }catch(Exception ex){
                ex.printStackTrace();
            }



            return null;
        }

        /**
         * The progress dialog is dismissed before updateData fills the screen.
         */
        @Override
        protected void onPostExecute(Void param) {
            super.onPostExecute(param);
            if(progressDialog != null)
                progressDialog.dismiss();
            updateData();
        }

        @Override
        protected void onCancelled() {
        }
    }
    /**
     * Left empty, so a back press does nothing on this screen.
     */
    @Override
    public void onBackPressed() {

    }

       /**
        * Opens the village dialog with the list loaded by the most recent link click.
        */
       public void
    fnShowPopupSpokeVillageRankList()
    {
        NextActivityCustomDialog nextActivityCustomDialog = new NextActivityCustomDialog(this, tblTopVillageListDetList);
        nextActivityCustomDialog.show();
    }

    /**
     * Full-screen dialog that filters villages by name. It keeps a full copy of the list and a
     * filtered list that the RecyclerView shows.
     */
    public class NextActivityCustomDialog extends Dialog {
        ImageView imgCncl;
        public EditText ed_search;
        RecyclerView rv_main;
        /**
         * Full copy filled once in the constructor; every filter starts from it.
         */
        List<TblTopVillageListDet> tblSpokeVillageWiseRankListForFilter = new ArrayList<>();
        /**
         * Rows currently shown. The filter either refills it or replaces it with a new filtered
         * list.
         */
        List<TblTopVillageListDet> tblSpokeVillageWiseRankListForFilterSubRecords = new ArrayList<>();
        Context dialogContext;
        ProgressDialog mProgressDialogLodingVillageRank;
        /**
         * Sticky immersive, full-screen and hidden-navigation flags applied to the decor view in
         * onCreate.
         */
        int mUIFlag = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;

        /**
         * The given list is copied, so clearing or replacing the caller's list afterwards does not
         * affect this dialog.
         */
        public NextActivityCustomDialog(Context context, List<TblTopVillageListDet> spokeVillageTopRankList) {
            super(context);
            new DataSource(context);
            dialogContext=context;

            tblSpokeVillageWiseRankListForFilter.clear();
            tblSpokeVillageWiseRankListForFilter.addAll(spokeVillageTopRankList);

        }
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The feature request must come before setContentView, because the platform rejects
            // feature requests once content has been added.
            requestWindowFeature(Window.FEATURE_NO_TITLE);

            getWindow().getDecorView().setSystemUiVisibility(mUIFlag);
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            setContentView(R.layout.popup_activity_spoke_visit_village_wise_rank);
            setCancelable(false);

            imgCncl = (ImageView) findViewById(R.id.imgCncl);

            imgCncl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NextActivityCustomDialog.this.dismiss();
                }
            });

            // The progress dialog is null on the first onCreate. This guard only matters if
            // onCreate runs again while an earlier dialog is still showing.
            if (mProgressDialogLodingVillageRank != null) {
                if (mProgressDialogLodingVillageRank.isShowing()) {
                    mProgressDialogLodingVillageRank.dismiss();
                    mProgressDialogLodingVillageRank = null;
                }
            }

            // The progress dialog is shown and dismissed within this same onCreate, around
            // building the first adapter.
            mProgressDialogLodingVillageRank = new ProgressDialog(dialogContext);
            mProgressDialogLodingVillageRank.setTitle(dialogContext.getResources().getString(R.string.genTermPleaseWaitNew));
            mProgressDialogLodingVillageRank.setMessage("Loading");
            mProgressDialogLodingVillageRank.setIndeterminate(true);
            mProgressDialogLodingVillageRank.setCancelable(false);
            mProgressDialogLodingVillageRank.show();

            tblSpokeVillageWiseRankListForFilterSubRecords.clear();
            ed_search=(EditText)findViewById(R.id.ed_search);
            // The query starts trimmed and lowercased, but when the box holds text the untrimmed
            // original replaces it. The filter lowercases both sides, so matching ignores case
            // either way.
            String query = ed_search.getText().toString().trim().toLowerCase();

            if(!TextUtils.isEmpty(ed_search.getText()))
                query = ed_search.getText().toString();

            if (query.length() == 0) {

                tblSpokeVillageWiseRankListForFilterSubRecords.addAll(tblSpokeVillageWiseRankListForFilter);
            }
            else
            {
                String finalQuery = query;
                // Keeps villages whose lowercased name contains the query. For example, "pur"
                // keeps "Rampur".
                tblSpokeVillageWiseRankListForFilterSubRecords = Linq.stream(tblSpokeVillageWiseRankListForFilter).where(
                        c -> c.getVillageName().toLowerCase().contains(finalQuery.toLowerCase())).toList();
            }

            rv_main=(RecyclerView)findViewById(R.id.rv_main);
            storeListAdapter = new SpokeVillageListAdapterRankWiseForReport(dialogContext, tblSpokeVillageWiseRankListForFilterSubRecords);
            rv_main.setAdapter(storeListAdapter);

            if (mProgressDialogLodingVillageRank != null) {
                if (mProgressDialogLodingVillageRank.isShowing()) {
                    mProgressDialogLodingVillageRank.dismiss();
                    mProgressDialogLodingVillageRank = null;
                }
            }

            // On each text change the list is filtered again from the full copy and a new adapter
            // is set. The query is trimmed and lowercased, and an empty query shows every village.
            ed_search.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    String query = s.toString().trim().toLowerCase();

                    // The shown list is cleared first, so an empty query refills it with the full
                    // copy rather than appending to the old rows.
                    tblSpokeVillageWiseRankListForFilterSubRecords.clear();

                    if (query.length() == 0) {

                        tblSpokeVillageWiseRankListForFilterSubRecords.addAll(tblSpokeVillageWiseRankListForFilter);
                    }
                    else
                    {
                        tblSpokeVillageWiseRankListForFilterSubRecords = Linq.stream(tblSpokeVillageWiseRankListForFilter).where(
                                c -> c.getVillageName().toLowerCase().contains(query.toLowerCase())).toList();
                    }

                    storeListAdapter = new SpokeVillageListAdapterRankWiseForReport(dialogContext,tblSpokeVillageWiseRankListForFilterSubRecords);
                    rv_main.setAdapter(storeListAdapter);

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

        }
        /**
         * Left empty, so back is ignored and only the imgCncl icon closes the dialog.
         */
        @Override
        public void
        onBackPressed() {

        }

    }
}
