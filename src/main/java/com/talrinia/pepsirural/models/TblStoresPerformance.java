/*
 * Holds one performance row for a measure: its MsrId, a Description, and three figures for target,
 * month-to-date and yesterday. All three figures are strings, so they keep exactly the form the
 * JSON gives.
 */
package com.talrinia.pepsirural.models;

import com.google.gson.annotations.SerializedName;

public class TblStoresPerformance {

    @SerializedName("MsrId")
    private int MsrId;
    @SerializedName("Description")
    private String Description;
    /**
     * Field Target is filled from the JSON key Tgt, so the getter name and the key differ.
     */
    @SerializedName("Tgt")
    private String Target;
    @SerializedName("MTD")
    private String MTD;
    @SerializedName("Yesterday")
    private String Yesterday;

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

    public void setMTD(String MTD) {
        this.MTD = MTD;
    }

    public String getYesterday() {
        return Yesterday;
    }

    public void setYesterday(String yesterday) {
        Yesterday = yesterday;
    }

    public void setToday(String today) {
    }
}
