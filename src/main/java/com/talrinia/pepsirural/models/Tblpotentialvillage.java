/*
 * Plain Gson model for one village record: each private field is bound to a JSON key by
 * @SerializedName, and getters and setters copy values in and out with no checks or conversion.
 */
package com.talrinia.pepsirural.models;

import com.google.gson.annotations.SerializedName;

public class Tblpotentialvillage {

    /**
     * The JSON key Anchor_CV_VillageId fills CV_VillageId, and if the key is absent Gson leaves
     * the int at 0.
     */
    @SerializedName("Anchor_CV_VillageId")

    private int CV_VillageId;
    @SerializedName("Potential")
    private  String Potential;
    @SerializedName("Population")
    private String Population;

    public String getCV_VillageName() {
        return CV_VillageName;
    }

    public void setCV_VillageName(String CV_VillageName) {
        this.CV_VillageName = CV_VillageName;
    }

    /**
     * Declared below its accessors, but Gson binds fields by annotation, so position does not
     * matter.
     */
    @SerializedName("CV_VillageName")
    private String CV_VillageName;

    public int getCV_VillageId() {
        return CV_VillageId;
    }

    public void setCV_VillageId(int CV_VillageId) {
        this.CV_VillageId = CV_VillageId;
    }

    public String getPotential() {
        return Potential;
    }

    public void setPotential(String potential) {
        Potential = potential;
    }

    public String getPopulation() {
        return Population;
    }

    public void setPopulation(String population) {
        Population = population;
    }

    @Override
    public String toString() {
        return "Tblpotentialvillage{" +
                "CV_VillageId=" + CV_VillageId +
                ", Potential=" + Potential +
                ", Population='" + Population + '\'' +
                ", CV_VillageName='" + CV_VillageName + '\'' +
                '}';
    }
}
