/*
 * Has the same four fields, types and JSON keys as TblSpokewiseAchievement, so one payload fits
 * either type, but the two share no code and change independently.
 */
package com.talrinia.pepsirural.models;

import com.google.gson.annotations.SerializedName;

public class TblSpokewisePrimaryAchievement {
    @SerializedName("AchPer")
    private String AchPer;

    @SerializedName("Acheivement")
    private int Acheivement;

    @SerializedName("SpokeName")
    private String SpokeName;

    /**
     * Target and Acheivement are ints, so a fractional JSON value fails deserialization; AchPer is
     * stored as sent and not computed from them.
     */
    @SerializedName("Target")
    private int Target;

    public String getSpokeName() {
        return SpokeName;
    }

    public void setSpokeName(String spokeName) {
        SpokeName = spokeName;
    }

    public int getTarget() {
        return Target;
    }

    public void setTarget(int target) {
        Target = target;
    }

    public int getAcheivement() {
        return Acheivement;
    }

    public void setAcheivement(int acheivement) {
        Acheivement = acheivement;
    }

    public String getAchPer() {
        return AchPer;
    }

    public void setAchPer(String achPer) {
        AchPer = achPer;
    }

}
