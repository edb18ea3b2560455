package com.talrinia.pepsirural.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteException;
import android.util.Log;
import com.talrinia.pepsirural.models.TblNotCoveredPVVillageListForPDA;
import com.talrinia.pepsirural.models.TblPmstflags;
import com.talrinia.pepsirural.models.TblSpokeAppointment;
import com.talrinia.pepsirural.models.Tblpotentialvillage;
import com.talrinia.pepsirural.utils.AESUtils;
import com.pepsi.truetime.TimeUtils;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteStatement;

public class DataSource {

    /**
     * Every method uses this handle directly and none of them opens it, so it must be set to an
     * open database before any call.
     */
    public SQLiteDatabase db;

    /**
     * flgCompleted is read only from the row with ID 1, and ifnull turns a NULL column into "0".
     * If that row is missing, the flag is never set on the returned model.
     */
    public TblPmstflags fnGetFlagsModel(){
        TblPmstflags tblPmstflags = new TblPmstflags();
        Cursor	cur12	=db.rawQuery("Select ifnull(flgCompleted ,0) from TblPmstflags where ID = 1 ", null);
        Log.d("Cursor2", DatabaseUtils.dumpCursorToString(cur12));

        if (cur12.getCount() > 0) {
            while ((cur12.moveToNext())) {
                tblPmstflags.setFlgCompleted(cur12.getString(0));
            }
        }
        return tblPmstflags;
    }

    /**
     * Removes every row but keeps the table, so later inserts and updates still work.
     * updatetblPmstFlags changes nothing until a row with ID 1 is added again.
     */
    public void Delete_tblPmstflags() {

        String deletequery = "DELETE FROM TblPmstflags";
        db.execSQL(deletequery);


    }
    /**
     * Sets the completed flag only on the row with ID 1. If that row does not exist, nothing
     * changes. Errors are logged and not thrown.
     */
    public void updatetblPmstFlags() {
        try {
            ContentValues values = new ContentValues();
            values.put("flgCompleted ", "1"
            );
            db.update("TblPmstflags", values, "ID=1", null);
        } catch (Exception E1) {
            E1.printStackTrace();
            Log.d("Exception", E1.toString());
        }

    }
    /**
     * The null where-clause updates AttenDatetime on every row of tblUserAuthentication. Failures
     * are only logged.
     */
    public void fnupdateTodayAttenDateTime(String strAttenDateTime) {
        try {
            ContentValues values = new ContentValues();
            values.put("AttenDatetime",
                    strAttenDateTime);
            db.update("tblUserAuthentication", values, null, null);
        } catch (Exception E1) {
            Log.e("DataSource", E1.toString());
        }

    }
    /**
     * Returns "" when no reason matches the id. If several rows match, the last one read is
     * returned.
     */
    public String getReasonTextFromDayEnd(int SelectedReasonId) {

        Cursor cur12 =db.rawQuery("Select ReasonDesc from tblDayStartAttendanceOptions where ReasonId = " + SelectedReasonId, null);

        String ReasonDesc = "";
        while(cur12.moveToNext()){
            ReasonDesc = cur12.getString(0);
        }
        return ReasonDesc;
    }
    /**
     * Returns 1 when at least one beat plan row for the month has a non-null Week6, otherwise 0.
     */
    public int fnCountSixWeekData(int monthValue){

        int week6Exists=0;
        Cursor cursor = db.rawQuery("SELECT Week6 FROM tblBeatPlan where MonthValue="+monthValue+" AND Week6 is not null", null);
        try {
            if (cursor != null) {
                if ((cursor.getCount() > 0) && (cursor.moveToFirst())) {
                    week6Exists = 1;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        if(cursor!=null){
            cursor.close();
        }
        return week6Exists;
    }
    public void insertIntoTblNotCoveredPVVillageListForPDA(List<TblNotCoveredPVVillageListForPDA> listTblNotCoveredPVVillageListForPDA){
        Log.e("insertIntoTblNotCoveredPVVillageListForPDA",listTblNotCoveredPVVillageListForPDA.size()+"");
        try {
            // All rows go in one transaction: if any bind or execute throws, endTransaction in the
            // finally block runs without setTransactionSuccessful, so none of this batch's rows
            // are kept.
            db.beginTransaction();
            SQLiteStatement stmt = db.compileStatement("INSERT INTO tblNotCoveredPVVillageListForPDA (villageID, villageName, villagePopulation, district, subDistrict, businessPotential, ActualLatitude, ActualLongitude, NearestHub, NearestHubTownID, NearestHubTownName, TotNoOfVillages, NoOfUnCoveredVillages, NoOfCoveredVillages, CoveredBusinessPotential, UnCoveredBusinessPotential, NearestSpokeTown, NearestSpoke, URL, TargetDate, CensusCode, OverAllBusinessPotential, flgTgtDtElapsed, TotalClusterPopulation, TotalPopulation, Color, VillageClusterRadius, StateRank) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
            for (TblNotCoveredPVVillageListForPDA m : listTblNotCoveredPVVillageListForPDA) {
                stmt.bindLong(1, m.getCV_VillageId());
                if (m.getCV_VillageName()!=null)
                    stmt.bindString(2, m.getCV_VillageName());
                if (m.getVillagePopulation()!=null)
                    stmt.bindString(3, m.getVillagePopulation());
                if (m.getCV_District()!=null)
                    stmt.bindString(4, m.getCV_District());
                if (m.getCV_SubDistrict()!=null)
                    stmt.bindString(5, m.getCV_SubDistrict());
                if (m.getBusinessPotential()!=null)
                    stmt.bindString(6, m.getBusinessPotential());
                stmt.bindDouble(7, m.getCV_LatCode());
                stmt.bindDouble(8, m.getCV_LongCode());
                if (m.getNearestHub()!=null)
                    stmt.bindString(9, m.getNearestHub());
                stmt.bindLong(10, m.getNearestHubTownId());
                if (m.getNearestHubTownName()!=null)
                    stmt.bindString(11, m.getNearestHubTownName());
                stmt.bindLong(12, m.getTotNoOfVillages());
                stmt.bindLong(13, m.getNoOfUnCoveredVillages());
                stmt.bindLong(14, m.getNoOfCoveredVillages());
                stmt.bindDouble(15, m.getCoveredBusinessPotential());
                stmt.bindLong(16, m.getUnCoveredBusinessPotential());
                if (m.getNearestSpokeTown()!=null)
                    stmt.bindString(17, m.getNearestSpokeTown());
                if (m.getNearestSpoke()!=null)
                    stmt.bindString(18, m.getNearestSpoke());
                if (m.getURL()!=null)
                    stmt.bindString(19, m.getURL());
                if (m.getTargetDate()!=null)
                    stmt.bindString(20, m.getTargetDate());
                if (m.getCensusCode()!=null)
                    stmt.bindString(21, m.getCensusCode());
                if (m.getOverAllBusinessPotential()!=null)
                    stmt.bindString(22, m.getOverAllBusinessPotential());
                stmt.bindLong(23, m.getFlgTgtDtElapsed());
                if (m.getTotalClusterPopulation()!=null)
                    stmt.bindString(24, m.getTotalClusterPopulation());
                if (m.getTotalPopulation()!=null)
                    stmt.bindString(25, m.getTotalPopulation());
                if (m.getColorCodeForTgtDate()!=null)
                    stmt.bindString(26, m.getColorCodeForTgtDate());
                stmt.bindLong(27, m.getVillageClusterRadius());
                stmt.bindLong(28, m.getStateRank());
                stmt.execute();
            }
            stmt.close();
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
            // The failure reaches the caller as an unchecked RuntimeException after the rollback,
            // so a partial list is never left in the table.
            throw new RuntimeException("insertImpacts() failed " + e.getMessage());
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Always returns a model. With no matching row every field keeps its default value, and with
     * several rows the last one read wins.
     */
    public TblNotCoveredPVVillageListForPDA getNotCoveredPVVillageListByVillageID(int villageID) {
        TblNotCoveredPVVillageListForPDA m=new TblNotCoveredPVVillageListForPDA();
        Cursor cur14;
        // Reads 26 columns without CensusCode and OverAllBusinessPotential, so those fields keep
        // their default values in the returned model.
        cur14 = db.rawQuery("SELECT villageID,villageName,villagePopulation,district,subDistrict,ActualLatitude,ActualLongitude,NearestHub,NearestHubTownID,NearestHubTownName,TotNoOfVillages,NoOfUnCoveredVillages,NoOfCoveredVillages,CoveredBusinessPotential,UnCoveredBusinessPotential,NearestSpokeTown,NearestSpoke,businessPotential,URL,TargetDate,flgTgtDtElapsed,TotalClusterPopulation,TotalPopulation,Color,VillageClusterRadius,StateRank FROM tblNotCoveredPVVillageListForPDA where villageID = "+villageID, null);
        while (cur14.moveToNext()) {
            m.setCV_VillageId(cur14.getInt(0));
            m.setCV_VillageName(cur14.getString(1));
            m.setVillagePopulation(cur14.getString(2));
            m.setCV_District(cur14.getString(3));
            m.setCV_SubDistrict(cur14.getString(4));
            m.setCV_LatCode(cur14.getDouble(5));
            m.setCV_LongCode(cur14.getDouble(6));
            m.setNearestHub(cur14.getString(7));
            m.setNearestHubTownId(cur14.getInt(8));
            m.setNearestHubTownName(cur14.getString(9));
            m.setTotNoOfVillages(cur14.getInt(10));
            m.setNoOfUnCoveredVillages(cur14.getInt(11));
            m.setNoOfCoveredVillages(cur14.getInt(12));
            m.setCoveredBusinessPotential(cur14.getInt(13));
            m.setUnCoveredBusinessPotential(cur14.getInt(14));
            m.setNearestSpokeTown(cur14.getString(15));
            m.setNearestSpoke(cur14.getString(16));
            m.setBusinessPotential(cur14.getString(17));
            m.setURL(cur14.getString(18));
            m.setTargetDate(cur14.getString(19));
            m.setFlgTgtDtElapsed(cur14.getInt(20));
            m.setTotalClusterPopulation(cur14.getString(21));
            m.setTotalPopulation(cur14.getString(22));
            m.setColorCodeForTgtDate(cur14.getString(23));
            m.setVillageClusterRadius(cur14.getInt(24));
            m.setStateRank(cur14.getInt(25));
        }
        return m;
    }
    public List<TblNotCoveredPVVillageListForPDA> getNotCoveredPVVillageList() {
        List<TblNotCoveredPVVillageListForPDA> listTblNotCoveredPVVillageListForPDAs =new ArrayList<>();
        Cursor cur14;
        // Reads 27 columns without StateRank, so indexes 0 to 26 must stay in step with this
        // column list.
        cur14 = db.rawQuery("SELECT villageID,villageName,villagePopulation,district,subDistrict,ActualLatitude,ActualLongitude,NearestHub,NearestHubTownID,NearestHubTownName,TotNoOfVillages,NoOfUnCoveredVillages,NoOfCoveredVillages,CoveredBusinessPotential,UnCoveredBusinessPotential,NearestSpokeTown,NearestSpoke,businessPotential,URL,TargetDate,CensusCode,OverAllBusinessPotential,flgTgtDtElapsed,TotalClusterPopulation,TotalPopulation,Color,VillageClusterRadius FROM tblNotCoveredPVVillageListForPDA ORDER BY villageName Asc", null);
        while (cur14.moveToNext()) {
            TblNotCoveredPVVillageListForPDA m=new TblNotCoveredPVVillageListForPDA();
            m.setCV_VillageId(cur14.getInt(0));
            m.setCV_VillageName(cur14.getString(1));
            m.setVillagePopulation(cur14.getString(2));
            m.setCV_District(cur14.getString(3));
            m.setCV_SubDistrict(cur14.getString(4));
            m.setCV_LatCode(cur14.getDouble(5));
            m.setCV_LongCode(cur14.getDouble(6));
            m.setNearestHub(cur14.getString(7));
            m.setNearestHubTownId(cur14.getInt(8));
            m.setNearestHubTownName(cur14.getString(9));
            m.setTotNoOfVillages(cur14.getInt(10));
            m.setNoOfUnCoveredVillages(cur14.getInt(11));
            m.setNoOfCoveredVillages(cur14.getInt(12));
            m.setCoveredBusinessPotential(cur14.getInt(13));
            m.setUnCoveredBusinessPotential(cur14.getInt(14));
            m.setNearestSpokeTown(cur14.getString(15));
            m.setNearestSpoke(cur14.getString(16));
            m.setBusinessPotential(cur14.getString(17));
            m.setURL(cur14.getString(18));
            m.setTargetDate(cur14.getString(19));
            m.setCensusCode(cur14.getString(20));
            m.setOverAllBusinessPotential(cur14.getString(21));
            m.setFlgTgtDtElapsed(cur14.getInt(22));
            m.setTotalClusterPopulation(cur14.getString(23));
            m.setTotalPopulation(cur14.getString(24));
            m.setColorCodeForTgtDate(cur14.getString(25));
            // Rows arrive sorted by villageName, but each villageID 0 row is moved to index 0.
            // With names B(0), A(5), C(7) the list becomes B, A, C. If several rows have id 0, the
            // last one read ends up first.
            m.setVillageClusterRadius(cur14.getInt(26));
            // the entry with village id 0 goes first in the list
            if(m.getCV_VillageId()==0) {
                listTblNotCoveredPVVillageListForPDAs.add(0, m);
            }else{
                listTblNotCoveredPVVillageListForPDAs.add(m);
            }
        }

        return listTblNotCoveredPVVillageListForPDAs;
    }

    /**
     * Clears the whole table. Callers that replace the list with
     * insertIntoTblNotCoveredPVVillageListForPDA need this first to avoid holding both old and new
     * rows.
     */
    public void deleteTblNotCoveredPVVillageListForPDA() {
        String deletequery = "DELETE FROM tblNotCoveredPVVillageListForPDA";
        db.execSQL(deletequery);
    }
    public List<TblNotCoveredPVVillageListForPDA> getNotCoveredPVVillageListWithoutNoClusterOption() {
        List<TblNotCoveredPVVillageListForPDA> listTblNotCoveredPVVillageListForPDAs =new ArrayList<>();
        Cursor cur14;
        // Same as getNotCoveredPVVillageList but it drops villageID 0 in SQL and also reads
        // StateRank at index 27.
        cur14 = db.rawQuery("SELECT villageID,villageName,villagePopulation,district,subDistrict,ActualLatitude,ActualLongitude,NearestHub,NearestHubTownID,NearestHubTownName,TotNoOfVillages,NoOfUnCoveredVillages,NoOfCoveredVillages,CoveredBusinessPotential,UnCoveredBusinessPotential,NearestSpokeTown,NearestSpoke,businessPotential,URL,TargetDate,CensusCode,OverAllBusinessPotential,flgTgtDtElapsed,TotalClusterPopulation,TotalPopulation,Color,VillageClusterRadius,StateRank FROM tblNotCoveredPVVillageListForPDA where villageID <> 0 ORDER BY villageName Asc", null);
        while (cur14.moveToNext()) {
            TblNotCoveredPVVillageListForPDA m=new TblNotCoveredPVVillageListForPDA();
            m.setCV_VillageId(cur14.getInt(0));
            m.setCV_VillageName(cur14.getString(1));
            m.setVillagePopulation(cur14.getString(2));
            m.setCV_District(cur14.getString(3));
            m.setCV_SubDistrict(cur14.getString(4));
            m.setCV_LatCode(cur14.getDouble(5));
            m.setCV_LongCode(cur14.getDouble(6));
            m.setNearestHub(cur14.getString(7));
            m.setNearestHubTownId(cur14.getInt(8));
            m.setNearestHubTownName(cur14.getString(9));
            m.setTotNoOfVillages(cur14.getInt(10));
            m.setNoOfUnCoveredVillages(cur14.getInt(11));
            m.setNoOfCoveredVillages(cur14.getInt(12));
            m.setCoveredBusinessPotential(cur14.getInt(13));
            m.setUnCoveredBusinessPotential(cur14.getInt(14));
            m.setNearestSpokeTown(cur14.getString(15));
            m.setNearestSpoke(cur14.getString(16));
            m.setBusinessPotential(cur14.getString(17));
            m.setURL(cur14.getString(18));
            m.setTargetDate(cur14.getString(19));
            m.setCensusCode(cur14.getString(20));
            m.setOverAllBusinessPotential(cur14.getString(21));
            m.setFlgTgtDtElapsed(cur14.getInt(22));
            m.setTotalClusterPopulation(cur14.getString(23));
            m.setTotalPopulation(cur14.getString(24));
            m.setColorCodeForTgtDate(cur14.getString(25));
            m.setVillageClusterRadius(cur14.getInt(26));
            m.setStateRank(cur14.getInt(27));
            listTblNotCoveredPVVillageListForPDAs.add(m);

        }

        return listTblNotCoveredPVVillageListForPDAs;
    }
    /**
     * Same all-or-nothing transaction as the not-covered village insert. Each model's villageID
     * goes in as a long.
     */
    public void insertIntoTblPotentialVillage(List<Tblpotentialvillage> listTblPotentialVillage){
        try {
            db.beginTransaction();
            SQLiteStatement stmt = db.compileStatement("INSERT INTO tblPotentialVillage (villageID, villageName, villagePopulation, businessPotential) VALUES (?,?,?,?)");
            for (Tblpotentialvillage m : listTblPotentialVillage) {
                stmt.bindLong(1, m.getCV_VillageId());
                if (m.getCV_VillageName()!=null)
                    stmt.bindString(2, m.getCV_VillageName());
                if (m.getPopulation()!=null)
                    stmt.bindString(3, m.getPopulation());
                if (m.getPotential()!=null)
                    stmt.bindString(4, m.getPotential());

                stmt.execute();
            }
            stmt.close();
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException("insertImpacts() failed " + e.getMessage());
        } finally {
            db.endTransaction();
        }
    }
    /**
     * Returns every row for the village, or an empty list when none match.
     */
    public List<Tblpotentialvillage> getTblPotentialVillage(int Villageid) {
        List<Tblpotentialvillage> tblPotentialVillages =new ArrayList<>();
        Cursor cur14;
        cur14 = db.rawQuery("SELECT villageID,villageName,villagePopulation,businessPotential FROM tblPotentialVillage where villageID = "+Villageid, null);
        while (cur14.moveToNext()) {
            Tblpotentialvillage m=new Tblpotentialvillage();
            m.setCV_VillageId(cur14.getInt(0));
            m.setCV_VillageName(cur14.getString(1));
            m.setPopulation(cur14.getString(2));
            m.setPotential(cur14.getString(3));

            tblPotentialVillages.add(m);
        }
        return tblPotentialVillages;
    }
    /**
     * Clears every potential-village row for all villages, not just one.
     */
    public void deleteTblPotentialVillages() {
        String deletequery = "DELETE FROM tblPotentialVillage";
        db.execSQL(deletequery);
    }

    /**
     * Most text fields are encrypted with AESUtils before storage, so reads of those columns must
     * decrypt them. SpokePDAID, SpokeNodeID and the numeric flags are stored unencrypted.
     */
    public void insertNewSpokeAppointment(Context context, TblSpokeAppointment p,int BatteryVal) {
        ContentValues values = new ContentValues();
        values.put("Ownername", AESUtils.encrypt(p.getOwnerName()));
        values.put("Spokename", AESUtils.encrypt(p.getSpokeName()));
        values.put("ActualLatitude", AESUtils.encrypt(p.getActualLatitude()));
        values.put("ActualLongitude", AESUtils.encrypt(p.getActualLaongitude()));
        values.put("SpokePDAID", p.getSpokeIDPDA());
        values.put("MobileNumber", AESUtils.encrypt(p.getMobileNumber()));
        values.put("Address", AESUtils.encrypt(p.getAddress()));
        values.put("City", AESUtils.encrypt(p.getCity()));
        values.put("District", AESUtils.encrypt(p.getDistrict()));
        values.put("State", AESUtils.encrypt(p.getState()));
        values.put("MapState", AESUtils.encrypt(p.getMapState()));
        values.put("MapDistrict", AESUtils.encrypt(p.getMapDistrict()));
        values.put("MapAddress", AESUtils.encrypt(p.getMapAddress()));
        values.put("MapCity", AESUtils.encrypt(p.getMapCity()));
        values.put("MapPinCode", AESUtils.encrypt(p.getMapPincode()));
        values.put("Pincode", AESUtils.encrypt(p.getPincode()));
        // Integer.parseInt and Integer.valueOf throw NumberFormatException on null or non-numeric
        // text, which stops the method before anything is inserted.
        values.put("Sstat", Integer.parseInt(p.getSstat()));
        values.put("flgLocationServicesOnOff", Integer.valueOf(p.getFlgLocationServicesOnOff()));
        values.put("flgGPSOnOff", Integer.valueOf(p.getFlgGPSOnOff()));
        values.put("flgNetworkOnOff", Integer.valueOf(p.getFlgNetworkOnOff()));
        values.put("flgFusedOnOff", Integer.valueOf(p.getFlgFusedOnOff()));
        values.put("flgInternetOnOffWhileLocationTracking", Integer.valueOf(p.getFlgInternetOnOffWhileLocationTracking()));
        values.put("BatteryStatus", "" + BatteryVal);
        values.put("IsNewSpoke", "1");
        values.put("IsNetworkTimeRecorded", Integer.valueOf(TimeUtils.isNetworkTimeTaken()));
        // device_time and device_date come from TimeUtils, and IsNetworkTimeRecorded stores
        // whether TimeUtils reports that network time was taken.
        values.put("device_time", TimeUtils.getNetworkDateTime(context, TimeUtils.DATE_TIME_FORMAT));
        values.put("device_date", TimeUtils.getNetworkDateTime(context, TimeUtils.DATE_FORMAT));
        values.put("SpokeNodeID", p.getSpokeID());
        values.put("EntryPersonNodeID", Integer.valueOf(p.getEntryPersonNodeID()));
        values.put("EntryPersonNodeType", Integer.valueOf(p.getEntryPersonNodeType()));
        values.put("villageID", Integer.valueOf(p.getAnchorVillageID()));
        // insert returns -1 on failure instead of throwing, and that id is only logged, so the
        // caller is not told when a row fails.
        long	valID	=db.insert("tblSpokeAppointment", null, values);
        Log.e("insertNewSpokeAppointment", "" + valID);
    }

    /**
     * Builds a map from villageID to the number of appointment rows for it, both as strings, in
     * the order the cursor returns the groups.
     */
    public LinkedHashMap<String, String> fngetVillageIDSpokeAppointment() {
        LinkedHashMap<String, String> hmVillageSpokeCount = new LinkedHashMap<String, String>();
        Cursor cur12 = null;
        try {
            // Count(villageID) skips nulls, so appointments with no villageID form one group under
            // a null key with a count of "0".
            cur12 = db.rawQuery(
                    "Select Distinct villageID,Count(villageID) from tblSpokeAppointment Group By villageID", null);

            if (cur12.getCount() > 0 && cur12.moveToFirst()) {
                for (int iRow = 0; iRow < cur12.getCount(); iRow++) {
                    hmVillageSpokeCount.put(cur12.getString(0), cur12.getString(1));
                    cur12.moveToNext();
                }
            }

        } catch (SQLiteException e) {
            if (cur12 != null)
                cur12.close();
        } catch (Throwable e) {
            if (cur12 != null)
                cur12.close();
        }

        finally {
            if (cur12 != null)
                cur12.close();
        }

        return hmVillageSpokeCount;
    }
}
