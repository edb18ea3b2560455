package com.talrinia.pepsirural.models;

import com.google.gson.annotations.SerializedName;

/**
 * One planned spoke or store visit of the current beat, from the key
 * "tblBeatWiseSpokeStoreVisitSchedule".
 */
public class TblBeatWiseSpokeStoreVisitSchedule {

    /**
     * "dd-MMM-yyyy", as the screens compare it with their date tag.
     */
    @SerializedName("Date")
    private String mDate;

    @SerializedName("SpokeID")
    private String mSpokeID;

    @SerializedName("StoreID")
    private String mStoreID;

    /**
     * Integer rather than int, so a missing key leaves null; unboxing it throws.
     */
    @SerializedName("flgSpokeVisited")
    private Integer mflgSpokeVisited;

    @SerializedName("flgStoreVisited")
    private Integer mflgStoreVisited;

    public String getmDate() {
        return mDate;
    }

    public String getmSpokeID() {
        return mSpokeID;
    }

    public String getmStoreID() {
        return mStoreID;
    }

    public Integer getmflgSpokeVisited() {
        return mflgSpokeVisited;
    }

    public Integer getMflgStoreVisited() {
        return mflgStoreVisited;
    }
}
