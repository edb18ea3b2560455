/*
 * onCreate reads the chosen beat id and node type from the intent and finds the beat's name in the
 * stored route map. It then either shows Pending or calls sendRequest. sendRequest builds a
 * four-digit code and posts it with the old beat, the new beat and the comment. Only a 200 answer
 * whose first approval row has flgRequestSubmit 1 marks the beat pending locally and shows the
 * approver. Any other answer, or a network failure, shows No Status and an error alert.
 */
package com.talrinia.pepsirural;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrinia.pepsirural.models.TblAllValidationRouteData;
import com.talrinia.pepsirural.models.TblPDASpokeLocationChangeApproval;
import com.talrinia.pepsirural.models.TblRouteValidation;
import com.talrinia.pepsirural.rest.ApiClient;
import com.talrinia.pepsirural.rest.ApiInterface;
import com.talrinia.pepsirural.utils.AppUtils;

import java.security.SecureRandom;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import butterknife.ButterKnife;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Beat change approval, the route twin of SpokeLocationApprovalOTPScreen on its layout. The request
 * for the chosen beat, with the rep's reason and a code for the approver, goes to the server
 * (Home/PDARouteChangeApproval), and the beat is marked pending (flgApproved 3) until SpokeList's
 * status check finds the approver's answer. A beat already pending is not asked for again. The
 * exit icon goes back to SpokeList.
 */
public class RouteApprovalOTPScreen extends BaseActivity {

    @BindView(R.id.retailer_ownerName_txt)
    TextView retailer_ownerName_txt;
    @BindView(R.id.reatilerStoreName_txt)
    TextView reatilerStoreName_txt;
    @BindView(R.id.retailer_contact_txt)
    TextView retailer_contact_txt;
    @BindView(R.id.retailer_wrong_contact_reason_txt)
    TextView retailer_wrong_contact_reason_txt;
    @BindView(R.id.tv_lnkToUpdateContact)
    TextView tv_lnkToUpdateContact;
    @BindView(R.id.ll_container_toEdit_Contact)
    LinearLayout ll_container_toEdit_Contact;
    @BindView(R.id.ll_newMobileContainer)
    LinearLayout ll_newMobileContainer;
    @BindView(R.id.mobile_num_et)
    EditText mobile_num_et;
    @BindView(R.id.lnk_for_mobile_otp)
    TextView lnk_for_mobile_otp;

    /**
     * Both default to 0 when the extra is missing.
     */
    int newSelectedRouteID, newSelectedRouteNodeType;
    /**
     * The comment stays "NA" without its extra. The name stays empty when no route matches.
     */
    String selectedRouteChageComment = "NA", newRouteName = "";
    TextView tv_ApprovalStatus, tv_ApprovarPersonName, tv_ApprovarContactNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spoke_loc_approval_screen);
        ButterKnife.bind(this);

        newSelectedRouteID = getIntent().getIntExtra("newSelectedRouteID", 0);
        newSelectedRouteNodeType = getIntent().getIntExtra("newSelectedRouteNodeType", 0);
        if (getIntent().hasExtra("selectedRouteChageComment")) {
            selectedRouteChageComment = getIntent().getStringExtra("selectedRouteChageComment");
        }
        // Map keys are route names and values are "id_nodeType". For example, id 45 with node type
        // 140 matches "45_140". When several match, the last one seen wins.
        for (Map.Entry<String, String> route : mDataSource.fetch_RouteMstr_List().entrySet()) {
            if (route.getValue().equals(newSelectedRouteID + "_" + newSelectedRouteNodeType)) {
                newRouteName = route.getKey();
            }
        }
        ((TextView) findViewById(R.id.tv_SpokeName)).setText(R.string.beat_change_request);
        ((TextView) findViewById(R.id.tv_NewRouteName)).setText(getString(R.string.new_beat, newRouteName));
        tv_ApprovalStatus = findViewById(R.id.tv_ApprovalStatus);
        tv_ApprovarPersonName = findViewById(R.id.tv_ApprovarPersonName);
        tv_ApprovarContactNo = findViewById(R.id.tv_ApprovarContactNo);
        // the approver's answer is read on the spoke list, not with a code here
        findViewById(R.id.ll_optContainer).setVisibility(View.GONE);
        findViewById(R.id.img_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(RouteApprovalOTPScreen.this, SpokeList.class).putExtra("flgLoadDefaultBeatFromServer", 1).putExtra("flgGenerateRouteIDOrNot", 1));
                finish();
            }
        });

        // 3 is the value sendRequest writes on success, so reopening a pending beat only shows its
        // status and does not send again.
        if (mDataSource.fnChkRouteApprovedOrNot(newSelectedRouteID, newSelectedRouteNodeType) == 3) {
            tv_ApprovalStatus.setText("Pending");
        } else {
            sendRequest();
        }
    }

    private void sendRequest() {
        // Offline, nothing is sent and the status label keeps its layout text.
        if (!isOnline()) {
            showNoConnAlert();
            return;
        }
        // %04d pads to four digits, so 7 becomes "0007". The range is 0000 to 9999.
        String otp = String.format("%04d", new SecureRandom().nextInt(10000));
        TblRouteValidation request = new TblRouteValidation(AppUtils.getToken(this), Integer.parseInt(mDataSource.GetActiveOldRouteID()),
                mDataSource.getOldRouteNodeType(), newSelectedRouteID, newSelectedRouteNodeType, selectedRouteChageComment, otp,
                otp + " is the code for the beat change to " + newRouteName + ". Please do share it with Pepsi representative. -Talrinia", 1);
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        apiService.PDARouteChangeApproval(request).enqueue(new Callback<TblAllValidationRouteData>() {
            @Override
            public void onResponse(Call<TblAllValidationRouteData> call, Response<TblAllValidationRouteData> response) {
                // A status other than 200, or a null list, takes the error branch below.
                List<TblPDASpokeLocationChangeApproval> answer = response.code() == 200 ? response.body().getTblPDARouteChangeApproval() : null;
                if (answer != null && !answer.isEmpty() && answer.get(0).getFlgRequestSubmit() == 1) {
                    // Only the route id is passed here, not its node type.
                    mDataSource.updateflgApprovedRoute("" + newSelectedRouteID, 3);
                    tv_ApprovarPersonName.setText(answer.get(0).getApprovarName());
                    tv_ApprovarContactNo.setText(answer.get(0).getApprovarContact());
                    tv_ApprovalStatus.setText("Pending");
                    showAlertSingleButtonInfo("Request Submitted Successfully.");
                } else {
                    tv_ApprovalStatus.setText("No Status");
                    showAlertSingleButtonError("Error while submitting request, please contact admin.");
                }
            }

            @Override
            public void onFailure(Call<TblAllValidationRouteData> call, Throwable t) {
                // The local flag is left unchanged, so reopening the screen sends the request
                // again.
                tv_ApprovalStatus.setText("No Status");
                showAlertSingleButtonError("Some thing went wrong.\nPlease try again or Contact Administrator");
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // As on SpokeLocationApprovalOTPScreen, the back key is kept; the exit icon leaves.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning before super skips the default back handling, so the key does nothing.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
