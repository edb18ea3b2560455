/*
 * Combines any number of spoke-profile comparators into one, so a list can be sorted by several
 * keys with a single sort call.
 */
package com.talrinia.pepsirural.ComparatorClassesForSpoke;

import com.talrinia.pepsirural.models.TblSpokeProfile;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class SpokeChainedComparator implements Comparator<TblSpokeProfile> {

    private List<Comparator<TblSpokeProfile>> listComparators;

    @SafeVarargs
    public SpokeChainedComparator(Comparator<TblSpokeProfile>... comparators) {
        this.listComparators = Arrays.asList(comparators);
    }

    @Override
    public int compare(TblSpokeProfile obj1, TblSpokeProfile obj2) {
        // Tries each comparator in the order passed to the constructor, e.g. registration flag
        // first and then name when flags tie.
        for (Comparator<TblSpokeProfile> comparator : listComparators) {
            int result = comparator.compare(obj1, obj2);
            if (result != 0) {
                return result;
            }
        }
        // Reached when every comparator ties, or when none were passed.
        return 0;
    }
}
