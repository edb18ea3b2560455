/*
 * Parses each store's new-store flag string as an integer and orders by the difference, so "0"
 * precedes "1"; a null or non-numeric flag throws NumberFormatException.
 */
package com.talrinia.pepsirural.ComparatorClassesForStore;

import com.talrinia.pepsirural.models.TblStoreListMaster;

import java.util.Comparator;

public class StoreNewlyAddedComparator implements Comparator<TblStoreListMaster> {

    @Override
    public int compare(TblStoreListMaster obj1, TblStoreListMaster obj2) {
        return Integer.parseInt(obj1.getISNEWSTORE()) - Integer.parseInt(obj2.getISNEWSTORE());
    }
}
