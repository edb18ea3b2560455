/*
 * Carries summary working figures for today, yesterday, the current month and the previous month,
 * along with MOD, SSP and RSP month-to-date dates. It also holds counts of spokes visited and
 * appointed, a target month and days worked, all bound from JSON keys through Gson's
 * SerializedName. Accessors sit above the fields they read. Gson binds by the annotated key, so
 * moving declarations changes nothing.
 */
package com.talrinia.pepsirural.models;

import com.google.gson.annotations.SerializedName;

public class TblOverallWorkingDetails {

    public String getNoOfPotentialSpokesVisited() {
        return NoOfPotentialSpokesVisited;
    }

    public void setNoOfPotentialSpokesVisited(String noOfPotentialSpokesVisited) {
        NoOfPotentialSpokesVisited = noOfPotentialSpokesVisited;
    }

    /**
     * Counts such as visited and appointed spokes arrive as Strings, so they must be parsed before
     * arithmetic or comparison; a non-numeric value makes Integer.parseInt throw.
     */
    @SerializedName("NoOfPotentialSpokesVisited")
    private String NoOfPotentialSpokesVisited;

    public String getNoOfSpokesAppointed() {
        return NoOfSpokesAppointed;
    }

    public void setNoOfSpokesAppointed(String noOfSpokesAppointed) {
        NoOfSpokesAppointed = noOfSpokesAppointed;
    }

    @SerializedName("NoOfSpokesAppointed")
    private String NoOfSpokesAppointed;

    public String getSSP_TgtMonth() {
        return SSP_TgtMonth;
    }

    public void setSSP_TgtMonth(String SSP_TgtMonth) {
        this.SSP_TgtMonth = SSP_TgtMonth;
    }

    @SerializedName("SSP_TgtMonth")
    private String SSP_TgtMonth;

    public int getNoOfDaysWorked() {
        return NoOfDaysWorked;
    }

    public void setNoOfDaysWorked(int noOfDaysWorked) {
        NoOfDaysWorked = noOfDaysWorked;
    }

    /**
     * NoOfDaysWorked is the only int here and reads 0 when its key is missing, which cannot be
     * told apart from zero days worked.
     */
    @SerializedName("NoOfDaysWorked")
    private int NoOfDaysWorked;

    public String getToday() {
        return Today;
    }

    public void setToday(String today) {
        Today = today;
    }

    public String getYesterday() {
        return Yesterday;
    }

    public void setYesterday(String yesterday) {
        Yesterday = yesterday;
    }

    @SerializedName("CurrMonth")
    private String CurrMonth;

    public String getCurrMonth() {
        return CurrMonth;
    }

    public void setCurrMonth(String currMonth) {
        CurrMonth = currMonth;
    }

    public String getPrevMonth() {
        return PrevMonth;
    }

    public void setPrevMonth(String prevMonth) {
        PrevMonth = prevMonth;
    }

    public String getMOD_MTDDate() {
        return MOD_MTDDate;
    }

    public void setMOD_MTDDate(String MOD_MTDDate) {
        this.MOD_MTDDate = MOD_MTDDate;
    }

    public String getSSP_MTDDate() {
        return SSP_MTDDate;
    }

    public void setSSP_MTDDate(String SSP_MTDDate) {
        this.SSP_MTDDate = SSP_MTDDate;
    }

    public String getRSP_MTDDate() {
        return RSP_MTDDate;
    }

    public void setRSP_MTDDate(String RSP_MTDDate) {
        this.RSP_MTDDate = RSP_MTDDate;
    }

    @SerializedName("Today")
    private String Today;

    @SerializedName("Yesterday")
    private String Yesterday;

    @SerializedName("PrevMonth")
    private String PrevMonth;

    /**
     * The MOD, SSP and RSP month-to-date dates are plain Strings. No date format is enforced here,
     * so callers that parse them must handle whatever text arrives.
     */
    @SerializedName("MOD_MTDDate")
    private String MOD_MTDDate;

    @SerializedName("SSP_MTDDate")
    private String SSP_MTDDate;

    @SerializedName("RSP_MTDDate")
    private String RSP_MTDDate;

}
