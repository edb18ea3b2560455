/*
 * Holds a spoke's integer target and achievement with a String percentage, bound to JSON keys
 * through Gson.
 */
package com.talrinia.pepsirural.models;

import com.google.gson.annotations.SerializedName;

public class TblSpokewiseAchievement {
    @SerializedName("AchPer")
    private String AchPer;

    /**
     * The key is spelled Acheivement and must stay so to match. AchPer is never derived here, so a
     * Target of 200 and an Acheivement of 50 leave AchPer unchanged rather than making it 25.
     */
    @SerializedName("Acheivement")
    private int Acheivement;

    @SerializedName("SpokeName")
    private String SpokeName;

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
