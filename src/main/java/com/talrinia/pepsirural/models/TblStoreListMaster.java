/*
 * Holds one store record that Gson maps to and from JSON through @SerializedName keys. The record
 * covers identity, name and captured coordinates, entered and map-derived address parts, contact
 * and sales figures, edit and update flags, device location-state flags, and last order, visit and
 * bill details. Values pass only through plain getters and setters, with no validation and no link
 * between fields, so the object holds exactly what the JSON or the caller supplies. Gson fills
 * private fields by reflection, so fields that have only a getter here still receive their JSON
 * values. Most fields carry @Expose but ten do not, and that difference matters only when the Gson
 * instance excludes unexposed fields.
 */
package com.talrinia.pepsirural.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Has only the implicit no-argument constructor, which Gson can call, so field initializers such
 * as the rack default run before JSON values are applied.
 */
public class TblStoreListMaster {

    /**
     * Identifiers and both coordinates are kept as strings, so any numeric parsing or range check
     * of latitude and longitude happens outside this class.
     */
    @Expose
    @SerializedName("StoreID")
    private String storeID;

    @Expose
    @SerializedName("Storename")
    private String Storename;

    @Expose
    @SerializedName("ActualLatitude")
    private String actualLatitude;

    /**
     * The annotation fixes the JSON key as ActualLaongitude. The field and its accessors can be
     * renamed without effect on the JSON, but the key string must match the JSON being read.
     */
    @Expose
    @SerializedName("ActualLaongitude")
    private String actualLaongitude;


    /**
     * Int fields absent from the JSON stay at 0, so a 0 here cannot be told apart from a missing
     * key.
     */
    @Expose
    @SerializedName("SpokeNodeID")
    private int SpokeNodeID;

    @Expose
    @SerializedName("SpokeNodeType")
    private int SpokeNodeType;

    /**
     * flgStoreEdit and flgLocationEdit use different keys from isUpdateDetail and
     * isUpdateLocation, and each has its own accessors, so setting one pair leaves the other
     * unchanged.
     */
    @Expose
    @SerializedName("flgStoreEdit")
    private int flgStoreEdit;

    @Expose
    @SerializedName("flgLocationEdit")
    private int flgLocationEdit;


    /**
     * Only a getter is offered, so this value is set only by Gson's reflective filling or by code
     * inside this class.
     */
    @Expose
    @SerializedName("VillageIDORCityID")
    private int VillageIDORCityID;

    @Expose
    @SerializedName("MobileNumber")
    private String MobileNumber;

    @Expose
    @SerializedName("isUpdateDetail")
    private int isUpdateDetail;

    @Expose
    @SerializedName("isUpdateLocation")
    private int isUpdateLocation;

    /**
     * Monthly average sale figures are strings, so a blank or non-numeric value passes through
     * unchanged.
     */
    @Expose
    @SerializedName("MonAvgSale_Pepsico")
    private String MonAvgSale_Pepsico;

    @Expose
    @SerializedName("MonAvgSale_Others")
    private String MonAvgSale_Others;

    @Expose
    @SerializedName("MapPincode")
    private String MapPincode;

    /**
     * Field Pincode maps to the key PinCode with a capital C. MapPincode uses its own key, so the
     * two pin codes travel separately.
     */
    @Expose
    @SerializedName("PinCode")
    private String Pincode;

    @Expose
    @SerializedName("City")
    private String city;

    /**
     * Like mapDistrict, district has only a getter, so its value comes from Gson's reflective
     * filling rather than from callers.
     */
    @Expose
    @SerializedName("District")
    private String district;

    @Expose
    @SerializedName("State")
    private String state;

    @Expose
    @SerializedName("MapState")
    private String mapState;

    @Expose
    @SerializedName("MapDistrict")
    private String mapDistrict;

    @Expose
    @SerializedName("MapCity")
    private String mapCity;

    /**
     * Field Address is read and written under the JSON key StoreAddress.
     */
    @Expose
    @SerializedName("StoreAddress")
    private String Address;

    @Expose
    @SerializedName("OwnerName")
    private String OwnerName;

    @SerializedName("flgNetworkOnOff")
    private int flgNetworkOnOff;

    @SerializedName("flgGPSOnOff")
    private int flgGPSOnOff;

    @SerializedName("flgFusedOnOff")
    private int flgFusedOnOff;

    @SerializedName("flgInternetOnOffWhileLocationTracking")
    private int flgInternetOnOffWhileLocationTracking;

    @SerializedName("flgLocationServicesOnOff")
    private int flgLocationServicesOnOff;

    @SerializedName("Sstat")
    private String sstat;

    /**
     * Has no annotation at all, so a default Gson maps it under its field name, flgStoreVisited.
     */
    private int  flgStoreVisited;

    @Expose
    @SerializedName("StoreAddTime")
    private String StoreAddTime;

    /**
     * ISNEWSTORE is a String, not a number or boolean, so any check against it must use string
     * equality.
     */
    @Expose
    @SerializedName("ISNEWSTORE")
    private String ISNEWSTORE;

    /**
     * Field storeIDPDA maps to the key StorePDAID and is reachable only through its getter.
     */
    @Expose
    @SerializedName("StorePDAID")
    private String storeIDPDA;

    @Expose
    @SerializedName("StoreTypeID")
    private int StoreTypeID;

    @Expose
    @SerializedName("LastOrderDate")
    private String LastOrderDate;

    @Expose
    @SerializedName("LastOrderValue")
    private String LastOrderValue;

    @Expose
    @SerializedName("LastVisitDate")
    private String LastVisitDate;

    @Expose
    @SerializedName("LastBillDate")
    private String LastBillDate;

    @Expose
    @SerializedName("LastBillValue")
    private String LastBillValue;

    @SerializedName("Outlet Added By")
    private String OutletAddedBy;

    @SerializedName("Last Visit By")
    private String LastVisitBy;

    @Expose
    @SerializedName("Comment")
    private String Comment;

    @Expose
    @SerializedName("MapAddress")
    private String MapAddress;

    /**
     * The field initializer sets it to -1, and that value survives when the key is absent, unlike
     * the other int fields, which fall to 0. For example, JSON without isRackAvailable yields
     * getIsRackAvailable() == -1, while "isRackAvailable":0 yields 0.
     */
    @SerializedName("isRackAvailable")
    private int isRackAvailable=-1;

    public int getIsRackAvailable() {
        return isRackAvailable;
    }

    public void setIsRackAvailable(int isRackAvailable) {
        this.isRackAvailable = isRackAvailable;
    }

    public String getLastVisitBy() {
        return LastVisitBy;
    }

    public void setLastVisitBy(String lastVisitBy) {
        LastVisitBy = lastVisitBy;
    }

    public String getOutletAddedBy() {
        return OutletAddedBy;
    }

    public void setOutletAddedBy(String outletAddedBy) {
        OutletAddedBy = outletAddedBy;
    }

    public int getFlgStoreEdit() {
        return flgStoreEdit;
    }

    public void setFlgStoreEdit(int flgStoreEdit) {
        this.flgStoreEdit = flgStoreEdit;
    }

    public int getIsUpdateLocation() {
        return isUpdateLocation;
    }

    public void setIsUpdateLocation(int isUpdateLocation) {
        this.isUpdateLocation = isUpdateLocation;
    }

    public int getFlgLocationEdit() {
        return flgLocationEdit;
    }

    public void setFlgLocationEdit(int flgLocationEdit) {
        this.flgLocationEdit = flgLocationEdit;
    }

    public int getStoreTypeID() {
        return StoreTypeID;
    }

    public void setStoreTypeID(int storeTypeID) {
        StoreTypeID = storeTypeID;
    }

    public String getComment() {
        return Comment;
    }

    public void setComment(String comment) {
        Comment = comment;
    }

    public String getLastOrderDate() {
        return LastOrderDate;
    }

    public void setLastOrderDate(String lastOrderDate) {
        LastOrderDate = lastOrderDate;
    }

    public String getLastOrderValue() {
        return LastOrderValue;
    }

    public void setLastOrderValue(String lastOrderValue) {
        LastOrderValue = lastOrderValue;
    }

    public String getLastVisitDate() {
        return LastVisitDate;
    }

    public void setLastVisitDate(String lastVisitDate) {
        LastVisitDate = lastVisitDate;
    }

    public String getLastBillDate() {
        return LastBillDate;
    }

    public void setLastBillDate(String lastBillDate) {
        LastBillDate = lastBillDate;
    }
    public String getLastBillValue() {
        return LastBillValue;
    }

    public void setLastBillValue(String lastBillValue) {
        LastBillValue = lastBillValue;
    }

    public int getIsUpdateDetail() {
        return isUpdateDetail;
    }

    public void setIsUpdateDetail(int isUpdateDetail) {
        this.isUpdateDetail = isUpdateDetail;
    }

    public String getMapAddress() {
        return MapAddress;
    }

    public void setMapAddress(String mapAddress) {
        MapAddress = mapAddress;
    }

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

    public String getAddress() {
        return Address;
    }


    public void setAddress(String address) {
        Address = address;
    }

    public String getOwnerName() {
        return OwnerName;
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
        Pincode = pincode;
    }
    public String getStoreIDPDA() {
        return storeIDPDA;
    }

    public String getStoreAddTime() {
        return StoreAddTime;
    }

    public void setStoreAddTime(String storeAddTime) {
        StoreAddTime = storeAddTime;
    }

    public String getISNEWSTORE() {
        return ISNEWSTORE;
    }

    public void setISNEWSTORE(String ISNEWSTORE) {
        this.ISNEWSTORE = ISNEWSTORE;
    }


    public String getStoreID() {
        return storeID;
    }

    public void setStoreID(String storeID) {
        this.storeID = storeID;
    }

    public String getStorename() {
        return Storename;
    }

    public void setStorename(String storename) {
        Storename = storename;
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

    public String getMobileNumber() {
        return MobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        MobileNumber = mobileNumber;
    }

    /**
     * The accessor names drop the underscore that the field names keep. Gson still uses the keys
     * MonAvgSale_Pepsico and MonAvgSale_Others, so renaming the accessors does not affect the
     * JSON.
     */
    public String getMonAvgSalePepsico() {
        return MonAvgSale_Pepsico;
    }

    public void setMonAvgSalePepsico(String monAvgSale_Pepsico) {
        MonAvgSale_Pepsico = monAvgSale_Pepsico;
    }

    public String getMonAvgSaleOthers() {
        return MonAvgSale_Others;
    }

    public void setMonAvgSaleOthers(String monAvgSale_Others) {
        MonAvgSale_Others = monAvgSale_Others;
    }

    public int getVillageIDORCityID() {
        return VillageIDORCityID;
    }

    public void setStoreSelected(int i){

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

    public String getSstat() {
        return sstat;
    }

    public void setSstat(String sstat) {
        this.sstat = sstat;
    }

    /**
     * flgStoreVisited is the one field with no key annotation, so changing its field name also
     * changes its JSON key under a default Gson.
     */
    public int getFlgStoreVisited() {
        return flgStoreVisited;
    }

    public void setFlgStoreVisited(int flgStoreVisited) {
        this.flgStoreVisited = flgStoreVisited;
    }
}
