package com.talrinia.pepsirural.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.util.Log;
import com.talrinia.pepsirural.models.ReportingModel;
import com.talrinia.pepsirural.models.TblMyOverallWorking;
import com.talrinia.pepsirural.models.TblOverallWorkingDetails;
import com.talrinia.pepsirural.models.TblSpokePerformance;
import com.talrinia.pepsirural.models.TblSpokeVillageOuletReport;
import com.talrinia.pepsirural.models.TblSpokewiseAchievement;
import com.talrinia.pepsirural.models.TblSpokewisePrimaryAchievement;
import com.talrinia.pepsirural.models.TblStoreListMaster;
import com.talrinia.pepsirural.models.TblStoreVisitMstrDetail;
import com.talrinia.pepsirural.models.TblStoresPerformance;
import com.talrinia.pepsirural.models.TblWUSPerformance;
import com.talrinia.pepsirural.models.TblWUSwiseAchievement;
import com.talrinia.pepsirural.utils.AESUtils;
import com.pepsi.truetime.TimeUtils;
import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * Reads and writes the local report, store and visit tables through db. Text fields holding store
 * and owner details are stored through AESUtils, and they are only readable when read back through
 * the methods here that decrypt them.
 */
public class DataSource {

    /**
     * Must be set to an open database before any method is called; no method here checks it.
     */
    public SQLiteDatabase db;

     /* Reporting Start */

    public void insertIntoTblSpokeReport(ReportingModel obj) {
        try {

            ContentValues initialValues = new ContentValues();
            // All ten report tables are emptied before any insert, so each call replaces the whole
            // report rather than merging with it. There is no transaction around the deletes and
            // inserts, so an exception partway leaves the earlier tables refilled and the later
            // ones empty.
            db.delete("tblOverallWorkingDetails", null, null);
            db.delete("tblMyOverallWorking", null, null);
            db.delete("tblSpokePerformance", null, null);
            db.delete("tblStoresPerformance", null, null);
            db.delete("tblWUSwiseAchievement", null, null);
            db.delete("tblSpokewisePrimaryAchievement", null, null);
            db.delete("tblWUSPerformance", null, null);
            db.delete("tblSpokewiseAchievement", null, null);
            db.delete("tblSpokeVillageOuletReport", null, null);
            db.delete("tblTopVillageListDet", null, null);

            // These lists are iterated without a null check. A null list throws
            // NullPointerException, which the catch below swallows, so that table and every table
            // after it stay empty.
            for (TblOverallWorkingDetails tblF : obj.getTblOverallWorkingDetails()) {
                initialValues.put("NoOfDaysWorked", tblF.getNoOfDaysWorked());
                initialValues.put("Today", tblF.getToday());
                initialValues.put("Yesterday", tblF.getYesterday());
                initialValues.put("CurrMonth", tblF.getCurrMonth());
                initialValues.put("PrevMonth", tblF.getPrevMonth());
                initialValues.put("MOD_MTDDate", tblF.getMOD_MTDDate());
                initialValues.put("SSP_MTDDate", tblF.getSSP_MTDDate());
                initialValues.put("RSP_MTDDate", tblF.getRSP_MTDDate());
                initialValues.put("SSP_TgtMonth", tblF.getSSP_TgtMonth());
                initialValues.put("NoOfPotentialSpokesVisited", tblF.getNoOfPotentialSpokesVisited());
                initialValues.put("NoOfSpokesAppointed", tblF.getNoOfSpokesAppointed());
                // insert returns the new row id, or -1 on failure. The result is only logged, so a
                // failed row does not stop the loop.
                long jgg = db.insert("tblOverallWorkingDetails", null, initialValues);
                Log.d("DataSource", "" + jgg);
                // The single ContentValues is reused across rows and tables, so it must be cleared
                // after every insert. Otherwise a column from the previous row would carry into
                // the next one, or into a table that has no such column.
                initialValues.clear();
            }
            for (TblMyOverallWorking tblF : obj.getTblMyOverallWorking()) {
                initialValues.put("MsrId", tblF.getMsrId());
                initialValues.put("Description", tblF.getDescription());
                initialValues.put("MTD", tblF.getMTD());
                initialValues.put("Yesterday", tblF.getYesterday());
                initialValues.put("Today", tblF.getToday());
                initialValues.put("Target", tblF.getTarget());
                long jgg =  db.insert("tblMyOverallWorking", null, initialValues);
                Log.d("DataSource", "" + jgg);
                initialValues.clear();
            }
            for (TblSpokePerformance tblF : obj.getTblSpokePerformance()) {
                initialValues.put("MsrId", tblF.getMsrId());
                initialValues.put("Description", tblF.getDescription());
                initialValues.put("MTD", tblF.getMTD());
                initialValues.put("Yesterday", tblF.getYesterday());
                initialValues.put("Today", tblF.getToday());
                initialValues.put("Target", tblF.getTarget());
                long jgg = db.insert("tblSpokePerformance", null, initialValues);
                Log.d("DataSource", "" + jgg);
                initialValues.clear();
            }
            for (TblWUSPerformance tblF : obj.getTblWUSPerformance()) {
                initialValues.put("MsrId", tblF.getMsrId());
                initialValues.put("Description", tblF.getDescription());
                initialValues.put("MTD", tblF.getMTD());
                initialValues.put("Yesterday", tblF.getYesterday());
                initialValues.put("Today", tblF.getToday());
                long jgg = db.insert("tblWUSPerformance", null, initialValues);
                Log.d("DataSource", "" + jgg);
                initialValues.clear();
            }
            for (TblStoresPerformance tblF : obj.getTblStoresPerformance()) {
                initialValues.put("MsrId", tblF.getMsrId());
                initialValues.put("Description", tblF.getDescription());
                initialValues.put("MTD", tblF.getMTD());
                initialValues.put("Yesterday", tblF.getYesterday());
                initialValues.put("Target", tblF.getTarget());
                long jgg = db.insert("tblStoresPerformance", null, initialValues);
                Log.d("DataSource", "" + jgg);
                initialValues.clear();
            }
            for (TblSpokewiseAchievement tblF : obj.getTblSpokewiseAchievement()) {
                initialValues.put("SpokeName", tblF.getSpokeName());
                initialValues.put("Target", tblF.getTarget());
                initialValues.put("Acheivement", tblF.getAcheivement());
                initialValues.put("AchPer", tblF.getAchPer());
                initialValues.put("Target", tblF.getTarget());
                long jgg = db.insert("tblSpokewiseAchievement", null, initialValues);
                Log.d("DataSource", "" + jgg);
                initialValues.clear();
            }
            // This list alone is null-checked, so a missing WUS-wise list skips just this table
            // and the loops after it still run.
            if (obj.getTblWUSwiseAchievement()!= null){
                for (TblWUSwiseAchievement tblF : obj.getTblWUSwiseAchievement()) {
                    initialValues.put("SpokeName", tblF.getSpokeName());
                    initialValues.put("Target", tblF.getTarget());
                    initialValues.put("Acheivement", tblF.getAcheivement());
                    initialValues.put("AchPer", tblF.getAchPer());
                    initialValues.put("Target", tblF.getTarget());
                    initialValues.put("Storename", tblF.getStorename());
                    long jgg = db.insert("tblWUSwiseAchievement", null, initialValues);
                    Log.d("DataSource", "" + jgg);
                    initialValues.clear();
                }
            }
            for (TblSpokewisePrimaryAchievement tblF : obj.getTblSpokewisePrimaryAchievement()) {
                initialValues.put("SpokeName", tblF.getSpokeName());
                initialValues.put("Target", tblF.getTarget());
                initialValues.put("Acheivement", tblF.getAcheivement());
                initialValues.put("AchPer", tblF.getAchPer());
                initialValues.put("Target", tblF.getTarget());
                long jgg = db.insert("tblSpokewisePrimaryAchievement", null, initialValues);
                Log.d("DataSource", "" + jgg);
                initialValues.clear();
            }

            // The village report and top-village lists are skipped when null or empty, leaving
            // their tables as cleared above.
            if(obj.getTblSpokeVillageOuletReportList() != null && obj.getTblSpokeVillageOuletReportList().size() > 0){
                for(TblSpokeVillageOuletReport objTblSpokeVillageOuletReport : obj.getTblSpokeVillageOuletReportList()){
                    initialValues.put("MsrId", objTblSpokeVillageOuletReport.getMsrId());
                    initialValues.put("TotalVillages", objTblSpokeVillageOuletReport.getTotalVillages());
                    initialValues.put("CoveredVillages", objTblSpokeVillageOuletReport.getCoveredVillages());
                    initialValues.put("SpokeCount", objTblSpokeVillageOuletReport.getSpokeCount());
                    initialValues.put("StoreCount", objTblSpokeVillageOuletReport.getStoreCount());
                    long jgg = db.insert("tblSpokeVillageOuletReport", null, initialValues);
                    Log.d("DataSource", "" + jgg);
                    initialValues.clear();
                }
            }

            //tblTopVillageListDet
            if(obj.getTblTopVillageListDetList() != null && obj.getTblTopVillageListDetList().size() > 0){
                insertIntotblTopVillageListDet(obj.getTblTopVillageListDetList());
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }


    /**
     * Reads back each report table into a fresh ReportingModel, in the same order the tables are
     * filled on insert. On any exception the remaining lists are not set, and the partly built
     * model is still returned.
     */
    public ReportingModel getSpokeReportSummary() {
        ReportingModel obj = new ReportingModel();
        Cursor cursor = null;
        try {
            String selectQuery = "Select NoOfDaysWorked,Today,Yesterday,CurrMonth,PrevMonth,MOD_MTDDate,SSP_MTDDate,RSP_MTDDate,SSP_TgtMonth,NoOfPotentialSpokesVisited,NoOfSpokesAppointed from tblOverallWorkingDetails;";

            cursor = db.rawQuery(selectQuery, null);
            TblOverallWorkingDetails tblOverallWorkingDetails;
            List<TblOverallWorkingDetails> tblOverallWorkingDetailsList = new ArrayList<>();
            // Column indexes follow the SELECT list, so a column added to the query must be read
            // at its new position. A table with no rows gives an empty list rather than null.
            while (cursor.moveToNext()) {
                tblOverallWorkingDetails = new TblOverallWorkingDetails();
                tblOverallWorkingDetails.setNoOfDaysWorked(cursor.getInt(0));
                tblOverallWorkingDetails.setToday(cursor.getString(1));
                tblOverallWorkingDetails.setYesterday(cursor.getString(2));
                tblOverallWorkingDetails.setCurrMonth(cursor.getString(3));
                tblOverallWorkingDetails.setPrevMonth(cursor.getString(4));
                tblOverallWorkingDetails.setMOD_MTDDate(cursor.getString(5));
                tblOverallWorkingDetails.setSSP_MTDDate(cursor.getString(6));
                tblOverallWorkingDetails.setRSP_MTDDate(cursor.getString(7));
                tblOverallWorkingDetails.setSSP_TgtMonth(cursor.getString(8));
                tblOverallWorkingDetails.setNoOfPotentialSpokesVisited(cursor.getString(9));
                tblOverallWorkingDetails.setNoOfSpokesAppointed(cursor.getString(10));
                tblOverallWorkingDetailsList.add(tblOverallWorkingDetails);
            }
            obj.setTblOverallWorkingDetails(tblOverallWorkingDetailsList);
            // Each cursor is closed before the variable is reused for the next query. The finally
            // block only covers the cursor that was open when an exception was thrown.
            cursor.close();
            selectQuery = "Select MsrId,Description,MTD,Yesterday,Today,Target from tblMyOverallWorking;";

            cursor = db.rawQuery(selectQuery, null);
            TblMyOverallWorking tblMyOverallWorking;
            List<TblMyOverallWorking> tblMyOverallWorkingList = new ArrayList<>();
            while (cursor.moveToNext()) {
                tblMyOverallWorking = new TblMyOverallWorking();
                tblMyOverallWorking.setMsrId(cursor.getInt(0));
                tblMyOverallWorking.setDescription(cursor.getString(1));
                tblMyOverallWorking.setMTD(cursor.getString(2));
                tblMyOverallWorking.setYesterday(cursor.getString(3));
                tblMyOverallWorking.setToday(cursor.getString(4));
                tblMyOverallWorking.setTarget(cursor.getString(5));
                tblMyOverallWorkingList.add(tblMyOverallWorking);
            }
            obj.setTblMyOverallWorking(tblMyOverallWorkingList);
            cursor.close();
            selectQuery = "Select MsrId,Description,MTD,Yesterday,Today,Target from tblSpokePerformance;";

            cursor = db.rawQuery(selectQuery, null);
            TblSpokePerformance tblSpokePerformance;
            List<TblSpokePerformance> tblSpokePerformanceList = new ArrayList<>();
            while (cursor.moveToNext()) {
                tblSpokePerformance = new TblSpokePerformance();
                tblSpokePerformance.setMsrId(cursor.getInt(0));
                tblSpokePerformance.setDescription(cursor.getString(1));
                tblSpokePerformance.setMTD(cursor.getString(2));
                tblSpokePerformance.setYesterday(cursor.getString(3));
                tblSpokePerformance.setToday(cursor.getString(4));
                tblSpokePerformance.setTarget(cursor.getString(5));
                tblSpokePerformanceList.add(tblSpokePerformance);
            }
            obj.setTblSpokePerformance(tblSpokePerformanceList);
            cursor.close();
            selectQuery = "Select MsrId,Description,MTD,Yesterday,Today,Target from tblWUSPerformance;";

            cursor = db.rawQuery(selectQuery, null);
            TblWUSPerformance tblWUSPerformance;
            List<TblWUSPerformance> tblWUSPerformanceList = new ArrayList<>();
            while (cursor.moveToNext()) {
                tblWUSPerformance = new TblWUSPerformance();
                tblWUSPerformance.setMsrId(cursor.getInt(0));
                tblWUSPerformance.setDescription(cursor.getString(1));
                tblWUSPerformance.setMTD(cursor.getString(2));
                tblWUSPerformance.setYesterday(cursor.getString(3));
                tblWUSPerformance.setToday(cursor.getString(4));
                tblWUSPerformanceList.add(tblWUSPerformance);
            }
            obj.setTblWUSPerformance(tblWUSPerformanceList);
            cursor.close();
            selectQuery = "Select MsrId,Description,MTD,Yesterday,Today,Target from tblStoresPerformance;";

            cursor = db.rawQuery(selectQuery, null);
            TblStoresPerformance tblStoresPerformance;
            List<TblStoresPerformance> tblStoresPerformanceList = new ArrayList<>();
            while (cursor.moveToNext()) {
                tblStoresPerformance = new TblStoresPerformance();
                tblStoresPerformance.setMsrId(cursor.getInt(0));
                tblStoresPerformance.setDescription(cursor.getString(1));
                tblStoresPerformance.setMTD(cursor.getString(2));
                tblStoresPerformance.setYesterday(cursor.getString(3));
                tblStoresPerformance.setToday(cursor.getString(4));
                tblStoresPerformance.setTarget(cursor.getString(5));
                tblStoresPerformanceList.add(tblStoresPerformance);
            }
            obj.setTblStoresPerformance(tblStoresPerformanceList);
            cursor.close();
            selectQuery = "Select SpokeName,Target,Acheivement,AchPer from tblSpokewiseAchievement;";

            cursor = db.rawQuery(selectQuery, null);
            TblSpokewiseAchievement tblSpokewiseAchievement;
            List<TblSpokewiseAchievement> tblSpokewiseAchievementList = new ArrayList<>();
            while (cursor.moveToNext()) {
                tblSpokewiseAchievement = new TblSpokewiseAchievement();
                tblSpokewiseAchievement.setSpokeName(cursor.getString(0));
                tblSpokewiseAchievement.setTarget(cursor.getInt(1));
                tblSpokewiseAchievement.setAcheivement(cursor.getInt(2));
                tblSpokewiseAchievement.setAchPer(cursor.getString(3));
                tblSpokewiseAchievementList.add(tblSpokewiseAchievement);
            }
            obj.setTblSpokewiseAchievement(tblSpokewiseAchievementList);
            cursor.close();
            selectQuery = "Select SpokeName,Target,Acheivement,AchPer,Storename from tblWUSwiseAchievement;";

            cursor = db.rawQuery(selectQuery, null);
            TblWUSwiseAchievement tblWUSwiseAchievement;
            List<TblWUSwiseAchievement> tblWUSwiseAchievementList = new ArrayList<>();
            while (cursor.moveToNext()) {
                tblWUSwiseAchievement = new TblWUSwiseAchievement();
                tblWUSwiseAchievement.setSpokeName(cursor.getString(0));
                tblWUSwiseAchievement.setTarget(cursor.getInt(1));
                tblWUSwiseAchievement.setAcheivement(cursor.getInt(2));
                tblWUSwiseAchievement.setAchPer(cursor.getString(3));
                tblWUSwiseAchievement.setStorename(cursor.getString(4));
                tblWUSwiseAchievementList.add(tblWUSwiseAchievement);
            }
            obj.setTblWUSwiseAchievement(tblWUSwiseAchievementList);
            cursor.close();
            selectQuery = "Select SpokeName,Target,Acheivement,AchPer from tblSpokewisePrimaryAchievement;";

            cursor = db.rawQuery(selectQuery, null);
            TblSpokewisePrimaryAchievement tblSpokewisePrimaryAchievement;
            List<TblSpokewisePrimaryAchievement> tblSpokewisePrimaryAchievementList = new ArrayList<>();
            while (cursor.moveToNext()) {
                tblSpokewisePrimaryAchievement = new TblSpokewisePrimaryAchievement();
                tblSpokewisePrimaryAchievement.setSpokeName(cursor.getString(0));
                tblSpokewisePrimaryAchievement.setTarget(cursor.getInt(1));
                tblSpokewisePrimaryAchievement.setAcheivement(cursor.getInt(2));
                tblSpokewisePrimaryAchievement.setAchPer(cursor.getString(3));
                tblSpokewisePrimaryAchievementList.add(tblSpokewisePrimaryAchievement);
            }
            obj.setTblSpokewisePrimaryAchievement(tblSpokewisePrimaryAchievementList);
            cursor.close();


            selectQuery = "Select MsrId,TotalVillages,CoveredVillages,SpokeCount,StoreCount from tblSpokeVillageOuletReport;";

            cursor = db.rawQuery(selectQuery, null);
            TblSpokeVillageOuletReport tblSpokeVillageOuletReport;
            List<TblSpokeVillageOuletReport> tblSpokeVillageOuletReportList = new ArrayList<>();

            while (cursor.moveToNext()) {
                tblSpokeVillageOuletReport = new TblSpokeVillageOuletReport();
                tblSpokeVillageOuletReport.setMsrId(cursor.getInt(0));
                tblSpokeVillageOuletReport.setTotalVillages(cursor.getInt(1));
                tblSpokeVillageOuletReport.setCoveredVillages(cursor.getInt(2));
                tblSpokeVillageOuletReport.setSpokeCount(cursor.getInt(3));
                tblSpokeVillageOuletReport.setStoreCount(cursor.getInt(4));
                tblSpokeVillageOuletReportList.add(tblSpokeVillageOuletReport);
            }
            obj.setTblSpokeVillageOuletReportList(tblSpokeVillageOuletReportList);

            cursor.close();

        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return obj;
    }

    /* Reporting End */


    /* Insert table*/


    public void insertNewStoreListMaster(List<TblStoreListMaster> tblAdd,	int Battery_stat) {
        ContentValues manualCv = null;

        for (TblStoreListMaster tb : tblAdd) {
            manualCv = new ContentValues();
            // Name, contact, location and address fields go through AESUtils.encrypt.
            // getTblStoreListMaster decrypts the same columns, so a column moved into or out of
            // this set must change in both places.
            manualCv.put("Ownername", AESUtils.encrypt(tb.getOwnerName()));
            manualCv.put("Storename", AESUtils.encrypt(tb.getStorename()));
            manualCv.put("ActualLatitude", AESUtils.encrypt(tb.getActualLatitude()));
            manualCv.put("ActualLongitude", AESUtils.encrypt(tb.getActualLaongitude()));
            manualCv.put("SpokeNodeID", tb.getSpokeNodeID());
            manualCv.put("SpokeNodeType", tb.getSpokeNodeType());
            manualCv.put("MobileNumber", AESUtils.encrypt(tb.getMobileNumber()));
            manualCv.put("MonAvgSale_Pepsico", tb.getMonAvgSalePepsico());
            manualCv.put("MonAvgSale_Others", tb.getMonAvgSaleOthers());
            manualCv.put("VillageIDORCityID", tb.getVillageIDORCityID());
            manualCv.put("Address", AESUtils.encrypt(tb.getAddress()));
            manualCv.put("City", AESUtils.encrypt(tb.getCity()));
            manualCv.put("District", AESUtils.encrypt(tb.getDistrict()));
            manualCv.put("State", AESUtils.encrypt(tb.getState()));
            manualCv.put("MapState", AESUtils.encrypt(tb.getMapState()));
            manualCv.put("MapDistrict", AESUtils.encrypt(tb.getMapDistrict()));
            manualCv.put("MapAddress", AESUtils.encrypt(tb.getMapAddress()));
            manualCv.put("MapCity", AESUtils.encrypt(tb.getMapCity()));
            // Every new store row starts with DistanceNear 1000 and flgLocationEdit 0, whatever
            // the model holds.
            manualCv.put("DistanceNear", 1000);
            manualCv.put("MapPinCode", AESUtils.encrypt(tb.getMapPincode()));
            manualCv.put("Pincode", AESUtils.encrypt(tb.getPincode()));
            manualCv.put("StoreAddTime", tb.getStoreAddTime());
            manualCv.put("StoreID", tb.getStoreID());
            manualCv.put("Sstat", tb.getSstat());
            manualCv.put("flgLocationServicesOnOff", tb.getFlgLocationServicesOnOff());
            manualCv.put("flgGPSOnOff", tb.getFlgGPSOnOff());
            manualCv.put("flgNetworkOnOff", tb.getFlgNetworkOnOff());
            manualCv.put("flgFusedOnOff", tb.getFlgFusedOnOff());
            manualCv.put("flgInternetOnOffWhileLocationTracking", tb.getFlgInternetOnOffWhileLocationTracking());
            manualCv.put("IsNewStore", tb.getISNEWSTORE());
            // Both time values are taken when this row is written, not when the store was
            // captured. Stores in one call can therefore differ slightly in device_time.
            manualCv.put("IsNetworkTimeRecorded", TimeUtils.isNetworkTimeTaken());
            manualCv.put("device_time", TimeUtils.getCurrentDeviceDateTime(TimeUtils.DATE_TIME_FORMAT));
            manualCv.put("Comment", tb.getComment());
            manualCv.put("StoreTypeID", tb.getStoreTypeID());
            manualCv.put("flgStoreEdit", tb.getFlgStoreEdit());
            manualCv.put("flgLocationEdit", 0);
            manualCv.put("IsPepsiRackAvailable", tb.getIsRackAvailable());
            // The battery level is stored as text, for example 57 becomes "57". The same value is
            // written to every store in this call.
            manualCv.put("BatteryStatus", "" + Battery_stat);

            db.insert("tblStoreListMaster", null,	manualCv);
        }


    }

    /**
     * Never returns null. When no row matches, the result is an empty TblStoreListMaster, and when
     * several rows match, the last one read overwrites the others.
     */
    public TblStoreListMaster getTblStoreListMaster(String storeId) {
        String selectCompleted = "SELECT SpokeNodeID,SpokeNodeType,StoreID,Storename,City,MapAddress,State,Pincode,Ownername,MobileNumber,ActualLatitude,ActualLongitude,isUpdateLocation,LastBillDate,LastVisitDate,Address,LastBillValue,LastOrderDate,LastOrderValue,flgStoreEdit,flgLocationEdit,lastVisitBy,outletAddedBy,StoreTypeID,IsNewStore FROM tblStoreListMaster where StoreID = ?;";

        // storeId is passed as a bound argument rather than joined into the SQL text.
        Cursor cursorPopulatableSST = db.rawQuery(selectCompleted, new String[] { String.valueOf(storeId) });

        TblStoreListMaster tblStoreListMaster = new TblStoreListMaster();
        try {

            while (cursorPopulatableSST.moveToNext()) {
                // SpokeNodeID and SpokeNodeType are read as text and parsed. A null or non-numeric
                // value throws here, and the catch below then returns the object with only the
                // fields set before that point.
                tblStoreListMaster.setSpokeNodeID(Integer.valueOf(cursorPopulatableSST.getString(0)));
                tblStoreListMaster.setSpokeNodeType(Integer.valueOf(cursorPopulatableSST.getString(1)));
                tblStoreListMaster.setStoreID(cursorPopulatableSST.getString(2));
                // These columns were encrypted on insert and are decrypted in the same order as
                // the SELECT list. Plain-text columns such as the dates, values and flags are read
                // as they are.
                tblStoreListMaster.setStorename(AESUtils.decrypt(cursorPopulatableSST.getString(3)));
                tblStoreListMaster.setCity(AESUtils.decrypt(cursorPopulatableSST.getString(4)));
                tblStoreListMaster.setMapAddress(AESUtils.decrypt(cursorPopulatableSST.getString(5)));
                tblStoreListMaster.setState(AESUtils.decrypt(cursorPopulatableSST.getString(6)));
                tblStoreListMaster.setPincode(AESUtils.decrypt(cursorPopulatableSST.getString(7)));
                tblStoreListMaster.setOwnerName(AESUtils.decrypt(cursorPopulatableSST.getString(8)));
                tblStoreListMaster.setMobileNumber(AESUtils.decrypt(cursorPopulatableSST.getString(9)));
                tblStoreListMaster.setActualLatitude(AESUtils.decrypt(cursorPopulatableSST.getString(10)));
                tblStoreListMaster.setActualLaongitude(AESUtils.decrypt(cursorPopulatableSST.getString(11)));
                tblStoreListMaster.setIsUpdateLocation(cursorPopulatableSST.getInt(12));
                tblStoreListMaster.setLastBillDate(cursorPopulatableSST.getString(13));
                tblStoreListMaster.setLastVisitDate(cursorPopulatableSST.getString(14));
                tblStoreListMaster.setAddress(AESUtils.decrypt(cursorPopulatableSST.getString(15)));
                tblStoreListMaster.setLastBillValue(cursorPopulatableSST.getString(16));
                tblStoreListMaster.setLastOrderDate(cursorPopulatableSST.getString(17));
                tblStoreListMaster.setLastOrderValue(cursorPopulatableSST.getString(18));
                tblStoreListMaster.setFlgStoreEdit(cursorPopulatableSST.getInt(19));
                tblStoreListMaster.setFlgLocationEdit(cursorPopulatableSST.getInt(20));
                tblStoreListMaster.setLastVisitBy(cursorPopulatableSST.getString(21));
                tblStoreListMaster.setOutletAddedBy(cursorPopulatableSST.getString(22));
                tblStoreListMaster.setStoreTypeID(cursorPopulatableSST.getInt(23));
                tblStoreListMaster.setISNEWSTORE(cursorPopulatableSST.getString(24));

            }
        } catch (Throwable e) {
            // on any failure the values read so far are returned
        } finally {
            cursorPopulatableSST.close();
        }
        return tblStoreListMaster;
    }

    public void insertIntoTblStoreVisitMstrDetails(List<TblStoreVisitMstrDetail> tblSdSFAAdd) {
        // The list must not be empty, since get(0) throws IndexOutOfBoundsException before
        // anything is deleted. Only rows for the first entry's StoreID are removed, so every entry
        // is expected to carry that same StoreID; this delete-then-insert replaces one store's
        // visit details as a whole.
        db.delete("tblStoreVisitMstrDetail", "StoreID=? ", new String[] { "" + (tblSdSFAAdd.get(0).getStoreID()) });

        ContentValues manualCv = null;
        for (TblStoreVisitMstrDetail tb : tblSdSFAAdd) {
            manualCv = new ContentValues();
            manualCv.put("Sstat", tb.getSstat());
            manualCv.put("VisitCode", tb.getStoreVisitCode());
            manualCv.put("MeasureID", tb.getMeasureID());
            // Only MeasureValue is encrypted; the visit code, measure id and status are stored as
            // given.
            manualCv.put("MeasureValue", AESUtils.encrypt(tb.getMeasureValue()));
            manualCv.put("StoreID", tb.getStoreID());
            long ijk = db.insert("tblStoreVisitMstrDetail",null,manualCv);
            // The row id, or -1 on failure, is only logged; a failed insert does not stop the
            // remaining rows.
            Log.e("DataSource", "insertIntoTblStoreVisitMstrDetails :" + ijk);
        }
    }
}
