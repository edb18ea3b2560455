package com.talrinia.pepsirural.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.text.TextUtils;
import android.util.Log;
import com.talrinia.pepsirural.ComparatorForPotentialSpoke.PotentialSpokeNameSort;
import com.talrinia.pepsirural.ComparatorForPotentialSpoke.PotentialSpokeVillageSort;
import com.talrinia.pepsirural.models.TblPJPMonthWeekDateRange;
import com.talrinia.pepsirural.models.TblSKUDetailsForSales;
import com.talrinia.pepsirural.models.TblSpokeAppointment;
import com.talrinia.pepsirural.models.TblSpokeVillageWiseRank;
import com.talrinia.pepsirural.models.TblStoreListForPJPPlan;
import com.talrinia.pepsirural.models.TblTopVillageListDet;
import com.talrinia.pepsirural.models.TblVisitSKUSales;
import com.talrinia.pepsirural.utils.AESUtils;
import com.pepsi.truetime.TimeUtils;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteStatement;

/**
 * Reads and writes app tables through db, which must be set to an open SQLCipher database before
 * any method is called. Text written through AESUtils.encrypt must be read back through
 * AESUtils.decrypt.
 */
public class DataSource {

    public SQLiteDatabase db;

    public void insertTblSpokeAppointments(List<TblSpokeAppointment> spokeAppointmentList) {
        try {
            // The whole loop shares one try and no transaction. A failure stops the remaining
            // appointments, while those already inserted stay. The lookup runs against the table
            // on each pass, so a repeated SpokePDAID later in the same list is skipped too.
            for (TblSpokeAppointment appointment : spokeAppointmentList) {
                // only appointments not stored yet are inserted
                if (db.rawQuery("SELECT * from tblSpokeAppointment where SpokePDAID = ?",
                        new String[]{String.valueOf(appointment.getSpokeIDPDA())}).getCount() < 1) {
                    ContentValues values = new ContentValues();
                    values.put("Ownername", AESUtils.encrypt(appointment.getOwnerName()));
                    values.put("Spokename", AESUtils.encrypt(appointment.getSpokeName()));
                    values.put("ActualLatitude", AESUtils.encrypt(appointment.getActualLatitude()));
                    values.put("ActualLongitude", AESUtils.encrypt(appointment.getActualLaongitude()));
                    values.put("SpokePDAID", appointment.getSpokeIDPDA());
                    values.put("MobileNumber", AESUtils.encrypt(appointment.getMobileNumber()));
                    values.put("Address", AESUtils.encrypt(appointment.getAddress()));
                    values.put("City", AESUtils.encrypt(appointment.getCity()));
                    values.put("District", AESUtils.encrypt(appointment.getDistrict()));
                    values.put("State", AESUtils.encrypt(appointment.getState()));
                    values.put("MapState", AESUtils.encrypt(appointment.getMapState()));
                    values.put("MapDistrict", AESUtils.encrypt(appointment.getMapDistrict()));
                    values.put("MapAddress", AESUtils.encrypt(appointment.getMapAddress()));
                    values.put("MapCity", AESUtils.encrypt(appointment.getMapCity()));
                    values.put("MapPinCode", AESUtils.encrypt(appointment.getMapPincode()));
                    values.put("Pincode", AESUtils.encrypt(appointment.getPincode()));
                    values.put("flgLocationServicesOnOff", Integer.valueOf(appointment.getFlgLocationServicesOnOff()));
                    values.put("flgGPSOnOff", Integer.valueOf(appointment.getFlgGPSOnOff()));
                    values.put("flgNetworkOnOff", Integer.valueOf(appointment.getFlgNetworkOnOff()));
                    values.put("flgFusedOnOff", Integer.valueOf(appointment.getFlgFusedOnOff()));
                    values.put("flgInternetOnOffWhileLocationTracking",
                            Integer.valueOf(appointment.getFlgInternetOnOffWhileLocationTracking()));
                    // Rows added here are marked as not new.
                    values.put("IsNewSpoke", "0");
                    values.put("device_time", appointment.getStoreAddTime());
                    values.put("SpokeNodeID", appointment.getSpokeID());
                    values.put("EntryPersonNodeID", Integer.valueOf(appointment.getEntryPersonNodeID()));
                    values.put("EntryPersonNodeType", Integer.valueOf(appointment.getEntryPersonNodeType()));
                    values.put("villageID", Integer.valueOf(appointment.getAnchorVillageID()));
                    // device_date holds only the date part of the add time, parsed with the AM/PM
                    // date-time format.
                    values.put("device_date",
                            TimeUtils.getDateFromDateTime(appointment.getStoreAddTime(), TimeUtils.DATE_FORMAT_AMPM));
                    Log.d("insertTblSpokeAppointments", "" + db.insert("tblSpokeAppointment", null, values));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public List<TblSpokeAppointment> getSpokeAppointedList() {
        List<TblSpokeAppointment> spokeAppointmentList = new ArrayList<>();
        Cursor objCursor = null;
        try {
            // The inner join drops any appointment whose villageID has no row in
            // tblNotCoveredPVVillageListForPDA. Village names come from that table as plain text,
            // while the spoke fields are stored encrypted and are decrypted below.
            objCursor = db.rawQuery("Select Spokename,Ownername,MobileNumber,spoke.villageID,village.villageName,device_date,Address,City,State,Pincode from tblSpokeAppointment spoke inner join tblNotCoveredPVVillageListForPDA village on spoke.villageID =  village.villageID",
                    null);
            while (objCursor.moveToNext()) {
                TblSpokeAppointment appointment = new TblSpokeAppointment();
                appointment.setSpokeName(AESUtils.decrypt(objCursor.getString(0)));
                appointment.setOwnerName(AESUtils.decrypt(objCursor.getString(1)));
                appointment.setMobileNumber(AESUtils.decrypt(objCursor.getString(2)));
                appointment.setAnchorVillageID(objCursor.getInt(3));
                appointment.setVillageName(objCursor.getString(4));
                appointment.setStoreAddTime(objCursor.getString(5));
                appointment.setAddress(AESUtils.decrypt(objCursor.getString(6)));
                appointment.setCity(AESUtils.decrypt(objCursor.getString(7)));
                appointment.setState(AESUtils.decrypt(objCursor.getString(8)));
                appointment.setPincode(AESUtils.decrypt(objCursor.getString(9)));
                spokeAppointmentList.add(appointment);
            }
            if (!spokeAppointmentList.isEmpty()) {
                // Collections.sort is stable, so sorting by name and then by village leaves the
                // list in village order with names sorted inside each village; swapping the two
                // calls changes the result.
                Collections.sort(spokeAppointmentList, new PotentialSpokeNameSort());
                Collections.sort(spokeAppointmentList, new PotentialSpokeVillageSort());
            }
        } catch (SQLiteException e) {
            e.printStackTrace();
        } catch (Throwable e) {
            // any other failure is swallowed; whatever was read so far is returned
        } finally {
            if (objCursor != null) {
                objCursor.close();
            }
        }
        return spokeAppointmentList;
    }

    public int getFlgSpokeTypeEdit() {
        Cursor objCursor = db.rawQuery("Select flgSpokeTypeEdit from tblUserAuthentication", null);
        int flgSpokeTypeEdit = 0;
        // If the table holds several rows the last one read wins. Returns 0 when it is empty.
        while (objCursor.moveToNext()) {
            flgSpokeTypeEdit = objCursor.getInt(0);
        }
        return flgSpokeTypeEdit;
    }

    public void insertIntoTblSKUDetailsForSales(List<TblSKUDetailsForSales> skuDetailsList) {
        // This is a full replace: the table is emptied first. A row that fails to insert is logged
        // and skipped, so the table may end up holding only part of the list.
        db.delete("tblSKUDetailsForSales", null, null);
        for (TblSKUDetailsForSales skuDetails : skuDetailsList) {
            try {
                ContentValues values = new ContentValues();
                values.put("NODEID", skuDetails.getNodeID());
                values.put("NodeType", skuDetails.getNodeType());
                values.put("ProductShortName", skuDetails.getProduct());
                Log.e("TblSKUDetailsForSales", "" + db.insert("tblSKUDetailsForSales", null, values));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public List<TblSKUDetailsForSales> getTblSKUDetailsForSales() {
        List<TblSKUDetailsForSales> skuDetailsList = new ArrayList<>();
        Cursor objCursor = db.rawQuery("SELECT NODEID,NodeType,ProductShortName FROM tblSKUDetailsForSales", null);
        while (objCursor.moveToNext()) {
            TblSKUDetailsForSales skuDetails = new TblSKUDetailsForSales();
            skuDetails.setNodeID(objCursor.getInt(0));
            skuDetails.setNodeType(objCursor.getInt(1));
            skuDetails.setProduct(objCursor.getString(2));
            skuDetailsList.add(skuDetails);
        }
        return skuDetailsList;
    }

    public Map<Integer, TblVisitSKUSales> getTblVisitSKUSales(String visitCode) {
        Map<Integer, TblVisitSKUSales> visitSkuSalesMap = new HashMap<>();
        Cursor objCursor = db.rawQuery("SELECT PrdNodeID,OrderSales FROM tblVisitSKUSales where VisitCode = ?",
                new String[]{String.valueOf(visitCode)});
        while (objCursor.moveToNext()) {
            TblVisitSKUSales visitSkuSales = new TblVisitSKUSales();
            visitSkuSales.setPrdNodeID(objCursor.getInt(0));
            // OrderSales is read as text and parsed, so every stored value must parse as a double.
            visitSkuSales.setOrderSales(Double.valueOf(objCursor.getString(1)));
            // Entries are keyed by PrdNodeID, so if a product has several rows, the last one read
            // wins.
            visitSkuSalesMap.put(objCursor.getInt(0), visitSkuSales);
        }
        return visitSkuSalesMap;
    }

    public String getStoreType(int storeTypeID) {
        Cursor objCursor = db.rawQuery("SELECT StoreType FROM tblStoreTypeMstr where StoreTypeID = '" + storeTypeID + "'", null);
        // Returns "NA" when no store type has this ID. If several rows match, the last one read
        // wins.
        String storeType = "NA";
        while (objCursor.moveToNext()) {
            storeType = objCursor.getString(0);
        }
        return storeType;
    }

    public int getSpokeType() {
        Cursor objCursor = db.rawQuery("SELECT SpokeTypeID FROM tblSpokeProfile", null);
        // Returns 0 when tblSpokeProfile is empty. If it holds several rows, the last one read
        // wins.
        int spokeTypeID = 0;
        while (objCursor.moveToNext()) {
            spokeTypeID = objCursor.getInt(0);
        }
        return spokeTypeID;
    }

    public void insertIntoTblVisitSKUSales(List<TblVisitSKUSales> visitSkuSalesList, String visitCode) {
        // Only rows for the passed visitCode are cleared, but each new row takes its code from its
        // item. Items must carry that same code, or a later call will not replace them.
        db.delete("tblVisitSKUSales", "VisitCode = ?", new String[]{String.valueOf(visitCode)});
        for (TblVisitSKUSales visitSkuSales : visitSkuSalesList) {
            try {
                ContentValues values = new ContentValues();
                values.put("VisitCode", visitSkuSales.getVisitCode());
                values.put("PrdNodeID", visitSkuSales.getPrdNodeID());
                values.put("PrdNodeType", visitSkuSales.getPrdNodeType());
                values.put("OrderSales", visitSkuSales.getOrderSales());
                values.put("Sstat", visitSkuSales.getSstat());
                Log.e("TblVisitSKUSales", "" + db.insert("tblVisitSKUSales", null, values));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void insertIntotblSpokeVillageWiseRank(List<TblSpokeVillageWiseRank> spokeVillageWiseRankList) {
        try {
            // The whole batch runs in one transaction. If any row fails, setTransactionSuccessful
            // is skipped, endTransaction rolls every row back, and the error is rethrown. Existing
            // rows are kept; clear them with deletetblSpokeVillageWiseRankArrayList first if the
            // batch replaces them.
            db.beginTransaction();
            SQLiteStatement stmt = db
                    .compileStatement("INSERT INTO tblSpokeVillageWiseRank (SpokeNodeID, SpokeNodeType, VillageCode, VillageName,StateRank,OutletCount) VALUES (?,?,?,?,?,?)");
            for (TblSpokeVillageWiseRank spokeVillageWiseRank : spokeVillageWiseRankList) {
                stmt.bindString(1, spokeVillageWiseRank.getSpokeNodeID());
                stmt.bindLong(2, spokeVillageWiseRank.getSpokeNodeType());
                stmt.bindString(3, spokeVillageWiseRank.getVillageCode());
                stmt.bindString(4, spokeVillageWiseRank.getVillageName());
                stmt.bindLong(5, spokeVillageWiseRank.getStateRank());
                stmt.bindLong(6, spokeVillageWiseRank.getOutletCount());
                stmt.execute();
            }
            stmt.close();
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException("insertImpacts() failed "
                    + e.getMessage());
        } finally {
            db.endTransaction();
        }
    }

    public List<TblSpokeVillageWiseRank> gettblSpokeVillageWiseRank(String spokeNodeID) {
        List<TblSpokeVillageWiseRank> spokeVillageWiseRankList = new ArrayList<>();
        // Returns only rows for this spoke. The list is empty when there are none.
        Cursor objCursor = db.rawQuery("SELECT SpokeNodeID,SpokeNodeType,VillageCode,VillageName,StateRank,OutletCount FROM tblSpokeVillageWiseRank where SpokeNodeID = ?",
                new String[]{String.valueOf(spokeNodeID)});
        while (objCursor.moveToNext()) {
            TblSpokeVillageWiseRank spokeVillageWiseRank = new TblSpokeVillageWiseRank();
            spokeVillageWiseRank.setSpokeNodeID(objCursor.getString(0));
            spokeVillageWiseRank.setSpokeNodeType(objCursor.getInt(1));
            spokeVillageWiseRank.setVillageCode(objCursor.getString(2));
            spokeVillageWiseRank.setVillageName(objCursor.getString(3));
            spokeVillageWiseRank.setStateRank(objCursor.getInt(4));
            spokeVillageWiseRank.setOutletCount(objCursor.getInt(5));
            spokeVillageWiseRankList.add(spokeVillageWiseRank);
        }
        return spokeVillageWiseRankList;
    }

    public void deletetblSpokeVillageWiseRankArrayList() {
        db.execSQL("DELETE FROM tblSpokeVillageWiseRank");
    }

    public void insertIntotblTopVillageListDet(List<TblTopVillageListDet> topVillageList) {
        try {
            // Same all-or-nothing batch as the village rank insert. Rows are appended to what is
            // already stored.
            db.beginTransaction();
            SQLiteStatement stmt = db
                    .compileStatement("INSERT INTO tblTopVillageListDet (VillageCode, VillageName, VillageRank, SpokeCount,OutletCount) VALUES (?,?,?,?,?)");
            for (TblTopVillageListDet topVillage : topVillageList) {
                stmt.bindString(1, topVillage.getVillageCode());
                stmt.bindString(2, topVillage.getVillageName());
                stmt.bindLong(3, topVillage.getVillageRank());
                stmt.bindLong(4, topVillage.getSpokeCount());
                stmt.bindLong(5, topVillage.getOutletCount());
                stmt.execute();
            }
            stmt.close();
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException("insertImpacts() failed "
                    + e.getMessage());
        } finally {
            db.endTransaction();
        }
    }

    public List<TblTopVillageListDet> gettblTopVillageListDet() {
        List<TblTopVillageListDet> topVillageList = new ArrayList<>();
        Cursor objCursor = db.rawQuery("SELECT VillageCode,VillageName,VillageRank,SpokeCount,OutletCount FROM tblTopVillageListDet",
                null);
        // Returns an empty list when the table has no rows.
        if (objCursor != null && objCursor.getCount() > 0) {
            while (objCursor.moveToNext()) {
                TblTopVillageListDet topVillage = new TblTopVillageListDet();
                topVillage.setVillageCode(objCursor.getString(0));
                topVillage.setVillageName(objCursor.getString(1));
                topVillage.setVillageRank(objCursor.getInt(2));
                topVillage.setSpokeCount(objCursor.getInt(3));
                topVillage.setOutletCount(objCursor.getInt(4));
                topVillageList.add(topVillage);
            }
        }
        if (objCursor != null) {
            objCursor.close();
        }
        return topVillageList;
    }

    public int fngetIsRackAvailbaleFromtblStoreVisitMstr(String StoreID,
                                                         String SpokeStoreFlag) {
        int IsRackAvailable = -1;
        Cursor cs = null;
        try {
            String query = "Select  IsPepsiRackAvailable  from tblStoreVisitMstr Where CustomerNodeID=?"
                    + " AND CustomerNodeType=?";

            // Matches on node ID and type only, not the visit. If several visits match, only the
            // first row returned is read, and the query sets no order. Returns -1 when nothing
            // matches or the query fails.
            cs = db.rawQuery(query, new String[]{String.valueOf(StoreID), String.valueOf(SpokeStoreFlag)});
            if (cs != null) {
                if (cs.getCount() > 0) {
                    if (cs.moveToFirst()) {
                        IsRackAvailable = cs.getInt(0);

                    }
                }
            }
        } catch (Exception e) {
            return -1;
        } finally {
            if (cs != null) {
                cs.close();
            }
        }
        return IsRackAvailable;
    }

    public void fnUpdateIsPepsicoRackAvailable_tblStoreVisitMstr(String CustomerCode, String VisitCode, String CustomerNodeID, String CustomerNodeType,int IsPepsicoRackAvailable) {
        try {
            // Also sets Sstat to 3 on the matching visit row. A failure is only logged, and
            // nothing is returned to the caller.
            String query = "UPDATE tblStoreVisitMstr SET IsPepsiRackAvailable="+IsPepsicoRackAvailable+",Sstat=3  where CustomerNodeID=?"
                    + " AND VisitCode=?"
                    + " AND CustomerNodeType=?";
            db.execSQL(query, new Object[]{CustomerNodeID, VisitCode, CustomerNodeType});
        } catch (Exception ex) {
            Log.e("DataSource", ex.toString());
        }
    }

    public int fngetIsRackAvailbaleFromtblStoreListMstr(String StoreID) {
        int IsRackAvailable = -1;
        Cursor cs = null;
        try {
            String query = "Select  IsPepsiRackAvailable  from tblStoreListMaster Where StoreID=?";
            // Returns -1 when the store has no row or the query fails.
            cs = db.rawQuery(query, new String[]{String.valueOf(StoreID)});
            if (cs != null) {
                if (cs.getCount() > 0) {
                    if (cs.moveToFirst()) {
                        IsRackAvailable = cs.getInt(0);

                    }
                }
            }
        } catch (Exception e) {
            return -1;
        } finally {
            if (cs != null) {
                cs.close();
            }
        }
        return IsRackAvailable;
    }


    public ArrayList<String> gettblStoreImageDetailsForOutletVisit(
            String StoreID, int ImageType, int flgType) {
        ArrayList<String> arlImageDetail = new ArrayList<String>();
        Cursor objCursor = db
                .rawQuery(
                        "SELECT ImageName FROM tblStoreImageDetail where StoreID =?"
                                + " and ImageType=" + ImageType
                                + " and flgType=" + flgType, new String[]{String.valueOf(StoreID)});
        if (objCursor != null) {
            try {
                if (objCursor.getCount() > 0) {
                    if (objCursor.moveToFirst()) {
                        int i = 0;
                        // Reads every matching row in returned order, decrypting each image name.
                        // The result is an empty list when nothing matches.
                        while (i <= (objCursor.getCount() - 1)) {

                            arlImageDetail.add(AESUtils
                                    .decrypt(objCursor.getString(0)));
                            objCursor.moveToNext();
                            i++;
                        }
                    }
                }
            } finally {
                objCursor.close();
            }
        }
        return arlImageDetail;

    }

    public void deleteTblPJPMonthWeekDateRange() {
        String strQuery = "delete from tblMonthWeekDateRange";
        db.execSQL(strQuery);
    }

    public void insertIntoTblPJPMonthWeekDateRange(
            List<TblPJPMonthWeekDateRange> tblPJPMonthWeekDateRangeArrayList) {
            try {
                // All rows commit together or none do. Rows are appended, so call
                // deleteTblPJPMonthWeekDateRange first when replacing the ranges.
                db.beginTransaction();
                SQLiteStatement stmt = db
                        .compileStatement("INSERT INTO tblMonthWeekDateRange (WeekStartDate, WeekEndDate, MonthNo) VALUES (?,?,?)");
                for (TblPJPMonthWeekDateRange tblPJPMonthWeekDateRange : tblPJPMonthWeekDateRangeArrayList) {
                    stmt.bindString(1, tblPJPMonthWeekDateRange.getWeekStartDate());
                    stmt.bindString(2, tblPJPMonthWeekDateRange.getWeekEndDate());
                    stmt.bindLong(3, tblPJPMonthWeekDateRange.getMonthNo());
                    stmt.execute();
                }
                stmt.close();
                db.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
                throw new RuntimeException("insertImpacts() failed "
                        + e.getMessage());
            } finally {
                db.endTransaction();
            }
    }

    public String[] fnGettblWeekRange(int MonthNo) {
        String[] arlWeekStartEndDate = null;
        Cursor objCursor = db
                .rawQuery(
                        "Select WeekStartDate,WeekEndDate,MonthNo from tblMonthWeekDateRange where MonthNo="
                                + MonthNo, null);

        if (objCursor != null) {
            try {
                if (objCursor.getCount() > 0) {
                    // Each entry is "start^end". For example, start "s" and end "e" give "s^e".
                    // Returns null, not an empty array, when the month has no rows or the cursor
                    // is null.
                    arlWeekStartEndDate = new String[objCursor.getCount()];
                    objCursor.moveToFirst();
                    for (int i = 0; i < objCursor.getCount(); i++) {
                        arlWeekStartEndDate[i] = objCursor.getString(0)
                                + "^" + objCursor.getString(1);
                        objCursor.moveToNext();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                objCursor.close();
            }
        }
        return arlWeekStartEndDate;
    }

	public List<TblStoreListForPJPPlan> fnGetTblStoreListForPJPPlanInParticularDateList(String strBeatName, String strStoreName,String state) {
        List<TblStoreListForPJPPlan> tblstoreforList = new ArrayList<TblStoreListForPJPPlan>();
        // The second argument is matched against Date. StoreID is selected as the literal 0, so
        // every returned entry has StoreID "0". DISTINCT applies to the name and last-visit pair,
        // and a missing visit date reads as "NA".
        Cursor objCursor = db.rawQuery("select DISTINCT Storename,0,ifnull(Lastvisitdate,'NA') from tblBeatWiseSpokeStoreVisitScheduleRoutePlaning " +
                " where RouteName=? and Date=? and StoreID<>0",
                new String[]{String.valueOf(strBeatName), String.valueOf(strStoreName)});
        if (objCursor != null) {
            try {
                if (objCursor.getCount() > 0) {
                    while (objCursor.moveToNext()) {
                        TblStoreListForPJPPlan objStoreList = new TblStoreListForPJPPlan();
                        objStoreList.setStoreName(objCursor.getString(0));
                        objStoreList.setStoreID(objCursor.getString(1));
                        objStoreList.setLastVisitDate(objCursor.getString(2));
                        tblstoreforList.add(objStoreList);
                    }
                }
            } catch (Throwable e) {
                // on failure the stores read so far are returned
                objCursor.close();
                return tblstoreforList;
            }
            objCursor.close();
        }
        return tblstoreforList;
    }

    /**
     * Returns seven strings in call order: first the day-name string, then the Week1 to Week6
     * results. Callers read them by index.
     */
    public ArrayList<String> fnGetAllDataPJP(int monthDay) {
        ArrayList<String> AlldataAssign = new ArrayList<String>();

        String dataday = fnGettblBeatPlanDayWiseDetailsNewFunctionDiffrentWay(monthDay);
        AlldataAssign.add(dataday);
        dataday = fnGettblBeatPlanDayWiseDetailsWeek1(monthDay);
        AlldataAssign.add(dataday);
        dataday = fnGettblBeatPlanDayWiseDetailsWeek2(monthDay);
        AlldataAssign.add(dataday);
        dataday = fnGettblBeatPlanDayWiseDetailsWeek3(monthDay);
        AlldataAssign.add(dataday);
        dataday = fnGettblBeatPlanDayWiseDetailsWeek4(monthDay);
        AlldataAssign.add(dataday);
        dataday = fnGettblBeatPlanDayWiseDetailsWeek5(monthDay);
        AlldataAssign.add(dataday);
        dataday = fnGettblBeatPlanDayWiseDetailsWeek6(monthDay);
        AlldataAssign.add(dataday);

        return AlldataAssign;
    }

   public String fnGettblBeatPlanDayWiseDetailsNewFunctionDiffrentWay(int month) {
       String arlDatePlan = "";
       Cursor objCursor = null;
       // This call runs before the read on each request.
       fnCountSixWeekData(month);
       objCursor = db.rawQuery("Select DayName from tblBeatPlanRoutePlaning " +
               "where MonthValue=" + month + "", null);
       if (objCursor != null) {
           try {
               if (objCursor.getCount() > 0) {
                   objCursor.moveToFirst();


                   // Rows are read in the order the table returns them, since the query sets no
                   // order. The Week strings line up with these day names by position, so the two
                   // queries must return rows in the same order.
                   for (int i = 0; i < objCursor.getCount(); i++) {
                       if (arlDatePlan.equals("")) {
                           arlDatePlan = "1~" + objCursor.getString(0);

                       } else {
                           // Each day is tagged "1~" and entries are joined with "@". For example,
                           // rows "X" and "Y" give "1~X@1~Y". With no rows the result is "".
                           arlDatePlan = arlDatePlan + "@1~" + objCursor.getString(0);

                       }
                       objCursor.moveToNext();
                   }
               }
           } catch (Exception e) {
               e.printStackTrace();
           } finally {
               objCursor.close();
           }
       }


       return arlDatePlan;
   }
    public String fnGettblBeatPlanDayWiseDetailsWeek1(int pMonth) {
        String arlDatePlan = "";
        Cursor objCursor = null;
        // This call runs before the read on each request.
        fnCountSixWeekDataRoutePlan(pMonth);
        objCursor = db.rawQuery("Select ifnull(Week1,'') from tblBeatPlanRoutePlaning where MonthValue="+pMonth+"", null);
        if (objCursor != null) {
            try {
                if (objCursor.getCount() > 0) {
                    objCursor.moveToFirst();


                    // Each row becomes "2~value", or "NA" when Week1 is null or empty. Entries are
                    // joined with "!". For example, rows "A", "", "B" give "2~A!NA!2~B". With no
                    // rows the result is "".
                    for (int i = 0; i < objCursor.getCount(); i++) {
                        if (arlDatePlan.equals("")) {
                            if (TextUtils.isEmpty(objCursor.getString(0))) {
                                arlDatePlan = "NA";
                            } else {
                                arlDatePlan = "2~" + objCursor.getString(0);
                            }

                        } else {
                            if (!TextUtils.isEmpty(objCursor.getString(0))) {
                                arlDatePlan += "!2~" + objCursor.getString(0);
                            } else {
                                arlDatePlan += "!NA";
                            }

                        }
                        objCursor.moveToNext();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                objCursor.close();
            }
        }

        return arlDatePlan;
    }
}
