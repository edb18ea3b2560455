/*
 * Carries one row of counts for a measure ID, namely total and covered villages, spokes and
 * stores, bound to JSON keys through Gson and read or replaced through plain accessors.
 */
package com.talrinia.pepsirural.models;

import com.google.gson.annotations.SerializedName;

public class TblSpokeVillageOuletReport {
    @SerializedName("MsrId")
    private int MsrId;


    @SerializedName("TotalVillages")
    private int TotalVillages;

    /**
     * Stored as received; nothing here checks it against TotalVillages or computes a coverage
     * ratio.
     */
    @SerializedName("CoveredVillages")
    private int CoveredVillages;

    @SerializedName("SpokeCount")
    private int SpokeCount;

    @SerializedName("StoreCount")
    private int StoreCount;


    public int getMsrId() {
        return MsrId;
    }

    public void setMsrId(int msrId) {
        MsrId = msrId;
    }

    public int getTotalVillages() {
        return TotalVillages;
    }

    public void setTotalVillages(int totalVillages) {
        TotalVillages = totalVillages;
    }

    public int getCoveredVillages() {
        return CoveredVillages;
    }

    public void setCoveredVillages(int coveredVillages) {
        CoveredVillages = coveredVillages;
    }

    public int getSpokeCount() {
        return SpokeCount;
    }

    public void setSpokeCount(int spokeCount) {
        SpokeCount = spokeCount;
    }

    public int getStoreCount() {
        return StoreCount;
    }

    public void setStoreCount(int storeCount) {
        StoreCount = storeCount;
    }

    /**
     * Lists all five fields in declaration order. For example, MsrId 3, TotalVillages 10,
     * CoveredVillages 4, SpokeCount 2 and StoreCount 15 give TblSpokeVillageOuletReport{MsrId=3,
     * TotalVillages=10, CoveredVillages=4, SpokeCount=2, StoreCount=15}.
     */
    @Override
    public String toString() {
        return "TblSpokeVillageOuletReport{" +
                "MsrId=" + MsrId +
                ", TotalVillages=" + TotalVillages +
                ", CoveredVillages=" + CoveredVillages +
                ", SpokeCount=" + SpokeCount +
                ", StoreCount=" + StoreCount +
                '}';
    }

}
