/*
 * Maps one store type from JSON, pairing the numeric StoreTypeID with its text StoreType. Both
 * fields carry @Expose, and an absent ID reads as 0 while an absent name reads as null.
 */
package com.talrinia.pepsirural.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TblStoreTypeMstr {

    @Expose
    @SerializedName("StoreTypeID")
    private int storeTypeID;


    @Expose
    @SerializedName("StoreType")
    private String storeType;


    public int getStoreTypeID() {
        return storeTypeID;
    }

    public void setStoreTypeID(int storeTypeID) {
        this.storeTypeID = storeTypeID;
    }

    public String getStoreType() {
        return storeType;
    }

    public void setStoreType(String storeType) {
        this.storeType = storeType;
    }



}
