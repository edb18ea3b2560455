package com.talrinia.pepsirural.models;

import com.google.gson.annotations.SerializedName;

/**
 * The app version the server offers, from the key "tblAvailableVersion"; a download status of 1
 * means a newer version is to be installed.
 */
public class TblAvailableVersion {

    @SerializedName("VersionID")
    private int VersionID;

    @SerializedName("VersionSerialNo")
    private String VersionSerialNo;

    @SerializedName("VersionDownloadStatus")
    private int VersionDownloadStatus;

    @SerializedName("ServerDate")
    private String ServerDate;

    public int getVersionID() {
        return VersionID;
    }

    public String getVersionSerialNo() {
        return VersionSerialNo;
    }

    public int getVersionDownloadStatus() {
        return VersionDownloadStatus;
    }

    public String getServerDate() {
        return ServerDate;
    }
}
