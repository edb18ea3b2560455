/*
 * Registration screen that checks a typed mobile number with the server. If the number is
 * accepted, it texts a four-digit OTP to it and opens OtpActivity with the number, OTP and
 * validation code. A click on the verify button runs verifyMobileNumber(), which makes the OTP and
 * calls sendOtp(). sendOtp() chains two Retrofit calls, and the SMS request is made only inside
 * the first call's success branch. That first response fills validation_code and flg_userValidated
 * and sets the shared CommonInfo.SENDER_ID. Every failure ends in an error dialog from
 * showAlertSingleButtonError().
 */
package com.talrinia.pepsirural.SignUpModule;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talrinia.pepsirural.Common.CommonInfo;
import com.talrinia.pepsirural.R;
import com.talrinia.pepsirural.rest.ApiClient;
import com.talrinia.pepsirural.rest.ApiInterface;
import com.talrinia.pepsirural.utils.AppUtils;
import com.talrinia.pepsirural.utils.CustomKeyboard;
import com.talrinia.pepsirural.utils.PreferenceManager;

import java.security.SecureRandom;
import java.util.List;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/***
 * This class use Registration form.
 */
public class SignUp extends AppCompatActivity {
    @BindView(R.id.mobileET)
    EditText mobileET;
    @BindView(R.id.btn_verify)
    Button btnVerify;

    /**
     * Set to a new SecureRandom on each verify click before the OTP is drawn.
     */
    Random random;
    /**
     * Holds the latest OTP, which goes into the SMS text and is passed on to OtpActivity.
     */
    String generatedOTP = "";
    String validation_code = "";
    /**
     * Server flag: 2 means the number is already in use, 0 means it is not registered, and other
     * values let the OTP be sent.
     */
    int flg_userValidated = 0;

    private CustomKeyboard mCustomKeyboardNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);
        ButterKnife.bind(this);
        mCustomKeyboardNum = new CustomKeyboard(this, R.id.keyboardviewNum, R.xml.num);
        PreferenceManager.getInstance(SignUp.this);

        // Returning true consumes the touch, so the field's default touch handling does not run;
        // instead the field is registered with the custom keyboard and that keyboard is shown.
        mobileET.setOnTouchListener((v,event) ->{
                EditText edittext = (EditText) v;
                mCustomKeyboardNum.registerEditText(edittext);

                mCustomKeyboardNum.showCustomKeyboard(v);
                return true;
        });
    }

    @OnClick(R.id.btn_verify)
    public void verifyMobileNumber() {
        /* Check whether Mobile Number is null or not */
        if (TextUtils.isEmpty(mobileET.getText().toString().trim())) {
            // Blank or spaces-only input stops here, before any OTP is made or any network call
            // starts.
            AppUtils.showAlertSingleButtonInfo(SignUp.this,
                    "Please enter your registered contact number.");
            return;
        }
        // generating random 4 digit OTP
        random = new SecureRandom();
        // nextInt(10000) gives 0 to 9999, and %04d pads the result to four digits, e.g. 42 becomes
        // "0042", so the OTP always has four characters.
        generatedOTP = String.format("%04d", random.nextInt(10000));
        if (generatedOTP != null) {
            sendOtp();
        }
    }

    private void sendOtp() {
        // When offline, no request is made and only the no-connection alert is shown.
        if (AppUtils.isOnline(SignUp.this)) {
            final ProgressDialog progressHUD = new ProgressDialog(SignUp.this);
            progressHUD.setMessage("Sending OTP...");
            progressHUD.setIndeterminate(false);
            // Non-cancelable, so the user cannot dismiss it while the validation call is pending.
            progressHUD.setCancelable(false);
            progressHUD.show();
            /* This First Api is Used to validate Registered Mobile Number except '' Value */
            ApiClient.retrofit = null;
            ApiInterface api = ApiClient.getClient().create(ApiInterface.class);
            TblContactNum validateUserObj = new TblContactNum();
            // The request carries the field's raw text, not the trimmed text that was checked in
            // verifyMobileNumber().
            validateUserObj.setContactNo(mobileET.getText().toString());
            validateUserObj.setStep(1);
            validateUserObj.setOTP("");
            /* Api Interface of First Api is done here */
            Call<TblAllValidationData> call = api.userValidate(validateUserObj);
            call.enqueue(new Callback<TblAllValidationData>() {
                @Override
                public void onResponse(Call<TblAllValidationData> call, Response<TblAllValidationData> response) {
                    // Only status 200 counts as success; any other code dismisses the dialog and
                    // shows the generic error.
                    if (response.code() == 200) {
                        progressHUD.dismiss();
                        List<TblUserValidation> userValidationList = response.body().getTblUserValidations();
                        // Only the first entry of the returned list is read.
                        validation_code = userValidationList.get(0).getPDACode();
                        flg_userValidated = userValidationList.get(0).getFlgValidated();
                        CommonInfo.SENDER_ID = userValidationList.get(0).SenderID;
                        // The checks run in order. Flag 2 is tested first, so a number with flag 2
                        // is reported as already in use even if its code is null. After that, flag
                        // 0 or a null code means not registered.
                        if (flg_userValidated == 2) {
                            /* Display Alert of User Already Validated */
                            showAlertSingleButtonError("You are already logged in with the same mobile number. Please Contact admin.");
                        } else if (flg_userValidated == 0 || validation_code == null) {
                            /* Display Alert of User not registered */
                            showAlertSingleButtonError("Your number is not registered.Please contact admin.");
                        } else {
                            /* This second Api is Used to send Generated OTP to user mobile number */
                            ApiClient.getClient().create(ApiInterface.class).sendOtp(mobileET.getText().toString(), generatedOTP + " is the OTP for validation of your contact number for Northwind Sales Application.Please do not share the OTP with anyone.")
                                    .enqueue(new Callback() {
                                        @Override
                                        public void onResponse(Call call, Response response) {
                                            // On success, the number, OTP and validation code go
                                            // to OtpActivity, and finish() removes this screen so
                                            // Back does not return to it.
                                            if (response.code() == 200) {
                                                Intent intent = new Intent(SignUp.this, OtpActivity.class);
                                                intent.putExtra("MobileNumber", mobileET.getText().toString());
                                                intent.putExtra("OTP", generatedOTP);
                                                intent.putExtra(AppUtils.VALIDATION_CODE, validation_code);
                                                startActivity(intent);
                                                finish();
                                            } else {
                                                /* Display generic error alert */
                                                showAlertSingleButtonError("Something went wrong. Please try again");
                                            }
                                        }

                                        @Override
                                        public void onFailure(Call call, Throwable t) {
                                            /* Display generic error alert */
                                            showAlertSingleButtonError("Something went wrong. Please try again");
                                        }
                                    });
                        }
                    } else {
                        progressHUD.dismiss();
                        /* Display generic error alert */
                        showAlertSingleButtonError("Something went wrong. Please try again");
                    }
                }

                @Override
                public void onFailure(Call<TblAllValidationData> call, Throwable t) {
                    t.printStackTrace();
                    // A network or conversion failure of the first call also dismisses the dialog
                    // before the alert is shown.
                    progressHUD.dismiss();
                    /* Display generic error alert */
                    showAlertSingleButtonError("Something went wrong. Please try again");
                }
            });
        } else {
            /* Display Alert of No Internet Connection Detected */
            showAlertSingleButtonError("No internet connection found.Please turn on your internet to proceed further");
        }

    }

    /** Method to display alert box
     * @param alertString String
     */
    public void showAlertSingleButtonError(String alertString) {
        // Each call builds a new non-cancelable dialog whose only button dismisses it; the
        // activity stays open.
        new AlertDialog.Builder(this).setTitle(getResources().getString(R.string.AlertDialogHeaderErrorMsg)).
                setMessage(alertString).
                setCancelable(false).setIcon(R.drawable.error_ico).
                setPositiveButton(getResources().getString(R.string.AlertDialogOkButton),new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog,int which) {
                        dialog.dismiss();
                    }
                }).create().show();
    }

    @Override
    public void onBackPressed() {
        // Back only hides the custom keyboard; because super is not called, it does not close the
        // screen.
        mCustomKeyboardNum.hideCustomKeyboard();

    }

}
