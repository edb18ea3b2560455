/*
 * Holds one ranked village entry from JSON: its code, name and rank, plus its spoke and outlet
 * counts. Missing counts and rank read as 0 and missing strings as null, and toString renders all
 * five values on one line.
 */
package com.talrinia.pepsirural.models;

import com.google.gson.annotations.SerializedName;

public class TblTopVillageListDet {

    @SerializedName("VillageCode")
    private String VillageCode;

    @SerializedName("VillageName")
    private String VillageName;

    @SerializedName("VillageRank")
    private int VillageRank;

    @SerializedName("SpokeCount")
    private int SpokeCount;

    @SerializedName("OutletCount")
    private int OutletCount;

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

    public int getVillageRank() {
        return VillageRank;
    }

    public void setVillageRank(int villageRank) {
        VillageRank = villageRank;
    }

    public int getSpokeCount() {
        return SpokeCount;
    }

    public void setSpokeCount(int spokeCount) {
        SpokeCount = spokeCount;
    }

    public int getOutletCount() {
        return OutletCount;
    }

    public void setOutletCount(int outletCount) {
        OutletCount = outletCount;
    }

    /**
     * Builds one line with the strings quoted and the numbers bare. For example, code V7, name
     * North, rank 2, 3 spokes and 40 outlets give TblTopVillageListDet{VillageCode='V7',
     * VillageName='North', VillageRank=2, SpokeCount=3, OutletCount=40}. A null name prints as
     * 'null' inside the quotes.
     */
    @Override
    public String toString() {
        return "TblTopVillageListDet{" +
                "VillageCode='" + VillageCode + '\'' +
                ", VillageName='" + VillageName + '\'' +
                ", VillageRank=" + VillageRank +
                ", SpokeCount=" + SpokeCount +
                ", OutletCount=" + OutletCount +
                '}';
    }
}
