/*
 * Pairs a status flag with a color code string taken from the uppercase key COLORCODE.
 */
package com.talrinia.pepsirural.models;

import com.google.gson.annotations.SerializedName;

public class TblSecSalesSpokeColorCode {

    public int getFlgStatus() {
        return flgStatus;
    }

    public String getColorCode() {
        return colorCode;
    }

    @SerializedName("flgStatus")
    private int flgStatus;

    @SerializedName("COLORCODE")
    private String colorCode;
}
