/*
 * Callback that SpokeListAdapter invokes on its Context with the checked spoke's node ID as text.
 */
package com.talrinia.pepsirural.adapter;

public interface InterFaceSelectBeatIfSpokeFilter {
    void fnSelectBeatAgainstSpoke(String selectedSpokeNodeID);
}
