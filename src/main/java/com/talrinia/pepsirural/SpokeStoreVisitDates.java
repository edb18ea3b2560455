/*
 * Shows the route plan for one date. onCreate fills the header from the launching intent, loads
 * that date's routes from DataSource, and starts GetDataFromDB, whose onPostExecute calls
 * initRecyclers on the UI thread. initRecyclers builds a three-level tree by hand: a route row for
 * each route, a spoke row for each of that route's spokes, and a store row for each of that
 * spoke's stores, all nested through LinearLayouts. Touching a route or spoke row expands or
 * collapses only that row's children, and clicking a store row shows a toast with the store's
 * name.
 */
package com.talrinia.pepsirural;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talrinia.pepsirural.database.DataSource;
import com.talrinia.pepsirural.models.TblRouteBeatStoreMappingModel;

import java.util.List;

public class SpokeStoreVisitDates extends AppCompatActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.visit_date_tv)
    TextView visitDateTv;
    @BindView(R.id.visit_count_tv)
    TextView visitCountTV;
    @BindView(R.id.notvisit_count_tv)
    TextView notVisitCountTV;
    private DataSource mDataSource;
    private Unbinder mUnbinder;
    /**
     * Holds the Date_tag extra, which is both shown in the header and passed to the DataSource
     * query that selects the routes.
     */
    public String mDateForFilter = "";
    private LinearLayout mLinearListView;
    /**
     * Routes for the date: each route holds its spokes and each spoke holds its stores. It is
     * filled in onCreate before the task starts and is read only by initRecyclers.
     */
    List<TblRouteBeatStoreMappingModel> tblRouteBeatStoreMappingModelList;
    /**
     * These two flags seed the starting state of route rows and spoke rows in initRecyclers. Both
     * start false and initRecyclers is called once, so every row is built collapsed; later touches
     * change the flags, but no rows are rebuilt from them.
     */
    boolean isFirstViewClick =false;
    boolean isSecondViewClick =false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spoke_visit_dates_route_plan);

        // Must come after setContentView so the bound views exist; the returned Unbinder is
        // released in onDestroy.
        mUnbinder = ButterKnife.bind(this);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mDataSource = new DataSource(this);

        Bundle extras = getIntent().getExtras();
        visitDateTv.setText(extras.getString("Date_tag"));
        visitCountTV.setText(extras.getString("PlannedSpokes"));
        // The empty-string concatenation turns the int into text, because TextView.setText(int)
        // would treat the number as a string resource id. For example, 4 becomes "4".
        notVisitCountTV.setText("" + extras.getInt("RemainingSpokes"));

        mDateForFilter = extras.getString("Date_tag");

        mLinearListView = (LinearLayout) findViewById(R.id.ll_AllData);

        // The query runs here on the UI thread before the task starts, so the list is complete by
        // the time onPostExecute reads it.
        tblRouteBeatStoreMappingModelList = mDataSource.fnGetTblRouteBeatStoreMappingModelListRoutePlaning(mDateForFilter);
        new GetDataFromDB().execute();
    }

    /**
     * doInBackground does no work. The task only delays initRecyclers until onPostExecute, which
     * runs on the UI thread after the empty background step returns.
     */
    class GetDataFromDB extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            initRecyclers();
        }
    }

    // Builds the three-level route / spoke / store list
    private void initRecyclers() {

        // Each pass inflates one route row and fills it with its spokes and their stores before
        // the row is added to mLinearListView.
        for (int i = 0; i < tblRouteBeatStoreMappingModelList.size(); i++) {
            LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // Inflated with a null parent, so the root layout attributes of row_first are not
            // applied; the row gets default params when mLinearListView.addView adds it.
            final View addViewfirst = inflater.inflate(R.layout.row_first, null);
            final TextView textViewName = (TextView) addViewfirst
                    .findViewById(R.id.textViewName);
            final RelativeLayout mLinearContainerFirst = (RelativeLayout) addViewfirst
                    .findViewById(R.id.linearFirst);
            final ImageView mImageArrowFirst = (ImageView) addViewfirst
                    .findViewById(R.id.imageFirstArrow);
            final LinearLayout mLinearScrollSecond = (LinearLayout) addViewfirst
                    .findViewById(R.id.linear_scroll);
            final LinearLayout ll_SpokeHeaderAndDate = (LinearLayout) addViewfirst
                    .findViewById(R.id.ll_SpokeHeaderAndDate);

            // Sets the starting state for this route row only. ll_SpokeHeaderAndDate is left as
            // the layout defines it until the first touch, unlike the spoke level, which also sets
            // its heading.
            if (!isFirstViewClick) {
                mLinearScrollSecond.setVisibility(View.GONE);
                mImageArrowFirst.setBackgroundResource(R.drawable.arrow_bold_up);
            } else {
                mLinearScrollSecond.setVisibility(View.VISIBLE);
                mImageArrowFirst.setBackgroundResource(R.drawable.arrow_bold_down);
            }

            // The toggle reads the touched row's own visibility, and the views it shows or hides
            // belong only to the touched row.
            mLinearContainerFirst.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    if (mLinearScrollSecond.getVisibility() != View.VISIBLE) {
                        isFirstViewClick = true;
                        mImageArrowFirst.setBackgroundResource(R.drawable.arrow_bold_down);
                        ll_SpokeHeaderAndDate.setVisibility(View.VISIBLE);
                        mLinearScrollSecond.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        isFirstViewClick = false;

                        mImageArrowFirst.setBackgroundResource(R.drawable.arrow_bold_up);
                        ll_SpokeHeaderAndDate.setVisibility(View.GONE);
                        mLinearScrollSecond.setVisibility(View.GONE);
                    }

                    // Returning false leaves the touch unconsumed, so the row's other touch and
                    // click handling still receives it.
                    return false;
                }
            });

            textViewName.setText(tblRouteBeatStoreMappingModelList.get(i).getRoute());


            // Walks the spokes of route i; a route with an empty spoke list gets a route row with
            // nothing under it.
            for (int j = 0; j < tblRouteBeatStoreMappingModelList.get(i).getTblSpokeListForPJPPlanList().size(); j++) {

                LayoutInflater inflaterSecond = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                final View addViewSecond = inflaterSecond.inflate(R.layout.row_second, null);
                LinearLayout ll_StoresHeading = (LinearLayout) addViewSecond
                        .findViewById(R.id.ll_StoresHeading);

                final TextView textViewTitle = (TextView) addViewSecond
                        .findViewById(R.id.textViewTitle);
                final RelativeLayout mLinearContainerSecond = (RelativeLayout) addViewSecond
                        .findViewById(R.id.linearSecond);
                final ImageView mImageArrowSecond = (ImageView) addViewSecond
                        .findViewById(R.id.imageSecondArrow);


                final TextView textLastVisitDateSpoke = (TextView) addViewSecond
                        .findViewById(R.id.textLastVisitDateSpoke);
                final LinearLayout mLinearScrollThird = (LinearLayout) addViewSecond
                        .findViewById(R.id.linear_scroll_third);


                // Same starting state as the route level, but the store heading is hidden or shown
                // together with the store list.
                if (!isSecondViewClick) {
                    mLinearScrollThird.setVisibility(View.GONE);
                    mImageArrowSecond.setBackgroundResource(R.drawable.arrow_bold_up);
                    ll_StoresHeading.setVisibility(View.GONE);
                } else {
                    mLinearScrollThird.setVisibility(View.VISIBLE);
                    ll_StoresHeading.setVisibility(View.VISIBLE);
                    mImageArrowSecond.setBackgroundResource(R.drawable.arrow_bold_down);
                }

                // Toggles the store list, its heading and the arrow for this spoke row only, using
                // this row's own store list visibility.
                mLinearContainerSecond.setOnTouchListener(new View.OnTouchListener() {

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {

                        if (mLinearScrollThird.getVisibility() != View.VISIBLE) {
                            isSecondViewClick = true;
                            mImageArrowSecond.setBackgroundResource(R.drawable.arrow_bold_down);
                            mLinearScrollThird.setVisibility(View.VISIBLE);
                            ll_StoresHeading.setVisibility(View.VISIBLE);
                        }
                        else
                        {
                            isSecondViewClick = false;

                            mImageArrowSecond.setBackgroundResource(R.drawable.arrow_bold_up);
                            mLinearScrollThird.setVisibility(View.GONE);
                            ll_StoresHeading.setVisibility(View.GONE);
                        }

                        return false;
                    }
                });

                // The spoke's name and last visit date are copied as given, with no formatting or
                // null check.
                String spokename=tblRouteBeatStoreMappingModelList.get(i).getTblSpokeListForPJPPlanList().get(j).getSpokename();
                String lastvisitDate=tblRouteBeatStoreMappingModelList.get(i).getTblSpokeListForPJPPlanList().get(j).getLastVisitDate();
                textViewTitle.setText(spokename);
                textLastVisitDateSpoke.setText(lastvisitDate);

                // Walks the stores of spoke j of route i and adds one row_third view for each of
                // them into that spoke's mLinearScrollThird.
                for (int k = 0; k < tblRouteBeatStoreMappingModelList.get(i).getTblSpokeListForPJPPlanList().get(j).getTblStoreListForPJPPlanList().size(); k++) {

                    LayoutInflater inflaterThird = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                    final View addViewThird = inflaterThird.inflate(R.layout.row_third, null);
                    TextView textViewItemName = (TextView) addViewThird.findViewById(R.id.textViewItemName);
                    TextView textLastVisitDate = (TextView) addViewThird.findViewById(R.id.textLastVisitDate);
                    TextView textViewItemPrice = (TextView) addViewThird.findViewById(R.id.textViewItemPrice);

                    String itemName = tblRouteBeatStoreMappingModelList.get(i).getTblSpokeListForPJPPlanList().get(j).getTblStoreListForPJPPlanList().get(k).getStoreName();
                    String lastVisitDate = tblRouteBeatStoreMappingModelList.get(i).getTblSpokeListForPJPPlanList().get(j).getTblStoreListForPJPPlanList().get(k).getLastVisitDate();
                    textViewItemName.setText(itemName);
                    textLastVisitDate.setText(lastVisitDate);

                    // Every store row goes into its own spoke's container, so collapsing a spoke
                    // hides all of its stores at once.
                    mLinearScrollThird.addView(addViewThird);

                    // itemName is captured for each row, so clicking the third store under a spoke
                    // shows "clicked item:" followed by the third store's name.
                    addViewThird.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Toast.makeText(SpokeStoreVisitDates.this, "clicked item:" + itemName, Toast.LENGTH_SHORT).show();
                        }
                    });

                }

                // The spoke row is attached to its route's container only after all of its store
                // rows are in place.
                mLinearScrollSecond.addView(addViewSecond);
            }

            mLinearListView.addView(addViewfirst);
        }


    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields; a second unbind on the same Unbinder throws
        // IllegalStateException.
        mUnbinder.unbind();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The up arrow enabled in onCreate arrives as android.R.id.home and closes the screen; the
        // call still passes to super afterwards.
        if (item.getItemId() == android.R.id.home)
            finish();

        return super.onOptionsItemSelected(item);
    }
}
