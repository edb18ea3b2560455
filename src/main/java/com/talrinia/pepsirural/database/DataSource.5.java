package com.talrinia.pepsirural.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.util.Log;
import com.talrinia.pepsirural.ComparatorClassesForSpoke.ExistingSpokeNameRegisteredComparator;
import com.talrinia.pepsirural.models.TblBeatWiseSpokeStoreVisitSchedule;
import com.talrinia.pepsirural.models.TblExistingSpokeList;
import com.talrinia.pepsirural.utils.AESUtils;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteStatement;

/**
 * Data access for the app's local SQLCipher database. Every method runs directly against db, so db
 * must be open before any call. Sstat columns carry each row's sync stage.
 */
@SuppressWarnings("ALL")
public class DataSource
{

    public SQLiteDatabase db;

    public void UpdateDayStartEndDetails(int status)
    {

        try
        {
            ContentValues values = new ContentValues();
            values.put("Sstat", status);
            // A null WHERE clause updates every row in the table.
            db.update("tblDayStartEndDetails", values, null, null);
        }catch (Exception ex){
            Log.e("DataSource", ex.toString());
        }
    }



    public int fnCheckForPendingImages()
    {
        // Counts images at Sstat 5. It returns 0 when no row is read or the query throws.
        String selectQuery = "SELECT COUNT(ImageName) FROM tblStoreImageDetail WHERE  Sstat =5";

        Cursor cursor = db.rawQuery(selectQuery, null);
        int pendingImage = 0;
        try
        {
            if (cursor != null)
            {
                if (cursor.getCount() > 0)
                {
                    if (cursor.moveToFirst()) {
                        pendingImage = cursor.getInt(0);
                    }
                }
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }finally {
            if(cursor!=null)
                cursor.close();
        }

        return pendingImage;
    }

    public void fndeleteSbumittedStoreImagesOfSotre(int Sstat)
    {
        // Sstat is an int, so quoting it cannot break the statement.
        db.execSQL("DELETE FROM tblStoreImageDetail WHERE  Sstat='" + Sstat + "'");
    }


    public int fnCheckForPendingXMLFilesInTable() {

        String selectQuery = "SELECT COUNT(XmlFileName) FROM tblXmlFiles WHERE  Sstat=3";
        Cursor cursor=null;
        int noOfRow=0;
        try {
            cursor = db.rawQuery(selectQuery, null);
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst())
                {
                    noOfRow = 1;
                }
            }

            cursor.close();

        }catch(Exception e){
            if (cursor != null) {
                cursor.close();
            }
        }

        return noOfRow;

    }

    public void UpdateStoreVisitMasterAfterVisit(String StoreID, int status)
    {

        try
        {
            ContentValues values = new ContentValues();
            values.put("Sstat", status);
            db.update("tblStoreListMaster", values, "StoreID=?", new String[]{StoreID});
        }catch (Exception ex){
            Log.e("DataSource", ex.toString());
        }
    }



    public void UpdateStoreVisitWiseTablesAfterSyncOnSpokeVisit(int Sstat,String CustomerNodeID)
    {
        try
        {
            ContentValues values = new ContentValues();
            values.put("Sstat", Sstat);
            // The same ID matches CustomerNodeID in tblStoreVisitMstr but SpokeNodeID in the three
            // spoke tables.
            db.update("tblStoreVisitMstr", values, "CustomerNodeID=?", new String[]{CustomerNodeID});
            db.update("tblSpokeProfile", values, "SpokeNodeID=?", new String[]{CustomerNodeID});
            db.update("tblSpokeVisitDetails", values, "SpokeNodeID=?", new String[]{CustomerNodeID});
            db.update("tblSpokeAppointment", values, "SpokeNodeID=?", new String[]{CustomerNodeID});
        }catch (Exception ex){
            Log.e("DataSource", ex.toString());
        }

    }

    public void UpdateStoreVisitWiseTablesAfterSync(int Sstat)
    {
        try
        {
            ContentValues values = new ContentValues();
            values.put("Sstat", Sstat);
            // Only rows at Sstat 3 move to the new status. There is no transaction, so an
            // exception stops the remaining tables and is only logged, leaving earlier tables
            // updated.
            db.update("tblStoreListMaster", values, "Sstat=?", new String[]{"3"});
            db.update("tblStoreVisitMstr", values, "Sstat=?", new String[]{"3"});
            db.update("tblSpokeProfile", values, "Sstat=?", new String[]{"3"});
            db.update("tblSpokeSecSales", values, "Sstat=?", new String[]{"3"});
            db.update("tblCompetitorDetails", values, "Sstat=?", new String[]{"3"});
            db.update("tblDayStartEndDetails", values, "Sstat=?", new String[]{"3"});
            db.update("tblStoreVisitMstrDetail", values, "Sstat=?", new String[]{"3"});
            db.update("tblRouteSessionMstr", values, "Sstat=?", new String[]{"3"});
            db.update("tblSpokeVisitDetails", values, "Sstat=?", new String[]{"3"});
            db.update("tblSpokeAppointment", values, "Sstat=?", new String[]{"3"});
            db.update("tblVisitSKUSales", values, "Sstat=?", new String[]{"3"});
        }catch (Exception ex){
            Log.e("DataSource", ex.toString());
        }
    }

    public void deletetblStateCityMaster() {
        db.execSQL("DELETE FROM tblStateCityMaster");
    }


    public int FetchflgPersonTodaysAtt()
    {
        int flgPersonTodaysAtt=0;
        Cursor cursor = db.query("tblUserAuthentication",
                new String[]{"flgPersonTodaysAtt"}, null, null, null, null, null);
        try
        {

            if (cursor != null)
            {
                if (cursor.getCount() > 0)
                {

                    cursor.moveToFirst();
                    // Reads the first row only. A NULL or non-numeric value makes parseInt throw,
                    // and that escapes to the caller since there is no catch. An empty table gives
                    // 0.
                    flgPersonTodaysAtt = Integer.parseInt(cursor.getString(0));
                }
            }
        }
        finally
        {
            if (cursor != null)
            {
                cursor.close();
            }
        }

        return flgPersonTodaysAtt;
    }

    public void Delete_tblSupplierMstrList() {
        db.execSQL("DELETE FROM tblSupplierMstrList");
    }

    public long saveSuplierMstrData(int nodeId, int NodeType, String Descr, Double latCode,
                                    Double LongCode, int flgMapped, String Address, String State, String City,
                                    String PinCode, String ContactNumber, String TaxNumber, String EmailID, int flgStockManage, int flgDefault)
    {
        ContentValues values = new ContentValues();
        values.put("NodeID", nodeId);
        values.put("NodeType", NodeType);
        values.put("Descr", Descr);
        values.put("latCode",latCode);
        values.put("LongCode",LongCode);
        values.put("flgMapped",flgMapped);
        values.put("Address",Address);
        values.put("State",State);
        values.put("City",City);
        values.put("PinCode",PinCode);
        values.put("ContactNumber",ContactNumber);
        values.put("TaxNumber",TaxNumber);
        values.put("flgStockManage",flgStockManage);
        values.put("EmailID",EmailID);
        values.put("flgDefault",flgDefault);

        // Returns the new row ID, or -1 when the insert fails. A null latCode or LongCode is
        // stored as NULL.
        return db.insert("tblSupplierMstrList", null, values);
    }

    public void fnInsertOrUpdate_tblAllServicesCalledSuccessfull(int flgAllServicesCalledOrNot)
    {
        try
        {
            // The count decides between update and insert. Any exception is swallowed and nothing
            // is written.
            String selectQuery = "SELECT * FROM tblAllServicesCalledSuccessfull";

            Cursor cursor = db.rawQuery(selectQuery, null);

            ContentValues values = new ContentValues();

            values.put("flgAllServicesCalledOrNot", flgAllServicesCalledOrNot);

            if (cursor.getCount() > 0)
            {
                cursor.close();
                // No WHERE clause, so every row gets the flag. Together with the insert branch,
                // the table holds at most one row when it is only written here.
                db.execSQL("UPDATE tblAllServicesCalledSuccessfull SET flgAllServicesCalledOrNot="+ flgAllServicesCalledOrNot);
            }
            else
            {
                cursor.close();

                db.insert("tblAllServicesCalledSuccessfull", null, values);
            }
        }
        catch(Exception e)
        {
            e.getMessage();
        }
    }



    public int fnCheckRetrofitApiCalledSucessfullyOrNot() {
        // ifnull turns a NULL flag into 0, so parseInt never sees null. Only the first row is
        // read, and an empty table gives 0.
        String selectQuery="SELECT ifnull(flgAllServicesCalledOrNot,0) FROM tblAllServicesCalledSuccessfull";
        int flgAllServicesCalledOrNot=0;
        Cursor cursor = db.rawQuery(selectQuery, null);

        try {

            if (cursor.getCount() > 0)
            {
                cursor.moveToFirst();
                flgAllServicesCalledOrNot = Integer.parseInt(cursor.getString(0));
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return flgAllServicesCalledOrNot;
    }


    //DsrReg Tables Saving through this



    public long savetblDsrRegDetails(String iMEI, String clickedDateTime, String firstName,
                                     String lastName, String contactNo, String dob, String sex,
                                     String maritalStatus, String marriedDate, String qualification,
                                     String selfieName, String selfiePath, String emailID,
                                     String bloodGroup, String signName, String signPath,
                                     int sstat, String PhotoName, String PersonNodeId,
                                     String PersonNodeType, int BatteryStatus,String SpokeName) {

        ContentValues values = new ContentValues();

        // Every string here except SpokeName is trimmed, so a null in any of them throws before
        // the insert. SpokeName may be null.
        values.put("IMEI", iMEI.trim());
        values.put("ClickedDateTime", clickedDateTime.trim());
        // Personal fields are stored encrypted, while dates, paths and IDs stay plain.
        values.put("FirstName", AESUtils.encrypt(firstName.trim()));
        values.put("LastName", AESUtils.encrypt(lastName.trim()));
        values.put("ContactNo", AESUtils.encrypt(contactNo.trim()));
        values.put("DOB", dob.trim());
        values.put("Sex", sex.trim());
        values.put("MaritalStatus", maritalStatus.trim());
        values.put("MarriedDate", marriedDate.trim());
        values.put("Qualification", qualification.trim());
        values.put("SelfieName", selfieName.trim());
        values.put("SelfiePath", selfiePath.trim());
        values.put("EmailID", AESUtils.encrypt(emailID.trim()));
        values.put("BloodGroup", bloodGroup.trim());
        values.put("SignName", signName.trim());
        values.put("SignPath", signPath.trim());
        values.put("Sstat", sstat);
        values.put("PhotoName", AESUtils.encrypt(PhotoName.trim()));
        values.put("PersonNodeId", PersonNodeId.trim());
        values.put("PersonNodeType", PersonNodeType.trim());
        // Battery status is stored as text, e.g. 87 becomes "87".
        values.put("BatteryStatus", BatteryStatus+"");
        // The agreement flag comes from the database at insert time, not from the caller.
        values.put("flgUserAgreement", fnGetUserAgreementStatus());
        values.put("SpokeName", SpokeName);



        return db.insert("tblDsrRegDetails", null, values);
    }



    public int countNoRowIntblNotificationMstr() {


        int count=0;
        // Counts tblPDANotificationMaster, whatever the method name says.
        String selectQuery = "SELECT COUNT(*) FROM tblPDANotificationMaster";
        Cursor cursor = db.rawQuery(selectQuery, null);
        try {
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    count = Integer.parseInt(cursor.getString(0));
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return count;
    }



    public void deleteTblExistingSpokeList() {
        db.execSQL("delete from TblExistingSpokeList");
    }



    public void deleteTblSpokeProfile() {
        db.execSQL("delete from tblSpokeProfile");
    }



    public void deleteTblBeatPlan() {
        db.execSQL("delete from tblBeatPlan");
    }

    public void deleteTblBeatWiseSpokeStoreVisitSchedule() {
        db.execSQL("delete from tblBeatWiseSpokeStoreVisitSchedule");
    }



    public void insertintotblLastPDAActivityDeatils(String LastActivityDetails,
                                                    String LastActivityDateTime,
                                                    String LastActivityType, String NodeID) {
        // Inserts only when no row exists for this NodeID and activity type. An existing row is
        // not updated, so the first recorded activity stays.
        if (fnCheckLastVisitActivityAlreadyExisits(NodeID,LastActivityType) == 0) {
            ContentValues values = new ContentValues();
            values.put("LastActivityDateTime", LastActivityDateTime);
            values.put("LastActivityDetails", LastActivityDetails);
            values.put("LastActivityType", LastActivityType);
            values.put("NodeID", NodeID);

            db.insert("tblLastPDAActivityDeatils", null, values);
        }
    }




    public int fnCheckLastVisitActivityAlreadyExisits(String nodeId, String LastActivityType) {
        String selectQuery = "SELECT * FROM tblLastPDAActivityDeatils where LastActivityType=? AND NodeID=?";

        // Parameters are bound in the order type, then node, matching the placeholders.
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(LastActivityType), String.valueOf(nodeId)});
        int pendingImage = 0;
        try {
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    if (cursor.moveToFirst()) {
                        // Gives 1 when any matching row exists, otherwise 0. An exception also
                        // leaves 0.
                        pendingImage = 1;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return pendingImage;

    }



    public void insertIntoTblBeatWiseSpokeStoreVisitSchedule(List<TblBeatWiseSpokeStoreVisitSchedule> mListBeatWiseSpokeStoreVisitSchedule) {
        db.beginTransaction();

        try {
            // The compiled statement is reused for every row, and bindings stay until cleared. A
            // null date, spoke or store ID therefore leaves the previous row's value bound; on the
            // first row it stays NULL.
            SQLiteStatement insertStmt = db.compileStatement("INSERT INTO tblBeatWiseSpokeStoreVisitSchedule (Date, SpokeNodeID, StoreID,flgSpokeVisited,flgStoreVisited,RouteName,SpokeName,Storename) VALUES (?,?,?,?,?,?,?,?)");
            for(TblBeatWiseSpokeStoreVisitSchedule untagSpoke : mListBeatWiseSpokeStoreVisitSchedule)
            {
                if(untagSpoke.getmDate()!=null)
                {
                    insertStmt.bindString(1, untagSpoke.getmDate());

                }

                if(untagSpoke.getmSpokeID()!=null)
                {
                    insertStmt.bindString(2,untagSpoke.getmSpokeID());
                }

                if(untagSpoke.getmStoreID()!=null)
                {
                    insertStmt.bindString(3,untagSpoke.getmStoreID());
                }

                // A null flag throws here, and the rethrow below skips setTransactionSuccessful.
                // endTransaction then rolls back every row of the batch.
                insertStmt.bindLong(4,untagSpoke.getmflgSpokeVisited().intValue());

                insertStmt.bindLong(5,untagSpoke.getMflgStoreVisited().intValue());

                insertStmt.bindString(6, "NA");
                insertStmt.bindString(7, "NA");

                insertStmt.bindString(8, "NA");


                insertStmt.execute();
            }

            insertStmt.close();

            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
            // The rethrow reaches the caller after the finally block has ended the transaction, so
            // a failure never leaves a partial schedule.
            throw new RuntimeException("insertImpacts() failed "+e.getMessage());
        } finally {
            db.endTransaction();
        }
    }



    public void insertIntoTblExistingSpokeList(List<TblExistingSpokeList> mListTblExistingSpokeList) {
        // One ContentValues is reused, and every key is put again on each pass, so no column
        // carries over between spokes. There is no transaction, so each insert commits on its own.
        ContentValues values=new ContentValues();
        for(TblExistingSpokeList mTblExistingSpokeList:mListTblExistingSpokeList){
            values.put("SpokeNodeID", mTblExistingSpokeList.getSpokeNodeID());
            values.put("SpokeNodeType", mTblExistingSpokeList.getSpokeNodeType());
            // Name, owner, contact, address and coordinates are stored encrypted. Readers must
            // decrypt them, as getExistingSpokeProfile does.
            values.put("Spokename", AESUtils.encrypt(mTblExistingSpokeList.getSpokename()));
            values.put("Ownername", AESUtils.encrypt(mTblExistingSpokeList.getOwnername()));
            values.put("OwnerContactNumber", AESUtils.encrypt(mTblExistingSpokeList.getOwnerContactNumber()));
            values.put("Address", AESUtils.encrypt(mTblExistingSpokeList.getAddress()));
            values.put("VillageIDOrCityID", mTblExistingSpokeList.getVillageOrCityID());
            values.put("ActualLatitude", AESUtils.encrypt(mTblExistingSpokeList.getActualLatitude()));
            values.put("ActualLongitude", AESUtils.encrypt(mTblExistingSpokeList.getActualLongitude()));
            values.put("SpokeTypeID", mTblExistingSpokeList.getSpokeTypeID());
            values.put("SpokeType", mTblExistingSpokeList.getSpokeType());
            values.put("flgRegistered", mTblExistingSpokeList.getFlgRegistered());
            values.put("RegisterDatetime", mTblExistingSpokeList.getRegisterDatetime());
            values.put("RouteNodeID", mTblExistingSpokeList.getRouteNodeID());
            values.put("Routenodetype", mTblExistingSpokeList.getRouteNodeType());
            values.put(DBHelper.FLGACTIVE, mTblExistingSpokeList.getFlgActive());
            long j=db.insert("TblExistingSpokeList", null, values);
            Log.d("DataSource", "TblExistingSpokeList"+j);
        }

    }




    public List<TblExistingSpokeList> getExistingSpokeProfile(int SpokeNodeID){

        List<TblExistingSpokeList> mListTblExistingSpokeList=new ArrayList<>();
        // SpokeNodeID is an int, so concatenating it cannot change the statement. Rows with that
        // ID are left out.
        String selectQuery="Select SpokeNodeID,SpokeNodeType,Spokename,Ownername,OwnerContactNumber,Address,VillageIDOrCityID,RouteNodeID,SpokeTypeID,SpokeType,"+DBHelper.FLGACTIVE+" from TblExistingSpokeList where SpokeNodeID <> "+SpokeNodeID+";";
        Cursor cursor = db.rawQuery(selectQuery, null);
        try {
            while(cursor.moveToNext()){
                TblExistingSpokeList mTblExistingSpokeList=new TblExistingSpokeList();
                mTblExistingSpokeList.setSpokeNodeID(cursor.getInt(0));
                mTblExistingSpokeList.setSpokeNodeType(cursor.getInt(1));
                mTblExistingSpokeList.setSpokename(AESUtils.decrypt(cursor.getString(2)));
                mTblExistingSpokeList.setOwnername(AESUtils.decrypt(cursor.getString(3)));
                mTblExistingSpokeList.setOwnerContactNumber(AESUtils.decrypt(cursor.getString(4)));
                mTblExistingSpokeList.setAddress(AESUtils.decrypt(cursor.getString(5)));
                mTblExistingSpokeList.setVillageOrCityID(cursor.getInt(6));
                mTblExistingSpokeList.setRouteNodeID(cursor.getInt(7));
                mTblExistingSpokeList.setSpokeTypeID(cursor.getInt(8));
                mTblExistingSpokeList.setSpokeType(cursor.getString(9));
                mTblExistingSpokeList.setFlgActive(cursor.getInt(10));
                mListTblExistingSpokeList.add(mTblExistingSpokeList);
            }
        } catch (Throwable e) {
            // rows read before the failure are still returned
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Sorting happens after the cursor closes, so rows read before a failure are ordered too.
        Collections.sort(mListTblExistingSpokeList, new ExistingSpokeNameRegisteredComparator());
        return mListTblExistingSpokeList;
    }



    public List<TblExistingSpokeList> getExistingSpokeProfileForReg(int SpokeNodeID){
        List<TblExistingSpokeList> mListTblExistingSpokeList=new ArrayList<>();
        // Also drops spokes listed as ReplacedSpokeID in tblSpokeProfile. Under SQL rules, a
        // single NULL ReplacedSpokeID makes NOT IN match nothing, and the list comes back empty.
        String selectQuery="Select SpokeNodeID,SpokeNodeType,Spokename,Ownername,OwnerContactNumber,Address,VillageIDOrCityID,RouteNodeID,SpokeTypeID,SpokeType,"+DBHelper.FLGACTIVE+" from TblExistingSpokeList where SpokeNodeID <> "+SpokeNodeID+" AND SpokeNodeID NOT IN (SELECT ReplacedSpokeID FROM tblSpokeProfile);";
        Cursor cursor = db.rawQuery(selectQuery, null);
        try {
            while(cursor.moveToNext()){
                TblExistingSpokeList mTblExistingSpokeList=new TblExistingSpokeList();
                mTblExistingSpokeList.setSpokeNodeID(cursor.getInt(0));
                mTblExistingSpokeList.setSpokeNodeType(cursor.getInt(1));
                mTblExistingSpokeList.setSpokename(AESUtils.decrypt(cursor.getString(2)));
                mTblExistingSpokeList.setOwnername(AESUtils.decrypt(cursor.getString(3)));
                mTblExistingSpokeList.setOwnerContactNumber(AESUtils.decrypt(cursor.getString(4)));
                mTblExistingSpokeList.setAddress(AESUtils.decrypt(cursor.getString(5)));
                mTblExistingSpokeList.setVillageOrCityID(cursor.getInt(6));
                mTblExistingSpokeList.setRouteNodeID(cursor.getInt(7));
                mTblExistingSpokeList.setSpokeTypeID(cursor.getInt(8));
                mTblExistingSpokeList.setSpokeType(cursor.getString(9));
                mTblExistingSpokeList.setFlgActive(cursor.getInt(10));
                mListTblExistingSpokeList.add(mTblExistingSpokeList);
            }
        } catch (Throwable e) {
            // rows read before the failure are still returned
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        Collections.sort(mListTblExistingSpokeList, new ExistingSpokeNameRegisteredComparator());
        return mListTblExistingSpokeList;
    }





}
