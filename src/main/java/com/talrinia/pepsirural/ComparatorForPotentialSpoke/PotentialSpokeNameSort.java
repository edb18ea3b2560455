/*
 * Sorts spoke appointments by spoke name ignoring case: both names are lowercased with the default
 * locale before compareTo, so "apple" and "Apple" tie.
 */
package com.talrinia.pepsirural.ComparatorForPotentialSpoke;

import com.talrinia.pepsirural.models.TblSpokeAppointment;

import java.util.Comparator;

public class PotentialSpokeNameSort implements Comparator<TblSpokeAppointment> {
        @Override
        public int compare(TblSpokeAppointment obj1, TblSpokeAppointment obj2) {
            String storeName1 = obj1.getSpokeName().toLowerCase();
            String storeName2 = obj2.getSpokeName().toLowerCase();
            return storeName1.compareTo(storeName2);
        }
    }
