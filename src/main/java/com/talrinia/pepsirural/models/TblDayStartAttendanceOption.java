/*
 * Gson fills one object per reason from the server's list, matching keys by @SerializedName. The
 * getters return the values unchanged, and nothing here sorts by SeqNo or acts on a flag.
 */
package com.talrinia.pepsirural.models;

import com.google.gson.annotations.SerializedName;

/**
 * One reason the user may give when starting the day, from the key
 * "tblDayStartAttendanceOptions".
 */
public class TblDayStartAttendanceOption {

    /**
     * 0 when the key is absent, which cannot be told apart from a reason whose id really is 0.
     */
    @SerializedName("ReasonId")
    private int ReasonId;

    @SerializedName("ReasonDescr")
    private String ReasonDescr;

    /**
     * Every field except ReasonDescr is an int, so a key missing from the response reads as 0, the
     * same as a flag sent as off. Only ReasonDescr can be null.
     */
    @SerializedName("flgToShowTextBox")
    private int flgToShowTextBox;

    @SerializedName("flgSOApplicable")
    private int flgSOApplicable;

    @SerializedName("flgDSRApplicable")
    private int flgDSRApplicable;

    @SerializedName("flgNoVisitOption")
    private int flgNoVisitOption;

    @SerializedName("SeqNo")
    private int SeqNo;

    @SerializedName("flgDelayedReason")
    private int flgDelayedReason;

    @SerializedName("flgMarketVisit")
    private int flgMarketVisit;

    public int getReasonId() {
        return ReasonId;
    }

    public String getReasonDescr() {
        return ReasonDescr;
    }

    public int getFlgToShowTextBox() {
        return flgToShowTextBox;
    }

    public int getFlgSOApplicable() {
        return flgSOApplicable;
    }

    public int getFlgDSRApplicable() {
        return flgDSRApplicable;
    }

    public int getFlgNoVisitOption() {
        return flgNoVisitOption;
    }

    public int getSeqNo() {
        return SeqNo;
    }

    public int getFlgDelayedReason() {
        return flgDelayedReason;
    }

    public int getFlgMarketVisit() {
        return flgMarketVisit;
    }
}
