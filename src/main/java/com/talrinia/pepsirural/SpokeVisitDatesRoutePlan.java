/*
 * Shows, for one visit date passed in the launching intent, the spokes planned on that date as an
 * expandable list. onCreate fills the three header texts from intent extras and runs two
 * data-source queries filtered by that date: one returns route/beat/store mapping rows, the other
 * a beat-wise map of spokes. Each map entry becomes a spoke name in spokelist and a copied child
 * list in hashMap, in the map's own order. A background task that does no work then calls
 * initRecyclers on the main thread, which hands these collections to the adapter, so they must be
 * filled before the task starts.
 */
package com.talrinia.pepsirural;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talrinia.pepsirural.database.DataSource;
import com.talrinia.pepsirural.models.TblRouteBeatStoreMappingModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

public class SpokeVisitDatesRoutePlan extends AppCompatActivity  {


    /**
     * Date string taken from the "Date_tag" extra; both data-source queries use it as their
     * filter.
     */
    public String mDateForFilter="";

    /**
     * Handle returned by ButterKnife.bind; onDestroy releases the bound views through it.
     */
    private Unbinder mUnbinder;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;


    @BindView(R.id.visit_date_tv)
    TextView visitDateTv;

    @BindView(R.id.visit_count_tv)
    TextView visitCountTV;

    @BindView(R.id.notvisit_count_tv)
    TextView notVisitCountTV;





    /**
     * Raw result of the beat-wise query; each key holds several "^"-separated parts and each value
     * holds the child rows for that entry.
     */
    LinkedHashMap<String,List<String>> hampBeatWiseSpokeVistedonParticularDate = new LinkedHashMap<String,List<String>>();
    /**
     * Group labels in insertion order, so group position N corresponds to spokelist.get(N) and to
     * the same key in hashMap.
     */
    List<String> spokelist = new ArrayList<String>();


    ExpandableSpokeWiseDateVisitValueAdapterRoutePlan expandableListAdapter;
    ExpandableListView listViewSpokeDetail;
    List<TblRouteBeatStoreMappingModel> tblRouteBeatStoreMappingModelList;

    /**
     * Maps spoke name to child rows in query order; if two keys share the same second part, the
     * later put replaces the earlier list while spokelist holds the name twice.
     */
    LinkedHashMap<String,List<String>> hashMap = new LinkedHashMap<String,List<String>>();

    private DataSource mDataSource;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spoke_visit_dates_route_plan);
        mUnbinder = ButterKnife.bind(this);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mDataSource = new DataSource(this);
        Bundle bundle = getIntent().getExtras();
        // The extras bundle must be present; "RemainingSpokes" is read as an int (0 if absent) and
        // concatenated with "" to become text, e.g. 3 becomes "3".
        visitDateTv.setText(bundle.getString("Date_tag"));
        visitCountTV.setText(bundle.getString("PlannedSpokes"));
        notVisitCountTV.setText(bundle.getInt("RemainingSpokes") + "");

        mDateForFilter = bundle.getString("Date_tag");
        listViewSpokeDetail =  (ExpandableListView) findViewById(R.id.expandableListView);
        // Passing null removes the default expand/collapse arrow from group rows.
        listViewSpokeDetail.setGroupIndicator(null);
        spokelist = new ArrayList<String>();

        tblRouteBeatStoreMappingModelList = mDataSource.fnGetTblRouteBeatStoreMappingModelListRoutePlaning(mDateForFilter);
        hampBeatWiseSpokeVistedonParticularDate = mDataSource.fnGetBeatWiseSpokeVisitPlanListviewRoutePlan(mDateForFilter);
        Set<Map.Entry<String,List<String>>> set = hampBeatWiseSpokeVistedonParticularDate.entrySet();

        // Keys are "^"-separated; the spoke name is the second part
        for (Map.Entry<String,List<String>> entry:set) {
            // Pattern.quote is required because split takes a regex and a bare "^" would match
            // only the start-of-input anchor; a key with no "^" makes index 1 throw
            // ArrayIndexOutOfBoundsException.
            String spokeName = entry.getKey().split(Pattern.quote("^"))[1];

            List<String> spokePointsSta = entry.getValue();


            // Copies into a new list so the adapter's list is separate from the list returned by
            // the query.
            List<String> spokePoints = new ArrayList<String>();
            for(int i=0;i<spokePointsSta.size();i++){
                spokePoints.add(spokePointsSta.get(i));
            }
            spokelist.add(spokeName);
            hashMap.put(spokeName,spokePoints);
        }


        // The task's background step returns at once; its only effect is that onPostExecute runs
        // initRecyclers on the main thread after onCreate has returned.
        GetDataFromDB getDataFromDB = new GetDataFromDB();
        getDataFromDB.execute();
    }
    private void initRecyclers(){
        expandableListAdapter = new ExpandableSpokeWiseDateVisitValueAdapterRoutePlan(this,spokelist, hashMap, tblRouteBeatStoreMappingModelList);
        listViewSpokeDetail.setAdapter(expandableListAdapter);


        // Keep only one group expanded at a time
        listViewSpokeDetail.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

            // -1 stands for no group expanded yet.
            int previousGroup = -1;

            @Override
            public void onGroupExpand(int groupPosition) {
                // Expanding a different group collapses the one expanded before, so at most one
                // stays open; re-expanding the same group skips the collapse.
                if (groupPosition != previousGroup)
                    listViewSpokeDetail.collapseGroup(previousGroup);
                previousGroup = groupPosition;
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields once the activity is destroyed.
        mUnbinder.unbind();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The toolbar Up arrow closes the screen; the item is still passed on to the superclass.
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }




    /**
     * The type Get data from db.
     */
    class GetDataFromDB extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            initRecyclers();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Nothing is loaded here; the data was already read in onCreate.
            return null;
        }
    }

}
