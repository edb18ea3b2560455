/*
 * Pairs a spoke name and its last visit date with the list of TblStoreListForPJPPlan rows under
 * that spoke. No field has @SerializedName, so Gson would use the field names Spokename,
 * LastVisitDate and tblStoreListForPJPPlanList as JSON keys.
 */
package com.talrinia.pepsirural.models;

import java.util.List;

public class TblSpokeListForPJPPlan {
    private String Spokename;
    private String LastVisitDate;

    public String getSpokename() {
        return Spokename;
    }

    public void setSpokename(String spokename) {
        Spokename = spokename;
    }

    /**
     * Returns the stored list object itself, so changes made through it alter this object. It is
     * null until the setter runs or Gson fills it.
     */
    public List<TblStoreListForPJPPlan> getTblStoreListForPJPPlanList() {
        return tblStoreListForPJPPlanList;
    }

    public void setTblStoreListForPJPPlanList(List<TblStoreListForPJPPlan> tblStoreListForPJPPlanList) {
        this.tblStoreListForPJPPlanList = tblStoreListForPJPPlanList;
    }

    List<TblStoreListForPJPPlan> tblStoreListForPJPPlanList;

    public String getLastVisitDate() {
        return LastVisitDate;
    }

    public void setLastVisitDate(String lastVisitDate) {
        LastVisitDate = lastVisitDate;
    }

    // The value is not kept.
    public void setSpokeNodeID(int spokeNodeID) {}
}
