/*
 * onCreate reads the three extras and chains the digit boxes so focus moves forward. verifyBtn
 * joins the boxes, checks them against the OTP extra and the connection, and only then posts step
 * 2 with the number and the code. A 200 answer stores the validation code and restarts at
 * SplashScreenOrginal. Any other status, or a network failure, shows an error alert and leaves the
 * screen open for another try.
 */
package com.talrinia.pepsirural.SignUpModule;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talrinia.pepsirural.R;
import com.talrinia.pepsirural.SplashScreenOrginal;
import com.talrinia.pepsirural.rest.ApiClient;
import com.talrinia.pepsirural.rest.ApiInterface;
import com.talrinia.pepsirural.utils.AppUtils;
import com.talrinia.pepsirural.utils.PreferenceManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * OTP screen opened by SignUp with the extras "MobileNumber", "OTP" and AppUtils.VALIDATION_CODE.
 * The four boxes must give the OTP that was sent; the number is then confirmed with the server
 * (UserValidation step 2), the validation code is kept as the rep's token and the start runs again.
 */
public class OtpActivity extends AppCompatActivity {
    @BindView(R.id.et_one)
    EditText et_view_one;
    @BindView(R.id.et_two)
    EditText et_view_two;
    @BindView(R.id.et_three)
    EditText et_view_three;
    @BindView(R.id.et_four)
    EditText et_view_four;

    String mobileNumber = "";
    String generatedOTP = "";
    String validation_code = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp);
        ButterKnife.bind(this);
        mobileNumber = getIntent().getStringExtra("MobileNumber");
        // getStringExtra returns null for a missing extra. A null OTP never equals the entered
        // string, so every attempt is then rejected.
        generatedOTP = getIntent().getStringExtra("OTP");
        validation_code = getIntent().getStringExtra(AppUtils.VALIDATION_CODE);

        // Each box moves focus to the next one once it holds its digit.
        moveFocusWhenFilled(et_view_one, et_view_two);
        moveFocusWhenFilled(et_view_two, et_view_three);
        moveFocusWhenFilled(et_view_three, et_view_four);
    }

    /**
     * Focus only moves forward. Clearing a box does not move back, and the fourth box has no next
     * box.
     */
    private void moveFocusWhenFilled(final EditText box, final EditText next) {
        box.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {
                // Exactly one character triggers the move. An empty box, or two characters pasted
                // at once, leaves focus where it is.
                if (box.getText().toString().length() == 1) {
                    next.requestFocus();
                }
            }
        });
    }

    @OnClick(R.id.verify_btn)
    public void verifyBtn() {
        // Each box is trimmed before joining. For example, "1", "2", "3" and "4" give "1234",
        // while an empty box gives a shorter string that fails the match.
        String enteredOTP = et_view_one.getText().toString().trim() + et_view_two.getText().toString().trim()
                + et_view_three.getText().toString().trim() + et_view_four.getText().toString().trim();
        if (!enteredOTP.equals(generatedOTP)) {
            showAlertSingleButtonError("Invalid OTP. Please enter the OTP sent to " + mobileNumber + ".");
            return;
        }
        if (!AppUtils.isOnline(this)) {
            showAlertSingleButtonError("No internet connection found.Please turn on your internet to proceed further");
            return;
        }
        // The dialog cannot be cancelled, so the button cannot be pressed again during the call.
        // Both callbacks dismiss it.
        final ProgressDialog progressHUD = new ProgressDialog(this);
        progressHUD.setMessage("Verifying OTP...");
        progressHUD.setCancelable(false);
        progressHUD.show();
        TblContactNum confirmUserObj = new TblContactNum();
        confirmUserObj.setContactNo(mobileNumber);
        confirmUserObj.setStep(2);
        confirmUserObj.setOTP(enteredOTP);
        ApiClient.retrofit = null;
        ApiClient.getClient().create(ApiInterface.class).userValidate(confirmUserObj).enqueue(new Callback<TblAllValidationData>() {
            @Override
            public void onResponse(Call<TblAllValidationData> call, Response<TblAllValidationData> response) {
                progressHUD.dismiss();
                // Only the status code is checked. The response body is not read.
                if (response.code() == 200) {
                    // The stored value is the code SignUp passed in, not one taken from this
                    // response.
                    PreferenceManager.getInstance(OtpActivity.this).setValue(AppUtils.VALIDATION_CODE, validation_code);
                    startActivity(new Intent(OtpActivity.this, SplashScreenOrginal.class));
                    // finish keeps the OTP screen off the back stack once the start runs again.
                    finish();
                } else {
                    showAlertSingleButtonError("Something went wrong. Please try again");
                }
            }

            @Override
            public void onFailure(Call<TblAllValidationData> call, Throwable t) {
                progressHUD.dismiss();
                showAlertSingleButtonError("Something went wrong. Please try again");
            }
        });
    }

    /**
     * The dialog only closes itself. The caller returns or stays on the screen as it was.
     */
    public void showAlertSingleButtonError(String alertString) {
        new AlertDialog.Builder(this).setTitle(getResources().getString(R.string.AlertDialogHeaderErrorMsg)).
                setMessage(alertString).
                setCancelable(false).setIcon(R.drawable.error_ico).
                setPositiveButton(getResources().getString(R.string.AlertDialogOkButton), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();
    }
}
