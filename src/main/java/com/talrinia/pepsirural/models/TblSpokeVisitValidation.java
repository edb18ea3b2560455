/*
 * Collects a PDA code and a spoke node ID and type through setters and has no getters. The fields
 * are package-private and unannotated, so same-package code reads them directly, and Gson would
 * use the field names as keys.
 */
package com.talrinia.pepsirural.models;

public class TblSpokeVisitValidation {
    String PDACode;

    public void setPDACode(String PDACode) {
        this.PDACode = PDACode;
    }

    public void setSpokeNodeID(int spokeNodeID) {
        SpokeNodeID = spokeNodeID;
    }

    public void setSpokeNodeType(int spokeNodeType) {
        SpokeNodeType = spokeNodeType;
    }

    int SpokeNodeID;
    int SpokeNodeType;

    @Override
    public String toString() {
        return "TblSpokeVisitValidation{" +
                "PDACode='" + PDACode + '\'' +
                ", SpokeNodeID=" + SpokeNodeID +
                ", SpokeNodeType=" + SpokeNodeType +
                '}';
    }
}
