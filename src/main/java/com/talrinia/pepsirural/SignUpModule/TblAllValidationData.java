package com.talrinia.pepsirural.SignUpModule;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Response of the user validation; the list is null when the key "tblUserValidation" is missing.
 */
public class TblAllValidationData {

    @SerializedName("tblUserValidation")
    List<TblUserValidation> tblUserValidations;

    public List<TblUserValidation> getTblUserValidations() {
        return tblUserValidations;
    }
}
