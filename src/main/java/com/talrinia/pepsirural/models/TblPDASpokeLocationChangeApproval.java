/*
 * Holds a read-only approver name, contact and request flag, filled from JSON by Gson.
 */
package com.talrinia.pepsirural.models;

import com.google.gson.annotations.SerializedName;

public class TblPDASpokeLocationChangeApproval {

    public String getApprovarName() {
        return ApprovarName;
    }

    public String getApprovarContact() {
        return ApprovarContact;
    }

    @SerializedName("ApprovarName")
    private String ApprovarName;

    @SerializedName("ApprovarContact")
    private String ApprovarContact;



    public int getFlgRequestSubmit() {
        return flgRequestSubmit;
    }

    /**
     * The JSON key is "flgRequestStatus" even though the field and getter say Submit; the value is
     * 0 when the key is absent.
     */
    @SerializedName("flgRequestStatus")
    private int flgRequestSubmit;



}
