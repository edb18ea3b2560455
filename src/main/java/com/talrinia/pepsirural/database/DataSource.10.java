package com.talrinia.pepsirural.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import com.talrinia.pepsirural.ComparatorClassesForSpoke.SpokeChainedComparator;
import com.talrinia.pepsirural.ComparatorClassesForSpoke.SpokeNameRegisteredComparator;
import com.talrinia.pepsirural.ComparatorClassesForSpoke.SpokeProfileRegisteredComparator;
import com.talrinia.pepsirural.ComparatorClassesForStore.StoreChainedComparator;
import com.talrinia.pepsirural.ComparatorClassesForStore.StoreNameRegisteredComparator;
import com.talrinia.pepsirural.ComparatorClassesForStore.StoreNewlyAddedComparator;
import com.talrinia.pepsirural.models.TblSpokeProfile;
import com.talrinia.pepsirural.models.TblStoreListMaster;
import com.talrinia.pepsirural.utils.AESUtils;
import com.pepsi.truetime.TimeUtils;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * Data access over an SQLCipher database; db must be open before any method runs, and mContext
 * must be set before the methods that ask TimeUtils for the network date. Many text columns are
 * stored encrypted with AESUtils, so values are decrypted after reading and dates are encrypted
 * before being compared in SQL.
 */
public class DataSource {
    public SQLiteDatabase db;
    public static Context mContext;

    /**
     * The query has no date condition; it counts every row of the measure in the table.
     */
    public int getOrdersTakenToday(int measureVal) {
        int tCnt=0;
        String tQ = "SELECT COUNT(*) FROM tblStoreVisitMstrDetail where MeasureID="+measureVal;

        Cursor cursor = db.rawQuery(tQ, null);
        try
        {
            if (cursor != null) {
                if(cursor.getCount() > 0) {
                    if (cursor.moveToFirst()) {

                        tCnt = cursor.getInt(0);

                    }
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return tCnt;
    }

    public int getOrdersTakenValueToday(int measureVal) {
        double tCnt=0.0;
        String tQ = "SELECT  MeasureValue FROM tblStoreVisitMstrDetail where MeasureID="+measureVal;

        Cursor cursor = db.rawQuery(tQ, null);
        try
        {
            if (cursor != null) {
                if(cursor.getCount() > 0) {
                    if (cursor.moveToFirst()) {
                        do {
                            tCnt += Double.parseDouble(AESUtils.decrypt(cursor.getString(0)));
                        }
                        while (cursor.moveToNext());
                    }
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // The sum stays a double until here, so 2.6 + 3.7 = 6.3 returns 6. A row that fails to
        // decrypt or parse ends the loop and the partial sum is returned.
        return (int)tCnt;
    }

    public Double fnGetSpokeYesterSales() {

        Double dMeasValue = 0.0;
        String sQ = "SELECT ifnull(LastGRValue,0.0) FROM tblSpokeProfile where LastSecondaryTaken='"+TimeUtils.getNetworkBeforeAfterDate(mContext, TimeUtils.DATE_FORMAT, -1)+"'";

        Cursor cursor = db.rawQuery(sQ, null);
        try {

            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    if (cursor.moveToFirst()) {
                        do {
                            dMeasValue += Double.parseDouble(cursor.getString(0));
                        }

                        while (cursor.moveToNext());

                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return dMeasValue;
    }

    public int getSalesYesterday(int measureVal) {
        int dMeasValue = 0;
        // TrnDate is compared to the encrypted date, so a match depends on AESUtils.encrypt giving
        // the same text for the same date on every call.
        String sQ = "SELECT MeasureValue FROM tblSpokeSecSales where TrnDate='"+ AESUtils.encrypt(TimeUtils.getNetworkBeforeAfterDate(mContext, TimeUtils.DATE_FORMAT, -1))+"' and MeasureID="+measureVal;
        Cursor cursor = db.rawQuery(sQ, null);
        try {

            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    if (cursor.moveToFirst()) {
                        do {
                            // Each row is truncated before adding, unlike
                            // getOrdersTakenValueToday: rows 2.6 and 3.7 give 2 + 3 = 5 here but 6
                            // there.
                            dMeasValue += (int)Double.parseDouble(AESUtils.decrypt(cursor.getString(0)));
                        }

                        while (cursor.moveToNext());

                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return dMeasValue;
    }



    public int getSalesTodayFromSpokeProfile() {
        int dMeasValue = 0;
        String sQ = "SELECT ifnull(LastGRValue,0.0) FROM tblSpokeProfile where LastSecondaryTaken='"+TimeUtils.getNetworkBeforeAfterDate(mContext, TimeUtils.DATE_FORMAT, 0)+"'";
        Cursor cursor = db.rawQuery(sQ, null);
        try {

            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    if (cursor.moveToFirst()) {
                        do {
                            dMeasValue += (int)Double.parseDouble(cursor.getString(0));
                        }

                        while (cursor.moveToNext());

                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return dMeasValue;
    }

    /**
     * The spokes counted here, with LastSecondaryTaken set and not today, never overlap those
     * counted by getSalesTodayFromSpokeProfile, so the two results can be added without counting a
     * spoke twice. Spokes with a null LastSecondaryTaken are in neither.
     */
    public int getSalesToday(int measureVal)
    {
        int dMeasValue=0;
        String sQ = "SELECT MeasureValue FROM tblSpokeSecSales inner join tblSpokeProfile ON tblSpokeSecSales.SpokeNodeID=tblSpokeProfile.SpokeNodeID where TrnDate='"+AESUtils.encrypt(TimeUtils.getNetworkBeforeAfterDate(mContext, TimeUtils.DATE_FORMAT, 0))+"' and MeasureID="+measureVal+" and LastSecondaryTaken is not null and LastSecondaryTaken<>'"+TimeUtils.getNetworkBeforeAfterDate(mContext, TimeUtils.DATE_FORMAT, 0)+"'";

        Cursor cursor = db.rawQuery(sQ, null);
        try
        {
            if (cursor != null) {
                if(cursor.getCount() > 0) {

                    cursor.moveToFirst();
                    while (!cursor.isAfterLast()) {
                        dMeasValue += (int)Double.parseDouble(AESUtils.decrypt(cursor.getString(0)));
                        cursor.moveToNext();
                    }
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return dMeasValue;
    }

    public int getYesterDayToday(int measureVal)
    {
        int dMeasValue=0;
        // The explicit null test is needed because SQL <> on a null gives null, which would drop
        // spokes that have no LastSecondaryTaken. Spokes whose date is yesterday are left to
        // fnGetSpokeYesterSales.
        String sQ = "SELECT MeasureValue FROM tblSpokeSecSales inner join tblSpokeProfile ON tblSpokeSecSales.SpokeNodeID=tblSpokeProfile.SpokeNodeID where TrnDate='"+AESUtils.encrypt(TimeUtils.getNetworkBeforeAfterDate(mContext, TimeUtils.DATE_FORMAT, -1))+"' and MeasureID="+measureVal+" and (LastSecondaryTaken is null OR LastSecondaryTaken<>'"+TimeUtils.getNetworkBeforeAfterDate(mContext, TimeUtils.DATE_FORMAT, -1)+"')";

        Cursor cursor = db.rawQuery(sQ, null);
        try
        {
            if (cursor != null) {
                if(cursor.getCount() > 0) {

                    cursor.moveToFirst();
                    while (!cursor.isAfterLast()) {
                        dMeasValue += (int)Double.parseDouble(AESUtils.decrypt(cursor.getString(0)));
                        cursor.moveToNext();
                    }
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return dMeasValue;
    }

    public int getWUSYesterDay()
    {
        int dMeasValue=0;
        // Self-join on VisitCode: a finds visits holding the encrypted date of yesterday in any
        // measure, and b takes the MeasureID 6 value of the same visit.
        String sQ = "SELECT b.MeasureValue FROM tblStoreVisitMstrDetail as a inner join tblStoreVisitMstrDetail as b on a.VisitCode = b.VisitCode  where b.MeasureID = 6 and a.MeasureValue='"+AESUtils.encrypt(TimeUtils.getNetworkBeforeAfterDate(mContext, TimeUtils.DATE_FORMAT, -1))+"'";
        Cursor cursor = db.rawQuery(sQ, null);
        try
        {
            if (cursor != null) {
                if(cursor.getCount() > 0) {

                    cursor.moveToFirst();
                    while (!cursor.isAfterLast()) {
                        dMeasValue += (int)Double.parseDouble(AESUtils.decrypt(cursor.getString(0)));
                        cursor.moveToNext();
                    }
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return  dMeasValue;
    }


    /**
     * No catch here: a decryption failure propagates to the caller after the cursor is closed.
     */
    public List<TblSpokeProfile> fetch_SpokeMstr_ListForSpokeSelectionPage() {
        LinkedHashMap<String, ArrayList> list = new LinkedHashMap<String, ArrayList>();
       List<TblSpokeProfile> listSMaster = new ArrayList<TblSpokeProfile>();

        String query = "SELECT SpokeNodeID,SpokeNodeType,Spokename,flgRegistered,SpokeTypeID " +
                "FROM tblSpokeProfile";
        Cursor cursor = db.rawQuery(query, null);
        try {

            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {

                    do {

                        TblSpokeProfile spokeProfile = new TblSpokeProfile();
                        spokeProfile.setSpokeNodeID(cursor.getInt(0));
                        spokeProfile.setSpokeNodeType(cursor.getInt(1));
                        spokeProfile.setSpokename(AESUtils.decrypt(cursor.getString(2)));
                        spokeProfile.setFlgRegistered(cursor.getInt(3));
                        spokeProfile.setSpokeTypeID(cursor.getInt(4));
                        listSMaster.add(spokeProfile);

                    }

                    while (cursor.moveToNext());

                }
            }
        } finally {
            try {
                cursor.close();
            } catch (Exception ignore) {
            }
        }
            // The registration comparator is passed first and the name comparator second.
            SpokeChainedComparator chainedComparator = new SpokeChainedComparator(new SpokeProfileRegisteredComparator(), new SpokeNameRegisteredComparator());
            Collections.sort(listSMaster, chainedComparator);
            return listSMaster;
    }

    /**
     * Returns 1 as soon as one table has a row with Sstat 3 or 1, else 0; an empty list gives 0.
     * Names go into the SQL as is, and a table without an Sstat column makes rawQuery throw out of
     * this method.
     */
    public int fnCheckForAnyPendingData(ArrayList<String> arrTableNames) {
        int pendingDataAvailable = 0;
        for(int iCount =0;iCount< arrTableNames.size();iCount++)
        {
            String Query="SELECT COUNT(*) FROM "+arrTableNames.get(iCount)+" WHERE Sstat ='3'" + " OR Sstat ='1'";
            Cursor cursor = db.rawQuery(Query, null);
            try {
                if (cursor != null && cursor.moveToFirst()) {
                    if (cursor.getInt(0) > 0) {

                        pendingDataAvailable = 1;
                        break;
                    }
                }
            } finally {

                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return  pendingDataAvailable;

    }

    public void fnDeleteStoreListBased(String sStoreNodeID)
    {
        try{

        String sQuery = "DELETE  FROM tblStoreListMaster Where StoreID=?";


        // StoreID is bound as a parameter; a failure is printed and the method returns normally.
        db.execSQL(sQuery, new Object[]{sStoreNodeID});
        }catch (Exception e){
            e.printStackTrace();
        }
    }



    public int fnCheckForRecordDayStartEndRecords() {

        int iCount =0;
        String query = "SELECT COUNT(IMEINo) " + "FROM tblDayStartEndDetails";

        Cursor cursor = db.rawQuery(query, null);

        try{

            if(cursor!=null){
                if(cursor.getCount() > 0) {
                    if (cursor.moveToFirst()) {
                        iCount = cursor.getInt(0);
                    }
                }
            }
        }catch (Exception ex){

            ex.printStackTrace();

        }finally{

            if (cursor != null) {
                cursor.close();
            }
        }

        return iCount;

    }

    /**
     * Returns [height, width]. Only the first row is used, and the 768/1024 default applies only
     * when the table is empty. After an exception the list is empty, so callers must check its
     * size.
     */
    public ArrayList<Integer> fnPicResolutionsHeightWidth()
    {

        ArrayList<Integer> resolutionArray = new ArrayList<>();
        Cursor cursor = null;
        try{
        String query = "SELECT ResolutionHeight,ResolutionWidth FROM tblUserAuthentication";

             cursor = db.rawQuery(query, null);

            if(cursor.getCount()>0)
            {
                if(cursor.moveToFirst())
                {
                    resolutionArray.add(cursor.getInt(0));
                    resolutionArray.add(cursor.getInt(1));

                }
            }
            else
            {
                // Default resolution when none is stored
                resolutionArray.add(768);
                resolutionArray.add(1024);

            }
        }catch (Exception e)
        {
            System.out.println("fnPicResolutionsHeightWidth query error = " + e.toString());
        }finally{

            if (cursor != null) {
                cursor.close();
            }
        }


        return resolutionArray;
    }


    /**
     * The value is always 1; a store visited more than once yields a single key.
     */
    public HashMap<String, Integer> fnGetStoreVisitedList()
    {
        HashMap<String ,Integer> storeVisitedList = new HashMap<String,Integer>();
        String query = "Select CustomerNodeID,1 AS Visited from tblStoreVisitMstr where CustomerNodeType = '"+"190"+"' AND "+"Sstat"+" in (3,4,5,6)";
        Cursor cursor = db.rawQuery(query,null);

        try
        {
            if(cursor != null)
            {
                if(cursor.getCount() > 0 ){
                    if(cursor.moveToFirst()){
                        for (int i = 0; i <= cursor.getCount() - 1; i++) {
                            storeVisitedList.put(cursor.getString(0), cursor.getInt(1));
                            cursor.moveToNext();

                        }
                    }
                }
            }

        }catch(Exception e)
        {
            e.printStackTrace();
        }finally {
            if(cursor!=null)
                cursor.close();

        }

        return storeVisitedList;
    }

    public HashMap<String,String> fnGetSotreIDAndSpokeName()
    {
        HashMap<String,String> storeIdSpokeName = new HashMap<>();
        String query;
        Cursor cursor = null;
        try{
             // Distinct applies to the pair, so a StoreID with several spoke names keeps the last
             // one read.
             query = "SELECT Distinct StoreID,Spokename FROM tblStoreListMaster inner join  tblSpokeProfile on tblSpokeProfile.SpokeNodeID=tblStoreListMaster.SpokeNodeID";

             cursor = db.rawQuery(query,null);

            if(cursor.getCount()>0)
            {
                if(cursor.moveToFirst())
                {
                    for (int i = 0;i<=cursor.getCount()- 1 ;i++)
                    {
                        storeIdSpokeName.put(cursor.getString(0),AESUtils.decrypt(cursor.getString(1)));
                        cursor.moveToNext();
                    }
                }
            }
        } catch (Exception e)
        {
            // Failures leave the map with the entries read so far
        }
        finally {
            if (cursor!=null)
            {
                cursor.close();
            }
        }


        return storeIdSpokeName;
    }








    /**
     * Collections.sort is stable, so the DistanceNear order from SQL is kept among stores that
     * both comparators treat as equal.
     */
    public List<TblStoreListMaster> fetch_StoreMstr_ListForStoreSelectionPage() {
        LinkedHashMap<String, ArrayList> list = new LinkedHashMap<String, ArrayList>();
        List<TblStoreListMaster> listSMaster = new ArrayList<TblStoreListMaster>();

        String query = "SELECT Distinct StoreID,Storename,tblSpokeProfile.SpokeNodeID,tblSpokeProfile.SpokeNodeType,tblStoreListMaster.Sstat,tblStoreListMaster.ActualLatitude,tblStoreListMaster.ActualLongitude,IsNewStore,flgStoreEdit,flgLocationEdit,isUpdateLocation,isUpdateDetail "+
                "FROM tblStoreListMaster inner join  tblSpokeProfile on tblSpokeProfile.SpokeNodeID=tblStoreListMaster.SpokeNodeID "+
                " ORDER BY DistanceNear ASC"
                ;

        Cursor cursor = null;
        try {
            cursor = db.rawQuery(query, null);

            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {

                    do {

                        TblStoreListMaster storeProfile = new TblStoreListMaster();
                        storeProfile.setStoreID(cursor.getString(0));
                        // Names are upper-cased after decryption, so the name comparator sees
                        // upper-case text.
                        storeProfile.setStorename(AESUtils.decrypt(cursor.getString(1)).toUpperCase());
                        storeProfile.setSpokeNodeID(cursor.getInt(2));
                        storeProfile.setSpokeNodeType(cursor.getInt(3));
                        storeProfile.setSstat(cursor.getString(4));
                        storeProfile.setActualLatitude(AESUtils.decrypt(cursor.getString(5)));
                        storeProfile.setActualLaongitude(AESUtils.decrypt(cursor.getString(6)));
                        storeProfile.setISNEWSTORE(cursor.getString(7));
                        storeProfile.setFlgStoreEdit(cursor.getInt(8));
                        storeProfile.setFlgLocationEdit(cursor.getInt(9));
                        storeProfile.setIsUpdateLocation(cursor.getInt(10));
                        storeProfile.setIsUpdateDetail(cursor.getInt(11));
                        storeProfile.setStoreSelected(0);
                        listSMaster.add(storeProfile);

                    }

                    while (cursor.moveToNext());

                }
            }
        } catch (Exception e) {
            // Failures leave the list with the stores read so far
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        StoreChainedComparator chainedComparator = new StoreChainedComparator(new StoreNewlyAddedComparator(), new StoreNameRegisteredComparator());
        Collections.sort(listSMaster, chainedComparator);
        return listSMaster;
    }


    // Returns spoke IDs, spoke details by ID, spoke types and a check flag per spoke
    public ArrayList<Object> fetch_SpokeMstr_ListForSpokeListSelectionPage(String RID, String RTYPE) {
        LinkedHashMap<String, ArrayList> list = new LinkedHashMap<String, ArrayList>();
        ArrayList<Object> returnList = new ArrayList<Object>();

        String[] spokeNodeIds=null;
        String[] spokeNodeTypes=null;
        LinkedHashMap<String, Integer> checkFlag = new LinkedHashMap<String, Integer>();

        String query = "";

        if(TextUtils.isEmpty(RID) || RID.equals("0")){
            query = "SELECT Distinct SpokeNodeID,SpokeNodeType,Spokename,RouteNodeID,flgRegistered FROM tblSpokeProfile";

        }else {
            // RID is put into the SQL unquoted, so it must be numeric text.
            query = "SELECT Distinct SpokeNodeID,SpokeNodeType,Spokename,RouteNodeID,flgRegistered FROM tblSpokeProfile where tblSpokeProfile.RouteNodeID="+RID;
        }

        Cursor cursor =null;
        try {
            cursor = db.rawQuery(query, null);

            // The arrays are sized before the loop; if a row fails, the slots after it stay null.
            // If rawQuery throws, both arrays are returned as null.
            spokeNodeIds= new String[cursor.getCount()];
            spokeNodeTypes= new String[cursor.getCount()];

            if(cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {

                    for (int i = 0; i <= cursor.getCount() - 1; i++) {
                        ArrayList<String> spokeDetails = new ArrayList<String>();

                        //Decrypting to get real data
                        spokeDetails.add(AESUtils.decrypt(cursor.getString(2)));
                        spokeDetails.add(cursor.getString(1));
                        spokeDetails.add(cursor.getString(3));
                        spokeDetails.add(cursor.getString(4));
                        // A SpokeNodeID seen twice keeps only its last details and flag in the
                        // maps, but takes two slots in the arrays.
                        list.put(cursor.getString(0), spokeDetails);
                        spokeNodeIds[i]=cursor.getString(0);
                        spokeNodeTypes[i]=cursor.getString(1);
                        checkFlag.put(cursor.getString(0), 0);
                        cursor.moveToNext();
                    }
                }
            }
        }catch (Exception ex){

            // Failures leave the results read so far

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }


        returnList.add(spokeNodeIds);
        returnList.add(list);
        returnList.add(spokeNodeTypes);
        returnList.add(checkFlag);

        return returnList;

    }


    /**
     * The delete runs outside any transaction here, so a failed insert leaves the route, and route
     * 0, with no session row. Returns the new row ID, or -1 if the insert fails.
     */
    public long insertTblRouteSessionMstr(Integer RouteNodeID, Integer Routenodetype, String RouteSessionID, String VisitDate, String VisitStartTime, String VisitEndTime) {

        long iRecInsert = 0;

        // Removes any session of this route or of route 0 before inserting the new one
        String sWhereClause =  "RouteNodeID=" + RouteNodeID+" OR "
                + "RouteNodeID=0"
                ;

            String sDeleteQuery = "Delete FROM tblRouteSessionMstr where " +sWhereClause;

            db.execSQL(sDeleteQuery);

            ContentValues initialValues = new ContentValues();
            initialValues.put("RouteNodeID", RouteNodeID);
            initialValues.put("Routenodetype", Routenodetype);
            initialValues.put("RouteSessionID", RouteSessionID);
            // Only VisitDate is encrypted; the start and end times are stored as given.
            initialValues.put("VisitDate", AESUtils.encrypt(VisitDate));
            initialValues.put("VisitStartTime", VisitStartTime);
            initialValues.put("VisitEndTime", VisitEndTime);
            // Both device times come from the same clock at insert time, so they differ by at most
            // the time between the two calls.
            initialValues.put("device_end_time", TimeUtils.getCurrentDeviceDateTime(TimeUtils.DATE_TIME_FORMAT));
            initialValues.put("device_start_time", TimeUtils.getCurrentDeviceDateTime(TimeUtils.DATE_TIME_FORMAT));
            initialValues.put("Sstat", Integer.valueOf(3));
            initialValues.put("IsNetworkTimeRecorded", Integer.valueOf(TimeUtils.isNetworkTimeTaken()));
            iRecInsert = db.insert("tblRouteSessionMstr", null,
                    initialValues);

        return iRecInsert;
    }
}
