/*
 * Orders spoke profiles by spoke name through the name's own compareTo, with no case folding, and
 * a null name throws.
 */
package com.talrinia.pepsirural.ComparatorClassesForSpoke;

import com.talrinia.pepsirural.models.TblSpokeProfile;

import java.util.Comparator;

public class SpokeNameRegisteredComparator implements Comparator<TblSpokeProfile> {

    @Override
    public int compare(TblSpokeProfile obj1, TblSpokeProfile obj2) {
        return obj1.getSpokename().compareTo(obj2.getSpokename());
    }
}
