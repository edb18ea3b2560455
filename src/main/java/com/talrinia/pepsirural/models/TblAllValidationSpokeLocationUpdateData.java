/*
 * Holds the spoke location change approvals Gson reads from the key
 * tblPDASpokeLocationChangeApproval; the getter returns null when that key is absent.
 */
package com.talrinia.pepsirural.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TblAllValidationSpokeLocationUpdateData {


    @SerializedName("tblPDASpokeLocationChangeApproval")
    List<TblPDASpokeLocationChangeApproval> TblPDASpokeLocationChangeApproval;

    public List<TblPDASpokeLocationChangeApproval> getTblPDASpokeLocationChangeApproval() { return TblPDASpokeLocationChangeApproval; }
}
