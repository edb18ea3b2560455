/*
 * Gson turns this object into JSON under the @SerializedName keys. It is filled only through its
 * setters and has no getters, so only Gson and toString read it back. @Expose on every field keeps
 * all five in, even for a Gson that skips fields without that annotation.
 */
package com.talrinia.pepsirural.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.math.BigInteger;

/**
 * Request body of the person validation; the contact number goes out as a JSON number and an unset
 * value is left out.
 */
public class IMEIVersionDetails {

    /**
     * An int, so if setApplicationType is never called the body carries 0; VersionId behaves the
     * same way.
     */
    @SerializedName("ApplicationType")
    @Expose
    private int ApplicationType;

    @SerializedName("IMEINo")
    @Expose
    private String IMEINo;

    @SerializedName("VersionId")
    @Expose
    private int VersionId;

    @SerializedName("ContactNumber")
    @Expose
    private BigInteger ContactNumber;

    @SerializedName("FCMTokenNo")
    @Expose
    private String FCMTokenNo;

    public void setApplicationType(int applicationType) {
        ApplicationType = applicationType;
    }

    public void setIMEINo(String IMEINo) {
        this.IMEINo = IMEINo;
    }

    public void setVersionId(int versionId) {
        VersionId = versionId;
    }

    public void setContactNumber(BigInteger contactNumber) {
        ContactNumber = contactNumber;
    }

    public void setFCMTokenNo(String FCMTokenNo) {
        this.FCMTokenNo = FCMTokenNo;
    }

    /**
     * Prints null for a string or number that has not been set.
     */
    @Override
    public String toString() {
        return "IMEIVersionDetails{" +
                "ApplicationType=" + ApplicationType +
                ", IMEINo='" + IMEINo + '\'' +
                ", VersionId=" + VersionId +
                ", ContactNumber=" + ContactNumber +
                ", FCMTokenNo='" + FCMTokenNo + '\'' +
                '}';
    }
}
