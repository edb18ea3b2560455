/*
 * Shows the stored spoke appointments in a list that can be filtered by an anchor village picked
 * from a spinner, with a button that opens SpokeAppointment for the chosen village. Each onResume
 * starts a GetDataFromDB task, which reads appointments, villages and per-village appointment
 * counts from DataSource off the main thread. Its onPostExecute copies the results into the
 * activity fields and calls initView. initView builds the spinner and RecyclerView, and the
 * spinner listener then refilters mTblSpokeAppointmentsTemp from the full mTblSpokeAppointments
 * list and hands it to the adapter. The ACTIVITY extra decides whether the add button shows, and
 * back presses are ignored.
 */
package com.talrinia.pepsirural;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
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

import com.talrinia.pepsirural.adapter.CustomPotentialSpokesAdapter;
import com.talrinia.pepsirural.database.DataSource;
import com.talrinia.pepsirural.models.TblNotCoveredPVVillageListForPDA;
import com.talrinia.pepsirural.models.TblSpokeAppointment;
import com.talrinia.pepsirural.utils.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PotentialSpokeList extends AppCompatActivity {
    private Unbinder mUnbinder;
    private DataSource mDataSource;
    @BindView(R.id.anchorVillageSpinner)
    Spinner anchorVillageSpinner;
    @BindView(R.id.spokesRecycler)
    RecyclerView spokesRecycler;
    @BindView(R.id.bt_addSpoke)
    Button bt_addSpoke;
    @BindView(R.id.noDataTv)
    TextView noDataTv;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.countTv)
    TextView countTv;
    private CustomPotentialSpokesAdapter mCustomPotentialSpokesAdapter;
    /**
     * Filtered list handed to the adapter; it is cleared and refilled on each spinner selection,
     * so it must stay a separate list object from mTblSpokeAppointments.
     */
    private List<TblSpokeAppointment> mTblSpokeAppointmentsTemp;
    /**
     * Full appointment list from the last load; it is never filtered, so every filter starts from
     * it.
     */
    private List<TblSpokeAppointment> mTblSpokeAppointments;

    /**
     * Villages in spinner order without the placeholder entry, so spinner position p maps to index
     * p - 1 here.
     */
    private List<TblNotCoveredPVVillageListForPDA> mTblNotCoveredPVVillageListForPDAS;
    private List<String> villageList;
    private GetDataFromDB getDataFromDB;
    /**
     * Maps a village ID, as a string, to its appointment count text; GetDataFromDB replaces the
     * whole map on each load.
     */
    HashMap<String,String> hmapVillageAppointmentCount=new HashMap<String,String>();
    /**
     * Village ID sent to SpokeAppointment; it stays 0 while the placeholder entry is selected.
     */
    private int selectedAnchorVillageId = 0;
    String Activity = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_potential_spoke_list);
        mUnbinder = ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mDataSource = new DataSource(this);
        Activity = getIntent().getExtras().getString(AppUtils.ACTIVITY);

        // The match ignores case, so "report" or "REPORT" also hides the add button.
        if (Activity.equalsIgnoreCase("Report")){
            bt_addSpoke.setVisibility(View.GONE);
        }else{
            bt_addSpoke.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new task is needed on every resume because an AsyncTask instance can run only once;
        // this also reloads the list after returning from SpokeAppointment.
        getDataFromDB = new GetDataFromDB();
        AppUtils.executeAsyncTask(getDataFromDB);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Every menu item, including the toolbar up arrow enabled in onCreate, is handled the same
        // way: open MainActivity and finish this screen.
        Intent intent = new Intent(PotentialSpokeList.this,MainActivity.class);
        startActivity(intent);
        finish();
        return true;
    }
    /**
     * Called only from onPostExecute, after all four lists are set; it rebuilds the spinner and
     * creates a new adapter on each load.
     */
    private void initView() {

        // villageList already holds the "Select Anchor Village*" placeholder at position 0.
        ArrayAdapter<String> adapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, villageList);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        anchorVillageSpinner.setAdapter(adapter);
        anchorVillageSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
                // Position 0 is the placeholder, so it restores the full list and resets the
                // selected village to 0.
                if(position == 0){
                    selectedAnchorVillageId = 0;
                    mTblSpokeAppointmentsTemp.clear();
                    mTblSpokeAppointmentsTemp.addAll(mTblSpokeAppointments);
                    countTv.setText("Spokes Count : "+mTblSpokeAppointmentsTemp.size());
                }else{
                    // Skips the placeholder: position 3 reads
                    // mTblNotCoveredPVVillageListForPDAS.get(2), the third village.
                    selectedAnchorVillageId = mTblNotCoveredPVVillageListForPDAS.get(position - 1).getCV_VillageId();
                    mTblSpokeAppointmentsTemp.clear();
                    for (TblSpokeAppointment spokeAppointment : mTblSpokeAppointments) {
                        // Keeps only the appointments whose anchor village matches; with a
                        // selected ID of 12, every entry whose getAnchorVillageID() is 12 stays.
                        if(spokeAppointment.getAnchorVillageID() == selectedAnchorVillageId){
                            mTblSpokeAppointmentsTemp.add(spokeAppointment);
                        }
                    }
                    countTv.setText("Spokes Count : "+mTblSpokeAppointmentsTemp.size());
                }
                // Reuses the adapter if one exists, so the RecyclerView only receives a new list
                // instead of a new adapter.
                if (mCustomPotentialSpokesAdapter != null){
                    mCustomPotentialSpokesAdapter.updateList(mTblSpokeAppointmentsTemp);
                }else{
                    mCustomPotentialSpokesAdapter = new CustomPotentialSpokesAdapter(PotentialSpokeList.this,mTblSpokeAppointmentsTemp);
                    spokesRecycler.setAdapter(mCustomPotentialSpokesAdapter);
                }
                // An empty result swaps the list for the no-data message.
                if (mTblSpokeAppointmentsTemp.size() == 0){
                    noDataTv.setVisibility(View.VISIBLE);
                    spokesRecycler.setVisibility(View.GONE);
                }else{
                    noDataTv.setVisibility(View.GONE);
                    spokesRecycler.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        countTv.setText("Spokes Count : "+mTblSpokeAppointmentsTemp.size());
        mCustomPotentialSpokesAdapter = new CustomPotentialSpokesAdapter(this,mTblSpokeAppointmentsTemp);
        spokesRecycler.setLayoutManager(new LinearLayoutManager(PotentialSpokeList.this, RecyclerView.VERTICAL, false));
        // initView runs on every resume, so the divider is added only once; otherwise each reload
        // would stack another divider.
        if (spokesRecycler.getItemDecorationCount() == 0) {
            spokesRecycler.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        }
        spokesRecycler.setAdapter(mCustomPotentialSpokesAdapter);

        // Same empty-list toggle as in the spinner listener, applied to the first, unfiltered
        // data.
        if (mTblSpokeAppointmentsTemp.size() == 0){
            noDataTv.setVisibility(View.VISIBLE);
            spokesRecycler.setVisibility(View.GONE);
        }else{
            noDataTv.setVisibility(View.GONE);
            spokesRecycler.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mUnbinder.unbind();
        // Cancelling keeps a load still in progress from reaching onPostExecute and calling
        // initView on a destroyed screen.
        getDataFromDB.cancel(true);
    }

    @OnClick(R.id.bt_addSpoke)
    public void addSpoke(){
        Intent appointmentIntent = new Intent(PotentialSpokeList.this,SpokeAppointment.class);
        // Sends 0 when no village is chosen.
        appointmentIntent.putExtra(AppUtils.ANCHOR_VILLAGE_ID, selectedAnchorVillageId);
        startActivity(appointmentIntent);
    }

    /**
     * Collects its results in its own fields during doInBackground and publishes them to the
     * activity only in onPostExecute, on the main thread.
     */
    class GetDataFromDB extends AsyncTask<Void, Void, Void> {
        private List<TblSpokeAppointment> spokeAppointmentsTemp;
        private List<TblSpokeAppointment> spokeAppointments;
        private List<TblNotCoveredPVVillageListForPDA> villages;
        private List<String> villageNames;

        @Override
        protected Void doInBackground(Void... params) {
            // Separate copy of the full list, so filtering the temp list later leaves
            // spokeAppointments intact.
            spokeAppointmentsTemp = new ArrayList<>();
            spokeAppointments = mDataSource.getSpokeAppointedList();

            spokeAppointmentsTemp.addAll(spokeAppointments);
            villages = mDataSource.getNotCoveredPVVillageListWithoutNoClusterOption();
            // This assignment replaces the activity's map directly from the background thread.
            hmapVillageAppointmentCount = mDataSource.fngetVillageIDSpokeAppointment();
            villageNames = new ArrayList<>();
            // Placeholder entry that moves each village to position index + 1 in the spinner.
            villageNames.add("Select Anchor Village*");
            for (TblNotCoveredPVVillageListForPDA village : villages) {
                // Map keys are string forms of the village ID, hence the "" + concatenation.
                if(hmapVillageAppointmentCount.containsKey(""+village.getCV_VillageId())) {
                    // Builds the label as "name (census code)-count"; for example, village 12
                    // named Alpha with census code 345 and count "3" gives "Alpha (345)-3".
                    villageNames.add(village.getCV_VillageName() + " (" + village.getCensusCode() + ")-" + hmapVillageAppointmentCount.get("" + village.getCV_VillageId()));
                }else{
                    // Villages missing from the map show a count of 0.
                    villageNames.add(village.getCV_VillageName() + " (" + village.getCensusCode() + ")-0");
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Runs on the main thread, so the activity fields are replaced only here, just before
            // initView reads them.
            mTblSpokeAppointmentsTemp = spokeAppointmentsTemp;
            mTblSpokeAppointments = spokeAppointments;
            mTblNotCoveredPVVillageListForPDAS = villages;
            villageList = villageNames;
            initView();
        }
    }
    // Disabling back press
    @Override
    public void onBackPressed() {

    }
}
