/*
 * Shows, for one date, two expandable lists of stores: those visited and those not visited, each
 * grouped under a key from the data source. onCreate fills the header from intent extras, then
 * starts a background task that runs the same schedule query twice, once with flag 1 and once with
 * flag 0. The task turns each returned entry into a group string and a list of store names. The
 * group lists and maps are fields the task fills and only onPostExecute reads, so initialization
 * must run after the background work ends.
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
import com.talrinia.pepsirural.models.TblStoreListMaster;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DateWiseStoreVisit extends AppCompatActivity {

    //Bind Layout Widgets
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.visit_date_tv)
    TextView visitDateTv;

    @BindView(R.id.visit_count_tv)
    TextView visitCountTV;

    @BindView(R.id.notvisit_count_tv)
    TextView notVisitCountTV;

    //UnBinder
    private Unbinder mUnbinder;

    private DataSource mDataSource;

    /**
     * Date string passed to both schedule queries; it comes from the same "Date_tag" extra shown
     * in the header.
     */
    public String mDateForFilter="";

    ExpandableListView listViewOrderDetailVisited, listViewOrderDetailNonVisited;

    ExpandableSpokeStoreDateWiseVisitPJPStatusAdapter expandableSpokeStoreDateWiseVisitPJPStatusAdapter;

    /**
     * Group rows for the visited list, one string per map entry, in the map's iteration order.
     */
    List<String> storeVisited = new ArrayList<String>();
    /**
     * Maps each group key to its store names; LinkedHashMap keeps the keys in the same order as
     * the group strings in storeVisited.
     */
    LinkedHashMap<String, List<String>> hashMapStoreVisited = new LinkedHashMap<String, List<String>>();

    List<String> storeNotVisited = new ArrayList<String>();
    LinkedHashMap<String, List<String>> hashMapStoreNotVisited = new LinkedHashMap<String, List<String>>();


    LinkedHashMap<String, List<TblStoreListMaster>> hampDateWiseSpokeAndStoreStatusForPJPVisited = new LinkedHashMap<>();
    LinkedHashMap<String, List<TblStoreListMaster>> hampDateWiseSpokeAndStoreStatusForPJPNotVisited = new LinkedHashMap<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_date_wise_store_visit);
        mUnbinder = ButterKnife.bind(this);

        setSupportActionBar(mToolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mDataSource = new DataSource(this);

        Bundle extras = getIntent().getExtras();
        // The starting intent must carry extras, with "Date_tag" and "PlannedStores" as strings
        // and "RemainingStores" as an int.
        String dateSelected = extras.getString("Date_tag");
        visitDateTv.setText(dateSelected);
        visitCountTV.setText(extras.getString("PlannedStores"));
        // RemainingStores is an int, so it is concatenated with an empty string to get text for
        // setText.
        notVisitCountTV.setText(""+extras.getInt("RemainingStores"));
        mDateForFilter=extras.getString("Date_tag");

        listViewOrderDetailVisited = (ExpandableListView) findViewById(R.id.expandableListViewVisited);
        // A null indicator removes the default expand and collapse arrow from each group row.
        listViewOrderDetailVisited.setGroupIndicator(null);

        listViewOrderDetailNonVisited = (ExpandableListView) findViewById(R.id.expandableListViewNotVisited);
        listViewOrderDetailNonVisited.setGroupIndicator(null);

        // The database reads run off the main thread; the lists get their adapters only when the
        // task finishes.
        GetDataFromDB readyToOrderLoad = new GetDataFromDB();
        readyToOrderLoad.execute();


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the views bound by ButterKnife.bind in onCreate.
        mUnbinder.unbind();


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes this screen.
        if (item.getItemId()==android.R.id.home){
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    public void initialization() {
        expandableSpokeStoreDateWiseVisitPJPStatusAdapter = new ExpandableSpokeStoreDateWiseVisitPJPStatusAdapter(this, storeVisited, hashMapStoreVisited);
        // setting list adapter
        listViewOrderDetailVisited.setAdapter(expandableSpokeStoreDateWiseVisitPJPStatusAdapter);

        // The field is reassigned, so it ends up holding only the not-visited adapter; the visited
        // adapter stays attached to its own list view.
        expandableSpokeStoreDateWiseVisitPJPStatusAdapter = new ExpandableSpokeStoreDateWiseVisitPJPStatusAdapter(this, storeNotVisited, hashMapStoreNotVisited);
        // setting list adapter
        listViewOrderDetailNonVisited.setAdapter(expandableSpokeStoreDateWiseVisitPJPStatusAdapter);
    }

    class GetDataFromDB extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {

            // The second argument chooses the result: 1 fills the visited map and 0 fills the
            // not-visited map.
            hampDateWiseSpokeAndStoreStatusForPJPVisited = mDataSource.fnGettblBeatSpokeStoreProfileVisitSchedule(mDateForFilter,1);

            hampDateWiseSpokeAndStoreStatusForPJPNotVisited = mDataSource.fnGettblBeatSpokeStoreProfileVisitSchedule(mDateForFilter,0);

            List<String> stores;
            List<TblStoreListMaster> prodAssortList;

            for (Map.Entry<String, List<TblStoreListMaster>> entry : hampDateWiseSpokeAndStoreStatusForPJPVisited.entrySet()) {

                String spokeStoreKey = entry.getKey();
                prodAssortList = entry.getValue();

                stores = new ArrayList<>();

                int count=0;

                // count always ends equal to stores.size(); an entry with three stores gives count
                // 3.
                for (int i = 0; i < prodAssortList.size(); ++i) {
                    stores.add(prodAssortList.get(i).getStorename());
                    count++;
                }

                // Group strings have the form key^count^0. For example, key "K" with three stores
                // becomes "K^3^0", and the last field is always "0".
                storeVisited.add(spokeStoreKey+"^"+count+"^"+"0");
                // An empty store list still yields a group with count 0 and an empty child list.
                hashMapStoreVisited.put(spokeStoreKey, stores);

            }

            for (Map.Entry<String, List<TblStoreListMaster>> entry : hampDateWiseSpokeAndStoreStatusForPJPNotVisited.entrySet()) {

                String spokeStoreKey = entry.getKey();
                prodAssortList = entry.getValue();

                stores = new ArrayList<>();

                int count=0;

                for (int i = 0; i < prodAssortList.size(); ++i) {
                    stores.add(prodAssortList.get(i).getStorename());
                    count++;
                }

                storeNotVisited.add(spokeStoreKey+"^"+count+"^"+"0");
                hashMapStoreNotVisited.put(spokeStoreKey, stores);

            }






            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Runs on the UI thread, so it can set the adapters with the lists the background step
            // just filled.
            initialization();
        }
    }
}
