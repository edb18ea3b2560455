/*
 * Collects a spoke location-change request: old and new coordinates, an OTP and its template, a
 * reason comment, a step flag, the spoke node ID and type, and a photo name. The class has setters
 * only, so callers fill it field by field. It is then read out only by reflection, as in Gson
 * serialization, or through toString.
 */
package com.talrinia.pepsirural.models;

import com.google.gson.annotations.SerializedName;

public class TblSpokeLocationValidation {
    String PDACode, OTP, OTPTemplate;
    /**
     * Unset coordinates stay at the double default 0.0 and are sent as 0.0 rather than omitted,
     * which a receiver cannot tell apart from a real zero coordinate.
     */
    double SpokeOldLatCode, SpokeOldLongCode, SpokeNewLatCode, SpokeNewLongCode;
    /**
     * Serialized under the key ReasonForSpokeLocationChangeComment, not the field name.
     */
    @SerializedName("ReasonForSpokeLocationChangeComment")
    String selectedRouteChageComment;
    /**
     * flgStep defaults to 0 until setFlgStep is called.
     */
    int flgStep;
    private int SpokeNodeID;
    private int SpokeNodeType;

    public void setPDACode(String PDACode) {
        this.PDACode = PDACode;
    }

    public void setSpokeOldLatCode(double spokeOldLatCode) {
        SpokeOldLatCode = spokeOldLatCode;
    }

    public void setSpokeOldLongCode(double spokeOldLongCode) {
        SpokeOldLongCode = spokeOldLongCode;
    }

    public void setSpokeNewLatCode(double spokeNewLatCode) {
        SpokeNewLatCode = spokeNewLatCode;
    }

    public void setSpokeNewLongCode(double spokeNewLongCode) {
        SpokeNewLongCode = spokeNewLongCode;
    }

    public void setOTP(String OTP) {
        this.OTP = OTP;
    }

    public void setOTPTemplate(String OTPTemplate) {
        this.OTPTemplate = OTPTemplate;
    }

    public void setSelectedRouteChageComment(String selectedRouteChageComment) {
        this.selectedRouteChageComment = selectedRouteChageComment;
    }

    public void setFlgStep(int flgStep) {
        this.flgStep = flgStep;
    }

    public void setSpokeNodeID(int spokeNodeID) {
        SpokeNodeID = spokeNodeID;
    }

    public void setSpokeNodeType(int spokeNodeType) {
        SpokeNodeType = spokeNodeType;
    }

    /**
     * Serialized under the key Selfiname, while the setter and toString use the name PhotoName.
     */
    @SerializedName("Selfiname")
    private String PhotoName;

    public void setPhotoName(String photoName)
    {
        PhotoName=photoName;
    }

    @Override
    public String toString() {
        // Uses the Java field names, not the JSON keys, so the text differs from the serialized
        // form. A null string prints inside the quotes as OTP='null', and unset doubles print as
        // 0.0.
        return "TblSpokeLocationValidation{" +
                "PDACode='" + PDACode + '\'' +
                ", SpokeOldLatCode=" + SpokeOldLatCode +
                ", SpokeOldLongCode=" + SpokeOldLongCode +
                ", SpokeNewLatCode=" + SpokeNewLatCode +
                ", SpokeNewLongCode=" + SpokeNewLongCode +
                ", OTP='" + OTP + '\'' +
                ", OTPTemplate='" + OTPTemplate + '\'' +
                ", selectedRouteChageComment='" + selectedRouteChageComment + '\'' +
                ", flgStep=" + flgStep +
                ", SpokeNodeID=" + SpokeNodeID +
                ", SpokeNodeType=" + SpokeNodeType +
                ", PhotoName='" + PhotoName + '\'' +
                '}';
    }
}
