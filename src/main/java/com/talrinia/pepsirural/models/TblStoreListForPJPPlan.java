/*
 * Holds a store name and last visit date as plain Strings, with no Gson annotations, so any JSON
 * mapping uses the field names.
 */
package com.talrinia.pepsirural.models;

public class TblStoreListForPJPPlan {
    private String StoreName;


    private String LastVisitDate;


    public void setStoreID(String storeID) {
    }


    public String getStoreName() {
        return StoreName;
    }

    public void setStoreName(String storeName) {
        StoreName = storeName;
    }

    public String getLastVisitDate() {
        return LastVisitDate;
    }

    public void setLastVisitDate(String lastVisitDate) {
        LastVisitDate = lastVisitDate;
    }
}
