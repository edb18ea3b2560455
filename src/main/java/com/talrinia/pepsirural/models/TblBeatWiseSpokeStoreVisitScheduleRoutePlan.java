/*
 * Holds one scheduled spoke or store visit on a route plan as Gson reads it from JSON, with
 * read-only getters for each field.
 */
package com.talrinia.pepsirural.models;

import com.google.gson.annotations.SerializedName;

public class TblBeatWiseSpokeStoreVisitScheduleRoutePlan {

    @SerializedName("Date")
    private String mDate;

    @SerializedName("SpokeID")
    private String mSpokeID;

    @SerializedName("StoreID")
    private String mStoreID;

    /**
     * Boxed, so a missing key leaves null; unboxing the result of getmflgSpokeVisited or
     * getMflgStoreVisited into an int then throws NullPointerException.
     */
    @SerializedName("flgSpokeVisited")
    private Integer mflgSpokeVisited;

    @SerializedName("flgStoreVisited")
    private Integer mflgStoreVisited;

    /**
     * The route, store and spoke name keys are written Routename, storename and spokename, and the
     * JSON keys must match that exact case.
     */
    @SerializedName("Routename")
    private String RouteName;

    @SerializedName("storename")
    private String StoreName;

    @SerializedName("spokename")
    private String SpokeName;

    @SerializedName("LastVisit")
    private String LastVisit;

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

    public String getRouteName() { return RouteName; }

    public String getStoreName() {
        return StoreName;
    }

    public String getSpokeName() {
        return SpokeName;
    }

    public String getLastVisit() {
        return LastVisit;
    }
}
