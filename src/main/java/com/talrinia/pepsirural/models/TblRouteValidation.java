package com.talrinia.pepsirural.models;

import com.google.gson.annotations.SerializedName;

/**
 * Request body of the route change approval (Home/PDARouteChangeApproval): the rep's device code,
 * the route of the day, the route asked for, the reason and the code sent to the approver. Fields
 * go out under their own names.
 */
public class TblRouteValidation {
    String PDACode, OTP, OTPTemplate;
    int OldRouteNodeID, OldRouteNodeType, RouteNodeID, RouteNodeType, flgStep;
    @SerializedName("ReasonForRouteChangeComment")
    String selectedRouteChageComment;

    public TblRouteValidation(String PDACode, int oldRouteNodeID, int oldRouteNodeType, int routeNodeID, int routeNodeType,
                              String selectedRouteChageComment, String OTP, String OTPTemplate, int flgStep) {
        this.PDACode = PDACode;
        OldRouteNodeID = oldRouteNodeID;
        OldRouteNodeType = oldRouteNodeType;
        RouteNodeID = routeNodeID;
        RouteNodeType = routeNodeType;
        this.selectedRouteChageComment = selectedRouteChageComment;
        this.OTP = OTP;
        this.OTPTemplate = OTPTemplate;
        this.flgStep = flgStep;
    }
}
