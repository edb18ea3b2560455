package com.talrinia.pepsirural.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;
import com.talrinia.pepsirural.models.TblSpokeProfile;
import com.talrinia.pepsirural.utils.AESUtils;
import com.talrinia.pepsirural.utils.AppUtils;
import com.pepsi.truetime.TimeUtils;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

import net.sqlcipher.database.SQLiteDatabase;

public class DataSource {
    /**
     * This context is static and shared by all instances. getSpokeRegisteredToday needs it to be
     * set.
     */
    public static Context mContext;
    /**
     * Every method uses this handle directly and assumes it is already open.
     */
    public SQLiteDatabase db;

    public void insertIntoTblSpokeProfile(List<TblSpokeProfile> itemslist, HashMap<String, Integer> fBackSpokeRegisteredFlag,
                                          HashMap<String, Integer> fBackSpokestat, HashMap<String, Integer> fBackSpokeTypeEdited,
                                          HashMap<String, Integer> fBackBasicDetEdited, HashMap<String, String> replacementMap) {
        // Both route lookups run once per call, before the loop, and are shared by every item.
        String lActiveRouteID = fnGetActiveRouteIDforApp();
        ArrayList<String> routeNodeIDList = fnGetAllActiveRouteIDforApp();

        // One ContentValues is reused for every item, so each key must be put on every pass. A key
        // put only in some branches would carry the previous item's value into this row.
        ContentValues initialValues = new ContentValues();
        for (TblSpokeProfile item : itemslist) {
            initialValues.put("VehicleType", item.getVehicleType());
            initialValues.put("flgHasVehicle", item.getFlgHasVehicle());
            initialValues.put("SpokeNodeID", item.getSpokeNodeID());
            initialValues.put("SpokeNodeType", item.getSpokeNodeType());
            // These columns hold AESUtils ciphertext, so readers must decrypt them. Queries cannot
            // match on their plain text.
            initialValues.put("Spokename", AESUtils.encrypt(item.getSpokename()));
            initialValues.put("Ownername", AESUtils.encrypt(item.getOwnername()));
            initialValues.put("OwnerContactNumber", AESUtils.encrypt(item.getOwnerContactNumber()));
            initialValues.put("Address", AESUtils.encrypt(item.getAddress()));
            initialValues.put("VillageIDOrCityID", item.getVillageOrCityID());
            initialValues.put("Pincode", AESUtils.encrypt(item.getPincode()));
            initialValues.put("OpeningStock", item.getOpeningStock());
            initialValues.put("ClosingStock", item.getClosingStock());
            initialValues.put("CityOrVillage", AESUtils.encrypt(item.getCityOrVillage()));
            initialValues.put("State", AESUtils.encrypt(item.getState()));
            initialValues.put("MapAddress", AESUtils.encrypt(item.getMapAddress()));
            initialValues.put("MapCityOrVillage", AESUtils.encrypt(item.getMapCityOrVillage()));
            initialValues.put("MapPinCode", AESUtils.encrypt(item.getMapPincode()));
            initialValues.put("MapDistrict", AESUtils.encrypt(item.getMapDistrict()));
            initialValues.put("MapState", AESUtils.encrypt(item.getMapState()));
            initialValues.put("flgEntryOpen", item.getFlgEntryOpen());
            initialValues.put("OpeningStockDate", item.getOpeningStockDate());
            initialValues.put("ClosingStockDate", item.getClosingStockDate());
            initialValues.put("ActualLatitude", AESUtils.encrypt(item.getActualLatitude()));
            initialValues.put("ActualLongitude", AESUtils.encrypt(item.getActualLongitude()));
            initialValues.put("flgLocationServicesOnOff", item.getFlgLocationServicesOnOff());
            initialValues.put("flgGPSOnOff", item.getFlgGPSOnOff());
            initialValues.put("flgNetworkOnOff", item.getFlgNetworkOnOff());
            initialValues.put("flgFusedOnOff", item.getFlgFusedOnOff());
            initialValues.put("flgInternetOnOffWhileLocationTracking", item.getFlgInternetOnOffWhileLocationTracking());
            initialValues.put("SpokeTypeID", item.getSpokeTypeID());
            initialValues.put("SpokeType", item.getSpokeType());
            initialValues.put("LastGRValue", item.getLastGRValue());
            initialValues.put("LastSecondaryTaken", item.getLastSecondaryTaken());
            initialValues.put("villageID", item.getAnchorVillageID());
            initialValues.put("MonthlyTarget", item.getMonthlyTarget());
            initialValues.put("MTDAch", item.getMTDAch());
            initialValues.put("MTDAchPercentage", item.getMTDAchPercentage());
            initialValues.put("PriMonthlyTarget", item.getPriMonthlyTarget());
            initialValues.put("PriMTDAch", item.getPriMTDAch());
            initialValues.put("PriMTDAchPercentage", item.getPriMTDAchPercentage());
            initialValues.put("flgEdit", item.getFlgEdit());
            initialValues.put("flgGST", item.getFlgGST());
            initialValues.put("GSTValue", item.getGstValue());

            if (replacementMap != null) {
                // Every feedback map is keyed by the SpokeNodeID as a string, so lookups use "" +
                // id rather than the number.
                if (replacementMap.containsKey("" + item.getSpokeNodeID())) {
                    String s = replacementMap.get("" + item.getSpokeNodeID());
                    // The replacement value must look like "A_B". For example, "1_456" stores
                    // IsReplacement "1" and ReplacedSpokeID "456". A value with no "_" throws
                    // ArrayIndexOutOfBoundsException, and a null value throws
                    // NullPointerException. Either one aborts the rest of the batch.
                    initialValues.put("IsReplacement", s.split(Pattern.quote("_"))[0]);
                    initialValues.put("ReplacedSpokeID", s.split(Pattern.quote("_"))[1]);
                } else {
                    initialValues.put("IsReplacement", item.getIsReplacement());
                    initialValues.put("ReplacedSpokeID", item.getReplacedSpokeID());
                }
            } else {
                initialValues.put("IsReplacement", item.getIsReplacement());
                initialValues.put("ReplacedSpokeID", item.getReplacedSpokeID());
            }
            if (fBackSpokeRegisteredFlag != null) {

                if (fBackSpokeRegisteredFlag.containsKey("" + item.getSpokeNodeID())) {
                    initialValues.put("flgRegistered", fBackSpokeRegisteredFlag.get("" + item.getSpokeNodeID()));
                } else {
                    initialValues.put("flgRegistered", item.getFlgRegistered());
                }

            } else {
                initialValues.put("flgRegistered", item.getFlgRegistered());
            }
            initialValues.put("RegisterDatetime", item.getRegisterDatetime());
            initialValues.put("flgBasicDetEdit", item.getFlgBasicDetEdit());

            if (fBackBasicDetEdited != null) {

                if (fBackBasicDetEdited.containsKey("" + item.getSpokeNodeID())) {
                    initialValues.put("flgBasicDetEdited", fBackBasicDetEdited.get("" + item.getSpokeNodeID()));
                } else {
                    initialValues.put("flgBasicDetEdited", item.getFlgBasicDetEdited());
                }

            } else {
                initialValues.put("flgBasicDetEdited", item.getFlgBasicDetEdited());
            }
            if (fBackSpokeTypeEdited != null) {

                if (fBackSpokeTypeEdited.containsKey("" + item.getSpokeNodeID())) {
                    initialValues.put("flgSpokeTypeEdited", fBackSpokeTypeEdited.get("" + item.getSpokeNodeID()));
                } else {
                    initialValues.put("flgSpokeTypeEdited", item.getFlgSpokeTypeEdited());
                }

            } else {
                initialValues.put("flgSpokeTypeEdited", item.getFlgSpokeTypeEdited());
            }

            // routes that are active in the app are mapped onto the current active route
            int lRouteNodeID = item.getRouteNodeID();
            if (routeNodeIDList != null && routeNodeIDList.size() > 0) {
                // The list holds strings, so the int route ID is turned into a string before the
                // lookup.
                if (routeNodeIDList.contains("" + lRouteNodeID)) {
                    // Any route found in the app's active route list is rewritten to the one
                    // active route. For example, with list {"12","15"} and active "12", an item on
                    // route 15 is stored with 12. lActiveRouteID must parse as an int, or this
                    // throws NumberFormatException.
                    lRouteNodeID = Integer.parseInt(lActiveRouteID);
                }
            }
            initialValues.put("RouteNodeID", lRouteNodeID);
            initialValues.put("Lastvisitdate", item.getLastVisitDate());
            // A null village is stored as "NA" rather than NULL.
            if (item.getSpokeVillage()!=null)
                initialValues.put("SpokeVillage", item.getSpokeVillage());
            else
                initialValues.put("SpokeVillage", "NA");
            initialValues.put("SpokeVillageRank", item.getSpokeVillageRank());
            // Sstat comes only from the feedback map. A spoke not in the map, or an empty or null
            // map, gets 0; the item's own Sstat is never used here.
            if (fBackSpokestat != null && fBackSpokestat.size() > 0) {

                if (fBackSpokestat.containsKey("" + item.getSpokeNodeID())) {
                    initialValues.put("Sstat", fBackSpokestat.get("" + item.getSpokeNodeID()));
                } else {
                    initialValues.put("Sstat", 0);
                }

            } else {
                initialValues.put("Sstat", 0);
            }

            initialValues.put("flgCanMakeLocationChangeRequest",item.getFlgCanMakeLocationChangeRequest());
            initialValues.put("flgSpokeVisitApproved",item.getFlgSpokeVisitApproved());
            // Missing approver name and number are stored as "NA", like SpokeVillage.
            if (item.getApprovarPersonName()!=null)
                initialValues.put("ApprovarPersonName",item.getApprovarPersonName());
            else
                initialValues.put("ApprovarPersonName","NA");
            if (item.getApprovarContactNo()!=null)
                initialValues.put("ApprovarContactNo",item.getApprovarContactNo());
            else
                initialValues.put("ApprovarContactNo","NA");

            // The return value is the new row ID, or -1 on failure. A failed row is only logged,
            // and the loop goes on with the next item.
            long idCustStr = db.insert("tblSpokeProfile", null, initialValues);
            Log.d("DataSource", idCustStr + "");

        }
    }

    /**
     * Mode 2 writes only the editable owner, type, vehicle, GST and edit-flag columns. Any other
     * Mode writes the full profile. Mode -1 also leaves flgEdit, flgSpokeEdit and
     * flgSpokeLocationEdit at their stored values.
     */
    public void updateTblSpokeProfile(TblSpokeProfile obj, int lBAterryStatus, int Mode) {

        ContentValues updatedValues = new ContentValues();
        if (Mode == 2) {
            updatedValues.put("Ownername", AESUtils.encrypt(obj.getOwnername()));
            updatedValues.put("OwnerContactNumber", AESUtils.encrypt(obj.getOwnerContactNumber()));
            updatedValues.put("Sstat", obj.getSstat());
            updatedValues.put("SpokeTypeID", obj.getSpokeTypeID());
            updatedValues.put("SpokeType", obj.getSpokeType());
            updatedValues.put("flgHasVehicle", obj.getFlgHasVehicle());
            updatedValues.put("VehicleType", obj.getVehicleType());
            updatedValues.put("flgEdit", obj.getFlgEdit());
            updatedValues.put("flgSpokeEdit", obj.getFlgSpokeEdit());
            updatedValues.put("Sstat", obj.getSstat());
            // Battery status is stored as text.
            updatedValues.put("BatteryStatus", lBAterryStatus + "");
            // In this branch flgGST and GSTValue are written as strings. The other branch writes
            // the getter values as they are.
            updatedValues.put("flgGST", obj.getFlgGST() + "");
            updatedValues.put("GSTValue", obj.getGstValue() + "");
            updatedValues.put("flgBasicDetEdited", obj.getFlgBasicDetEdited());
            updatedValues.put("flgSpokeTypeEdited", obj.getFlgSpokeTypeEdited());
            updatedValues.put("SpokeEditDateTime", obj.getSpokeEditDateTime());

            updatedValues.put("IsReplacement", obj.getIsReplacement());
            updatedValues.put("ReplacedSpokeID", obj.getReplacedSpokeID());

        } else {
            updatedValues.put("Ownername", AESUtils.encrypt(obj.getOwnername()));
            updatedValues.put("OwnerContactNumber", AESUtils.encrypt(obj.getOwnerContactNumber()));
            updatedValues.put("Address", AESUtils.encrypt(obj.getAddress()));
            updatedValues.put("VillageIDOrCityID", obj.getVillageOrCityID());
            updatedValues.put("OpeningStock", obj.getOpeningStock());
            updatedValues.put("OpeningStockDate", obj.getOpeningStockDate());
            updatedValues.put("ActualLatitude", AESUtils.encrypt(obj.getActualLatitude()));
            updatedValues.put("ActualLongitude", AESUtils.encrypt(obj.getActualLongitude()));
            updatedValues.put("flgLocationServicesOnOff", obj.getFlgLocationServicesOnOff());
            updatedValues.put("flgGPSOnOff", obj.getFlgGPSOnOff());
            updatedValues.put("flgNetworkOnOff", obj.getFlgNetworkOnOff());
            updatedValues.put("flgFusedOnOff", obj.getFlgFusedOnOff());
            updatedValues.put("flgInternetOnOffWhileLocationTracking", obj.getFlgInternetOnOffWhileLocationTracking());
            updatedValues.put("CityOrVillage", AESUtils.encrypt(obj.getCityOrVillage()));
            updatedValues.put("State", AESUtils.encrypt(obj.getState()));
            updatedValues.put("MapCityOrVillage", AESUtils.encrypt(obj.getMapCityOrVillage()));
            updatedValues.put("MapDistrict", AESUtils.encrypt(obj.getMapDistrict()));
            updatedValues.put("MapState", AESUtils.encrypt(obj.getMapState()));
            updatedValues.put("flgEntryOpen", obj.getFlgEntryOpen());
            updatedValues.put("Sstat", obj.getSstat());
            updatedValues.put("MapAddress", AESUtils.encrypt(obj.getMapAddress()));
            updatedValues.put("MapPinCode", AESUtils.encrypt(obj.getMapPincode()));
            updatedValues.put("Pincode", AESUtils.encrypt(obj.getPincode()));
            updatedValues.put("SpokeTypeID", obj.getSpokeTypeID());
            updatedValues.put("flgRegistered", obj.getFlgRegistered());
            updatedValues.put("RegisterDatetime", obj.getRegisterDatetime());
            // Only the full update records whether network time was taken and the device clock
            // time.
            updatedValues.put("IsNetworkTimeRecorded", TimeUtils.isNetworkTimeTaken());
            updatedValues.put("SpokeType", obj.getSpokeType());
            String date_str_device = TimeUtils.getCurrentDeviceDateTime(TimeUtils.DATE_TIME_FORMAT);
            updatedValues.put("device_time", date_str_device);
            updatedValues.put("flgHasVehicle", obj.getFlgHasVehicle());

            updatedValues.put("villageID", obj.getAnchorVillageID());

            updatedValues.put("VehicleType", obj.getVehicleType());

            updatedValues.put("IsReplacement", obj.getIsReplacement());
            updatedValues.put("ReplacedSpokeID", obj.getReplacedSpokeID());

            if (Mode != -1) {
                updatedValues.put("flgEdit", obj.getFlgEdit());
                updatedValues.put("flgSpokeEdit", obj.getFlgSpokeEdit());
                updatedValues.put("flgSpokeLocationEdit", obj.getFlgSpokeLocationEdit());
            }
            updatedValues.put("BatteryStatus", lBAterryStatus + "");
            updatedValues.put("flgGST", obj.getFlgGST());
            updatedValues.put("GSTValue", obj.getGstValue());
            updatedValues.put("flgBasicDetEdited", obj.getFlgBasicDetEdited());
            updatedValues.put("flgSpokeTypeEdited", obj.getFlgSpokeTypeEdited());
        }
        String where = "SpokeNodeID =?";
        String[] whereArgs = {obj.getSpokeNodeID() + ""};
        // This updates every row with this SpokeNodeID and returns how many rows changed. It
        // returns 0 when no such row exists, and nothing is inserted in that case.
        long idCustStr = db.update("tblSpokeProfile", updatedValues, where, whereArgs);
        Log.d("DataSource", idCustStr + "");

    }

    /**
     * Returns 1 when tblSpokeProfile has at least one row, otherwise 0. Any query error is
     * swallowed and also gives 0.
     */
    public int fnFlgHasSpokeListPopulated(){
        int flgHasSpokeListPopulated = 0;

        String sql = "SELECT COUNT(*) FROM tblSpokeProfile";

        Cursor cursor = db.rawQuery(sql,null);

        try {
            if (cursor != null) {

                if (cursor.getCount() > 0) {
                    if (cursor.moveToFirst()) {
                        if(cursor.getInt(0)>0){
                            flgHasSpokeListPopulated = 1;
                        }
                    }
                }
            }

        } catch (Exception e) {
        } finally {
            if (cursor!=null) {
                cursor.close();
            }
        }

        return flgHasSpokeListPopulated;
    }

    public int getSpokeRegisteredToday(int flgRegistered) {

        int mSpokeRegistered = 0;

        // A row counts as registered today when RegisterDatetime contains the current date string
        // as a substring. This only works if AppUtils.getCurrentDate returns a date in the same
        // format as the stored value. mContext must be set before the call.
        Cursor cursor = db.query("tblSpokeProfile", new String[]{"Ownername"}, "flgRegistered=" + flgRegistered +
                " AND " + "RegisterDatetime LIKE '%" + AppUtils.getCurrentDate(mContext) + "%'", null, null, null, null);
        try {
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    // getCount is 0 for no matches, so an empty result returns 0.
                    mSpokeRegistered = cursor.getCount();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return mSpokeRegistered;
    }

    public int getAllSpokeRegistered(int flgRegistered) {

        int mSpokeRegistered = 0;

        // Counts rows with the given flgRegistered value across all dates.
        Cursor cursor = db.query("tblSpokeProfile", new String[]{"Ownername"}, "flgRegistered=" + flgRegistered, null, null, null, null);
        try {
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    mSpokeRegistered = cursor.getCount();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return mSpokeRegistered;
    }

    public int getAllSpokes() {

        int mSpokeRegistered = 0;

        // Counts every row in tblSpokeProfile, registered or not.
        Cursor cursor = db.query("tblSpokeProfile", new String[]{"Ownername"}, null, null, null, null, null);
        try {
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    mSpokeRegistered = cursor.getCount();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return mSpokeRegistered;
    }

    /*Returns the number of stores*/
    public int getAllStores() {

        int mSpokeRegistered = 0;

        Cursor cursor = db.query("tblStoreListMaster", new String[]{"Ownername"}, null, null, null, null, null);
        try {
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    mSpokeRegistered = cursor.getCount();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return mSpokeRegistered;
    }

    /*Returns the number of stores with StoreTypeID 2*/
    public int getAllWUSStores() {

        int mSpokeRegistered = 0;

        Cursor cursor = db.query("tblStoreListMaster", new String[]{"Ownername"}, "StoreTypeID = 2", null, null, null, null);
        try {
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    mSpokeRegistered = cursor.getCount();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return mSpokeRegistered;
    }


    public int getSpokesVisitedToday(String mSpokeNodeType) {

        int mSpokeRegistered = 0;

        // mSpokeNodeType is placed into the SQL unquoted, so it must be a numeric literal. Each
        // CustomerNodeID counts once, however many visits it has with Sstat 3, 4 or 5. The query
        // has no date condition.
        String sqlCmd = "SELECT Count(DISTINCT CustomerNodeID) from tblStoreVisitMstr where CustomerNodeType=" + mSpokeNodeType
                + " AND Sstat IN(3,4,5)";
        Cursor cursor = db.rawQuery(sqlCmd, null);
        try {
            if (cursor != null) {
                if (cursor.getCount() > 0) {

                    if (cursor.moveToFirst()) {
                        mSpokeRegistered = cursor.getInt(0);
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
        return mSpokeRegistered;
    }

    public int getAnchorVillages() {

        int mAnchorVillageSize = 0;

        // The count is the number of rows in tblNotCoveredPVVillageListForPDA. Duplicate
        // villageIDs are not collapsed.
        Cursor cursor = db.query("tblNotCoveredPVVillageListForPDA", new String[]{"villageID"}, null, null, null, null, null);
        try {
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    mAnchorVillageSize = cursor.getCount();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return mAnchorVillageSize;
    }

    /**
     * Only the first row of tblUserAuthentication is read. On an empty table the cursor stays
     * before the first row, getString throws, and the exception is caught, so the method returns
     * "0". A failed decrypt also gives "0".
     */
    public String getContactNumberUserAuthencicatedMstr() {

        String lContactNo = "0";

        String sqlCmd = "SELECT ContactNo FROM tblUserAuthentication";
        Cursor cursor = db.rawQuery(sqlCmd, null);
        try {
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                }
            }
            lContactNo = AESUtils.decrypt(cursor.getString(0));
        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return lContactNo;
    }

    /**
     * Same first-row read as the contact number: an empty table or an error returns "0".
     */
    public String getNameUserAuthencicatedMstr() {

        String lContactNo = "0";

        String sqlCmd = "SELECT PersonName FROM tblUserAuthentication";
        Cursor cursor = db.rawQuery(sqlCmd, null);
        try {
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();

                }
            }
            lContactNo = AESUtils.decrypt(cursor.getString(0));

        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return lContactNo;
    }

    public void fnUpdateContactNumberInAuthenticationMstr(String pContactNo, String personName, String emailId, String selfieName,
                                                          String selfieNameUrl, String spokeName) {
        try {
            String whereClause = null;
            String[] whereArgs = null;
            ContentValues iniValues = new ContentValues();
            // Contact, name and email are stored encrypted. Selfie names, URL and spoke name are
            // stored as plain text.
            iniValues.put("ContactNo", AESUtils.encrypt(pContactNo));
            iniValues.put("PersonName", AESUtils.encrypt(personName));
            iniValues.put("EmailID", AESUtils.encrypt(emailId));
            iniValues.put("SelfieName", selfieName);
            iniValues.put("SelfieNameURL", selfieNameUrl);
            iniValues.put("SpokeName", spokeName);

            // With no where clause, every row of tblUserAuthentication gets these values.
            db.update("tblUserAuthentication", iniValues, whereClause, whereArgs);
            Log.w("DataSource", "Record(s) Updated..");
        } catch (Exception ex) {
            Log.e("DataSource", ex.toString());
        }
    }

    /**
     * Returns a map from SpokeNodeID to 1 for each spoke with at least one sales row under
     * MeasureID 9. Spokes with no such row are absent from the map rather than mapped to 0.
     * Duplicate rows collapse onto one key.
     */
    public HashMap<Integer, Integer> fnSpokeSecondarySaleDontOrNot() {

        HashMap<Integer, Integer> retailerSaleFlagMap = new HashMap<>();
        Cursor cursor = null;
        String lSpokeOrderMeasureID = "9";

        String sqlCmd = "SELECT SpokeNodeID,1 AS SalesAvailable FROM tblSpokeSecSales Where MeasureID=" + lSpokeOrderMeasureID;
        cursor = db.rawQuery(sqlCmd, null);
        try {
            if (cursor != null) {
                if (cursor.getCount() > 0) {

                    if (cursor.moveToFirst()) {

                        // The cursor is already on the first row, so this visits each of the
                        // getCount rows once and advances after each put.
                        for (int pos = 0; pos <= cursor.getCount() - 1; pos++) {

                            retailerSaleFlagMap.put(cursor.getInt(0), cursor.getInt(1));

                            cursor.moveToNext();
                        }


                    }

                }
            }

        } catch (Exception e) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return retailerSaleFlagMap;
    }

}
