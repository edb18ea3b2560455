/*
 * Holds a read-only approval result, with the new latitude and longitude as Strings.
 */
package com.talrinia.pepsirural.models;

import com.google.gson.annotations.SerializedName;

public class TblPDASpokeVisitApproval {


    public int getFlgApprovedOrReject() {
        return flgApprovedOrReject;
    }

    @SerializedName("flgApprovedOrReject")
    private int flgApprovedOrReject;

    public String getLatNew() {
        return LatNew;
    }

    /**
     * These fields have no annotation, so Gson uses the field names themselves, "LatNew" and
     * "LongNew", as keys, matched by exact case.
     */
    private String LatNew;

    public String getLongNew() {
        return LongNew;
    }

    private String LongNew;



}
