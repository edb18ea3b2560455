/*
 * Gson fills one object per supplier from the server's list, matching each key by @SerializedName,
 * and the getters return the values as stored. The ids and flags are ints and read 0 when a key is
 * missing, while the text fields and both coordinates stay null.
 */
package com.talrinia.pepsirural.models;

import com.google.gson.annotations.SerializedName;

/**
 * A supplier (distributor) of the user, from the key "tblSupplierMstr".
 */
public class TblSupplierMstrList {

    @SerializedName("NodeID")
    private int NodeID;

    @SerializedName("NodeType")
    private int NodeType;

    @SerializedName("Descr")
    private String Descr;

    /**
     * Double rather than double, so a missing coordinate stays null.
     */
    @SerializedName("LatCode")
    private Double LatCode;

    /**
     * Can be null on its own when its key is absent, so a caller must check LatCode and LongCode
     * separately before using either as a position.
     */
    @SerializedName("LongCode")
    private Double LongCode;

    @SerializedName("flgMapped")
    private int flgMapped;

    @SerializedName("Address")
    private String Address;

    @SerializedName("State")
    private String State;

    @SerializedName("City")
    private String City;

    /**
     * Kept as text, so a pincode keeps any leading zero as the server sent it.
     */
    @SerializedName("PinCode")
    private String PinCode;

    @SerializedName("PhoneNo")
    private String PhoneNo;

    @SerializedName("TaxNumber")
    private String TaxNumber;

    @SerializedName("EMailID")
    private String EMailID;

    @SerializedName("flgStockManage")
    private int flgStockManage;

    @SerializedName("flgDefault")
    private int flgDefault;

    public int getNodeID() {
        return NodeID;
    }

    public int getNodeType() {
        return NodeType;
    }

    public String getDescr() {
        return Descr;
    }

    /**
     * Unboxing the result into a double throws NullPointerException when the coordinate is
     * missing; getLongCode behaves the same way.
     */
    public Double getLatCode() {
        return LatCode;
    }

    public Double getLongCode() {
        return LongCode;
    }

    public int getFlgMapped() {
        return flgMapped;
    }

    public String getAddress() {
        return Address;
    }

    public String getState() {
        return State;
    }

    public String getCity() {
        return City;
    }

    public String getPinCode() {
        return PinCode;
    }

    public String getPhoneNo() {
        return PhoneNo;
    }

    public String getTaxNumber() {
        return TaxNumber;
    }

    public String getEMailID() {
        return EMailID;
    }

    public int getFlgStockManage() {
        return flgStockManage;
    }

    public int getFlgDefault() {
        return flgDefault;
    }
}
