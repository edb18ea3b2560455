/*
 * Declares one callback that hands the implementer a selected string, a list type, a ListView and
 * the list's values.
 */
package com.talrinia.pepsirural.Interface;

import android.widget.ListView;

import java.util.ArrayList;

public interface SearchListCommunicator {
    void selectedOption(String storeSelected, String listType, ListView lv, ArrayList<String> listStoreValues);
}
