/*
 * Describes one village with its cluster, hub, spoke and coverage figures, as bound from JSON
 * through Gson's SerializedName annotations. Several fields have names unlike their JSON keys, so
 * the annotation string, not the field name, decides which value lands where. Population and
 * potential figures are Strings, village and coverage counts are ints, and the village coordinates
 * are doubles, so only the numeric fields can be used in arithmetic without parsing. toString
 * renders a subset of the fields for logging.
 */
package com.talrinia.pepsirural.models;

import com.google.gson.annotations.SerializedName;

public class TblNotCoveredPVVillageListForPDA {

    public int getStateRank() {
        return StateRank;
    }

    public void setStateRank(int stateRank) {
        this.StateRank = stateRank;
    }

    @SerializedName("StateRank")
     private int StateRank;

    /**
     * The key "RadiusKMRange" fills the cluster radius; an absent key leaves it at 0.
     */
    @SerializedName("RadiusKMRange")
    private int villageClusterRadius;

    public int getVillageClusterRadius() {
        return villageClusterRadius;
    }

    public void setVillageClusterRadius(int villageClusterRadius) {
        this.villageClusterRadius = villageClusterRadius;
    }

    /**
     * The census code comes from the key "CV_VillageCode" and is kept as a String rather than
     * parsed as a number.
     */
    @SerializedName("CV_VillageCode")
    private String CensusCode;

    public String getCensusCode() {
        return CensusCode;
    }

    public void setCensusCode(String censusCode) {
        CensusCode = censusCode;
    }

    /**
     * The key "ColorCode" lands in colorCodeForTgtDate; the text is kept as sent.
     */
    @SerializedName("ColorCode")
    private String colorCodeForTgtDate;

    public String getColorCodeForTgtDate() {
        return colorCodeForTgtDate;
    }

    public void setColorCodeForTgtDate(String colorCodeForTgtDate) {
        this.colorCodeForTgtDate = colorCodeForTgtDate;
    }

   /**
    * Two similar keys map to confusingly named fields: "ClusterPopulation" fills totalPopulation
    * here, while "OverallClusterPopulation" fills TotalClusterPopulation below. Swapping the
    * annotations would swap the values shown.
    */
   @SerializedName("ClusterPopulation")
     private String totalPopulation;

    public String getTotalPopulation() {
        return totalPopulation;
    }

    public void setTotalPopulation(String totalPopulation) {
        this.totalPopulation = totalPopulation;
    }

    public String getTotalClusterPopulation() {
        return TotalClusterPopulation;
    }

    public void setTotalClusterPopulation(String totalClusterPopulation) {
        TotalClusterPopulation = totalClusterPopulation;
    }

    @SerializedName("OverallClusterPopulation")
    private String TotalClusterPopulation;

    /**
     * This is an int flag that defaults to 0 when absent, and toString does not print it.
     */
    @SerializedName("flgTgtDtElapsed")
    private int flgTgtDtElapsed;

    public int getFlgTgtDtElapsed() {
        return flgTgtDtElapsed;
    }

    public void setFlgTgtDtElapsed(int flgTgtDtElapsed) {
        this.flgTgtDtElapsed = flgTgtDtElapsed;
    }

    public String getOverAllBusinessPotential() {
        return OverAllBusinessPotential;
    }

    public void setOverAllBusinessPotential(String overAllBusinessPotential) {
        OverAllBusinessPotential = overAllBusinessPotential;
    }

    @SerializedName("OverAllBusinessPotential")
    private String OverAllBusinessPotential;

    public String getTargetDate() {
        return TargetDate;
    }

    public void setTargetDate(String targetDate) {
        TargetDate = targetDate;
    }

    @SerializedName("TargetDate")
    private String TargetDate;

    /**
     * The URL is stored as the raw text from the JSON; nothing here validates it.
     */
    public String getURL() {
        return URL;
    }

    public void setURL(String URL) {
        this.URL = URL;
    }

    public String getNearestSpoke() {
        return NearestSpoke;
    }

    public void setNearestSpoke(String nearestSpoke) {
        NearestSpoke = nearestSpoke;
    }

    public String getNearestSpokeTown() {
        return NearestSpokeTown;
    }

    public void setNearestSpokeTown(String nearestSpokeTown) {
        NearestSpokeTown = nearestSpokeTown;
    }

    @SerializedName("URL")
    private String URL;

    public String getNearestHub() {
        return NearestHub;
    }

    public void setNearestHub(String nearestHub) {
        NearestHub = nearestHub;
    }

    @SerializedName("NearestHub")
    private String NearestHub;

    public int getNearestHubTownId() {
        return NearestHubTownId;
    }

    public void setNearestHubTownId(int nearestHubTownId) {
        NearestHubTownId = nearestHubTownId;
    }

    public String getNearestHubTownName() {
        return NearestHubTownName;
    }

    public void setNearestHubTownName(String nearestHubTownName) {
        NearestHubTownName = nearestHubTownName;
    }

    /**
     * NearestHubTownId is an int while NearestHub and NearestHubTownName are Strings; a missing id
     * reads 0.
     */
    @SerializedName("NearestHubTownId")
    private int NearestHubTownId;

    @SerializedName("NearestHubTownName")
    private String NearestHubTownName;

    /**
     * The total, uncovered and covered village counts come from separate keys; nothing here checks
     * that covered plus uncovered equals the total.
     */
    public int getTotNoOfVillages() {
        return TotNoOfVillages;
    }

    public void setTotNoOfVillages(int totNoOfVillages) {
        TotNoOfVillages = totNoOfVillages;
    }

    @SerializedName("TotNoOfVillages")
    private int TotNoOfVillages;

    public int getNoOfUnCoveredVillages() {
        return NoOfUnCoveredVillages;
    }

    public void setNoOfUnCoveredVillages(int noOfUnCoveredVillages) {
        NoOfUnCoveredVillages = noOfUnCoveredVillages;
    }

    @SerializedName("NoOfUnCoveredVillages")
    private int NoOfUnCoveredVillages;


    public int getNoOfCoveredVillages() {
        return NoOfCoveredVillages;
    }

    public void setNoOfCoveredVillages(int noOfCoveredVillages) {
        NoOfCoveredVillages = noOfCoveredVillages;
    }

    @SerializedName("NoOfCoveredVillages")
    private int NoOfCoveredVillages;

    /**
     * The int field widens to double on return, so a stored 1500 comes back as 1500.0; the setter
     * still takes an int.
     */
    public double getCoveredBusinessPotential() {
        return CoveredBusinessPotential;
    }

    public void setCoveredBusinessPotential(int coveredBusinessPotential) {
        CoveredBusinessPotential = coveredBusinessPotential;
    }

    public int getUnCoveredBusinessPotential() {
        return UnCoveredBusinessPotential;
    }

    public void setUnCoveredBusinessPotential(int unCoveredBusinessPotential) {
        UnCoveredBusinessPotential = unCoveredBusinessPotential;
    }

    @SerializedName("CoveredBusinessPotential")
    private int CoveredBusinessPotential;

    @SerializedName("UnCoveredBusinessPotential")
    private int UnCoveredBusinessPotential;

    /**
     * The key "Anchor_CV_VillageId" fills CV_VillageId, which toString prints first.
     */
    @SerializedName("Anchor_CV_VillageId")
    private int CV_VillageId;

    /**
     * RangeId has no accessor here, so outside this class its value shows only in toString output.
     */
    @SerializedName("RangeId")
    private  int RangeId;

    public int getCV_VillageId() {
        return CV_VillageId;
    }

    public void setCV_VillageId(int cv_VillageId) {
        this.CV_VillageId = cv_VillageId;
    }

    public String getCV_District() {
        return CV_District;
    }

    public void setCV_District(String cv_District) {
        this.CV_District = cv_District;
    }

    public String getCV_SubDistrict() {
        return CV_SubDistrict;
    }

    public void setCV_SubDistrict(String cv_SubDistrict) {
        this.CV_SubDistrict = cv_SubDistrict;
    }

    public String getCV_VillageName() {
        return CV_VillageName;
    }

    public void setCV_VillageName(String cv_VillageName) {
        this.CV_VillageName = cv_VillageName;
    }

    public String getVillagePopulation() {
        return VillagePopulation;
    }

    public void setVillagePopulation(String villagePopulation) {
        this.VillagePopulation = villagePopulation;
    }

    public String getBusinessPotential() {
        return BusinessPotential;
    }

    public void setBusinessPotential(String businessPotential) {
        this.BusinessPotential = businessPotential;
    }

    public double getCV_LatCode() {
        return CV_LatCode;
    }

    public void setCV_LatCode(double cv_LatCode) {
        this.CV_LatCode = cv_LatCode;
    }

    public double getCV_LongCode() {
        return CV_LongCode;
    }

    public void setCV_LongCode(double cv_LongCode) {
        this.CV_LongCode = cv_LongCode;
    }

    @SerializedName("CV_District")
    private String CV_District;

    @SerializedName("CV_SubDistrict")
    private String CV_SubDistrict;

    @SerializedName("CV_VillageName")
    private String CV_VillageName;

    /**
     * The keys "CV_Population" and "TotBusinessPotential" fill VillagePopulation and
     * BusinessPotential as Strings.
     */
    @SerializedName("CV_Population")
    private String VillagePopulation;

    @SerializedName("TotBusinessPotential")
    private String BusinessPotential;

    /**
     * The key is spelled "CV_LATCode" with an uppercase LAT; Gson matches keys by exact case, so
     * "CV_LatCode" in the JSON would leave this at 0.0.
     */
    @SerializedName("CV_LATCode")
    private double CV_LatCode;

    @SerializedName("CV_LongCode")
    private double CV_LongCode;

    @SerializedName("NearestSpokeTown")
    private String NearestSpokeTown;

    @SerializedName("NearestSpoke")
    private String NearestSpoke;

    @Override
    public String toString() {
        // Builds the text by concatenation. String fields other than VillagePopulation and
        // BusinessPotential are wrapped in single quotes, and a null String prints as the word
        // null. For example, id 12 with district East starts as
        // TblNotCoveredPVVillageListForPDA{CV_VillageId=12, CV_District='East', and so on.
        // StateRank, the radius, the census code, the color code, both cluster populations, the
        // elapsed flag, the overall potential and the target date are left out.
        return "TblNotCoveredPVVillageListForPDA{" +
                "CV_VillageId=" + CV_VillageId +
                ", CV_District='" + CV_District + '\'' +
                ", CV_SubDistrict='" + CV_SubDistrict + '\'' +
                ", CV_VillageName='" + CV_VillageName + '\'' +
                ", VillagePopulation=" + VillagePopulation +
                ", BusinessPotential=" + BusinessPotential +
                ", CV_LatCode=" + CV_LatCode +
                ", CV_LongCode=" + CV_LongCode +
                ", NearestHub='" + NearestHub + '\'' +
                ", NearestHubTownId=" + NearestHubTownId +
                ", NearestHubTownName='" + NearestHubTownName + '\'' +
                ", TotNoOfVillages=" + TotNoOfVillages +
                ", NoOfUnCoveredVillages=" + NoOfUnCoveredVillages +
                ", NoOfCoveredVillages=" + NoOfCoveredVillages +
                ", CoveredBusinessPotential=" + CoveredBusinessPotential +
                ", UnCoveredBusinessPotential=" + UnCoveredBusinessPotential +
                ", RangeId=" + RangeId +
                ", NearestSpokeTown='" + NearestSpokeTown + '\'' +
                ", NearestSpoke='" + NearestSpoke + '\'' +
                ", URL='" + URL + '\'' +
                '}';
    }
}
