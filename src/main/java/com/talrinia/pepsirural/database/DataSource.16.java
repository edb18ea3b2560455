package com.talrinia.pepsirural.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;
import android.util.Log;
import com.talrinia.pepsirural.models.TblBeatPlans;
import com.talrinia.pepsirural.models.TblBeatWiseSpokeStoreVisitScheduleRoutePlan;
import com.talrinia.pepsirural.models.TblRouteBeatStoreMappingModel;
import com.talrinia.pepsirural.models.TblSpokeListForPJPPlan;
import com.talrinia.pepsirural.utils.AESUtils;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteStatement;

/**
 * Reads and writes the route-planning tables through the SQLCipher handle in db. Every method
 * assumes db is already open, and none of them opens or closes it.
 */
public class DataSource {

    public SQLiteDatabase db;


    /**
     * Joins the Week2 value of every row for the month with "!", each one prefixed "2~". Example:
     * rows "A", "", "B" give "2~A!2~B". If the first row is empty the result starts with "NA", so
     * rows "", "B" give "NA!2~B". No rows gives "".
     */
    public String fnGettblBeatPlanDayWiseDetailsWeek2(int mCurrentMonthBeatPlanGenerate) {
        int Check6WeekData = fnCountSixWeekData(mCurrentMonthBeatPlanGenerate);
        String mWeekWise = "";
        Cursor cur = db.rawQuery("Select ifnull(Week2,'') from tblBeatPlanRoutePlaning where " +
                "MonthValue=" + mCurrentMonthBeatPlanGenerate, null);
        try {
            if (cur != null) {
                if (cur.getCount() > 0) {
                    cur.moveToFirst();
                    mWeekWise = "";
                    for (int i = 0; i < cur.getCount(); i++) {
                        // An empty result means this is the first row. Later empty rows are
                        // dropped, unlike in the Week5 and Week6 readers.
                        if (mWeekWise.equals("")) {
                            if (TextUtils.isEmpty(cur.getString(0))) {
                                mWeekWise = "NA";
                            } else
                                mWeekWise = "2~" + cur.getString(0);
                        } else {
                            if (!TextUtils.isEmpty(cur.getString(0)))
                                mWeekWise = mWeekWise + "!2~" + cur.getString(0);
                        }
                        cur.moveToNext();
                    }
                }

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (cur != null)
                cur.close();
        }
        return mWeekWise;
    }

    /**
     * Same format as the Week2 reader, read from Week3 and still using the "2~" prefix.
     */
    public String fnGettblBeatPlanDayWiseDetailsWeek3(int mCurrentMonthBeatPlanGenerate) {
        int Check6WeekData = fnCountSixWeekData(mCurrentMonthBeatPlanGenerate);
        String mWeekWise = "";
        Cursor cur = db.rawQuery("Select ifnull(Week3,'') from tblBeatPlanRoutePlaning where " +
                "MonthValue=" + mCurrentMonthBeatPlanGenerate, null);
        try {
            if (cur != null) {
                if (cur.getCount() > 0) {
                    cur.moveToFirst();
                    mWeekWise = "";
                    for (int i = 0; i < cur.getCount(); i++) {
                        if (mWeekWise.equals("")) {
                            if (TextUtils.isEmpty(cur.getString(0))) {
                                mWeekWise = "NA";
                            } else
                                mWeekWise = "2~" + cur.getString(0);
                        } else {
                            if (!TextUtils.isEmpty(cur.getString(0)))
                                mWeekWise = mWeekWise + "!2~" + cur.getString(0);
                        }
                        cur.moveToNext();
                    }
                }

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (cur != null)
                cur.close();
        }
        return mWeekWise;
    }

    /**
     * Same as the Week3 reader, for Week4.
     */
    public String fnGettblBeatPlanDayWiseDetailsWeek4(int mCurrentMonthBeatPlanGenerate) {
        int Check6WeekData = fnCountSixWeekData(mCurrentMonthBeatPlanGenerate);
        String mWeekWise = "";
        Cursor cur = db.rawQuery("Select ifnull(Week4,'') from tblBeatPlanRoutePlaning where " +
                "MonthValue=" + mCurrentMonthBeatPlanGenerate, null);
        try {
            if (cur != null) {
                if (cur.getCount() > 0) {
                    cur.moveToFirst();
                    mWeekWise = "";
                    for (int i = 0; i < cur.getCount(); i++) {
                        if (mWeekWise.equals("")) {
                            if (TextUtils.isEmpty(cur.getString(0))) {
                                mWeekWise = "NA";
                            } else
                                mWeekWise = "2~" + cur.getString(0);
                        } else {
                            if (!TextUtils.isEmpty(cur.getString(0)))
                                mWeekWise = mWeekWise + "!2~" + cur.getString(0);
                        }
                        cur.moveToNext();
                    }
                }

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (cur != null)
                cur.close();
        }
        return mWeekWise;
    }

    /**
     * Like the Week2 reader, but later empty rows keep their place as "!NA". Example: rows "A",
     * "", "B" give "2~A!NA!2~B".
     */
    public String fnGettblBeatPlanDayWiseDetailsWeek5(int mCurrentMonthBeatPlanGenerate) {
        int Check6WeekData = fnCountSixWeekData(mCurrentMonthBeatPlanGenerate);
        String mWeekWise = "";
        Cursor cur = db.rawQuery("Select ifnull(Week5,'') from tblBeatPlanRoutePlaning where " +
                "MonthValue=" + mCurrentMonthBeatPlanGenerate, null);
        try {
            if (cur != null) {
                if (cur.getCount() > 0) {
                    cur.moveToFirst();
                    mWeekWise = "";
                    for (int i = 0; i < cur.getCount(); i++) {
                        if (mWeekWise.equals("")) {
                            if (TextUtils.isEmpty(cur.getString(0))) {
                                mWeekWise = "NA";
                            } else
                                mWeekWise = "2~" + cur.getString(0);
                        } else {
                            // Writing "!NA" for empty rows gives exactly one "!"-separated entry
                            // per row.
                            if (!TextUtils.isEmpty(cur.getString(0)))
                                mWeekWise = mWeekWise + "!2~" + cur.getString(0);
                            else
                                mWeekWise = mWeekWise + "!NA";
                        }
                        cur.moveToNext();
                    }
                }

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (cur != null)
                cur.close();
        }
        return mWeekWise;
    }

    /**
     * Same as the Week5 reader for Week6, including the "!NA" entries.
     */
    public String fnGettblBeatPlanDayWiseDetailsWeek6(int mCurrentMonthBeatPlanGenerate) {
        int Check6WeekData = fnCountSixWeekData(mCurrentMonthBeatPlanGenerate);
        String mWeekWise = "";
        Cursor cur = db.rawQuery("Select ifnull(Week6,'') from tblBeatPlanRoutePlaning where " +
                "MonthValue=" + mCurrentMonthBeatPlanGenerate, null);
        try {
            if (cur != null) {
                if (cur.getCount() > 0) {
                    cur.moveToFirst();
                    mWeekWise = "";
                    for (int i = 0; i < cur.getCount(); i++) {
                        if (mWeekWise.equals("")) {
                            if (TextUtils.isEmpty(cur.getString(0))) {
                                mWeekWise = "NA";
                            } else
                                mWeekWise = "2~" + cur.getString(0);
                        } else {
                            if (!TextUtils.isEmpty(cur.getString(0)))
                                mWeekWise = mWeekWise + "!2~" + cur.getString(0);
                            else
                                mWeekWise = mWeekWise + "!NA";
                        }
                        cur.moveToNext();
                    }
                }

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (cur != null)
                cur.close();
        }
        return mWeekWise;
    }

    /**
     * Inserts one row per plan outside any transaction. A failed insert returns -1, which is only
     * logged, and the loop goes on.
     */
    public void insertIntoTblBeatPlanRoutePlaning(List<TblBeatPlans> mListTblBeatPlan) {
        // One instance is reused for every row. This works because every key is put again on each
        // pass, so nothing carries over from the previous row.
        ContentValues values = new ContentValues();

        for (TblBeatPlans mObjTblBeatPlan : mListTblBeatPlan) {
            values.put("DayName", mObjTblBeatPlan.getmDayName());
            values.put("Week1", mObjTblBeatPlan.getmWeek1());
            values.put("Week2", mObjTblBeatPlan.getmWeek2());
            values.put("Week3", mObjTblBeatPlan.getmWeek3());
            values.put("Week4", mObjTblBeatPlan.getmWeek4());
            values.put("Week5", mObjTblBeatPlan.getmWWeek5());
            values.put("Week6", mObjTblBeatPlan.getmWWeek6());
            values.put("MonthValue", mObjTblBeatPlan.getmMonthValue());
            values.put("MonthYear", mObjTblBeatPlan.getMonthYear());


            long lInserted = db.insert("tblBeatPlanRoutePlaning", null, values);

            Log.d("DataSource", lInserted + "");
        }
    }

    /**
     * All rows go in one transaction. Any exception is rethrown as a RuntimeException, and
     * endTransaction in the finally block then rolls back the whole list because
     * setTransactionSuccessful was never reached.
     */
    public void insertIntoTblBeatWiseSpokeStoreVisitScheduleRoutePlaning(List<TblBeatWiseSpokeStoreVisitScheduleRoutePlan> mListContentDetails) {
        try {
            db.beginTransaction();
            SQLiteStatement stmt = db.compileStatement("INSERT INTO tblBeatWiseSpokeStoreVisitScheduleRoutePlaning (Date, SpokeNodeID, StoreID,flgSpokeVisited,flgStoreVisited,RouteName,SpokeName,Storename,Lastvisitdate) VALUES (?,?,?,?,?,?,?,?,?)");

            for (TblBeatWiseSpokeStoreVisitScheduleRoutePlan record : mListContentDetails) {
                if (record.getmDate() != null)
                    stmt.bindString(1, record.getmDate());
                if (record.getmSpokeID() != null)
                    stmt.bindString(2, record.getmSpokeID());
                if (record.getmStoreID() != null)
                    stmt.bindString(3, record.getmStoreID());

                stmt.bindLong(4, record.getmflgSpokeVisited());
                stmt.bindLong(5, record.getMflgStoreVisited());

                if (record.getRouteName() != null)
                    stmt.bindString(6, record.getRouteName());
                if (record.getSpokeName() != null)
                    stmt.bindString(7, record.getSpokeName());

                if (record.getStoreName() != null)
                    stmt.bindString(8, record.getStoreName());

                // Lastvisitdate always gets a value; a null becomes the text "NA".
                if (record.getLastVisit() != null)
                    stmt.bindString(9, record.getLastVisit());
                else
                    stmt.bindString(9, "NA");


                stmt.execute();
            }
            stmt.close();
            // Must stay after the loop and stmt.close(). Marking success any earlier would commit
            // part of the list if a later row throws.
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException("insertImpacts() failed " + e.getMessage());
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Clears the whole table; there is no date filter.
     */
    public void deleteTblBeatWiseSpokeStoreVisitScheduleRoutePlaning() {
        db.execSQL("delete from tblBeatWiseSpokeStoreVisitScheduleRoutePlaning");
    }

    public void deleteTblBeatPlanRoutePlaning() {
        db.execSQL("delete from tblBeatPlanRoutePlaning");
    }

    /**
     * Returns 1 when any row of the month has a non-NULL Week6, else 0. An empty string in Week6
     * still counts as present.
     */
    public int fnCountSixWeekDataRoutePlan(int mCurrentMonthBeatPlanGenerate) {
        int flgWeek6Found = 0;
        Cursor cur = db.rawQuery("SELECT Week6" +
                " FROM tblBeatPlanRoutePlaning where MonthValue=" + mCurrentMonthBeatPlanGenerate + " AND Week6" +
                " is not null", null);

        try {
            if (cur != null) {
                if (cur.getCount() > 0) {
                    if (cur.moveToFirst())
                        flgWeek6Found = 1;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (cur != null)
                cur.close();
        }
        return flgWeek6Found;
    }

    /**
     * Each entry is one distinct SpokeName for the date, stored as its route, with RouteNodeId
     * fixed at 0. Its children are looked up by that same SpokeName, and one nested query runs per
     * entry.
     */
    public List<TblRouteBeatStoreMappingModel> fnGetTblRouteBeatStoreMappingModelListRoutePlaning(String strCurrentDate) {

        List<TblRouteBeatStoreMappingModel> mListTblRouteBeatStoreMappingModel = new ArrayList<>();

        String mRouteSelection = "select DISTINCT 0,SpokeName from tblBeatWiseSpokeStoreVisitScheduleRoutePlaning " +
                "where tblBeatWiseSpokeStoreVisitScheduleRoutePlaning.Date=?";

        Cursor cursorRoute = db.rawQuery(mRouteSelection, new String[]{String.valueOf(strCurrentDate)});

        try {
            if (cursorRoute != null) {
                if (cursorRoute.getCount() > 0) {

                    while (cursorRoute.moveToNext()) {
                        TblRouteBeatStoreMappingModel mTblRouteBeatStoreMaster = new TblRouteBeatStoreMappingModel();

                        mTblRouteBeatStoreMaster.setRouteNodeId(cursorRoute.getInt(0));
                        mTblRouteBeatStoreMaster.setRoute(cursorRoute.getString(1));
                        // The spoke name goes into the SpokeNodeId parameter, which the child
                        // query matches against SpokeName.
                        mTblRouteBeatStoreMaster.setTblSpokeListForPJPPlanList(fnGetTblSpokeListForPJPPlanInParticularDateListRoutePlaning(cursorRoute.getString(1), strCurrentDate));

                        mListTblRouteBeatStoreMappingModel.add(mTblRouteBeatStoreMaster);


                    }
                }
            }
        } catch (Throwable ex) {
            // on failure the entries read so far are returned
        } finally {
            if (cursorRoute != null) {
                cursorRoute.close();
            }
        }

        return mListTblRouteBeatStoreMappingModel;
    }

    /**
     * Each entry is one distinct RouteName for the date and spoke name, with SpokeNodeID fixed at
     * 0 and a blank last-visit date. The constant 'NA' column is passed on as the third argument
     * of the store lookup.
     */
    public List<TblSpokeListForPJPPlan> fnGetTblSpokeListForPJPPlanInParticularDateListRoutePlaning(String SpokeNodeId, String DateString) {
        List<TblSpokeListForPJPPlan> mListTblTblSpokeListForPJPPlan = new ArrayList<>();

        String mSpokeSelection = "select DISTINCT RouteName,0,'NA' from tblBeatWiseSpokeStoreVisitScheduleRoutePlaning " +
                "where tblBeatWiseSpokeStoreVisitScheduleRoutePlaning.Date=?" + " and " +
                "tblBeatWiseSpokeStoreVisitScheduleRoutePlaning.SpokeName=?";

        Cursor cursorSpoke = db.rawQuery(mSpokeSelection,
                new String[]{String.valueOf(DateString), String.valueOf(SpokeNodeId)});

        try {
            if (cursorSpoke != null) {
                if (cursorSpoke.getCount() > 0) {

                    while (cursorSpoke.moveToNext()) {
                        TblSpokeListForPJPPlan mTblSpokeListForPJPPlan = new TblSpokeListForPJPPlan();

                        mTblSpokeListForPJPPlan.setSpokename(cursorSpoke.getString(0));
                        mTblSpokeListForPJPPlan.setSpokeNodeID(cursorSpoke.getInt(1));
                        mTblSpokeListForPJPPlan.setLastVisitDate(" ");
                        mTblSpokeListForPJPPlan.setTblStoreListForPJPPlanList(fnGetTblStoreListForPJPPlanInParticularDateList(cursorSpoke.getString(0), DateString, cursorSpoke.getString(2)));


                        mListTblTblSpokeListForPJPPlan.add(mTblSpokeListForPJPPlan);


                    }
                }
            }
        } catch (Throwable ex) {
            // on failure the entries read so far are returned
        } finally {
            if (cursorSpoke != null) {
                cursorSpoke.close();
            }
        }

        return mListTblTblSpokeListForPJPPlan;
    }

    /**
     * Keys have the form "RouteNodeID^Route", for example "12^North", and the LinkedHashMap keeps
     * the query's row order. Each value holds the decrypted spoke names of that route for the
     * date.
     */
    public LinkedHashMap<String, List<String>> fnGetBeatWiseSpokeVisitPlanListviewRoutePlan(String strDate) {
        LinkedHashMap<String, List<String>> mHmBeatWiseSpokeVisitPlan = new LinkedHashMap<>();

        String selectQueryCurrentRoute = "select DISTINCT tblRouteListMaster.RouteNodeID,Route from" +
                " tblRouteListMaster inner join tblSpokeProfile on tblSpokeProfile.RouteNodeID=" +
                "tblRouteListMaster.RouteNodeID inner join tblBeatWiseSpokeStoreVisitScheduleRoutePlaning on " +
                "tblBeatWiseSpokeStoreVisitScheduleRoutePlaning.SpokeNodeID=tblSpokeProfile.SpokeNodeID where tblBeatWiseSpokeStoreVisitScheduleRoutePlaning.Date=?";

        Cursor cursorCurrentRoute = db.rawQuery(selectQueryCurrentRoute, new String[]{String.valueOf(strDate)});

        try {
            while (cursorCurrentRoute.moveToNext()) {
                // Integer.parseInt throws on a non-numeric RouteNodeID. The catch then ends the
                // loop, and only the routes read before it are returned.
                mHmBeatWiseSpokeVisitPlan.put(cursorCurrentRoute.getString(0) + "^" + cursorCurrentRoute.getString(1)
                        , fnGetSpokeVisitedInParticularDateListRoutePlan(Integer.parseInt(cursorCurrentRoute.getString(0)), strDate));
            }
        } catch (Throwable ex) {
            // on failure the entries read so far are returned
        } finally {
            if (cursorCurrentRoute != null) {
                cursorCurrentRoute.close();
            }
        }

        return mHmBeatWiseSpokeVisitPlan;
    }

    /**
     * The route id is appended to the SQL as an int, so the date is the only bound parameter.
     */
    public List<String> fnGetSpokeVisitedInParticularDateListRoutePlan(int mRouteNodeId, String DateString) {
        List<String> mListSpokeName = new ArrayList<>();

        String selectQuery_SpokePlan = "select DISTINCT Spokename from tblSpokeProfile inner join " +
                "tblBeatWiseSpokeStoreVisitScheduleRoutePlaning on " +
                "tblSpokeProfile.SpokeNodeID=tblBeatWiseSpokeStoreVisitScheduleRoutePlaning.SpokeNodeID " +
                "where tblBeatWiseSpokeStoreVisitScheduleRoutePlaning.Date=?" + " and " +
                "tblSpokeProfile.RouteNodeID=" + mRouteNodeId;

        Cursor cursorSpoke = db.rawQuery(selectQuery_SpokePlan, new String[]{String.valueOf(DateString)});

        try {
            while (cursorSpoke.moveToNext()) {
                // Spokename is read as ciphertext and decrypted row by row. If decrypt throws, the
                // list stops at that row.
                mListSpokeName.add(AESUtils.decrypt(cursorSpoke.getString(0)));
            }
        } catch (Throwable ex) {
            // on failure the entries read so far are returned
        } finally {
            if (cursorSpoke != null) {
                cursorSpoke.close();
            }
        }

        return mListSpokeName;
    }


    /**
     * Flattens the month's rows into one array of cells: DayName first as "1~Day", then each week
     * as "2~value". Example: one row with "Mon", Week1 "A", Week2 to Week6 empty and no Week6
     * data. The builder holds "1~Mon,2~A,,,,," and the split returns ["1~Mon","2~A"].
     */
    public String[] fnGettblBeatPlanDayWiseDetailsNewFunctionRoutePlaning(int mCurrentMonthBeatPlanGenerate) {
        StringBuilder mStrbrdDaywiseDetails = new StringBuilder();
        // A value of 0 means no row has Week6 data. Empty Week6 cells are then left out entirely
        // rather than added as empty cells.
        int Check6WeekData = fnCountSixWeekDataRoutePlan(mCurrentMonthBeatPlanGenerate);
        Cursor cur = db.rawQuery("Select DayName,ifnull(Week1,'') Week1,ifnull(Week2,'') Week2," +
                "ifnull(Week3,'') Week3,ifnull(Week4,'') Week4," +
                "ifnull(Week5,'') Week5, ifnull(Week6,'') Week6" +
                " from tblBeatPlanRoutePlaning where MonthValue=" + mCurrentMonthBeatPlanGenerate, null);
        try {
            if (cur != null) {
                if (cur.getCount() > 0) {

                    cur.moveToFirst();

                    for (int i = 0; i < cur.getCount(); i++) {

                        for (int j = 0; j < cur.getColumnCount(); j++) {
                            if (j == 0) {
                                if (cur.getString(j).equals(""))
                                    mStrbrdDaywiseDetails.append(",");
                                else {
                                    if (!cur.getString(0).equals("")) {
                                        mStrbrdDaywiseDetails.append("1~" + cur.getString(j) + ",");
                                    }
                                }
                            } else {
                                if (cur.getString(j).equals("")) {
                                    // The last cell of the last row gets no trailing comma.
                                    if (i == cur.getCount() - 1) {
                                        if (j == cur.getColumnCount() - 1) {
                                            if (Check6WeekData == 0) {
                                                if (!cur.getColumnName(j).equals("Week6")) {
                                                    mStrbrdDaywiseDetails.append("");
                                                }
                                            } else {
                                                mStrbrdDaywiseDetails.append("");
                                            }
                                        } else {
                                            if (Check6WeekData == 0) {
                                                if (!cur.getColumnName(j).equals("Week6")) {
                                                    mStrbrdDaywiseDetails.append(",");
                                                }
                                            } else {
                                                mStrbrdDaywiseDetails.append(",");
                                            }
                                        }
                                    } else {
                                        if (Check6WeekData == 0) {
                                            if (!cur.getColumnName(j).equals("Week6")) {

                                                mStrbrdDaywiseDetails.append(",");
                                            }
                                        } else {
                                            mStrbrdDaywiseDetails.append(",");
                                        }
                                    }

                                } else {

                                    // Non-empty week values are dropped when the row's DayName is
                                    // empty. Empty week cells in that row still add their ",".
                                    if (!cur.getString(0).equals("")) {
                                        if (i == cur.getCount() - 1) {
                                            if (j == cur.getColumnCount() - 1) {
                                                mStrbrdDaywiseDetails.append("2~" + cur.getString(j));
                                            } else {
                                                mStrbrdDaywiseDetails.append("2~" + cur.getString(j) + ",");
                                            }
                                        } else {
                                            mStrbrdDaywiseDetails.append("2~" + cur.getString(j) + ",");
                                        }
                                    }
                                }
                            }
                        }

                        cur.moveToNext();
                    }

                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (cur != null) {
                cur.close();
            }
        }
        // String.split drops trailing empty strings. Empty cells at the end of the last row
        // therefore vanish from the array, while empty cells in the middle remain.
        String[] bits = mStrbrdDaywiseDetails.toString().split(Pattern.quote(","));
        return bits;
    }

    /**
     * Holds at most two distinct MonthYear values, in query order, and unused slots stay null. A
     * third value indexes past the array end; the catch then returns the first two.
     */
    public String[] fnGettblBeatPlanDayWiseDetailsNewFunctionRoutePlaning() {
        String[] mDistinctMonthYear = new String[2];
        Cursor cur = db.rawQuery("Select DISTINCT MonthYear from tblBeatPlanRoutePlaning", null);
        try {
            if (cur != null) {
                if (cur.getCount() > 0) {
                    int arracy = 0;
                    while (cur.moveToNext()) {
                        mDistinctMonthYear[arracy] = cur.getString(0);
                        arracy = arracy + 1;
                    }

                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (cur != null) {
                cur.close();
            }
        }
        return mDistinctMonthYear;
    }

    /**
     * Copies every route from fnGetOneActiveRouteDetails into tblRouteListMaster. Each list is
     * read in the layout that method builds: index 0 is the node type, 1 the route text, and 2 to
     * 6 the Active and flag ints.
     */
    public void fnTransferFromRouteMasterServerToRouteMaster() {
        HashMap<String, ArrayList<Object>> hmRouteServerInfo = new HashMap<>();

         HashMap<String, ArrayList<Object>> hmRouteOne = fnGetOneActiveRouteDetails();

        if (hmRouteOne != null && hmRouteOne.size() > 0) {
            for (Map.Entry<String, ArrayList<Object>> mHmRouteServerInfo : hmRouteOne.entrySet()) {
                String strRouteNodeId = mHmRouteServerInfo.getKey().toString().trim();
                ArrayList<Object> arrObjRouteMstrServerInfo = mHmRouteServerInfo.getValue();
                // Integer.valueOf throws NumberFormatException for a non-integer flag entry.
                // Nothing here catches it, so the routes inserted before it stay in the table.
                saveRoutesInfoLocalTable(strRouteNodeId,
                        String.valueOf(arrObjRouteMstrServerInfo.get(0)),
                        String.valueOf(arrObjRouteMstrServerInfo.get(1)),
                        Integer.valueOf(arrObjRouteMstrServerInfo.get(2).toString()),
                        Integer.valueOf(arrObjRouteMstrServerInfo.get(3).toString()),
                        Integer.valueOf(arrObjRouteMstrServerInfo.get(4).toString()),
                        Integer.valueOf(arrObjRouteMstrServerInfo.get(5).toString()),
                        Integer.valueOf(arrObjRouteMstrServerInfo.get(6).toString()));
            }

        }
    }

    /**
     * Maps RouteNodeID to [Routenodetype, Route, Active, flgTodayRoute, flgTodayRouteServer,
     * flgDefaultTodayRouteServer, flgApproved]. At most one active route is read. With none, only
     * the result of fnGetAllOtherInActiveRouteDetails is returned.
     */
    public HashMap<String, ArrayList<Object>> fnGetOneActiveRouteDetails() {
        HashMap<String, ArrayList<Object>> mRoutInfoTemp = new HashMap<>();
        ArrayList<Object> arrTempRoute = new ArrayList<>();
        String strRouteNodeId = "";
        Cursor cursor = db.rawQuery("SELECT RouteNodeID,Routenodetype,Route,Active,flgTodayRoute,flgTodayRouteServer," +
                "flgDefaultTodayRouteServer,flgApproved" +
                " FROM tblRouteMstrServer WHERE Active=1  Limit 1", null);

        try {
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    if (cursor.moveToFirst()) {
                        // Limit 1 makes this loop run at most once, so the list holds the seven
                        // values of a single route.
                        for (int i = 0; i <= cursor.getCount() - 1; i++) {
                            strRouteNodeId = cursor.getString(0).toString();
                            arrTempRoute.add(cursor.getString(1).toString());
                            arrTempRoute.add(cursor.getString(2).toString());
                            arrTempRoute.add(cursor.getInt(3));
                            arrTempRoute.add(cursor.getInt(4));
                            arrTempRoute.add(cursor.getInt(5));
                            arrTempRoute.add(cursor.getInt(6));
                            arrTempRoute.add(cursor.getInt(7));
                            cursor.moveToNext();
                        }
                    }
                }
            }
        } catch (Exception ex) {
            // a failed read goes on with whatever was collected
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        if (arrTempRoute.size() <= 0) {
            mRoutInfoTemp.putAll(fnGetAllOtherInActiveRouteDetails());
            return mRoutInfoTemp;
        } else {
            String mOtherRoutesCurrentRouteProgram = fnGetAllActiveRoutesExceptOneActive();

            // Removing and then inserting at index 1 replaces the Route text with the result of
            // fnGetAllActiveRoutesExceptOneActive, while every other value keeps its index.
            arrTempRoute.remove(1);
            arrTempRoute.add(1, mOtherRoutesCurrentRouteProgram);

            mRoutInfoTemp.put(strRouteNodeId, arrTempRoute);

            // This runs after the active route is put, so an entry with the same RouteNodeID in
            // this map replaces it.
            mRoutInfoTemp.putAll(fnGetAllOtherInActiveRouteDetails());
        }
        return mRoutInfoTemp;
    }



    /**
     * Trims the three strings, so a null argument throws NullPointerException. Returns the new row
     * id, or -1 if the insert fails.
     */
    public long saveRoutesInfoLocalTable(String strRouteNodeId, String strRouteNodetype, String strRoute,
                                         int flgActive, int flgTodayRoute,
                                         int flgTodayRouteServer, int flgDefaultTodayRouteServer, int flgApproved) {
        ContentValues values = new ContentValues();

        values.put("RouteNodeID", strRouteNodeId.trim());
        values.put("Routenodetype", strRouteNodetype.trim());
        values.put("Route", strRoute.trim());
        values.put("Active", flgActive);
        values.put("flgTodayRoute", flgTodayRoute);
        values.put("flgTodayRouteServer", flgTodayRouteServer);
        values.put("flgDefaultTodayRouteServer", flgDefaultTodayRouteServer);
        values.put("flgApproved", flgApproved);


        return db.insert("tblRouteListMaster", null, values);
    }

}
