/*
 * Holds one spoke record tied to a route node, filled from JSON through Gson's SerializedName
 * keys, so field names and declaration order do not affect the mapping. Most fields have a getter
 * and a setter. Route node type, registration time, actual coordinates and the registered flag
 * have only getters, so code that builds a record by hand cannot set them. Coordinates arrive as
 * Strings, not numbers, and must be parsed before any distance or map use.
 */
package com.talrinia.pepsirural.models;

import com.google.gson.annotations.SerializedName;

public class TblExistingSpokeList {
    @SerializedName("RouteNodeID")
    private int routeNodeID;
    @SerializedName("SpokeNodeID")
    private int SpokeNodeID;
    @SerializedName("SpokeNodeType")
    private int SpokeNodeType;
    @SerializedName("Spokename")
    private String Spokename;

    public int getFlgActive() {
        return flgActive;
    }

    public void setFlgActive(int flgActive) {
        this.flgActive = flgActive;
    }

    /**
     * Int flags default to 0 when their key is missing from the JSON, so a missing flag reads the
     * same as an explicit 0.
     */
    @SerializedName("flgActive")
    private int flgActive;

    public int getRouteNodeType() {
        return RouteNodeType;
    }

    @SerializedName("RouteNodeType")
    private int RouteNodeType;

    public int getRouteNodeID() {
        return routeNodeID;
    }

    public void setRouteNodeID(int routeNodeID) {
        this.routeNodeID = routeNodeID;
    }

    public int getSpokeNodeID() {
        return SpokeNodeID;
    }

    public void setSpokeNodeID(int spokeNodeID) {
        SpokeNodeID = spokeNodeID;
    }

    public int getSpokeNodeType() {
        return SpokeNodeType;
    }

    public void setSpokeNodeType(int spokeNodeType) {
        SpokeNodeType = spokeNodeType;
    }

    public String getSpokename() {
        return Spokename;
    }

    public void setSpokename(String spokename) {
        Spokename = spokename;
    }

    public String getOwnername() {
        return Ownername;
    }

    public void setOwnername(String ownername) {
        Ownername = ownername;
    }

    public String getOwnerContactNumber() {
        return OwnerContactNumber;
    }

    public void setOwnerContactNumber(String ownerContactNumber) {
        OwnerContactNumber = ownerContactNumber;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    @SerializedName("Ownername")
    private String Ownername;

    @SerializedName("OwnerContactNumber")
    private String OwnerContactNumber;

    @SerializedName("Address")
    private String Address;

    public int getVillageOrCityID() {
        return VillageOrCityID;
    }

    public void setVillageOrCityID(int villageOrCityID) {
        VillageOrCityID = villageOrCityID;
    }

    /**
     * The JSON key contains a slash, which is why it is spelled out in the annotation; renaming
     * the field is harmless, but changing this string breaks the mapping.
     */
    @SerializedName("VillageID/CityID")
    private int VillageOrCityID;

    public String getRegisterDatetime() {
        return RegisterDatetime;
    }

    @SerializedName("RegisterDatetime")
    private String RegisterDatetime;

    public Integer getSpokeTypeID() {
        return SpokeTypeID;
    }

    public void setSpokeTypeID(Integer spokeTypeID) {
        SpokeTypeID = spokeTypeID;
    }

    /**
     * This is a boxed Integer, unlike the int fields: when the key is absent or null it stays null
     * rather than 0, so unboxing it into an int throws NullPointerException.
     */
    @SerializedName("SpokeTypeID")
    private Integer SpokeTypeID;

    public String getSpokeType() {
        return SpokeType;
    }

    public void setSpokeType(String spokeType) {
        SpokeType = spokeType;
    }

    @SerializedName("SpokeType")
    private String SpokeType;

    public String getActualLatitude() {
        return ActualLatitude;
    }

    @SerializedName("ActualLatitude")
    private String ActualLatitude;

    public String getActualLongitude() {
        return ActualLongitude;
    }

    @SerializedName("ActualLongitude")
    private String ActualLongitude;

    public int getFlgRegistered() {
        return flgRegistered;
    }

    @SerializedName("flgRegistered")
    private int flgRegistered;

}
