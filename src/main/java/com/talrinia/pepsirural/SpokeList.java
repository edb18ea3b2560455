/*
 * Shows the spokes of one route (a beat), shows whether that route is approved, and starts either
 * a spoke visit or a request to approve a beat change. Route names come from the database into a
 * spinner, and each name maps to a "routeID_nodeType" string that is held in seleted_routeIDType.
 * Choosing a route updates the status label and may mark that route active. It then rebuilds the
 * spoke list through fnCreateFileteredSpokeListRouteWise, which also reuses or creates the route
 * session ID. The chosen spoke arrives by local broadcast into spokeID, and the visit button
 * checks route approval before opening the edit, registration, OTP or map screen. The session's
 * end time is written on stop and destroy, and the refresh icon asks the server for the current
 * approval state.
 */
package com.talrinia.pepsirural;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.galdevia.androidlinq.Linq;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talrinia.pepsirural.Common.CommonFunction;
import com.talrinia.pepsirural.Interface.LocationInterface;
import com.talrinia.pepsirural.adapter.InterFaceSelectBeatIfSpokeFilter;
import com.talrinia.pepsirural.adapter.SpokeListAdapter;
import com.talrinia.pepsirural.database.DataSource;
import com.talrinia.pepsirural.models.DataForAllData;
import com.talrinia.pepsirural.models.TblAllRouteDataOnly;
import com.talrinia.pepsirural.models.TblRouteListMaster;
import com.talrinia.pepsirural.models.TblSpokeProfile;
import com.talrinia.pepsirural.models.TblUserAuthentication;
import com.talrinia.pepsirural.rest.ApiClient;
import com.talrinia.pepsirural.rest.ApiInterface;
import com.talrinia.pepsirural.utils.AppUtils;
import com.talrinia.pepsirural.utils.PreferenceManager;
import com.pepsi.truetime.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.UUID;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements MultipleInterfaceRetrofit for the success and failure refresh callbacks,
 * InterFaceSelectBeatIfSpokeFilter so the adapter can move the spinner to a spoke's beat, and
 * LocationInterface for location results.
 */
public class SpokeList extends BaseActivity implements MultipleInterfaceRetrofit, InterFaceSelectBeatIfSpokeFilter,LocationInterface {
    RecyclerView spokeList;
    /**
     * Node ID of the spoke picked in the list, set by IDreceiver. A value of 0 means no spoke is
     * picked, and the approval button and refresh icon reset it to 0.
     */
    int spokeID;
    /**
     * Set from the broadcast's FLAG_SPOKE_EDIT extra. A value of 1 sends the visit button to the
     * address edit screen instead of the visit flow.
     */
    private int flgSpokeEdit;

    DataSource dbengine;

    ImageView img_side_popUp,image_RouteApprovalStatusRefresh;
    Button but_clickForRouteApproval;

    TextView tv_RouteStatus;

    LinearLayout ll_RouteChangeStatusSection;


    SpokeListAdapter spokeListAdapter;

    @BindView(R.id.search_layout)
    LinearLayout search_layout;

    @BindView(R.id.tvTodayBeat)
    TextView tvTodayBeat;

    /**
     * Route ID and node type parsed from the selected "id_nodeType" string. The comment dialog and
     * the server status check read these values.
     */
    int newSelectedRouteID = 0, newSelectedRouteNodeType = 0;
    /**
     * Reason for the beat change typed in NextActivityCustomDialog. It is "NA" when the box is
     * left blank.
     */
    public String selectedRouteChageComment = "";
    Spinner spinner_route_list;
    SearchView searchView;
    /**
     * Holds the records in spokeProfileList whose node ID equals spokeID, as filtered by the visit
     * button. Its first element supplies the route to check and the destination coordinates read
     * in onLocationRetrieved.
     */
    List<TblSpokeProfile> spokeProfileListSinglrRec = new ArrayList<TblSpokeProfile>();
    /**
     * Session code of the current route visit. It is either reused from the database or generated
     * by genRouteSessionCode, and it is passed to each visit screen and used to close the session
     * in onStop and onDestroy.
     */
    public String gblRouteSessionID = "";

    /**
     * Read from the launching intent. When it is 1, every list rebuild creates a fresh session
     * code instead of looking up a stored one.
     */
    public int flgGenerateRouteIDOrNot = 0;
    /**
     * Read from the launching intent and passed to GetActiveRouteDescr to choose which route name
     * is preselected.
     */
    public int flgLoadDefaultBeatFromServer = 0;

    public String BeatNameSelectedFromSpinner = "";
    /**
     * Selected route as "routeID_nodeType", for example "12_140" for route 12 with node type 140.
     * It starts as "0_0" so the many split-and-parse calls still find two numeric parts before any
     * route is chosen.
     */
    public String seleted_routeIDType = "0_0";

    /**
     * A non-empty value means a search is active. The spinner listener then updates the status
     * only and leaves the search results in place.
     */
    public String strSearchViewSearchedText="";
    /**
     * Maps a spoke key to its beat name. fnSelectBeatAgainstSpoke uses it to find the spinner
     * position of a spoke's beat.
     */
    HashMap<String, String> hmapSpokeIDAndItsBeatName = new HashMap<>();

    /**
     * Consumes the back, menu and search keys so they do nothing. Leaving the screen therefore
     * goes through the but_back view.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_MENU) {
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_SEARCH) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Spoke records for the current route. fnCreateFileteredSpokeListRouteWise replaces this with
     * a new list, so each caller builds a new SpokeListAdapter afterwards instead of reusing the
     * old one.
     */
    List<TblSpokeProfile> spokeProfileList = new ArrayList<>();

    /**
     * Spinner items, filled by getRouteDetail in the iteration order of hmapRouteIdNameDetails. A
     * loop counter over that map therefore matches a spinner position.
     */
    String[] Route_names =null;

    /**
     * Route name mapped to its "routeID_nodeType" string, loaded by getRouteDetail.
     */
    HashMap<String, String> hmapRouteIdNameDetails = new HashMap<String, String>();

    private TblUserAuthentication tblUserAuthentication;


    /**
     * Set from the broadcast. A value of 0 makes the visit flow ask for registration before the
     * visit.
     */
    private int flgSpokeRegistered = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spoke_list);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        ButterKnife.bind(this);


        dbengine = DataSource.getInstance(this);

        Intent intent = getIntent();

        // Both flags default to 0 when the launching intent does not carry them.
        if (intent != null) {
            if (intent.getExtras() != null && intent.getExtras().containsKey(AppUtils.flgGenerateRouteIDOrNot)) {
                flgGenerateRouteIDOrNot = intent.getExtras().getInt(AppUtils.flgGenerateRouteIDOrNot);
            }
        }

        if (intent != null) {
            if (intent.getExtras() != null && intent.getExtras().containsKey(AppUtils.flgLoadDefaultBeatFromServer)) {
                flgLoadDefaultBeatFromServer = intent.getExtras().getInt(AppUtils.flgLoadDefaultBeatFromServer);
            }
        }

        PreferenceManager.getInstance(this);

        img_side_popUp = (ImageView) findViewById(R.id.img_side_popUp);
        img_side_popUp.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                open_pop_up(SpokeList.this, 0);
            }
        });

        tv_RouteStatus=(TextView)findViewById(R.id.tv_RouteStatus);

        but_clickForRouteApproval=(Button)findViewById(R.id.but_clickForRouteApproval);

        ll_RouteChangeStatusSection=(LinearLayout)findViewById(R.id.ll_RouteChangeStatusSection);

        image_RouteApprovalStatusRefresh=(ImageView)findViewById(R.id.image_RouteApprovalStatusRefresh);

        spokeList = (RecyclerView) findViewById(R.id.rv_spokelist_detail);

        // use a linear layout manager
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        spokeList.setLayoutManager(mLayoutManager);

        spokeList.setItemAnimator(new DefaultItemAnimator());
        spokeList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        // Must run before the spinner adapter is built, because it fills Route_names, which
        // becomes the adapter's data.
        getRouteDetail();

        hmapSpokeIDAndItsBeatName=dbengine.fnGetSpokeIDAndBeatName();

        spinner_route_list = (Spinner) findViewById(R.id.spinner_RouteList);

        ArrayAdapter<String> adapter3 = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, Route_names);
        adapter3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_route_list.setAdapter(adapter3);

        // Finds the route name to preselect. The loop below counts entries until it finds that
        // name, which gives its spinner index, because Route_names was filled in the same order.
        String strDefaultSelectedRouteName=dbengine.GetActiveRouteDescr(flgLoadDefaultBeatFromServer);



        if(hmapRouteIdNameDetails!=null && strDefaultSelectedRouteName!=null){
            boolean pos_flag = false;
            int counter = 0;
            for (Map.Entry<String, String> entry : hmapRouteIdNameDetails.entrySet()) {


                if (strDefaultSelectedRouteName.equals(entry.getKey())) {
                    pos_flag = true;

                    Integer.parseInt((entry.getValue().toString()).split(Pattern.quote("_"))[0]);

                    // The status code for the route ID and node type picks the label and its
                    // colour: 1 Approved (green, no request button), 0 Not Approved and 2 Rejected
                    // (request button shown), and 3 Pending (request button and refresh icon
                    // shown). Any other code leaves the views as they are.
                    if(mDataSource.fnChkRouteApprovedOrNot(Integer.parseInt((entry.getValue().toString()).split(Pattern.quote("_"))[0]),Integer.parseInt((entry.getValue().toString()).split(Pattern.quote("_"))[1]))==1)
                    {

                        SpannableString spannableString = new SpannableString("Approved");

                        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, android.R.color.holo_green_dark)), 0, spannableString.length(), 0);
                        tv_RouteStatus.setText(spannableString);
                        but_clickForRouteApproval.setVisibility(View.GONE);
                        image_RouteApprovalStatusRefresh.setVisibility(View.GONE);




                    }
                    else if(mDataSource.fnChkRouteApprovedOrNot(Integer.parseInt((entry.getValue().toString()).split(Pattern.quote("_"))[0]),Integer.parseInt((entry.getValue().toString()).split(Pattern.quote("_"))[1]))==0)
                    {


                        SpannableString spannableString = new SpannableString("Not Approved");

                        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, android.R.color.holo_red_dark)), 0, spannableString.length(), 0);
                        tv_RouteStatus.setText(spannableString);
                        but_clickForRouteApproval.setVisibility(View.VISIBLE);
                        image_RouteApprovalStatusRefresh.setVisibility(View.GONE);
                    }
                    else if(mDataSource.fnChkRouteApprovedOrNot(Integer.parseInt((entry.getValue().toString()).split(Pattern.quote("_"))[0]),Integer.parseInt((entry.getValue().toString()).split(Pattern.quote("_"))[1]))==2)
                    {
                        SpannableString spannableString = new SpannableString("Rejected");

                        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, android.R.color.holo_red_dark)), 0, spannableString.length(), 0);
                        tv_RouteStatus.setText(spannableString);
                        but_clickForRouteApproval.setVisibility(View.VISIBLE);
                        image_RouteApprovalStatusRefresh.setVisibility(View.GONE);
                    }
                    else if(mDataSource.fnChkRouteApprovedOrNot(Integer.parseInt((entry.getValue().toString()).split(Pattern.quote("_"))[0]),Integer.parseInt((entry.getValue().toString()).split(Pattern.quote("_"))[1]))==3)
                    {
                        SpannableString spannableString = new SpannableString("Pending");

                        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, android.R.color.holo_red_dark)), 0, spannableString.length(), 0);
                        tv_RouteStatus.setText(spannableString);
                        but_clickForRouteApproval.setVisibility(View.VISIBLE);
                        image_RouteApprovalStatusRefresh.setVisibility(View.VISIBLE);
                    }

                    // Stops at the match so counter keeps the matched entry's index. Without a
                    // match the counter runs to the map size, which is why pos_flag falls back to
                    // position 0.
                    break;
                } else {
                    counter++;

                }
            }

            if (pos_flag) {
                spinner_route_list.setSelection(counter);
            } else {
                spinner_route_list.setSelection(0);
            }
        }
        searchView = (SearchView) findViewById(R.id.search_view);

        tblUserAuthentication = dbengine.getUserData();


        // With exactly two routes, the entry at position 1 is loaded at once. seleted_routeIDType
        // is set first, because fnCreateFileteredSpokeListRouteWise reads it to decide whether to
        // insert a session row.
        if(hmapRouteIdNameDetails!=null) {
            if (hmapRouteIdNameDetails.size() == 2) {
                seleted_routeIDType = hmapRouteIdNameDetails.get(Route_names[1]);
                fnCreateFileteredSpokeListRouteWise("All", Integer.parseInt(hmapRouteIdNameDetails.get(Route_names[1]).split(Pattern.quote("_"))[0]), 1);

                // For person node type 1180 the list is skipped. The route becomes the only active
                // one, and the user goes straight to a visit of the coverage area node. The list
                // builder has already set gblRouteSessionID, which is why it runs before the
                // intent is built.
                if (tblUserAuthentication.getPersonNodeType() == 1180) {

                    dbengine.fnSetAllRouteActiveStatus();
                    dbengine.updateActiveRoute((seleted_routeIDType.split(Pattern.quote("_"))[0]), 1);


                    // A spoke visit flag of 2 or 3 opens the OTP screen, and any other value opens
                    // the visit map. This activity finishes in both cases.
                    if (mDataSource.fnGetflgSpokeVisitApproved("" + tblUserAuthentication.getCoverageAreaNodeID()) == 2 || mDataSource.fnGetflgSpokeVisitApproved("" + tblUserAuthentication.getCoverageAreaNodeID()) == 3) {

                        Intent xIntent = new Intent(SpokeList.this, SpokeLocationApprovalOTPScreen.class);
                        xIntent.putExtra("SpokeNodeID", tblUserAuthentication.getCoverageAreaNodeID());
                        xIntent.putExtra("SpokeName", mDataSource.fnGetSpokeNameAgainstStore(tblUserAuthentication.getCoverageAreaNodeID()));
                        xIntent.putExtra("GblRouteSessionID", gblRouteSessionID);
                        xIntent.putExtra("DistanceAtSpokeVisit", 0);
                        startActivity(xIntent);
                        finish();
                    } else {

                        Intent xIntent = new Intent(SpokeList.this, ActualVisitMapActivity.class);
                        xIntent.putExtra("SpokeID", tblUserAuthentication.getCoverageAreaNodeID());
                        xIntent.putExtra("GblRouteSessionID", gblRouteSessionID);
                        xIntent.putExtra(AppUtils.FLAG_ForProfileCalledFrom, 1);
                        startActivity(xIntent);
                        finish();
                    }
                } else {
                    // Other users get the adapter over the list just built for the route at
                    // position 1.
                    spokeListAdapter = new SpokeListAdapter(SpokeList.this, spokeProfileList, Integer.parseInt(hmapRouteIdNameDetails.get(Route_names[1]).split(Pattern.quote("_"))[0]), 1);
                    spokeList.setAdapter(spokeListAdapter);
                }
            } else if (hmapRouteIdNameDetails.size() == 1) {
                if (tblUserAuthentication.getPersonNodeType() == 1180) {
                    seleted_routeIDType = hmapRouteIdNameDetails.get(Route_names[0]);
                    fnCreateFileteredSpokeListRouteWise("All", Integer.parseInt(hmapRouteIdNameDetails.get(Route_names[0]).split(Pattern.quote("_"))[0]), 1);

                    dbengine.fnSetAllRouteActiveStatus();
                    dbengine.updateActiveRoute((seleted_routeIDType.split(Pattern.quote("_"))[0]), 1);

                    if (mDataSource.fnGetflgSpokeVisitApproved("" + tblUserAuthentication.getCoverageAreaNodeID()) == 2 || mDataSource.fnGetflgSpokeVisitApproved("" + tblUserAuthentication.getCoverageAreaNodeID()) == 3) {

                        Intent xIntent = new Intent(SpokeList.this, SpokeLocationApprovalOTPScreen.class);
                        xIntent.putExtra("SpokeNodeID", tblUserAuthentication.getCoverageAreaNodeID());
                        xIntent.putExtra("SpokeName", mDataSource.fnGetSpokeNameAgainstStore(tblUserAuthentication.getCoverageAreaNodeID()));
                        xIntent.putExtra("GblRouteSessionID", gblRouteSessionID);
                        xIntent.putExtra("DistanceAtSpokeVisit", 0);
                        startActivity(xIntent);
                        finish();
                    } else {

                        Intent xIntent = new Intent(SpokeList.this, ActualVisitMapActivity.class);
                        xIntent.putExtra("SpokeID", tblUserAuthentication.getCoverageAreaNodeID());
                        xIntent.putExtra("GblRouteSessionID", gblRouteSessionID);
                        xIntent.putExtra(AppUtils.FLAG_ForProfileCalledFrom, 1);
                        startActivity(xIntent);
                        finish();
                    }
                }
            }
        }

        // Runs on every route choice, and Android normally also delivers the spinner's initial
        // selection here. It parses the "id_nodeType" value, sets the status section, and marks
        // "Today's Beat" or "Jump Beat".
        spinner_route_list.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // In search mode the selection and status are updated, but the filtered search
                // list is not replaced. The method returns early.
                if (strSearchViewSearchedText != null && strSearchViewSearchedText.length() > 0) {

                    BeatNameSelectedFromSpinner = parent.getItemAtPosition(position).toString();

                    seleted_routeIDType = hmapRouteIdNameDetails.get(parent.getItemAtPosition(position).toString());
                    newSelectedRouteID = Integer.parseInt(seleted_routeIDType.split(Pattern.quote("_"))[0]);
                    newSelectedRouteNodeType = Integer.parseInt(seleted_routeIDType.split(Pattern.quote("_"))[1]);

                    // Route ID 0 hides the whole status and request section.
                    if (newSelectedRouteID == 0) {
                        ll_RouteChangeStatusSection.setVisibility(View.GONE);
                    } else {
                        ll_RouteChangeStatusSection.setVisibility(View.VISIBLE);
                    }


                    // An approved route is also made the only active route in the database. This
                    // happens before the label is set, so later steps see it as active.
                    if(mDataSource.fnChkRouteApprovedOrNot(newSelectedRouteID,newSelectedRouteNodeType)==1)
                    {

                        dbengine.fnSetAllRouteActiveStatus();
                        dbengine.updateActiveRoute((seleted_routeIDType.split(Pattern.quote("_"))[0]), 1);

                        SpannableString spannableString = new SpannableString("Approved");

                        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(SpokeList.this, android.R.color.holo_green_dark)), 0, spannableString.length(), 0);
                        tv_RouteStatus.setText(spannableString);
                        but_clickForRouteApproval.setVisibility(View.GONE);
                        image_RouteApprovalStatusRefresh.setVisibility(View.GONE);
                    }
                    else if(mDataSource.fnChkRouteApprovedOrNot(newSelectedRouteID,newSelectedRouteNodeType)==0)
                    {


                        SpannableString spannableString = new SpannableString("Not Approved");

                        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(SpokeList.this, android.R.color.holo_red_dark)), 0, spannableString.length(), 0);
                        tv_RouteStatus.setText(spannableString);
                        but_clickForRouteApproval.setVisibility(View.VISIBLE);
                        image_RouteApprovalStatusRefresh.setVisibility(View.GONE);
                    }
                    else if(mDataSource.fnChkRouteApprovedOrNot(newSelectedRouteID,newSelectedRouteNodeType)==3)
                    {
                        SpannableString spannableString = new SpannableString("Pending");

                        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(SpokeList.this, android.R.color.holo_red_dark)), 0, spannableString.length(), 0);
                        tv_RouteStatus.setText(spannableString);
                        but_clickForRouteApproval.setVisibility(View.VISIBLE);
                        image_RouteApprovalStatusRefresh.setVisibility(View.VISIBLE);
                    }
                    else if(mDataSource.fnChkRouteApprovedOrNot(newSelectedRouteID,newSelectedRouteNodeType)==2)
                    {
                        SpannableString spannableString = new SpannableString("Rejected");

                        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(SpokeList.this, android.R.color.holo_red_dark)), 0, spannableString.length(), 0);
                        tv_RouteStatus.setText(spannableString);
                        but_clickForRouteApproval.setVisibility(View.VISIBLE);
                        image_RouteApprovalStatusRefresh.setVisibility(View.GONE);
                    }

                    // The label reads "Jump Beat" unless the selected route ID appears in the
                    // server's active route list (compared without case), in which case it reads
                    // "Today's Beat".
                    ArrayList<String> routeIdList = dbengine.getActiveRouteFromServer();

                    tvTodayBeat.setText("Jump Beat");
                    tvTodayBeat.setVisibility(View.VISIBLE);
                    for (String myStr : routeIdList) {
                        if (myStr.equalsIgnoreCase(seleted_routeIDType.split(Pattern.quote("_"))[0])) {
                            tvTodayBeat.setText("Today's Beat");
                            tvTodayBeat.setVisibility(View.VISIBLE);
                            break;
                        }


                    }


                    // Moves focus off the search box and hides the keyboard after a selection.
                    search_layout.requestFocus();
                    AppUtils.hideKeyboard(SpokeList.this);
                    return;

                }
                // Normal path when no search is active. It repeats the status handling above and
                // then also reloads the spoke list.
                BeatNameSelectedFromSpinner = parent.getItemAtPosition(position).toString();

                seleted_routeIDType = hmapRouteIdNameDetails.get(parent.getItemAtPosition(position).toString());
                newSelectedRouteID = Integer.parseInt(seleted_routeIDType.split(Pattern.quote("_"))[0]);
                newSelectedRouteNodeType = Integer.parseInt(seleted_routeIDType.split(Pattern.quote("_"))[1]);

                if (newSelectedRouteID == 0) {
                    ll_RouteChangeStatusSection.setVisibility(View.GONE);
                } else {
                    ll_RouteChangeStatusSection.setVisibility(View.VISIBLE);
                }


                // Same status mapping as the search-mode branch. Only status 1 changes the
                // database, making this route the only active one.
                if(mDataSource.fnChkRouteApprovedOrNot(newSelectedRouteID,newSelectedRouteNodeType)==1)
                {

                    dbengine.fnSetAllRouteActiveStatus();
                    dbengine.updateActiveRoute((seleted_routeIDType.split(Pattern.quote("_"))[0]), 1);

                    SpannableString spannableString = new SpannableString("Approved");

                    spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(SpokeList.this, android.R.color.holo_green_dark)), 0, spannableString.length(), 0);
                    tv_RouteStatus.setText(spannableString);
                    but_clickForRouteApproval.setVisibility(View.GONE);
                    image_RouteApprovalStatusRefresh.setVisibility(View.GONE);
                }
                else if(mDataSource.fnChkRouteApprovedOrNot(newSelectedRouteID,newSelectedRouteNodeType)==0)
                {


                    SpannableString spannableString = new SpannableString("Not Approved");

                    spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(SpokeList.this, android.R.color.holo_red_dark)), 0, spannableString.length(), 0);
                    tv_RouteStatus.setText(spannableString);
                    but_clickForRouteApproval.setVisibility(View.VISIBLE);
                    image_RouteApprovalStatusRefresh.setVisibility(View.GONE);
                }
                else if(mDataSource.fnChkRouteApprovedOrNot(newSelectedRouteID,newSelectedRouteNodeType)==3)
                {
                    SpannableString spannableString = new SpannableString("Pending");

                    spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(SpokeList.this, android.R.color.holo_red_dark)), 0, spannableString.length(), 0);
                    tv_RouteStatus.setText(spannableString);
                    but_clickForRouteApproval.setVisibility(View.VISIBLE);
                    image_RouteApprovalStatusRefresh.setVisibility(View.VISIBLE);
                }
                else if(mDataSource.fnChkRouteApprovedOrNot(newSelectedRouteID,newSelectedRouteNodeType)==2)
                {
                    SpannableString spannableString = new SpannableString("Rejected");

                    spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(SpokeList.this, android.R.color.holo_red_dark)), 0, spannableString.length(), 0);
                    tv_RouteStatus.setText(spannableString);
                    but_clickForRouteApproval.setVisibility(View.VISIBLE);
                    image_RouteApprovalStatusRefresh.setVisibility(View.GONE);
                }

                ArrayList<String> routeIdList = dbengine.getActiveRouteFromServer();
                tvTodayBeat.setText("Jump Beat");
                tvTodayBeat.setVisibility(View.VISIBLE);
                for (String myStr : routeIdList) {
                    if (myStr.equalsIgnoreCase(seleted_routeIDType.split(Pattern.quote("_"))[0])) {
                        tvTodayBeat.setText("Today's Beat");
                        tvTodayBeat.setVisibility(View.VISIBLE);
                        break;
                    }


                }

                // Route ID 0 shows an empty list. The recycled view pool is cleared so old rows
                // are not reused. Any other route reloads its spokes and gets a new adapter.
                if (Integer.parseInt((seleted_routeIDType.split(Pattern.quote("_"))[0])) == 0) {
                    spokeList.getRecycledViewPool().clear();
                    spokeProfileList.clear();
                    spokeListAdapter = new SpokeListAdapter(SpokeList.this, spokeProfileList, 0, 1);
                    spokeList.setAdapter(spokeListAdapter);
                } else {
                    fnCreateFileteredSpokeListRouteWise("All", Integer.parseInt(seleted_routeIDType.split(Pattern.quote("_"))[0]), 1);
                    spokeListAdapter = new SpokeListAdapter(SpokeList.this, spokeProfileList, Integer.parseInt(seleted_routeIDType.split(Pattern.quote("_"))[0]), 1);
                    spokeList.setAdapter(spokeListAdapter);
                }
                search_layout.requestFocus();
                AppUtils.hideKeyboard(SpokeList.this);




            }

            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Opens the beat-change comment dialog for the selected route. spokeID is reset to 0, so
        // the visit button asks for a spoke again afterwards.
        but_clickForRouteApproval.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                spokeID = 0;


                newSelectedRouteID = Integer.parseInt(seleted_routeIDType.split(Pattern.quote("_"))[0]);
                newSelectedRouteNodeType = Integer.parseInt(seleted_routeIDType.split(Pattern.quote("_"))[1]);

                new NextActivityCustomDialog(SpokeList.this).show();
            }
        });

        // Re-reads the selected route's ID and node type, then asks the server for its current
        // approval state.
        image_RouteApprovalStatusRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                spokeID = 0;

                newSelectedRouteID = Integer.parseInt(seleted_routeIDType.split(Pattern.quote("_"))[0]);
                newSelectedRouteNodeType = Integer.parseInt(seleted_routeIDType.split(Pattern.quote("_"))[1]);

                fnCheckRouteApprovedStatus();

            }
        });

        // A non-empty query switches to all spokes (route 0, second flag 0) filtered by the
        // adapter. An empty query restores the list for the spinner's route.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {

                return false;
            }

            @Override
            public boolean onQueryTextChange(String strSearchViewSearchedText) {

                try {

                    // The text is stored first, so a spinner selection during the search takes the
                    // status-only path.
                    if (strSearchViewSearchedText != null && strSearchViewSearchedText.length() > 0) {
                        SpokeList.this.strSearchViewSearchedText=strSearchViewSearchedText;
                        fnCreateFileteredSpokeListRouteWise("All", 0, 0);
                        spokeListAdapter = new SpokeListAdapter(SpokeList.this, spokeProfileList, 0, 0);
                        spokeList.setAdapter(spokeListAdapter);
                        spokeListAdapter.getFilter().filter(strSearchViewSearchedText);
                    }
                    else {


                        // On clearing with two routes, the route at position 1 is loaded again.
                        // Otherwise the current route is reloaded, or, if the current route is 0,
                        // the spinner is moved back to the last chosen beat name.
                        if (hmapRouteIdNameDetails != null) {
                                if (hmapRouteIdNameDetails.size() == 2) {
                                    seleted_routeIDType = hmapRouteIdNameDetails.get(Route_names[1]);
                                    fnCreateFileteredSpokeListRouteWise("All", Integer.parseInt(hmapRouteIdNameDetails.get(Route_names[1]).split(Pattern.quote("_"))[0]), 1);
                                    spokeListAdapter = new SpokeListAdapter(SpokeList.this, spokeProfileList, 0, 1);


                                } else {

                                    if (Integer.parseInt((seleted_routeIDType.split(Pattern.quote("_"))[0])) != 0) {
                                        fnCreateFileteredSpokeListRouteWise("All", Integer.parseInt(seleted_routeIDType.split(Pattern.quote("_"))[0]), 1);
                                        spokeListAdapter = new SpokeListAdapter(SpokeList.this, spokeProfileList, 0, 1);
                                    }
                                    else {

                                        // Looks up the index of BeatNameSelectedFromSpinner in the
                                        // map's order to reselect it. If the name is not found,
                                        // position 0 is used.
                                        if ((hmapRouteIdNameDetails != null) && (BeatNameSelectedFromSpinner != null) && (!BeatNameSelectedFromSpinner.trim().equalsIgnoreCase("")) && (BeatNameSelectedFromSpinner.length() > 0)) {
                                            boolean pos_flag = false;
                                            int counter = 0;
                                            for (Map.Entry<String, String> entry : hmapRouteIdNameDetails.entrySet()) {


                                                if (BeatNameSelectedFromSpinner.equals(entry.getKey())) {
                                                    pos_flag = true;
                                                    break;
                                                } else {
                                                    counter++;

                                                }
                                            }

                                            if (pos_flag) {
                                                spinner_route_list.setSelection(counter);
                                            } else {
                                                spinner_route_list.setSelection(0);
                                            }
                                        }
                                }
                            }

                            // Only the branches that build a new adapter attach one here. The
                            // spinner reselect branch leaves list loading to the spinner listener.
                            if(spokeListAdapter!=null) {
                                spokeList.setAdapter(spokeListAdapter);
                            }

                        }

                        // Leaves search mode after any clear. Exceptions in this handler are
                        // swallowed, and false is returned so the SearchView keeps its default
                        // handling.
                        SpokeList.this.strSearchViewSearchedText="";


                    }
                }
                catch (Exception ex)
                {}


                return false;

            }
        });

        // The only way out of this screen, since onKeyDown swallows the back key. It opens
        // MainActivity and finishes this activity.
        findViewById(R.id.but_back).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent i1 = new Intent(SpokeList.this, MainActivity.class);
                startActivity(i1);
                finish();

            }
        });

        // Listens for "id_msg" broadcasts carrying the spoke selected in the list. The receiver is
        // unregistered in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(IDreceiver, new IntentFilter("id_msg"));

        findViewById(R.id.btnActualVisit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // spokeID stays 0 until a list row is picked through the broadcast, or after the
                // approval button resets it.
                if (spokeID == 0) {
                    Toast.makeText(SpokeList.this, "Please select a spoke", Toast.LENGTH_LONG).show();
                } else {
                    spokeProfileListSinglrRec.clear();
                    // Keeps the records for the picked spoke. The list is taken from
                    // spokeProfileList, so it matches the route currently loaded.
                    spokeProfileListSinglrRec = Linq.stream(spokeProfileList).where(x -> x.getSpokeNodeID() == spokeID).toList();

                    if(spokeProfileListSinglrRec!=null && spokeProfileListSinglrRec.size()>0) {
                        // Checks the spoke's own route with node type 0. If approved, that route
                        // becomes the only active one and the visit flow continues; otherwise the
                        // user is offered a beat-change request.
                        if (mDataSource.fnChkRouteApprovedOrNot(spokeProfileListSinglrRec.get(0).getRouteNodeID(), 0) == 1) {
                            mDataSource.fnSetAllRouteActiveStatus();
                            mDataSource.updateActiveRoute("" + spokeProfileListSinglrRec.get(0).getRouteNodeID(), 1);

                            fnAfterSpokeVisitValidationByLocation();

                        } else {
                            showAlertForRouteApprovalProcess();
                        }
                    }
                }
            }
        });

    }




    /**
     * Picks the next screen for the picked spoke: the address edit screen when flgSpokeEdit is 1,
     * registration when the spoke is not registered, and otherwise the OTP screen or the visit
     * map.
     */
    private void fnAfterSpokeVisitValidationByLocation() {


        if (flgSpokeEdit == 1) {
            Intent xIntent = new Intent(SpokeList.this, SpokeAddressEdit.class);
            xIntent.putExtra("SpokeID", spokeID);
            xIntent.putExtra("GblRouteSessionID", gblRouteSessionID);
            startActivity(xIntent);
            finish();
        } else {
            if (flgSpokeRegistered == 0) {
                spokeNotRegisteredWarningAndSendToRegistration();
            } else {

                // Marks the spinner's selected route as the only active route before the visit
                // starts.
                dbengine.fnSetAllRouteActiveStatus();
                dbengine.updateActiveRoute((seleted_routeIDType.split(Pattern.quote("_"))[0]), 1);

                // Resets the two static counters on ActualVisitMapActivity so the new visit starts
                // its internet and Wi-Fi attempt count from 0.
                ActualVisitMapActivity.flgAllowedWithoutInternetAndWifi = 0;
                ActualVisitMapActivity.countAttemptsForInternetAndWifi = 0;

                // Only a spoke visit flag of 2 leads to the OTP screen here, with distance 0.
                // Every other value opens the visit map.
                if (mDataSource.fnGetflgSpokeVisitApproved("" + spokeID) == 2) {

                    Intent xIntent = new Intent(SpokeList.this, SpokeLocationApprovalOTPScreen.class);
                    xIntent.putExtra("SpokeNodeID", spokeID);
                    xIntent.putExtra("SpokeName", mDataSource.fnGetSpokeNameAgainstStore(spokeID));
                    xIntent.putExtra("GblRouteSessionID", gblRouteSessionID);
                    xIntent.putExtra("DistanceAtSpokeVisit", 0);
                    startActivity(xIntent);
                    finish();
                } else {

                    Intent xIntent = new Intent(SpokeList.this, ActualVisitMapActivity.class);
                    xIntent.putExtra("SpokeID", spokeID);
                    xIntent.putExtra("GblRouteSessionID", gblRouteSessionID);
                    xIntent.putExtra(AppUtils.FLAG_ForProfileCalledFrom, 1);
                    startActivity(xIntent);
                    finish();
                }
            }
        }
    }


    /**
     * Non-cancellable notice. Its OK button opens the spoke profile screen for spokeID with the
     * edit flag and called-from flag both 0, and this activity is not finished.
     */
    private void spokeNotRegisteredWarningAndSendToRegistration() {



        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(SpokeList.this);
        // set title
        alertDialogBuilder.setTitle(getText(R.string.AlertDialogHeaderMsg));

        alertDialogBuilder.setIcon(R.drawable.error_info_ico);
        // set dialog message
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setMessage("Spoke is not registered yet, please register it.");
        alertDialogBuilder.setPositiveButton(getText(R.string.AlertDialogOkButton),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();


                        Intent intent = new Intent(SpokeList.this, SpokeProfileFragment.class);
                        intent.putExtra(AppUtils.SPOKE_ID_INTENT, spokeID);
                        intent.putExtra(AppUtils.FLAG_SPOKE_ADDRESS_EDIT, 0);
                        intent.putExtra(AppUtils.FLAG_ForProfileCalledFrom, 0);
                        startActivity(intent);



                    }
                });

        alertDialogBuilder.show();
    }


    // Receives the spoke selected in the list
    public BroadcastReceiver IDreceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Reads all three values from the broadcast's extras, which must be present.
            // Bundle.getInt gives 0 for a missing key, so a missing flag reads as "not editing"
            // and "not registered".
            spokeID = intent.getExtras().getInt("SpokeID");
            flgSpokeEdit = intent.getExtras().getInt(AppUtils.FLAG_SPOKE_EDIT);
            flgSpokeRegistered = intent.getExtras().getInt("flgSpokeRegistered");
        }
    };

    /**
     * Builds "RouteSessioncode-<last UUID group>-<date and time>". The time is formatted as
     * dd-MMM-yyyy HH:mm:ss with spaces and colons removed, so the date dashes remain.
     */
    public String genRouteSessionCode() {
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy HH:mm:ss", Locale.ENGLISH);
        String currentDateTimeString = sdf.format(date);

        String szConcatinatedRecordForShowroomStockReport = "";
        String myString = UUID.randomUUID().toString();

        // only the last UUID segment is used
        StringTokenizer tokens = new StringTokenizer(myString, "-");
        // A random UUID string has five hyphen-separated groups, so five nextToken calls succeed.
        // Only the fifth group is kept.
        String first = tokens.nextToken();
        first = first.trim();
        String second = tokens.nextToken();
        second = second.trim();
        String third = tokens.nextToken();
        third = third.trim();
        String four = tokens.nextToken();
        four = four.trim();
        String five = tokens.nextToken();
        five = five.trim();

        szConcatinatedRecordForShowroomStockReport = "RouteSessioncode" + "-" + five + "-" + currentDateTimeString.replace(" ", "").replace(":", "").trim();

        return szConcatinatedRecordForShowroomStockReport;
    }

    /**
     * Sets gblRouteSessionID and then reloads spokeProfileList for routeID. The session row
     * inserted here uses seleted_routeIDType rather than routeID, so callers set that field first.
     */
    public void fnCreateFileteredSpokeListRouteWise(String strFilter, int routeID, int dualFlag) {

        // When the launching intent asked for it, every call creates and stores a new session
        // code, unless the selected route ID is "0".
        if (flgGenerateRouteIDOrNot == 1) {
            gblRouteSessionID = genRouteSessionCode();

            String strDate = TimeUtils.getNetworkDate(this, TimeUtils.DATE_FORMAT);
            String strTime = AppUtils.getSyncDateAndTimeSecond(this);
            String strTimeConverted = AppUtils.getSyncDateAndTimeSecond(this);

            if(!((seleted_routeIDType.split(Pattern.quote("_"))[0]).equals("0"))) {
                dbengine.insertTblRouteSessionMstr(Integer.parseInt((seleted_routeIDType.split(Pattern.quote("_"))[0])), Integer.parseInt((seleted_routeIDType.split(Pattern.quote("_"))[1])), gblRouteSessionID, strDate, strTime, strTimeConverted);
            }

        } else {
            // Otherwise the stored visit code for routeID is reused. The string "NA" means none
            // exists yet, and then a new code is generated and stored as above.
            gblRouteSessionID = dbengine.fnGetRouteVisitCode("" + routeID);

            if (gblRouteSessionID.equals("NA")) {
                gblRouteSessionID = genRouteSessionCode();

                String strDate = TimeUtils.getNetworkDate(this, TimeUtils.DATE_FORMAT);
                String strTime = AppUtils.getSyncDateAndTimeSecond(this);
                String strTimeConverted = AppUtils.getSyncDateAndTimeSecond(this);

                if(!((seleted_routeIDType.split(Pattern.quote("_"))[0]).equals("0"))) {
                    dbengine.insertTblRouteSessionMstr(Integer.parseInt((seleted_routeIDType.split(Pattern.quote("_"))[0])), Integer.parseInt((seleted_routeIDType.split(Pattern.quote("_"))[1])), gblRouteSessionID, strDate, strTime, strTimeConverted);
                }
            }
        }

        // Replaces the field with a new list. Adapters created before this call still hold the old
        // list.
        spokeProfileList = dbengine.getSpokeProfileForList(routeID);




        // Person node type 1180 never sees the list. Other users get the list shown only when the
        // spoke master query returns a non-null, non-empty first array.
        if (tblUserAuthentication.getPersonNodeType() == 1180) {
            spokeList.setVisibility(View.GONE);
        } else {
            spokeList.getRecycledViewPool().clear();
            // The spoke master query returns a list of objects whose first element is a String
            // array tested below. A null first element hides the list.
            ArrayList<Object> retObjFetch = dbengine.fetch_SpokeMstr_ListForSpokeListSelectionPage("" + routeID, strFilter);


            if (retObjFetch.get(0) != null) {
                String[] route_names = (String[]) retObjFetch.get(0);
                String[] Route_id = (String[]) retObjFetch.get(2);
                LinkedHashMap<Integer, String[]> hmapRouteSpokeDetails = (LinkedHashMap<Integer, String[]>) retObjFetch.get(3);


                if (route_names != null && route_names.length > 0) {
                    LinkedHashMap<Integer, String[]> subHmapRouteSpokeDetails = (LinkedHashMap<Integer, String[]>) retObjFetch.get(1);
                    spokeList.setVisibility(View.VISIBLE);
                } else {
                    spokeList.setVisibility(View.GONE);
                }
            } else {
                spokeList.setVisibility(View.GONE);
            }
        }


    }


    /**
     * Loads the route name to "id_nodeType" map and copies its keys into Route_names. If the map
     * is null, Route_names keeps its earlier value.
     */
    private void getRouteDetail() {
        hmapRouteIdNameDetails = dbengine.fetch_RouteMstr_List();


        if (hmapRouteIdNameDetails != null) {
            Route_names = new String[hmapRouteIdNameDetails.size()];
            int counter = 0;

            // Copying into a LinkedHashMap keeps the source map's iteration order, so Route_names
            // matches the order used by the index loops elsewhere.
            Map<String, String> hmap = new LinkedHashMap<>(hmapRouteIdNameDetails);
            for (Map.Entry<String, String> entry : hmap.entrySet()) {
                Route_names[counter] = entry.getKey().toString();

                counter++;
            }
        }
    }

    /**
     * Writes the current time against the selected route's ID and session code each time the
     * screen stops, so the session row carries the latest leave time.
     */
    @Override
    protected void onStop() {
        String strTime = AppUtils.getSyncDateAndTimeSecond(this);

        dbengine.fnUpdateTblRouteSessionMstr((seleted_routeIDType.split(Pattern.quote("_"))[0]), strTime, gblRouteSessionID);
        super.onStop();
    }

    /**
     * Writes the leave time again and removes the spoke broadcast receiver registered in onCreate.
     */
    @Override
    protected void onDestroy() {
        String strTime = AppUtils.getSyncDateAndTimeSecond(this);

        dbengine.fnUpdateTblRouteSessionMstr((seleted_routeIDType.split(Pattern.quote("_"))[0]), strTime, gblRouteSessionID);

        LocalBroadcastManager.getInstance(this).unregisterReceiver(IDreceiver);

        super.onDestroy();
    }

    /**
     * Refresh callback from MultipleInterfaceRetrofit. A success with any code shows the same
     * confirmation message.
     */
    @Override
    public void success(int code) {
        showAlertSingleButtonInfo("Data Refreshed Sucessfully");
    }

    /**
     * Any failure code shows the error dialog with a retry option.
     */
    @Override
    public void failure(int code) {
        showAlertException(getResources().getString(R.string.txtError), getResources().getString(R.string.txtErrRetrieving));

    }

    /**
     * Non-cancellable error dialog. Retry reruns the master-data refresh with the device token and
     * mode 1, and Cancel only closes the dialog.
     */
    public void showAlertException(String strHeader, String message) {

        AlertDialog.Builder builder = new AlertDialog.Builder(SpokeList.this);

        builder.setTitle(strHeader);
        builder.setMessage(message);
        builder.setIcon(R.drawable.error);
        builder.setCancelable(false);

        builder.setPositiveButton(getResources().getString(R.string.txtRetry), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

                try {
                    // Any exception from starting the refresh is printed and otherwise ignored.
                    CommonFunction.getAllMasterTableModelData(SpokeList.this, AppUtils.getToken(SpokeList.this), "Please" +
                            " wait Refreshing data.", 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        });

        builder.setNegativeButton(getResources().getString(R.string.AlertDialogCancelButton), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }


    /**
     * Called by the adapter with a picked spoke's key. It moves the spinner to that spoke's beat,
     * which then runs the spinner listener for that route.
     */
    @Override
    public void fnSelectBeatAgainstSpoke(String strSpokeSelected) {

        // A spoke with no beat in the map leaves the spinner unchanged.
        String strBeatSelectedFromSpokeList = hmapSpokeIDAndItsBeatName.get(strSpokeSelected);
        if (hmapRouteIdNameDetails != null && strBeatSelectedFromSpokeList != null) {
            boolean pos_flag = false;
            int counter = 0;
            for (Map.Entry<String, String> entry : hmapRouteIdNameDetails.entrySet()) {


                if (strBeatSelectedFromSpokeList.equals(entry.getKey())) {
                    pos_flag = true;
                    break;
                } else {
                    counter++;

                }
            }

            // If the beat name is not a spinner entry, position 0 is selected.
            if (pos_flag) {
                spinner_route_list.setSelection(counter);
            } else {
                spinner_route_list.setSelection(0);
            }

        }
    }

    /**
     * The coordinate checks do nothing yet. The destination is read from the first record in
     * spokeProfileListSinglrRec, which the visit button must have filled, because get(0) on an
     * empty list throws.
     */
    @Override
    public void onLocationRetrieved(String Latitude, String Longitude, String gpstime, String Battery, String netStrength, String speed, String bearing, String mLocationType, String provider, String isGPSFix, String motionStatus, String immobileTime, String immobileLocation, String inTransitTime, String transitLocation, String travelDurationGoogle, String travelDistanceGoogle, String travelAvgSpeedGoogle, String networkType, String callbackType, int flgBatteryOptStatus, int fktsSalesSrno,int isMPinValidatedForKMDiff,int loginNodeID,int locationSourceID,String askOTPCheckInLocation, String strKMDiffromLR,String validateKM,String validateHR,String visitTypeID) {
        if(Latitude!=null && !Latitude.equals("NA"))
        {
            if(!Latitude.equals("0.0"))
            {

            }
        }

        if(Longitude!=null && !Longitude.equals("NA"))
        {
            if(!Longitude.equals("0.0"))
            {

            }
        }

        String StoreDestLatitude=spokeProfileListSinglrRec.get(0).getActualLatitude();
        String StoreDestLongitude=spokeProfileListSinglrRec.get(0).getActualLongitude();




    }




    /**
     * Dialog asking for the reason for a beat change. Saving opens the route approval OTP screen
     * with the route held in newSelectedRouteID and newSelectedRouteNodeType, then finishes the
     * activity.
     */
    public class NextActivityCustomDialog extends Dialog {

        EditText commenttext;
        Button bt_save_and_continue;
        ImageView imgCncl;

        public NextActivityCustomDialog(Context context) {
            super(context);
            DataSource dbEngine=new DataSource(context);
        }

        /**
         * Not cancellable, and back is ignored, so only the cancel image or saving closes it.
         */
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            this.requestWindowFeature(Window.FEATURE_NO_TITLE);
            this.setContentView(R.layout.popup_route_change_comment_layout);
            setCancelable(false);


            commenttext = (EditText) findViewById(R.id.commenttext);

            bt_save_and_continue = (Button) findViewById(R.id.bt_save_and_continue);

            imgCncl = (ImageView) findViewById(R.id.imgCncl);





            imgCncl.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    NextActivityCustomDialog.this.dismiss();


                }
            });


            bt_save_and_continue.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View v) {
                    // The comment defaults to "NA", and non-blank text is trimmed and its "&"
                    // characters are replaced by "&amps;" before it is passed on.
                    selectedRouteChageComment = "NA";
                    if (commenttext != null)
                        if (!TextUtils.isEmpty(commenttext.getText().toString().trim())) {

                            selectedRouteChageComment = commenttext.getText().toString().trim().replace("&","&amps;");
                        }


                    if (!TextUtils.isEmpty(selectedRouteChageComment)) {

                        Intent xIntent = new Intent(SpokeList.this, RouteApprovalOTPScreen.class);
                        xIntent.putExtra("SpokeNodeID", "");
                        // The route extras are added only for a non-zero route ID. SpokeNodeID is
                        // always sent as an empty string.
                        if(newSelectedRouteID!=0){
                       xIntent.putExtra("newSelectedRouteID", newSelectedRouteID);
                        xIntent.putExtra("newSelectedRouteNodeType", newSelectedRouteNodeType);
                        }

                        xIntent.putExtra("selectedRouteChageComment", selectedRouteChageComment);


                        // The activity finishes before the dialog is dismissed, so the OTP screen
                        // takes over from this one.
                        startActivity(xIntent);
                        finish();
                        NextActivityCustomDialog.this.dismiss();
                    } else
                    { showAlertSingleButtonInfo("Please enter reason for beat change!");
                    }
                }
            });


        }

        /**
         * Swallows back presses while the dialog is open.
         */
        @Override
        public void onBackPressed() {
            return;
        }


    }

    /**
     * Fetches all routes from the server, replaces the local route master with them, and acts on
     * the approval flag of newSelectedRouteID: 1 activates the route and runs a sync, while 2 and
     * 3 show rejection and pending notices.
     */
    private void fnCheckRouteApprovedStatus() {
        // With no connection, only an error alert is shown and no request is made.
        if (isOnline()) {
            final ProgressDialog progressHUD = new ProgressDialog(this);
            progressHUD.setTitle("Retrieving Approval Status...");
            progressHUD.setIndeterminate(false);
            progressHUD.setCancelable(false);
            progressHUD.show();

            String strDateCurrent = TimeUtils.getNetworkDate(this, TimeUtils.DATE_FORMAT);

            // The request carries the network date, the stored contact number, the device token as
            // the IMEI field, and the fixed app version "1.0".
            DataForAllData dataForLogin = new DataForAllData();
            dataForLogin.setForDate(strDateCurrent);
            dataForLogin.setContactNumber(mDataSource.getContactNumberUserAuthencicatedMstr());
            dataForLogin.setIMEIno(AppUtils.getToken(this));
            dataForLogin.setAppVersionNo("1.0");
            ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
            Call<TblAllRouteDataOnly> call = apiService.AllRouteListData(dataForLogin);

            call.enqueue(new Callback<TblAllRouteDataOnly>() {

                @Override
                public void onResponse(Call<TblAllRouteDataOnly> call, Response<TblAllRouteDataOnly> response) {


                    // Only HTTP 200 is treated as success, and the progress dialog is dismissed on
                    // every path.
                    if (response.code() == 200) {
                        progressHUD.dismiss();
                        List<TblRouteListMaster> tblRouteListMasters = response.body().getTblRouteListMaster();
                        // The local route master is cleared before the insert, and the new rows
                        // are inserted and transferred only when the server list is non-empty.
                        mDataSource.Delete_tblRouteMasterMstr();

                        if (tblRouteListMasters != null && tblRouteListMasters.size() > 0) {
                            mDataSource.insertRouteListMaster(tblRouteListMasters);
                            mDataSource.fnTransferFromRouteMasterServerToRouteMaster();
                        }

                        // Picks the server row for the selected route. A missing row, or a flag of
                        // 0, shows no message after the progress dialog closes.
                        List<TblRouteListMaster> filteredResult = Linq.stream(tblRouteListMasters).
                                where(x -> x.getRouteNodeId() == newSelectedRouteID).toList();
                        if (filteredResult != null && filteredResult.size() > 0) {
                            // Approval makes the route the only active one, marks it approved
                            // locally, and starts FullSyncDataNow, which ends by restarting this
                            // screen.
                            if (filteredResult.get(0).getFlgApproved() == 1) {
                                mDataSource.fnSetAllRouteActiveStatus();
                                mDataSource.updateflgApprovedRoute("" + newSelectedRouteID, 1);
                                mDataSource.updateActiveRoute("" + newSelectedRouteID, 1);

                                FullSyncDataNow mytask = new FullSyncDataNow(SpokeList.this);
                                mytask.execute();

                            } else if (filteredResult.get(0).getFlgApproved() == 2) {
                                // Rejected (2) and pending (3) show a plain notice and leave the
                                // local flags as the server list set them.
                                showAlertSingleButtonInfoAllowedNotAllowed("Beat change request rejected, Please co-ordinate with Approver and the try again.");
                            }else if (filteredResult.get(0).getFlgApproved() == 3) {
                                showAlertSingleButtonInfoAllowedNotAllowed("Beat change request pending, Please co-ordinate with Approver and the try again.");
                            }
                        }
                    } else {
                        progressHUD.dismiss();
                        showAlertSingleButtonError("Some thing went wrong.\nPlease try again or Contact Administrator");
                    }
                }

                @Override
                public void onFailure(Call<TblAllRouteDataOnly> call, Throwable t) {
                    t.printStackTrace();
                    progressHUD.dismiss();
                    showAlertSingleButtonError("Some thing went wrong.\nPlease try again or Contact Administrator");
                }
            });
        } else {
            showAlertSingleButtonError("No internet connection found.Please turn on your internet to proceed further");
        }
    }

    /**
     * Non-cancellable information alert whose OK button only closes it.
     */
    public void showAlertSingleButtonInfoAllowedNotAllowed(String strMsg) {
        new AlertDialog.Builder(SpokeList.this)
                .setTitle(getResources().getString(R.string.AlertDialogHeaderMsg))
                .setMessage(strMsg)
                .setCancelable(false)
                .setIcon(R.drawable.info_ico)
                .setPositiveButton(getResources().getString(R.string.AlertDialogOkButton), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                })
                .create()
                .show();
    }

    /**
     * After OK, restarts this screen with flgLoadDefaultBeatFromServer 0 and
     * flgGenerateRouteIDOrNot 1, so the reload creates a fresh route session.
     */
    public void showAlertSingleButtonInfoSuccess(String strMsg) {
        new AlertDialog.Builder(SpokeList.this)
                .setTitle(getResources().getString(R.string.AlertDialogHeaderMsg))
                .setMessage(strMsg)
                .setCancelable(false)
                .setIcon(R.drawable.info_ico)
                .setPositiveButton(getResources().getString(R.string.AlertDialogOkButton), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();

                        Intent i1 = new Intent(SpokeList.this, SpokeList.class);
                        i1.putExtra("flgLoadDefaultBeatFromServer",0);
                        i1.putExtra("flgGenerateRouteIDOrNot",1);
                        startActivity(i1);
                        finish();
                    }
                })
                .create()
                .show();
    }

    /**
     * Shown when the picked spoke's route is not approved. Yes opens the comment dialog, which
     * uses the route ID and node type last set by the spinner.
     */
    public void showAlertForRouteApprovalProcess() {
        AlertDialog.Builder builder;

        builder = new AlertDialog.Builder(SpokeList.this);

        builder.setTitle(R.string.PleaseConformMsg);
        builder.setMessage("Beat is not approved,Click yes to make a request for approval else click cancel.");
        builder.setCancelable(false);
        builder.setNeutralButton(R.string.AlertDialogYesButton , new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                new NextActivityCustomDialog(SpokeList.this).show();
            }

        });

        builder.setNegativeButton(R.string.AlertDialogCancelButton,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        builder.setIcon(R.drawable.info_ico);
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Runs the approved-route update off the main thread behind a non-cancellable progress dialog,
     * then shows the success alert that restarts the screen.
     */
    private class FullSyncDataNow extends AsyncTask<Void, Void, Void> {

        ProgressDialog pDialogGetStores;
        public FullSyncDataNow(Context context) {
            pDialogGetStores = new ProgressDialog(context);
        }
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            pDialogGetStores.setTitle(getText(R.string.genTermPleaseWaitNew));
            pDialogGetStores.setMessage("Submitting Details...");
            pDialogGetStores.setIndeterminate(false);
            pDialogGetStores.setCancelable(false);
            pDialogGetStores.setCanceledOnTouchOutside(false);
            pDialogGetStores.show();
        }

        /**
         * Marks approved routes in the route list master with value 1. No result is returned.
         */
        @Override
        protected Void doInBackground(Void... params) {

            mDataSource.fnUpdateTblRouteListMasterForApproved(1);


            return null;
        }

        /**
         * Dismisses the progress dialog only if it is still showing. Any exception from showing
         * the success alert is printed and ignored.
         */
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            if (pDialogGetStores != null && pDialogGetStores.isShowing())
                pDialogGetStores.dismiss();
            try {
                showAlertSingleButtonInfoSuccess("Approved Successfully.");

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected void onCancelled() {
        }
    }


}
