/*
 * Request body for the user validation call: Gson writes the three fields under the names given in
 * their SerializedName annotations, and toString() lists all three.
 */
package com.talrinia.pepsirural.SignUpModule;

import com.google.gson.annotations.SerializedName;

/** TblContactNum.java
 * Request body holding the contact number, OTP and step sent for user validation.
 */
public class TblContactNum {
    @SerializedName("ContactNo")
    String ContactNo;
    @SerializedName("OTP")
    String OTP;
    /**
     * SignUp sets this to 1, with an empty OTP, for the first number check.
     */
    @SerializedName("Step")
    int Step;

    public void setOTP(String OTP) {
        this.OTP = OTP;
    }

    public void setStep(int step) {
        this.Step = step;
    }

    public void setContactNo(String contactNo) {
        this.ContactNo = contactNo;
    }

    @Override
    public String toString() {
        return "TblContactNum{" +
                "ContactNo='" + ContactNo + '\'' +
                ", OTP='" + OTP + '\'' +
                ", Step=" + Step +
                '}';
    }
}
