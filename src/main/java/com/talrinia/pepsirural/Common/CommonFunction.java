/*
 * Downloads the master data set for the logged-in user, rewrites the local database tables from
 * it, then fetches a report summary, and reports the outcome to the calling activity through its
 * MultipleInterfaceRetrofit success or failure callback. getAllMasterTableModelData shows a
 * blocking progress dialog and sends one Retrofit request. On HTTP 200 a first background task
 * clears and reloads route, SKU, spoke and village tables. If the route and spoke data then look
 * populated, a second task loads stores, beat plans and PJP ranges and hands off to
 * ReportDownloadAsyncTask. The one progress dialog is carried down this chain and dismissed by
 * whichever step ends it, and the same flgCldFrm value is passed back unchanged.
 */
package com.talrinia.pepsirural.Common;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;

import com.talrinia.pepsirural.MultipleInterfaceRetrofit;
import com.talrinia.pepsirural.R;
import com.talrinia.pepsirural.database.DataSource;
import com.talrinia.pepsirural.models.AllMasterTablesModel;
import com.talrinia.pepsirural.models.DataForAllData;
import com.talrinia.pepsirural.models.ReportingModel;
import com.talrinia.pepsirural.models.TblBeatPlans;
import com.talrinia.pepsirural.models.TblBeatWiseSpokeStoreVisitSchedule;
import com.talrinia.pepsirural.models.TblBeatWiseSpokeStoreVisitScheduleRoutePlan;
import com.talrinia.pepsirural.models.TblExistingSpokeList;
import com.talrinia.pepsirural.models.TblNotCoveredPVVillageListForPDA;
import com.talrinia.pepsirural.models.TblPJPMonthWeekDateRange;
import com.talrinia.pepsirural.models.TblRouteListMaster;
import com.talrinia.pepsirural.models.TblSKUDetailsForSales;
import com.talrinia.pepsirural.models.TblSecSalesSpokeColorCode;
import com.talrinia.pepsirural.models.TblSecondarySalesStatus;
import com.talrinia.pepsirural.models.TblSpokeAppointment;
import com.talrinia.pepsirural.models.TblSpokeProfile;
import com.talrinia.pepsirural.models.TblSpokeVillageWiseRank;
import com.talrinia.pepsirural.models.TblStoreListMaster;
import com.talrinia.pepsirural.models.TblStoreTypeMstr;
import com.talrinia.pepsirural.models.TblSupplierMstrList;
import com.talrinia.pepsirural.models.TblUserAuthentication;
import com.talrinia.pepsirural.models.Tblpotentialvillage;
import com.talrinia.pepsirural.rest.ApiClient;
import com.talrinia.pepsirural.rest.ApiInterface;
import com.talrinia.pepsirural.utils.AppUtils;
import com.talrinia.pepsirural.utils.IntentConstants;
import com.talrinia.pepsirural.utils.PreferenceManager;
import com.google.firebase.iid.FirebaseInstanceId;
import com.pepsi.truetime.TimeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CommonFunction {

    /**
     * mText becomes the dialog title and flgCldFrm is echoed to the caller's callbacks. The
     * context must be an Activity that implements MultipleInterfaceRetrofit, or the cast below
     * throws ClassCastException before any request is sent.
     */
    public static void getAllMasterTableModelData(final Activity context, final String mView, String mText, final int flgCldFrm) {
        final DataSource dbengine = DataSource.getInstance(context);
        // The dialog cannot be cancelled by the user, so the screen stays blocked until a success
        // or failure path calls dismiss(), possibly several asynchronous steps later.
        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setTitle(mText);
        progressDialog.setMessage(context.getResources().getString(R.string.RetrivingDataMsg));
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        progressDialog.show();
        final MultipleInterfaceRetrofit interfaceRetrofit = (MultipleInterfaceRetrofit) context;

        // Collects the names of tables for which the server sent a null or empty list; both
        // background tasks append to this one list.
        final ArrayList<String> blankTableArrayList = new ArrayList<>();

        // The request date comes from network time rather than the device clock and is sent as
        // ForDate; the report request later builds its date the same way.
        final String mFormatDate = TimeUtils.getNetworkDate(context, TimeUtils.DATE_FORMAT);
        PreferenceManager mPref = PreferenceManager.getInstance(context);
        ApiInterface MyObjCall = ApiClient.getClient().create(ApiInterface.class);
        DataForAllData mD = new DataForAllData();
        mD.setForDate(mFormatDate);
        mD.setContactNumber(dbengine.getContactNumberUserAuthencicatedMstr());
        mD.setIMEIno(AppUtils.getToken(context));
        mD.setAppVersionNo("1.0");
        // A token saved in preferences wins; when it is null or empty the registration id is read
        // from FirebaseInstanceId instead.
        String mToken = mPref.getStringValue(IntentConstants.FCM_TOKEN, "");
        if (mToken == null || mToken.equals("")) {
            mD.setRegistrationId(FirebaseInstanceId.getInstance().getToken());
        } else {
            Log.e("TokenToServer", mToken);
            mD.setRegistrationId(mToken);
        }
        Log.d("data", mD.toString());
        // The services-called flag is set to 0 before the request, so a sync that stops partway
        // leaves it at 0 rather than at a stale 1.
        dbengine.fnInsertOrUpdate_tblAllServicesCalledSuccessfull(0);
        MyObjCall.Call_AllMasterData(mD).enqueue(new Callback<AllMasterTablesModel>() {
            @Override
            public void onResponse(Call<AllMasterTablesModel> call, Response<AllMasterTablesModel> response) {
                // Only exactly 200 counts as success; any other status, including other 2xx codes,
                // goes to the else branch and reports failure.
                if (response.code() == 200) {

                    final AllMasterTablesModel allMasterTablesModel = response.body();
                    //Insert into all tables
                    AsyncTask<Void, Void, Void> loginAsyncTask = new AsyncTask<Void, Void, Void>() {
                        @Override
                        protected Void doInBackground(Void... voids) {
                            System.out.println("DATAENSERTEDSP" + allMasterTablesModel.toString());

                            // The state/city master is cleared on every successful download and
                            // nothing in this method refills it.
                            dbengine.deletetblStateCityMaster();

                            // Suppliers are only deleted when the server sent a list, so a null
                            // list keeps the old rows, while an empty list deletes them and
                            // records the table as blank.
                            if (allMasterTablesModel.getTblSupplierMstrList() != null) {
                                dbengine.Delete_tblSupplierMstrList();
                                List<TblSupplierMstrList> tblSupplierList = allMasterTablesModel.getTblSupplierMstrList();
                                if (tblSupplierList.size() > 0)
                                    for (TblSupplierMstrList tbl : tblSupplierList) {
                                        dbengine.saveSuplierMstrData(tbl.getNodeID(), tbl.getNodeType(), tbl.getDescr(),
                                                tbl.getLatCode(), tbl.getLongCode(), tbl.getFlgMapped(), tbl.getAddress(), tbl.getState(),
                                                tbl.getCity(), tbl.getPinCode(), tbl.getPhoneNo(), tbl.getTaxNumber(), tbl.getEMailID(),
                                                tbl.getFlgStockManage(), tbl.getFlgDefault());
                                    }
                                else
                                    blankTableArrayList.add("tblSupplierMstrList");
                            }

                            // Unlike suppliers, routes are deleted unconditionally, so a null or
                            // empty list leaves the route table empty. The server rows are
                            // inserted first and then moved into the route master by the transfer
                            // call.
                            dbengine.Delete_tblRouteMasterMstr();
                            List<TblRouteListMaster> tblRouteMasterList = allMasterTablesModel.getTblRouteListMaster();
                            if ((tblRouteMasterList != null) && (tblRouteMasterList.size() > 0)) {
                                dbengine.insertRouteListMaster(tblRouteMasterList);
                                dbengine.fnTransferFromRouteMasterServerToRouteMaster();
                            } else
                                blankTableArrayList.add("tblRouteListMaster");

                            dbengine.Delete_tblStoreTypeMstr();
                            List<TblStoreTypeMstr> tblStoreTypeMasterList = allMasterTablesModel.getTblStoreTypeMstr();
                            if ((tblStoreTypeMasterList != null) && (tblStoreTypeMasterList.size() > 0)) {
                                dbengine.insertStoreTypeMaster(tblStoreTypeMasterList);
                            } else
                                blankTableArrayList.add("tblStoreTypeMstr");

                            // No delete call precedes the SKU, sales-status and colour-code
                            // inserts in this method, so any clearing of old rows depends on those
                            // insert methods.
                            List<TblSKUDetailsForSales> tblSKUDetailsForSalesList = allMasterTablesModel.getTblSKUDetailsForSales();
                            if ((tblSKUDetailsForSalesList != null) && (tblSKUDetailsForSalesList.size() > 0))
                                dbengine.insertIntoTblSKUDetailsForSales(tblSKUDetailsForSalesList);
                            else
                                blankTableArrayList.add("tblSKUDetailsForSales");

                            List<TblSecondarySalesStatus> tblSecondarySalesStatusList = allMasterTablesModel.getTblSecondarySalesStatuses();
                            if ((tblSecondarySalesStatusList != null) && (tblSecondarySalesStatusList.size() > 0))
                                dbengine.insertTblSecondarySalesStatus(tblSecondarySalesStatusList);
                            else
                                blankTableArrayList.add("tblSecondarySalesStatus");

                            List<TblSecSalesSpokeColorCode> tblSecSalesSpokeColorCodeList = allMasterTablesModel.getTblSecSalesSpokeColorCodes();
                            if ((tblSecSalesSpokeColorCodeList != null) && (tblSecSalesSpokeColorCodeList.size() > 0))
                                dbengine.insertTblSecondarySalestblColorCode(tblSecSalesSpokeColorCodeList);
                            else
                                blankTableArrayList.add("tblSecSalesSpokeColorCode");

                            // These reads of locally kept spoke flags run before
                            // deleteTblSpokeProfile below, and their maps are handed to
                            // insertIntoTblSpokeProfile. Reordering them after the delete would
                            // change what they read.
                            HashMap<String, Integer> flgSpkeReg = dbengine.checkForSpokeRegisteredFlags();

                            // The return value of this call is not kept.
                            dbengine.checkForSpokeSstatFlags();

                            // Type and location edit flags are passed on empty; the lookups run without using their results
                            LinkedHashMap<String, Integer> spokeTypeEditFlg = new LinkedHashMap<String, Integer>();
                            dbengine.checkForSpokeTypeEditFlags();

                            LinkedHashMap<String, Integer> spokeLocationEditFlg = new LinkedHashMap<>();
                            dbengine.checkForSpokeLocationEditFlags();

                            // Basic-detail edit flags and replacement values go, with the
                            // registration flags, into insertIntoTblSpokeProfile.
                            HashMap<String, Integer> spokeBasicDetailsValues = dbengine.checkForSpokeBasicDetEditFlags();

                            HashMap<String, String> spokeReplacement = dbengine.checkForSpokeReplacementFlags();


                            // Existing spokes are always deleted; an empty or null list leaves the
                            // table empty and records it as blank.
                            dbengine.deleteTblExistingSpokeList();
                            List<TblExistingSpokeList> tblExistingSpokeLists = allMasterTablesModel.getTblExistingSpokeList();
                            if (tblExistingSpokeLists != null && tblExistingSpokeLists.size() > 0) {
                                dbengine.insertIntoTblExistingSpokeList(tblExistingSpokeLists);
                            } else {
                                blankTableArrayList.add("tblExistingSpokeLists");
                            }


                            dbengine.deleteTblSpokeProfile();
                            List<TblSpokeProfile> tblSpokeProfiles = allMasterTablesModel.getTblSpokeProfile();
                            // The two LinkedHashMaps built above are still empty when passed here.
                            if (tblSpokeProfiles != null && tblSpokeProfiles.size() > 0)
                                dbengine.insertIntoTblSpokeProfile(tblSpokeProfiles, flgSpkeReg, spokeBasicDetailsValues, spokeLocationEditFlg, spokeTypeEditFlg, spokeReplacement);
                            else
                                blankTableArrayList.add("tblSpokeProfiles");


                            dbengine.deleteTblNotCoveredPVVillageListForPDA();
                            List<TblNotCoveredPVVillageListForPDA> tblNotCoveredPVVillageListForPDAS = allMasterTablesModel.getTblNotCoveredPVVillageListForPDA();
                            // size() != 0 is used here and below; it is equivalent to the size() >
                            // 0 checks earlier.
                            if (tblNotCoveredPVVillageListForPDAS != null && tblNotCoveredPVVillageListForPDAS.size() != 0)
                                dbengine.insertIntoTblNotCoveredPVVillageListForPDA(tblNotCoveredPVVillageListForPDAS);
                            else
                                blankTableArrayList.add("tblNotCoveredPVVillageListForPDA");


                            dbengine.deleteTblPotentialVillages();
                            List<Tblpotentialvillage> tblpotentialvillages = allMasterTablesModel.getTblpotentialvillage();
                            if (tblpotentialvillages != null && tblpotentialvillages.size() != 0)
                                dbengine.insertIntoTblPotentialVillage(tblpotentialvillages);
                            else
                                blankTableArrayList.add("tblpotentialvillages");

                            // Appointments are inserted without a delete in this method, unlike
                            // the tables around them.
                            List<TblSpokeAppointment> tblSpokeAppointments = allMasterTablesModel.getTblSpokeAppointment();
                            if (tblSpokeAppointments != null && tblSpokeAppointments.size() != 0)
                                dbengine.insertTblSpokeAppointments(tblSpokeAppointments);
                            else
                                blankTableArrayList.add("tblSpokeAppointments");


                            // Village-wise rank rows are always cleared and only refilled when the
                            // server list has entries.
                            dbengine.deletetblSpokeVillageWiseRankArrayList();
                            List<TblSpokeVillageWiseRank> tblSpokeVillageWiseRankList = allMasterTablesModel.getTblSpokeVillageWiseRankList();
                            if (tblSpokeVillageWiseRankList != null && tblSpokeVillageWiseRankList.size() != 0)
                                dbengine.insertIntotblSpokeVillageWiseRank(tblSpokeVillageWiseRankList);
                            else
                                blankTableArrayList.add("tblSpokeVillageWiseRankList");

                            return null;
                        }

                        @Override
                        protected void onPostExecute(Void aVoid) {
                            super.onPostExecute(aVoid);
                            // The user record is only consulted when the first clause fails,
                            // because of short-circuit evaluation.
                            TblUserAuthentication tblUserAuthentication = dbengine.getUserData();
                            // Continues when at least one route and a populated spoke list exist,
                            // or regardless of those counts when the person node type is 1180. For
                            // example, zero routes with node type 1180 still proceeds; zero routes
                            // with any other type goes to the failure branch.
                            if ((dbengine.counttblCountRoute() >= 1 && dbengine.fnFlgHasSpokeListPopulated() >= 1) || tblUserAuthentication.getPersonNodeType() == 1180) {

                                // Started from onPostExecute, so it only begins after every write
                                // of the first task has finished.
                                AsyncTask<Void, Void, Void> storeMasterAsyncTask = new AsyncTask<Void, Void, Void>() {
                                    @Override
                                    protected Void doInBackground(Void... voids) {
                                        // The local store flags are read before the store master
                                        // is rewritten and are passed into insertStoreListMasters,
                                        // which receives them together with the new server rows.
                                        HashMap<String, String> flgSpkeReg = dbengine.checkForStoreIdSstat();

                                        // stores registered offline
                                        HashMap<String, String> flgNewStoreReg = dbengine.checkForStoreIdIsNewStore();

                                        HashMap<String, String> storeBatteryStatus = dbengine.checkForStoreIdBatteryStatus();

                                        HashMap<String, String> storeLatLongEditFlag = dbengine.fncheckForStoreIdflgUpdateLocation();
                                        HashMap<String, String> storeBasicDetailsEditFlg = dbengine.fncheckForStoreIdflgUpdateDetail();

                                        HashMap<String, String> spokeFacalityUpdateFlag = dbengine.fncheckForStoreIdHasEditFacality();

                                        HashMap<String, String> spokeLatLongFacalityUpdateFlag = dbengine.fncheckForStoreIdHasLocationEditFacality();

                                        HashMap<String, String> isLocationUpdatedFlag = dbengine.fncheckForStoreIdIsLocationUpdated();

                                        HashMap<String, String> isBasicDetailsUpdatedFlag = dbengine.fncheckForStoreIdIsBasicDetailsUpdated();

                                        List<TblStoreListMaster> storeListMaster = allMasterTablesModel.getTblStoreListMaster();
                                        // A null or empty store list skips the insert, and the
                                        // table is recorded as blank.
                                        if (storeListMaster != null && storeListMaster.size() > 0) {
                                            dbengine.insertStoreListMasters(storeListMaster, flgSpkeReg, flgNewStoreReg,
                                                    storeBatteryStatus, storeLatLongEditFlag, storeBasicDetailsEditFlg, spokeFacalityUpdateFlag, spokeLatLongFacalityUpdateFlag,
                                                    isLocationUpdatedFlag, isBasicDetailsUpdatedFlag);
                                        } else
                                            blankTableArrayList.add("tblStoreListMaster");


                                        // The maps are only cleared when the first map has
                                        // entries; nothing reads them after the insert in either
                                        // case.
                                        if ((flgSpkeReg != null) && (flgSpkeReg.size() > 0)) {
                                            flgSpkeReg.clear();
                                            if ((flgNewStoreReg != null) && (flgNewStoreReg.size() > 0))
                                                flgNewStoreReg.clear();
                                            if ((storeBatteryStatus != null) && (storeBatteryStatus.size() > 0))
                                                storeBatteryStatus.clear();

                                            if ((storeLatLongEditFlag != null) && (storeLatLongEditFlag.size() > 0))
                                                storeLatLongEditFlag.clear();
                                            if ((storeBasicDetailsEditFlg != null) && (storeBasicDetailsEditFlg.size() > 0))
                                                storeBasicDetailsEditFlg.clear();

                                            if ((spokeFacalityUpdateFlag != null) && (spokeFacalityUpdateFlag.size() > 0))
                                                spokeFacalityUpdateFlag.clear();
                                            if ((spokeLatLongFacalityUpdateFlag != null) && (spokeLatLongFacalityUpdateFlag.size() > 0))
                                                spokeLatLongFacalityUpdateFlag.clear();
                                        }

                                        // The beat plan list is passed to the insert without a
                                        // null or size check, unlike the schedule lists below.
                                        dbengine.deleteTblBeatPlan();
                                        List<TblBeatPlans> tblBeatPlans = allMasterTablesModel.getTblBeatPlan();
                                        dbengine.insertIntoTblBeatPlan(tblBeatPlans);

                                        // The schedule table is always deleted; it is only
                                        // refilled when the server list has entries.
                                        dbengine.deleteTblBeatWiseSpokeStoreVisitSchedule();
                                        List<TblBeatWiseSpokeStoreVisitSchedule> tblBeatWiseSpokeStoreVisitSchedules = allMasterTablesModel.getTblBeatWiseSpokeStoreVisitSchedule();
                                        if (tblBeatWiseSpokeStoreVisitSchedules != null && tblBeatWiseSpokeStoreVisitSchedules.size() > 0)
                                            dbengine.insertIntoTblBeatWiseSpokeStoreVisitSchedule(tblBeatWiseSpokeStoreVisitSchedules);

                                        // Route-planning beat plans reuse the TblBeatPlans type
                                        // but go to their own table, again without a size check
                                        // before the insert.
                                        dbengine.deleteTblBeatPlanRoutePlaning();
                                        List<TblBeatPlans> tblBeatPlansRoutePlaning = allMasterTablesModel.getTblBeatPlansRoutePlaning();
                                        dbengine.insertIntoTblBeatPlanRoutePlaning(tblBeatPlansRoutePlaning);

                                        dbengine.deleteTblBeatWiseSpokeStoreVisitScheduleRoutePlaning();
                                        List<TblBeatWiseSpokeStoreVisitScheduleRoutePlan> tblBeatWiseSpokeStoreVisitScheduleRoutePlaning = allMasterTablesModel.getTblBeatWiseSpokeStoreVisitScheduleRoutePlaning();
                                        if (tblBeatWiseSpokeStoreVisitScheduleRoutePlaning != null && tblBeatWiseSpokeStoreVisitScheduleRoutePlaning.size() > 0)
                                            dbengine.insertIntoTblBeatWiseSpokeStoreVisitScheduleRoutePlaning(tblBeatWiseSpokeStoreVisitScheduleRoutePlaning);

                                        // One delete, then two appends: month 1 and month 2 ranges
                                        // both end up in the same PJP table.
                                        dbengine.deleteTblPJPMonthWeekDateRange();
                                        List<TblPJPMonthWeekDateRange> tblPJPMonthWeekDateRangeMonth1 = allMasterTablesModel.getTblPJPMonthWeekDateRangeMonth1();
                                        if (tblPJPMonthWeekDateRangeMonth1 != null && tblPJPMonthWeekDateRangeMonth1.size() > 0)
                                            dbengine.insertIntoTblPJPMonthWeekDateRange(tblPJPMonthWeekDateRangeMonth1);

                                        List<TblPJPMonthWeekDateRange> tblPJPMonthWeekDateRangeMonth2 = allMasterTablesModel.getTblPJPMonthWeekDateRangeMonth2();
                                        if (tblPJPMonthWeekDateRangeMonth2 != null && tblPJPMonthWeekDateRangeMonth2.size() > 0)
                                            dbengine.insertIntoTblPJPMonthWeekDateRange(tblPJPMonthWeekDateRangeMonth2);

                                        return null;
                                    }

                                    @Override
                                    protected void onPostExecute(final Void aVoid) {
                                        super.onPostExecute(aVoid);

                                        // The report step receives the same dialog, callback
                                        // target and flag, so it alone now decides between success
                                        // and failure.
                                        ReportDownloadAsyncTask reportDownloadAsyncTask = new ReportDownloadAsyncTask(context, progressDialog, interfaceRetrofit, flgCldFrm);
                                        AppUtils.executeAsyncTask(reportDownloadAsyncTask);
                                    }
                                };

                                // execute() is used here, while the report task is started through
                                // AppUtils.executeAsyncTask.
                                storeMasterAsyncTask.execute();

                            } else {
                                // The gate failed: the services flag goes back to 0, replacing the
                                // 1 written after the first task was started, and the caller gets
                                // failure.
                                progressDialog.dismiss();
                                dbengine.fnInsertOrUpdate_tblAllServicesCalledSuccessfull(0);
                                interfaceRetrofit.failure(flgCldFrm);
                            }
                        }
                    };
                    loginAsyncTask.execute();
                    // This runs right after execute(), so the flag reads 1 while the inserts are
                    // still under way; only the gate's failure branch sets it back to 0.
                    dbengine.fnInsertOrUpdate_tblAllServicesCalledSuccessfull(1);

                } else {
                    // A non-200 reply leaves no table touched and reports failure with the flag at
                    // 0.
                    dbengine.fnInsertOrUpdate_tblAllServicesCalledSuccessfull(0);
                    progressDialog.dismiss();
                    interfaceRetrofit.failure(flgCldFrm);
                }
            }

            @Override
            public void onFailure(Call<AllMasterTablesModel> call, Throwable t) {

                System.out.println();
                dbengine.fnInsertOrUpdate_tblAllServicesCalledSuccessfull(0);
                t.printStackTrace();
                progressDialog.dismiss();
                interfaceRetrofit.failure(flgCldFrm);

            }
        });

    }

    /**
     * Raw AsyncTask whose doInBackground only builds and enqueues the report request; the real
     * result arrives later in the Retrofit callbacks, not in onPostExecute.
     */
    public static class ReportDownloadAsyncTask extends AsyncTask {

        /**
         * The lint warning about holding an Activity in a static nested class is suppressed for
         * this field.
         */
        @SuppressLint("StaticFieldLeak")
        private final Activity context;
        private final ProgressDialog mProgressDialog;
        private final MultipleInterfaceRetrofit interfaceRetrofit;
        /**
         * Passed back to success or failure unchanged so the caller can tell which screen started
         * the sync.
         */
        int flgCldFrm;


        /**
         * Package-private: in the code shown it is only constructed by getAllMasterTableModelData.
         */
        ReportDownloadAsyncTask(Activity context, ProgressDialog progressDialog, MultipleInterfaceRetrofit interfaceRetrofit, int flgCldFrm) {
            this.context = context;
            this.mProgressDialog = progressDialog;
            this.interfaceRetrofit = interfaceRetrofit;
            this.flgCldFrm = flgCldFrm;
        }

        @Override
        protected Object doInBackground(Object[] params) {


            try {

                // The database singleton is used from this background thread to read the contact
                // number.
                final DataSource mDb = DataSource.getInstance(context);

                // The report request carries date, contact number and token only, without the
                // version or registration id sent with the master request.
                DataForAllData data = new DataForAllData();
                data.setForDate(TimeUtils.getNetworkDate(context, TimeUtils.DATE_FORMAT));
                data.setContactNumber(mDb.getContactNumberUserAuthencicatedMstr());
                data.setIMEIno(AppUtils.getToken(context));
                // enqueue returns immediately, so doInBackground finishes before the report
                // arrives.
                ApiClient.getClient().create(ApiInterface.class).getReportSummary(data).enqueue(new Callback<ReportingModel>() {
                    @Override
                    public void onResponse(Call<ReportingModel> call, Response<ReportingModel> response) {
                        // Only a 200 reply stores the report, but the UI block below runs for
                        // every status code, so a non-200 reply still ends in success.
                        if (response.code() == 200) {
                            ReportingModel reportingModel = response.body();
                            DataSource.getInstance(context).insertIntoTblSpokeReport(reportingModel);
                        }
                        // runOnUiThread keeps the dialog and callback on the UI thread. The
                        // finishing and destroyed checks skip both when the activity is going
                        // away, leaving the caller without a callback.
                        context.runOnUiThread(() -> {

                            if (context != null && !context.isFinishing() && !context.isDestroyed()) {

                                mProgressDialog.dismiss();
                                interfaceRetrofit.success(flgCldFrm);

                            }
                        });
                    }

                    @Override
                    public void onFailure(Call<ReportingModel> call, Throwable t) {
                        System.out.println();
                        context.runOnUiThread(() -> {
                            mProgressDialog.dismiss();
                            interfaceRetrofit.failure(flgCldFrm);
                        });
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
                context.runOnUiThread(() -> {
                    mProgressDialog.dismiss();
                    interfaceRetrofit.failure(flgCldFrm);
                });
            }

            // The returned value is ignored, as this task has no onPostExecute.
            return null;
        }
    }


}
