/*
 * Holds one spoke record as a plain data object. Gson's @SerializedName annotations bind most
 * fields to JSON keys, and public getters and setters read and replace values with no checks,
 * parsing or conversion. Several keys differ from their field names, such as VillageID/CityID,
 * LastClosingStockValue, LastClosingStockTaken, Pincode and GSTValue, so changes to the JSON
 * contract belong in the annotation strings, not the field names. Some fields carry no annotation
 * and a few have no setter. Two fields start at -1 and one at 0; the rest keep Java defaults until
 * set or deserialized.
 */
package com.talrinia.pepsirural.models;

import com.google.gson.annotations.SerializedName;

/**
 * No constructor is declared, so the implicit no-argument one runs the field initializers. Gson
 * uses such a constructor when it creates instances, which is why the -1 and 0 starting values
 * survive a payload that omits those keys.
 */
public class TblSpokeProfile {
    /**
     * SpokeNodeID is an int here, while TblSpokeVillageWiseRank holds the same key as a String, so
     * matching records across the two types needs a conversion.
     */
    @SerializedName("SpokeNodeID")
    private int SpokeNodeID;

    @SerializedName("SpokeNodeType")
    private int SpokeNodeType;

    /**
     * The key is Spokename with a lower-case n, unlike SpokeName in the achievement models; Gson
     * matches keys case-sensitively, so the two spellings are not interchangeable.
     */
    @SerializedName("Spokename")
    private String Spokename;

    @SerializedName("Ownername")
    private String Ownername;

    @SerializedName("Address")
    private String Address;

    @SerializedName("CityOrVillage")
    private String CityOrVillage;

    /**
     * The key contains a slash and cannot be a Java identifier, so this annotation is the only
     * link to it: the field can be renamed freely, but the string must stay exact. The value is
     * read as an int, so a string or fractional number that does not hold an integer fails
     * deserialization instead of defaulting.
     */
    @SerializedName("VillageID/CityID")
    private int VillageOrCityID;

    /**
     * The field is lower-case pincode while the key is Pincode, and it is a String, so leading
     * zeros and any formatting are kept exactly as sent.
     */
    @SerializedName("Pincode")
    private String pincode;

    @SerializedName("OwnerContactNumber")
    private String OwnerContactNumber;

    /**
     * The Map-prefixed address fields (MapAddress, MapPincode, MapCityOrVillage, MapDistrict,
     * MapState) are stored apart from Address, pincode and CityOrVillage; nothing here copies one
     * set into the other or keeps them in step.
     */
    @SerializedName("MapAddress")
    private String MapAddress;

    @SerializedName("MapPincode")
    private String MapPincode;

    /**
     * The location and network flags are plain ints; this class does not limit them to particular
     * values, so callers must agree on the meaning of each number.
     */
    @SerializedName("flgFusedOnOff")
    private int flgFusedOnOff;

    @SerializedName("flgLocationServicesOnOff")
    private int flgLocationServicesOnOff;

    @SerializedName("flgNetworkOnOff")
    private int flgNetworkOnOff;

    @SerializedName("flgGPSOnOff")
    private int flgGPSOnOff;

    /**
     * flgGST and gstValue are independent: setting one never changes or checks the other, so a GST
     * value can be present whatever the flag holds.
     */
    @SerializedName("flgGST")
    private int flgGST;

    @SerializedName("GSTValue")
    private String gstValue;

    @SerializedName("flgInternetOnOffWhileLocationTracking")
    private int flgInternetOnOffWhileLocationTracking;

    @SerializedName("flgRegistered")
    private int flgRegistered;

    /**
     * SpokeTypeID and the SpokeType string further down are set separately; changing the ID
     * through setSpokeTypeID leaves SpokeType as it was.
     */
    @SerializedName("SpokeTypeID")
    private int SpokeTypeID;

    /**
     * Date and time values in this class, such as this one, OpeningStockDate, LastVisitDate and
     * ClosingStockDate, are Strings that are never parsed here. They carry whatever format the
     * sender used and must be parsed before any date comparison.
     */
    @SerializedName("RegisterDatetime")
    private String RegisterDatetime;

    @SerializedName("MapCityOrVillage")
    private String MapCityOrVillage;

    @SerializedName("MapDistrict")
    private String MapDistrict;

    @SerializedName("MapState")
    private String MapState;

    @SerializedName("OpeningStockDate")
    private String OpeningStockDate;

    /**
     * Stock, target and achievement amounts are held as Strings, so arithmetic on them needs an
     * explicit parse, and a missing key leaves null rather than zero.
     */
    @SerializedName("OpeningStock")
    private String OpeningStock;

    /**
     * The key is LastClosingStockValue but the field and its accessors use ClosingStock; the next
     * field likewise maps LastClosingStockTaken to ClosingStockDate.
     */
    @SerializedName("LastClosingStockValue")
    private String ClosingStock;

    @SerializedName("LastClosingStockTaken")
    private String ClosingStockDate;

    /**
     * Coordinates are Strings and must be parsed to numbers before use; they are stored separately
     * from the Map-prefixed address fields, and nothing links the two.
     */
    @SerializedName("ActualLatitude")
    private String ActualLatitude;

    @SerializedName("ActualLongitude")
    private String ActualLongitude;

    /**
     * Sstat is an int here but a String under the same key in TblSpokeSecSales, so code moving it
     * between the two must convert it.
     */
    @SerializedName("Sstat")
    private int Sstat;

    @SerializedName("flgEdit")
    private int flgEdit;

    @SerializedName("flgSpokeEdit")
    private int flgSpokeEdit;

    @SerializedName("flgEntryOpen")
    private int flgEntryOpen;

    /**
     * flgBasicDetEdited and flgBasicDetEdit further down differ only by the ed suffix, yet they
     * are distinct keys with distinct getters and setters, so a change to one never shows in the
     * other.
     */
    @SerializedName("flgBasicDetEdited")
    private int flgBasicDetEdited;

    @SerializedName("flgSpokeTypeEdited")
    private int flgSpokeTypeEdited;

    @SerializedName("flgBasicDetEdit")
    private int flgBasicDetEdit;

    @SerializedName("flgSpokeLocationEdit")
    private int flgSpokeLocationEdit;

    /**
     * IsReplacement and ReplacedSpokeID are set independently; nothing here requires a replaced ID
     * when the flag is set, or clears it when the flag is not.
     */
    @SerializedName("IsReplacement")
    private int IsReplacement;

    @SerializedName("SpokeVillage")
    private String SpokeVillage;

    public String getSpokeVillage() {
        return SpokeVillage;
    }

    public void setSpokeVillage(String spokeVillage) {
        SpokeVillage = spokeVillage;
    }

    public int getSpokeVillageRank() {
        return SpokeVillageRank;
    }

    public void setSpokeVillageRank(int spokeVillageRank) {
        SpokeVillageRank = spokeVillageRank;
    }

    @SerializedName("SpokeVillageRank")
    private int SpokeVillageRank;


    public int getRouteNodeID() {
        return routeNodeID;
    }

    public void setRouteNodeID(int routeNodeID) {
        this.routeNodeID = routeNodeID;
    }

    @SerializedName("RouteNodeID")
    private int routeNodeID;

    public int getFlgHasVehicle() {
        return flgHasVehicle;
    }

    public void setFlgHasVehicle(int flgHasVehicle) {
        this.flgHasVehicle = flgHasVehicle;
    }

    public int getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(int vehicleType) {
        this.vehicleType = vehicleType;
    }

    public String getState() {
        return State;
    }

    public void setState(String state) {
        State = state;
    }


    @SerializedName("VehicleType")
    private int vehicleType;


    @SerializedName("State")
    private String State;


    @SerializedName("LastVisitDate")
    private String LastVisitDate;

    public String getLastVisitDate() {
        return LastVisitDate;
    }

    public void setLastVisitDate(String lastVisitDate) {
        LastVisitDate = lastVisitDate;
    }


    /**
     * Starts at -1 rather than 0, so when a payload omits flgHasVehicle, or an object is built and
     * never set, getFlgHasVehicle returns -1 and that case can be told apart from an explicit 0.
     */
    @SerializedName("flgHasVehicle")
    private int flgHasVehicle = -1;

    public int getSpokeTypeID() {
        return SpokeTypeID;
    }

    public void setSpokeTypeID(int spokeTypeID) {
        SpokeTypeID = spokeTypeID;
    }

    public String getSpokeType() {
        return SpokeType;
    }

    public void setSpokeType(String spokeType) {
        SpokeType = spokeType;
    }

    @SerializedName("SpokeType")
    private String SpokeType;

    public String getLastSecondaryTaken() {
        return LastSecondaryTaken;
    }

    public void setLastSecondaryTaken(String lastSecondaryTaken) {
        LastSecondaryTaken = lastSecondaryTaken;
    }

    public String getLastGRValue() {
        return LastGRValue;
    }

    public void setLastGRValue(String lastGRValue) {
        LastGRValue = lastGRValue;
    }


    @SerializedName("LastSecondaryTaken")
    private String LastSecondaryTaken;


    @SerializedName("LastGRValue")
    private String LastGRValue;


    public int getFlgGST() {
        return flgGST;
    }

    public void setFlgGST(int flgGST) {
        this.flgGST = flgGST;
    }

    public String getGstValue() {
        return gstValue;
    }

    public void setGstValue(String gstValue) {
        this.gstValue = gstValue;
    }

    public int getAnchorVillageID() {
        return AnchorVillageID;
    }

    public void setAnchorVillageID(int anchorVillageID) {
        AnchorVillageID = anchorVillageID;
    }

    /**
     * Starts at -1 in the same way, so getAnchorVillageID returns -1 until a value is set or
     * deserialized, distinct from an ID of 0.
     */
    @SerializedName("AnchorVillageID")
    private int AnchorVillageID=-1;

    /**
     * The target, achievement and percentage are three independent Strings, and
     * getMTDAchPercentage returns only what was stored. With MonthlyTarget "200" and MTDAch "50",
     * the percentage stays as before rather than becoming "25".
     */
    @SerializedName("MonthlyTarget")
    private String MonthlyTarget;

    @SerializedName("MTDAch")
    private String MTDAch;


    @SerializedName("MTDAchPercentage")
    private String MTDAchPercentage;

    public int getFlgCanMakeLocationChangeRequest() {
        return flgCanMakeLocationChangeRequest;
    }

    /**
     * This field has no annotation and no setter and is private, so it is filled only
     * reflectively. With Gson's default naming, the JSON key is the field name itself,
     * flgCanMakeLocationChangeRequest, and an absent key leaves 0.
     */
    private int flgCanMakeLocationChangeRequest;


    /**
     * Same as the field above: no annotation, no setter, a key equal to the field name under
     * Gson's default naming, and 0 when absent.
     */
    private int flgSpokeVisitApproved;

    public int getFlgSpokeVisitApproved() {
        return flgSpokeVisitApproved;
    }

    public String getApprovarPersonName() {
        return ApprovarPersonName;
    }

    public String getApprovarContactNo() {
        return ApprovarContactNo;
    }

    /**
     * The approver name and number have no setters and no annotations, so they are filled only
     * reflectively. Under Gson's default naming, the keys must be spelled ApprovarPersonName and
     * ApprovarContactNo, exactly as the fields are.
     */
    private String ApprovarPersonName;

    private String ApprovarContactNo;




    public String getMonthlyTarget() {
        return MonthlyTarget;
    }

    public void setMonthlyTarget(String monthlyTarget) {
        MonthlyTarget = monthlyTarget;
    }

    public String getMTDAch() {
        return MTDAch;
    }

    public void setMTDAch(String mtdAch) {
        MTDAch = mtdAch;
    }

    public String getSpokeEditDateTime() {
        return SpokeEditDateTime;
    }

    public void setSpokeEditDateTime(String spokeEditDateTime) {
        SpokeEditDateTime = spokeEditDateTime;
    }

    public String getMTDAchPercentage() {

        return MTDAchPercentage;
    }

    public void setMTDAchPercentage(String mtdAchPercentage) {
        MTDAchPercentage = mtdAchPercentage;
    }

    public String getPriMonthlyTarget() {
        return PriMonthlyTarget;
    }

    public void setPriMonthlyTarget(String priMonthlyTarget) {
        PriMonthlyTarget = priMonthlyTarget;
    }

    public String getPriMTDAch() {
        return PriMTDAch;
    }

    public void setPriMTDAch(String priMTDAch) {
        PriMTDAch = priMTDAch;
    }

    public String getPriMTDAchPercentage() {
        return PriMTDAchPercentage;
    }

    public void setPriMTDAchPercentage(String priMTDAchPercentage) {
        PriMTDAchPercentage = priMTDAchPercentage;
    }

    /**
     * The Pri-prefixed target, achievement and percentage have their own keys and are never
     * derived from, or copied into, the non-prefixed MonthlyTarget, MTDAch and MTDAchPercentage.
     */
    @SerializedName("PriMonthlyTarget")
    private String PriMonthlyTarget;

    @SerializedName("PriMTDAch")
    private String PriMTDAch;


    @SerializedName("PriMTDAchPercentage")
    private String PriMTDAchPercentage;
    public int getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(int isSelected) {
        this.isSelected = isSelected;
    }

    /**
     * Starts at 0 and has no annotation; it changes through setIsSelected, or through
     * deserialization only if a key named isSelected arrives under Gson's default naming.
     */
    private int isSelected=0;


    /**
     * DateWiseLastGRValue and SpokeEditDateTime have setters but no annotation, so under Gson's
     * default naming their keys are the field names. DateWiseLastGRValue is stored apart from
     * LastGRValue, and neither updates the other.
     */
    private String DateWiseLastGRValue;

    private String SpokeEditDateTime;


    public String getDateWiseLastGRValue() {
        return DateWiseLastGRValue;
    }

    public void setDateWiseLastGRValue(String dateWiseLastGRValue) {
        DateWiseLastGRValue = dateWiseLastGRValue;
    }


    public String getRegisterDatetime() {
        return RegisterDatetime;
    }

    public void setRegisterDatetime(String registerDatetime) {
        this.RegisterDatetime = registerDatetime;
    }

    public String getMapAddress() {
        return MapAddress;
    }

    public void setMapAddress(String mapAddress) {
        this.MapAddress = mapAddress;
    }


    public String getMapPincode() {
        return MapPincode;
    }

    public void setMapPincode(String mapPincode) {
        MapPincode = mapPincode;
    }

    public int getFlgEdit() {
        return flgEdit;
    }

    public void setFlgEdit(int flgEdit) {
        this.flgEdit = flgEdit;
    }

    public int getIsReplacement() {
        return IsReplacement;
    }

    public void setIsReplacement(int isReplacement) {
        IsReplacement = isReplacement;
    }

    public int getReplacedSpokeID() {
        return ReplacedSpokeID;
    }

    public void setReplacedSpokeID(int replacedSpokeID) {
        ReplacedSpokeID = replacedSpokeID;
    }

    @SerializedName("ReplacedSpokeID")
    private int ReplacedSpokeID;

    public int getFlgBasicDetEdited() {
        return flgBasicDetEdited;
    }

    public void setFlgBasicDetEdited(int flgBasicDetEdited) {
        this.flgBasicDetEdited = flgBasicDetEdited;
    }

    public int getFlgSpokeTypeEdited() {
        return flgSpokeTypeEdited;
    }

    public void setFlgSpokeTypeEdited(int flgSpokeTypeEdited) {
        this.flgSpokeTypeEdited = flgSpokeTypeEdited;
    }

    public int getFlgBasicDetEdit() {
        return flgBasicDetEdit;
    }

    public void setFlgBasicDetEdit(int flgBasicDetEdit) {
        this.flgBasicDetEdit = flgBasicDetEdit;
    }

    public int getFlgSpokeLocationEdit() {
        return flgSpokeLocationEdit;
    }

    public void setFlgSpokeLocationEdit(int flgSpokeLocationEdit) {
        this.flgSpokeLocationEdit = flgSpokeLocationEdit;
    }

    public int getFlgSpokeEdit() {
        return flgSpokeEdit;
    }

    public void setFlgSpokeEdit(int flgSpokeEdit) {
        this.flgSpokeEdit = flgSpokeEdit;
    }

    public int getFlgEntryOpen() {
        return flgEntryOpen;
    }

    public void setFlgEntryOpen(int flgEntryOpen) {
        this.flgEntryOpen = flgEntryOpen;
    }

    public String getPincode() {
        return pincode;
    }

    public void setPincode(String pincode) {
        this.pincode = pincode;
    }

    public int getSstat() {
        return Sstat;
    }

    public void setSstat(int sstat) {
        Sstat = sstat;
    }

    public String getOwnerContactNumber() {
        return OwnerContactNumber;
    }

    public void setOwnerContactNumber(String ownerContactNumber) {
        OwnerContactNumber = ownerContactNumber;
    }

    public String getCityOrVillage() {
        return CityOrVillage;
    }

    public void setCityOrVillage(String cityOrVillage) {
        this.CityOrVillage = cityOrVillage;
    }

    public String getMapCityOrVillage() {
        return MapCityOrVillage;
    }

    public void setMapCityOrVillage(String mapCityOrVillage) {
        this.MapCityOrVillage = mapCityOrVillage;
    }

    public String getMapDistrict() {
        return MapDistrict;
    }

    public void setMapDistrict(String mapDistrict) {
        MapDistrict = mapDistrict;
    }

    public String getMapState() {
        return MapState;
    }

    public void setMapState(String mapState) {
        MapState = mapState;
    }

    public String getOpeningStockDate() {
        return OpeningStockDate;
    }

    public void setOpeningStockDate(String openingStockDate) {
        this.OpeningStockDate = openingStockDate;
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

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public int getVillageOrCityID() {
        return VillageOrCityID;
    }

    public void setVillageOrCityID(int villageOrCityID) {
        VillageOrCityID = villageOrCityID;
    }

    public String getOpeningStock() {
        return OpeningStock;
    }

    public void setOpeningStock(String openingStock) {
        OpeningStock = openingStock;
    }

    public String getClosingStock() {
        return ClosingStock;
    }

    public void setClosingStock(String closingStock) {
        ClosingStock = closingStock;
    }

    public String getClosingStockDate() {
        return ClosingStockDate;
    }

    public void setClosingStockDate(String closingStockDate) {
        ClosingStockDate = closingStockDate;
    }

    public String getActualLatitude() {
        return ActualLatitude;
    }

    public void setActualLatitude(String actualLatitude) {
        ActualLatitude = actualLatitude;
    }

    public String getActualLongitude() {
        return ActualLongitude;
    }

    public void setActualLongitude(String actualLongitude) {
        ActualLongitude = actualLongitude;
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

    public int getFlgRegistered() {
        return flgRegistered;
    }

    public void setFlgRegistered(int flgRegistered) {
        this.flgRegistered = flgRegistered;
    }
}
