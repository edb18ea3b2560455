/*
 * Handles a request to move a spoke's stored coordinates and follows the approver's decision on
 * it. onCreate reads the spoke ID, new coordinates, comment, photo name and route session from the
 * intent extras, loads the spoke profile rows from mDataSource, makes a four-digit code and builds
 * the code-entry panel. When the locally stored approval flag is 0, the panel start-up begins
 * ImageUploadSelfiAtSpokeLocAsyncTask, passing this activity. The TaskListner callback
 * onTaskFinish then posts the old and new coordinates and the code to the server and stores the
 * returned approver with flag 2. The verify button polls the request status, and on approval the
 * new coordinates are saved locally and a button to the visit screen appears.
 */
package com.talrinia.pepsirural;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talrinia.pepsirural.Interface.LocationInterface;
import com.talrinia.pepsirural.models.TblAllValidationSpokeLocationUpdateData;
import com.talrinia.pepsirural.models.TblAllValidationSpokeVisitUpdateData;
import com.talrinia.pepsirural.models.TblPDASpokeLocationChangeApproval;
import com.talrinia.pepsirural.models.TblPDASpokeVisitApproval;
import com.talrinia.pepsirural.models.TblSpokeLocationValidation;
import com.talrinia.pepsirural.models.TblSpokeProfile;
import com.talrinia.pepsirural.models.TblSpokeVisitValidation;
import com.talrinia.pepsirural.rest.ApiClient;
import com.talrinia.pepsirural.rest.ApiInterface;
import com.talrinia.pepsirural.utils.AppUtils;
import com.pepsi.truetime.TimeUtils;

import java.security.SecureRandom;
import java.util.List;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SpokeLocationApprovalOTPScreen extends BaseActivity implements LocationInterface, View.OnTouchListener, TaskListner {

    /**
     * Filled from the "DistanceAtSpokeVisit" extra and passed unchanged to the visit screen; stays
     * 0 when the extra is absent.
     */
    int DistanceBWPoint=0;
    public String gblRouteSessionID="";
    /**
     * The "0" defaults matter: without the NewLati/NewLongi extras, Double.parseDouble("0") sends
     * 0.0 as the new coordinates.
     */
    String NewLati="0",NewLongi="0",SpokeName="NA",ApprovarName="",NewRouteName="";
    public  String selectedRouteChageComment="";
    public String photoName = "";
    Random random;
    /**
     * Remade in onCreate and on every resend tap; onTaskFinish sends it to the server both as the
     * code and inside the message text.
     */
    String generatedOTPForRetailer="";
    /**
     * Shown while the upload task runs; onTaskFinish dismisses it, and a new upload dismisses any
     * dialog still showing before it makes its own.
     */
    private ProgressDialog pDialog2STANDBY;
    /**
     * Every reader uses only index 0, so an empty result for the spoke ID throws
     * IndexOutOfBoundsException as soon as the panel is built in onCreate.
     */
    private List<TblSpokeProfile> tblSpokeProfiles;
    public String fullFileName1;

    Button btn_VisitSpoke;
    private ImageView exit;
    @BindView(R.id.retailer_wrong_contact_reason_txt)
    TextView retailer_wrong_contact_reason_txt;

    /**
     * 0 for the submission started from the panel set-up and 1 after a resend tap; it selects the
     * response branches in onTaskFinish.
     */
    public int flgReSendOTP=0;
    /**
     * Static, so the value set when leaving through the exit dialog outlives this activity: 0 when
     * the launching intent carried a "bck" extra, otherwise 1.
     */
    public static int flgCallActivityContactLocation;

    @BindView(R.id.retailer_ownerName_txt)
    TextView retailer_ownerName_txt;
    @BindView(R.id.reatilerStoreName_txt)
    TextView reatilerStoreName_txt;
    @BindView(R.id.retailer_contact_txt)
    TextView retailer_contact_txt;
    @BindView(R.id.ll_container_toEdit_Contact)
    LinearLayout ll_container_toEdit_Contact;

    @BindView(R.id.tv_lnkToUpdateContact)
    TextView tv_lnkToUpdateContact;

    @BindView(R.id.ll_newMobileContainer)
    LinearLayout ll_newMobileContainer;
    @BindView(R.id.mobile_num_et)
    EditText mobile_num_et;

    /**
     * These views are looked up with findViewById in onCreate, not bound by ButterKnife.
     */
    TextView tv_ApprovalStatus,tv_ApprovarContactNo,tv_ApprovarPersonName,tv_SpokeName,tv_ApproverName,tv_NewRouteName;

    @BindView(R.id.lnk_for_mobile_otp)
    TextView lnk_for_mobile_otp;

    /**
     * storeID and StoreID always hold the same text; sendOtp, the upload task and the visit button
     * read storeID, while the start-up lookups read StoreID.
     */
    public String storeID="0";
    String StoreID="";
    /**
     * Holds the four entry boxes joined together; verifyBtn rebuilds it on each tap.
     */
    String generatedOTP = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here: the profile rows and the code must exist before
        // openPopUpForRetailerOTPSending runs, because the panel set-up can start a submission
        // that reads both.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spoke_loc_approval_screen);
        ButterKnife.bind(this);
        exit = findViewById(R.id.img_exit);

        tv_ApproverName = findViewById(R.id.tv_ApproverName);
        tv_SpokeName = findViewById(R.id.tv_SpokeName);
        tv_NewRouteName = findViewById(R.id.tv_NewRouteName);
        tv_ApprovarContactNo = findViewById(R.id.tv_ApprovarContactNo);
        tv_ApprovarPersonName = findViewById(R.id.tv_ApprovarPersonName);
        tv_ApprovalStatus= findViewById(R.id.tv_ApprovalStatus);
        // Bundle.getInt returns 0 for a missing key, giving "0". getExtras() must not be null or
        // this line throws.
        storeID=StoreID=""+getIntent().getExtras().getInt(("SpokeNodeID"));
        if (getIntent().hasExtra("selectedRouteChageComment")) {
            this.selectedRouteChageComment = getIntent().getExtras().getString("selectedRouteChageComment");
        }
        if (getIntent().hasExtra("NewLati")) {
            this.NewLati = getIntent().getExtras().getString("NewLati");
        }
        if (getIntent().hasExtra("NewLongi")) {
            this.NewLongi = getIntent().getExtras().getString("NewLongi");
        }
        if (getIntent().hasExtra("GblRouteSessionID")) {
            this.gblRouteSessionID = getIntent().getExtras().getString("GblRouteSessionID");
        }
        if (getIntent().hasExtra("DistanceAtSpokeVisit")) {
            this.DistanceBWPoint = getIntent().getExtras().getInt("DistanceAtSpokeVisit");
        }

        if (getIntent().hasExtra("photoName")) {
            this.photoName = getIntent().getExtras().getString("photoName");
        }
        if(getIntent().hasExtra("SpokeName"))
        {
            this.SpokeName = getIntent().getExtras().getString("SpokeName");
            tv_SpokeName.setText(this.SpokeName);
        }

        // parseInt cannot fail here because StoreID was built from an int.
        tblSpokeProfiles =mDataSource.getSpokeProfile(Integer.parseInt(StoreID));



        getDateInMonthTextFormat();
        getDateInMonthTextFormat();

        // Approver contact and name come from local storage first; the server response in
        // onTaskFinish overwrites them later.
        tv_ApprovarContactNo.setText(mDataSource.fnGetApprovarContactNo(StoreID));
        tv_ApprovarPersonName.setText(mDataSource.fnGetApprovarPersonName(StoreID));


        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                alertOnbackButtonClick("Alert", "Are you sure you want to exit?");
            }
        });

        // nextInt(10000) gives 0 to 9999 and %04d pads to four characters, so 42 becomes "0042".
        random = new SecureRandom();
        generatedOTPForRetailer = String.format("%04d", random.nextInt(10000));

        // Building the panel also decides, from the stored approval flag, whether a submission
        // starts right away.
        openPopUpForRetailerOTPSending();


    }

    /**
     * Joins the trimmed text of the four boxes in order, so "1", "2", "" and "4" give "124", then
     * goes on to the status query through verifyOtp.
     */
    void verifyBtn(EditText et_one,EditText et_two,EditText et_three,EditText et_four) {
        generatedOTP="";
        generatedOTP = "" + et_one.getText().toString().trim() + et_two.getText().toString().trim() + et_three.getText().toString().trim() + et_four.getText().toString().trim();
        verifyOtp();

    }


    /**
     * Leads straight to sendConfirmationToServer, which asks the server for the current state of
     * the location-change request.
     */
    public void verifyOtp() {


            sendConfirmationToServer();


    }
    /**
     * Rewrites the header labels from the current ApprovarName, SpokeName and NewRouteName, so
     * callers must assign ApprovarName first for a new name to appear.
     */
    public void fmSetApproverName()
    {
        tv_ApproverName.setText("Enter the 4 digit Code sent via SMS to "+ApprovarName);
        tv_ApprovarPersonName.setText(""+ApprovarName);
        tv_SpokeName.setText("  "+this.SpokeName);
        tv_NewRouteName.setText(" "+NewRouteName);
    }
    /**
     * Confirmation dialog for the exit icon. Confirming records the network time in fullFileName1,
     * sets the static flag, opens SpokeList with both load flags set to 1 and finishes this
     * screen; cancelling only closes the dialog.
     */
    public void alertOnbackButtonClick(String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton((CharSequence) getResources().getString(R.string.txtExit), new DialogInterface.OnClickListener()

        {
            public void onClick(DialogInterface dialog, int which) {
                fullFileName1 = TimeUtils.getNetworkDateTime(SpokeLocationApprovalOTPScreen.this, TimeUtils.DATE_TIME_FORMAT);
                if(getIntent().getExtras().containsKey("bck"))
                {
                    flgCallActivityContactLocation = 0;
                }
                else
                {
                    flgCallActivityContactLocation = 1;
                }
                startActivity(new Intent(SpokeLocationApprovalOTPScreen.this, com.talrinia.pepsirural.SpokeList.class).putExtra("flgLoadDefaultBeatFromServer", 1).putExtra("flgGenerateRouteIDOrNot", 1));
                finish();
            }


        });
        builder.setNegativeButton((CharSequence) getResources().getString(R.string.AlertDialogCancelButton), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * LocationInterface callback; it passes every received value straight into a new
     * LocationUpdateAsync.
     */
    @Override
    public void onLocationRetrieved(String _provider, String _address, String _distance, String _timeCurrentLoation, String _timeLastLoation,
                                    String _latitude, String _longitude, String _accuracy, String _accuracyLastLoation, String _speed, String _networkOperator,
                                    String _phoneType, String _uac, String _tag, String s_dateTime, String _diff_location,
                                    String _distance_KM, String _speed_KM, String _travelledDistancewithSpoke, String _travelledDistanceWithLastAddress,
                                    int h, int m, int s, int d, int mo, String _sat_connected,
                                    String _nmea_speed, String _phone_sim_serialno, String _lat, String _lng) {

        AppUtils.executeAsyncTask(new LocationUpdateAsync(_provider,  _address,  _distance,  _timeCurrentLoation,  _timeLastLoation,
                _latitude,  _longitude,  _accuracy,  _accuracyLastLoation,  _speed,  _networkOperator,
                _phoneType,  _uac,  _tag,  s_dateTime,  _diff_location,
                _distance_KM,  _speed_KM,  _travelledDistancewithSpoke,  _travelledDistanceWithLastAddress,
                h,  m,  s,  d,  mo,  _sat_connected,
                _nmea_speed,  _phone_sim_serialno,  _lat,  _lng));

    }

    /**
     * The saving is done in the constructor, so it runs on the thread that calls
     * onLocationRetrieved before the task starts; the background and post steps only check whether
     * the activity is closing.
     */
    private class LocationUpdateAsync extends AsyncTask<String, String, String> {

        public LocationUpdateAsync(String _provider, String _address, String _distance, String _timeCurrentLoation, String _timeLastLoation,
                                   String _latitude, String _longitude, String _accuracy, String _accuracyLastLoation, String _speed, String _networkOperator,
                                   String _phoneType, String _uac, String _tag, String s_dateTime, String _diff_location,
                                   String _distance_KM, String _speed_KM, String _travelledDistancewithSpoke, String _travelledDistanceWithLastAddress,
                                   int h, int m, int s, int d, int mo, String _sat_connected,
                                   String _nmea_speed, String _phone_sim_serialno, String _lat, String _lng) {

            _sat_connected.trim();

            // Writes the location values to the text file under this screen's StoreID, together
            // with the fixed arguments 3 and "0" in their set positions.
            mDataSource.saveLatLngToTxtFile(StoreID,String.valueOf(_provider),String.valueOf(_address),"" + _distance,_timeCurrentLoation,_timeLastLoation,
                    _latitude,_longitude,_accuracy,_accuracyLastLoation,_speed,_networkOperator,_phoneType,_uac,3,"0",_lng,
                    _tag,s_dateTime,_diff_location,_distance_KM,_speed_KM,_travelledDistancewithSpoke,_travelledDistanceWithLastAddress);
        }

        @Override
        protected String doInBackground(String... args) {
            // isDestroyed exists only from API 17, hence the version check. The return value is ""
            // when closing and null otherwise; onPostExecute does nothing with it.
            if (Build.VERSION.SDK_INT >= 17) {
                if (isFinishing() || isDestroyed()) {
                    return "";
                }
            }

            return null;
        }


        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            if (Build.VERSION.SDK_INT >= 17) {
                if (!isFinishing() && !isDestroyed()) {
                }
            }


        }

    }

    /**
     * TaskListner callback. The upload dialog is closed first, whatever the outcome; only task IDs
     * 1 to 4 go further, a reported error ends in a toast, and success submits the change request.
     */
    @Override
    public void onTaskFinish(boolean hasError, int taskID) {
        if (pDialog2STANDBY != null) {
            if (pDialog2STANDBY != null && pDialog2STANDBY.isShowing()) {
                pDialog2STANDBY.dismiss();
            }
        }
        // IDs outside 1 to 4, such as 0 or 5, only close the dialog.
        if(taskID>0 && taskID<5)
        {
            if(hasError)
            {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.internetError),
                        Toast.LENGTH_LONG).show();
            }
            else {
                if (isOnline()) {

                    ProgressDialog progressHUD = new ProgressDialog(this);
                    progressHUD.setTitle("Submitting your request...");
                    progressHUD.setIndeterminate(false);
                    progressHUD.setCancelable(false);
                    progressHUD.show();
                    TblSpokeLocationValidation objSpokeLatLongVisit = new TblSpokeLocationValidation();
                    objSpokeLatLongVisit.setPDACode(AppUtils.getToken(this));
                    // The stored actual latitude and longitude are strings; a non-numeric value
                    // throws NumberFormatException here before any request is sent.
                    objSpokeLatLongVisit.setSpokeOldLatCode(Double.parseDouble(tblSpokeProfiles.get(0).getActualLatitude()));
                    objSpokeLatLongVisit.setSpokeOldLongCode(Double.parseDouble(tblSpokeProfiles.get(0).getActualLongitude()));
                    objSpokeLatLongVisit.setSpokeNewLatCode(Double.parseDouble(NewLati));
                    objSpokeLatLongVisit.setSpokeNewLongCode(Double.parseDouble(NewLongi));
                    objSpokeLatLongVisit.setSelectedRouteChageComment(selectedRouteChageComment);
                    objSpokeLatLongVisit.setOTPTemplate(generatedOTPForRetailer + " is the code for verification of your contact number. Please do share it with Pepsi representative. -Talrinia");
                    objSpokeLatLongVisit.setOTP(generatedOTPForRetailer);
                    // Step 1 marks this call as the submission; the status query in
                    // sendConfirmationToServer goes to a separate endpoint.
                    objSpokeLatLongVisit.setFlgStep(1);
                    objSpokeLatLongVisit.setSpokeNodeID(tblSpokeProfiles.get(0).getSpokeNodeID());
                    objSpokeLatLongVisit.setSpokeNodeType(tblSpokeProfiles.get(0).getSpokeNodeType());
                    objSpokeLatLongVisit.setPhotoName(photoName);
                    ApiInterface apiService =
                            ApiClient.getClient().create(ApiInterface.class);

                    Call<TblAllValidationSpokeLocationUpdateData> call = apiService.PDALocationUpdateApproval(objSpokeLatLongVisit);
                    call.enqueue(new Callback<TblAllValidationSpokeLocationUpdateData>() {
                        @Override
                        public void onResponse(Call<TblAllValidationSpokeLocationUpdateData> call,
                                               retrofit2.Response<TblAllValidationSpokeLocationUpdateData> response) {
                            // On a 200 response the body and a non-empty first list entry are
                            // taken for granted; a missing body or empty list throws.
                            if (response.code() == 200) {
                                progressHUD.dismiss();
                                // flgReSendOTP is only ever set to 0 or 1 in this class, so this
                                // test always passes.
                                if (flgReSendOTP == 1 || flgReSendOTP == 0) {
                                    List<TblPDASpokeLocationChangeApproval> tblPDASpokeLocationUpdateData = response.body().getTblPDASpokeLocationChangeApproval();
                                    // Branch table by flag and FlgRequestSubmit: 0 and 1 runs this
                                    // block, 0 and 3 runs the next one, any flag with 0 reports an
                                    // error, 1 and 1 confirms the resend, 1 with any other value
                                    // reports failure, and 0 with 2 changes nothing.
                                    if (flgReSendOTP == 0) {
                                        if (tblPDASpokeLocationUpdateData.get(0).getFlgRequestSubmit() == 1) {
                                            ApprovarName = tblPDASpokeLocationUpdateData.get(0).getApprovarName();
                                            // Stores approval flag 2 locally; on the next opening
                                            // the panel then shows "Pending" and starts no new
                                            // submission.
                                            mDataSource.updateSpokeflgSpokeVisitApproved("" + tblSpokeProfiles.get(0).getSpokeNodeID(), 2, ApprovarName, tblPDASpokeLocationUpdateData.get(0).getApprovarContact());

                                            fmSetApproverName();

                                            tv_ApprovarContactNo.setText(tblPDASpokeLocationUpdateData.get(0).getApprovarContact());
                                            tv_ApprovalStatus.setText("Pending");
                                            showAlertSingleButtonInfo("Request Submitted Successfully.");


                                        }
                                    }
                                    if (flgReSendOTP == 0 && tblPDASpokeLocationUpdateData.get(0).getFlgRequestSubmit() == 3) {
                                            ApprovarName = tblPDASpokeLocationUpdateData.get(0).getApprovarName();
                                            mDataSource.updateSpokeflgSpokeVisitApproved("" + tblSpokeProfiles.get(0).getSpokeNodeID(), 2, ApprovarName, tblPDASpokeLocationUpdateData.get(0).getApprovarContact());


                                            tv_ApprovarContactNo.setText(tblPDASpokeLocationUpdateData.get(0).getApprovarContact());
                                            fmSetApproverName();
                                            tv_ApprovalStatus.setText("Pending");
                                            showAlertSingleButtonInfo("Request Submitted Successfully.");


                                        } else if (tblPDASpokeLocationUpdateData.get(0).getFlgRequestSubmit() == 0) {
                                            ApprovarName = "Approver";
                                            tv_ApprovarContactNo.setText(tblPDASpokeLocationUpdateData.get(0).getApprovarContact());
                                            tv_ApprovalStatus.setText("No Status");
                                            showAlertSingleButtonInfoAllowedNotAllowed("Error while submitting request, please contact admin.");
                                        } else if (flgReSendOTP == 1) {
                                            if (tblPDASpokeLocationUpdateData.get(0).getFlgRequestSubmit() == 1) {
                                                fmSetApproverName();
                                                tv_ApprovarContactNo.setText(tblPDASpokeLocationUpdateData.get(0).getApprovarContact());
                                                ApprovarName = tblPDASpokeLocationUpdateData.get(0).getApprovarName();
                                                tv_ApprovalStatus.setText("Pending");
                                                mDataSource.updateSpokeflgSpokeVisitApproved("" + tblSpokeProfiles.get(0).getSpokeNodeID(), 2, ApprovarName, tblPDASpokeLocationUpdateData.get(0).getApprovarContact());
                                                showAlertSingleButtonInfo("Request Submitted Successfully.");


                                            } else {
                                                ApprovarName = "Approver";
                                                tv_ApprovalStatus.setText("No Status");
                                                tv_ApprovarContactNo.setText(tblPDASpokeLocationUpdateData.get(0).getApprovarContact());
                                                showAlertSingleButtonError("Not able to send Request. Please try again or Contact Administrator");
                                            }


                                        }
                                }

                            } else {
                                // Non-200 codes close the dialog and show a generic error; nothing
                                // is written locally.
                                progressHUD.dismiss();
                                showAlertSingleButtonError("Some thing went wrong.\nPlease try again or Contact Administrator");
                            }
                        }


                        // Transport failures, such as no route to the server, land here and reset
                        // the status label.
                        @Override
                        public void onFailure(Call<TblAllValidationSpokeLocationUpdateData> call, Throwable t) {

                            t.printStackTrace();
                            progressHUD.dismiss();
                            tv_ApprovalStatus.setText("No Status");
                            showAlertSingleButtonError("Some thing went wrong.\nPlease try again or Contact Administrator");
                        }
                    });
                }
                else

                    showAlertSingleButtonError("No internet connection found.Please turn on your internet to proceed further");
            }
        }

    }

    /**
     * The back key is returned as not handled without reaching the superclass, so leaving is left
     * to the exit icon's dialog; other keys get the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Greys out and disables the resend link for 60 seconds while showing a countdown. The timer
     * is not kept in a field, so each call starts a separate timer that runs to its end.
     */
    void startTimer(final TextView resend_otp_tv, final TextView resend_tv, final TextView countdown_tv)
    {
        resend_otp_tv.setTextColor(Color.parseColor("#EDEDED"));
        resend_otp_tv.setEnabled(false);
        resend_tv.setVisibility(View.VISIBLE);
        countdown_tv.setVisibility(View.VISIBLE);
        CountDownTimer myCountDownTimer =  new CountDownTimer(60 * 1000, 1000) {

            public void onTick(long millisUntilFinished) {
                long millis = millisUntilFinished;
                final long totalseconds = millis / 1000;
                final long minutes = totalseconds / 60;
                final long seconds = totalseconds % 60;
                // Seconds are not zero-padded: 59000 ms left shows "0:59", while 5000 ms shows
                // "0:5".
                countdown_tv.setText(String.valueOf(minutes) + ":" + String.valueOf(seconds));



            }

            // When the minute is up, the link is black and clickable again and the countdown views
            // are hidden.
            @Override
            public void onFinish() {
                resend_otp_tv.setTextColor(Color.parseColor("#000000"));
                resend_otp_tv.setEnabled(true);
                resend_tv.setVisibility(View.GONE);
                countdown_tv.setVisibility(View.GONE);

            }
        }.start();

    }

    /**
     * Submits only when the stored approval flag is 0, so a resend while a request is pending
     * (flag 2) or approved (flag 1) just makes a new code and restarts the timer.
     */
    private void sendOtp() {


            if (mDataSource.fnGetflgSpokeVisitApproved(storeID) == 0) {
                fnUploadIamgeSelfiAtSpokeLocation();
            }

    }

    /**
     * Needs a connection; it replaces any open progress dialog with a non-cancelable one and
     * starts the upload task with this activity and the numeric spoke ID. Without a connection it
     * shows the no-connection alert and starts nothing.
     */
    public void fnUploadIamgeSelfiAtSpokeLocation() {
        if (AppUtils.isOnline(SpokeLocationApprovalOTPScreen.this)) {
            if (pDialog2STANDBY != null) {
                if (pDialog2STANDBY != null && pDialog2STANDBY.isShowing()) {
                    pDialog2STANDBY.dismiss();
                }
            }
            pDialog2STANDBY = ProgressDialog.show(SpokeLocationApprovalOTPScreen.this, getText(R.string.PleaseWaitMsg), "Submitting your request.", true);
            pDialog2STANDBY.setIndeterminate(true);
            pDialog2STANDBY.setCancelable(false);
            pDialog2STANDBY.show();
            AppUtils.executeAsyncTask(new ImageUploadSelfiAtSpokeLocAsyncTask(SpokeLocationApprovalOTPScreen.this, Integer.parseInt(storeID)));
        } else {
            showNoConnAlert();
        }

    }
    /**
     * Asks the server for the state of this spoke's location-change request and maps
     * FlgApprovedOrReject to the screen: 1 approved, 2 rejected, 0 or 3 pending, any other value
     * an error.
     */
    private void sendConfirmationToServer() {

        if (isOnline()) {

            ProgressDialog progressHUD = new ProgressDialog(this);
            progressHUD.setTitle("Retrieving Approval Status...");
            progressHUD.setIndeterminate(false);
            progressHUD.setCancelable(false);
            progressHUD.show();
            TimeUtils.getNetworkDate(SpokeLocationApprovalOTPScreen.this, TimeUtils.DATE_FORMAT);
            TblSpokeVisitValidation objSpokeLatLongVisit = new TblSpokeVisitValidation();
            objSpokeLatLongVisit.setSpokeNodeID(tblSpokeProfiles.get(0).getSpokeNodeID());
            objSpokeLatLongVisit.setPDACode(AppUtils.getToken(this));
            objSpokeLatLongVisit.setSpokeNodeType(tblSpokeProfiles.get(0).getSpokeNodeType());
            ApiInterface apiService =
                    ApiClient.getClient().create(ApiInterface.class);

            Call<TblAllValidationSpokeVisitUpdateData> call = apiService.PDAGetSpokeLocationChangeRequestStatus(objSpokeLatLongVisit);
            call.enqueue(new Callback<TblAllValidationSpokeVisitUpdateData>() {
                @Override
                public void onResponse(Call<TblAllValidationSpokeVisitUpdateData> call,
                                       retrofit2.Response<TblAllValidationSpokeVisitUpdateData> response) {
                    if (response.code() == 200) {
                        progressHUD.dismiss();

                        // A null or empty list closes the dialog and shows nothing else, leaving
                        // the status label unchanged.
                        List<TblPDASpokeVisitApproval> tblSpokeVisitUpdateValidate = response.body().getTblPDASpokeVisitApproval();
                        if (tblSpokeVisitUpdateValidate != null) {
                            if (tblSpokeVisitUpdateValidate.size() > 0) {
                                if (tblSpokeVisitUpdateValidate.get(0).getFlgApprovedOrReject() == 1) {
                                    tv_ApprovalStatus.setText("Approved");
                                    btn_VisitSpoke.setVisibility(View.VISIBLE);
                                    // On approval both ID fields are reset from the profile, so
                                    // the visit button opens the spoke the server approved.
                                    StoreID=""+tblSpokeProfiles.get(0).getSpokeNodeID();
                                    storeID =StoreID;
                                    // Stored value 1 matches the approved check in the panel
                                    // set-up, so reopening this screen shows "Approved" and the
                                    // visit button at once.
                                    mDataSource.updateSpokeflgSpokeVisitRejected("" + tblSpokeProfiles.get(0).getSpokeNodeID(),1);
                                    // The coordinates saved are LatNew and LongNew from the
                                    // server, not the NewLati and NewLongi extras this screen
                                    // submitted.
                                    mDataSource.updateSpokeLatLong(""+tblSpokeProfiles.get(0).getSpokeNodeID(),tblSpokeVisitUpdateValidate.get(0).getLatNew(),tblSpokeVisitUpdateValidate.get(0).getLongNew());
                                } else if (tblSpokeVisitUpdateValidate.get(0).getFlgApprovedOrReject() == 2) {
                                    tv_ApprovalStatus.setText("Rejected");
                                    // Stored value 3 is neither 0, 1 nor 2, so on a later opening
                                    // the panel calls sendOtp, which submits nothing, and sets no
                                    // status text.
                                    mDataSource.updateSpokeflgSpokeVisitRejected("" + tblSpokeProfiles.get(0).getSpokeNodeID(),3);
                                    showAlertSingleButtonInfoRejected("Not Allowed to change this spoke location.");
                                } else if (tblSpokeVisitUpdateValidate.get(0).getFlgApprovedOrReject() == 3 || tblSpokeVisitUpdateValidate.get(0).getFlgApprovedOrReject() == 0) {
                                    tv_ApprovalStatus.setText("Pending");
                                    showAlertSingleButtonInfoAllowedNotAllowed("Still Waiting for Approval Or Rejection.");

                                } else {
                                    tv_ApprovalStatus.setText("No Status");
                                    showAlertSingleButtonError("Error, Please contact admin");

                                }
                            }
                        }



                    } else {
                        progressHUD.dismiss();
                        showAlertSingleButtonError("Some thing went wrong.\nPlease try again or Contact Administrator");
                    }
                }


                @Override
                public void onFailure(Call<TblAllValidationSpokeVisitUpdateData> call, Throwable t) {

                    t.printStackTrace();
                    progressHUD.dismiss();
                    showAlertSingleButtonError("Some thing went wrong.\nPlease try again or Contact Administrator");
                }
            });
        } else
            showAlertSingleButtonError("No internet connection found.Please turn on your internet to proceed further");
    }

    /**
     * Sets up the code-entry panel inside the screen's own layout, not a separate dialog. Each
     * digit box moves focus to the next after one character, the last box has no follow-up, and
     * the cancel icon does nothing.
     */
    public void openPopUpForRetailerOTPSending() {
        LinearLayout layout_container = findViewById(R.id.ll_optContainer);

        final ImageView cancel_iv = layout_container.findViewById(R.id.imgCncl);
        final TextView resend_tv = layout_container.findViewById(R.id.resend_tv);
        final TextView countdown_tv = layout_container.findViewById(R.id.countdown_tv);
        final EditText et_view_one = layout_container.findViewById(R.id.et_one);
        final EditText et_view_two = layout_container.findViewById(R.id.et_two);
        final EditText et_view_three = layout_container.findViewById(R.id.et_three);
        final EditText et_view_four = layout_container.findViewById(R.id.et_four);
        final Button verify_btn = layout_container.findViewById(R.id.verify_btn);
        // Hidden until an approval is known, either from local storage below or from the status
        // query.
        btn_VisitSpoke=layout_container.findViewById(R.id.btn_VisitSpoke);
        btn_VisitSpoke.setVisibility(View.GONE);
        btn_VisitSpoke.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the visit screen for the approved spoke with the session ID and distance
                // from the launching intent, then finishes this screen.
                startActivity(new Intent(SpokeLocationApprovalOTPScreen.this, com.talrinia.pepsirural.SpokeVisit.class).putExtra("SpokeID",
                        Integer.parseInt(storeID)).putExtra("GblRouteSessionID", gblRouteSessionID).putExtra(AppUtils.FLAG_ForProfileCalledFrom, 1).putExtra("flgAllowedWithoutInternetAndWifi", 1).putExtra("DistanceAtSpokeVisit",DistanceBWPoint).putExtra("VisitTypeOnOffLine", 1).putExtra("flgPresentAtSpokeLocation", 1));
                finish();
            }
        });


        final TextView resend_otp_tv = layout_container.findViewById(R.id.resend_otp_tv);

        cancel_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        et_view_one.addTextChangedListener(new TextWatcher() {

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void afterTextChanged(Editable s) {
                // After one character, focus moves to the next box, so a code can be typed in one
                // pass.
                if (et_view_one.getText().toString().length() == 1)     //size as per your requirement
                {
                    et_view_two.requestFocus();
                }

            }
        });

        et_view_two.addTextChangedListener(new TextWatcher() {

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void afterTextChanged(Editable s) {
                if (et_view_two.getText().toString().length() == 1)     //size as per your requirement
                {
                    et_view_three.requestFocus();
                }

            }
        });

        et_view_three.addTextChangedListener(new TextWatcher() {

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void afterTextChanged(Editable s) {
                if (et_view_three.getText().toString().length() == 1)     //size as per your requirement
                {
                    et_view_four.requestFocus();
                }

            }
        });

        et_view_four.addTextChangedListener(new TextWatcher() {

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void afterTextChanged(Editable s) {
                // The last box has no follow-up, so the code is only checked when the verify
                // button is tapped.
                if (et_view_four.getText().toString().length() == 1)
                {

                }

            }
        });

        // Each tap makes a fresh random code, marks a resend, restarts the countdown and then
        // calls sendOtp, which still needs stored flag 0 to submit.
        resend_otp_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                random = new SecureRandom();
                generatedOTPForRetailer = String.format("%04d", random.nextInt(10000));
                // String.format never returns null, so this test always passes.
                if (generatedOTPForRetailer != null) {
                    flgReSendOTP = 1;
                    startTimer(resend_otp_tv, resend_tv, countdown_tv);
                    sendOtp();

                }
            }
        });

        verify_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                verifyBtn(et_view_one,et_view_two,et_view_three,et_view_four);
            }
        });

       // The countdown starts straight away, so the resend link stays disabled for the first
       // minute even when nothing was submitted.
       startTimer( resend_otp_tv, resend_tv, countdown_tv);
       // Reset to 0 before any submission, so responses to a submission started from here follow
       // the first-request branches in onTaskFinish.
       flgReSendOTP=0;
        // Flags 0 and 3 both pass this test, but sendOtp submits only on 0. For example, a spoke
        // stored as 3 after a rejection submits nothing and gets no status text.
        if(mDataSource.fnGetflgSpokeVisitApproved(""+tblSpokeProfiles.get(0).getSpokeNodeID())!=1 && mDataSource.fnGetflgSpokeVisitApproved(""+tblSpokeProfiles.get(0).getSpokeNodeID())!=2)
        sendOtp();
        if(mDataSource.fnGetflgSpokeVisitApproved(""+tblSpokeProfiles.get(0).getSpokeNodeID())==1)
        { tv_ApprovalStatus.setText("Approved");
            btn_VisitSpoke.setVisibility(View.VISIBLE);}
        if(mDataSource.fnGetflgSpokeVisitApproved(""+tblSpokeProfiles.get(0).getSpokeNodeID())==2)
        { tv_ApprovalStatus.setText("Pending");}


    }

    /**
     * Information dialog that cannot be dismissed by tapping outside it; OK only closes it,
     * leaving the user on this screen.
     */
    public void showAlertSingleButtonInfoAllowedNotAllowed(String message) {
        new AlertDialog.Builder(this)
                .setTitle(getResources().getString(R.string.AlertDialogHeaderMsg))
                .setMessage(message)
                .setCancelable(false)
                .setIcon(R.drawable.info_ico)
                .setPositiveButton(getResources().getString(R.string.AlertDialogOkButton), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();
    }

    /**
     * Same dialog layout as above, but OK also opens SpokeList with the same extras as the exit
     * path and finishes this screen.
     */
    public void showAlertSingleButtonInfoRejected(String message) {
        new AlertDialog.Builder(this)
                .setTitle(getResources().getString(R.string.AlertDialogHeaderMsg))
                .setMessage(message)
                .setCancelable(false)
                .setIcon(R.drawable.info_ico)
                .setPositiveButton(getResources().getString(R.string.AlertDialogOkButton), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        startActivity(new Intent(SpokeLocationApprovalOTPScreen.this, com.talrinia.pepsirural.SpokeList.class).putExtra("flgLoadDefaultBeatFromServer", 1).putExtra("flgGenerateRouteIDOrNot", 1));
                        finish();
                    }
                }).create().show();
    }


    /**
     * Returns true, so every touch event sent to this listener is consumed and goes no further.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }




}
