/*
 * Describes a route read from JSON by its ID, description, type, active flag and today-route flag;
 * implementing Serializable lets it go through Java serialization.
 */
package com.talrinia.pepsirural.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TblRouteListMaster implements Serializable {


    public int getFlgTodayRoute() {
        return FlgTodayRoute;
    }

    @SerializedName("FlgTodayRoute")
    int FlgTodayRoute;

    public int getActive() {
        return Active;
    }

    public String getRoute() {
        return Route;
    }

    public int getRouteNodeId() {
        return RouteNodeId;
    }

    @SerializedName("Active")
    private int Active;

    /**
     * The keys differ from the field names: "Descr" fills Route, "ID" fills RouteNodeId and
     * "RouteType" fills Routenodetype.
     */
    @SerializedName("Descr")
    private String Route;

    @SerializedName("ID")
    private int RouteNodeId;

    @SerializedName("RouteType")
    private int Routenodetype;

    /**
     * This field has no annotation and no setter; it starts at 0 and changes only if the JSON
     * carries a key named flgApproved.
     */
    private int flgApproved=0;

    public int getRoutenodetype() {

        return Routenodetype;
    }

    public int getFlgApproved() {
        return flgApproved;
    }


}
