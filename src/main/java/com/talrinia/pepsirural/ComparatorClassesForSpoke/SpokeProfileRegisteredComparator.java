/*
 * Orders spoke profiles ascending by registration flag by subtracting the flags, so flag 0 comes
 * before flag 1.
 */
package com.talrinia.pepsirural.ComparatorClassesForSpoke;

import com.talrinia.pepsirural.models.TblSpokeProfile;

import java.util.Comparator;

public class SpokeProfileRegisteredComparator implements Comparator<TblSpokeProfile> {

    @Override
    public int compare(TblSpokeProfile obj1, TblSpokeProfile obj2) {
        return obj1.getFlgRegistered() - obj2.getFlgRegistered();
    }
}
