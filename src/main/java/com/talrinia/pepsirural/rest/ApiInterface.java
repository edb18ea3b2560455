/*
 * Declares the Retrofit endpoints of the backend: every method posts to a path under Home/, sends
 * an APIKey header, and returns a Call that Gson turns into the named model. Bodies marked @Body
 * are serialized to JSON, while @Query values go into the URL. No request runs until execute or
 * enqueue is invoked on the returned Call.
 */
package com.talrinia.pepsirural.rest;

import com.talrinia.pepsirural.SignUpModule.TblAllValidationData;
import com.talrinia.pepsirural.SignUpModule.TblContactNum;
import com.talrinia.pepsirural.models.AllMasterTablesModel;
import com.talrinia.pepsirural.models.DataForAllData;
import com.talrinia.pepsirural.models.IMEIVersionDetails;
import com.talrinia.pepsirural.models.IMEIVersionParentModel;
import com.talrinia.pepsirural.models.ReportingModel;
import com.talrinia.pepsirural.models.TblAllRouteDataOnly;
import com.talrinia.pepsirural.models.TblAllValidationRouteData;
import com.talrinia.pepsirural.models.TblAllValidationSpokeLocationUpdateData;
import com.talrinia.pepsirural.models.TblAllValidationSpokeVisitUpdateData;
import com.talrinia.pepsirural.models.TblRouteValidation;
import com.talrinia.pepsirural.models.TblSpokeLocationValidation;
import com.talrinia.pepsirural.models.TblSpokeVisitValidation;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiInterface {
    @Headers({"APIKey:YOUR_API_KEY"})
    @POST("Home/UserValidation")
    Call<TblAllValidationData> userValidate(@Body TblContactNum spokemasters);


    /**
     * Mobile and Msg travel as URL query parameters, so the message text is URL-encoded rather
     * than sent in a body.
     */
    @Headers({"APIKey:YOUR_API_KEY"})
    @POST("Home/SendSMS")
    Call<ResponseBody> sendOtp(@Query("Mobile") String mobile_no, @Query("Msg") String msgInput);

    /**
     * Same path, parameters and types as sendOtp, and only the method name differs.
     */
    @Headers({"APIKey:YOUR_API_KEY"})
    @POST("Home/SendSMS")
    Call<ResponseBody> sendOtpConfirmation(@Query("Mobile") String mobile_no, @Query("Msg") String msgInput);
    /**
     * DataForAllData is also the request body for AllRouteListData and getReportSummary.
     */
    @Headers({"APIKey:YOUR_API_KEY"})
    @POST("Home/AllData")
    Call<AllMasterTablesModel> Call_AllMasterData(@Body DataForAllData masters);

    @Headers({"APIKey:YOUR_API_KEY"})
    @POST("Home/AllRouteListData")
    Call<TblAllRouteDataOnly> AllRouteListData(@Body DataForAllData mDataForAllData);
    @Headers({"APIKey:YOUR_API_KEY"})
    @POST("Home/PersonValidation")
    Call<IMEIVersionParentModel> Call_IMEIVersionDetailStatus(@Body IMEIVersionDetails versionDetails);

    /**
     * No body is sent, and with Object as the result type Gson yields maps, lists, strings or
     * Double numbers instead of a model.
     */
    @Headers({"APIKey:YOUR_API_KEY"})
    @POST("Home/GetServerTime")
    Call<Object> Call_TblCurrentServerDateTimeData();
    @Headers({"APIKey:YOUR_API_KEY"})
    @POST("Home/OverallWorkingData")
    Call<ReportingModel> getReportSummary(@Body DataForAllData detail);

    @Headers({"APIKey:YOUR_API_KEY"})
    @POST("Home/PDAGetSpokeLocationChangeRequestStatus")
    Call<TblAllValidationSpokeVisitUpdateData> PDAGetSpokeLocationChangeRequestStatus(@Body TblSpokeVisitValidation masters);

    @Headers({"APIKey:YOUR_API_KEY"})
    @POST("Home/PDALocationUpdateApproval")
    Call<TblAllValidationSpokeLocationUpdateData> PDALocationUpdateApproval(@Body TblSpokeLocationValidation masters);

    @Headers({"APIKey:YOUR_API_KEY"})
    @POST("Home/PDARouteChangeApproval")
    Call<TblAllValidationRouteData> PDARouteChangeApproval(@Body TblRouteValidation masters);

    /**
     * The map is sent as a flat JSON object of string keys and values.
     */
    @Headers({"APIKey:YOUR_API_KEY"})
    @POST("Home/GetRoutePlanCalander") //For Month Plan
    Call<Object> getMonthPlan(@Body Map<String, String> map);

}
