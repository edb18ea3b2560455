/*
 * Declares a single callback that takes a spoke ID string and an integer edit flag.
 */
package com.talrinia.pepsirural.adapter;

public interface InterFaceCallStoreSelection {
    void fnstoreSelectedFromAdapter(String metaSpokeID, int flgEdit);
}
