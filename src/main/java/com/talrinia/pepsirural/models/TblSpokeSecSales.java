/*
 * Holds one measure value recorded for a spoke on a transaction date, identified by spoke node ID
 * and type, a visit code and a measure ID. The eight-argument constructor fills every field at
 * once, while the empty one leaves Java defaults for Gson to fill through the annotated keys.
 * Afterwards, only the node ID, date and measure value can be changed through setters.
 */
package com.talrinia.pepsirural.models;

import com.google.gson.annotations.SerializedName;

public class TblSpokeSecSales {

    /**
     * Assigns each argument to its field in order with no checks. Note that sstat arrives as a
     * String here, and trnDate is a String that is stored unparsed.
     */
    public TblSpokeSecSales(int spokeNodeID, int spokeNodeType, String trnDate, String spokeVisitCode, int measureID, String measureValue, String sstat, int flgIsVisit) {
        SpokeNodeID = spokeNodeID;
        SpokeNodeType = spokeNodeType;
        TrnDate = trnDate;
        SpokeVisitCode = spokeVisitCode;
        MeasureID = measureID;
        MeasureValue = measureValue;
        Sstat = sstat;
        FlgIsVisit = flgIsVisit;
    }

    public TblSpokeSecSales() {
    }

    public int getSpokeNodeID() {
        return SpokeNodeID;
    }

    public void setSpokeNodeID(int spokeNodeID) {
        SpokeNodeID = spokeNodeID;
    }

    public int getSpokeNodeType() {
        return SpokeNodeType;
    }

    @SerializedName("SpokeNodeID")
    private int SpokeNodeID;

    @SerializedName("SpokeNodeType")
    private int SpokeNodeType;

    public String getTrnDate() {
        return TrnDate;
    }

    public void setTrnDate(String trnDate) {
        TrnDate = trnDate;
    }

    public int getFlgIsVisit() {
        return FlgIsVisit;
    }

    public String getSstat() {
        return Sstat;
    }

    public String getSpokeVisitCode() {
        return SpokeVisitCode;
    }

    public String getMeasureValue() {
        return MeasureValue;
    }

    public void setMeasureValue(String measureValue) {
        MeasureValue = measureValue;
    }



    public int getMeasureID() {
        return MeasureID;
    }

    @SerializedName("TrnDate")
    private String TrnDate;

    @SerializedName("SpokeVisitCode")
    private String SpokeVisitCode;

    @SerializedName("MeasureID")
    private int MeasureID;

    @SerializedName("MeasureValue")
    private String MeasureValue;

    @SerializedName("Sstat")
    private String Sstat;

    @SerializedName("FlgIsVisit")
    private int FlgIsVisit;


    public void setFilledByPDA(int filledByPDA) {
    }

}
