/*
 * Orders stores ascending by visited flag by subtracting the flags, so flag 0 comes before flag 1.
 */
package com.talrinia.pepsirural.ComparatorClassesForStore;

import com.talrinia.pepsirural.models.TblStoreListMaster;

import java.util.Comparator;

public class StoreVisitedOnDateComparator implements Comparator<TblStoreListMaster> {

    @Override
    public int compare(TblStoreListMaster obj1, TblStoreListMaster obj2) {
        return obj1.getFlgStoreVisited() - obj2.getFlgStoreVisited();
    }
}
