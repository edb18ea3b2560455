/*
 * Holds the spoke visit approvals read from the key tblPDASpokeVisitApproval; the getter returns
 * that list itself, or null if the key is absent.
 */
package com.talrinia.pepsirural.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TblAllValidationSpokeVisitUpdateData {


    @SerializedName("tblPDASpokeVisitApproval")
    List<TblPDASpokeVisitApproval> tblPDASpokeVisitApproval;

    public List<TblPDASpokeVisitApproval> getTblPDASpokeVisitApproval() {
        return tblPDASpokeVisitApproval;
    }
}
