/*
 * Shows the business-potential details of one village, selected by the "villageID" intent extra.
 * onCreate binds the views and starts GetVillageDataFromDB. That task loads the village record and
 * its potential-village list on a background thread. If the screen is still alive, onPostExecute
 * fills the labels, the list and the map page. Taps expand or collapse the village list and show
 * or hide the map overlay. The Up button closes the screen.
 */
package com.talrinia.pepsirural;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talrinia.pepsirural.adapter.CustomSubVillageAdapter;
import com.talrinia.pepsirural.database.DataSource;
import com.talrinia.pepsirural.models.TblNotCoveredPVVillageListForPDA;
import com.talrinia.pepsirural.models.Tblpotentialvillage;
import com.talrinia.pepsirural.utils.AppUtils;

import java.util.List;

public class BizPotentialOnMap extends AppCompatActivity {

    @BindView(R.id.tv_ClstrName)
    TextView villageNameTV;

    @BindView(R.id.tv_ClusterRank)
    TextView tv_StateRank;

    @BindView(R.id.tv_SpokeType)
    TextView spokeTypeTV;

    @BindView(R.id.tv_MoreDetailCTA_Label)
    TextView villageDetailsTV;

    @BindView(R.id.view_ShowWebView)
    TextView coverageOnMapBtn;

    @BindView(R.id.tv_PopulationCountLbl)
    TextView populationTV;

    @BindView(R.id.tv_PopulationValue)
    TextView populationValueTV;

    @BindView(R.id.tv_NearestSpokeName)
    TextView nearestSpokeTV;

    @BindView(R.id.tv_NearestSpokeDistance)
    TextView nearestSpokeDisTV;

    @BindView(R.id.tv_NearestSpokeDistanceLabel)
    TextView nearestHubDisTV;

    @BindView(R.id.tv_NearestHubName)
    TextView nearestHubTV;

    @BindView(R.id.tv_TotlCoverageVal)
    TextView coverageTV;

    @BindView(R.id.tv_TotlBusinessPoniVal)
    TextView businessTV;

    @BindView(R.id.tv_ClusterPopulationValue)
    TextView clusterPopulationTV;

    @BindView(R.id.tv_DistrictName)
    TextView districtTV;

    @BindView(R.id.tv_HubName)
    TextView hubTownTV;

    @BindView(R.id.rv_PotentialInfo)
    RecyclerView mPotentialDataRecycler;

    @BindView(R.id.view_web_wrapper)
    FrameLayout webViewContainer;

    @BindView(R.id.wv_potential_rural)
    WebView mWebView;

    @BindView(R.id.scroll_view)
    ScrollView scroll_view;

    @BindView(R.id.ll_potential_data_wrapper)
    LinearLayout villageListContainer;

    @BindView(R.id.tv_ClusterDetailsLabel)
    TextView clusterDetailsLabel;

    @BindView(R.id.tv_PotentialLabel)
    TextView potentialLabel;

    @BindView(R.id.toolbar)
    Toolbar toolbar;


    private Unbinder mUnbinder;
    /**
     * Null until GetVillageDataFromDB's background step assigns it; initView and initWebView read
     * it afterwards.
     */
    private TblNotCoveredPVVillageListForPDA mTblNotCoveredPVVillageListForPDA;
    private List<Tblpotentialvillage> mTblpotentialvillages;
    ProgressDialog mProgressDialog;
    private DataSource mDataSource;
    /**
     * Defaults to 0 when the intent has no "villageID" int. That value is then passed to both
     * DataSource queries.
     */
    private int villageId;
    /**
     * Tracks whether the village list is currently expanded; showVillageDetails flips it on every
     * tap.
     */
    private boolean isVillageListShowing = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_biz_potential_on_map);
        mUnbinder = ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        // setSupportActionBar on the line above makes getSupportActionBar return the toolbar's
        // action bar here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mDataSource = new DataSource(this);
        // When the intent carries no extras at all, getExtras() returns null and this call throws
        // before the default can apply.
        villageId = getIntent().getExtras().getInt("villageID", 0);
        new GetVillageDataFromDB().execute();
    }

    @OnClick(R.id.tv_MoreDetailCTA_Label)
    public void showVillageDetails() {
        // When expanded, the tap hides the list and shows the plus icon. Otherwise it shows the
        // list and the minus icon, then scrolls to the bottom.
        if (isVillageListShowing) {
            isVillageListShowing = false;
            villageListContainer.setVisibility(View.GONE);
            villageDetailsTV.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_add_circle_outline_black_24dp, 0, 0, 0);
        } else {
            // The 200 ms delay lets the newly visible list be laid out first, so fullScroll
            // reaches the new bottom rather than the old one.
            scroll_view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    scroll_view.fullScroll(ScrollView.FOCUS_DOWN);
                }
            }, 200);
            isVillageListShowing = true;
            villageListContainer.setVisibility(View.VISIBLE);
            villageDetailsTV.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_remove_circle_outline_black_24dp, 0, 0, 0);
        }
    }

    @OnClick(R.id.view_ShowWebView)
    public void showWebView() {
        // Only reveals the overlay; the page itself was already requested in initWebView.
        webViewContainer.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.iv_Close_WebView)
    public void closeWebView() {
        // INVISIBLE hides the overlay but keeps the WebView and its loaded page, so showing it
        // again needs no reload.
        webViewContainer.setVisibility(View.INVISIBLE);
    }

    private void initView() {
        try {
            // fromHtml turns the markup into bold, underlined, black spans, and the SPANNABLE
            // buffer keeps those spans in the TextView.
            clusterDetailsLabel.setText(Html.fromHtml("<b><u><font color='black'>Cluster Details</font></u></b>"), TextView.BufferType.SPANNABLE);
            potentialLabel.setText(Html.fromHtml("<b><u><font color='black'>Potential</font></u></b>"), TextView.BufferType.SPANNABLE);

            // Null fields leave the text from the layout in place rather than showing an empty
            // string.
            if (mTblNotCoveredPVVillageListForPDA.getCV_VillageName() != null) {
                villageNameTV.setText(mTblNotCoveredPVVillageListForPDA.getCV_VillageName());
            }

            // A rank of zero or less shows "NA"; a rank of 12 shows "12".
            if (mTblNotCoveredPVVillageListForPDA.getStateRank() > 0) {
                tv_StateRank.setText("" + mTblNotCoveredPVVillageListForPDA.getStateRank());
            } else {
                tv_StateRank.setText("NA");
            }

            // Both parts must be non-null; the result looks like "SubDistrict, District".
            if (mTblNotCoveredPVVillageListForPDA.getCV_SubDistrict() != null && mTblNotCoveredPVVillageListForPDA.getCV_District() != null) {
                districtTV.setText(mTblNotCoveredPVVillageListForPDA.getCV_SubDistrict()+", "+mTblNotCoveredPVVillageListForPDA.getCV_District());
            }

            if (mTblNotCoveredPVVillageListForPDA.getCV_VillageName() != null) {
                populationTV.setText(mTblNotCoveredPVVillageListForPDA.getCV_VillageName() + " Population");
            }

            // Appending "" makes a String, so a numeric value is shown as text; setText with an
            // int would treat the value as a string resource id.
            populationValueTV.setText(mTblNotCoveredPVVillageListForPDA.getVillagePopulation() + "");

            if (mTblNotCoveredPVVillageListForPDA.getNearestSpoke() != null) {
                nearestSpokeTV.setText(mTblNotCoveredPVVillageListForPDA.getNearestSpoke());
            }

            if (mTblNotCoveredPVVillageListForPDA.getNearestSpokeTown() != null) {
                nearestSpokeDisTV.setText(mTblNotCoveredPVVillageListForPDA.getNearestSpokeTown());
            }
            if (mTblNotCoveredPVVillageListForPDA.getNearestHubTownName() != null) {
                nearestHubDisTV.setText(mTblNotCoveredPVVillageListForPDA.getNearestHubTownName());
            }
            if (mTblNotCoveredPVVillageListForPDA.getNearestHub() != null) {
                nearestHubTV.setText(mTblNotCoveredPVVillageListForPDA.getNearestHub());
            }

            coverageTV.setText(mTblNotCoveredPVVillageListForPDA.getTotNoOfVillages() + "");
            businessTV.setText(mTblNotCoveredPVVillageListForPDA.getBusinessPotential() + "");
            clusterPopulationTV.setText(mTblNotCoveredPVVillageListForPDA.getTotalPopulation() + "");

            // Lists mTblpotentialvillages vertically with a divider between rows. A divider is
            // added on each call, and this method runs once per completed load.
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            mPotentialDataRecycler.setLayoutManager(layoutManager);
            mPotentialDataRecycler.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
            CustomSubVillageAdapter adapter = new CustomSubVillageAdapter(mTblpotentialvillages, this);
            mPotentialDataRecycler.setAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();
            AppUtils.showAlertForError(this, "Something went wrong. Please try again later.");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields; onPostExecute checks isDestroyed so it never writes to
        // them after this point.
        mUnbinder.unbind();
    }


    private void initWebView() {

        // The dialog stays up until onPageFinished dismisses it.
        mProgressDialog = ProgressDialog.show(this, "",
                "Loading Page...", false);

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Logs each navigation. Returning false lets this WebView load the URL itself
                // instead of handing it to another app.
                Log.e("WebAppInterface", "" + url);
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (mProgressDialog != null)
                    mProgressDialog.dismiss();
            }
        });

        WebSettings settings = mWebView.getSettings();
        mWebView.setWebChromeClient(new WebChromeClient());
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        settings.setUseWideViewPort(true);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setPluginState(WebSettings.PluginState.ON);
        // JavaScript and DOM storage are enabled for the map page, and LOAD_NO_CACHE fetches it
        // fresh on each load. File access is allowed, but file URLs may not read other files or
        // other origins.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setLoadWithOverviewMode(true);
        settings.setAllowFileAccess(true);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        // The page address comes from the village record loaded by the background task.
        mWebView.loadUrl(mTblNotCoveredPVVillageListForPDA.getURL());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Only the Up button has an action. Returning true reports every item as handled.
        if (id == android.R.id.home) {
            finish();
        }
        return true;
    }

    // The back key is ignored; the toolbar's up button closes the screen.
    @Override
    public void onBackPressed() {

    }

    class GetVillageDataFromDB extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            // Both reads run off the main thread and assign the fields that initView and
            // initWebView read.
            mTblNotCoveredPVVillageListForPDA = mDataSource.getNotCoveredPVVillageListByVillageID(villageId);
            mTblpotentialvillages = mDataSource.getTblPotentialVillage(villageId);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // The screen may be gone (left by Up, or rotated) before the read ends; its views are
            // unbound then, and no dialog can show on it.
            if (isFinishing() || isDestroyed()) {
                return;
            }
            // Views are filled before the page load starts. The map overlay stays in its current
            // visibility until showWebView is tapped.
            initView();
            initWebView();
        }
    }
}
