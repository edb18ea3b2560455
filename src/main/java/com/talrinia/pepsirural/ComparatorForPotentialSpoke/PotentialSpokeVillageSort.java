/*
 * Sorts spoke appointments by village name ignoring case: both names are lowercased with the
 * default locale before compareTo, so "Rampur" and "rampur" tie.
 */
package com.talrinia.pepsirural.ComparatorForPotentialSpoke;

import com.talrinia.pepsirural.models.TblSpokeAppointment;

import java.util.Comparator;

public class PotentialSpokeVillageSort  implements Comparator<TblSpokeAppointment> {
        @Override
        public int compare(TblSpokeAppointment obj1, TblSpokeAppointment obj2) {
            String storeName1 = obj1.getVillageName().toLowerCase();
            String storeName2 = obj2.getVillageName().toLowerCase();
            return storeName1.compareTo(storeName2);
        }
    }
