package com.talrinia.pepsirural.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Response of the route change approval: the approver the request went to and whether it was
 * taken (the same fields as a spoke location change answer).
 */
public class TblAllValidationRouteData {

    @SerializedName("tblPDARouteChangeApproval")
    List<TblPDASpokeLocationChangeApproval> TblPDARouteChangeApproval;

    public List<TblPDASpokeLocationChangeApproval> getTblPDARouteChangeApproval() { return TblPDARouteChangeApproval; }
}
