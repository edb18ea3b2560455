/*
 * Holds one named flag with its ID and value from JSON, plus a completion marker that callers set
 * locally.
 */
package com.talrinia.pepsirural.models;

import com.google.gson.annotations.SerializedName;

public class TblPmstflags {


    /**
     * This field has no annotation, so Gson fills it only from a key named exactly "flgCompleted";
     * it is the only field with a setter.
     */
    private String flgCompleted;

    public int getFlgID() {
        return flgID;
    }

    @SerializedName("ID")
    private int flgID;

    public String getFlgName() {
        return flgName;
    }

    @SerializedName("flgname")
    private String flgName;

    public String getFlgValue() {
        return flgValue;
    }

    @SerializedName("Value")
    private String flgValue;

    public String getFlgCompleted() {
        return flgCompleted;
    }

    public void setFlgCompleted(String flgCompleted) {
        this.flgCompleted = flgCompleted;
    }
}
