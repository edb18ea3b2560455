/*
 * Holds one performance measure row, keyed by MsrId, with a description plus target,
 * month-to-date, yesterday and today values as Gson reads them from JSON. Each field has one
 * getter and one setter, and nothing is computed here.
 */
package com.talrinia.pepsirural.models;

import com.google.gson.annotations.SerializedName;

public class TblSpokePerformance {
    public String getTarget() {
        return Target;
    }

    public void setTarget(String target) {
        Target = target;
    }

    @SerializedName("MsrId")
    private int MsrId;

    @SerializedName("Description")
    private String Description;

    /**
     * The JSON key Tgt fills the field Target, which getTarget and setTarget expose.
     */
    @SerializedName("Tgt")
    private String Target;

    public int getMsrId() {
        return MsrId;
    }

    public void setMsrId(int msrId) {
        MsrId = msrId;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getMTD() {
        return MTD;
    }

    public void setMTD(String MTD) {
        this.MTD = MTD;
    }

    public String getYesterday() {
        return Yesterday;
    }

    public void setYesterday(String yesterday) {
        Yesterday = yesterday;
    }

    public String getToday() {
        return Today;
    }

    public void setToday(String today) {
        Today = today;
    }

    /**
     * MTD, Yesterday and Today are strings, so Gson reads a JSON number into them as its text. Any
     * arithmetic on these values needs parsing first.
     */
    @SerializedName("MTD")
    private String MTD;
    @SerializedName("Yesterday")
    private String Yesterday;
    @SerializedName("Today")
    private String Today;
}
