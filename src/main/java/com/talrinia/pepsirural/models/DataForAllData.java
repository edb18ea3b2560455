/*
 * Builds a request body of device and user details. Callers fill it through setters, and Gson
 * writes each field under its quoted key; the class has no getters.
 */
package com.talrinia.pepsirural.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DataForAllData {

    @SerializedName("ForDate")
    @Expose
    private String ForDate;

    @SerializedName("ContactNumber")
    @Expose
    private String ContactNumber;

    @SerializedName("IMEIno")
    @Expose
    private String IMEIno;

    @SerializedName("AppVersionNo")
    @Expose
    private String AppVersionNo;

    /**
     * Serialized as RegistrationId, capitalized unlike the field, so the key comes only from the
     * annotation.
     */
    @SerializedName("RegistrationId")
    @Expose
    private String registrationId;

    public void setForDate(String forDate) {
        ForDate = forDate;
    }

    public void setContactNumber(String contactNumber) {
        ContactNumber = contactNumber;
    }

    public void setIMEIno(String IMEIno) {
        this.IMEIno = IMEIno;
    }

    public void setAppVersionNo(String appVersionNo) {
        AppVersionNo = appVersionNo;
    }


    public void setRegistrationId(String registrationId) {
        this.registrationId = registrationId;
    }

    @Override
    public String toString() {
        // Wraps each value in single quotes, so an unset field prints as 'null', for example
        // ForDate='null'.
        return "DataForAllData{" +
                "ForDate='" + ForDate + '\'' +
                ", ContactNumber='" + ContactNumber + '\'' +
                ", IMEIno='" + IMEIno + '\'' +
                ", AppVersionNo='" + AppVersionNo + '\'' +
                ", registrationId='" + registrationId + '\'' +

                '}';
    }
}
