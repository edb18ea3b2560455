/*
 * Holds the report tables that Gson fills from one JSON response, one list per key, and lets
 * callers read or replace each list through getters and setters. Eight fields carry no annotation
 * and are matched to keys spelled like the field names. The two village lists are read from
 * tblVillageCount and tblVillageList. Getters return the stored reference, so a change a caller
 * makes to a list is seen by everyone else holding this model.
 */
package com.talrinia.pepsirural.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReportingModel {

    private List<TblSpokewiseAchievement> tblSpokewiseAchievement;

    private List<TblSpokewisePrimaryAchievement> tblSpokewisePrimaryAchievement;
    private List<TblMyOverallWorking> tblMyOverallWorking;
    private List<TblOverallWorkingDetails> tblOverallWorkingDetails;
    private List<TblWUSwiseAchievement> tblWUSwiseAchievement;
    private List<TblWUSPerformance> tblWUSPerformance;
    private List<TblStoresPerformance> tblStoresPerformance;
    private List<TblSpokePerformance> tblSpokePerformance;

    @Expose
    @SerializedName("tblVillageCount")
    private List<TblSpokeVillageOuletReport> TblSpokeVillageOuletReportList;

    @Expose
    @SerializedName("tblVillageList")
    private List<TblTopVillageListDet> tblTopVillageListDetList;


    /**
     * The only list in this class without a setter, so here it is set solely by deserialization.
     */
    public List<TblTopVillageListDet> getTblTopVillageListDetList() {
        return tblTopVillageListDetList;
    }



    public List<TblSpokeVillageOuletReport> getTblSpokeVillageOuletReportList() {
        return TblSpokeVillageOuletReportList;
    }

    /**
     * The parameter and the field differ only in the case of the first letter, so the plain
     * assignment reaches the field without this.
     */
    public void setTblSpokeVillageOuletReportList(List<TblSpokeVillageOuletReport> tblSpokeVillageOuletReportList) {
        TblSpokeVillageOuletReportList = tblSpokeVillageOuletReportList;
    }

    public List<TblWUSPerformance> getTblWUSPerformance() {
        return tblWUSPerformance;
    }

    /**
     * Each setter replaces the list reference rather than copying elements; passing null makes
     * later getters return null.
     */
    public void setTblWUSPerformance(List<TblWUSPerformance> tblWUSPerformance) {
        this.tblWUSPerformance = tblWUSPerformance;
    }

    public List<TblWUSwiseAchievement> getTblWUSwiseAchievement() {
        return tblWUSwiseAchievement;
    }

    public void setTblWUSwiseAchievement(List<TblWUSwiseAchievement> tblWUSwiseAchievement) {
        this.tblWUSwiseAchievement = tblWUSwiseAchievement;
    }

    public List<TblOverallWorkingDetails> getTblOverallWorkingDetails() {
        return tblOverallWorkingDetails;
    }

    public void setTblOverallWorkingDetails(List<TblOverallWorkingDetails> tblOverallWorkingDetails) {
        this.tblOverallWorkingDetails = tblOverallWorkingDetails;
    }

    public List<TblMyOverallWorking> getTblMyOverallWorking() {
        return tblMyOverallWorking;
    }

    public void setTblMyOverallWorking(List<TblMyOverallWorking> tblMyOverallWorking) {
        this.tblMyOverallWorking = tblMyOverallWorking;
    }

    public List<TblSpokePerformance> getTblSpokePerformance() {
        return tblSpokePerformance;
    }

    public void setTblSpokePerformance(List<TblSpokePerformance> tblSpokePerformance) {
        this.tblSpokePerformance = tblSpokePerformance;
    }

    public List<TblStoresPerformance> getTblStoresPerformance() {
        return tblStoresPerformance;
    }

    public void setTblStoresPerformance(List<TblStoresPerformance> tblStoresPerformance) {
        this.tblStoresPerformance = tblStoresPerformance;
    }

    public List<TblSpokewiseAchievement> getTblSpokewiseAchievement() {
        return tblSpokewiseAchievement;
    }

    public void setTblSpokewiseAchievement(List<TblSpokewiseAchievement> tblSpokewiseAchievement) {
        this.tblSpokewiseAchievement = tblSpokewiseAchievement;
    }

    public List<TblSpokewisePrimaryAchievement> getTblSpokewisePrimaryAchievement() {
        return tblSpokewisePrimaryAchievement;
    }

    public void setTblSpokewisePrimaryAchievement(List<TblSpokewisePrimaryAchievement> tblSpokewisePrimaryAchievement) {
        this.tblSpokewisePrimaryAchievement = tblSpokewisePrimaryAchievement;
    }
}
