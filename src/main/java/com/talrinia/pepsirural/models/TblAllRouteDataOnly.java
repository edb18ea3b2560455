/*
 * Wraps just the route list, read from the key tblRouteListMaster because no annotation renames
 * it.
 */
package com.talrinia.pepsirural.models;

import java.util.List;

public class TblAllRouteDataOnly {
    private List<TblRouteListMaster> tblRouteListMaster;

    public List<TblRouteListMaster> getTblRouteListMaster() {
        return tblRouteListMaster;
    }
}
