/*
 * Holds four lists that Gson reads from a response keyed by table name, and each getter returns
 * the stored list as is. A key missing from the JSON leaves its list null.
 */
package com.talrinia.pepsirural.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class IMEIVersionParentModel {
    @SerializedName("tblUserAuthentication")
    private List<TblUserAuthentication> tblUserAuthentication = null;
    @SerializedName("tblDayStartAttendanceOptions")
    private List<TblDayStartAttendanceOption> tblDayStartAttendanceOptions = null;
    @SerializedName("tblAvailableVersion")
    private List<TblAvailableVersion> tblAvailableVersion = null;

    /**
     * Unlike the other three fields it has no explicit null, which makes no difference because
     * null is the default.
     */
    @SerializedName("tblPmstflags")
    private List<TblPmstflags> tblPmstflags;

    public List<TblDayStartAttendanceOption> getTblDayStartAttendanceOptions() {
        return tblDayStartAttendanceOptions;
    }

    public List<TblUserAuthentication> getTblUserAuthentication() {
        return tblUserAuthentication;
    }

    public List<TblAvailableVersion> getTblAvailableVersion() {
        return tblAvailableVersion;
    }

    public List<TblPmstflags> gettblPmstflags() {
        return tblPmstflags;
    }


}
