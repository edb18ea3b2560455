/*
 * Combines any number of store comparators into one, so a store list can be sorted by several keys
 * with a single sort call.
 */
package com.talrinia.pepsirural.ComparatorClassesForStore;

import com.talrinia.pepsirural.models.TblStoreListMaster;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class StoreChainedComparator implements Comparator<TblStoreListMaster> {

    private List<Comparator<TblStoreListMaster>> listComparators;

    @SafeVarargs
    public StoreChainedComparator(Comparator<TblStoreListMaster>... comparators) {
        this.listComparators = Arrays.asList(comparators);
    }

    @Override
    public int compare(TblStoreListMaster obj1, TblStoreListMaster obj2) {
        // Tries each comparator in the order passed to the constructor, and the first nonzero
        // result decides, e.g. visited flag then name.
        for (Comparator<TblStoreListMaster> comparator : listComparators) {
            int result = comparator.compare(obj1, obj2);
            if (result != 0) {
                return result;
            }
        }
        // Reached when every comparator ties, or when none were passed.
        return 0;
    }
}
