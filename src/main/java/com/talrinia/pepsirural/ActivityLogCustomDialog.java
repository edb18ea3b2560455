/*
 * Shows a dialog of activity-log timestamps that the user can close only with its close icon. The
 * constructor creates a DataSource. onCreate inflates the layout, binds the views, shows a
 * progress dialog and starts GetDataAndDisplay. That task reads a map of log values and the user
 * record on a background thread, then onPostExecute writes them into the text views on the main
 * thread. The close icon cancels the task and dismisses both dialogs.
 */
package com.talrinia.pepsirural;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talrinia.pepsirural.database.DataSource;
import com.talrinia.pepsirural.models.TblUserAuthentication;

import java.util.Map;

public class ActivityLogCustomDialog extends Dialog {

    @BindView(R.id.day_start_date_time_tv)
    TextView dayStartTV;

    @BindView(R.id.last_spoke_date_time_tv)
    TextView lastSpokeVisitTV;

    @BindView(R.id.last_store_date_time_tv)
    TextView lastStoreVisitTV;

    @BindView(R.id.last_spoke_sec_date_time_tv)
    TextView lastSpokeSecTV;

    @BindView(R.id.spoke_appointment_tv)
    TextView spoke_appointment_tv;

    @BindView(R.id.last_spoke_reg_date_time_tv)
    TextView lastSpokeRegTV;

    @BindView(R.id.close_icon)
    ImageView closeIcon;

    @BindView(R.id.day_end_date_time_tv)
    TextView dayEndTV;

    @BindView(R.id.last_store_added_date_time_tv)
    TextView lastStoreAddedTV;


    private DataSource mDataSource;
    /**
     * Written in doInBackground and read in onPostExecute; the keys read are 0 through 5 and 7,
     * each tied to one text view.
     */
    private Map<Integer, String> dataMap;
    private TblUserAuthentication mTblUserAuthentication;
    ProgressDialog pDialog2;

    Context ctx;
    public ActivityLogCustomDialog(Context context){
        super(context);
        mDataSource = new DataSource(context);
        ctx=context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_dialog_activity_log);
        ButterKnife.bind(this);
        // Back and outside touches no longer dismiss the dialog, so the close icon's handler is
        // the way out.
        setCancelable(false);

        // Dismisses any progress dialog still held before the field is pointed at a new one.
        if (pDialog2 != null) {
            pDialog2.dismiss();
        }
        pDialog2 = ProgressDialog.show(ctx, "Activity Log", "Loading Data...", true);
        pDialog2.setIndeterminate(true);
        pDialog2.setCancelable(false);
        pDialog2.show();

        // Held in a final local so the click listener below can cancel this same task instance.
        final GetDataAndDisplay getDataAndDisplay = (GetDataAndDisplay)
                new GetDataAndDisplay()
                .execute();

        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With cancel(true), AsyncTask interrupts doInBackground if it is running and
                // calls onCancelled instead of onPostExecute, so the views are not written after
                // the dialog closes.
                getDataAndDisplay.cancel(true);
                if (pDialog2 != null && pDialog2.isShowing()) {
                    pDialog2.dismiss();
                }
                dismiss();
            }
        });

        if (pDialog2 != null && pDialog2.isShowing()) {
            pDialog2.dismiss();
        }
    }

    class GetDataAndDisplay extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... arg) {
            // Runs off the main thread; both fields are set here before onPostExecute reads them.
            dataMap = mDataSource.fnGetActivityLogDetails();
            mTblUserAuthentication = mDataSource.getUserData();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // The keys map to the views as follows: 0 is day start, 1 is spoke registration, 2 is
            // store added, 3 is store visit, 4 is spoke visit, 5 is spoke secondary, and 7 is
            // appointment. A key absent from the map yields null.
            dayStartTV.setText(dataMap.get(0));
            // The day-end time comes from the user record rather than the map; when it is null the
            // view shows "NA".
            if(mTblUserAuthentication.getLastDayEndTime()!=null) {
                dayEndTV.setText(mTblUserAuthentication.getLastDayEndTime());
            }else {
                dayEndTV.setText("NA");
            }
            lastSpokeRegTV.setText(dataMap.get(1));
            lastStoreVisitTV.setText(dataMap.get(3));
            lastStoreAddedTV.setText(dataMap.get(2));
            lastSpokeVisitTV.setText(dataMap.get(4));
            lastSpokeSecTV.setText(dataMap.get(5));
            spoke_appointment_tv.setText(dataMap.get(7));
        }

    }
}
