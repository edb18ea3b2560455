/*
 * Groups a route name with the spokes planned on it; it carries no Gson key mappings of its own.
 */
package com.talrinia.pepsirural.models;

import java.util.List;

public class TblRouteBeatStoreMappingModel {
    private String Route;
    private List<TblSpokeListForPJPPlan> tblSpokeListForPJPPlanList;

    public String getRoute() {
        return Route;
    }

    public void setRoute(String route) {
        Route = route;
    }

    public List<TblSpokeListForPJPPlan> getTblSpokeListForPJPPlanList() {
        return tblSpokeListForPJPPlanList;
    }

    /**
     * Stores the given list reference itself, so later changes the caller makes to that list show
     * through getTblSpokeListForPJPPlanList.
     */
    public void setTblSpokeListForPJPPlanList(List<TblSpokeListForPJPPlan> tblSpokeListForPJPPlanList) {
        this.tblSpokeListForPJPPlanList = tblSpokeListForPJPPlanList;
    }

    public void setRouteNodeId(int routeNodeId) {
    }
}
