/*
 * Holds one spoke record as Gson maps it to and from JSON: identity, owner, contact number, an
 * entered address, a separate map address set, reported coordinates, add time and five location
 * flags, each behind a plain getter and setter. When Gson is built with
 * excludeFieldsWithoutExposeAnnotation, only the @Expose fields are read and written. Otherwise
 * every instance field here takes part. Instances order themselves by spoke name through
 * compareTo, so a list of them can be sorted with Collections.sort.
 */
package com.talrinia.pepsirural.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TblSpokeAppointment implements Comparable<TblSpokeAppointment>{
    private String villageName;
    /**
     * The JSON key AssignedVillageID fills a field named anchorVillageID, and the getter and
     * setter follow the field name rather than the key.
     */
    @SerializedName("AssignedVillageID")
    private int anchorVillageID;
    @SerializedName("EntryPersonNodeID")
    private int EntryPersonNodeID;
    @SerializedName("EntryPersonNodeType")
    private int EntryPersonNodeType;
    /**
     * IDs are kept as text, so Gson reads a JSON number here as its digits and the value is never
     * converted to a number.
     */
    @Expose
    @SerializedName("SpokeID")
    private String spokeID;
    @Expose
    @SerializedName("SpokePDAID")
    private String spokeIDPDA;
    @Expose
    @SerializedName("Spokename")
    private String spokeName;

    @Expose
    @SerializedName("Ownername")
    private String OwnerName;

    @Expose
    @SerializedName("ActualLatitude")
    private String actualLatitude;
    /**
     * The JSON key is ActualLaongitude and must match the incoming key character for character.
     * Renaming the Java field keeps the mapping only while this annotation is left as is.
     */
    @Expose
    @SerializedName("ActualLaongitude")
    private String actualLaongitude;

    @Expose
    @SerializedName("MobileNumber")
    private String mobileNumber;

    @Expose
    @SerializedName("Address")
    private String Address;

    @Expose
    @SerializedName("City")
    private String city;

    @Expose
    @SerializedName("State")
    private String state;

    @Expose
    @SerializedName("District")
    private String district;

    @Expose
    @SerializedName("PinCode")
    private String Pincode;

    /**
     * The Map* fields are a second address set kept beside Address, City, State, District and
     * PinCode. Nothing in this class copies values between the two sets.
     */
    @Expose
    @SerializedName("MapState")
    private String mapState;

    @Expose
    @SerializedName("MapCity")
    private String mapCity;

    @Expose
    @SerializedName("MapDistrict")
    private String mapDistrict;

    @Expose
    @SerializedName("MapAddress")
    private String mapAddress;

    @Expose
    @SerializedName("MapPincode")
    private String MapPincode;

    /**
     * The add time is held as a plain string and is never parsed here, so its format is whatever
     * the JSON carries.
     */
    @Expose
    @SerializedName("StoreAddTime")
    private String StoreAddTime;
    public String getStoreAddTime() {
        return StoreAddTime;
    }

    public void setStoreAddTime(String storeAddTime) {
        StoreAddTime = storeAddTime;
    }

    public String getVillageName() {
        return villageName;
    }

    public void setVillageName(String villageName) {
        this.villageName = villageName;
    }

    public int getAnchorVillageID() {
        return anchorVillageID;
    }

    public void setAnchorVillageID(int anchorVillageID) {
        this.anchorVillageID = anchorVillageID;
    }

    public int getEntryPersonNodeID() {
        return EntryPersonNodeID;
    }

    public void setEntryPersonNodeID(int entryPersonNodeID) {
        EntryPersonNodeID = entryPersonNodeID;
    }

    public int getEntryPersonNodeType() {
        return EntryPersonNodeType;
    }

    public void setEntryPersonNodeType(int entryPersonNodeType) {
        EntryPersonNodeType = entryPersonNodeType;
    }

    public String getSpokeID() {
        return spokeID;
    }

    public void setSpokeID(String spokeID) {
        this.spokeID = spokeID;
    }

    public String getSpokeIDPDA() {
        return spokeIDPDA;
    }

    public void setSpokeIDPDA(String spokeIDPDA) {
        this.spokeIDPDA = spokeIDPDA;
    }

    public String getSpokeName() {
        return spokeName;
    }

    public void setSpokeName(String spokeName) {
        this.spokeName = spokeName;
    }

    public String getActualLatitude() {
        return actualLatitude;
    }

    public void setActualLatitude(String actualLatitude) {
        this.actualLatitude = actualLatitude;
    }

    public String getActualLaongitude() {
        return actualLaongitude;
    }

    public void setActualLaongitude(String actualLaongitude) {
        this.actualLaongitude = actualLaongitude;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getMapState() {
        return mapState;
    }

    public void setMapState(String mapState) {
        this.mapState = mapState;
    }

    public String getMapDistrict() {
        return mapDistrict;
    }

    public String getMapCity() {
        return mapCity;
    }

    public void setMapCity(String mapCity) {
        this.mapCity = mapCity;
    }

    public String getMapAddress() {
        return mapAddress;
    }

    public void setMapAddress(String mapAddress) {
        this.mapAddress = mapAddress;
    }

    public String getOwnerName() {
        return OwnerName;
    }

    /**
     * Orders by spokeName using String.compareTo, which compares UTF-16 code units and is
     * case-sensitive. For example, "Banana" sorts before "apple" because 'B' (66) is below 'a'
     * (97), and equal names give 0. The spokeName of this object and of the argument must both be
     * non-null for the call to return a result.
     */
    @Override
    public int compareTo(TblSpokeAppointment spokeAppointment) {
        return spokeName.compareTo(spokeAppointment.getSpokeName());
    }

    public void setOwnerName(String ownerName) {
        OwnerName = ownerName;
    }

    public String getMapPincode() {
        return MapPincode;
    }

    public void setMapPincode(String mapPincode) {
        MapPincode = mapPincode;
    }

    public String getPincode() {
        return Pincode;
    }

    public void setPincode(String pincode) {
        this.Pincode = pincode;
    }

    @SerializedName("flgLocationServicesOnOff")
    private int flgLocationServicesOnOff;

    @SerializedName("flgGPSOnOff")
    private int flgGPSOnOff;

    @SerializedName("flgNetworkOnOff")
    private int flgNetworkOnOff;

    @SerializedName("flgFusedOnOff")
    private int flgFusedOnOff;

    @SerializedName("flgInternetOnOffWhileLocationTracking")
    private int flgInternetOnOffWhileLocationTracking;

    public int getFlgLocationServicesOnOff() {
        return flgLocationServicesOnOff;
    }

    public void setFlgLocationServicesOnOff(int flgLocationServicesOnOff) {
        this.flgLocationServicesOnOff = flgLocationServicesOnOff;
    }

    public int getFlgGPSOnOff() {
        return flgGPSOnOff;
    }

    public void setFlgGPSOnOff(int flgGPSOnOff) {
        this.flgGPSOnOff = flgGPSOnOff;
    }

    public int getFlgNetworkOnOff() {
        return flgNetworkOnOff;
    }

    public void setFlgNetworkOnOff(int flgNetworkOnOff) {
        this.flgNetworkOnOff = flgNetworkOnOff;
    }

    public int getFlgFusedOnOff() {
        return flgFusedOnOff;
    }

    public void setFlgFusedOnOff(int flgFusedOnOff) {
        this.flgFusedOnOff = flgFusedOnOff;
    }

    public int getFlgInternetOnOffWhileLocationTracking() {
        return flgInternetOnOffWhileLocationTracking;
    }

    public void setFlgInternetOnOffWhileLocationTracking(int flgInternetOnOffWhileLocationTracking) {
        this.flgInternetOnOffWhileLocationTracking = flgInternetOnOffWhileLocationTracking;
    }

    @SerializedName("Sstat")
    private String sstat;

    public String getSstat() {
        return sstat;
    }

    public void setSstat(String sstat) {
        this.sstat = sstat;
    }

}
