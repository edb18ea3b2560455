package com.talrinia.pepsirural.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;
import com.talrinia.pepsirural.models.TblBeatPlans;
import com.talrinia.pepsirural.models.TblPmstflags;
import com.talrinia.pepsirural.utils.AESUtils;
import com.talrinia.pepsirural.utils.AppUtils;
import com.talrinia.pepsirural.utils.PreferenceManager;
import com.pepsi.truetime.TimeUtils;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * Query helpers over the SQLCipher database in db, which must be open before any call. Most
 * methods swallow query errors and return their default (0, "0", "N/A" or an empty collection).
 */
public class DataSource {

	/**
	 * Static, so every instance shares it; the network-date helpers read it.
	 */
	public static Context mContext;
	public SQLiteDatabase db;

	private PreferenceManager mPreferencesManager;
	
	

	public LinkedHashMap<String, List<String>> fnGetBeatWiseSpokeVisitPlanListview(String varDate){
		LinkedHashMap<String, List<String>> ExpanlbleListValues = new LinkedHashMap<String,List<String>>();
		String varQuery="";
		varQuery="select DISTINCT tblRouteListMaster.RouteNodeID,Route from tblRouteListMaster inner join tblSpokeProfile on tblSpokeProfile.RouteNodeID=tblRouteListMaster.RouteNodeID " +
				"inner join tblBeatWiseSpokeStoreVisitSchedule on tblBeatWiseSpokeStoreVisitSchedule.SpokeNodeID=tblSpokeProfile.SpokeNodeID " +
				"where tblBeatWiseSpokeStoreVisitSchedule.Date=?";
		Cursor msr = null;
		msr = db.rawQuery(varQuery, new String[]{varDate});
		try {
			if (msr != null) {
				if (msr.getCount() > 0) {
					while (msr.moveToNext()) {
					
						// The key is "RouteNodeID^Route" and LinkedHashMap keeps the query's
						// order. A non-numeric RouteNodeID throws; the Throwable catch then
						// returns the routes gathered so far.
						ExpanlbleListValues.put(msr.getString(0)+"^"+msr.getString(1),fnGetSpokeVisitedInParticularDateList(Integer.parseInt(msr.getString(0)), varDate));
						
					}
				}
			}
		} catch (Throwable e) {
		} finally {
			if (msr != null) {
				msr.close();
			}
		}
		return ExpanlbleListValues;
	}
	
	public int fnCountTblBeatWiseSpokeStoreVisitSchedule(){
		int CountBeatWiseStoreVisit = 0;
		String varQuery="";
		varQuery = "select Count(*) from tblBeatWiseSpokeStoreVisitSchedule";
		Cursor mcursor = null;
		mcursor  = db.rawQuery(varQuery, null);
		try {
			if (mcursor  != null) {
				if (mcursor .getCount() > 0) {
					mcursor .moveToFirst();
					CountBeatWiseStoreVisit = mcursor.getInt(0);
				}
			}
		} catch (Throwable e) {

		} finally {
			if (mcursor != null) {
				mcursor.close();
			}
		}
		return CountBeatWiseStoreVisit;
	}
	
	public List<String> fnGetSpokeVisitedInParticularDateList(int RouteNodeID,String varDate){
		String varDistrictName="";
		List<String> MappingListValues = new ArrayList<String>();
		fnCountTblBeatWiseSpokeStoreVisitSchedule();
		String varQuery="select DISTINCT tblSpokeProfile.Spokename from tblSpokeProfile inner join tblBeatWiseSpokeStoreVisitSchedule on tblSpokeProfile.SpokeNodeID=tblBeatWiseSpokeStoreVisitSchedule.SpokeNodeID "
				+ "where tblBeatWiseSpokeStoreVisitSchedule.Date=? and tblSpokeProfile.RouteNodeID="+RouteNodeID;
		Cursor msr = null;
		msr = db.rawQuery(varQuery, new String[]{varDate});
		try {
			if (msr != null) {
				if (msr.getCount() > 0) {
					while (msr.moveToNext()) {
						varDistrictName=msr.getString(0);
						// Spokename is stored encrypted, so DISTINCT in the query works on the
						// encrypted text, and each row is decrypted here.
						varDistrictName=AESUtils.decrypt(varDistrictName);
						MappingListValues.add(varDistrictName);
					}
				}
			}
		} catch (Throwable e) {
		} finally {
			if (msr != null) {
				msr.close();
			}
		}
		return MappingListValues;
		
	}

	/**
	 * Key 0 holds the attendance time without seconds, and keys 1–7 hold the latest activity time
	 * of each section ("N/A" when a section has none).
	 */
	public HashMap<Integer, String> fnGetActivityLogDetails() {
		HashMap<Integer, String> mhmp = new HashMap<Integer, String>();
		String attenDate="";
		attenDate=getAttendanceDateTime();
		SimpleDateFormat format1 = new SimpleDateFormat(
				TimeUtils.DATE_TIME_FORMATForDisplay, Locale.ENGLISH); 
		try {
			if(attenDate.length()==0){
				// With no attendance row, this falls back to the stored ATTENDANCETIME preference,
				// or to the current network time if that is absent.
				attenDate=TimeUtils.getDateFromDateTime(mPreferencesManager.getStringValue(AppUtils.ATTENDANCETIME, TimeUtils.getNetworkDateTime(mContext,TimeUtils.DATE_TIME_FORMATForDisplay)),TimeUtils.DATE_TIME_FORMATForDisplay);
			}else{
				Date d2 = format1.parse(attenDate);
				// Reformats to "dd-MMM-yyyy hh:mm a" with English month names. On a ParseException
				// attenDate keeps its unparsed value.
				SimpleDateFormat postFormater = new SimpleDateFormat("dd-MMM-yyyy hh:mm a", Locale.ENGLISH);
				attenDate = postFormater.format(d2);
			}
		} catch (ParseException e) {
			Log.v("Exception", e.getLocalizedMessage());
			
		}
		mhmp.put(0, TimeUtils.getDateTimeWithoutSec(attenDate));
		mhmp.put(1, fnGetLogActivitySectionWise(1));
		mhmp.put(2, fnGetLogActivitySectionWise(2));
		mhmp.put(3, fnGetLogActivitySectionWise(3));
		mhmp.put(4, fnGetLogActivitySectionWise(4));
		mhmp.put(5, fnGetLogActivitySectionWise(5));
		mhmp.put(6, fnGetLogActivitySectionWise(6));
		mhmp.put(7, fnGetLogActivitySectionWise(7));
		
		return mhmp;
	}

	/**
	 * Returns the newest LastActivityDateTime for the section by ActivityOrderNumber, or "N/A"
	 * when there is no row or the query fails.
	 */
	public String fnGetLogActivitySectionWise(int SectionNo) {
		Cursor cur = null;
		String varDateTime = "N/A";
		String varQuery = "";

		varQuery = "select LastActivityDateTime from tblLastPDAActivityDeatils "
				+ "where tblLastPDAActivityDeatils.LastActivityType='"
				+ SectionNo + "' Order By ActivityOrderNumber desc limit 1";
		cur = db.rawQuery(varQuery, null);
		try {
			if (cur != null) {
				if (cur.getCount() > 0) {
					if (cur.moveToFirst()) {
						varDateTime = cur.getString(0);
					}
				}
			}
		} catch (Throwable e) {
		} finally {
			if (cur != null) {
				cur.close();
			}
		}
		return varDateTime;
	}

	/**
	 * Section 3 counts only activities on stores that are not new; every other section counts all
	 * its rows. Counts come back as text, "0" when empty.
	 */
	public HashMap<Integer, String> fnGetDayEndSummaryDetails() {
		HashMap<Integer, String> mhmp = new HashMap<Integer, String>();
		mhmp.put(1, fnGetActivityCountDetails(1));
		mhmp.put(2, fnGetActivityCountDetails(2));
		mhmp.put(3, fnGetActivityCountDetailsforVisit(3));
			mhmp.put(4, fnGetActivityCountDetails(4));
		mhmp.put(5, fnGetActivityCountDetails(5));	
		mhmp.put(6, fnGetActivityCountDetails(6));
		mhmp.put(7, fnGetActivityCountDetails(7));
		return mhmp;
	}
	
	public int fnCheckDistinctCountStoreAddedVisited(){
		// new stores plus visited existing stores must reach 12
		int TotCntForStoreVisited=(fnCheckCheckStoresAddedToday()+fnCheckCheckStoresVisitedTodayButNotNewStore());
		if (TotCntForStoreVisited>=12) 
			return 1;
		else
			return 0;
	}
	
	public int fnCheckCheckStoresAddedToday() {
		int countStoresVisitToday = 0;
		Cursor mcursor = null;
		String varQuery = "select Count(*) from tblStoreListMaster where IsNewStore=1";
		mcursor = db.rawQuery(varQuery, null);
		try {
			if (mcursor != null) {
				if (mcursor.getCount()>0) {
					mcursor.moveToFirst();
					countStoresVisitToday = mcursor.getInt(0);
				}
			}
		} catch (Throwable e) {
		} finally {
			if (mcursor != null) {
				mcursor.close();
			}
		}
		return countStoresVisitToday;
	}
	public int fnCheckCheckStoresVisitedTodayButNotNewStore() {
		int countStoresVisitToday = 0;
		Cursor mcursor = null;
		String varQuery = "select Count(*) from tblStoreListMaster inner join tblStoreVisitMstr On tblStoreListMaster.StoreID=tblStoreVisitMstr.CustomerNodeID where IsNewStore<>1";
		mcursor = db.rawQuery(varQuery, null);
		try {
			if (mcursor != null) {
				if (mcursor.getCount()>0) {
					mcursor.moveToFirst();
					countStoresVisitToday = mcursor.getInt(0);
				}
			}
		} catch (Throwable e) {
		} finally {
			if (mcursor != null) {
				mcursor.close();
			}
		}
		return countStoresVisitToday;
	}
	
	public String fnGetActivityCountDetailsforVisit(int SectionNo) {
		String valActivityCount = "0";
		Cursor csr = null;
		String varQuery = "select Count(*) from tblLastPDAActivityDeatils " +
				"inner join tblStoreListMaster on tblLastPDAActivityDeatils.NodeID=tblStoreListMaster.StoreID "
				+ "where tblLastPDAActivityDeatils.LastActivityType='"+ SectionNo + "' AND tblStoreListMaster.IsNewStore<>1";
		csr = db.rawQuery(varQuery, null);
		try {
			if (csr != null) {
				if(csr.getCount() > 0) {
					if (csr.moveToFirst()) {
						valActivityCount = csr.getString(0);
					}
				}
			}
		} catch (Throwable e) {
		} finally {
			if (csr != null) {
				csr.close();
			}
		}
		
		return valActivityCount;
	}
	
	public String fnGetActivityCountDetails(int SectionNo) {
		String valActivityCount = "0";
		Cursor csr = null;
		String varQuery = "select Count(*) from tblLastPDAActivityDeatils "
				+ "where tblLastPDAActivityDeatils.LastActivityType='"+ SectionNo + "'";
		csr = db.rawQuery(varQuery, null);
		try {
			if (csr != null) {
				if(csr.getCount() > 0) {
					if (csr.moveToFirst()) {
						valActivityCount = csr.getString(0);
					}
				}
			}
		} catch (Throwable e) {
		} finally {
			if (csr != null) {
				csr.close();
			}
		}
		
		return valActivityCount;
	}
	
	/**
	 * Returns 1 if at least one activity row exists for the section, else 0, also 0 on any error.
	 */
	public int fnCheckAnyLastPDAActivityDeatilsTaken(int SectionNo) {
		int valActivityCanHappen = 0;
		Cursor csr = null;
		String varQuery = "select * from tblLastPDAActivityDeatils "
				+ "where tblLastPDAActivityDeatils.LastActivityType='"+ SectionNo + "'";
		csr = db.rawQuery(varQuery, null);
		try {
			if (csr != null) {
				if(csr.getCount() > 0) {
					if (csr.moveToFirst()) {
						valActivityCanHappen = 1;
					}
				}
			}
		} catch (Throwable e) {
		} finally {
			if (csr != null) {
				csr.close();
			}
		}
		
		return valActivityCanHappen;
	}
	
	/**
	 * Type 1 wins whatever the row order, because the loop stops on it. Type 2 sets 1 but keeps
	 * scanning in case a type 1 row follows.
	 */
	public int fnTypeOfSpokeIfVisited() {
		// 2 if a spoke of type 1 was visited, 1 if one of type 2, else 0
		int valAutoStoreType = 0;
		Cursor mcursor = null;
		String varQuery = "";
		varQuery = "select DISTINCT SpokeTypeID from tblSpokeProfile inner join tblLastPDAActivityDeatils On tblSpokeProfile.SpokeNodeID=tblLastPDAActivityDeatils.NodeID "
				+ "where tblLastPDAActivityDeatils.LastActivityType='4'";
		mcursor = db.rawQuery(varQuery, null);
		try {
			if (mcursor != null) {
				if (mcursor.getCount() > 0) {
					mcursor.moveToFirst();
					for (int i = 0; i <= mcursor.getCount() - 1; i++) {
						if(mcursor.getInt(0)==1){
							valAutoStoreType=2;
							break;
						}else if(mcursor.getInt(0)==2){
							valAutoStoreType=1;
						}
						mcursor.moveToNext();
					}
				}
			}
		} catch (Throwable e) {
		} finally {
			if (mcursor != null) {
				mcursor.close();
			}
		}
		return valAutoStoreType;
	}
	
	public int getSpokeAppointedCount() {
		int valAutoStoreType = 0;
		Cursor cur = null;
		String varQuery = "SELECT count(*) FROM tblSpokeAppointment";
		cur = db.rawQuery(varQuery, null);
		try {
			while (cur.moveToNext()) {
				valAutoStoreType = cur.getInt(0);
			}

		} catch (Throwable e) {

		} finally {
			if (cur != null) {
				cur.close();
			}
		}
		return valAutoStoreType;
	}
	
	/**
	 * Returns 1 when any user row has TodayWorkingIdSelected 6 or 9, else 0.
	 */
	public int fnCheckWorkingOnTraningOrReviewWithCEClikedOrNot() {
		int checkWorkingOnTraningOrReviewWithCEClikedOrNot = 0;
		Cursor cursor = null;

		String fnCheckWorkingOnTraningOrReviewWithCEClikedOrNot = "select TodayWorkingIdSelected from tblUserAuthentication where TodayWorkingIdSelected=6 OR TodayWorkingIdSelected=9";
		cursor = db.rawQuery(fnCheckWorkingOnTraningOrReviewWithCEClikedOrNot, null);
		try {
			if (cursor != null) {
				if (cursor.getCount() > 0) {
					cursor.moveToFirst();
					checkWorkingOnTraningOrReviewWithCEClikedOrNot = 1;
					}
				}

		} catch (Exception e) {
			e.printStackTrace();

		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return checkWorkingOnTraningOrReviewWithCEClikedOrNot;
	}
	
	public String fnGetLastActivityDateTime() {
		String valUserName = "N/A";
		Cursor cur = null;
		// Rows with NodeID 0 are ignored. Returns "N/A" when nothing else is logged.
		String varQuery = "select LastActivityDateTime from tblLastPDAActivityDeatils Where  NodeID<>0 Order By ActivityOrderNumber desc limit 1";
		cur = db.rawQuery(varQuery, null);
		try {
			if (cur != null) {
				if (cur.getCount() > 0) {
					cur.moveToFirst();
					valUserName = cur.getString(0);
				}
			}
		} catch (Throwable e) {
		} finally {
			if (cur != null) {
				cur.close();
			}
		}
		return valUserName;
	}
	
	public int fnGetTotCntOfSpokeForTodayBeat(){
		Cursor msr = null;
		int varTotCntSpokeofTodayBeat=0;
		String varQuery="";
		//Fetch The spoke count of today beat.
		varQuery="select Count(SpokeNodeID) from tblSpokeProfile inner join tblRouteListMaster on tblSpokeProfile.RouteNodeID=tblRouteListMaster.RouteNodeID " +
				"where tblRouteListMaster.flgDefaultTodayRouteServer=1";
		msr = db.rawQuery(varQuery, null);
		try {
			if (msr != null) {
				if (msr.getCount() > 0) {
					msr.moveToFirst();
					varTotCntSpokeofTodayBeat=msr.getInt(0);
				}
			}
		} catch (Throwable e) {

		} finally {
			if (msr != null) {
				msr.close();
			}
		}
		return varTotCntSpokeofTodayBeat;

	}
	
	public int fnGetTotCntOfSpokeVisitedAgainstTodayBeats(){
		Cursor msr = null;
		int varTotCntSpokeVisitedofTodayBeat=0;
		String varQuery="";
		// A spoke counts as visited when its ClosingStockDate string equals today's network date
		// in DATE_FORMAT. The stored dates must use that same format to match.
		varQuery="select Count(SpokeNodeID) from tblSpokeProfile inner join tblRouteListMaster on tblSpokeProfile.RouteNodeID=tblRouteListMaster.RouteNodeID "
				+ "where tblRouteListMaster.flgDefaultTodayRouteServer=1 AND tblSpokeProfile.ClosingStockDate='"
				+ TimeUtils.getNetworkBeforeAfterDate(mContext,TimeUtils.DATE_FORMAT,0) + "'";
		msr = db.rawQuery(varQuery, null);
		try {
			if (msr != null) {
				if (msr.getCount() > 0) {
					msr.moveToFirst();
					varTotCntSpokeVisitedofTodayBeat=msr.getInt(0);
				}
			}
		} catch (Throwable e) {

		} finally {
			if (msr != null) {
				msr.close();
			}
		}
		return varTotCntSpokeVisitedofTodayBeat;

	}
	
	
	public int fnGetTotCntOfSpokeVisitedAgainstAllBeats(){
		Cursor msr = null;
		int varTotCntSpokeVisitedofTodayBeat=0;
		String varQuery="";
		// Same test as the beat-limited count, but across all spokes whatever their route.
		varQuery="select Count(SpokeNodeID) from tblSpokeProfile where tblSpokeProfile.ClosingStockDate='"
				+ TimeUtils.getNetworkBeforeAfterDate(mContext,TimeUtils.DATE_FORMAT,0) + "'";
		msr = db.rawQuery(varQuery, null);
		try {
			if (msr != null) {
				if (msr.getCount() > 0) {
					msr.moveToFirst();
					varTotCntSpokeVisitedofTodayBeat=msr.getInt(0);
				}
			}
		} catch (Throwable e) {

		} finally {
			if (msr != null) {
				msr.close();
			}
		}
		return varTotCntSpokeVisitedofTodayBeat;

	}
	
	public void fnupdateTodayWorkingIdSelected(int idUpdate) {
		try {
			ContentValues cv = new ContentValues();
			cv.put("TodayWorkingIdSelected", idUpdate);
			// A null where clause updates every row of tblUserAuthentication.
			db.update("tblUserAuthentication", cv, null, null);
		} catch (Exception e) {
			Log.e("DataSource", e.toString());
		}
	}
	
	
	public String[] fnGettblBeatPlanDayWiseDetailsNewFunction() {
		Cursor msr = null;
		// Holds at most two months. A third distinct MonthYear throws, the catch keeps the first
		// two, and fewer than two rows leave null slots.
		String[] strarray = new String[2];
		int iterator=0;
		String varSelQuery = "Select DISTINCT MonthYear from tblBeatPlan";
		msr = db.rawQuery(varSelQuery, null);
		try {
			if (msr != null) {
				if (msr.getCount() > 0) {
					
					while (msr.moveToNext()) {
						strarray[iterator]=msr.getString(0);
						iterator++;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (msr != null) {
				msr.close();
			}
		}
		return strarray;
	}
	
	public String[] fnGettblBeatPlanDayWiseDetailsNewFunction(int monthValue) {
		Cursor msr = null;
		StringBuilder varBuldStradd = new StringBuilder();
		final String ssdl=",";
		int varCntSOfWeekSNtWit0=fnCountSixWeekData(monthValue);
		// Builds one comma-separated list, then splits it: DayName cells become "1~name", week
		// cells "2~value", and an empty week cell leaves an empty slot. When fnCountSixWeekData
		// returns 0, empty Week6 cells add no slot, so each row yields six entries instead of
		// seven.
		String varSelQuery = "Select DayName,ifnull(Week1,'') Week1,ifnull(Week2,'') Week2,ifnull(Week3,'') Week3,ifnull(Week4,'') Week4,ifnull(Week5,'') Week5, ifnull(Week6,'') Week6 from tblBeatPlan where MonthValue="+monthValue;
		msr = db.rawQuery(varSelQuery, null);
		try {
			if (msr != null) {
				if (msr.getCount() > 0) {
					if(msr.moveToFirst()){
						for(int i=0;i<msr.getCount();i++){
							for(int j=0;j<msr.getColumnCount();j++){
								if(j==0){
									
									if(msr.getString(j).equals("")){
										varBuldStradd.append(ssdl);
									}else{
										if(!msr.getString(0).equals("")){
											varBuldStradd.append("1"+"~"+msr.getString(j)+ssdl);
										}
									}
								}else{
									if(msr.getString(j).equals("")){
										
										if(i==msr.getCount()-1){
											if(j==msr.getColumnCount()-1){
											
												if(varCntSOfWeekSNtWit0==0){
													 
												 }else{
													 varBuldStradd.append("");
												 }
											}else{
												if(varCntSOfWeekSNtWit0==0){
													if(!msr.getColumnName(j).equals("Week6"))
														varBuldStradd.append(ssdl);
												}else{
													varBuldStradd.append(ssdl);
												}
											}
										}else{
											if(varCntSOfWeekSNtWit0==0){
												if(!msr.getColumnName(j).equals("Week6"))
													varBuldStradd.append(ssdl);
											}else{
												varBuldStradd.append(ssdl);
											}
										}
										
									}else{
										if(!msr.getString(0).equals("")){
											if(i==msr.getCount()-1){
												if(j==msr.getColumnCount()-1){
													
													// The last cell of the last row gets no trailing
													// comma; every other cell is followed by one.
													varBuldStradd.append("2"+"~"+msr.getString(j));
												}
												else{
													varBuldStradd.append("2"+"~"+msr.getString(j)+ssdl);
												}
											}else{
												varBuldStradd.append("2"+"~"+msr.getString(j)+ssdl);
											}
										}
									}
								}
								
							}msr.moveToNext();
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (msr != null) {
				msr.close();
			}
		}
		// String.split drops trailing empty strings. With one row "Mon","R1" and five empty weeks
		// (six-week count 0), the text "1~Mon,2~R1,,,,," becomes just ["1~Mon","2~R1"]. Any comma
		// inside a cell value also splits that value.
		return varBuldStradd.toString().split(Pattern.quote(ssdl));
	}
	
	public void insertIntoTblBeatPlan(List<TblBeatPlans> tblBeatPlananswerlist) {
		long rowAffected =0L;
		ContentValues cv=new ContentValues();
		// The same ContentValues is reused for every item. This is sound only because all nine
		// keys are overwritten on each pass.
		for (TblBeatPlans tblBeatPlan : tblBeatPlananswerlist){
			cv.put("DayName", tblBeatPlan.getmDayName());
			cv.put("Week1", tblBeatPlan.getmWeek1());
			cv.put("Week2", tblBeatPlan.getmWeek2());
			cv.put("Week3", tblBeatPlan.getmWeek3());
			cv.put("Week4", tblBeatPlan.getmWeek4());
			cv.put("Week5", tblBeatPlan.getmWWeek5());
			cv.put("Week6", tblBeatPlan.getmWWeek6());
			cv.put("MonthValue", tblBeatPlan.getmMonthValue());
			cv.put("MonthYear", tblBeatPlan.getMonthYear());
			rowAffected = db.insert("tblBeatPlan", null, cv);
			Log.d("DataSource", rowAffected+"");
		}
	}
	
	public HashMap<String, String> fetch_StoreIDAgainstSpokeIDs() {
		Cursor cursor = null;
		final HashMap<String, String> hm = new HashMap<String, String>();
		
	 String sQry = "SELECT Distinct StoreID,tblSpokeProfile.SpokeNodeID FROM tblStoreListMaster inner join  tblSpokeProfile on tblSpokeProfile.SpokeNodeID=tblStoreListMaster.SpokeNodeID";
			
		 try {
				cursor = db.rawQuery(sQry, null);
					
				if (cursor.getCount() > 0) {
					if (cursor.moveToFirst()) {
						for (int i = 0; i <= cursor.getCount() - 1; i++) {
							// A StoreID that appears with several spokes keeps the spoke of the
							// last row read.
							hm.put(cursor.getString(0),cursor.getString(1));
							cursor.moveToNext();
						}
					}
				}

		

			} catch (Exception e) {

			} finally {
				if (cursor != null) {
					cursor.close();
				}
			}
		return hm;

		}

	public void insertintotblPmstflags(List<TblPmstflags> tblPmstflag){
		ContentValues cv = new ContentValues();
		// The ContentValues is reused across items, and all four keys are put again each time.
		for(TblPmstflags tblPmstflag1 : tblPmstflag){
			cv.put("ID", tblPmstflag1.getFlgID());
			cv.put("flgname", tblPmstflag1.getFlgName());
			cv.put("Value ", tblPmstflag1.getFlgValue());
			cv.put("flgCompleted ", tblPmstflag1.getFlgCompleted());
			db.insert("TblPmstflags", null, cv);
		}


	}


	public LinkedHashMap<Integer,String> fnGetFlags() {
		LinkedHashMap<Integer, String> hm = new LinkedHashMap<Integer, String>();
		String fnGetFlags = "Select ifnull(ID,0),ifnull(Value ,0),ifnull(flgCompleted ,0) from TblPmstflags";
		Cursor msr = null;
		msr = db.rawQuery(fnGetFlags, null);
		try {
			if (msr != null) {
				if (msr.getCount() > 0) {
					while (msr.moveToNext()) {
						// The value is "Value^flgCompleted", with nulls read as 0; a null ID
						// becomes key 0, and equal IDs keep the last row.
						hm.put(msr.getInt(0),msr.getString(1)+'^'+msr.getString(2));
					}
				}
			}
		} catch (Exception e) {

		} finally {
			if (msr != null) {
				msr.close();
			}
		}
		return hm;
	}

}
