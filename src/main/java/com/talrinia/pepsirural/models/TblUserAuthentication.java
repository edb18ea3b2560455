/*
 * Carries a user authentication result read from JSON by Gson. It holds flags for authentication,
 * registration, today's attendance, surveys, agreement and activity, along with the person's
 * identity and contact details, coverage area, spoke and distributor details, screen resolution
 * and selfie references. Most values are reachable only through getters, so Gson's reflective
 * filling is the only way they get set. The language, survey, coverage area node ID, person node
 * and last day end time also have setters and can be changed after reading. No field has @Expose,
 * so a Gson built to exclude unexposed fields would leave every value at its default.
 */
package com.talrinia.pepsirural.models;

import com.google.gson.annotations.SerializedName;

public class TblUserAuthentication {

    /**
     * The JSON key flgUserAuthenticated starts lower-case while the field starts upper-case; only
     * the annotation string decides the key. Int flags missing from the JSON read as 0.
     */
    @SerializedName("flgUserAuthenticated")
    private int FlgUserAuthenticated;

    @SerializedName("FlgRegistered")
    private int FlgRegistered;

    @SerializedName("flgPersonTodaysAtt")
    private int FlgPersonTodaysAtt;

    @SerializedName("LanguageID")
    private int LanguageID;

    @SerializedName("CoverageAreaNodeID")
    private int CoverageAreaNodeID;

    @SerializedName("CoverageAreaNodeType")
    private int CoverageAreaNodeType;

    @SerializedName("PersonName")
    private String PersonName;

    @SerializedName("PersonNodeID")
    private int PersonNodeID;

    @SerializedName("PersonNodeType")
    private int PersonNodeType;

    @SerializedName("ContactNo")
    private String ContactNo;

    @SerializedName("EmailID")
    private String EmailID;

    /**
     * RSPID is an int while RSPCode, RSPName and RSPPhonenumber are strings, so only the ID
     * defaults to 0 when absent and the others default to null.
     */
    @SerializedName("RSPID")
    private int RSPID;

    @SerializedName("RSPCode")
    private String RSPCode;

    /**
     * flgSurveyOpen, SurveyURL and SurveyID each have a setter, so their values can be replaced
     * after deserialization.
     */
    @SerializedName("flgSurveyOpen")
    private int flgSurveyOpen;

    @SerializedName("SurveyURL")
    private String SurveyURL;

    @SerializedName("WorkingType")
    private int WorkingType;

    /**
     * Field TodayWorkingIdSelected is filled from the JSON key ReasonID, so searching for the key
     * will not find the getter by name.
     */
    @SerializedName("ReasonID")
    private int TodayWorkingIdSelected;

    /**
     * The key is spelled flgSpoketypeEdit with a lower-case t, unlike the field. Gson matches keys
     * case-sensitively, so the key must keep that exact spelling.
     */
    @SerializedName("flgSpoketypeEdit")
    private int flgSpokeTypeEdit;

    @SerializedName("SpokeUID")
    private String SpokeUID;

    @SerializedName("SpokeAddress")
    private String SpokeAddress;

    @SerializedName("DistributorDet")
    private String DistributorDet;

    @SerializedName("RSPPhonenumber")
    private String RSPPhonenumber;

    @SerializedName("RSPName")
    private String RSPName;

    @SerializedName("flgNotWorkingMarked")
    private int flgNotWorkingMarked;

    /**
     * AttenDatetime and LastDayEndTime are kept as strings, so their format is whatever the JSON
     * carries and any date parsing is left to callers.
     */
    @SerializedName("AttenDatetime")
    private String AttenDatetime;

    @SerializedName("NotWorkingMessage")
    private String NotWorkingMessage;


    @SerializedName("LastDayEndTime")
    private String LastDayEndTime;



    /**
     * DistanceInMtr is an int, so a fractional JSON number such as 12.5 makes Gson throw a
     * JsonSyntaxException instead of rounding.
     */
    @SerializedName("DistanceInMtr")
    private int DistanceInMtr;

    @SerializedName("flgUserAgreement")
    private int flgUserAgreement;

    /**
     * Resolution width and height read as 0 when absent, so any caller that divides by them must
     * handle zero.
     */
    @SerializedName("ResolutionWidth")
    private int ResolutionWidth;

    @SerializedName("ResolutionHeight")
    private int ResolutionHeight;

    @SerializedName("flgActive")
    private int flgActive;

    @SerializedName("SurveyID")
    private int SurveyID;

    /**
     * SelfieNameURL and SelfieName are separate string keys, and either can be null independently
     * of the other.
     */
    @SerializedName("SelfieNameURL")
    private String SelfieNameURL;

    @SerializedName("SelfieName")
    private String SelfieName;

    public int getDistanceInMtr() {
        return DistanceInMtr;
    }

    public String getSpokeName() {
        return SpokeName;
    }

    public String getRSPName() {
        return RSPName;
    }

    public String getRSPPhonenumber() {
        return RSPPhonenumber;
    }

    /**
     * getSpokeName above reads this field; Java resolves the field regardless of where it is
     * declared in the class.
     */
    @SerializedName("SpokeName")
    private String SpokeName;

    public String getSpokeAddress() {
        return SpokeAddress;
    }

    public String getSpokeUID() {
        return SpokeUID;
    }

    public int getFlgSpokeTypeEdit() {
        return flgSpokeTypeEdit;
    }

    public String getAttenDatetime() {
        return AttenDatetime;
    }

    public int getTodayWorkingIdSelected() {
        return TodayWorkingIdSelected;
    }


    public int getSurveyID() {
        return SurveyID;
    }

    public void setSurveyID(int surveyID) {
        SurveyID = surveyID;
    }

    public int getRSPID() {
        return RSPID;
    }


    public String getRSPCode() {
        return RSPCode;
    }


    public String getDistributorDet() {
        return DistributorDet;
    }

    public int getLanguageID() {
        return LanguageID;
    }

    public void setLanguageID(int languageID) {
        LanguageID = languageID;
    }

    public String getLastDayEndTime() {
        return LastDayEndTime;
    }

    public void setLastDayEndTime(String lastDayEndTime) {
        LastDayEndTime = lastDayEndTime;
    }

    public int getFlgSurveyOpen() {
        return flgSurveyOpen;
    }

    public void setFlgSurveyOpen(int flgSurveyOpen) {
        this.flgSurveyOpen = flgSurveyOpen;
    }
    public String getSurveyURL() {
        return SurveyURL;
    }

    public void setSurveyURL(String surveyURL) {
        SurveyURL = surveyURL;
    }
    public int getFlgNotWorkingMarked() {
        return flgNotWorkingMarked;
    }


    public String getNotWorkingMessage() {
        return NotWorkingMessage;
    }


    public int getFlgUserAgreement() {
        return flgUserAgreement;
    }

    public int getFlgActive() {
        return flgActive;
    }

    public int getResolutionHeight() {
        return ResolutionHeight;
    }

    public int getResolutionWidth() {
        return ResolutionWidth;
    }

    public String getEmailID() {
        return EmailID;
    }

    public String getContactNo() {
        return ContactNo;
    }

    public int getCoverageAreaNodeID() {
        return CoverageAreaNodeID;
    }

    public void setCoverageAreaNodeID(int coverageAreaNodeID) {
        CoverageAreaNodeID = coverageAreaNodeID;
    }

    public int getCoverageAreaNodeType() {
        return CoverageAreaNodeType;
    }

    public int getFlgPersonTodaysAtt() {
        return FlgPersonTodaysAtt;
    }

    public int getFlgRegistered() {
        return FlgRegistered;
    }

    public int getFlgUserAuthenticated() {
        return FlgUserAuthenticated;
    }



    public String getPersonName() {
        return PersonName;
    }

    public int getPersonNodeID() {
        return PersonNodeID;
    }

    public void setPersonNodeID(int personNodeID) {
        PersonNodeID = personNodeID;
    }

    public int getPersonNodeType() {
        return PersonNodeType;
    }

    public void setPersonNodeType(int personNodeType) {
        PersonNodeType = personNodeType;
    }

    /**
     * SalesAreaName is mapped the same way as the fields above, read by reflection and exposed
     * only through getSalesAreaName.
     */
    @SerializedName("SalesAreaName")
    private String SalesAreaName;

    public String getSalesAreaName() {
        return SalesAreaName;
    }

    public String getSelfieName() {
        return SelfieName;
    }

    public String getSelfieNameURL() {
        return SelfieNameURL;
    }

    public int getWorkingType() {
        return WorkingType;
    }
}
