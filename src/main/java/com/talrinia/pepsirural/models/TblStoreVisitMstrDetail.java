/*
 * Holds one measure value recorded against a store visit, keyed by store ID, Sstat, visit code and
 * measure ID, for Gson to read or write. No field has @Expose, so a Gson set to exclude unexposed
 * fields would drop every one of them.
 */
package com.talrinia.pepsirural.models;

import com.google.gson.annotations.SerializedName;

public class TblStoreVisitMstrDetail {

    @SerializedName("StoreID")
    private String StoreID;

    @SerializedName("Sstat")
    private String Sstat;

    @SerializedName("StoreVisitCode")
    private String StoreVisitCode;


    @SerializedName("MeasureID")
    private int MeasureID;

    @SerializedName("MeasureValue")
    private String MeasureValue;

    /**
     * The no-argument constructor lets Gson build an instance before filling the fields by
     * reflection.
     */
    public TblStoreVisitMstrDetail() {

    }

    /**
     * Leaves StoreID null, so callers that need it in the JSON must call setStoreID afterwards.
     * MeasureValue stays a string, so numbers and text pass through as given.
     */
    public TblStoreVisitMstrDetail(String sstat, String storeVisitCode, int measureID, String measureValue) {
        Sstat = sstat;
        StoreVisitCode = storeVisitCode;
        MeasureID = measureID;
        MeasureValue = measureValue;
    }

    public String getStoreID() {
        return StoreID;
    }

    public void setStoreID(String storeID) {
        StoreID = storeID;
    }

    public String getSstat() {
        return Sstat;
    }

    public void setSstat(String sstat) {
        Sstat = sstat;
    }

    public int getMeasureID() {
        return MeasureID;
    }

    public void setMeasureID(int measureID) {
        MeasureID = measureID;
    }

    public String getMeasureValue() {
        return MeasureValue;
    }

    public void setMeasureValue(String measureValue) {
        MeasureValue = measureValue;
    }

    public String getStoreVisitCode() {
        return StoreVisitCode;
    }

    public void setStoreVisitCode(String storeVisitCode) {
        StoreVisitCode = storeVisitCode;
    }
}
