package com.talrinia.pepsirural.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.util.Log;

import com.talrinia.pepsirural.Common.CommonInfo;
import com.talrinia.pepsirural.utils.AESUtils;
import java.util.ArrayList;
import java.util.HashMap;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * Every method reads or writes through db as it stands, so it must be assigned an open database
 * before any call.
 */
public class DataSource {
    public SQLiteDatabase db;


    /**
     * Returns decrypted image names. Imagetype 2 to 4 selects the spoke's rows whose ImageType
     * equals SpokeLoc, and 0 or 1 selects all rows of the hub by StoreID.
     */
    public ArrayList<String> getImagesAgainstStoreOrSpokeAtLocation(String SpokeNodeID, String hubid, int imagetype, int SpokeLoc) {

        ArrayList<String> storeClosedImgName = new ArrayList<String>();

        Cursor storeImgCursor = null;
        // The trailing space matters because "and ImageType=" is appended to this text without a
        // separator.
        String sSpokeLoc = "Select ImageName from tblStoreImageDetail where SpokeNodeID=? ";
        String sHubLoc = "Select ImageName from tblStoreImageDetail where StoreID=?";
        try {

            if (imagetype == 2 || imagetype == 3 || imagetype == 4) {           // SpokeLocation
                storeImgCursor = db.rawQuery(sSpokeLoc + "and ImageType=" + SpokeLoc, new String[]{SpokeNodeID});

            }
            if (imagetype == 0 || imagetype == 1) {             // Hub
                storeImgCursor = db.rawQuery(sHubLoc, new String[]{hubid});
            }

            // For any imagetype outside 0 to 4 no query runs and the cursor stays null. The
            // exception this raises is caught, and the list comes back empty.
            if (storeImgCursor.getCount() > 0) {

                if (storeImgCursor.moveToFirst()) {

                    for (int i = 0; i < storeImgCursor.getCount(); i++) {
                        storeClosedImgName.add(AESUtils.decrypt(storeImgCursor.getString(0)));
                        storeImgCursor.moveToNext();
                    }
                }
            }
        } catch (Exception e) {
            System.out.println("Error getStoreClosedImgNameByStoreId = " + e.toString());
        } finally {
            if (storeImgCursor != null) {
                storeImgCursor.close();
            }


        }

        return storeClosedImgName;
    }


    /**
     * Same selection as getImagesAgainstStoreOrSpokeAtLocation, but this returns raw paths and
     * click times, not decrypted names.
     */
    public ArrayList<String> getRetriveImagesAgainstSpokeAtLocation(String SpokeNodeID, String hubid, int imagetype, int SpokeLoc) {

        ArrayList<String> storeClosedImgName = new ArrayList<String>();

        Cursor storeImgCursor = null;
        String sSpokeLoc = "Select ImagePath,ImageClicktime from tblStoreImageDetail where SpokeNodeID=? ";
        String sHubLoc = "Select ImagePath,ImageClicktime from tblStoreImageDetail where StoreID=?";
        try {

            if (imagetype == 2 || imagetype == 3 || imagetype == 4) {           // SpokeLocation
                storeImgCursor = db.rawQuery(sSpokeLoc + "and ImageType=" + SpokeLoc, new String[]{SpokeNodeID});

            }
            if (imagetype == 0 || imagetype == 1) {             // Hub
                storeImgCursor = db.rawQuery(sHubLoc, new String[]{hubid});
            }

            if (storeImgCursor.getCount() > 0) {

                if (storeImgCursor.moveToFirst()) {

                    // Each row adds two entries, path then click time, so the list alternates. For
                    // example, 3 rows give 6 entries, with paths at even indexes.
                    for (int i = 0; i < storeImgCursor.getCount(); i++) {
                        storeClosedImgName.add(storeImgCursor.getString(0));
                        storeClosedImgName.add(storeImgCursor.getString(1));
                        storeImgCursor.moveToNext();
                    }
                }
            }
        } catch (Exception e) {
            System.out.println("Error getStoreClosedImgNameByStoreId = " + e.toString());
        } finally {
            if (storeImgCursor != null) {
                storeImgCursor.close();
            }


        }

        return storeClosedImgName;
    }


    /**
     * Returns the flag from the last row read, or 0 when the visit has no row.
     */
    public int fngetflgPresentAtSpokeLocation(int SpokeNodeID) {
        int flgPresentAtSpokeLocation = 0;
        String Query = "SELECT flgPresentAtSpokeLocation FROM tblStoreVisitMstr where CustomerNodeID=" + SpokeNodeID + "";

        Cursor cursor = db.rawQuery(Query, null);

        try {
            if (cursor.moveToFirst()) {
                for (int i = 0; i <= cursor.getCount() - 1; i++) {
                    if (!cursor.isNull(0)) {
                        flgPresentAtSpokeLocation = cursor.getInt(0);
                        cursor.moveToNext();
                    }
                }
            }
        } finally {
            cursor.close();
        }
        return flgPresentAtSpokeLocation;
    }


    public String fnGetApprovarContactNo(String SpokeNodeID) {
        // ifnull turns a stored null into "NA", and the initial value gives "NA" when no profile
        // row exists. If several rows match, the last one wins.
        String Query = "SELECT ifnull(ApprovarContactNo,'NA') from tblSpokeProfile where SpokeNodeID=?";

        String ApprovarContactNo = "NA";
        Cursor cursor = db.rawQuery(Query, new String[]{SpokeNodeID});

        try {
            if (cursor.getCount() > 0 && cursor.moveToFirst()) {

                for (int i = 0; i < cursor.getCount(); i++) {

                    ApprovarContactNo = cursor.getString(0).toString();
                    cursor.moveToNext();
                }
            }

        } finally {
            cursor.close();
        }

        return ApprovarContactNo;
    }


    /**
     * Same rules as fnGetApprovarContactNo: "NA" for a null column or a missing row.
     */
    public String fnGetApprovarPersonName(String SpokeNodeID) {
        String Query = "SELECT ifnull(ApprovarPersonName,'NA') from tblSpokeProfile where SpokeNodeID=?";

        String ApprovarPersonName = "NA";
        Cursor cursor = db.rawQuery(Query, new String[]{SpokeNodeID});

        try {
            if (cursor.getCount() > 0 && cursor.moveToFirst()) {

                for (int i = 0; i < cursor.getCount(); i++) {

                    ApprovarPersonName = cursor.getString(0).toString();
                    cursor.moveToNext();
                }
            }

        } finally {
            cursor.close();
        }

        return ApprovarPersonName;
    }


    /**
     * DISTINCT over a column that is also fixed by the WHERE clause yields at most one row, so the
     * array has length 0 or 1.
     */
    public String[] getAllPersonSelfiAtSpokeLocation(int SpokeNodeID, int ImageType) {
        try (Cursor rs = db.rawQuery("SELECT DISTINCT(SpokeNodeID) FROM tblStoreImageDetail where SpokeNodeID=" + SpokeNodeID + " and ImageType=" + ImageType, null)) {
            String[] rtrnLst = new String[rs.getCount()];
            if (rs.moveToFirst()) {
                for (int i = 0; i <= rs.getCount() - 1; i++) {
                    rtrnLst[i] = rs.getString(0);
                    rs.moveToNext();
                }
            }
            return rtrnLst;
        }
    }

    /**
     * COUNT always returns exactly one row, so this gives the number of matching images, and 0
     * when there are none.
     */
    public int getExistingPicNosPersonSelfiAtSpokeLocation(int SpokeNodeID, int ImageType) {
        try (Cursor rs = db.rawQuery("SELECT Count(SpokeNodeID) FROM tblStoreImageDetail where SpokeNodeID=" + SpokeNodeID + " and ImageType=" + ImageType, null)) {
            int rtrnVal = 0;
            if (rs.moveToFirst()) {
                for (int i = 0; i <= rs.getCount() - 1; i++) {
                    if (!rs.isNull(0)) {
                        rtrnVal = Integer.parseInt(rs.getString(0));
                        rs.moveToNext();
                    }
                }
            }
            return rtrnVal;
        }
    }

    /**
     * Image names are stored encrypted and are decrypted here, one array slot per row.
     */
    public String[] getImgsPathPersonSelfiAtSpokeLocation(int SpokeNodeID, int ImageType) {
        try (Cursor rs = db.rawQuery("SELECT ImageName FROM tblStoreImageDetail where SpokeNodeID=" + SpokeNodeID + " and ImageType=" + ImageType, null)) {
            String[] rtrnLst = new String[rs.getCount()];
            if (rs.moveToFirst()) {
                for (int i = 0; i <= rs.getCount() - 1; i++) {
                    rtrnLst[i] = AESUtils.decrypt(rs.getString(0));
                    rs.moveToNext();
                }
            }
            return rtrnLst;
        }
    }


    /**
     * Coordinates are stored encrypted. fnGetALLOutletMstrOfParticularStore decrypts them when
     * reading.
     */
    public void updateSpokeLatLong(String StoreNodeId, String lat, String lon) {
        try {
            ContentValues updatedValues = new ContentValues();
            updatedValues.put("ActualLatitude", AESUtils.encrypt(lat));
            updatedValues.put("ActualLongitude", AESUtils.encrypt(lon));

            db.update("tblSpokeProfile",
                    updatedValues,
                    "SpokeNodeID =?",
                    new String[]{StoreNodeId});
        } catch (Exception e) {
            Log.e("DataSource", e.toString());
        }
    }


    /**
     * The value passed as father is written to ApprovarContactNo, which fnGetApprovarContactNo
     * reads back.
     */
    public void updateSpokeflgSpokeVisitApproved(String storeNo, int FlgStatus, String name, String father) {
        try {
            ContentValues updatedValues = new ContentValues();
            updatedValues.put("flgSpokeVisitApproved", FlgStatus);
            updatedValues.put("ApprovarPersonName", name);
            updatedValues.put("ApprovarContactNo", father);
            db.update("tblSpokeProfile",
                    updatedValues,
                    "SpokeNodeID =?",
                    new String[]{storeNo});
        } catch (Exception e) {
            Log.e("DataSource", e.toString());
        }
    }


    /**
     * Only the flag changes here. Approver name and contact number keep their previous values.
     */
    public void updateSpokeflgSpokeVisitRejected(String storeNo, int FlgStatus) {
        try {
            ContentValues updatedValues = new ContentValues();
            updatedValues.put("flgSpokeVisitApproved", FlgStatus);

            db.update("tblSpokeProfile",
                    updatedValues,
                    "SpokeNodeID =?",
                    new String[]{storeNo});
        } catch (Exception e) {
            Log.e("DataSource", e.toString());
        }
    }


    /**
     * A null DistanceInMtr reads as 500. With no row in tblUserAuthentication the result is 0, and
     * with several rows the last one wins.
     */
    public int fnGetAllowedGeofence() {

        try (Cursor rs = db.rawQuery("SELECT ifnull(DistanceInMtr,500) from tblUserAuthentication", null)) {

            int allowedGeofence = 0;

            if (rs.getCount() > 0) {
                if (rs.moveToFirst()) {
                    for (int i = 0; i < rs.getCount(); i++) {

                        allowedGeofence = rs.getInt(0);
                        rs.moveToNext();
                    }
                }
            }
            return allowedGeofence;
        }
    }


    public int fnGetflgSpokeVisitApproved(String SpokeNodeID) {
        int flgSpokeVisitApproved = 0;
        // SpokeNodeID must parse as an int. Otherwise NumberFormatException is thrown before any
        // query runs.
        String Query = "SELECT flgSpokeVisitApproved FROM  tblSpokeProfile where SpokeNodeID=" + Integer.parseInt(SpokeNodeID) + "";

        Cursor cursor = db.rawQuery(Query, null);

        try {
            if (cursor.moveToFirst()) {
                for (int i = 0; i < cursor.getCount(); i++) {
                    flgSpokeVisitApproved = Integer.parseInt(cursor.getString(0));
                    cursor.moveToNext();
                }
            }
        } finally {
            cursor.close();
        }
        return flgSpokeVisitApproved;
    }


    public int fnGetflgCanMakeLocationChangeRequest(String SpokeNodeID) {
        // Same precondition as fnGetflgSpokeVisitApproved: a non-numeric SpokeNodeID throws before
        // the query.
        String Query1 = "SELECT flgCanMakeLocationChangeRequest FROM  tblSpokeProfile where SpokeNodeID=" + Integer.parseInt(SpokeNodeID) + "";

        int flgCanMakeLocationChangeRequest = 0;
        Cursor cursor1 = db.rawQuery(Query1, null);

        try {
            if (cursor1.moveToFirst()) {
                for (int i = 0; i < cursor1.getCount(); i++) {
                    flgCanMakeLocationChangeRequest = Integer.parseInt(cursor1.getString(0));
                    cursor1.moveToNext();
                }
            }
        } finally {
            if (cursor1 != null)
                cursor1.close();
        }
        return flgCanMakeLocationChangeRequest;
    }

    /**
     * Returns "lat^lon" decrypted, for example "28.6^77.2". It returns "0^0" when no profile row
     * exists.
     */
    public String fnGetALLOutletMstrOfParticularStore(String SpokeNodeID) {

        String latLong = "0^0";
        String Query = "SELECT SpokeNodeID,ifnull(ActualLatitude,0),ifnull(ActualLongitude,0) from tblSpokeProfile where SpokeNodeID=?";

        Cursor cursor = db.rawQuery(Query, new String[]{SpokeNodeID});

        try {
            int count = cursor.getCount();

            if (count > 0 && cursor.moveToFirst()) {
                for (int i = 0; i < cursor.getCount(); i++) {

                    latLong = AESUtils.decrypt(cursor.getString(1).toString()) + "^" + AESUtils.decrypt(cursor.getString(2).toString());
                    cursor.moveToNext();
                }
            }

        } finally {
            cursor.close();
        }

        return latLong;
    }


    /**
     * Only the first row is read. Any exception is swallowed, and the result is then 0.
     */
    public int fnChkRouteApprovedOrNot(int routenodeidtoberun, int routeNodeType) {
        int returnVal = 0;
        String Query = "SELECT ifnull(flgApproved,0) FROM tblRouteListMaster where RouteNodeID='" + routenodeidtoberun + "'";

        Cursor cursor = db.rawQuery(Query, null);

        try {
            if (cursor.getCount() > 0 && cursor.moveToFirst() && !cursor.isNull(0)) {
                returnVal = Integer.parseInt(cursor.getString(0).toString());
                cursor.moveToNext();
            }
        } catch (Exception e) {


        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return returnVal;
    }

    public void updateflgApprovedRoute(String Routenode, int FlgStatus) {
        // Update Route for Approved/Rejected
        try {
            ContentValues updatedValues = new ContentValues();
            updatedValues.put("flgApproved", FlgStatus);
            db.update("tblRouteListMaster",
                    updatedValues,
                    "RouteNodeID =?",
                    new String[]{Routenode});
        } catch (Exception e) {
            Log.e("DataSource", e.toString());
        }
    }


    /**
     * Resolution order: the row flagged as today's route, then fnGetOldRouteIDWhilePurshase if
     * that gave "0". Any CommonInfo.ActiveRouteSM other than "0" overrides both.
     */
    public String GetActiveOldRouteID() {
        String ActiveRouteID = "0";
        String Query = "SELECT RouteNodeID FROM tblRouteListMaster WHERE flgTodayRoute = 1 Limit 1";

        Cursor cursor = db.rawQuery(Query, null);

        try {
            if (cursor.moveToFirst()) {
                for (int i = 0; i < cursor.getCount(); i++) {
                    ActiveRouteID = cursor.getString(0);
                    cursor.moveToNext();
                }
            }
            // No route marked for today: fall back to the one saved at purchase time
            if (ActiveRouteID.equals("0")) {
                ActiveRouteID = fnGetOldRouteIDWhilePurshase();
            }
            // This override runs after the lookups, so a set ActiveRouteSM always wins unless an
            // earlier step threw.
            if (!CommonInfo.ActiveRouteSM.equals("0")) {
                ActiveRouteID = CommonInfo.ActiveRouteSM;
            }
        } catch (Throwable e) {


        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return ActiveRouteID;
    }


    /**
     * If several rows have flgTodayRoute=1, the last one read wins. If none do, the result is 0.
     */
    public int getOldRouteNodeType() {
        int RouteNodeType = 0;
        String Query = "SELECT Routenodetype FROM  tblRouteListMaster where flgTodayRoute=1";

        Cursor cursor = db.rawQuery(Query, null);

        try {
            if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                for (int i = 0; i < cursor.getCount(); i++) {
                    RouteNodeType = Integer.parseInt(cursor.getString(0));
                    cursor.moveToNext();
                }
            }
        } finally {
            cursor.close();
        }
        return RouteNodeType;
    }


    /**
     * The target row comes from getRouteId. With no route flagged for today, the key is "0".
     */
    public void fnUpdateTblRouteListMasterForApproved(int FlgStatus) {
        try {
            ContentValues updatedValues = new ContentValues();
            updatedValues.put("flgApproved", FlgStatus);
            db.update("tblRouteListMaster",
                    updatedValues,
                    "RouteNodeID=?",
                    new String[]{"" + getRouteId()});
        } catch (Exception e) {
            Log.e("DataSource", e.toString());
        }
    }


    /**
     * Last matching row wins. Returns 0 when no route has flgTodayRoute=1.
     */
    public int getRouteId() {
        int RouteNodeID = 0;
        String Query = "SELECT RouteNodeID FROM  tblRouteListMaster where flgTodayRoute=1";

        Cursor cursor = db.rawQuery(Query, null);

        try {
            if (cursor.moveToFirst()) {
                for (int i = 0; i < cursor.getCount(); i++) {
                    RouteNodeID = Integer.parseInt(cursor.getString(0));
                    cursor.moveToNext();
                }
            }
        } finally {
            cursor.close();
        }
        return RouteNodeID;
    }


    /**
     * Empty list when no route is active or the query fails.
     */
    public ArrayList<String> fnGetAllActiveRouteIDforApp() {
        ArrayList<String> ActiveRouteID = new ArrayList<String>();
        String Query = "SELECT RouteNodeID FROM tblRouteMstrServer WHERE Active=1";
        Cursor cursor = db.rawQuery(Query, null);

        try {
            if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                for (int i = 0; i <= cursor.getCount() - 1; i++) {
                    ActiveRouteID.add(cursor.getString(0).toString());
                    cursor.moveToNext();
                }
            }
        } catch (Exception e) {


        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }


        return ActiveRouteID;
    }

    /**
     * Returns "0" when no active route exists or the query fails.
     */
    public String fnGetActiveRouteIDforApp() {
        String ActiveRouteID = "0";
        String Query = "SELECT RouteNodeID FROM tblRouteMstrServer WHERE Active=1  Limit 1";

        Cursor cursor = db.rawQuery(Query, null);

        try {
            if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                ActiveRouteID = cursor.getString(0).toString();
            }
        } catch (Exception e) {


        } finally {
            if (cursor != null)
                cursor.close();
        }


        return ActiveRouteID;
    }


    /**
     * Keyed by RouteNodeID. A repeated key keeps only the later row.
     */
    public HashMap<String, ArrayList<Object>> fnGetAllOtherInActiveRouteDetails() {
        HashMap<String, ArrayList<Object>> hsRouteDetailFromServer = new HashMap<String, ArrayList<Object>>();
        String Query = "SELECT RouteNodeID,Routenodetype,Route,Active,flgTodayRoute,flgTodayRouteServer,flgDefaultTodayRouteServer,flgApproved FROM tblRouteMstrServer WHERE Active=0";

        Cursor cursor = db.rawQuery(Query, null);

        try {
            if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                for (int i = 0; i <= cursor.getCount() - 1; i++) {
                    // Fixed order: Routenodetype and Route as strings, then Active, flgTodayRoute,
                    // flgTodayRouteServer, flgDefaultTodayRouteServer and flgApproved as ints.
                    // Callers index into this list by position.
                    ArrayList<Object> alRouteDetailFromServer = new ArrayList<Object>();

                    String Routekey = cursor.getString(0).toString();

                    alRouteDetailFromServer.add(cursor.getString(1).toString());
                    alRouteDetailFromServer.add(cursor.getString(2).toString());
                    alRouteDetailFromServer.add(cursor.getInt(3));
                    alRouteDetailFromServer.add(cursor.getInt(4));
                    alRouteDetailFromServer.add(cursor.getInt(5));
                    alRouteDetailFromServer.add(cursor.getInt(6));
                    alRouteDetailFromServer.add(cursor.getInt(7));

                    hsRouteDetailFromServer.put(Routekey, alRouteDetailFromServer);
                    cursor.moveToNext();
                }
            }
        } catch (Exception e) {


        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }


        return hsRouteDetailFromServer;
    }


    /**
     * Joins the Route names of every active row with commas, for example "R1,R2". It returns ""
     * when none are active.
     */
    public String fnGetAllActiveRoutesExceptOneActive() {
        String ActiveRoutes = "";
        String Query = "SELECT Route FROM tblRouteMstrServer WHERE Active=1";

        Cursor cursor = db.rawQuery(Query, null);

        try {
            if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                for (int i = 0; i <= cursor.getCount() - 1; i++) {
                    // An empty accumulator marks the first name, so no leading comma is added.
                    if (ActiveRoutes.equals("")) {
                        ActiveRoutes = cursor.getString(0).toString();
                    } else {
                        ActiveRoutes = ActiveRoutes + "," + cursor.getString(0).toString();
                    }

                    cursor.moveToNext();
                }
            }
        } catch (Exception e) {


        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }


        return ActiveRoutes;
    }


}
