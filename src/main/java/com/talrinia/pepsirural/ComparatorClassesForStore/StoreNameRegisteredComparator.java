/*
 * Orders stores by store name through the name's own compareTo, with no case folding, and a null
 * name throws.
 */
package com.talrinia.pepsirural.ComparatorClassesForStore;

import com.talrinia.pepsirural.models.TblStoreListMaster;

import java.util.Comparator;

public class StoreNameRegisteredComparator implements Comparator<TblStoreListMaster> {

    @Override
    public int compare(TblStoreListMaster obj1, TblStoreListMaster obj2) {
        return obj1.getStorename().compareTo(obj2.getStorename());
    }
}
