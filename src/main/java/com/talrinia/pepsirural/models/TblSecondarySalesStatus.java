/*
 * Holds the secondary sales status of one spoke on a data date, read-only once Gson fills it.
 */
package com.talrinia.pepsirural.models;

import com.google.gson.annotations.SerializedName;

public class TblSecondarySalesStatus {

    public int getSpokeNodeID() {
        return SpokeNodeID;
    }

    /**
     * The key is the all-lowercase "Spokenodeid"; Gson matches keys by exact case, so a
     * differently cased key leaves this at 0.
     */
    @SerializedName("Spokenodeid")
    private int SpokeNodeID;


    public String getDataDate() {
        return DataDate;
    }

    @SerializedName("DataDate")
    private String DataDate;

    public int getFlgstatus() {
        return flgstatus;
    }

    @SerializedName("flgstatus")
    private int flgstatus;
}
