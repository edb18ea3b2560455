/*
 * Holds one measure row with its target, month-to-date, yesterday and today figures, bound to JSON
 * keys through Gson's SerializedName.
 */
package com.talrinia.pepsirural.models;

import com.google.gson.annotations.SerializedName;

public class TblMyOverallWorking {

    /**
     * The JSON key is the short "Tgt", not "Target"; every figure here is a String, so callers
     * must parse it before doing arithmetic.
     */
    @SerializedName("Tgt")
    private String Target;

    public String getTarget() {
        return Target;
    }

    public void setTarget(String target) {
        Target = target;
    }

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

    public void setMTD(String mtd) {
        MTD = mtd;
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
     * MsrId is the only numeric field and reads 0 when its key is missing.
     */
    @SerializedName("MsrId")
    private int MsrId;

    @SerializedName("Description")
    private String Description;

    @SerializedName("MTD")
    private String MTD;

    @SerializedName("Yesterday")
    private String Yesterday;

    @SerializedName("Today")
    private String Today;

}
