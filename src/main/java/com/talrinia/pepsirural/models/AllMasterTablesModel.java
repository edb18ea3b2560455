/*
 * Holds the lists of master records that Gson fills from one JSON response, one list per top-level
 * key. Each getter returns the stored list itself, so callers share that list and any change they
 * make to it. Fields without @SerializedName are matched to keys spelled exactly like the field
 * name, and the annotated ones map to the quoted keys instead. There are no setters, so the lists
 * are filled by deserialization. A key missing from the JSON leaves its field null, so callers
 * must check for null before iterating.
 */
package com.talrinia.pepsirural.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AllMasterTablesModel {

    @Expose
    @SerializedName("TblPJPMonthWeekDateRangeMonth1")
    private List<TblPJPMonthWeekDateRange> tblPJPMonthWeekDateRangeMonth1;

    @Expose
    @SerializedName("TblPJPMonthWeekDateRangeMonth2")
    private List<TblPJPMonthWeekDateRange> tblPJPMonthWeekDateRangeMonth2;

    /**
     * Read from the key tblSupplierMstr; the explicit null matches the default, so a response
     * without that key still yields null, not an empty list.
     */
    @Expose
    @SerializedName("tblSupplierMstr")
    private List<TblSupplierMstrList> tblSupplierMstrList = null;

    private List<TblStoreTypeMstr> tblStoreTypeMstr;

    private List<TblExistingSpokeList> tblExistingSpokeList;

    private List<TblNotCoveredPVVillageListForPDA> tblNotCoveredPVVillageListForPDA;

    private List<TblSecondarySalesStatus> tblSecondarySalesStatus;
    /**
     * Filled from the key tblColorCode, although its getter is named
     * getTblSecSalesSpokeColorCodes.
     */
    private List<TblSecSalesSpokeColorCode> tblColorCode;

    /**
     * The JSON key tblCoveredVillages differs from the field name, so renaming the field leaves
     * parsing unchanged, but editing the annotation changes which key is read.
     */
    @Expose
    @SerializedName("tblCoveredVillages")
    private List<TblSpokeVillageWiseRank> tblSpokeVillageWiseRankList;

    private List<TblBeatWiseSpokeStoreVisitSchedule> tblBeatWiseSpokeStoreVisitSchedule;

    private List<Tblpotentialvillage> tblpotentialvillage;

    private List<TblSpokeAppointment> tblSpokeAppointment;

    private List<TblSKUDetailsForSales> tblSKUDetailsForSales;

    private List<TblSpokeProfile> tblSpokeProfile;

    private List<TblRouteListMaster> tblRouteListMaster;

    private List<TblStoreListMaster> tblStoreListMaster;
    private List<TblBeatPlans> tblBeatPlans;
    /**
     * Has the same element type as tblBeatPlans but is read from its own key,
     * tblBeatPlansRoutePlaning, so the two lists are filled independently.
     */
    private List<TblBeatPlans> tblBeatPlansRoutePlaning;
    private List<TblBeatWiseSpokeStoreVisitScheduleRoutePlan> tblBeatWiseSpokeStoreVisitScheduleRoutePlaning;

    public List<TblPJPMonthWeekDateRange> getTblPJPMonthWeekDateRangeMonth1() {
        return tblPJPMonthWeekDateRangeMonth1;
    }

    public List<TblPJPMonthWeekDateRange> getTblPJPMonthWeekDateRangeMonth2() {
        return tblPJPMonthWeekDateRangeMonth2;
    }

    public List<TblSpokeVillageWiseRank> getTblSpokeVillageWiseRankList() {
        return tblSpokeVillageWiseRankList;
    }

    public List<TblSKUDetailsForSales> getTblSKUDetailsForSales() {
        return tblSKUDetailsForSales;
    }

    public List<TblExistingSpokeList> getTblExistingSpokeList() {
        return tblExistingSpokeList;
    }

    public List<TblSpokeAppointment> getTblSpokeAppointment() {
        return tblSpokeAppointment;
    }

    public List<Tblpotentialvillage> getTblpotentialvillage() {
        return tblpotentialvillage;
    }

    public List<TblNotCoveredPVVillageListForPDA> getTblNotCoveredPVVillageListForPDA() {
        return tblNotCoveredPVVillageListForPDA;
    }

    public List<TblBeatWiseSpokeStoreVisitSchedule> getTblBeatWiseSpokeStoreVisitSchedule() { return tblBeatWiseSpokeStoreVisitSchedule; }

    public List<TblStoreTypeMstr> getTblStoreTypeMstr() {
        return tblStoreTypeMstr;
    }

    public List<TblSecondarySalesStatus> getTblSecondarySalesStatuses() {
        return tblSecondarySalesStatus;
    }

    public List<TblSecSalesSpokeColorCode> getTblSecSalesSpokeColorCodes() {
        return tblColorCode;
    }

    public List<TblRouteListMaster> getTblRouteListMaster() {
        return tblRouteListMaster;
    }

    public List<TblSpokeProfile> getTblSpokeProfile() {
        return tblSpokeProfile;
    }

    public List<TblStoreListMaster> getTblStoreListMaster() {
        return tblStoreListMaster;
    }
    public List<TblBeatPlans> getTblBeatPlan(){
        return tblBeatPlans;
    }

    public List<TblSupplierMstrList> getTblSupplierMstrList(){
        return tblSupplierMstrList;
    }

    public List<TblBeatPlans> getTblBeatPlansRoutePlaning() {
        return tblBeatPlansRoutePlaning;
    }

    public List<TblBeatWiseSpokeStoreVisitScheduleRoutePlan> getTblBeatWiseSpokeStoreVisitScheduleRoutePlaning() {
        return tblBeatWiseSpokeStoreVisitScheduleRoutePlaning;
    }

}
