/*
 * Orders existing-spoke entries by spoke name through the name's own compareTo, with no case
 * folding, and a null name throws.
 */
package com.talrinia.pepsirural.ComparatorClassesForSpoke;

import com.talrinia.pepsirural.models.TblExistingSpokeList;

import java.util.Comparator;

public class ExistingSpokeNameRegisteredComparator implements Comparator<TblExistingSpokeList> {

    @Override
    public int compare(TblExistingSpokeList obj1, TblExistingSpokeList obj2) {
        return obj1.getSpokename().compareTo(obj2.getSpokename());
    }
}
