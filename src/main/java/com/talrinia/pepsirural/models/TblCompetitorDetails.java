/*
 * Carries one competitor product value recorded on a store visit. Callers build it through the
 * constructor and read it back through getters, and the annotations give the JSON key for each
 * field.
 */
package com.talrinia.pepsirural.models;

import com.google.gson.annotations.SerializedName;

public class TblCompetitorDetails {

    @SerializedName("StoreVisitCode")
    private String StoreVisitCode;

    @SerializedName("StoreID")
    private String StoreID;

    /**
     * The IDs are primitive ints, so a record deserialized without these keys reads 0 rather than
     * null.
     */
    @SerializedName("CompetitorID")
    private int CompetitorID;

    @SerializedName("CompetitorName")
    private String CompetitorName;

    @SerializedName("CategoryID")
    private int CategoryID;

    @SerializedName("CategoryName")
    private String CategoryName;

    @SerializedName("ProductID")
    private int ProductID;

    @SerializedName("ProductName")
    private String ProductName;

    /**
     * Kept as a String, so any number it holds is neither parsed nor checked here.
     */
    @SerializedName("Value")
    private String Value;

    /**
     * The arguments begin with StoreID and then StoreVisitCode, the reverse of the field order, so
     * new TblCompetitorDetails("S1", "V9", ...) stores S1 as StoreID and V9 as StoreVisitCode;
     * swapping them mislabels the record without any error.
     */
    public TblCompetitorDetails(String StoreID, String StoreVisitCode, int CompetitorID, String CompetitorName,int CategoryID,
                                String CategoryName, int ProductID, String ProductName, String Value) {
        this.StoreVisitCode = StoreVisitCode;
        this.StoreID = StoreID;
        this.CompetitorID = CompetitorID;
        this.CompetitorName = CompetitorName;
        this.CategoryID = CategoryID;
        this.CategoryName = CategoryName;
        this.ProductID = ProductID;
        this.ProductName = ProductName;
        this.Value = Value;
    }

    public String getValue() {
        return Value;
    }

    public String getStoreID() {
        return StoreID;
    }

    public String getStoreVisitCode() {
        return StoreVisitCode;
    }

    public int getCompetitorID() {
        return CompetitorID;
    }

    public String getCompetitorName() {
        return CompetitorName;
    }

    public int getCategoryID() {
        return CategoryID;
    }

    public String getCategoryName() {
        return CategoryName;
    }

    public int getProductID() {
        return ProductID;
    }

    public String getProductName() {
        return ProductName;
    }
}
