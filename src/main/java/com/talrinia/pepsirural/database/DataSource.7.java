package com.talrinia.pepsirural.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.util.Log;
import com.talrinia.pepsirural.ComparatorClassesForSpoke.SpokeChainedComparator;
import com.talrinia.pepsirural.ComparatorClassesForSpoke.SpokeNameRegisteredComparator;
import com.talrinia.pepsirural.ComparatorClassesForSpoke.SpokeProfileRegisteredComparator;
import com.talrinia.pepsirural.models.TblSpokeProfile;
import com.talrinia.pepsirural.models.TblSpokeSecSales;
import com.talrinia.pepsirural.utils.AESUtils;
import com.pepsi.truetime.TimeUtils;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import net.sqlcipher.database.SQLiteDatabase;

public class DataSource {

    public SQLiteDatabase db;

    /**
     * Reads every spoke. Name, owner, contact and address are stored encrypted and are decrypted
     * per row. Positions must follow the select list, so adding a column before position 21 shifts
     * Sstat and every later read.
     */
    public List<TblSpokeProfile> getSpokeProfile() {
        HashMap<Integer, Integer> listSpokeSecSaleExc = fnSpokeSecondarySaleDontOrNot();
        List<TblSpokeProfile> profileList = new ArrayList<TblSpokeProfile>();
        Cursor cursor = db.rawQuery("Select SpokeNodeID,SpokeNodeType,Spokename,Ownername,OwnerContactNumber,Address,VillageIDOrCityID,OpeningStock,OpeningStockDate,flgRegistered,CityOrVillage,State,MapCityOrVillage,MapDistrict,flgEntryOpen,MapState,RouteNodeID,SpokeTypeID,SpokeType,LastGRValue,LastSecondaryTaken,Sstat,MonthlyTarget,MTDAch,MTDAchPercentage,PriMonthlyTarget,PriMTDAch,PriMTDAchPercentage from tblSpokeProfile;", null);
        try {
            while (cursor.moveToNext()) {
                TblSpokeProfile tblSpokeProfile = new TblSpokeProfile();
                tblSpokeProfile.setSpokeNodeID(cursor.getInt(0));
                tblSpokeProfile.setSpokeNodeType(cursor.getInt(1));
                tblSpokeProfile.setSpokename(AESUtils.decrypt(cursor.getString(2)));
                tblSpokeProfile.setOwnername(AESUtils.decrypt(cursor.getString(3)));
                tblSpokeProfile.setOwnerContactNumber(AESUtils.decrypt(cursor.getString(4)));
                tblSpokeProfile.setAddress(AESUtils.decrypt(cursor.getString(5)));
                tblSpokeProfile.setVillageOrCityID(cursor.getInt(6));
                tblSpokeProfile.setOpeningStock(cursor.getString(7));
                tblSpokeProfile.setOpeningStockDate(cursor.getString(8));
                tblSpokeProfile.setFlgRegistered(cursor.getInt(9));
                tblSpokeProfile.setRouteNodeID(cursor.getInt(16));
                tblSpokeProfile.setSpokeTypeID(cursor.getInt(17));
                tblSpokeProfile.setSpokeType(cursor.getString(18));
                tblSpokeProfile.setLastGRValue(cursor.getString(19));
                tblSpokeProfile.setLastSecondaryTaken(cursor.getString(20));
                // Sstat from the table is kept only for spokes present in the map from
                // fnSpokeSecondarySaleDontOrNot; every other spoke shows 0.
                if (listSpokeSecSaleExc.containsKey(cursor.getInt(0)))
                    tblSpokeProfile.setSstat(cursor.getInt(21));
                else
                    tblSpokeProfile.setSstat(0);

                tblSpokeProfile.setMonthlyTarget(cursor.getString(22));
                tblSpokeProfile.setMTDAch(cursor.getString(23));
                tblSpokeProfile.setMTDAchPercentage(cursor.getString(24));

                tblSpokeProfile.setPriMonthlyTarget(cursor.getString(25));
                tblSpokeProfile.setPriMTDAch(cursor.getString(26));
                tblSpokeProfile.setPriMTDAchPercentage(cursor.getString(27));

                profileList.add(tblSpokeProfile);
            }
        } catch (Throwable e) {
            // return the profiles read so far
        } finally {
            cursor.close();
        }
        return profileList;

    }

    /**
     * Same mapping as getSpokeProfile() for a single spoke, plus the decrypted actual latitude and
     * longitude at positions 28 and 29. Returns an empty list when the ID has no row.
     */
    public List<TblSpokeProfile> getSpokeProfile(int spokeNodeID) {
        HashMap<Integer, Integer> listSpokeSecSaleExc = fnSpokeSecondarySaleDontOrNot();
        String sql = "Select SpokeNodeID,SpokeNodeType,Spokename,Ownername,OwnerContactNumber,Address," +
                "VillageIDOrCityID,OpeningStock,OpeningStockDate,flgRegistered,CityOrVillage,State," +
                "MapCityOrVillage,MapDistrict,flgEntryOpen,MapState,RouteNodeID,SpokeTypeID,SpokeType,LastGRValue," +
                "LastSecondaryTaken,Sstat,MonthlyTarget,MTDAch,MTDAchPercentage,PriMonthlyTarget,PriMTDAch,PriMTDAchPercentage," +
                "ActualLatitude,ActualLongitude from tblSpokeProfile where SpokeNodeID=" + spokeNodeID + ";";
        List<TblSpokeProfile> profileList = new ArrayList<>();
        Cursor cursor = db.rawQuery(sql, null);
        try {
            while (cursor.moveToNext()) {
                TblSpokeProfile tblSpokeProfile = new TblSpokeProfile();
                tblSpokeProfile.setSpokeNodeID(cursor.getInt(0));
                tblSpokeProfile.setSpokeNodeType(cursor.getInt(1));
                tblSpokeProfile.setSpokename(AESUtils.decrypt(cursor.getString(2)));
                tblSpokeProfile.setOwnername(AESUtils.decrypt(cursor.getString(3)));
                tblSpokeProfile.setOwnerContactNumber(AESUtils.decrypt(cursor.getString(4)));
                tblSpokeProfile.setAddress(AESUtils.decrypt(cursor.getString(5)));
                tblSpokeProfile.setVillageOrCityID(cursor.getInt(6));
                tblSpokeProfile.setOpeningStock(cursor.getString(7));
                tblSpokeProfile.setOpeningStockDate(cursor.getString(8));
                tblSpokeProfile.setFlgRegistered(cursor.getInt(9));
                tblSpokeProfile.setRouteNodeID(cursor.getInt(16));
                tblSpokeProfile.setSpokeTypeID(cursor.getInt(17));
                tblSpokeProfile.setSpokeType(cursor.getString(18));
                tblSpokeProfile.setLastGRValue(cursor.getString(19));
                tblSpokeProfile.setLastSecondaryTaken(cursor.getString(20));
                if (listSpokeSecSaleExc.containsKey(cursor.getInt(0)))
                    tblSpokeProfile.setSstat(cursor.getInt(21));
                else
                    tblSpokeProfile.setSstat(0);

                tblSpokeProfile.setMonthlyTarget(cursor.getString(22));
                tblSpokeProfile.setMTDAch(cursor.getString(23));
                tblSpokeProfile.setMTDAchPercentage(cursor.getString(24));

                tblSpokeProfile.setPriMonthlyTarget(cursor.getString(25));
                tblSpokeProfile.setPriMTDAch(cursor.getString(26));
                tblSpokeProfile.setPriMTDAchPercentage(cursor.getString(27));

                tblSpokeProfile.setActualLatitude(AESUtils.decrypt(cursor.getString(28)));

                tblSpokeProfile.setActualLongitude(AESUtils.decrypt(cursor.getString(29)));

                profileList.add(tblSpokeProfile);
            }
        } catch (Throwable e) {
            // return the profiles read so far
        } finally {
            cursor.close();
        }
        return profileList;

    }

    /**
     * This select has no State column, so positions from 10 on differ from the other readers:
     * flgEntryOpen is 13, RouteNodeID 15 and Sstat 20. Copying indices between methods breaks the
     * mapping.
     */
    public List<TblSpokeProfile> getSpokeProfileForList(int RouteNodeID) {
        HashMap<Integer, Integer> listSpokeSecSaleExc = fnSpokeSecondarySaleDontOrNot();

        String sql = "Select SpokeNodeID,SpokeNodeType,Spokename,Ownername,OwnerContactNumber,Address," +
                "VillageIDOrCityID,OpeningStock,OpeningStockDate,flgRegistered,CityOrVillage," +
                "MapCityOrVillage,MapDistrict,flgEntryOpen,MapState,RouteNodeID,SpokeTypeID,SpokeType,LastGRValue," +
                "LastSecondaryTaken,Sstat,ClosingStock,ClosingStockDate,flgEdit,VehicleType from tblSpokeProfile ";
        // RouteNodeID 0 means every spoke, regardless of route.
        if (RouteNodeID == 0) {
            sql = sql + " ORDER BY flgRegistered;";
        } else {
            sql = sql + "where RouteNodeID=" + RouteNodeID + " ORDER BY flgRegistered;";
        }
        List<TblSpokeProfile> profileList = new ArrayList<>();
        Cursor cursor = db.rawQuery(sql, null);
        try {

            while (cursor.moveToNext()) {
                TblSpokeProfile tblSpokeProfile = new TblSpokeProfile();
                tblSpokeProfile.setSpokeNodeID(cursor.getInt(0));
                tblSpokeProfile.setSpokeNodeType(cursor.getInt(1));
                tblSpokeProfile.setSpokename(AESUtils.decrypt(cursor.getString(2)));
                tblSpokeProfile.setOwnername(AESUtils.decrypt(cursor.getString(3)));
                tblSpokeProfile.setOwnerContactNumber(AESUtils.decrypt(cursor.getString(4)));
                tblSpokeProfile.setAddress(AESUtils.decrypt(cursor.getString(5)));
                tblSpokeProfile.setVillageOrCityID(cursor.getInt(6));
                tblSpokeProfile.setOpeningStock(cursor.getString(7));
                tblSpokeProfile.setOpeningStockDate(cursor.getString(8));
                tblSpokeProfile.setFlgRegistered(cursor.getInt(9));
                tblSpokeProfile.setFlgEntryOpen(cursor.getInt(13));
                tblSpokeProfile.setRouteNodeID(cursor.getInt(15));
                tblSpokeProfile.setSpokeTypeID(cursor.getInt(16));
                tblSpokeProfile.setSpokeType(cursor.getString(17));

                // last secondary sale is taken from the sales table, not from the profile columns
                String maxSaleDate = fnGetMaxDateForSecSales(cursor.getInt(0), 1);
                tblSpokeProfile.setLastGRValue(getTblSpokeSecSalesDataForMaxDate(cursor.getInt(0), maxSaleDate, 2));
                tblSpokeProfile.setLastSecondaryTaken(maxSaleDate);
                if (listSpokeSecSaleExc.containsKey(cursor.getInt(0)))
                    tblSpokeProfile.setSstat(cursor.getInt(20));
                else
                    tblSpokeProfile.setSstat(0);

                tblSpokeProfile.setClosingStock(cursor.getString(21));
                tblSpokeProfile.setClosingStockDate(cursor.getString(22));
                tblSpokeProfile.setFlgEdit(cursor.getInt(23));
                tblSpokeProfile.setVehicleType(cursor.getInt(24));


                profileList.add(tblSpokeProfile);

            }
        } catch (Throwable e) {
            // sort and return the profiles read so far
        } finally {
            cursor.close();
        }
        // The SQL ordering is replaced here: the list is sorted by the registered comparator, then
        // by name. This sort also runs on the rows kept after a read failure.
        SpokeChainedComparator ch = new SpokeChainedComparator(new SpokeProfileRegisteredComparator(),

                new SpokeNameRegisteredComparator());
        Collections.sort(profileList, ch);
        return profileList;

    }

    /**
     * Always returns an object, never null. When no row matches, every field keeps its default; if
     * several rows match, the last one wins.
     */
    public TblSpokeProfile getSpokeProfileByID(int spokeID) {
        // The ifnull defaults mark absent values: -1 for flgEdit, flgHasVehicle and VehicleType, 0
        // for flgBasicDetEdit, '' for the edit time, and 'NA' for the visit date and village.
        String sql = "Select SpokeNodeID,SpokeNodeType,Spokename,Ownername,OwnerContactNumber,Address,VillageIDOrCityID," +
                "OpeningStock,OpeningStockDate,flgRegistered,CityOrVillage,MapCityOrVillage,MapDistrict,flgEntryOpen,MapState,SpokeTypeID," +
                "ifnull(LastGRValue,'0'),State,ifnull(LastSecondaryTaken,'NA'),ifnull(Lastvisitdate,'NA'),SpokeType,ClosingStock,ClosingStockDate,ifnull(flgEdit,-1)," +
                "ifnull(flgHasVehicle,-1),ifnull(VehicleType,-1),flgGST,GSTValue,RegisterDatetime,ifnull(flgBasicDetEdit,0),ifnull(SpokeEditDateTime,''),villageID" +
                " , ReplacedSpokeID , IsReplacement , ifnull(SpokeVillage,'NA'),SpokeVillageRank" +
                " from tblSpokeProfile where SpokeNodeID = " + spokeID + ";";


        TblSpokeProfile tblSpokeProfile = new TblSpokeProfile();
        Cursor cursor = db.rawQuery(sql, null);
        try {
            try {

                while (cursor.moveToNext()) {

                    tblSpokeProfile.setSpokeNodeID(cursor.getInt(0));
                    tblSpokeProfile.setSpokeNodeType(cursor.getInt(1));
                    tblSpokeProfile.setSpokename(AESUtils.decrypt((cursor.getString(2))));
                    tblSpokeProfile.setOwnername(AESUtils.decrypt((cursor.getString(3))));
                    tblSpokeProfile.setOwnerContactNumber(AESUtils.decrypt((cursor.getString(4))));
                    tblSpokeProfile.setAddress(AESUtils.decrypt((cursor.getString(5))));
                    tblSpokeProfile.setVillageOrCityID(cursor.getInt(6));
                    tblSpokeProfile.setOpeningStock(cursor.getString(7));
                    tblSpokeProfile.setOpeningStockDate(cursor.getString(8));
                    tblSpokeProfile.setFlgRegistered(cursor.getInt(9));
                    tblSpokeProfile.setCityOrVillage(AESUtils.decrypt((cursor.getString(10))));
                    tblSpokeProfile.setMapCityOrVillage(AESUtils.decrypt((cursor.getString(11))));
                    tblSpokeProfile.setMapDistrict(AESUtils.decrypt((cursor.getString(12))));
                    tblSpokeProfile.setFlgEntryOpen(cursor.getInt(13));
                    tblSpokeProfile.setMapState((AESUtils.decrypt(cursor.getString(14))));
                    tblSpokeProfile.setSpokeTypeID(cursor.getInt(15));
                    // State sits at position 17 in this select, after the LastGRValue column.
                    tblSpokeProfile.setState(AESUtils.decrypt((cursor.getString(17))));

                    // last secondary sale is taken from the sales table, not from the profile columns
                    String maxSaleDate = fnGetMaxDateForSecSales(cursor.getInt(0), 1);
                    tblSpokeProfile.setLastGRValue(getTblSpokeSecSalesDataForMaxDate(cursor.getInt(0), maxSaleDate, 2));
                    tblSpokeProfile.setLastSecondaryTaken(maxSaleDate);

                    tblSpokeProfile.setSpokeType(cursor.getString(20));
                    tblSpokeProfile.setLastVisitDate(cursor.getString(19));
                    tblSpokeProfile.setClosingStock(cursor.getString(21));
                    tblSpokeProfile.setClosingStockDate(cursor.getString(22));
                    tblSpokeProfile.setFlgEdit(cursor.getInt(23));
                    tblSpokeProfile.setFlgHasVehicle(cursor.getInt(24));
                    tblSpokeProfile.setVehicleType(cursor.getInt(25));
                    tblSpokeProfile.setFlgGST(cursor.getInt(26));
                    tblSpokeProfile.setGstValue(cursor.getString(27));
                    tblSpokeProfile.setRegisterDatetime(cursor.getString(28));
                    tblSpokeProfile.setFlgBasicDetEdit(cursor.getInt(29));
                    tblSpokeProfile.setSpokeEditDateTime(cursor.getString(30));
                    // The villageID column fills the anchor village field.
                    tblSpokeProfile.setAnchorVillageID(cursor.getInt(31));
                    tblSpokeProfile.setReplacedSpokeID(cursor.getInt(32));
                    tblSpokeProfile.setIsReplacement(cursor.getInt(33));
                    tblSpokeProfile.setSpokeVillage(cursor.getString(34));
                    tblSpokeProfile.setSpokeVillageRank(cursor.getInt(35));

                }
            } catch (Exception e) {
                String msg = e.getMessage().toString();
            }
        } catch (Throwable e) {
            // return the profile as filled so far
        } finally {
            cursor.close();
        }
        return tblSpokeProfile;
    }


    /**
     * Sets Sstat to 5 for the spoke. A failed update is only printed and is not passed to the
     * caller.
     */
    public void fnUpdateSpokeProfileWhoesVisitisDone(int SpokeNodeID) {

        try {
            db.execSQL("UPDATE tblSpokeProfile SET Sstat=5 Where SpokeNodeID=" + SpokeNodeID);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void updateClosingStockInSpokeProfile(int spokeNodeID, String ClosingSoke, String ClosingStkDate) {
        ContentValues values = new ContentValues();
        values.put("ClosingStock", ClosingSoke);
        values.put("ClosingStockDate", ClosingStkDate);
        // y is the number of rows changed, which is 0 when the spoke has no profile row.
        int y = db.update("tblSpokeProfile", values, "SpokeNodeID =?", new String[]{String.valueOf(spokeNodeID)});
        Log.d("UpdClsStkInSpokePro", "" + y);
    }

    public void insertIntoTblSpokeSecSales(List<TblSpokeSecSales> listSpokeSec, int rangeValue
            , String strLat, String strLong, String DateValue
            , int flagIsThisForWholeMonth, int MonthID) {

        ContentValues values = new ContentValues();

        // All three delete branches read listSpokeSec.get(0), so the list must hold at least one
        // row when the flag is 0, 1 or 2. Any other flag value skips the deletes and only inserts.
        if (flagIsThisForWholeMonth == 0) {
            // With flag 0, every measure stored for this spoke and date is removed except MonthID
            // before the new rows go in. Stored dates are encrypted, so the match works only while
            // AESUtils.encrypt gives the same text for the same date.
            db.delete("tblSpokeSecSales", "SpokeNodeID=? AND TrnDate=? AND MeasureID<>?", new String[]{listSpokeSec.get(0).getSpokeNodeID() + "", AESUtils.encrypt(DateValue), MonthID + ""});
        }

        if (flagIsThisForWholeMonth == 1) {
            // With flag 1, only the MonthID measure for that date is replaced, and the spoke is
            // then marked visited (Sstat 5).
            db.delete("tblSpokeSecSales", "SpokeNodeID=? AND TrnDate=? AND MeasureID=?", new String[]{listSpokeSec.get(0).getSpokeNodeID() + "", AESUtils.encrypt(DateValue), MonthID + ""});
            fnUpdateSpokeProfileWhoesVisitisDone(listSpokeSec.get(0).getSpokeNodeID());

        }

        if (flagIsThisForWholeMonth == 2) {

            // With flag 2, both the MonthID measure and measure 14 for that date are replaced
            // before the spoke is marked visited.
            db.delete("tblSpokeSecSales", "SpokeNodeID=? AND TrnDate=? AND MeasureID=?", new String[]{listSpokeSec.get(0).getSpokeNodeID() + "", AESUtils.encrypt(DateValue), MonthID + ""});
            db.delete("tblSpokeSecSales", "SpokeNodeID=? AND TrnDate=? AND MeasureID=?", new String[]{listSpokeSec.get(0).getSpokeNodeID() + "", AESUtils.encrypt(DateValue), "14"});

            fnUpdateSpokeProfileWhoesVisitisDone(listSpokeSec.get(0).getSpokeNodeID());

        }

        // One ContentValues is reused for every row. Each key is put again on every pass, so
        // nothing from the previous row carries over; keep it that way when adding a column.
        for (TblSpokeSecSales tblSpokeSecSales : listSpokeSec) {
            values.put("SpokeNodeID", tblSpokeSecSales.getSpokeNodeID());
            values.put("SpokeNodeType", tblSpokeSecSales.getSpokeNodeType());
            values.put("TrnDate", AESUtils.encrypt(tblSpokeSecSales.getTrnDate()));
            values.put("SpokeVisitCode", tblSpokeSecSales.getSpokeVisitCode());
            values.put("MeasureID", tblSpokeSecSales.getMeasureID());
            values.put("MeasureValue", AESUtils.encrypt(tblSpokeSecSales.getMeasureValue()));
            values.put("FlgIsVisit", tblSpokeSecSales.getFlgIsVisit());
            values.put("Sstat", tblSpokeSecSales.getSstat());
            // Stored as text, e.g. rangeValue 57 becomes "57".
            values.put("BatteryStatus", "" + rangeValue);
            values.put("filledFromPDA", 1);
            values.put("EntryDateTime", TimeUtils.getCurrentDeviceDateTime(TimeUtils.DATE_TIME_FORMAT));
            // insert returns -1 when the row is not written. That result is only logged, and the
            // loop carries on with the next row.
            long res = db.insert("tblSpokeSecSales", null, values);
            Log.d("DataSource", "" + res);

            // for day-wise entries, update the day-wise sales status unless it is already 2
            if (flagIsThisForWholeMonth == 2 && fnGetSpokeDayWiseSalesStatusTable(tblSpokeSecSales.getSpokeNodeID(), tblSpokeSecSales.getTrnDate()) != 2) {
                fnUpdateSpokeDayWiseSalesStatusTable(tblSpokeSecSales.getSpokeNodeID(), tblSpokeSecSales.getTrnDate());
            }

        }
    }


    /**
     * Returns flgstatus from the first matching row, or 0 when there is no row or the query fails.
     * The insert path skips its status update when this returns 2.
     */
    public int fnGetSpokeDayWiseSalesStatusTable(int spokeNodeid, String trnDate) {
        int flgstatus = 0;
        String selectQuery;
        selectQuery = "SELECT " + "flgstatus" + " FROM " + "tblSecondarySalesStatus" +
                " Where TrnDate=? and SpokeNodeID=" + spokeNodeid;
        Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(trnDate)});
        try {
            if (c.getCount() > 0)
                if (c.moveToFirst()) {
                    flgstatus = c.getInt(0);
                }
        } catch (Exception e) {
            // keep the default status
        } finally {
            if (c != null) {
                c.close();
            }
        }


        return flgstatus;

    }

}
