/*
 * Holds one village's ranking for a spoke: the spoke node ID and type, the village code and name,
 * a state rank and an outlet count. Each is bound to a JSON key through Gson and read or replaced
 * through plain accessors.
 */
package com.talrinia.pepsirural.models;

import com.google.gson.annotations.SerializedName;

public class TblSpokeVillageWiseRank {

    public String getSpokeNodeID() {
        return SpokeNodeID;
    }

    public void setSpokeNodeID(String spokeNodeID) {
        SpokeNodeID = spokeNodeID;
    }

    public int getSpokeNodeType() {
        return SpokeNodeType;
    }

    public void setSpokeNodeType(int spokeNodeType) {
        SpokeNodeType = spokeNodeType;
    }

    public String getVillageCode() {
        return VillageCode;
    }

    public void setVillageCode(String villageCode) {
        VillageCode = villageCode;
    }

    public String getVillageName() {
        return VillageName;
    }

    public void setVillageName(String villageName) {
        VillageName = villageName;
    }

    public int getStateRank() {
        return StateRank;
    }

    public void setStateRank(int stateRank) {
        StateRank = stateRank;
    }

    public int getOutletCount() {
        return OutletCount;
    }

    public void setOutletCount(int outletCount) {
        OutletCount = outletCount;
    }

    /**
     * SpokeNodeID is a String here but an int in TblSpokeProfile and TblSpokeSecSales under the
     * same key, so comparisons across those types need a conversion.
     */
    @SerializedName("SpokeNodeID")
    private String SpokeNodeID;

    @SerializedName("SpokeNodeType")
    private int SpokeNodeType;

    @SerializedName("VillageCode")
    private String VillageCode;

    @SerializedName("VillageName")
    private String VillageName;

    @SerializedName("StateRank")
    private int StateRank;

    @SerializedName("OutletCount")
    private int OutletCount;

    /**
     * String fields are wrapped in single quotes and numbers are not. A null VillageName prints as
     * VillageName='null', the same as the text null, so the output cannot tell them apart.
     */
    @Override
    public String toString() {
        return "TblSpokeVillageWiseRank{" +
                "SpokeNodeID='" + SpokeNodeID + '\'' +
                ", SpokeNodeType=" + SpokeNodeType +
                ", VillageCode='" + VillageCode + '\'' +
                ", VillageName='" + VillageName + '\'' +
                ", StateRank=" + StateRank +
                ", OutletCount=" + OutletCount +
                '}';
    }
}
