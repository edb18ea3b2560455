package com.talrinia.pepsirural.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.os.Build;
import com.talrinia.pepsirural.models.TblRouteListMaster;
import com.talrinia.pepsirural.models.TblStoreListMaster;
import com.talrinia.pepsirural.models.TblStoreTypeMstr;
import com.talrinia.pepsirural.models.TblUserAuthentication;
import com.talrinia.pepsirural.utils.AESUtils;
import com.talrinia.pepsirural.utils.AppUtils;
import com.talrinia.pepsirural.utils.PreferenceManager;
import com.pepsi.truetime.TimeUtils;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;
import net.sqlcipher.database.SQLiteDatabase;
import android.util.Log;
import com.talrinia.pepsirural.MainActivity;
import java.util.Date;
import java.util.LinkedHashMap;
import com.talrinia.pepsirural.ComparatorClassesForSpoke.ExistingSpokeNameRegisteredComparator;
import com.talrinia.pepsirural.models.TblBeatWiseSpokeStoreVisitSchedule;
import com.talrinia.pepsirural.models.TblExistingSpokeList;
import java.util.Collections;
import net.sqlcipher.database.SQLiteStatement;
import com.talrinia.pepsirural.models.TblSpokeProfile;
import com.talrinia.pepsirural.ComparatorClassesForSpoke.SpokeChainedComparator;
import com.talrinia.pepsirural.ComparatorClassesForSpoke.SpokeNameRegisteredComparator;
import com.talrinia.pepsirural.ComparatorClassesForSpoke.SpokeProfileRegisteredComparator;
import com.talrinia.pepsirural.models.TblSpokeSecSales;
import com.talrinia.pepsirural.models.ReportingModel;
import com.talrinia.pepsirural.models.TblMyOverallWorking;
import com.talrinia.pepsirural.models.TblOverallWorkingDetails;
import com.talrinia.pepsirural.models.TblSpokePerformance;
import com.talrinia.pepsirural.models.TblSpokeVillageOuletReport;
import com.talrinia.pepsirural.models.TblSpokewiseAchievement;
import com.talrinia.pepsirural.models.TblSpokewisePrimaryAchievement;
import com.talrinia.pepsirural.models.TblStoreVisitMstrDetail;
import com.talrinia.pepsirural.models.TblStoresPerformance;
import com.talrinia.pepsirural.models.TblWUSPerformance;
import com.talrinia.pepsirural.models.TblWUSwiseAchievement;
import android.database.sqlite.SQLiteException;
import com.talrinia.pepsirural.models.TblCompetitorDetails;
import java.util.Iterator;
import java.util.Map;
import android.text.TextUtils;
import com.talrinia.pepsirural.ComparatorClassesForStore.StoreChainedComparator;
import com.talrinia.pepsirural.ComparatorClassesForStore.StoreNameRegisteredComparator;
import com.talrinia.pepsirural.ComparatorClassesForStore.StoreNewlyAddedComparator;
import com.talrinia.pepsirural.models.TblSecondarySalesStatus;
import java.text.SimpleDateFormat;
import java.util.Locale;
import com.talrinia.pepsirural.ComparatorClassesForStore.StoreVisitedOnDateComparator;
import com.talrinia.pepsirural.models.TblSecSalesSpokeColorCode;
import java.text.DecimalFormat;
import java.util.Set;
import com.talrinia.pepsirural.models.TblBeatPlans;
import com.talrinia.pepsirural.models.TblPmstflags;
import java.text.ParseException;
import android.database.DatabaseUtils;
import com.talrinia.pepsirural.models.TblNotCoveredPVVillageListForPDA;
import com.talrinia.pepsirural.models.TblSpokeAppointment;
import com.talrinia.pepsirural.models.Tblpotentialvillage;
import com.talrinia.pepsirural.ComparatorForPotentialSpoke.PotentialSpokeNameSort;
import com.talrinia.pepsirural.ComparatorForPotentialSpoke.PotentialSpokeVillageSort;
import com.talrinia.pepsirural.models.TblPJPMonthWeekDateRange;
import com.talrinia.pepsirural.models.TblSKUDetailsForSales;
import com.talrinia.pepsirural.models.TblSpokeVillageWiseRank;
import com.talrinia.pepsirural.models.TblStoreListForPJPPlan;
import com.talrinia.pepsirural.models.TblTopVillageListDet;
import com.talrinia.pepsirural.models.TblVisitSKUSales;
import com.talrinia.pepsirural.models.TblBeatWiseSpokeStoreVisitScheduleRoutePlan;
import com.talrinia.pepsirural.models.TblRouteBeatStoreMappingModel;
import com.talrinia.pepsirural.models.TblSpokeListForPJPPlan;
import com.talrinia.pepsirural.Common.CommonInfo;

public class DataSource {

	private static DataSource sInstance;
	public SQLiteDatabase db;

	private DBHelper dbHelper;
	public static Context mContext;

	private PreferenceManager mPreferencesManager;

	static {
		String businessUnitId = DBHelper.BUSINESSUNITID;
		String category = DBHelper.CATEGORY;
		String categoryId = DBHelper.CATEGORYID;
		String competitionProductId = DBHelper.COMPETITIONPRODUCTID;
		String competitionProductName = DBHelper.COMPETITIONPRODUCTNAME;
		String competitorBrandId = DBHelper.COMPETITORBRANDID;
		String flgActive = DBHelper.FLGACTIVE;
		String ltFoodsSimilarBrand = DBHelper.LTFOODSSIMILARBRAND;
		String maxRate = DBHelper.MAXRATE;
		String minRate = DBHelper.MINRATE;
		String productImg = DBHelper.PRODUCTIMG;
		String productImgPath = DBHelper.PRODUCTIMGPATH;
		String seq = DBHelper.SEQ;
		String unitInGram = DBHelper.UNITINGRAM;
	}


	public DataSource(Context context) {
		mContext = context;
		dbHelper = new DBHelper(context);
		db = dbHelper.getWritableDatabase("DB_PASSWORD_PLACEHOLDER");
		mPreferencesManager = PreferenceManager.getInstance(context);


	}

	/**
	 * mContext is replaced by the caller's context on every call, while the database is opened
	 * once with the application context. The SQLCipher native libraries must be loaded before that
	 * first open.
	 */
	public static synchronized DataSource getInstance(Context context) {
		mContext = context;
		if (sInstance == null) {
			SQLiteDatabase.loadLibs(context.getApplicationContext());
			sInstance = new DataSource(context.getApplicationContext());
		}
		return sInstance;
	}




	/**
	 * Returns the RouteNodeID of the last row with Active = 1, or "0" when no route is active.
	 */
	public String getActiveRouteID()
	{
		String strRouteID="0";
		String[] args=new String[]{"1"};
		Cursor cItemPro= db.query("tblRouteListMaster", new String[] {"RouteNodeID"}, "Active =?", args, null, null,null);


		try {
			if (cItemPro.moveToFirst()) {

				for(int i=0; i<cItemPro.getCount();i++){
					strRouteID = cItemPro.getString(0);

					cItemPro.moveToNext();
				}
			}
		}
		finally{
			cItemPro.close();
		}

		return strRouteID;
	}


	public void Delete_tblStoreTypeMstr()
	{
		db.execSQL("DELETE FROM tblStoreTypeMstr");
	}


	public void insertStoreTypeMaster(List<TblStoreTypeMstr> listStoreTypeDetail)
	{
		db.beginTransaction();
		for (TblStoreTypeMstr row : listStoreTypeDetail)
		{
			ContentValues values;
			// Inserting each row
			values = new ContentValues();

			values.put("StoreTypeID", row.getStoreTypeID());
			values.put("StoreType", row.getStoreType());

			db.insert("tblStoreTypeMstr", null, values);
		}
		db.setTransactionSuccessful();
		db.endTransaction();
	}

	/**
	 * Reads by position, so StoreTypeID must be the first column of tblStoreTypeMstr and StoreType
	 * the second. Returns an empty list when the table is empty.
	 */
	public List<TblStoreTypeMstr> getStoreTypeMasterList()
	{
		List<TblStoreTypeMstr> listStoreType = new ArrayList<TblStoreTypeMstr>();
		TblStoreTypeMstr tblStoreTypeMstr = null;

		Cursor cAttendance = db.rawQuery("Select * from tblStoreTypeMstr", null);

		if (cAttendance.getCount()>0)
		{
			while (cAttendance.moveToNext())
			{
				tblStoreTypeMstr = new TblStoreTypeMstr();
				tblStoreTypeMstr.setStoreTypeID(cAttendance.getInt(0));
				tblStoreTypeMstr.setStoreType(cAttendance.getString(1));
				listStoreType.add(tblStoreTypeMstr);
			}
		}
		return listStoreType;
	}
	
	
	/**
	 * Writes into tblRouteMstrServer, not tblRouteListMaster. Both server today-route flags take
	 * the row's Active value.
	 */
	public void insertRouteListMaster(List<TblRouteListMaster> listRoutewise)
	{
		db.beginTransaction();
		for (TblRouteListMaster row : listRoutewise)
		{
			ContentValues values;
			// Inserting each row
			values = new ContentValues();

			values.put("flgTodayRoute", row.getFlgTodayRoute());
			values.put("Active", row.getActive());
			values.put("Route", row.getRoute());
			values.put("RouteNodeID", row.getRouteNodeId());
			values.put("Routenodetype", row.getRoutenodetype());
			values.put("flgTodayRouteServer", row.getActive()); 
			values.put("flgDefaultTodayRouteServer", row.getActive());
			values.put("flgApproved", row.getFlgApproved());

			db.insert("tblRouteMstrServer", null, values);
		}
		db.setTransactionSuccessful();
		db.endTransaction();
	}


	

	/**
	 * Returns the whole-number percentage of spokes on today's server routes that have a visit
	 * today, truncated rather than rounded: 7 visited of 9 gives 77.77, shown as "77%". Returns an
	 * empty string when today's routes have no spokes or a query fails.
	 */
	public String isTodayTargetCompleted(){

		String strPercentage="";

		double todayRouteSpokeCount=0.0, visitedSpokeCount=0.0;

		// Spokes on today's routes visited today
		Cursor cur = db.rawQuery("SELECT DISTINCT COUNT(DISTINCT tblSpokeProfile.SpokeNodeID) FROM tblSpokeProfile" +
				" inner join tblRouteListMaster On" +
				" tblSpokeProfile.RouteNodeID=tblRouteListMaster.RouteNodeID" +
				" inner join tblStoreVisitMstr" +
				" on tblStoreVisitMstr.CustomerNodeID=tblSpokeProfile.SpokeNodeID" +
				" where tblRouteListMaster.flgTodayRouteServer=1" +
				" AND tblStoreVisitMstr.CustomerNodeType=180" +
				" AND VisitDate='"+ AESUtils.encrypt(TimeUtils.getNetworkDate(mContext, TimeUtils.DATE_FORMAT)) +"'" +" AND tblStoreVisitMstr.Sstat IN(3,5,4,6)", null);
		// All spokes on today's routes
		Cursor curTotal = db.rawQuery("SELECT COUNT(IFNULL(tblSpokeProfile.SpokeNodeID,0)) FROM tblSpokeProfile" +
				" inner join tblRouteListMaster On" +
				" tblSpokeProfile.RouteNodeID=tblRouteListMaster.RouteNodeID" +
				" where tblRouteListMaster.flgTodayRouteServer=1",null);
		try {
			if(cur != null)
			{
				if (cur.moveToFirst()) {
					do {
						visitedSpokeCount = visitedSpokeCount+cur.getInt(0);
						System.out.println("Total Actual Visit Count is"+visitedSpokeCount);
					} while (cur.moveToNext());

				}
				cur.close();
			}
			if(curTotal != null)
			{
				if (curTotal.moveToFirst()) {
					do {
						todayRouteSpokeCount = todayRouteSpokeCount+ curTotal.getInt(0);
						System.out.println("Total Expected Visit Count is"+todayRouteSpokeCount);
					} while (curTotal.moveToNext());

				}
			}
			System.out.println("0000 Time now"+TimeUtils.getNetworkDateTime(mContext, TimeUtils.DATE_TIME_FORMAT));

			if(todayRouteSpokeCount!=0){
				System.out.println("0000 Perece tage is"+AppUtils.round((visitedSpokeCount/todayRouteSpokeCount)*100, 2)+"%");
				// The printed value above is rounded to two places, but the returned value drops
				// the fraction.
				int intPercentile=(int)((visitedSpokeCount/todayRouteSpokeCount)*100);
				strPercentage=intPercentile+"%";
			}




		} catch (Exception exp) {
			exp.printStackTrace();
		}
		finally {
			if (curTotal != null) {
				curTotal.close();
			}
		}
		return strPercentage;
	}


	/**
	 * Every row is written inside one transaction, and any existing row with the same StoreID or
	 * StoreIDPDA is deleted first, so a re-sent store replaces its old row instead of duplicating
	 * it.
	 */
	public void insertStoreListMasters(List<TblStoreListMaster> listRetailer, HashMap<String,String> sstatMap,HashMap<String,String> isNewStoreMap,
									   HashMap<String,String> batteryStatusMap,HashMap<String,String> smsStatusMap,HashMap<String,String> smsMessageMap
			,HashMap<String,String> flgStoreEditMap, HashMap<String,String> flgLocationEditMap, HashMap<String,String> isUpdateLocationMap,HashMap<String,String> isUpdateDetailMap)
	{
		db.beginTransaction();

		for (TblStoreListMaster row : listRetailer)
		{
			deleteAlreadyStoreIdExist(row.getStoreID(),row.getStoreIDPDA());

			ContentValues values;
			// Inserting each row
			values = new ContentValues();

			values.put("Storename", AESUtils.encrypt(row.getStorename()));
			values.put("ActualLatitude", AESUtils.encrypt(row.getActualLatitude()));
			values.put("ActualLongitude", AESUtils.encrypt(row.getActualLaongitude()));
			values.put("SpokeNodeID", row.getSpokeNodeID());
			values.put("SpokeNodeType", row.getSpokeNodeType());
			values.put("MobileNumber", AESUtils.encrypt(row.getMobileNumber()));
			values.put("MonAvgSale_Pepsico", row.getMonAvgSalePepsico());
			values.put("MonAvgSale_Others", row.getMonAvgSaleOthers());
			values.put("VillageIDORCityID", row.getVillageIDORCityID());
			values.put("City", AESUtils.encrypt(row.getCity()));
			values.put("District", AESUtils.encrypt(row.getDistrict()));
			values.put("State", AESUtils.encrypt(row.getState()));
			values.put("MapState", AESUtils.encrypt(row.getMapState()));
			values.put("MapDistrict", AESUtils.encrypt(row.getMapDistrict()));
			values.put("MapCity", AESUtils.encrypt(row.getMapCity()));
			values.put("DistanceNear", 1000);
			values.put("LastBillDate", row.getLastBillDate());
			values.put("LastVisitDate", row.getLastVisitDate());
			values.put("LastBillValue", row.getLastBillValue());
			values.put("Pincode", AESUtils.encrypt(row.getPincode()));
			values.put("Ownername", AESUtils.encrypt(row.getOwnerName()));
			values.put("Address", AESUtils.encrypt(row.getAddress()));
			values.put("MapAddress", AESUtils.encrypt(row.getMapAddress()));
			values.put("LastOrderDate", row.getLastOrderDate());
			values.put("StoreTypeID", row.getStoreTypeID());
			values.put("lastVisitBy", row.getLastVisitBy());
			values.put("outletAddedBy", row.getOutletAddedBy());

			// Keeps only the part before the first dot, so "125.50" is stored as "125".
			if (row.getLastOrderValue() != null && row.getLastOrderValue().contains("."))
			{
				values.put("LastOrderValue", row.getLastOrderValue().split(Pattern.quote("."))[0]);
			}
			else
			{
				values.put("LastOrderValue", row.getLastOrderValue());
			}


			int intSyncStat=0, flg_IsNewStore=0, batterStat=0, flgStoreEdit=0,flgLocationEdit=0,flgUpdateLocation=0,flgUpdateDetail=0;

			if (sstatMap != null && sstatMap.size() > 0)
			{
				// When sstatMap knows the StoreIDPDA, that id wins, and it is copied back into the
				// row so every map lookup below uses the same key.
				if (sstatMap.containsKey(row.getStoreIDPDA())||sstatMap.containsKey(row.getStoreID()))
				{
					if (sstatMap.containsKey(row.getStoreIDPDA()))
					{
						values.put("StoreID", row.getStoreIDPDA());
						row.setStoreID(row.getStoreIDPDA());
					}
					else
					{
						values.put("StoreID", row.getStoreID());
					}

					// Every map must hold a numeric entry under the key found here. A missing or
					// non-numeric value makes Integer.parseInt throw and ends the whole batch.
					if (sstatMap.containsKey(""+row.getStoreID())||sstatMap.containsKey(""+row.getStoreIDPDA()))
					{
						intSyncStat=Integer.parseInt(sstatMap.get(""+row.getStoreID()));
						flg_IsNewStore=Integer.parseInt(isNewStoreMap.get(""+row.getStoreID()));
						batterStat=Integer.parseInt(batteryStatusMap.get(""+row.getStoreID()));
						Integer.parseInt(smsStatusMap.get(""+row.getStoreID()));
						Integer.parseInt(smsMessageMap.get(""+row.getStoreID()));
						flgStoreEdit=Integer.parseInt(flgStoreEditMap.get(""+row.getStoreID()));
						flgLocationEdit=Integer.parseInt(flgLocationEditMap.get(""+row.getStoreID()));
						flgUpdateLocation=Integer.parseInt(isUpdateLocationMap.get(""+row.getStoreID()));
						flgUpdateDetail=Integer.parseInt(isUpdateDetailMap.get(""+row.getStoreID()));
					}
					else
					{
						flgStoreEdit = row.getFlgStoreEdit();
						flgLocationEdit = row.getFlgLocationEdit();

					}
				}
				else
				{
					values.put("StoreID", row.getStoreID());
					flgStoreEdit = row.getFlgStoreEdit();
					flgLocationEdit = row.getFlgLocationEdit();
				}
			}
			else
			{
				values.put("StoreID", row.getStoreID());
				flgStoreEdit = row.getFlgStoreEdit();
				flgLocationEdit = row.getFlgLocationEdit();
			}


			values.put("flgStoreEdit", flgStoreEdit);
			values.put("flgLocationEdit", flgLocationEdit);
			values.put("Sstat", intSyncStat);
			values.put("IsNewStore", flg_IsNewStore);

			// The add time is set only for stores the maps mark as new (IsNewStore 1).
			if(flg_IsNewStore==1)
			{
				values.put("StoreAddTime", TimeUtils.getNetworkDate(mContext, TimeUtils.DATE_FORMAT));
			}

			values.put("BatteryStatus", batterStat+"");
			values.put("isUpdateLocation", flgUpdateLocation);
			values.put("isUpdateDetail", flgUpdateDetail);

			System.out.println("Error fnGettblUOMMstr= "+ row.getStoreID());
			db.insert("tblStoreListMaster", null, values);

		}
		db.setTransactionSuccessful();
		db.endTransaction();
	}

	
	/**
	 * Reads only the first row and returns null when the table is empty.
	 */
	public TblUserAuthentication getUserData()
	{
				
		Cursor curUser=null;
		TblUserAuthentication userData = null;
		
		try {
			
			
			curUser= db.query("tblUserAuthentication", new String[] {"flgSurveyOpen", "SurveyURL","LastDayEndTime",
					"LanguageID","SurveyID","PersonNodeID","PersonNodeType","CoverageAreaNodeID"},null, null, null, null,null);
			if (curUser != null) {
				if(curUser.getCount() > 0)
				{
					if (curUser.moveToFirst()) {
						userData = cursorToUserAuthentication(curUser);
						
					}
				}
				
			}
			
		}
		finally{
			if (curUser != null) {
				curUser.close();
			}
				
			}
		
		return userData;
				
	}

	/**
	 * Column indexes follow the projection order in getUserData, so CoverageAreaNodeID is index 7.
	 * Reordering that column list breaks this mapping.
	 */
	public TblUserAuthentication cursorToUserAuthentication(Cursor cursor) {
		TblUserAuthentication userAuthentication = new TblUserAuthentication();
		userAuthentication.setCoverageAreaNodeID(cursor.getInt(7));
		userAuthentication.setFlgSurveyOpen(cursor.getInt(0));
		userAuthentication.setSurveyURL(cursor.getString(1));
		userAuthentication.setLastDayEndTime(cursor.getString(2));
		userAuthentication.setLanguageID(cursor.getInt(3));
		userAuthentication.setSurveyID(cursor.getInt(4));
		userAuthentication.setPersonNodeID(cursor.getInt(5));
		userAuthentication.setPersonNodeType(cursor.getInt(6));

		return userAuthentication;
	}
	
	 /**
	  * Returns 1 if tblRouteListMaster has any row, else 0. A failed query also counts as 0.
	  */
	 public int counttblCountRoute() {
		 Cursor cursor = null;
		 int rows=0;
		 try {
			 cursor = db.rawQuery("SELECT COUNT(*) FROM tblRouteListMaster" , null);
			 if (cursor.moveToFirst()){
				 rows+=cursor.getInt(0);
			 }
		 }
		 catch (Exception e) {
			 // any failure counts as no routes
		 }
		 finally{
			 if (cursor != null && !cursor.isClosed()) {
				 cursor.close();
			 }
		 }
		 if (rows > 0)
		 {
			 return 1;
		 }
		 else
		 {
			 return 0;
		 }
	 }

	/**
	 * The last row's value wins. With no rows the status stays 0.
	 */
	public int getVersionDownloadStatus() {
		Cursor cursor = null;
		int status=0;
		try {
			cursor = db.rawQuery("SELECT VersionDownloadStatus from tblAvailableVersion", null);

			if (cursor.moveToFirst()) {

				for(int i=0; i<=cursor.getCount()-1;i++){
					status = Integer.parseInt(cursor.getString(0));

					cursor.moveToNext();
				}
			}
		}
		finally{
			if (cursor != null) {
				cursor.close();
			}
		}

		return status;
	}


	/**
	 * Clears the whole table and returns the number of rows removed.
	 */
	public int deleteUserAuthentication()
	{
		int i=0;
		
		i=db.delete("tblUserAuthentication", null, null);
		
		return i;
		
	}
	
	public int deleteAvailableVersions()
	{
		int i=0;
		
		i=db.delete("tblAvailableVersion", null, null);
		
		return i;
		
	}

	


	/**
	 * Returns "NodeID^NodeType" for the last supplier whose Descr matches, or "0^0" when none
	 * matches.
	 */
	public String fetchSuplierIdByName(String strSupplierName)
	{
		Cursor curUser=null;
		String strSupID = "0^0";

		try {
			String[] args=new String[]{strSupplierName};

			curUser= db.query("tblSupplierMstrList", new String[] {"NodeID","NodeType"},"Descr =?", args, null, null,null);


			if (curUser != null) {
				if(curUser.getCount() > 0)
				{
					if (curUser.moveToFirst()) {
						for(int i=0; i<curUser.getCount();i++){

							strSupID = curUser.getInt(0)+ "^" +curUser.getInt(1);
							curUser.moveToNext();

						}
					}

				}

			}

		}
		finally{
			if (curUser != null) {
				curUser.close();
			}

		}

		return strSupID;
	}

	/**
	 * The update has no where clause, so it rewrites every row of tblAttendanceDetails. A null
	 * distributorID fails at trim and is only logged, leaving the table unchanged.
	 */
	public void updatetblAttandanceDetails(String strPIN, String password, String strIMEI, String distID,
										   String distributorType, String distributorID, String distributorNodeType, String distributorName)
	{

		try
		{
			ContentValues contentValues = new ContentValues();
			contentValues.put("DistributorID", distributorID.trim());
			contentValues.put("DistributorNodeType", distributorNodeType);
			contentValues.put("DistributorName", AESUtils.encrypt(distributorName));
			contentValues.put("OS_Version", Build.VERSION.RELEASE);
			contentValues.put("device", Build.DEVICE);
			contentValues.put("brand_name", Build.BRAND);
			contentValues.put("model", Build.MODEL);
			contentValues.put("flgUserAgreement", fnGetUserAgreementStatus());


			db.update("tblAttendanceDetails", contentValues, null, null);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Returns 1 when tblAttendanceDetails has at least one row, else 0.
	 */
	public int fnCheckAttenTableRecord()
	{
		Cursor cursor = null;

		int blnResult = 0; // False
		String countQuery="SELECT * FROM tblAttendanceDetails";
		cursor = db.rawQuery(countQuery, null);
		try
		{
			if(cursor!=null)
			{
				if(cursor.getCount()>0)
				{
					if(cursor.moveToFirst())
					{
						blnResult = 1; // TRUE
					}
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return blnResult;

	}

	/**
	 * Any failure in the delete is swallowed.
	 */
	public void fnDeleteAttendanceRecord()
	{
		try
		{
			db.delete("tblAttendanceDetails",null,null);
		}
		catch (Exception e)
		{
			e.getMessage();
		}
	}


	/*
	 * Table access over an SQLCipher database held in the public field db, which must be open before
	 * any method is called.
	 */

	/**
	 * Keeps a single attendance row: all existing rows are deleted before the insert. PersonNodeID
	 * and PersonNodeType come from tblUserAuthentication, not from the parameters of those names.
	 * unusedValue and REASON_ID_EXCLAMATION are not stored. Returns the new row id, or -1 if the
	 * insert fails.
	 */
	public long savetblAttandanceDetails(String AttendanceTime, String PersonNodeID, String PersonNodeType, String
			unusedValue, String OptionID, String OptionDesc, String ReasonId, String ReasonDesc, String Comment, String Address, String
			Pincode, String City, String State, String fnLati, String fnLongi, String fnAccuracy, String
			flgGLocNotFound, String fnAccurateProvider, String AllProvidersLocation, String fnAddress, String
			GpsLat, String GpsLong, String GpsAccuracy, String GpsAddress, String NetwLat, String NetwLong,
											String NetwAccuracy, String NetwAddress, String FusedLat, String
			FusedLong, String FusedAccuracy, String FusedAddress, String FusedLocationLatitudeWithFirstAttempt,
											String FusedLocationLongitudeWithFirstAttempt, String
													FusedLocationAccuracyWithFirstAttempt,
											int Sstat, int flgLocationServicesOnOff, int flgGpsOnOff, int
													flgNetworkOnOff, int flgFusedOnOff, int
													flgInternetOnOffWhileLocationTracking,
											int flgRestart, String CityID, String StateID, String MapAddress, String
													MapCity,
											String MapPinCode, String MapState, int batteryStatus, String
													REASON_ID_EXCLAMATION) {

		// A failed delete is swallowed and the insert still runs, so the table can then hold more
		// than one row.
		try{
			db.delete("tblAttendanceDetails", null, null);
		}catch(Exception e){
			e.getMessage();
		}
		ContentValues initialValues = new ContentValues();
		String stringPersonNodeIDAndPersonNodeType = fnGetPersonNodeIDAndPersonNodeType();
		initialValues.put("AttendanceTime", AttendanceTime);
		// String.split takes a regular expression, so "^" is quoted; unquoted it is a start anchor
		// and the string would not be split on the caret. For "123^4", PersonNodeID gets "123" and
		// PersonNodeType gets "4". If the stored PersonNodeType is empty, split drops the trailing
		// empty part and index 1 throws.
		initialValues.put("PersonNodeID", stringPersonNodeIDAndPersonNodeType.split(Pattern.quote("^"))[0]);
		initialValues.put("PersonNodeType", stringPersonNodeIDAndPersonNodeType.split(Pattern.quote("^"))[1]);
		initialValues.put("OptionID", OptionID);
		initialValues.put("OptionDesc", OptionDesc);
		initialValues.put("ReasonId", ReasonId);
		initialValues.put("ReasonDesc", ReasonDesc);
		initialValues.put("Comment", Comment);
		// Address, place and coordinate fields go through AESUtils.encrypt. Accuracies, providers
		// and flags are stored as given, so readers must decrypt only the former.
		initialValues.put("Address", AESUtils.encrypt(Address));
		initialValues.put("Pincode", AESUtils.encrypt(Pincode));
		initialValues.put("City", AESUtils.encrypt(City));
		initialValues.put("State", AESUtils.encrypt(State));
		initialValues.put("fnLati", AESUtils.encrypt(fnLati));
		initialValues.put("fnLongi", AESUtils.encrypt(fnLongi));
		initialValues.put("fnAccuracy", fnAccuracy);
		initialValues.put("flgGLocNotFound", flgGLocNotFound);
		initialValues.put("fnAccurateProvider", fnAccurateProvider);
		initialValues.put("AllProvidersLocation", AllProvidersLocation);
		initialValues.put("fnAddress", AESUtils.encrypt(fnAddress));
		initialValues.put("GpsLat", AESUtils.encrypt(GpsLat));
		initialValues.put("GpsLong", AESUtils.encrypt(GpsLong));
		initialValues.put("GpsAccuracy", GpsAccuracy);
		initialValues.put("GpsAddress", AESUtils.encrypt(GpsAddress));
		initialValues.put("NetwLat", AESUtils.encrypt(NetwLat));
		initialValues.put("NetwLong", AESUtils.encrypt(NetwLong));
		initialValues.put("NetwAccuracy", NetwAccuracy);
		initialValues.put("NetwAddress", AESUtils.encrypt(NetwAddress));
		initialValues.put("FusedLat", AESUtils.encrypt(FusedLat));
		initialValues.put("FusedLong",AESUtils.encrypt(FusedLong));
		initialValues.put("FusedAccuracy", FusedAccuracy);
		initialValues.put("FusedAddress", AESUtils.encrypt(FusedAddress));

		initialValues.put("FusedLocationLatitudeWithFirstAttempt",AESUtils.encrypt
				(FusedLocationLatitudeWithFirstAttempt));

		initialValues.put("FusedLocationLongitudeWithFirstAttempt", AESUtils.encrypt
				(FusedLocationLongitudeWithFirstAttempt));

		initialValues.put("FusedLocationAccuracyWithFirstAttempt", FusedLocationAccuracyWithFirstAttempt);

		initialValues.put("Sstat", Sstat);
		initialValues.put("flgLocationServicesOnOff", flgLocationServicesOnOff);
		initialValues.put("flgGpsOnOff", flgGpsOnOff);
		initialValues.put("flgNetworkOnOff", flgNetworkOnOff);
		initialValues.put("flgFusedOnOff", flgFusedOnOff);
		initialValues.put("flgInternetOnOffWhileLocationTracking", flgInternetOnOffWhileLocationTracking);
		initialValues.put("flgRestart", flgRestart);

		initialValues.put("MapAddress", AESUtils.encrypt(MapAddress));
		initialValues.put("MapCity", AESUtils.encrypt(MapCity));
		initialValues.put("MapPinCode", AESUtils.encrypt(MapPinCode));
		initialValues.put("MapState", AESUtils.encrypt(MapState));

		initialValues.put("CityID", CityID);
		initialValues.put("StateID", StateID);
		// Distributor columns always get fixed placeholders here, with the name encrypted like the
		// other text fields.
		initialValues.put("DistributorID","0");
		initialValues.put("DistributorNodeType","0");
		initialValues.put("DistributorName",AESUtils.encrypt("NA"));
		initialValues.put("BatteryStatus",""+batteryStatus);		
		initialValues.put("IsNetworkTimeRecorded", TimeUtils.isNetworkTimeTaken());

		// device_time keeps the device clock next to IsNetworkTimeRecorded, so a row shows whether
		// network time was taken.
		initialValues.put("device_time", TimeUtils.getCurrentDeviceDateTime(TimeUtils.DATE_TIME_FORMAT));
		initialValues.put("OS_Version", android.os.Build.VERSION.RELEASE);
		initialValues.put("device", android.os.Build.DEVICE);
		initialValues.put("brand_name", android.os.Build.BRAND);
		initialValues.put("model", android.os.Build.MODEL);

		initialValues.put("flgUserAgreement", fnGetUserAgreementStatus());

		return db.insert("tblAttendanceDetails", null, initialValues);

	}

	/**
	 * Returns "PersonNodeID^PersonNodeType" from the first row of tblUserAuthentication, or "0^0"
	 * when it is empty. The split in the callers therefore finds two parts unless a stored value
	 * is empty or contains "^".
	 */
	public String fnGetPersonNodeIDAndPersonNodeType() {

		String fnStringRetVal = "0^0";

		String[] columns = { "PersonNodeID", "PersonNodeType"};

		Cursor cursor = db.query("tblUserAuthentication", columns, null, null,
				null, null, null);

		try {

			if (cursor != null) {

				if (cursor.getCount() > 0 && cursor.moveToFirst()) {

					fnStringRetVal = cursor.getString((cursor
							.getColumnIndex("PersonNodeID")))
							+ "^"
							+ cursor.getString(cursor
									.getColumnIndex("PersonNodeType"));
                }
			}
        } finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return fnStringRetVal;

	}

	public void deleteLocationTable() {
		db.execSQL("DELETE  FROM tblLocationDetails");
	}
	/**
	 * Keeps a single location row by emptying the table first. The delete and the insert are
	 * separate statements, so if the insert fails the table is left empty.
	 */
	public long saveTblLocationDetails(String NodeID, int flgDataType, String Lattitude, String Longitude,
									   String Accuracy, String Address, String City, String Pincode, String State,
									   String fnAccurateProvider, String GpsLat, String GpsLong, String GpsAccuracy, String NetwLat,
									   String NetwLong, String NetwAccuracy, String FusedLat, String FusedLong, String FusedAccuracy,
									   String AllProvidersLocation, String GpsAddress, String NetwAddress, String FusedAddress,String FusedLocationLatitudeWithFirstAttempt,String
											   FusedLocationLongitudeWithFirstAttempt,String FusedLocationAccuracyWithFirstAttempt) {

		deleteLocationTable();
		ContentValues initialValues = new ContentValues();
		initialValues.put("NodeID", NodeID);
		initialValues.put("flgDataType", flgDataType);
		initialValues.put("Lattitude", AESUtils.encrypt(Lattitude));
		initialValues.put("Longitude", AESUtils.encrypt(Longitude));
		initialValues.put("Accuracy", Accuracy);
		initialValues.put("Address", AESUtils.encrypt(Address));
		initialValues.put("City", AESUtils.encrypt(City));
		initialValues.put("Pincode", AESUtils.encrypt(Pincode));
		initialValues.put("State", AESUtils.encrypt(State));
		initialValues.put("fnAccurateProvider", fnAccurateProvider);
		initialValues.put("GpsLat", AESUtils.encrypt(GpsLat));
		initialValues.put("GpsLong", AESUtils.encrypt(GpsLong));
		initialValues.put("GpsAccuracy", GpsAccuracy);
		initialValues.put("NetwLat", AESUtils.encrypt(NetwLat));
		initialValues.put("NetwLong", AESUtils.encrypt(NetwLong));
		initialValues.put("NetwAccuracy", NetwAccuracy);
		initialValues.put("FusedLat", AESUtils.encrypt(FusedLat));
		initialValues.put("FusedLong", AESUtils.encrypt(FusedLong));
		initialValues.put("FusedAccuracy", FusedAccuracy);
		initialValues.put("AllProvidersLocation", AllProvidersLocation);
		initialValues.put("GpsAddress", AESUtils.encrypt(GpsAddress));
		initialValues.put("NetwAddress", AESUtils.encrypt(NetwAddress));
		initialValues.put("FusedAddress", AESUtils.encrypt(FusedAddress));
		initialValues.put("FusedLocationLatitudeWithFirstAttempt", AESUtils.encrypt(FusedLocationLatitudeWithFirstAttempt));
		initialValues.put("FusedLocationLongitudeWithFirstAttempt", AESUtils.encrypt(FusedLocationLongitudeWithFirstAttempt));
		initialValues.put("FusedLocationAccuracyWithFirstAttempt", FusedLocationAccuracyWithFirstAttempt);
		return db.insert("tblLocationDetails", null, initialValues);
	}

	/**
	 * Every argument is trimmed, so none may be null.
	 */
	public void savetbl_XMLfiles(String XmlFileName, String Sstat, String fileType) {
		ContentValues initialValues = new ContentValues();
		initialValues.put("XmlFileName", XmlFileName.trim());
		initialValues.put("Sstat", Sstat.trim());
		initialValues.put("FileType", fileType.trim());
		db.insert("tblXmlFiles", null, initialValues);
	}

	/**
	 * There is no where clause, so every attendance row gets Sstat 4.
	 */
	public void fnSettblAttandanceDetails() {
		ContentValues updateValues = new ContentValues();
		updateValues.put("Sstat", 4);
		String strWhere = null;
		String[] args = null;
		db.update("tblAttendanceDetails", updateValues, strWhere, args);
	}

	public String getReasonIdForMarketVisit() {

		String fnStringRetVal = "0";
		String[] columns = { "ReasonId" };
		Cursor cursor = db.query("tblDayStartAttendanceOptions", columns,
				"flgMarketVisit =?", new String[] { "1" }, null, null, null);

		try {

			if (cursor != null) {
				if (cursor.getCount() > 0 && cursor.moveToFirst()) {
					fnStringRetVal = cursor.getString((cursor
							.getColumnIndex("ReasonId")));

				}
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return fnStringRetVal;
	}

/*
 * This function is used to get the number of records in tblDayStartAttendanceOptions
 */

	public String getReasonIdForMarketVisitCount() {

		// COUNT(*) always yields one row, so the result is the count as text. The "0" default
		// applies only when there is no cursor.
		String fnStringRetVal = "0";
		String strQuery = "Select Count(*) from tblDayStartAttendanceOptions";
		Cursor cursor = db.rawQuery(strQuery,null);

		try {

			if (cursor != null) {
				if (cursor.getCount() > 0 && cursor.moveToFirst()) {
					fnStringRetVal = cursor.getString(0);

				}
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return fnStringRetVal;
	}

	/**
	 * ReasonId must parse as an int. A NumberFormatException is caught here and the rows read so
	 * far are returned. LinkedHashMap keeps the query order; a repeated ReasonId keeps its first
	 * position but takes the later description.
	 */
	public LinkedHashMap<Integer,String> fetch_Reason_List_for_option(){
		LinkedHashMap<Integer,String> mLinkedHashMap  = new LinkedHashMap<Integer,String>();

		String[] columns = { "ReasonId","ReasonDesc" };
		Cursor cursor = db.query("tblDayStartAttendanceOptions", columns,
				"flgDSRApplicable='1' and flgNoVisitOption='0' and flgDelayedReason='0' and ReasonId<>'15'", new String[] {},
				null, null, null);

		try {

			if (cursor != null) {
				if (cursor.getCount() > 0 && cursor.moveToFirst()) {
					 for (int k = 0; k <= cursor.getCount()-1; k++) {
						 mLinkedHashMap.put(Integer.parseInt(cursor.getString(0)), cursor.getString(1));
						 cursor.moveToNext();
					 }
				}
			}
		}catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return mLinkedHashMap;
	}



	/**
	 * Same mapping as above, but a non-numeric ReasonId throws out of this method, since there is
	 * no catch.
	 */
	public LinkedHashMap<Integer,String> fetch_NoWorking_Reason_List(){
		LinkedHashMap<Integer,String> mLinkedHashMap  = new LinkedHashMap<Integer,String>();

		String[] columns = { "ReasonId","ReasonDesc" };
		Cursor cursor = db.query("tblDayStartAttendanceOptions", columns,
				"flgDSRApplicable='1' and flgNoVisitOption=1", new String[] {},
				null, null, null);

		try {

			if (cursor != null) {
				if (cursor.getCount() > 0 && cursor.moveToFirst()) {
					for (int k = 0; k <= cursor.getCount()-1; k++) {
						mLinkedHashMap.put(Integer.parseInt(cursor.getString(0)), cursor.getString(1));
						cursor.moveToNext();
					}
				}
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return mLinkedHashMap;
	}



	public ArrayList<String> fetch_Text_To_Show(){
		ArrayList<String> mArrayList = new ArrayList<String>();

		String[] columns = { "ReasonId" };
		Cursor cursor = db.query("tblDayStartAttendanceOptions", columns,
				"flgASMApplicable='1' and FlgToShowTextBox='1'", new String[] {},
				null, null, null);

		try {

			if (cursor != null) {
				if (cursor.getCount() > 0 && cursor.moveToFirst()) {
					for (int k = 0; k <= cursor.getCount()-1; k++) {
						// A null ReasonId would throw on trim.
						mArrayList.add(cursor.getString(0).trim());
						cursor.moveToNext();
					}
				}
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}

		}
		return mArrayList;
	}

	/**
	 * Failures are printed and swallowed, so callers cannot tell whether the update happened.
	 */
	public void updateImageRecordsSyncd() {
		try {
			ContentValues updatestoreImage = new ContentValues();
			updatestoreImage.put("Sstat","4");
			db.update("tblStoreImageDetail", updatestoreImage,"Sstat=?", new String[] {"5"});

			db.update("tblDsrRegDetails", updatestoreImage, "Sstat=?", new String[] { "4" });

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void updateIAllImageRecords( int SstatVal) {
		try {

			ContentValues updatestoreImage = new ContentValues();
			// Move all images with s-stat 3 to the given s-stat
			updatestoreImage.put("Sstat", SstatVal);
			db.update("tblStoreImageDetail", updatestoreImage, "Sstat=?", new String[] { "3" });

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns all file names with the given Sstat joined by "^", e.g. "a.xml^b.xml". Returns an
	 * empty string when none match.
	 */
	public String fnGetXMLFile(String sstatVal) {
		String sDumpXMLFileName = "";
		String[] columns = { "XmlFileName" };
		Cursor cursor = db.query("tblXmlFiles", columns, "Sstat =?",
				new String[] { sstatVal }, null, null, null);
		try {

			if (cursor.getCount() > 0 && cursor.moveToFirst()) {
				for (int k = 0; k <= cursor.getCount()-1; k++) {
					// The empty-string check picks out the first name. An empty stored name would
					// make the next one start without a separator.
					if (sDumpXMLFileName.equals("")) {
						sDumpXMLFileName = cursor.getString(0);
					} else {
						sDumpXMLFileName += "^" + cursor.getString(0);
					}
					cursor.moveToNext();
				}
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}

		}

		return sDumpXMLFileName;
	}

	/**
	 * This matches one exact file name. A "^"-joined string from fnGetXMLFile matches no row, so
	 * it must be split first.
	 */
	public void upDateTblXmlFile(String sDumpXMLFileName) {
		ContentValues updateXmlFileSstat = new ContentValues();
		// Update sstat to 4 of the given xml file
		updateXmlFileSstat.put("Sstat", 4);
		db.update("tblXmlFiles", updateXmlFileSstat, "XmlFileName=?", new String[] { sDumpXMLFileName });
	}


	public void deleteXmlTable(String sstat) {
		db.delete("tblXmlFiles", "Sstat=?", new String[] { sstat });
	}

	/**
	 * Returns one "^"-joined string of 18 fields. With several rows, the last row wins. Returns
	 * "0" when the table is empty or a read fails. PersonName, ContactNo, SalesAreaName and
	 * EmailID are decrypted; the rest are returned as stored.
	 */
	public String fnGetPersonNameAndFlgRegistered() {
		String fnStringRetVal = "0";
		// The CASE maps a null or empty SpokeName to "NA", so the last field is never empty. The
		// fourth column is a fixed literal, the same for every row.
		String strQuery = "SELECT  PersonName,flgRegistered,ContactNo,'01-Mar-1984',SelfieName,SelfieNameURL,SalesAreaName,PersonNodeID,PersonNodeType,EmailID,RSPCode,DistributorDet,RSPName,RSPPhonenumber,SpokeAddress,spokeUID,Case when SpokeName is null then 'NA' when SpokeName='' then 'NA' else SpokeName  end from tblUserAuthentication  ";

		Cursor cursor = db.rawQuery(strQuery, null);

		try {
			if (cursor != null) {
				if (cursor.getCount() > 0 && cursor.moveToFirst()) {
					for (int k = 0; k <= cursor.getCount()-1; k++) {
						// A null EmailID becomes "NA" without passing through decrypt.
						String emailId="NA";
						if(cursor.getString(9)!=null) {
							emailId = AESUtils.decrypt(cursor.getString(9));
						}
						// The field order differs from the SELECT. After DistributorDet comes
						// spokeUID (column 15), then RSPName, RSPPhonenumber and SpokeAddress,
						// then spokeUID again, and SpokeName last. Callers split on "^" and read
						// by position, so changing this order moves every later field.
						fnStringRetVal = AESUtils.decrypt(cursor.getString(0))
								+ "^" + cursor.getString(1) +
								"^" + AESUtils.decrypt(cursor.getString(2))  +
								"^" + cursor.getString(3) +
								"^" + cursor.getString(4) +
								"^" + cursor.getString(5) +
								"^" + AESUtils.decrypt(cursor.getString(6)) +
								"^" + cursor.getString(7)+
								"^" + cursor.getString(8)+
								"^" + emailId +
								"^" + cursor.getString(10)+
								"^" + cursor.getString(11)+
								"^" + cursor.getString(15)+
								"^" + cursor.getString(12)+
								"^" + cursor.getString(13)+
								"^" + cursor.getString(14)+
								"^" + cursor.getString(15)+
								"^" + cursor.getString(16);
						cursor.moveToNext();
					}
				}
			}
		} catch (Exception aE) {

			aE.printStackTrace();
			System.out.println("Error fnGettblUOMMstr= " + aE.toString());
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return fnStringRetVal;
	}

	public void Delete_tblDsrRegDetails() {
		db.execSQL("DELETE FROM tblDsrRegDetails");
	}


	/**
	 * Entries are newest first by SerialNo, each as "Noti_DateTime_Noti_text". Returns an empty
	 * array when there are no rows.
	 */
	public String[] LastNitificationrListDB() {
		String[] strNotificationArr=null;
		String query = "SELECT Noti_DateTime,Noti_text  FROM tblPDANotificationMaster Order By SerialNo desc ";

		Cursor c = db.rawQuery(query,null);

		try {
			 strNotificationArr	= new String[c.getCount()];
			if (c.getCount()>0 && c.moveToFirst()) {
				for (int i = 0; i < c.getCount(); i++) {
					if (!c.isNull(0)) {
						strNotificationArr[i]=c.getString(0) + "_" + c.getString(1);
						c.moveToNext();
					}
				}

			}
		}finally {
			if (c != null) {
				c.close();
			}
		}
		return strNotificationArr;
	}





	/**
	 * All four arguments are trimmed, so none may be null. Returns the row id, or -1 if the insert
	 * fails.
	 */
	public long savetblAvailbUpdatedVersion(String VersionID, String VersionSerialNo,
											String VersionDownloadStatus, String ServerDate){
		ContentValues initialValues = new ContentValues();
		initialValues.put("VersionID", VersionID.trim());
		initialValues.put("VersionSerialNo", VersionSerialNo.trim());
		initialValues.put("VersionDownloadStatus", VersionDownloadStatus.trim());
		initialValues.put("ServerDate", ServerDate.trim());
		return db.insert("tblAvailableVersion", null, initialValues);
	}




	/**
	 * This function is used to update table , after performing Day end
	 */

	public void UpdateTblDayStartEndDetails(int mbatteryStatus) {
		// There is no where clause, so every row is marked as day end with DayEndFlag 1 and Sstat
		// 3. EndTime uses network time through the static mContext, which must be set first;
		// device_time keeps the device clock.
		ContentValues updateval = new ContentValues();
		updateval.put("EndTime", TimeUtils.getNetworkDateTime(mContext,TimeUtils.DATE_TIME_FORMAT));
		updateval.put("BatteryStatus",""+mbatteryStatus);
		updateval.put("device_time", TimeUtils.getCurrentDeviceDateTime(TimeUtils.DATE_TIME_FORMAT));
		updateval.put("IsNetworkTimeRecorded", TimeUtils.isNetworkTimeTaken());
		updateval.put("DayEndFlag",1);
		updateval.put("Sstat",3);
		db.update("tblDayStartEndDetails", updateval, null, null);
		Log.w("DataSource", "UpdatetblDayStartEndDetails Updated..");

	}

	/**
	 * This function is used to insert day end if
	 *         it is not inserted entry in tblDayStartEndDetails
	 */
	public long insertOnlyTblDayEndDetails(String IMEINo, int DayStartFlag, String ForDate,String AppVersionID,
										   int mbatteryStatus) {
		// Inserts a row carrying only day-end data; no start time is set here.
		ContentValues DSEDval = new ContentValues();
		DSEDval.put("IMEINo", IMEINo);
		DSEDval.put("EndTime", TimeUtils.getNetworkDateTime(mContext,TimeUtils.DATE_TIME_FORMAT));
		DSEDval.put("DayEndFlag", 1);
		DSEDval.put("ForDate", ForDate);
		DSEDval.put("AppVersionID", AppVersionID.trim());
		DSEDval.put("Sstat", 3);

		DSEDval.put("BatteryStatus",""+mbatteryStatus);

		DSEDval.put("device_time", TimeUtils.getCurrentDeviceDateTime(TimeUtils.DATE_TIME_FORMAT));
		DSEDval.put("IsNetworkTimeRecorded", TimeUtils.isNetworkTimeTaken());
	
		return db.insert("tblDayStartEndDetails", null, DSEDval);
	}

	/**
	 * Drops rows still at Sstat 1 in each listed table; rows in other states stay.
	 */
	public void reCreateDB() {

		// The clear and the tblAttendanceDetails wipe happen only once per flag, because the flag
		// is reset to 0 right after.
		if(MainActivity.isPerformDayEndFirst==1){
			mPreferencesManager.clear();
			MainActivity.isPerformDayEndFirst = 0;
			db.execSQL("DELETE FROM tblAttendanceDetails");
		}
		// This is set after the preference clear above; if it were set before, the clear would
		// wipe this flag.
		mPreferencesManager.setValue(AppUtils.flgPersonDayStartDayEnd, 1);
		db.delete("tblStoreListMaster", "Sstat=?", new String[] { "1" });
		db.delete("tblStoreVisitMstr", "Sstat=?", new String[] { "1" });
		db.delete("tblStoreImageDetail", "Sstat=?", new String[] { "1" });

		db.delete("tblSpokeProfile", "Sstat=?", new String[] { "1" });
		db.delete("tblSpokeSecSales", "Sstat=?", new String[] { "1" });
		db.delete("tblCompetitorDetails", "Sstat=?", new String[] { "1" });
		db.delete("tblStoreVisitMstrDetail", "Sstat=?", new String[] { "1" });
		db.delete("tblXmlFiles", "Sstat=?", new String[] { "1" });

		Log.w("DataSource", "Table re-creation completed..");
	}


	/**
	 * Clears every listed table in full. The statements run one by one without a transaction, so
	 * an exception midway leaves only the earlier tables empty.
	 */
	public void fnDeleteOldDataOnDayStart() {

		db.execSQL("DELETE FROM tblAttendanceDetails");
		db.delete("tblMonthWeekDateRange", null, null);
		db.delete("tblBeatWiseSpokeStoreVisitSchedule", null, null);

		db.delete("tblBeatPlan", null, null);
		db.delete("tblSecondarySalesStatus", null, null);
		db.delete("tblStoreVisitMstrDetail", null, null);

		db.delete("tblSpokeSecSales", null, null);
		db.delete("tblOverallWorkingDetails", null, null);

		db.delete("tblMyOverallWorking", null, null);
		db.delete("tblSpokePerformance", null, null);
		db.delete("tblStoresPerformance", null, null);
		db.delete("tblSpokewiseAchievement", null, null);
		db.delete("tblSpokeAppointment", null, null);
		db.delete("tblSpokeAppointment", null, null);
		db.delete("tblVisitSKUSales", null, null);

		db.execSQL("DELETE  FROM tblSpokeVisitDetails");
		db.execSQL("DELETE  FROM tblRouteSessionMstr");

		db.execSQL("DELETE FROM tblDayStartEndDetails");

		db.execSQL("DELETE FROM tblStoreImageDetail");

		db.execSQL("DELETE FROM tblStoreVisitMstr");

		db.execSQL("DELETE FROM tblDayCheckIn");

		db.execSQL("DELETE FROM tblStoreListMaster");

		db.execSQL("DELETE  FROM tblDsrRegDetails");

		db.execSQL("DELETE  FROM tblLocationDetails");
		db.execSQL("DELETE  FROM tblStoreListMaster");
		db.execSQL("DELETE  FROM tblSpokeProfile");
		db.execSQL("DELETE  FROM tblCompetitorDetails");
		db.execSQL("DELETE FROM tblAllServicesCalledSuccessfull");
		Log.w("DataSource", "Table re-creation completed..");
	}





	/*
	 * Every method works on the SQLCipher database held in db. db must be set and open before any
	 * call, and no method here opens or closes it. Many methods catch and log or ignore exceptions,
	 * returning a default value instead of failing.
	 */
	 public void fnDropCreateLogActivityTable()
	 {
		 // Plain DROP TABLE throws if the table is missing, and then the CREATE never runs.
		 // Dropping also discards every logged activity row, and AUTOINCREMENT numbering restarts
		 // with the new table.
		 db.execSQL("DROP TABLE tblLastPDAActivityDeatils");
		 db.execSQL("CREATE TABLE tblLastPDAActivityDeatils (ActivityOrderNumber INTEGER PRIMARY KEY   AUTOINCREMENT,NodeID Text,LastActivityDateTime TEXT, LastActivityDetails TEXT, LastActivityType TEXT );");
	 }
	 
	 public void dropAvailbUpdatedVersionTBL()
	 {
		 db.execSQL("DROP TABLE IF EXISTS tblAvailableVersion");
	 }
	
	 public void createAvailbUpdatedVersionTBL()
	 {
		 // The exception is swallowed, so if the table already exists the old schema silently
		 // stays. Call dropAvailbUpdatedVersionTBL first to get this schema.
		 try{
			 db.execSQL("CREATE TABLE tblAvailableVersion ("
					 	+"ServerDate TEXT, "	
					 	+"VersionDownloadStatus INTEGER, "	
				 		+"VersionId INTEGER, "	
				 		+"VersionSerialNo TEXT"
				 		+");");
		 }
		 catch(Exception e){}
	 }

	  /**
	   * Builds a StoreID to Sstat map covering every store. An empty table gives an empty map. If
	   * a StoreID appears twice, the later row overwrites the earlier one. The other checkFor and
	   * fncheck map methods below follow the same rules for their own column.
	   */
	  public  HashMap<String, String> checkForStoreIdSstat() {
			 
	         Cursor cursor = db.rawQuery("Select StoreID,Sstat from tblStoreListMaster" ,
	                null);
	       
	         HashMap<String, String> hmStoreListSstat=new HashMap<String, String>();
	 		
	 		if (cursor.getCount() > 0) {
	 			
	 			if (cursor.moveToFirst()) {
	 				
	 				for (int i = 0; i < cursor.getCount(); i++) {
	 					
	 					hmStoreListSstat.put(cursor.getString(0), cursor.getString(1));// StoreID,Sstat
	 					cursor.moveToNext();
	 				
	 				}
	 			}
			}
			if (cursor != null)
			{
				cursor.close();
			}
			 return hmStoreListSstat;
			
	         
	 	}
	 
	  public  HashMap<String, String> checkForStoreIdIsNewStore() {
			 
	         Cursor cursor = db.rawQuery("Select StoreID,IsNewStore from tblStoreListMaster" ,
	                null);
	       
	         HashMap<String, String> hmStoreListIsNewStore=new HashMap<String, String>();
	 		
	 		if (cursor.getCount() > 0) {
	 			
	 			if (cursor.moveToFirst()) {
	 				
	 				for (int i = 0; i < cursor.getCount(); i++) {
	 					
	 					hmStoreListIsNewStore.put(cursor.getString(0), cursor.getString(1));// StoreID,IsNewStore
	 					cursor.moveToNext();
	 				
	 				}
	 			}
			}
			if (cursor != null)
			{
				cursor.close();
			}
			 return hmStoreListIsNewStore;
	     }
	  
	   public  HashMap<String, String> checkForStoreIdBatteryStatus() {
			 
	         Cursor cursor = db.rawQuery("Select StoreID,BatteryStatus from tblStoreListMaster" ,
	                null);
	       
	         HashMap<String, String> hmStoreListBatteryStatus=new HashMap<String, String>();
	 		
	 		if (cursor.getCount() > 0) {
	 			
	 			if (cursor.moveToFirst()) {
	 				
	 				for (int i = 0; i < cursor.getCount(); i++) {
	 					
	 					hmStoreListBatteryStatus.put(cursor.getString(0), cursor.getString(1));// StoreID,BatteryStatus
	 					cursor.moveToNext();
	 				
	 				}
	 			}
			}
			if (cursor != null)
			{
				cursor.close();
			}
			 return hmStoreListBatteryStatus;
	 }	

 public  HashMap<String, String> fncheckForStoreIdflgUpdateDetail() {
	 
	        Cursor cursor = db.rawQuery("Select StoreID,isUpdateDetail from tblStoreListMaster" ,
	               null);
	      
	        HashMap<String, String> hmStoreListfnflgUpdateDetail=new HashMap<String, String>();
			
			if (cursor.getCount() > 0) {
				
				if (cursor.moveToFirst()) {
					
					for (int i = 0; i < cursor.getCount(); i++) {
						
						hmStoreListfnflgUpdateDetail.put(cursor.getString(0), cursor.getString(1));// StoreID,isUpdateDetail
						cursor.moveToNext();
					
					}
				}
		}
		if (cursor != null)
		{
			cursor.close();
		}
		 return hmStoreListfnflgUpdateDetail;
	     }

 public  HashMap<String, String> fncheckForStoreIdHasEditFacality() {
	 
     Cursor cursor = db.rawQuery("Select StoreID,flgStoreEdit from tblStoreListMaster" ,
            null);
   
     HashMap<String, String> hmStoreHasEditFacality=new HashMap<String, String>();
		
		if (cursor.getCount() > 0) {
			
			if (cursor.moveToFirst()) {
				
				for (int i = 0; i < cursor.getCount(); i++) {
					
					hmStoreHasEditFacality.put(cursor.getString(0), cursor.getString(1));// StoreID,flgStoreEdit
					cursor.moveToNext();
				
				}
			}
	}
	if (cursor != null)
	{
		cursor.close();
	}
	 return hmStoreHasEditFacality;
     }

 public  HashMap<String, String> fncheckForStoreIdHasLocationEditFacality() {
	 
     Cursor cursor = db.rawQuery("Select StoreID,flgLocationEdit from tblStoreListMaster" ,
            null);
   
     HashMap<String, String> hmStoreHasLocationEditFacality=new HashMap<String, String>();
		
		if (cursor.getCount() > 0) {
			
			if (cursor.moveToFirst()) {
				
				for (int i = 0; i < cursor.getCount(); i++) {
					
					hmStoreHasLocationEditFacality.put(cursor.getString(0), cursor.getString(1));// StoreID,flgLocationEdit
					cursor.moveToNext();
				
				}
			}
	}
	if (cursor != null)
	{
		cursor.close();
	}
	 return hmStoreHasLocationEditFacality;
     }

 public  HashMap<String, String> fncheckForStoreIdIsLocationUpdated() {
	 
     Cursor cursor = db.rawQuery("Select StoreID,isUpdateLocation from tblStoreListMaster" ,
            null);
   
     HashMap<String, String> hmStoreHasisUpdateLocation=new HashMap<String, String>();
		
		if (cursor.getCount() > 0) {
			
			if (cursor.moveToFirst()) {
				
				for (int i = 0; i < cursor.getCount(); i++) {
					
					hmStoreHasisUpdateLocation.put(cursor.getString(0), cursor.getString(1));// StoreID,isUpdateLocation
					cursor.moveToNext();
				
				}
			}
	}
	if (cursor != null)
	{
		cursor.close();
	}
	 return hmStoreHasisUpdateLocation;
     }
	  
	  public  HashMap<String, String> fncheckForStoreIdIsBasicDetailsUpdated() {
			 
		        Cursor cursor = db.rawQuery("Select StoreID,isUpdateDetail from tblStoreListMaster" ,
		               null);
		      
		        HashMap<String, String> hmStoreListIsBasicDetailsUpdated=new HashMap<String, String>();
				
				if (cursor.getCount() > 0) {
					
					if (cursor.moveToFirst()) {
						
						for (int i = 0; i < cursor.getCount(); i++) {
							
							hmStoreListIsBasicDetailsUpdated.put(cursor.getString(0), cursor.getString(1));// StoreID,isUpdateDetail
							cursor.moveToNext();
						
						}
					}
			}
			if (cursor != null)
			{
				cursor.close();
			}
			 return hmStoreListIsBasicDetailsUpdated;
		     }
	  
	  public  HashMap<String, String> fncheckForStoreIdflgUpdateLocation() {
			 
		        Cursor cursor = db.rawQuery("Select StoreID,isUpdateLocation from tblStoreListMaster" ,
		               null);
		      
		        HashMap<String, String> hmStoreListfnflgUpdateDetail=new HashMap<String, String>();
				
				if (cursor.getCount() > 0) {
					
					if (cursor.moveToFirst()) {
						
						for (int i = 0; i < cursor.getCount(); i++) {
							
							hmStoreListfnflgUpdateDetail.put(cursor.getString(0), cursor.getString(1));// StoreID,isUpdateLocation
							cursor.moveToNext();
						
						}
					}
			}
			if (cursor != null)
			{
				cursor.close();
			}
			 return hmStoreListfnflgUpdateDetail;
		     }
	  
	  public  HashMap<String, Integer> checkForSpokeRegisteredFlags() {
			 
		        // ifnull turns a NULL flag into 0, so Integer.parseInt always gets a number. The
		        // same holds for the next three spoke flag queries.
		        Cursor cursor = db.rawQuery("Select SpokeNodeID,ifnull(flgRegistered,0) AS flgRegistration from tblSpokeProfile" ,
		               null);
		      
		        HashMap<String, Integer> hmSpokeRegisteredFlags=new HashMap<String, Integer>();
				
				if (cursor.getCount() > 0) {
					
					if (cursor.moveToFirst()) {
						
						for (int i = 0; i < cursor.getCount(); i++) {
							
							hmSpokeRegisteredFlags.put(cursor.getString(0), Integer.parseInt(cursor.getString(1)));// SpokeNodeID,flgRegistration
							cursor.moveToNext();
						
						}
					}
			}
			if (cursor != null)
			{
				cursor.close();
			}
			 return hmSpokeRegisteredFlags;
		     }
	  
	  public  HashMap<String, Integer> checkForSpokeTypeEditFlags() {
			 
		        Cursor cursor = db.rawQuery("Select SpokeNodeID,ifnull(flgSpokeTypeEdited,0) AS flgSpokeTypeEdited from tblSpokeProfile" ,
		               null);
		      
		        HashMap<String, Integer> hmSpokeHasEditFlags=new HashMap<String, Integer>();
				
				if (cursor.getCount() > 0) {
					
					if (cursor.moveToFirst()) {
						
						for (int i = 0; i < cursor.getCount(); i++) {
							
							hmSpokeHasEditFlags.put(cursor.getString(0), Integer.parseInt(cursor.getString(1)));// SpokeNodeID,flgSpokeTypeEdited
							cursor.moveToNext();
						
						}
					}
			}
			if (cursor != null)
			{
				cursor.close();
			}
			 return hmSpokeHasEditFlags;
		}
	  
	  public  HashMap<String, Integer> checkForSpokeLocationEditFlags() {
			 
		        Cursor cursor = db.rawQuery("Select SpokeNodeID,ifnull(flgSpokeLocationEdit,0) AS flgSpokeLocationEdit from tblSpokeProfile" ,
		               null);
		      
		        HashMap<String, Integer> hmSpokeLocationEditFlags=new HashMap<String, Integer>();
				
				if (cursor.getCount() > 0) {
					
					if (cursor.moveToFirst()) {
						
						for (int i = 0; i < cursor.getCount(); i++) {
							
							hmSpokeLocationEditFlags.put(cursor.getString(0), Integer.parseInt(cursor.getString(1)));//SpokeNodeID,flgSpokeLocationEdit
							cursor.moveToNext();
						
						}
					}
			}
			if (cursor != null)
			{
				cursor.close();
			}
			 return hmSpokeLocationEditFlags;
		}
	  
	  public  HashMap<String, Integer> checkForSpokeBasicDetEditFlags() {
			 
		        Cursor cursor = db.rawQuery("Select SpokeNodeID,ifnull(flgBasicDetEdited,0) AS flgBasicDetEdited from tblSpokeProfile" ,
		               null);
		      
		        HashMap<String, Integer> hmBasicDetEditSpokeFlags=new HashMap<String, Integer>();
				
				if (cursor.getCount() > 0) {
					
					if (cursor.moveToFirst()) {
						
						for (int i = 0; i < cursor.getCount(); i++) {
							
							hmBasicDetEditSpokeFlags.put(cursor.getString(0), Integer.parseInt(cursor.getString(1)));// SpokeNodeID,flgBasicDetEdited
							cursor.moveToNext();
						
						}
					}
			}
			if (cursor != null)
			{
				cursor.close();
			}
			 return hmBasicDetEditSpokeFlags;
		}
	  
	  public  HashMap<String, String> checkForSpokeReplacementFlags() {
			 
	        Cursor cursor = db.rawQuery("Select SpokeNodeID,ifnull(IsReplacement,0) AS IsReplacement, ifnull(ReplacedSpokeID,0) AS ReplacedSpokeID from tblSpokeProfile" ,
	               null);
	      
	        HashMap<String, String> hmRepSpokeFlags=new HashMap<String, String>();
			
			if (cursor.getCount() > 0) {
				
				if (cursor.moveToFirst()) {
					
					for (int i = 0; i < cursor.getCount(); i++) {
						
						// The value packs both columns as IsReplacement_ReplacedSpokeID, for
						// example "1_205". A spoke with both columns NULL maps to "0_0".
						hmRepSpokeFlags.put(cursor.getString(0), cursor.getString(1)+"_"+cursor.getString(2));// SpokeNodeID,IsReplacement_ReplacedSpokeID
						cursor.moveToNext();
					
					}
				}
		}
		if (cursor != null)
		{
			cursor.close();
		}
		 return hmRepSpokeFlags;
	  }
	  
	  /**
	   * Sstat is not wrapped in ifnull here, unlike the other spoke flag queries. A NULL Sstat
	   * reaches Integer.parseInt and throws NumberFormatException to the caller.
	   */
	  public  HashMap<String, Integer> checkForSpokeSstatFlags() {
			 
	        Cursor cursor = db.rawQuery("Select SpokeNodeID,Sstat from tblSpokeProfile" ,
	               null);
	      
	        HashMap<String, Integer> hmSstatSpokeFlags=new HashMap<String, Integer>();
			
			if (cursor.getCount() > 0) {
				
				if (cursor.moveToFirst()) {
					
					for (int i = 0; i < cursor.getCount(); i++) {
						
						hmSstatSpokeFlags.put(cursor.getString(0), Integer.parseInt(cursor.getString(1)));// SpokeNodeID,Sstat
						cursor.moveToNext();
					
					}
				}
		}
		if (cursor != null)
		{
			cursor.close();
		}
		 return hmSstatSpokeFlags;
	  }
	  
	  public int  fnflgCheckSpokeHasAnyPreviousVisits(int spokeNodeID)
		 {
		  // spokeNodeID is an int, so the text joined into the SQL can only be digits and a sign.
		  // The result is 1 if any matching row exists and 0 otherwise.
		  Cursor cursor = db.rawQuery("SELECT * FROM tblSpokeProfile where LastSecondaryTaken is not null and  LastSecondaryTaken<>'NA' and SpokeNodeID="+spokeNodeID, null);
		  int iHasVisits = 0;
		  try
		  {
		   if (cursor != null) 
		   { 
		    iHasVisits = (cursor.getCount()>0)?1:0;
		   }        
		  }
		  catch (Exception e)
		  {
		   e.printStackTrace();
		  }
		  finally
		  {
		   if (cursor != null)
		   {
		    cursor.close();      
		   }
		  }
		  return iHasVisits;
		 }
	  
	  /**
	   * When the spoke already has a real LastSecondaryTaken (non-null and not 'NA'), the update
	   * matches only a row whose stored LastSecondaryTaken equals the new value, so a different
	   * stored value leaves LastGRValue and LastSecondaryTaken unchanged. Otherwise the row is
	   * matched by SpokeNodeID alone. Any database exception is logged and not rethrown.
	   */
	  public void fnUpdateSpokePreviousDaySales(String sLastSecondaryTaken,String sLastGRValue,int iSpokeNodeId)
		 {
		  try
		  {
		   ContentValues args = new ContentValues();
		   args.put("LastGRValue", sLastGRValue);
		   args.put("LastSecondaryTaken", sLastSecondaryTaken);
		  
		      
		
		   // The visit check runs as a separate query before the update, so it sees the row as it
		   // is before this method writes to it.
		   if(fnflgCheckSpokeHasAnyPreviousVisits(iSpokeNodeId)==1)
		   {
			   
			   db.update("tblSpokeProfile", 
					   													args, 
					   													"LastSecondaryTaken =?"+ " AND SpokeNodeID=?"
					   													,new String[] { 
					   														sLastSecondaryTaken,String.valueOf(iSpokeNodeId)
					   															}
					   												);
		   }
		   else
		   {
			   db.update("tblSpokeProfile", 
					   							args, 
					   							"SpokeNodeID=?",
					   							new String[] {String.valueOf(iSpokeNodeId)}
					   						);
		   }
		    
		  
		  }
		  catch (Exception e)
		  {
		   Log.e("DataSource",e.toString());
		  }
		 }
	  
	  public void  fnSetAllRouteActiveStatus()
		 {
		  try
		  {     
		   ContentValues args = new ContentValues();
		   args.put("Active", 0);
		   args.put("flgTodayRoute", 0);
		   
		   // A null where clause updates every route, so afterwards no route has Active or
		   // flgTodayRoute set.
		   db.update("tblRouteListMaster", 
		            args,
		            null,
		           null);
		  }
		  catch (Exception e)
		  {
		   Log.e("DataSource",e.toString());
		  }
		 }
	  
	  public void  updateAgreement(int iAgreed)
		 {
		  try
		  {
		   
		   ContentValues args = new ContentValues();
		   args.put("flgUserAgreement", iAgreed);
		   
		   // A null where clause writes the agreement flag into every row of
		   // tblUserAuthentication.
		   db.update("tblUserAuthentication", 
		            args,
		            null,
		           null);
		  }
		  catch (Exception e)
		  {
		   Log.e("DataSource",e.toString());
		  }
		 }
	  
	  
	  public ArrayList<String> getActiveRouteFromServer()
	    {
	    ArrayList<String> arrRouteNodeId = new ArrayList<String>();
	       
	        Cursor cursor  = db.query( 
	                "tblRouteListMaster",
	                new String[]{"RouteNodeID"},
	                "flgTodayRouteServer = ?",
	                new String[]{"1"},
	                null,
	                null,
	                null              
	               );
	         
	       try 
	       {
	       
	        if (cursor != null) 
	        {
	         if (cursor.getCount() > 0) {
	             if (cursor.moveToFirst()) {                 
	                 do {
	                      
	                  // RouteNodeID is read as an int and returned as decimal text, so 1042
	                  // becomes "1042". No matching rows gives an empty list.
	                  arrRouteNodeId.add(cursor.getInt(0)+"");
	                     
	                 } while (cursor.moveToNext());
	             }
	          }
	       
	            }
	        }
	       catch (Exception e)
	       {
	        e.printStackTrace();
	       }
	       finally
	       {
	        if (cursor != null)
	        {
	         cursor.close();
	        }
	       }
	       return arrRouteNodeId;
	         
	    }  
	  
	  
	  public void  updateActiveRoute(String sRouteNodeId,int iToday)
		 {
		  try
		  {
		   
		   ContentValues args = new ContentValues();
		   // The same value goes into flgTodayRoute and Active, so the two flags stay equal for
		   // this route.
		   args.put("flgTodayRoute", iToday);
		   args.put("Active", iToday);
		   
		   db.update("tblRouteListMaster", 
		            args,
		            "RouteNodeID =?",
		           new String[] {sRouteNodeId});
		   
		  }
		  catch (Exception e)
		  {
		   Log.e("DataSource",e.toString());
		  }
		 }
	  
	  
	  /**
	   * Returns whatever fnGetRouteIDWhilePurshase returns and adds no logic of its own.
	   */
	  public  String GetActiveRouteID() {
            return fnGetRouteIDWhilePurshase();
		}
			
			/**
			 * The loop overwrites sGetName on every row, so the result is the SpokeNodeID of the
			 * last row read. It is "0" when the table is empty or anything is thrown.
			 */
			public  String GetNotActiveRouteID()
			{
			String sGetName="0";
			try
			{
				 Cursor cursor = db.query("tblSpokeProfile", new String[] {
							"SpokeNodeID" }, null, null, null, null, null);
						try	{
							
							if (cursor.moveToFirst()) {
								for (int i = 0; i < cursor.getCount(); i++) {
									sGetName = cursor.getString(0);
									cursor.moveToNext();
								}
							}

							
						} finally {
							cursor.close();
						}
		} 
		catch (Throwable mSQLException)
			{
				
			}
		return sGetName;
			}
	  
	  
		 /**
		  * Returns 0 when no row matches or when IsNewStore is NULL or not numeric, because the
		  * parse failure is caught.
		  */
		 public int fncheckStoreIsNewOrOld(String sStoreId,String iSpokeNodeId) {
		         
				 Cursor cursor = db.rawQuery("SELECT IsNewStore" + " FROM tblStoreListMaster"
								+ " WHERE StoreID=?", new String[] { String.valueOf(sStoreId) });
				int iReturn = 0;

				try {

					if (cursor.getCount() > 0) {

						if (cursor.moveToFirst()) {

							// only the first matching row is read
							iReturn = (Integer.parseInt(cursor.getString(0))) ;
						}

					}
					
				} 
				catch (Exception mSQLException) 
				{

				}
				finally 
				{
					if (cursor != null)
					{
						cursor.close();
					}
					
				}

				return iReturn;
	    	}
		 
		 
		 
		 public void droptblUserAuthenticationMstrTBL()
		 {
			 db.execSQL("DROP TABLE IF EXISTS tblUserAuthenticationMstr");
		 }

		 public void createtblUserAuthenticationMstrTBL()
		 {
			 // Any failure, including the table already existing, is swallowed, so the old schema
			 // is kept unless droptblUserAuthenticationMstrTBL runs first.
			 try{
				 db.execSQL("create table tblUserAuthenticationMstr ("
						 +"flgUserAuthenticated text not null,"
						 +"PersonName  text not null,"
						 +"PersonNodeID integer not null,"
						 +"PersonNodeType integer not null,"
						 +"FlgRegistered text not null,"
						 +"flgPersonTodaysAtt text null,"
						 +"ContactNo text null,"
						 +"DOB text null,"
						 +"SelfieName text null,"
						 +"SelfieNameURL text null,"
						 +"SalesAreaName text null,"
						 +"CoverageNodeId int not null,"
						 +"CoverageNodeType int not null,"
						 +"WorkingType int not null,"
						 +"flgToShowAllRoutesData int not null,"
						 +"flgDrctslsIndrctSls int null,"
						 +"SurveyID int null,"
						 +"RSPID int null,"
						 +"SpokeName text null"
						 +");");
			 }
			 catch(Exception e){}
		 }

		 /**
		  * The row is inserted into tblUserAuthentication, and the mstr table built above is not
		  * touched. PersonName, ContactNo, EmailID and SalesAreaName are stored encrypted through
		  * AESUtils.encrypt, so readers must decrypt those columns. Every argument that is trimmed
		  * must be non-null, or trim() throws NullPointerException. db.insert returns the new row
		  * ID, or -1 when the insert fails.
		  */
		 public long savetblUserAuthenticationMstr(String sflgUserAuthenticated,String sPersonName,String sFlgRegistered,String sFlgPersonTodaysAtt,
				 							int iPersonNodeId,int iPersonNodeType,String sContactNo,
				 							String sDOB,String sSelfieName,String sSelfieNameURL,String sSalesAreaName,int iCoverageAreaNodeID,
				 							int iCoverageAreaNodeType,int iWorkingType,String sEmailID,String sCallingID,
				 							Integer iResolutionHeight,
				 							Integer iResolutionWidth,int iFlgActive,int iflgUserAgreement,
				 							int iFlgSurveyOpen,String sSurveyURL,String sLastDayEndTime,int iLanguageID,
				 							int iSurveyID,int iRspID,int iTodayWorkingIdSelected,String sAttenDatetime,String sRspCode,String sDistributorDet,
				 							int iflgSpokeTypeEdit,String sSpokeUniqueId,String sRSPName,String sRSPPhoneNumber,
				 							String sSpokeAddress,String sSpokeName,int iDistanceInMtr
				 							)
		 {
				ContentValues initialValues = new ContentValues();
				initialValues.put("flgUserAuthenticated", sflgUserAuthenticated.trim());
				initialValues.put("PersonName", AESUtils.encrypt(sPersonName.trim()));
				initialValues.put("flgRegistered", sFlgRegistered.trim());
				initialValues.put("flgPersonTodaysAtt", sFlgPersonTodaysAtt.trim());
				initialValues.put("PersonNodeID", iPersonNodeId);
				initialValues.put("PersonNodeType", iPersonNodeType);
				initialValues.put("ContactNo", AESUtils.encrypt(sContactNo.trim()));
				initialValues.put("EmailID", AESUtils.encrypt(sEmailID));
				initialValues.put("SelfieName", sSelfieName.trim());
				initialValues.put("SelfieNameURL", sSelfieNameURL);
				initialValues.put("SalesAreaName", AESUtils.encrypt(sSalesAreaName));
				initialValues.put("CoverageAreaNodeID", iCoverageAreaNodeID);
				initialValues.put("CoverageAreaNodeType", iCoverageAreaNodeType);
				initialValues.put("WorkingType", iWorkingType);
				initialValues.put("ResolutionHeight", iResolutionHeight);
				initialValues.put("ResolutionWidth", iResolutionWidth);
				initialValues.put(DBHelper.FLGACTIVE, iFlgActive);
				initialValues.put("flgUserAgreement", iflgUserAgreement);
				// The same attendance flag is written to a second column, so flgPersonTodaysAtt
				// and the day-first-attendance column start out equal.
				initialValues.put(DBHelper.FLGDayFirstAttendanceMarked, sFlgPersonTodaysAtt.trim());
				initialValues.put("flgSurveyOpen", iFlgSurveyOpen);
				initialValues.put("SurveyURL", sSurveyURL);
				initialValues.put("LastDayEndTime", sLastDayEndTime);
				initialValues.put("LanguageID", iLanguageID);
				initialValues.put("SurveyID", iSurveyID);
				initialValues.put("RSPID", iRspID);

				initialValues.put("TodayWorkingIdSelected", iTodayWorkingIdSelected);
				initialValues.put("AttenDatetime", sAttenDatetime);
				initialValues.put("RSPCode", sRspCode);
				initialValues.put("DistributorDet", sDistributorDet);

				initialValues.put("flgSpokeTypeEdit", iflgSpokeTypeEdit);
				initialValues.put("spokeUID", sSpokeUniqueId);
				initialValues.put("RSPName", sRSPName);
				initialValues.put("RSPPhonenumber", sRSPPhoneNumber);
				initialValues.put("SpokeAddress", sSpokeAddress);
				initialValues.put("SpokeName", sSpokeName);
				initialValues.put("DistanceInMtr", iDistanceInMtr);
			
				return db.insert("tblUserAuthentication", null, initialValues);


			}

		 /**
		  * Returns -1 when the table has no row or the stored flag does not parse as an integer.
		  * Only the first row is read.
		  */
		 public int FetchflgUserAuthenticated() 
		 {
					 
			Cursor cursor = db.rawQuery("SELECT flgUserAuthenticated"
						+ " from tblUserAuthentication",
						null);

			int iFlg =-1;
						try 
						{
							if (cursor.moveToFirst()) 
							{
                                iFlg = Integer.parseInt(cursor.getString(0));
							}
						} catch (Exception e) {
							e.printStackTrace();
						} finally {
							if (cursor != null)
							{
								cursor.close();
							}
						}
					 
						return iFlg;
					}
			
		private  void deleteAlreadyStoreIdExist(String sAppStoreId, String sStoreId) {

			// Removes rows matching either ID, so a store saved under its app-side ID and under
			// its server-side ID is cleared in one statement.
			db.execSQL("DELETE FROM tblStoreListMaster WHERE StoreID =? OR StoreID=?",
					new Object[] { String.valueOf(sAppStoreId), String.valueOf(sStoreId) });

		}

		public void deletetblDayStartAttendanceOptions()
		{
			// Removes every row but keeps the table, so savetblDayStartAttendanceOptions can
			// refill it.
			db.execSQL("DELETE FROM tblDayStartAttendanceOptions");
		}

		public long savetblDayStartAttendanceOptions(int iFlgMarketVisit,String sReasonId,String sReasonDesc,int iFlgTextBox,int iFlgForSO,int iFlgForDSR,
										int iFlgNoVisit,int iSeqNo,int iflgDelayedReason,int iflgMarketActivity) 
		{ 
			ContentValues initialValues = new ContentValues();
			// sReasonId must be numeric text, or Integer.parseInt throws NumberFormatException and
			// nothing is inserted.
			initialValues.put("ReasonId", Integer.parseInt(sReasonId));		
			initialValues.put("ReasonDesc", sReasonDesc.trim());			
			initialValues.put("flgToShowTextBox", iFlgTextBox);
			initialValues.put("flgSOApplicable", iFlgForSO);
			initialValues.put("flgDSRApplicable", iFlgForDSR);
			initialValues.put("flgNoVisitOption", iFlgNoVisit);
			initialValues.put("flgDelayedReason", iflgDelayedReason);

			initialValues.put("SeqNo", iSeqNo);
			initialValues.put("flgMarketVisit", iflgMarketActivity);

		

			return db.insert("tblDayStartAttendanceOptions", null, initialValues);
		}

		public String  getLocationDetails()
		{
                     
			// The string stays "0" when the table is empty or any error is thrown, and callers get
			// no other sign of failure.
			String sTemp = "0";
			
			try
			{
				
				Cursor cursor = db.rawQuery("Select Lattitude,"
						+ "Longitude,"
						+ "Accuracy,"
						+ "Address,"
						+ "City,"
						+ "Pincode,"
						+ "State,"
						+ "fnAccurateProvider,"
						+ "GpsLat,"
						+ "GpsLong,"
						+ "GpsAccuracy,"
						+ "NetwLat,"
						+ "NetwLong,"
						+ "NetwAccuracy,"
						+ "FusedLat,"
						+ "FusedLong,"
						+ "FusedAccuracy,"
						+ "AllProvidersLocation,"
						+ "GpsAddress,"
						+ "NetwAddress,"
						+ "FusedAddress,"+
						"FusedLocationLatitudeWithFirstAttempt,"+
						"FusedLocationLongitudeWithFirstAttempt,"+
						"FusedLocationAccuracyWithFirstAttempt"
						
						+ " from tblLocationDetails",null);
		       		
		      	try {

					
		      		if (cursor.getCount() > 0 ) {
						
		      			
						if (cursor.moveToFirst()) {
							// Each pass overwrites sTemp, so when several rows exist only the last
							// one is returned.
							for (int i = 0; i < cursor.getCount(); i++) {
								
								
								// The 24 columns are joined with "^" in query order, so a row
								// starting with Lattitude 12.9 and Longitude 77.6 yields
								// "12.9^77.6^...". A NULL column becomes the text "null".
								// Splitting on "^" gives 24 fields only when no value, such as an
								// address, contains "^" itself.
								sTemp =  cursor.getString(0) +"^"+
										cursor.getString(1)+"^"+
										cursor.getString(2)+"^"+
										cursor.getString(3)+"^"+
										cursor.getString(4)+"^"+
										cursor.getString(5)+"^"+
										cursor.getString(6)+"^"+
										cursor.getString(7)+"^"+
										cursor.getString(8)+"^"+
										cursor.getString(9)+"^"+
										cursor.getString(10)+"^"+
										cursor.getString(11)+"^"+
										cursor.getString(12)+"^"+
										cursor.getString(13)+"^"+
										cursor.getString(14)+"^"+
										cursor.getString(15)+"^"+
										cursor.getString(16)+"^"+
										cursor.getString(17)+"^"+
										cursor.getString(18)+"^"+
										cursor.getString(19)+"^"+
										cursor.getString(20)+"^"+
										cursor.getString(21)+"^"+
										cursor.getString(22)+"^"+
										cursor.getString(23);
								
								
								cursor.moveToNext();
								
							}
						}
		      		}

				}
		      	catch (Throwable mSQLException) {

				}
		
			}catch(Throwable mSQLException) 
			{
				
			}
			
			
			return sTemp;
		
		}

	/**
	 * Writes one row per store and never overwrites. Returns the insert's row id (-1 if the insert
	 * fails), and 0 when a row already exists or any exception is thrown, for example trim() on a
	 * null argument.
	 */
	public long saveLatLngToTxtFile(String retailerNodeId, String
			latitude0,
									String
											longitude0, String locationAccuracy0, String
											locationProvider0, String
											gpslatitude1, String gpslongitude1,
									String
											gpslocationAccuracy1,
									String
											networklatitude2, String
											networkLongitude2, String
											networklocationAccuracy2,
									String
											fusedLocationLatitude3,
									String
											fusedLocationLongitude3,
									String
											fusedLocationAccuracy3, int
											sstat,
									String
											flgLocNotFound, String
											address,
									String
											allProvidersLocationLatLong,
									String
											geocoderAddress1, String
											geocoderAddress2,
									String
											geocoderAddress3,
									String
											fusedLocationLatitudeWithFirstAttempt,
									String
											fusedLocationLongitudeWithFirstAttempt,
									String
											fusedLocationAccuracyWithFirstAttempt) {
		try {

			// Existence check only. The StoreID column is all that is read.
			String query = "Select StoreID from tblLatLongDetails where " +
					"StoreID=?";
			Cursor c = db.rawQuery(query, new String[]{String.valueOf(retailerNodeId)});

			int iCnt = c.getCount();

			if (iCnt <= 0) {

				ContentValues args = new ContentValues();

				args.put("StoreID", retailerNodeId);

				// Coordinates and addresses are stored encrypted, while accuracy, provider and
				// flag values stay plain text.
				args.put("fnLongi", AESUtils.encrypt
						(longitude0.trim()));

				args.put("fnAccuracy", locationAccuracy0
						.trim());


				args.put("flgLocNotFound", flgLocNotFound);

				args.put("fnAccurateProvider", locationProvider0.trim
						());

				//address
				args.put("fnAddress", AESUtils.encrypt(address));

				//fnAll Providers Location
				args.put("AllProvidersLocation",
						allProvidersLocationLatLong);


				//GPS

				args.put("GpsLat", AESUtils.encrypt(gpslatitude1
						.trim()));
				args.put("GpsLong", AESUtils.encrypt(gpslongitude1
						.trim()));
				args.put("GpsAccuracy", gpslocationAccuracy1
						.trim());
				//GPS Address
				args.put("GpsAddress", AESUtils.encrypt(geocoderAddress1));

				//Network
				args.put("NetwLat", AESUtils.encrypt(networklatitude2
						.trim()));
				args.put("NetwLong", AESUtils.encrypt(networkLongitude2
						.trim()));
				args.put("NetwAccuracy", networklocationAccuracy2
						.trim());


				//Network Address
				args.put("NetwAddress", AESUtils.encrypt(geocoderAddress2));


				//Fused Location
				args.put("FusedLat", AESUtils.encrypt(fusedLocationLatitude3
						.trim()));
				args.put("FusedLong", AESUtils.encrypt(fusedLocationLongitude3
						.trim()));
				args.put("FusedAccuracy", fusedLocationAccuracy3
						.trim());

				//Fused Address
				args.put("FusedAddress", AESUtils.encrypt(geocoderAddress3));

				//insert latitude at 1st attempt
				args.put("FusedLocationLatitudeWithFirstAttempt",
						AESUtils.encrypt(fusedLocationLatitudeWithFirstAttempt));
				args.put("FusedLocationLongitudeWithFirstAttempt",
						AESUtils.encrypt(fusedLocationLongitudeWithFirstAttempt));
				args.put("FusedLocationAccuracyWithFirstAttempt",
						fusedLocationAccuracyWithFirstAttempt);

				args.put("Sstat", sstat);
				return db.insert("tblLatLongDetails", null, args);

			}

			return 0;
		} catch (Exception e) {
		}

		return 0;
	}


	public String[] getSuplierDataMstr() {

		String[] sSupMstrData;

		String query = "SELECT NodeID,NodeType,Descr,flgMapped FROM tblSupplierMstrList";
		Cursor c = db.rawQuery(query, null);

		int iCnt = c.getCount();
		// Slot 0 is always the "Select Distributor" placeholder, so real rows start at index 1.
		// For example, 3 rows give an array of 4: the placeholder plus the 3 rows.
		sSupMstrData = new String[iCnt + 1];

		if (iCnt > 0) {

			if (c.moveToFirst()) {
				int iTemp = 0;
				int i = 0;
				for (i = 0; i < iCnt; i++) {

					// iTemp is 0 only on the first pass, so the placeholder is written exactly
					// once.
					if (iTemp == 0) {
						sSupMstrData[i] = 0
								+ "^"
								+ 0
								+ "^"
								+ "Select Distributor"
								+ "^"
								+ "0";
					}

					iTemp++;

					sSupMstrData[iTemp] = c.getString(0) + "^"
							+ c.getString(1) + "^" + c.getString(2) + "^"
							+ c.getString(3);

					c.moveToNext();

				}

			}

		} else {

			// With no rows, the result is just the placeholder entry.
			sSupMstrData = new String[1];
			sSupMstrData[0] = 0 + "^" + 0 + "^" + "Select Distributor" + "^"
					+ "0";
		}

		return sSupMstrData;

	}

	private void deletePrvsSupplierMpng() {

		db.execSQL("DELETE FROM tblSuplierMapping");

	}

	public long savetblSuplierMappingData(String SuplierId,
			String SuplierNodeType, String flgGSTCapture,
			String flgGSTCompliance, String GSTNumber, String Address,
			String PinCode, String City, String State, String
												  fnLati,
										  String
												  fnLongi,
										  String
												  fnAccuracy,
										  String
												  flgLocNotFound,
										  String
												  fnAccurateProvider,
										  String
												  allProvidersLatLong,
										  String
												  fnAddress,
										  String
												  gpsLat,
										  String
												  gpsLong,
										  String
												  gpsAccuracy,
										  String
												  gpsAddress,
										  String
												  networkLat,
										  String
												  networkLong,
										  String
												  networkAccuracy,
										  String
												  networkAddress,
										  String
												  fusedLat,
										  String
												  fusedLong,
										  String
												  fusedAccuracy,
										  String
												  fusedAddress,
										  String
												  fusedLatFirst,
										  String
												  fusedLongFirst,
										  String
												  fusedAccuracyFirst,
										  int sstat, int
												  flgLocationServicesOnOff, int
												  flgGPSOnOff, int
												  flgNetworkOnOff, int
												  flgFusedOnOff, int
												  flgInternetOnOff, int
												  flgRestart) {

		// Every previous mapping is removed first, so the table holds at most the one row inserted
		// below. If the insert fails, the table is left empty.
		deletePrvsSupplierMpng();

		ContentValues args = new ContentValues();

		// Every String argument is trimmed, so none of them may be null.
		args.put("SuplierId", SuplierId.trim());
		args.put("SuplierNodeType", SuplierNodeType.trim());
		args.put("flgGSTCapture", flgGSTCapture.trim());
		args.put("flgGSTCompliance", flgGSTCompliance.trim());
		args.put("GSTNumber", GSTNumber.trim());
		args.put("Address", Address.trim());
		args.put("PinCode", PinCode.trim());
		args.put("City", City.trim());
		args.put("State", State.trim());

		args.put("fnLati", fnLati.trim());
		args.put("fnLongi", fnLongi.trim());
		args.put("fnAccuracy", fnAccuracy.trim());
		args.put("flgLocNotFound", flgLocNotFound.trim());
		args.put("fnAccurateProvider", fnAccurateProvider.trim());
		args.put("AllProvidersLocation", allProvidersLatLong.trim());
		args.put("fnAddress", fnAddress.trim());

		//GPS
		args.put("GpsLat", gpsLat.trim());
		args.put("GpsLong", gpsLong.trim());
		args.put("GpsAccuracy", gpsAccuracy.trim());
		args.put("GpsAddress", gpsAddress.trim());

		//Network
		args.put("NetwLat", networkLat.trim());
		args.put("NetwLong", networkLong.trim());
		args.put("NetwAccuracy", networkAccuracy.trim());
		args.put("NetwAddress", networkAddress.trim());

		//Fused
		args.put("FusedLat", fusedLat.trim());
		args.put("FusedLong", fusedLong.trim());
		args.put("FusedAccuracy", fusedAccuracy.trim());
		args.put("FusedAddress", fusedAddress.trim());

		//Fused with first attempt lat long
		args.put("FusedLocationLatitudeWithFirstAttempt", fusedLatFirst.trim());
		args.put("FusedLocationLongitudeWithFirstAttempt", fusedLongFirst.trim());
		args.put("FusedLocationAccuracyWithFirstAttempt", fusedAccuracyFirst.trim());

		args.put("Sstat", sstat);

		args.put("flgLocationServicesOnOff", flgLocationServicesOnOff);
		args.put("flgGPSOnOff", flgGPSOnOff);
		args.put("flgNetworkOnOff", flgNetworkOnOff);
		args.put("flgFusedOnOff", flgFusedOnOff);
		args.put("flgInternetOnOffWhileLocationTracking", flgInternetOnOff);
		args.put("flgRestart", flgRestart);

		return db.insert("tblSuplierMapping", null, args);

	}

	/**
	 * Returns 1 when the count is positive, otherwise whatever the pre-added store check returns.
	 * It never returns a raw count.
	 */
	public int fncheckCountNearByStoreExistsOrNot(int selectedRadius) {
		int cnt = 0;

		String sSql = "SELECT Count(*) from tblStoreListMaster WHERE " +
				"(ActualLatitude<>'" + AESUtils.encrypt("0") +
				"' AND ActualLongitude<>'" + AESUtils.encrypt("NA") +
				"')  ORDER BY DistanceNear ASC";

		Cursor cur = db.rawQuery(sSql, null);

		try {
			if (cur != null) {

				if (cur.getCount() > 0) {
					if (cur.moveToFirst()) {
						cnt = cur.getInt(0);

						// Any positive count is collapsed to 1, so callers get only a yes or no.
						if (cnt > 0) {
							cnt = 1;
						}

					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();

			System.out.println("Error "
					+ "fncheckCountNearByStoreExistsOrNot= "
					+ e.toString());

		} finally {

			// fall back to the pre-added stores when no mapped store was found
			if (cnt == 0) {
				cnt = fncheckCountNewAddedNearByStoreExistsOrNotSM(cnt);
			}

			if (cur != null) {
				cur.close();

			}

		}

		return cnt;
	}

	/**
	 * Returns 1 if the first row's StoreID reads as a positive integer, otherwise the cnt that was
	 * passed in. cnt is also used as the exclusive upper bound on DistanceNear.
	 */
	private int fncheckCountNewAddedNearByStoreExistsOrNotSM(int cnt) {

		Cursor cur = db
				.rawQuery(
						"SELECT StoreID,StoreName,LatCode,LongCode,DateAdded,DistanceNear from tblPreAddedStores"
								+ " WHERE " +
								"(LatCode<>'0' AND LatCode<>'NA') AND " +
								"DistanceNear<"
								+ cnt
								+ " ORDER BY DistanceNear  ASC Limit 30",
						null);

		try {
			if (cur != null) {
				if (cur.getCount() > 0) {

					if (cur.moveToFirst()) {

						if (cur.getInt(0) > 0) {
							cnt = 1;
						}

					}

				}
			}

		} catch (Exception e) {

			e.printStackTrace();

			System.out.println("Error "
					+ "fnGettblUOMMstr= "
					+ e.toString());

		} finally {

			if (cur != null) {
				cur.close();
			}

		}

		return cnt;

	}

	/**
	 * Maps StoreID to "lat^long", both decrypted, in query order. ifnull turns missing coordinates
	 * into 0 before they are decrypted.
	 */
	public LinkedHashMap<String, String> fnGetALLOutletMstr() {
		LinkedHashMap<String, String> sOutletMstrList = new LinkedHashMap<String, String>();

		Cursor cur = db
				.rawQuery("SELECT StoreID,ifnull(ActualLatitude,0),ifnull(ActualLongitude,0) from tblStoreListMaster",
						null);

		try {
			int iCnt = cur.getCount();

			if (iCnt > 0) {

				if (cur.moveToFirst()) {

					for (int i = 0; i <= cur.getCount() - 1; i++) {

						// A repeated StoreID keeps its first position in the map but takes the
						// last row's value.
						sOutletMstrList.put(
								cur.getString(0),
								AESUtils.decrypt(cur.getString(1)) +
										"^" + AESUtils.decrypt(cur.getString(2)));

						cur.moveToNext();
					}

				}

			}
		} finally {
			cur.close();
		}

		return sOutletMstrList;
	}

	/**
	 * Failures are swallowed, so a missing store or a failed update leaves no trace.
	 */
	public void UpdateStoreDistanceNear(String m_sRetailerNodeID, int iDist) {
		try {

			ContentValues args = new ContentValues();

			args.put("DistanceNear", iDist);

			String whereClause = "StoreID=?";
			String[] whereArgs = {m_sRetailerNodeID};

			db.update("tblStoreListMaster", args, whereClause, whereArgs);
		} catch (Exception e) {
		}
	}

	/**
	 * Returns 1 if any manager row exists, otherwise 0.
	 */
	public int counttblSelectedManagerDetails() {
		int count = 0;
		Cursor cursor_counttblSelectedManagerDetails = db
												   .rawQuery("SELECT COUNT(*) FROM tblSelectedManagerDetails",
						   null);

		try {
			if (cursor_counttblSelectedManagerDetails.moveToFirst()) {
				count = cursor_counttblSelectedManagerDetails.getInt(0);
			}

			if (count > 0) {
				count = 1;
			}

		} finally {
			if (cursor_counttblSelectedManagerDetails != null) {
				cursor_counttblSelectedManagerDetails.close();
			}

		}
		return count;
	}

	/**
	 * Returns "ManagerID_ManagerName" from the first row only, or null when the table is empty.
	 */
	public String Fetch_tblSelectedManagerDetails() {
		String FetchedRow = null;
		Cursor cur2_SM_Mo = db
									.rawQuery(
											"SELECT ManagerID,ManagerName  "
													+ "FROM tblSelectedManagerDetails",
											null);
		try {
			if (cur2_SM_Mo.moveToFirst()) {

				FetchedRow = cur2_SM_Mo.getString(0) + "_"
						+ cur2_SM_Mo.getString(1);
				cur2_SM_Mo.moveToNext();
			}

		} finally {
			if (cur2_SM_Mo != null) {
				cur2_SM_Mo.close();
			}

		}
		return FetchedRow;
	}


	/**
	 * Returns "0" when the manager has no row.
	 */
	public String fetchOtherNameBasicOfManagerID(int imanagerIDBasic) {
		String sOtherName = "0";

		Cursor cur_fetchOtherName = null;
		String str = "SELECT  OtherName from tblSelectedManagerDetails " +
				"where ManagerID='" + imanagerIDBasic + "'";
		try {
			cur_fetchOtherName = db.rawQuery(str, null);

			if (cur_fetchOtherName.moveToFirst()) {

				// the last row wins
				for (int i = 0; i <= cur_fetchOtherName.getCount() - 1; i++) {

					sOtherName = cur_fetchOtherName.getString(0).trim();

					cur_fetchOtherName.moveToNext();
				}

			}
		} finally {
			if (cur_fetchOtherName != null) {
				cur_fetchOtherName.close();
			}
		}

		return sOtherName;
	}

	public void Delete_tblRouteMasterMstr() {
		db.execSQL("DELETE FROM tblRouteListMaster");
		db.execSQL("DELETE FROM tblRouteMstrServer");
	}

	/**
	 * Only 3 is written as given. Any other value sets every row to 4, and a failure there is
	 * logged rather than thrown.
	 */
	public void updateImageRecordsSyncdForDSRRegistrationAndSelfi(int Sstat) {

		if (Sstat == 3) {
			db.execSQL("UPDATE tblDsrRegDetails SET Sstat=" + Sstat);

		} else {
			try {
				db.execSQL("Update tblDsrRegDetails SET Sstat=4");
			} catch (Exception e) {
				Log.e("DataSource", e.toString());
			}
		}

	}

	/**
	 * Failures are swallowed, and an unknown id simply updates no rows.
	 */
	public void UpdateDistributerFlag(String SuplierUniqueId, int Sstat) {

		try {

			ContentValues args = new ContentValues();

			args.put("Sstat", Sstat);

			String whereClause = "SuplierUniqueId=?";
			String[] whereArgs = {SuplierUniqueId};

			db.update("tblSuplierMapping", args, whereClause, whereArgs);

		} catch (Exception e) {
			e.getMessage();
		}

	}

	/**
	 * Returns "NodeID^NodeType" from the first matching mapping row, or "0^0" when there is none
	 * or the query fails.
	 */
	private String fngetDIdAndDType(String SuplierUniqueId) {
		String sSuplierIdSuplierNodeType = "0^0";

		Cursor cur_GetSuplierIDSuplierNodeType = null;

		try {

			String str = "SELECT NodeID,NodeType FROM tblSuplierMapping"
					+ " WHERE " + "tblSuplierMapping.SuplierUniqueId=?";

			cur_GetSuplierIDSuplierNodeType = db.rawQuery(str,
					new String[]{String.valueOf(SuplierUniqueId)});

			int iCntOrdMstr = cur_GetSuplierIDSuplierNodeType.getCount();

			if (iCntOrdMstr > 0) {

				if (cur_GetSuplierIDSuplierNodeType.moveToFirst()) {

					sSuplierIdSuplierNodeType = cur_GetSuplierIDSuplierNodeType
							.getString(0)
							+ "^"
							+ cur_GetSuplierIDSuplierNodeType.getString(1);

				}

			}

		} catch (Exception e) {
			e.getMessage();
		} finally {
			if (cur_GetSuplierIDSuplierNodeType != null) {
				cur_GetSuplierIDSuplierNodeType.close();
			}
		}

		return sSuplierIdSuplierNodeType;

	}


	public void fnupdateSuplierMstrLocationtrackRemapFlg(String SuplierUniqueId) {
		String[] sOrdMstrRow;
		// Pattern.quote is needed because a bare "^" is a regex anchor and would not split
		// anything. With no mapping row the pair is "0^0", so the update then targets NodeID 0 and
		// NodeType 0.
		sOrdMstrRow = fngetDIdAndDType(SuplierUniqueId).split(Pattern.quote
				("^"));

		// Clearing flgRemap marks the supplier as no longer needing a remap.
		String sUpdateOrderSstat = "UPDATE tblSupplierMstrList " + "SET flgRemap=0 "
				+ "WHERE tblSupplierMstrList.NodeID=?"
				+ " AND tblSupplierMstrList.NodeType=?";

		db.execSQL(sUpdateOrderSstat, new Object[]{sOrdMstrRow[0], sOrdMstrRow[1]});

	}

	/**
	 * Maps SpokeNodeID to its decrypted route name. A spoke joined to several routes keeps the
	 * last one. Errors are swallowed, so a partial or empty map can be returned.
	 */
	public HashMap<String, String> fnGetSpokeIDAndBeatName() {
		HashMap<String, String> spokeIDAndBeatName = new HashMap<String,
				String>();

		Cursor cursor_RouteDescrIDSTblUserRouteMap = null;

		try {

			cursor_RouteDescrIDSTblUserRouteMap = db
						   .rawQuery(
								   "SELECT Distinct SpokeNodeID,Route " +
										   "FROM tblSpokeProfile " +
										   "inner join  tblRouteListMaster " +
										   "on tblSpokeProfile.RouteNodeID=tblRouteListMaster.RouteNodeID"
								   , null);

			if (cursor_RouteDescrIDSTblUserRouteMap != null && cursor_RouteDescrIDSTblUserRouteMap.getCount() > 0) {

				if (cursor_RouteDescrIDSTblUserRouteMap.moveToFirst()) {
					for (int i = 0; i <= cursor_RouteDescrIDSTblUserRouteMap.getCount() - 1; i++) {
						spokeIDAndBeatName.put(
								cursor_RouteDescrIDSTblUserRouteMap.getString(0),
								AESUtils.decrypt(
										cursor_RouteDescrIDSTblUserRouteMap.getString(1)
								)
						);

						cursor_RouteDescrIDSTblUserRouteMap.moveToNext();
					}

				}
			}
		} catch (Exception e1) {

		} finally {

			if (cursor_RouteDescrIDSTblUserRouteMap != null) {
				cursor_RouteDescrIDSTblUserRouteMap.close();
			}
		}

		return spokeIDAndBeatName;
	}

	/**
	 * With flag 0, only the first default-today route is read. Otherwise all active routes are
	 * read and the last one wins. A result of "0" falls back to the first inactive route, and that
	 * includes a route whose stored name is itself "0".
	 */
	public String GetActiveRouteDescr(int flgRoutemonScreen) {
		String sTemp = "0";

		Cursor cu = null;

		if (flgRoutemonScreen == 0) {
			cu = db.query("tblRouteListMaster", new String[]{"Route"},
					"flgDefaultTodayRouteServer =?", new String[]{"1"},
					null, null, null, "1");
		} else {
			cu = db.query("tblRouteListMaster", new String[]{"Route"},
					"Active =?", new String[]{"1"},
					null, null, null);
		}

		try {

			if (cu != null && cu.getCount() > 0) {
				if (cu.moveToFirst()) {
					sTemp = "0";
					for (int i = 0; i < cu.getCount(); i++) {

						sTemp = cu.getString(0);

						cu.moveToNext();
					}
				}
			}

			if (sTemp.equals("0")) {
				sTemp = GetNoActiveRouteDescr();
			}

		} finally {

			if (cu != null) {
				cu.close();
			}

		}

		return sTemp;
	}

	/**
	 * Returns the first inactive route, or "0" when there is none.
	 */
	private String GetNoActiveRouteDescr() {
		String sTemp = "0";

		Cursor cu = null;

		String sGetBeatDescr = "SELECT Route FROM tblRouteListMaster WHERE Active = 0"
				+ " Limit 1";

		try {
			cu = db.rawQuery(sGetBeatDescr, null);

			if (cu.moveToFirst()) {
				sTemp = "0";
				for (int i = 0; i < cu.getCount(); i++) {

					sTemp = cu.getString(0);
					cu.moveToNext();
				}

			}

		} finally {

			if (cu != null) {
				cu.close();
			}

		}

		return sTemp;
	}

	/**
	 * Returns the first RouteNodeID in tblSpokeProfile, or "0" when the table is empty or the read
	 * fails.
	 */
	private String fnGetRouteIDWhilePurshase() {
		String sTemp = "0";

		String sQuery = "SELECT RouteNodeID FROM tblSpokeProfile Limit 1";

		Cursor cuTemp = db.rawQuery(sQuery, null);

		try {
			if (cuTemp != null) {
				if (cuTemp.getCount() > 0) {
					if (cuTemp.moveToFirst()) {
						for (int i = 0; i < cuTemp.getCount(); i++) {
							sTemp = cuTemp.getString(0);
							cuTemp.moveToNext();
						}

					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cuTemp != null) {
				cuTemp.close();
			}
		}

		return sTemp;
	}

	/**
	 * Same query and fallback as fnGetRouteIDWhilePurshase.
	 */
	private String fnGetOldRouteIDWhilePurshase() {

		String sTemp = "0";

		String sQuery = "SELECT RouteNodeID FROM tblSpokeProfile Limit 1";

		Cursor cuTemp = db.rawQuery(sQuery, null);

		try {
			if (cuTemp.moveToFirst()) {
				for (int i = 0; i < cuTemp.getCount(); i++) {

					sTemp = cuTemp.getString(0);

					cuTemp.moveToNext();
				}

			}

		} catch (Exception e) {
			e.printStackTrace();

		} finally {
			if (cuTemp != null) {
				cuTemp.close();
			}
		}

		return sTemp;
	}

	/**
	 * Returns the first visit code for the customer, or "NA" when none is stored.
	 */
	public String fnGetStoreVisitCode(String CustomerNodeID,
			String CustomerNodeType) {

		Cursor cursor_CheckVisitcodeExistsorNot_VT = null;
		String sVisitCode = "NA";

		try {

			String sGSPreAppr = "Select VisitCode from tblStoreVisitMstr " +
					"Where CustomerNodeID=?" +
					" AND CustomerNodeType=?";

			cursor_CheckVisitcodeExistsorNot_VT = db.rawQuery(sGSPreAppr,
					new String[]{String.valueOf(CustomerNodeID), String.valueOf(CustomerNodeType)});

			if (cursor_CheckVisitcodeExistsorNot_VT != null) {
				if (cursor_CheckVisitcodeExistsorNot_VT.getCount() > 0) {
					if (cursor_CheckVisitcodeExistsorNot_VT.moveToFirst()) {
						sVisitCode = cursor_CheckVisitcodeExistsorNot_VT.getString(0);
					}
				}
			}

		} finally {
			if (cursor_CheckVisitcodeExistsorNot_VT != null) {
				cursor_CheckVisitcodeExistsorNot_VT.close();
			}

		}
		return sVisitCode;

	}


	/**
	 * customerType is not used, so the match is on StoreID alone.
	 */
	public void fnUpdateSstsTblStoreListMasterAgainstStore(String storeId,
			String customerType) {

		String sSql = "";

		try {

			sSql = "UPDATE tblStoreListMaster SET Sstat=3 Where StoreID=?";

			db.execSQL(sSql, new Object[]{String.valueOf(storeId)});

		} catch (Exception e) {

			e.printStackTrace();

		}

	}

	/**
	 * Always inserts a new visit row. No existing row is updated here.
	 */
	public void fnInsertOrUpdate_tblStoreVisitMstr(String IMEI_No,
			String VisitCode, String CustomerNodeID, int SuplierUniqueId, String
			VisitDate, String ActualLatitude, String ActualLongitude, String
			VisitEndTime, String VisitStartTime, int flgLocationServicesOnOff, int
			flgGpsOnOff, int flgNetworkOnOff, int flgFusedOnOff, int
			flgInternetOnOffWhileLocationTracking, int batteryStatus, String CustomerNodeType, String

			RouteSessionID, String comments, int flgAllowedWithoutInternetAndWifi, int VisitTypeOnOffLine, int distanceExceededFlag, int flgPresenceAtSpokeloc) {

		// Only Sstat values 3 to 6 on a node of type "190" can mark the store itself: a store for
		// which fncheckStoreIsNewOrOld returns 1 gets tblStoreListMaster.Sstat set to 3 before the
		// visit row is written.
		if (SuplierUniqueId == 3 || SuplierUniqueId == 4 || SuplierUniqueId ==
				5 || SuplierUniqueId == 6) {

			if (CustomerNodeType.equals("190")){

				if (fncheckStoreIsNewOrOld(CustomerNodeID, CustomerNodeType) ==
						1)
					fnUpdateSstsTblStoreListMasterAgainstStore(CustomerNodeID,
							CustomerNodeType);
			}

		}

		ContentValues args = new ContentValues();

		// The SuplierUniqueId argument is stored as the row's Sstat. It is put again further down
		// with the same value.
		args.put("Sstat", SuplierUniqueId);
		args.put("flgLocationServicesOnOff", flgLocationServicesOnOff);
		args.put("flgGpsOnOff", flgGpsOnOff);
		args.put("flgNetworkOnOff", flgNetworkOnOff);
		args.put("flgFusedOnOff", flgFusedOnOff);
		args.put("flgInternetOnOffWhileLocationTracking", flgInternetOnOffWhileLocationTracking);
		args.put("BatteryStatus", batteryStatus + "");
		args.put("CustomerNodeType", CustomerNodeType);
		args.put("RouteSessionID", RouteSessionID);
		args.put("ActualLatitude", AESUtils.encrypt(ActualLatitude));
		args.put("ActualLongitude", AESUtils.encrypt(ActualLongitude));
		args.put("IMEINumber", IMEI_No);
		args.put("VisitCode", VisitCode);
		args.put("CustomerNodeID", CustomerNodeID);
		args.put("VisitDate", AESUtils.encrypt(VisitDate));
		args.put("VisitEndTime", VisitEndTime);
		args.put("VisitStartTime", VisitStartTime);

		// Start and end device times get the same device clock value at insert.
		// fnUpdate_tblEndTimeForVisit later replaces device_end_time with the network time.
		args.put("device_end_time", TimeUtils.getCurrentDeviceDateTime(TimeUtils.DATE_TIME_FORMAT));
		args.put("device_start_time", TimeUtils.getCurrentDeviceDateTime(TimeUtils.DATE_TIME_FORMAT));
		args.put("IsNetworkTimeRecorded", TimeUtils.isNetworkTimeTaken());

		args.put("Comment", comments);
		args.put("Sstat", SuplierUniqueId);

		args.put("flgAllowedWithoutInternetAndWifi",
				flgAllowedWithoutInternetAndWifi);

		args.put("DistanceAtSpokeVisit", distanceExceededFlag);
		args.put("VisitTypeOnOffLine", VisitTypeOnOffLine);
		args.put("flgPresentAtSpokeLocation", flgPresenceAtSpokeloc);

		db.insert("tblStoreVisitMstr", null, args);

	}

	public void fnUpdate_tblEndTimeForVisit(String Visitcode,
											String StoreNodeId, String
											EndTime, String CustomerNodeType) {
		ContentValues args = new ContentValues();

		args.put("VisitEndTime", EndTime);
		// Unlike the insert, the end time here comes from the network clock, and the row is moved
		// to Sstat 3.
		args.put("device_end_time",TimeUtils.getNetworkDateTime(mContext, TimeUtils.DATE_TIME_FORMAT));
		args.put("IsNetworkTimeRecorded", TimeUtils.isNetworkTimeTaken());
		args.put("Sstat", 3);

		String whereClause = "CustomerNodeID=?" + " AND VisitCode=?" +
				" AND CustomerNodeType=?";

		String[] whereArgs = {StoreNodeId, Visitcode, CustomerNodeType};

		db.update("tblStoreVisitMstr", args, whereClause, whereArgs);

	}


	/**
	 * Returns the stored end time of the first matching visit, or "NA" when no row matches or the
	 * read fails.
	 */
	public String fnGet_tblEndTimeForVisit(String VisitCode, String strCurrentLatitude, String strCurrentLongitiude,
			String CustomerNodeType) {
		String sSql = "SELECT VisitEndTime FROM tblStoreVisitMstr where " +
				"VisitCode=? AND CustomerNodeID=? AND CustomerNodeType=?";

		String strEndTime = "NA";

		Cursor cur = db.rawQuery(sSql, new String[]{String.valueOf(VisitCode),
				String.valueOf(strCurrentLatitude), String.valueOf(CustomerNodeType)});

		try {
			if (cur.getCount() > 0) {
				cur.moveToFirst();
				strEndTime = cur.getString(0);
			}

		} catch (Exception e) {
			e.getMessage();
		} finally {
			if (cur != null) {
				cur.close();
			}
		}
		return strEndTime;
	}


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

	/*
	 * Reads and writes the local report, store and visit tables through db. Text fields holding store
	 * and owner details are stored through AESUtils, and they are only readable when read back through
	 * the methods here that decrypt them.
	 */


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
                long rowId = db.insert("tblOverallWorkingDetails", null, initialValues);
                Log.d("DataSource", "" + rowId);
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
                long rowId =  db.insert("tblMyOverallWorking", null, initialValues);
                Log.d("DataSource", "" + rowId);
                initialValues.clear();
            }
            for (TblSpokePerformance tblF : obj.getTblSpokePerformance()) {
                initialValues.put("MsrId", tblF.getMsrId());
                initialValues.put("Description", tblF.getDescription());
                initialValues.put("MTD", tblF.getMTD());
                initialValues.put("Yesterday", tblF.getYesterday());
                initialValues.put("Today", tblF.getToday());
                initialValues.put("Target", tblF.getTarget());
                long rowId = db.insert("tblSpokePerformance", null, initialValues);
                Log.d("DataSource", "" + rowId);
                initialValues.clear();
            }
            for (TblWUSPerformance tblF : obj.getTblWUSPerformance()) {
                initialValues.put("MsrId", tblF.getMsrId());
                initialValues.put("Description", tblF.getDescription());
                initialValues.put("MTD", tblF.getMTD());
                initialValues.put("Yesterday", tblF.getYesterday());
                initialValues.put("Today", tblF.getToday());
                long rowId = db.insert("tblWUSPerformance", null, initialValues);
                Log.d("DataSource", "" + rowId);
                initialValues.clear();
            }
            for (TblStoresPerformance tblF : obj.getTblStoresPerformance()) {
                initialValues.put("MsrId", tblF.getMsrId());
                initialValues.put("Description", tblF.getDescription());
                initialValues.put("MTD", tblF.getMTD());
                initialValues.put("Yesterday", tblF.getYesterday());
                initialValues.put("Target", tblF.getTarget());
                long rowId = db.insert("tblStoresPerformance", null, initialValues);
                Log.d("DataSource", "" + rowId);
                initialValues.clear();
            }
            for (TblSpokewiseAchievement tblF : obj.getTblSpokewiseAchievement()) {
                initialValues.put("SpokeName", tblF.getSpokeName());
                initialValues.put("Target", tblF.getTarget());
                initialValues.put("Acheivement", tblF.getAcheivement());
                initialValues.put("AchPer", tblF.getAchPer());
                initialValues.put("Target", tblF.getTarget());
                long rowId = db.insert("tblSpokewiseAchievement", null, initialValues);
                Log.d("DataSource", "" + rowId);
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
                    long rowId = db.insert("tblWUSwiseAchievement", null, initialValues);
                    Log.d("DataSource", "" + rowId);
                    initialValues.clear();
                }
            }
            for (TblSpokewisePrimaryAchievement tblF : obj.getTblSpokewisePrimaryAchievement()) {
                initialValues.put("SpokeName", tblF.getSpokeName());
                initialValues.put("Target", tblF.getTarget());
                initialValues.put("Acheivement", tblF.getAcheivement());
                initialValues.put("AchPer", tblF.getAchPer());
                initialValues.put("Target", tblF.getTarget());
                long rowId = db.insert("tblSpokewisePrimaryAchievement", null, initialValues);
                Log.d("DataSource", "" + rowId);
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
                    long rowId = db.insert("tblSpokeVillageOuletReport", null, initialValues);
                    Log.d("DataSource", "" + rowId);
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
            long rowId = db.insert("tblStoreVisitMstrDetail",null,manualCv);
            // The row id, or -1 on failure, is only logged; a failed insert does not stop the
            // remaining rows.
            Log.e("DataSource", "insertIntoTblStoreVisitMstrDetails :" + rowId);
        }
    }



	public List<TblStoreVisitMstrDetail> getTblStoreVisitMstrDetails(String regionCode, String storeid){
		String selectQuery = "select * from tblStoreVisitMstrDetail where StoreID = ?";
		Cursor c = db.rawQuery(selectQuery, new String[]{storeid});
		List<TblStoreVisitMstrDetail> tblStoreVisitMstrDetails = new ArrayList<>();
		try {
			while (c.moveToNext()) {
				// Columns are read by position from select *, so this depends on the table's
				// column order. Column 2 is stored encrypted.
				TblStoreVisitMstrDetail tblStoreVisitMstrDetail = new TblStoreVisitMstrDetail(c.getInt(3) + "", c.getString(0), c.getInt(1), AESUtils.decrypt(c.getString(2)));
				tblStoreVisitMstrDetail.setStoreID(c.getString(4));
				tblStoreVisitMstrDetails.add(tblStoreVisitMstrDetail);
			}
		} catch (Throwable e) {
			// a failing row ends the read; the rows read so far are returned
		} finally {
			c.close();
		}
		return tblStoreVisitMstrDetails;
	}

	public void insertIntoTblCompetitorDetails(Map<String, TblCompetitorDetails> map) {
		ContentValues initialValues = null;
		initialValues = new ContentValues();

		if (map != null && map.size() > 0) {
			Iterator<Map.Entry<String, TblCompetitorDetails>> iterator = map.entrySet().iterator();

			// all entries share one visit, so the first one names the rows to clear
			while (iterator.hasNext()) {
				Map.Entry entry = iterator.next();
				String del_query = "delete from tblCompetitorDetails where VisitCode = ?";
				db.rawQuery(del_query, new String[]{((TblCompetitorDetails) entry.getValue()).getStoreVisitCode()});
				break;
			}
		}
		for (Map.Entry<String, TblCompetitorDetails> entry : map.entrySet()) {
			// One ContentValues is reused for every entry. Each key is put on every pass, so
			// nothing carries over from the previous row.
			initialValues.put("StoreID", entry.getValue().getStoreID());
			initialValues.put("Sstat", Integer.valueOf(3));
			initialValues.put("VisitCode", entry.getValue().getStoreVisitCode());
			initialValues.put("CompetitorID", Integer.valueOf(entry.getValue().getCompetitorID()));
			initialValues.put("CompetitorName", AESUtils.encrypt(entry.getValue().getCompetitorName()));
			initialValues.put(DBHelper.CATEGORYID, Integer.valueOf(entry.getValue().getCategoryID()));
			initialValues.put("CategoryName", AESUtils.encrypt(entry.getValue().getCategoryName()));
			initialValues.put("ProductID", Integer.valueOf(entry.getValue().getProductID()));
			initialValues.put("ProductShortName", AESUtils.encrypt(entry.getValue().getProductName()));
			initialValues.put("Value", entry.getValue().getValue());
			long rowId = db.insert("tblCompetitorDetails", null, initialValues);
			Log.e("DataSource", "insertIntoTblCompetitorDetails :"+rowId);
		}
	}

	public Map<String, TblCompetitorDetails> getTblCompetitorDetails(String storeID) {
		String selectQuery = "select * from tblCompetitorDetails where StoreID = ?;";
		Cursor c = db.rawQuery(selectQuery, new String[]{storeID});
		Map<String, TblCompetitorDetails> tblCompetitorDetailsMap = new HashMap<>();
		try {
			while (c.moveToNext()) {
				// The value is always passed as "0.0", whatever is stored in the Value column.
				TblCompetitorDetails tblCompetitorDetails = new TblCompetitorDetails(c.getString(8), c.getString(0), c.getInt(1), AESUtils.decrypt(c.getString(2)), c.getInt(3), AESUtils.decrypt(c.getString(4)), c.getInt(5), AESUtils.decrypt(c.getString(6)), "0.0");
				// Key is "CategoryID^CompetitorID^ProductID", for example "2^5^14". A later row
				// with the same key replaces the earlier one.
				tblCompetitorDetailsMap.put(tblCompetitorDetails.getCategoryID() + "^" + tblCompetitorDetails.getCompetitorID() + "^" + tblCompetitorDetails.getProductID(), tblCompetitorDetails);
			}
		} catch (Throwable e) {
			// a failing row ends the read; the rows read so far are returned
		} finally {
			c.close();
		}
		return tblCompetitorDetailsMap;
	}

	public LinkedHashMap<String, String> fetch_SpokeMstr_List() {
		LinkedHashMap<String, String> spokeList = new LinkedHashMap<>();
		List<TblSpokeProfile> tblSpokeProfiles = new ArrayList<>();
		String sql = "SELECT SpokeNodeID,SpokeNodeType,Spokename,flgRegistered FROM tblSpokeProfile ORDER BY Spokename asc";
		Cursor cursor = this.db.rawQuery(sql, null);
		try {

			int rowCount = cursor.getCount();
			if (rowCount > 0) {
				if (cursor.moveToFirst()) {
					for (int i = 0; i <= cursor.getCount() - 1; i++) {
						TblSpokeProfile tblSpokeProfile = new TblSpokeProfile();
						tblSpokeProfile.setSpokeNodeID(cursor.getInt(0));
						tblSpokeProfile.setSpokeNodeType(cursor.getInt(1));
						tblSpokeProfile.setSpokename(AESUtils.decrypt(cursor.getString(2)));
						tblSpokeProfile.setFlgRegistered(cursor.getInt(3));

						tblSpokeProfiles.add(tblSpokeProfile);
						cursor.moveToNext();
					}
					// Spokename is stored encrypted, so the SQL ORDER BY sorts ciphertext; the
					// list is sorted again here on the decrypted names.
					Collections.sort(tblSpokeProfiles, new SpokeNameRegisteredComparator());
					for (int i = 0; i < tblSpokeProfiles.size(); i++) {
						if (i == 0) {
							// The "Select Spoke" placeholder goes first for every user except node
							// type 1180. An empty table always gets the placeholder.
							if (getUserData().getPersonNodeType() != 1180) {
								spokeList.put("Select Spoke", "0" + "_" + "0" + "_" + "0");
							}
						}
						// Keyed by decrypted name, so two spokes with the same name share one
						// entry; the later value wins but keeps the first position. The value is
						// "SpokeNodeID_SpokeNodeType_flgRegistered", for example "12_130_1".
						spokeList.put(tblSpokeProfiles.get(i).getSpokename(), tblSpokeProfiles.get(i).getSpokeNodeID() + "_" + tblSpokeProfiles.get(i).getSpokeNodeType() + "_" + tblSpokeProfiles.get(i).getFlgRegistered());
					}
				}
			} else {
				spokeList.put("Select Spoke", "0" + "_" + "0" + "_" + "0");
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}

		}
		return spokeList;
	}




	public int getStoreCountAgainstSpokeID(String SpokeID) {
		Cursor cursor = null;
		// "0" counts stores across all spokes.
		if (SpokeID.equalsIgnoreCase("0")) {
			cursor = db.rawQuery("Select count(*) " + "from " +
					"tblStoreListMaster", null);
		} else {
			cursor = db.rawQuery("Select count(*) " + "from " +
					"tblStoreListMaster" + " " +
					"where SpokeNodeID = ?", new String[]{SpokeID});
		}
		int count = 0;
		if (cursor.getCount() > 0 && cursor.moveToFirst()) {
			count = cursor.getInt(0);
		}
		cursor.close();
		return count;
	}

	public LinkedHashMap<String, String> fetch_RouteMstr_List() {
		LinkedHashMap<String, String> routeList = new LinkedHashMap<>();
		String sql = "SELECT RouteNodeID,Routenodetype,Route FROM tblRouteListMaster";
		Cursor cursor = this.db.rawQuery(sql, null);
		try {
			String areaNodeID;

			int rowCount = cursor.getCount();
			if (rowCount > 0) {
				if (cursor.moveToFirst()) {
					for (int i = 0; i <= cursor.getCount() - 1; i++) {
						if (i == 0) {
							// The "0_0" placeholder is always the first entry. Routes are keyed by
							// name, value "RouteNodeID_Routenodetype", so duplicate names collapse
							// into one entry.
							routeList.put("Select Route", "0" + "_" + "0");
						}
						areaNodeID = cursor.getString(2);
						routeList.put(areaNodeID, cursor.getString(0) + "_" + cursor.getString(1));
						cursor.moveToNext();
					}
				}
			} else {
				routeList.put("Select Route", "0" + "_" + "0");
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}

		}

		return routeList;
	}

	public long insertImagesAgainstStoreOrSpoke(String storeID, String spokeID, String imgClkTime, String imgName, String imgPath, int sStat, int imgType, int flgType) {

		long numRow = -1L;
		ContentValues initialValues = null;
		initialValues = new ContentValues();

		// flgType 2 to 4 keys the image to the spoke and 0 or 1 to the store. Any other value
		// leaves both StoreID and SpokeNodeID unset.
		if ((flgType == 2) || (flgType == 3) || (flgType == 4)) {
			initialValues.put("SpokeNodeID", spokeID.trim());
			initialValues.put("StoreID", "0");
		}
		if ((flgType == 0) || (flgType == 1)) {
			initialValues.put("StoreID", storeID.trim());
			initialValues.put("SpokeNodeID", "0");
		}
		initialValues.put("ImageClicktime", imgClkTime.trim());
		initialValues.put("ImageName", AESUtils.encrypt(imgName.trim()));
		initialValues.put("ImagePath", imgPath.trim());
		initialValues.put("Sstat", Integer.valueOf(sStat));
		initialValues.put("flgType", String.valueOf(flgType));
		initialValues.put("ImageType", String.valueOf(imgType));

		// Returns the new row id, or -1 if the insert failed.
		numRow = this.db.insert("tblStoreImageDetail", null, initialValues);

		return numRow;
	}

	public ArrayList<String> getImagesAgainstStoreOrSpoke(String spokeID, String storeID, int flgType) {
		Cursor cursor = null;
		ArrayList<String> closedImgArray = new ArrayList<>();
		try {
			if ((flgType == 0) || (flgType == 1)) {
				String sqlClosedImageName = "Select ImageName from tblStoreImageDetail where StoreID=?";
				cursor = this.db.rawQuery(sqlClosedImageName, new String[]{storeID});
			}
			if ((flgType == 2) || (flgType == 3) || (flgType == 4)) {
				String sqlClosedImageName = "Select ImageName from tblStoreImageDetail where SpokeNodeID=?";
				cursor = this.db.rawQuery(sqlClosedImageName, new String[]{spokeID});
			}
			// For a flgType outside 0 to 4 the cursor stays null; the exception is caught and an
			// empty list is returned.
			if ((cursor.getCount() > 0) && (cursor.moveToFirst())) {
				for (int i = 0; i < cursor.getCount(); i++) {
					closedImgArray.add(AESUtils.decrypt(cursor.getString(0)));
					cursor.moveToNext();
				}
			}
		} catch (Exception e) {
			System.out.println("Error getStoreClosedImgNameByStoreId = " + e.toString());
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return closedImgArray;
	}
	public ArrayList<String> getImagesAgainstSpokeVisit(String spokeID, String spokeVisitCode, int flgType) {
		Cursor cursor = null;
		ArrayList<String> closedImgArray = new ArrayList<>();
		try {
				String sqlClosedImageName = "Select ImageName from tblStoreImageDetail where SpokeNodeID=? AND ImageType=5";
				 cursor = this.db.rawQuery(sqlClosedImageName, new String[]{spokeID});
			if ((cursor != null) && (cursor.getCount() > 0) && (cursor.moveToFirst())) {
				for (int i = 0; i < cursor.getCount(); i++) {
					closedImgArray.add(AESUtils.decrypt(cursor.getString(0)));
					cursor.moveToNext();
				}
			}
		} catch (Exception e) {
			System.out.println("Error getStoreClosedImgNameByStoreId = " + e.toString());
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return closedImgArray;
	}



	public void validateAndDelPic(int flgType, String picnm, String SpokeNodeId, String storeId) {
		Cursor cursor = null;

		try {

			if ((flgType == 0) || (flgType == 1)) {
				// The name is matched in encrypted form, as insertImagesAgainstStoreOrSpoke stores
				// it, so a row is found only if encryption gives the same output for the same
				// name.
				cursor = this.db.rawQuery("Select ImageName from tblStoreImageDetail where StoreID=? and ImageName=?", new String[]{storeId, AESUtils.encrypt(picnm)});
			}
			if ((flgType == 2) || (flgType == 3) || (flgType == 4)) {
				cursor = this.db.rawQuery("Select ImageName from tblStoreImageDetail where SpokeNodeID=? and ImageName=?", new String[]{SpokeNodeId, AESUtils.encrypt(picnm)});
			}
			if (cursor.getCount() > 0) {
				if ((flgType == 0) || (flgType == 1)) {
					this.db.delete("tblStoreImageDetail", "StoreID=? and ImageName=?", new String[]{storeId, AESUtils.encrypt(picnm)});
				}

				if ((flgType == 2) || (flgType == 3) || (flgType == 4)) {
					this.db.delete("tblStoreImageDetail", "SpokeNodeID=? and ImageName=?", new String[]{SpokeNodeId, AESUtils.encrypt(picnm)});
				}
			}
		} catch (SQLiteException sqlliteex) {
			System.out.println("validate pic..." + sqlliteex);
			return;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}

	public int fnCheckForPendingImagesOthertheProfile() {
		// Counts images with Sstat 5. Returns 0 on error.
		Cursor cursor = this.db.rawQuery("SELECT COUNT(ImageName) FROM tblStoreImageDetail WHERE  Sstat =5", null);
		int val = 0;
		try {
			if(cursor!=null) {
			if ((cursor.getCount() > 0) && (cursor.moveToFirst())) {
				val = cursor.getInt(0);
			}
		}}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		finally {
			if(cursor!=null){
				cursor.close();
			}
		}

		return val;
	}

	public TblSpokeSecSales getSpokeSecSalesEnteredToday(String today, int spokID) {
		TblSpokeSecSales tblSpokeSecSales = new TblSpokeSecSales();
		String selectQuery = "Select *  from tblSpokeSecSales where  MeasureID = 1 AND TrnDate=? AND SpokeNodeID=" + spokID;
		// TrnDate is stored encrypted, so the date is encrypted before comparing; this only
		// matches if encryption of the same text always gives the same output.
		Cursor cursor = this.db.rawQuery(selectQuery, new String[]{AESUtils.encrypt(today)});
		try {
			if (cursor != null) {
			if (cursor.moveToFirst()) {
				// With several rows the last one's SpokeNodeID is kept. With none the returned
				// object has no fields set.
				do {
					tblSpokeSecSales.setSpokeNodeID(cursor.getInt(0));
					tblSpokeSecSales.setTrnDate(today);
					tblSpokeSecSales.setFilledByPDA(1);
				} while (cursor.moveToNext());
			}
		}}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally {
		if (cursor != null) {
			cursor.close();
		}}
		return tblSpokeSecSales;
	}

	public List<TblSpokeSecSales> getTblSpokeSecSalesData(int spokeNodeID, String date, int flgForWhichKeyShouldReturn) {
		String flgForWhichKeyShouldNeedToReturnQry = "";
		// 2 keeps only MeasureID 1, 0 keeps all but MeasureID 9, and 1 keeps only MeasureID 9. Any
		// other value applies no MeasureID filter.
		if (flgForWhichKeyShouldReturn == 2) {
			flgForWhichKeyShouldNeedToReturnQry = " AND MeasureID=1";
		} else if (flgForWhichKeyShouldReturn == 0) {
			flgForWhichKeyShouldNeedToReturnQry = " AND MeasureID<>9";
		} else if (flgForWhichKeyShouldReturn == 1) {
			flgForWhichKeyShouldNeedToReturnQry = " AND MeasureID=9";
		}
		List<TblSpokeSecSales> tblSpokeSecSalesList = new ArrayList<>();
		String query = "Select TrnDate,SpokeNodeType,MeasureID,MeasureValue,FlgIsVisit,Sstat,SpokeVisitCode from tblSpokeSecSales where SpokeNodeID = '" + spokeNodeID + "' AND TrnDate=?" + flgForWhichKeyShouldNeedToReturnQry + ";";
		Cursor c = db.rawQuery(query, new String[]{AESUtils.encrypt(date)});
		try {
			if (c.moveToFirst()) {
				do {
					TblSpokeSecSales tblSpokeSecSales = new TblSpokeSecSales(spokeNodeID, c.getInt(1), AESUtils.decrypt(c.getString(0)), c.getString(6), c.getInt(2), AESUtils.decrypt(c.getString(3)), c.getString(5), c.getInt(4));
					tblSpokeSecSalesList.add(tblSpokeSecSales);
				} while (c.moveToNext());
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (c != null) {
				c.close();
			}
		}


		return tblSpokeSecSalesList;
	}

	public HashMap<String, String> fngetTblSpokeAllSalesDateCapturedToday(int spokeNodeID, int flgForWhichKeyShouldReturn) {
		String flgForWhichKeyShouldNeedToReturnQry = "";
		// Unlike getTblSpokeSecSalesData, 1 is not handled here and gives no filter, as any other
		// value does.
		if (flgForWhichKeyShouldReturn == 2) {
			flgForWhichKeyShouldNeedToReturnQry = " AND MeasureID=1";
		} else if (flgForWhichKeyShouldReturn == 0) {
			flgForWhichKeyShouldNeedToReturnQry = " AND MeasureID<>9";
		}
		HashMap<String, String> trnDateAndValuemap = new HashMap<>();
		String query = "Select DISTINCT TrnDate,MeasureValue from tblSpokeSecSales where SpokeNodeID = " + spokeNodeID + flgForWhichKeyShouldNeedToReturnQry + ";";
		Cursor c = db.rawQuery(query, null);
		try {
			if (c.moveToFirst()) {
				do {
					// Keyed by decrypted date. DISTINCT works on ciphertext, so several values for
					// one date can come back, and the last one read is kept.
					trnDateAndValuemap.put(AESUtils.decrypt(c.getString(0)), AESUtils.decrypt(c.getString(1)));
				} while (c.moveToNext());
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (c != null) {
				c.close();
			}
}
		return trnDateAndValuemap;
	}

	public List<TblSpokeSecSales> getTblSpokeVisitSalesData(String date) {
		List<TblSpokeSecSales> tblSpokeSecSalesList = new ArrayList<>();
		String query = "Select TrnDate,SpokeNodeType,MeasureID,MeasureValue,FlgIsVisit,Sstat,SpokeVisitCode,SpokeNodeID from tblSpokeSecSales where MeasureID = 1 AND TrnDate = ?;";
		Cursor c = db.rawQuery(query, new String[]{AESUtils.encrypt(date)});
		try {
			while (c.moveToNext()) {
				TblSpokeSecSales tblSpokeSecSales = new TblSpokeSecSales(c.getInt(7), c.getInt(1), AESUtils.decrypt(c.getString(0)), c.getString(6), c.getInt(2), AESUtils.decrypt(c.getString(3)), c.getString(5), c.getInt(4));
				tblSpokeSecSalesList.add(tblSpokeSecSales);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			c.close();
		}
		return tblSpokeSecSalesList;
	}

	public int getStoreRevisitedFlag() {
		String sql = "SELECT * FROM tblStoreVisitMstrDetail as vm Inner join " +
				"tblStoreListMaster as lm on lm.StoreID=vm.StoreID " +
				"where lm.IsNewStore!=1";
		Cursor cnt = db.rawQuery(sql, null);
		try {
			if(cnt!=null) {
			// Returns the number of visit rows for stores with IsNewStore other than 1, or 0 when
			// there are none.
			if (cnt.getCount() > 0) {
				return cnt.getCount();
			}
		}}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		finally {
		if (cnt != null) {
			cnt.close();
		}}
		return 0;
	}

	public String fnGetOLDNewStoreCountDetails() {
		int newStore = getNewStoresAddedToday();
		int oldStore = getServerOldStoresAddedToday();
		// Returned as "new^old", for example "3^40".
		return newStore + "^" + oldStore;

	}

	public int getNewStoresAddedToday() {
		String today = TimeUtils.getNetworkDate(mContext, TimeUtils.DATE_FORMAT);
		// LIKE with % on both sides matches today's date anywhere in StoreAddTime, which must hold
		// the date in TimeUtils.DATE_FORMAT.
		Cursor cnt = db
				.rawQuery(
						"SELECT Count(*) FROM tblStoreListMaster where"
								+ " StoreAddTime LIKE ?"
								+ " AND " + "IsNewStore=1", new String[]{"%" + today + "%"});
		try {
			if(cnt!=null) {
			if (cnt.getCount() > 0) {
				cnt.moveToFirst();
				return cnt.getInt(0);

			}}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		finally {
		if (cnt != null) {
			cnt.close();
		}
		}
		return 0;
	}

	public int getServerOldStoresAddedToday() {
		int setOldStoreCount = 0;
		// Counts every store with IsNewStore other than 1, with no date filter.
		Cursor cnt = db
				.rawQuery("SELECT Count(*) FROM tblStoreListMaster where  "
						+ "IsNewStore" + " <>1", null);
		try {
			if (cnt != null) {
				if (cnt.getCount() > 0) {
					if (cnt.moveToFirst()) {
						setOldStoreCount = cnt.getInt(0);
					}
				}
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		finally {
		if (cnt != null) {
			cnt.close();
		}}
		return setOldStoreCount;
	}

	/*
	 * Data access over an SQLCipher database; db must be open before any method runs, and mContext
	 * must be set before the methods that ask TimeUtils for the network date. Many text columns are
	 * stored encrypted with AESUtils, so values are decrypted after reading and dates are encrypted
	 * before being compared in SQL.
	 */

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
	/*
	 * Data access over an SQLCipher database. db must be open before any call. Most text columns hold
	 * AESUtils ciphertext, and "NA" or "0" act as plain placeholders for empty values.
	 */
	
	
	/**
	 * The row is chosen by RouteSessionID only. Sstat 3 is written with the device end time and
	 * whether network time was obtained.
	 */
	public void fnUpdateTblRouteSessionMstr(String RouteNodeID,String VisitEndTime, String RouteSessionID){

		ContentValues args= new ContentValues();
		args.put("VisitEndTime", VisitEndTime);
		args.put("device_end_time", TimeUtils.getCurrentDeviceDateTime(TimeUtils.DATE_TIME_FORMAT));
		args.put("Sstat", 3);
		args.put("IsNetworkTimeRecorded", TimeUtils.isNetworkTimeTaken());
		db.update("tblRouteSessionMstr", args, "RouteSessionID =? ", new String[]{RouteSessionID});


	}
	
	
	/**
	 * Returns "NA" when the route has no session row.
	 */
	public String fnGetRouteVisitCode(String RouteNodeID){
		String VisitCode="";
		String query="";
		query="Select RouteSessionID" +
				" from tblRouteSessionMstr Where RouteNodeID=? ORDER BY RouteNodeID Limit 1";

		Cursor VLRowCur=db.rawQuery(query,new String[]{String.valueOf(RouteNodeID)});
		if(VLRowCur.getCount()>0 && VLRowCur.moveToFirst()){

			VisitCode=VLRowCur.getString(0);

		} 
		else{
			VisitCode="NA";
		}

		VLRowCur.close();

		return VisitCode;
	}
	
/**
 * Returns "NA" when no date parses. Dates are compared as Date values, not as text, because
 * dd-MMM-yyyy strings do not sort chronologically. The latest is formatted back as dd-MMM-yyyy
 * with English month names.
 */
public String fnGetMaxDate(int spokeNodeID,int deviceDate) {

		
		String maxDate="NA";
		List<Date> Dates = fnGetSpokeSalesDates(spokeNodeID,deviceDate);
		if(Dates!=null && Dates.size()>0){

		Date d = Collections.max(Dates);
		SimpleDateFormat format = new SimpleDateFormat("dd-MMM-yyyy",Locale.ENGLISH);
		maxDate = format.format(d);
		
		}
		return maxDate;
	}
	
	/**
	 * deviceDate 1 selects MeasureID 9 rows and 0 selects all other measures. Any other value runs
	 * no query and returns an empty list. TrnDate is stored encrypted, so each value is decrypted
	 * and parsed as dd-MMM-yyyy. A row that fails to decrypt or parse is skipped, not fatal.
	 */
	public  List<Date> fnGetSpokeSalesDates(int spokeNodeID, int deviceDate) {
		// Expected format dd-MMM-yyyy
		List<Date> dates = new ArrayList<Date>();
		String str = "";
		Cursor cur=null;
		if(deviceDate==1){
		
		str="SELECT DISTINCT TrnDate FROM tblSpokeSecSales Where  "
					+"SpokeNodeID="+spokeNodeID +" AND MeasureID=9;";
		
		cur = db.rawQuery(str, null);
		}
		if(deviceDate==0){
			
			str="SELECT DISTINCT TrnDate FROM tblSpokeSecSales Where  "
						+"SpokeNodeID="+spokeNodeID +" AND MeasureID<>9;";
			
			cur = db.rawQuery(str, null);
			}
		
		
		try {
			
			if (cur!=null) {
				if (cur.moveToFirst()) {
					
					do {
						SimpleDateFormat format = new SimpleDateFormat("dd-MMM-yyyy",Locale.ENGLISH);
						try {
							String dataDate=AESUtils.decrypt(cur.getString(0));
							Date date = format.parse(dataDate);
							dates.add(date);
						} catch (Exception e) {
							e.printStackTrace();
						}
					} while (cur.moveToNext());
				}
			}
		} finally {
			if(cur!=null){
				cur.close();
			}
		}
		return dates;
	}
	
	
	/**
	 * deviceDate is not read here. The query always takes MeasureID other than 9, and rows that
	 * fail to decrypt or parse are skipped.
	 */
	public  List<Date> fnGetSpokeSalesDatesForSecSales(int spokeNodeID, int deviceDate) {
		// Expected format dd-MMM-yyyy

		List<Date> dates = new ArrayList<Date>();
		String str = "";
		
		str="SELECT DISTINCT TrnDate FROM tblSpokeSecSales Where  "
					+"SpokeNodeID="+spokeNodeID +" AND MeasureID<>9;";
		
		Cursor cur = db.rawQuery(str, null);
		

		try {
			
			if (cur!=null) {
				if (cur.moveToFirst()) {
					
					do {
						SimpleDateFormat format = new SimpleDateFormat("dd-MMM-yyyy",Locale.ENGLISH);
						try {
							String dataDate=AESUtils.decrypt(cur.getString(0));
							Date date = format.parse(dataDate);		
							dates.add(date);
						} catch (Exception e) {
							e.printStackTrace();
						}
					} while (cur.moveToNext());
				}
			}
		} finally {
			if(cur!=null){
				cur.close();
			}
		}
		return dates;
	}
	
	
	public  String fnGetMaxDateForSecSales(int spokeNodeID, int deviceDate) {
		String maxDate="NA";
		List<Date> Dates = fnGetSpokeSalesDatesForSecSales(spokeNodeID,deviceDate);
		if(Dates!=null && Dates.size()>0){

		Date d = Collections.max(Dates);
		SimpleDateFormat format = new SimpleDateFormat("dd-MMM-yyyy",Locale.ENGLISH);
		maxDate = format.format(d);
		
		}
		return maxDate;
	}
	
	/**
	 * Text fields are encrypted before storage and numeric flags are stored as given. The row is
	 * matched on StoreID only. Result is the count of rows changed, 0 when the StoreID is absent.
	 */
	public void fnUpdateTblStoreListMaster(TblStoreListMaster TSLMobj) {

		ContentValues cv = new ContentValues();
		cv.put("Ownername",AESUtils.encrypt(TSLMobj.getOwnerName()));
		cv.put("MobileNumber",AESUtils.encrypt( TSLMobj.getMobileNumber()));
		cv.put("StoreTypeID", TSLMobj.getStoreTypeID());
		cv.put("Address",AESUtils.encrypt( TSLMobj.getAddress()));
		cv.put("MapDistrict",AESUtils.encrypt( TSLMobj.getMapDistrict()));
		cv.put("MapState",AESUtils.encrypt( TSLMobj.getMapState()));
		cv.put("Sstat", TSLMobj.getSstat());
		cv.put("MapAddress",AESUtils.encrypt( TSLMobj.getMapAddress()));
		cv.put("MapPinCode",AESUtils.encrypt( TSLMobj.getMapPincode()));
		cv.put("Pincode",AESUtils.encrypt( TSLMobj.getPincode()));
		cv.put("isUpdateDetail", TSLMobj.getIsUpdateDetail());
		cv.put("VillageIDORCityID", TSLMobj.getVillageIDORCityID());
		cv.put("City",AESUtils.encrypt( TSLMobj.getCity()));
		cv.put("District",AESUtils.encrypt( TSLMobj.getDistrict()));
		cv.put("State",AESUtils.encrypt( TSLMobj.getState()));
		cv.put("MapCity",AESUtils.encrypt( TSLMobj.getMapCity()));

		// Location flags are written only when isUpdateLocation is 1. Otherwise the stored flags
		// keep their previous values.
		if(TSLMobj.getIsUpdateLocation()==1){
			cv.put("isUpdateLocation", TSLMobj.getIsUpdateLocation());
			cv.put("flgLocationServicesOnOff", TSLMobj.getFlgLocationServicesOnOff());
			cv.put("flgGPSOnOff", TSLMobj.getFlgGPSOnOff());
			cv.put("flgNetworkOnOff", TSLMobj.getFlgNetworkOnOff());
			cv.put("flgFusedOnOff", TSLMobj.getFlgFusedOnOff());
			cv.put("flgInternetOnOffWhileLocationTracking", TSLMobj.getFlgInternetOnOffWhileLocationTracking());
		}


		
		cv.put("Storename",AESUtils.encrypt( TSLMobj.getStorename()));

		int Result =db.update("tblStoreListMaster",cv,"StoreID =?",new String[] { TSLMobj.getStoreID()+"" });

		Log.d("DataSource", Result+"");

	}
	
	/**
	 * Any Throwable, including a decryption failure, yields "NA". The finally block still closes
	 * the cursor.
	 */
	public String fnGetSpokeNameAgainstStore(Integer SpokeNodeID) 
	{
		String SpokeName="NA";

		Cursor c = null;
		try{

			String query="";
			query="Select Spokename from tblSpokeProfile where SpokeNodeID="+SpokeNodeID;

			c=db.rawQuery(query, null);


			if(c.getCount()>0 && c.moveToFirst()){

				SpokeName=AESUtils.decrypt(c.getString(0));

			}

		}catch(Throwable e){

			return "NA";
		}finally{
			if(c!=null){
				c.close();
			}
		}

		return SpokeName;
	}
	
	
	/**
	 * Names and coordinates are encrypted, so matching is done after decryption here, not in SQL.
	 * outletName is compared with the lower-cased stored name, so callers must pass it
	 * lower-cased. The result maps StoreID to "lat^lon". A missing coordinate yields "0". An
	 * exception ends the scan and returns whatever was matched so far.
	 */
	public LinkedHashMap<String,String> fnGetALLOutletsWithSameNameFromMstr(String outletName)
	{
		LinkedHashMap<String , String> OutletwithLatLon=new LinkedHashMap<String, String>();

		String qry="";
		Cursor cur=null;
		// Null coordinates become '0' so the loop can skip decrypting them.
		qry="SELECT StoreID," +
				"CASE WHEN ActualLatitude  is null THEN '0'  ELSE ActualLatitude END AS Lat," +
				"CASE WHEN ActualLongitude  is null THEN '0'  ELSE ActualLongitude END AS Lon," +
				"Storename from tblStoreListMaster";

		cur=db.rawQuery(qry,null);

		try
		{

			if(cur.getCount()>0 && cur.moveToFirst()){

				for(int pnt=0; pnt<=cur.getCount()-1; pnt++){

					String OutletName="NA";
					String OutletID="0";
					String actualLat="0";
					String actualLng="0";

					// "NA" is the stored placeholder for no name and is not decrypted.
					if(!cur.getString(3).equals("NA")){

						OutletName=AESUtils.decrypt(cur.getString(3)).toLowerCase();
					}
					if(!cur.getString(0).equals("0")){
						OutletID=cur.getString(0);
					}
					if(!cur.getString(1).equals("0")){

						actualLat=AESUtils.decrypt(cur.getString(1));
					}
					if(!cur.getString(2).equals("0")){

						actualLng=AESUtils.decrypt(cur.getString(2));
					}
					if(OutletName.equals(outletName))
					{
						OutletwithLatLon.put(OutletID, actualLat+"^"+actualLng);
					}
					cur.moveToNext();
				}

			}
		}
		catch(Exception e)
		{
			e.getMessage();
			e.printStackTrace();
		}
		finally{
			if(cur!=null){
				cur.close();
			}
		}
		return OutletwithLatLon;
	}
	
	
	/**
	 * Stored names are decrypted and both sides lower-cased, so the match ignores case. Returns 1
	 * if any store has the name, else 0. There is no catch, so a decryption failure propagates
	 * after the cursor is closed.
	 */
	public int fnGetExistingOutletIDFromStoreMstr(String OutName,String OutID)
	{
		String Query="SELECT StoreID,Storename  from tblStoreListMaster";
		Cursor curtblOutletDevRefMstr = db.rawQuery(Query, null);
		int Eval=0;
		try {
			if(curtblOutletDevRefMstr.getCount()>0 && curtblOutletDevRefMstr.moveToFirst())
			{
				for(int kal=0;kal<=curtblOutletDevRefMstr.getCount()-1;kal++)
				{
					String ExistingStorename=!curtblOutletDevRefMstr.getString(1).equals("NA") ?   AESUtils.decrypt(curtblOutletDevRefMstr.getString(1)).toLowerCase()     : "NA";
					if(ExistingStorename.equals(OutName.toLowerCase()))
					{
						Eval=1;
						break;
					}

					curtblOutletDevRefMstr.moveToNext();
				}

			}
			else
			{
				Eval=0;
			}
		}finally {
			if(curtblOutletDevRefMstr!=null){
				curtblOutletDevRefMstr.close();
			}
		}
		return Eval;
	}
	
	/**
	 * Returns the route of the first joined store whose decrypted name matches ignoring case, or
	 * "NA".
	 */
	public String fnGetExistingRouteNameWithSameNameFromStoreMstr(String OutName,String OutID)
	{
		String Query="SELECT tblRouteListMaster.Route,tblStoreListMaster.Storename  from tblRouteListMaster inner join tblSpokeProfile on tblRouteListMaster.RouteNodeID=tblSpokeProfile.RouteNodeID inner join tblStoreListMaster ON tblStoreListMaster.SpokeNodeID=tblSpokeProfile.SpokeNodeID";
		
		
		Cursor curtblOutletDevRefMstr = db.rawQuery(Query, null);
		String existingRoutname="NA";
		try {
			if(curtblOutletDevRefMstr.getCount()>0 && curtblOutletDevRefMstr.moveToFirst())
			{
				for(int kal=0;kal<=curtblOutletDevRefMstr.getCount()-1;kal++)
				{
					String ExistingStorename=!curtblOutletDevRefMstr.getString(1).equals("NA") ?   AESUtils.decrypt(curtblOutletDevRefMstr.getString(1)).toLowerCase()     : "NA";
					if(ExistingStorename.equals(OutName.toLowerCase()))
					{
						existingRoutname=curtblOutletDevRefMstr.getString(0);
						break;
					}


					curtblOutletDevRefMstr.moveToNext();
				}

			}
			else
			{
				existingRoutname="NA";
			}
		}finally {
			if(curtblOutletDevRefMstr!=null){
				curtblOutletDevRefMstr.close();
			}

		}
		return existingRoutname;

	}
	
	/**
	 * The given spoke is excluded so an edit does not match its own number. Numbers are compared
	 * after decryption and trimming, and a decrypted "0" counts as no number. Returns 1 on the
	 * first match, else 0. An exception is printed and the result stays as reached.
	 */
	public int fnGetExistingOwnerNumberFromSpoke(String OwnerNumber,int SpokeNodeID)
	{

		String Query="SELECT SpokeNodeID,OwnerContactNumber  from tblSpokeProfile Where SpokeNodeID<>"+SpokeNodeID+" and OwnerContactNumber is not null";

		Cursor curtblOutletDevRefMstr = db.rawQuery(Query, null);
		int Eval=0;
		try {
			if(curtblOutletDevRefMstr.getCount()>0 && curtblOutletDevRefMstr.moveToFirst())
			{
				for(int kal=0;kal<=curtblOutletDevRefMstr.getCount()-1;kal++)
				{
					String ExistingOwnerNumber="0";

					if(curtblOutletDevRefMstr.getString(1)!=null && !AESUtils.decrypt(curtblOutletDevRefMstr.getString(1)).equals("0")){
						ExistingOwnerNumber=AESUtils.decrypt(curtblOutletDevRefMstr.getString(1));
					}
					if(ExistingOwnerNumber.trim().equals(OwnerNumber.trim())    ){
						Eval=1;
						break;
					}

					curtblOutletDevRefMstr.moveToNext();
				}
			}
			else
			{
				Eval=0;
			}
		}catch(Exception e){e.printStackTrace();}finally {
			if(curtblOutletDevRefMstr!=null){
				curtblOutletDevRefMstr.close();
			}
		}
		return Eval;
	}
	
	
	/**
	 * Scans every store and compares decrypted, trimmed numbers. Returns 1 on the first match,
	 * else 0.
	 */
	public int fnGetExistingMobileNoOutletIDFromStoreMstr(String MobileNo)
	{
		String Query="SELECT StoreID,MobileNumber  from tblStoreListMaster";
		Cursor curtblOutletDevRefMstr = db.rawQuery(Query, null);
		int Eval=0;
		try {
			if(curtblOutletDevRefMstr.getCount()>0 && curtblOutletDevRefMstr.moveToFirst())
			{
				for(int kal=0;kal<=curtblOutletDevRefMstr.getCount()-1;kal++)
				{
					String ExistingMobile="0";

					if(curtblOutletDevRefMstr.getString(1)!=null && !AESUtils.decrypt(curtblOutletDevRefMstr.getString(1)).equals("0")){
						ExistingMobile=AESUtils.decrypt(curtblOutletDevRefMstr.getString(1));
					}
					if(ExistingMobile.trim().equals(MobileNo.trim())){
						Eval=1;
						break;
					}

					curtblOutletDevRefMstr.moveToNext();
				}

			}
			else
			{
				Eval=0;
			}
		}catch(Exception e){e.printStackTrace();}finally {
			if(curtblOutletDevRefMstr!=null){
				curtblOutletDevRefMstr.close();
			}
		}
		return Eval;
	}
	
	
	/**
	 * The store being updated is excluded so it does not match its own mobile number. Returns 1 on
	 * a trimmed match, else 0.
	 */
	public int fnGetExistingMobileNoOutletIDFromStoreMstrWhileUpdate(String MobileNo,String StoreID)
	{
		String Query="SELECT StoreID,MobileNumber  from tblStoreListMaster Where StoreID<>?";
		Cursor curtblOutletDevRefMstr = db.rawQuery(Query, new String[]{String.valueOf(StoreID)});
		int Eval=0;
		try {
			if(curtblOutletDevRefMstr.getCount()>0 && curtblOutletDevRefMstr.moveToFirst())
			{
				for(int kal=0;kal<=curtblOutletDevRefMstr.getCount()-1;kal++)
				{
					String ExistingMobile="0";

					if(curtblOutletDevRefMstr.getString(1)!=null && !AESUtils.decrypt(curtblOutletDevRefMstr.getString(1)).equals("0")){
						ExistingMobile=AESUtils.decrypt(curtblOutletDevRefMstr.getString(1));
					}
					if(ExistingMobile.trim().equals(MobileNo.trim())){
						Eval=1;
						break;
					}

					curtblOutletDevRefMstr.moveToNext();
				}

			}
			else
			{
				Eval=0;
			}
		}catch(Exception e){e.printStackTrace();}finally {
			if(curtblOutletDevRefMstr!=null){
				curtblOutletDevRefMstr.close();
			}
		}
		return Eval;
	}

	
	/**
	 * Here "NA" marks a missing number. Returns the decrypted spoke name on the first trimmed
	 * match, or "0" when none matches.
	 */
	public String fnGetSpokeNamewithMobileNo(String MobileNo)
	{
		String Query="SELECT Spokename,OwnerContactNumber  from tblSpokeProfile";
		Cursor curtblOutletDevRefMstr = db.rawQuery(Query, null);
		String SpokeName="0";
		try {
			if(curtblOutletDevRefMstr.getCount()>0 && curtblOutletDevRefMstr.moveToFirst())
			{
				for(int kal=0;kal<=curtblOutletDevRefMstr.getCount()-1;kal++)
				{
					String ExistingMobile="0";

					if(curtblOutletDevRefMstr.getString(1)!=null && !AESUtils.decrypt(curtblOutletDevRefMstr.getString(1)).equals("NA")){
						ExistingMobile=AESUtils.decrypt(curtblOutletDevRefMstr.getString(1));
					}
					if(ExistingMobile.trim().equals(MobileNo.trim())){
						SpokeName=AESUtils.decrypt(curtblOutletDevRefMstr.getString(0));
						break;
					}

					curtblOutletDevRefMstr.moveToNext();
				}

			}
			else
			{
				SpokeName="0";
			}
		}finally {
			if(curtblOutletDevRefMstr!=null){
				curtblOutletDevRefMstr.close();
			}
		}
		return SpokeName;
	}
	
	
	/**
	 * Returns the decrypted store name for the first trimmed mobile match, or "0".
	 */
	public String fnGetOutletnamewthMobileNo(String MobileNo)
	{
		String Query="SELECT Storename,MobileNumber  from tblStoreListMaster";
		Cursor curtblOutletDevRefMstr = db.rawQuery(Query, null);
		String OutletName="0";
		try {
			if(curtblOutletDevRefMstr.getCount()>0 && curtblOutletDevRefMstr.moveToFirst())
			{
				for(int kal=0;kal<=curtblOutletDevRefMstr.getCount()-1;kal++)
				{
					String ExistingMobile="0";

					if(curtblOutletDevRefMstr.getString(1)!=null && !AESUtils.decrypt(curtblOutletDevRefMstr.getString(1)).equals("NA")){
						ExistingMobile=AESUtils.decrypt(curtblOutletDevRefMstr.getString(1));
					}
					if(ExistingMobile.trim().equals(MobileNo.trim())){
						OutletName=AESUtils.decrypt(curtblOutletDevRefMstr.getString(0));
						break;
					}

					curtblOutletDevRefMstr.moveToNext();
				}

			}
			else
			{
				OutletName="0";
			}
		}finally {
			if(curtblOutletDevRefMstr!=null){
				curtblOutletDevRefMstr.close();
			}
		}
		return OutletName;
	}
	
	/**
	 * Like the lookup above, but the store being updated is excluded from the scan.
	 */
	public String fnGetOutletnamewthMobileNoWhileUpdate(String MobileNo,String StoreID)
	{
		String Query="SELECT Storename,MobileNumber  from tblStoreListMaster Where StoreID<>?";
		Cursor curtblOutletDevRefMstr = db.rawQuery(Query, new String[]{String.valueOf(StoreID)});
		String OutletName="0";
		try {
			if(curtblOutletDevRefMstr.getCount()>0 && curtblOutletDevRefMstr.moveToFirst())
			{
				for(int kal=0;kal<=curtblOutletDevRefMstr.getCount()-1;kal++)
				{
					String ExistingMobile="0";

					if(curtblOutletDevRefMstr.getString(1)!=null && !AESUtils.decrypt(curtblOutletDevRefMstr.getString(1)).equals("NA")){
						ExistingMobile=AESUtils.decrypt(curtblOutletDevRefMstr.getString(1));
					}
					if(ExistingMobile.trim().equals(MobileNo.trim())){
						OutletName=AESUtils.decrypt(curtblOutletDevRefMstr.getString(0));
						break;
					}

					curtblOutletDevRefMstr.moveToNext();
				}

			}
			else
			{
				OutletName="0";
			}
		}finally {
			if(curtblOutletDevRefMstr!=null){
				curtblOutletDevRefMstr.close();
			}
		}
		return OutletName;
	}

	
	/**
	 * Only the first row is read. Returns an empty string when there is no row or the value is
	 * null.
	 */
	public String getAttendanceDateTime()
	{
		String attendancedatetime="";

		Cursor cur=db.query( "tblUserAuthentication", new String[] { "AttenDatetime"}, null, null, null, null, null, null);
		try {

			if(cur!=null){
				if(cur.moveToFirst()){

					if(cur.getString(0)!=null)
						attendancedatetime= cur.getString(0);

				}
			}}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}finally {
			if(cur!=null){
				cur.close();
			}}


		return attendancedatetime;

	}
	
	
/**
 * LIMIT 1 with descending ActivityOrderNumber means the loop runs at most once, on the latest
 * activity. Java string concatenation turns a null column into the text "null".
 */
public String fnGetLastPDADetails(){
		
		String LastActivityDetails="";
		
		String query="Select LastActivityDetails,LastActivityDateTime"+
				" from tblLastPDAActivityDeatils ORDER BY "
				+"ActivityOrderNumber DESC LIMIT 1";
		
		Cursor cur= db.rawQuery(query, null);
		
		try{

		if(cur.getCount()>0){

			while(cur.moveToNext()){

				LastActivityDetails=cur.getString(0)+" "+cur.getString(1);
			}

		}
		
		}catch(Exception ex){
			ex.printStackTrace();

		}finally{
			if(cur!=null){
				cur.close();
			}
		}
		return LastActivityDetails;
	}


/**
 * Returns the time of the highest ActivityOrderNumber, or an empty string when the table is empty.
 */
public String fnGetLastPDATime(){

	String query="Select LastActivityDateTime"+
			" from tblLastPDAActivityDeatils ORDER BY "
			+"ActivityOrderNumber DESC LIMIT 1";
	String dateandtime="";

	Cursor cur= db.rawQuery(query, null);
	try{
	if(cur!=null && cur.getCount()>0){

		while(cur.moveToNext()){

			dateandtime=cur.getString(0);
		}

	}
	}catch(Exception e){e.printStackTrace();}finally {
		if(cur!=null){
			cur.close();
		}
	}
	return dateandtime;
}

/**
 * The first argument is matched against CustomerNodeID and the second against CustomerNodeType.
 * Returns "NA" when no visit row exists.
 */
public String fnGetRouteSessionIDAgainstSpoke(String SPRouteNodeID,String SpokeNodeID)
{
	String RouteSessionID="NA";
	
	String QurySess="Select RouteSessionID from tblStoreVisitMstr" 
			+" Where CustomerNodeID=?"
			+" AND CustomerNodeType=?";
	Cursor curstr=db.rawQuery(QurySess, new String[]{String.valueOf(SPRouteNodeID), String.valueOf(SpokeNodeID)});
	if(curstr.getCount()>0 && curstr.moveToFirst()){
		RouteSessionID=curstr.getString(0);
	}
	curstr.close();
	
	return RouteSessionID;
}

/**
 * Returns -1 when tblUserAuthentication has no row. Otherwise returns the flag from the first row.
 */
public int fnGetUserActiveStatus(){

	String query="Select "+DBHelper.FLGACTIVE+" from tblUserAuthentication";
	int flgStatus=-1;

	Cursor cur= db.rawQuery(query, null);

	

	if(cur.getCount()>0){

		if(cur.moveToFirst()){

			flgStatus=cur.getInt(0);

		}
	}
	
	cur.close();

	return flgStatus;
}


/**
 * Returns -1 when there is no user row, else the first row's flgUserAgreement.
 */
public int fnGetUserAgreementStatus(){

	String query="Select flgUserAgreement from tblUserAuthentication";
	int flgStatus=-1;

	Cursor cur= db.rawQuery(query, null);

	if(cur.getCount()>0){

		if(cur.moveToFirst()){

			flgStatus=cur.getInt(0);

		}
	}
	
	cur.close();

	return flgStatus;
}


/**
 * TrnDate is bound as a parameter. The integer spoke id is concatenated into the SQL.
 */
public void Delete_TblSecondarySalesStatus(int spokenodeID , String trnDate)
{
	String Query="";
	Query="DELETE FROM tblSecondarySalesStatus Where SpokeNodeID="+spokenodeID +" AND TrnDate=?";
	db.execSQL(Query, new Object[]{String.valueOf(trnDate)});
}

public void Delete_tblColorCode()
{
	String Query="";
	Query="DELETE FROM tblColorCode";
	db.execSQL(Query);
}

/**
 * Each item first deletes any row with the same SpokeNodeID and TrnDate, so this path leaves at
 * most one status row per pair. All deletes and inserts share one transaction. Any failure is
 * rethrown as a RuntimeException, and endTransaction then rolls back every item, because
 * setTransactionSuccessful was never reached.
 */
public void insertTblSecondarySalesStatus(List<TblSecondarySalesStatus> listTblSecondarySalesStatus) {
	try {
		String columns = "SpokeNodeID, TrnDate, flgstatus";
		db.beginTransaction();
		SQLiteStatement stmt = db.compileStatement("INSERT INTO tblSecondarySalesStatus ("+ columns+ ") VALUES (?,?,?)");

		for (TblSecondarySalesStatus impact : listTblSecondarySalesStatus) {
			
			Delete_TblSecondarySalesStatus(impact.getSpokeNodeID(),impact.getDataDate());
			
			if (impact.getDataDate() != null) {
				// Index 2 is TrnDate in the column list above. Indexes 1 and 3 are SpokeNodeID and
				// flgstatus.
				stmt.bindString(2, impact.getDataDate());
			}
			stmt.bindLong(1, impact.getSpokeNodeID());
			stmt.bindLong(3, impact.getFlgstatus());
			stmt.execute();

		}
		stmt.close();
		db.setTransactionSuccessful();
		// This runs after setTransactionSuccessful but before endTransaction, so clearing
		// tblColorCode commits in the same transaction as the status rows.
		Delete_tblColorCode();
	} catch (Exception e) {
		e.printStackTrace();
		throw new RuntimeException("insertImpacts() failed "+ e.getMessage());
	} finally {
		db.endTransaction();
	}
}

	/*
	 * Database helpers for spokes, stores, visit records and image entries:
	 * reading, updating, deleting and formatting values held in the local database.
	 */

	
	
	
	/**
	 * All rows are committed together. setTransactionSuccessful must run before endTransaction, or
	 * every row in the list is rolled back. An empty list commits nothing.
	 */
	public void insertTblSecondarySalestblColorCode(List<TblSecSalesSpokeColorCode> tblSecSalesSpokeColorCodes)
	{
		db.beginTransaction();
		for (TblSecSalesSpokeColorCode _TblSecSalesSpokeColorCode : tblSecSalesSpokeColorCodes) 
		{
			ContentValues _initialValues = new ContentValues();
			_initialValues.put("Color", _TblSecSalesSpokeColorCode.getColorCode());
			_initialValues.put("flgstatus", _TblSecSalesSpokeColorCode.getFlgStatus());
			db.insert("tblColorCode", null, _initialValues);
		}
		db.setTransactionSuccessful();
		db.endTransaction();
		
	}

	
	
	
	/**
	 * At most one array is returned, holding every distinct TrnDate. An empty table gives an empty
	 * list with no array.
	 */
	public  ArrayList<String[]> fnGetDistinctSalesDateOfSpoke()
	{
		ArrayList<String[]> sTrnDate=new ArrayList<String[]>();
		
		Cursor cursor=db.rawQuery("Select DISTINCT TrnDate from tblSecondarySalesStatus", null);

			
		try {
		   
				String [] sSpokeIDAndName=new String[cursor.getCount()];
				int i = 0;
			
				if(cursor.moveToFirst())
				{
					for(i=0;i<=cursor.getCount()-1;i++)
					{				
								sSpokeIDAndName[i]=cursor.getString(0);									
								cursor.moveToNext();														
					}												
					sTrnDate.add(sSpokeIDAndName);
				}
				
			} catch (Exception e) 
				{
				    e.printStackTrace();
				}
		
		return sTrnDate;		
	}

	
	
	
	/* getting the spoke name and id from tblSpokeProfile for one spoke */
	public  ArrayList<String> fnGetDistinctSpokeIDAndNameFromSpokeProfileTable(int iNoOfDaysBack)
	{
		ArrayList<String> sSpokeIDAndNameArray=new ArrayList<String>();
		
		Cursor cursor=db.rawQuery("Select DISTINCT tblSpokeProfile.Spokename,tblSpokeProfile.SpokeNodeID from tblSpokeProfile where SpokeNodeID = " + iNoOfDaysBack, null);
			
		try {
		    
				int i = 0;
			
				if(cursor.moveToFirst())
				{
					for(i=0;i<=cursor.getCount()-1;i++)
					{
									sSpokeIDAndNameArray.add(AESUtils.decrypt(cursor.getString(0))+"^"+cursor.getString(1));
												
									cursor.moveToNext(); 
									
					}
					
				}
				
			} catch (Exception e) 
				{
			      e.printStackTrace();
				}
		
		return sSpokeIDAndNameArray;		
	}
	
	/* getting the day wise sales colour codes per spoke */
	public HashMap<String,ArrayList<String>> fnGetSpokeDayWiseSales(int iNoOfDaysBack)
	{
		ArrayList<String> sSpokeID=fnGetDistinctSpokeIDAndNameFromSpokeProfileTable(iNoOfDaysBack);
		
		HashMap<String, ArrayList<String>> mapSpokeDetailWeekWise=new HashMap<String, ArrayList<String>>();
		
		if(sSpokeID!=null && sSpokeID.size()>0)
		{
			for(int i=0;i<sSpokeID.size();i++)
			{
				
				// "^" is a regex anchor, so it is quoted. Part 0 is the decrypted spoke name and
				// part 1 is the node id.
				String sSpokeName=sSpokeID.get(i).split(Pattern.quote("^"))[0];
				
				int SpokeNodeID=Integer.parseInt(sSpokeID.get(i).split(Pattern.quote("^"))[1]);
				
				ArrayList<String> sSpokeSalesDayArray1=new ArrayList<String>();
				// Each status row gets the colour whose flgstatus matches its own.
				Cursor cursor=db.rawQuery("Select DISTINCT tblSecondarySalesStatus.TrnDate,tblColorCode.Color from tblSecondarySalesStatus inner join tblColorCode ON tblSecondarySalesStatus.flgstatus=tblColorCode.flgstatus where tblSecondarySalesStatus.SpokeNodeID = "+SpokeNodeID, null);
				String sSpokeSalesDay="";
				try 
				{
				    
						int i1;
						if(cursor.moveToFirst())
						{
							for(i1=0;i1<=cursor.getCount()-1;i1++)
							{				
											sSpokeSalesDay=cursor.getString(0)+"^"+cursor.getString(1);
											sSpokeSalesDayArray1.add(sSpokeSalesDay);
											cursor.moveToNext();														
							}
						}
					} 
					catch (Exception e) 
					{
					    e.printStackTrace();
					}
				mapSpokeDetailWeekWise.put(sSpokeName, sSpokeSalesDayArray1);
			}
		}
		
		return mapSpokeDetailWeekWise;		
	}
	
	//flg status update from 0 to 1 after DayEnd Process
		public void fnUpdateSpokeDayWiseSalesStatusTable(int iSpokeNodeID,String sTrnDate)
		{
			try
			{
				// The date is bound as a parameter, while the spoke id goes into the SQL as an
				// int.
				db.execSQL("UPDATE tblSecondarySalesStatus SET flgstatus=1 Where TrnDate=? and SpokeNodeID="+ iSpokeNodeID, new Object[]{String.valueOf(sTrnDate)});
			}
			catch (Exception e) 
			{
				Log.e("DataSource", e.toString());
			}
		}
	
	
	
	/* getting image names with table name; each map value lists image columns as name$serial joined by ^ */
	public ArrayList<String> getImgsNamesForForUploadingToServer(HashMap<String, String> sImgDetails) {

		ArrayList<String> mLocationimages=new ArrayList<String>();
		String sCols = "";
		if(sImgDetails!=null && sImgDetails.size()>0){
				
					Set mapSet = (Set) sImgDetails.entrySet();

			         // Get an iterator
			         Iterator mapIterator = mapSet.iterator();

			         while(mapIterator.hasNext()){
			            Map.Entry mapEntry = (Map.Entry) mapIterator.next();
			            String sTblName = mapEntry.getKey().toString();
			            
			            String sCol = mapEntry.getValue().toString();

						if(sCol!=null && sCol.length()>0)
						{
								 			
							if(sCol.contains("^"))
							{
								// For example, "ImageName$ImageID^PhotoName$PhotoID" gives the
								// select list " ImageName, PhotoName".
								String[] sImgsNameCol = sCol.split(Pattern.quote("^"));
								// The list is reset for each table, so columns from one table
								// never reach another table's query.
								sCols = "";
								for(int i=0;i<sImgsNameCol.length;i++)
								{
									if(sCols.equals(""))
									{
										// "$" is a regex end anchor, so it is quoted for split.
										// Without the quote, the whole entry would stay in part 0.
										sCols = " " + sImgsNameCol[i].split(Pattern.quote("$"))[0]; 
									}
									else
									{
										sCols = sCols + ", " + sImgsNameCol[i].split(Pattern.quote("$"))[0];
									}
								}
							}
							else
							{
								sCols = sCol.split(Pattern.quote("$"))[0];
							}

							Cursor cursor=db.rawQuery("SELECT "+ sCols +" FROM "+sTblName+" WHERE Sstat=5", null);
							
							
							try 
								{
									if(cursor.moveToFirst())
									{
										String sImgDataToBeSentToServer = "";
										for(int i=0;i<=cursor.getCount()-1;i++)
										{				
											for(int j=0;j<= cursor.getColumnCount()-1 ;j++)
											{
												sImgDataToBeSentToServer = cursor.getString(j);
												// Only ImageName and PhotoName values are stored
												// encrypted. Other columns are returned as read.
												if(cursor.getColumnName(j).equals("ImageName") || cursor.getColumnName(j).equals("PhotoName"))
												{
													sImgDataToBeSentToServer=AESUtils.decrypt(cursor.getString(j));	
												}
												mLocationimages.add(sImgDataToBeSentToServer+"^"+mapEntry.getKey());
											}
												
											cursor.moveToNext();														
										}
										
									}
								
							} finally {
								cursor.close();
							}
						}
				}
			}		
		return mLocationimages;
		}
			
			/**
			 * Each map value is "imageColumn$serialColumn", several joined by ^. The query puts
			 * the literal 0 in column 0, the serial in column 1 and the image name in column 2.
			 * The result maps the decrypted image name to "serial^0^table^imageColumn", so a
			 * repeated name keeps only the last row read.
			 */
			public HashMap<String,String> fnGetImageDetailsforUploadToServer(int iShopId,HashMap<String, String> sImgDetails) 
			{
				Cursor cursor = null;
				HashMap<String,String> mLocationimages=new HashMap<String,String>();
				if(sImgDetails!=null && sImgDetails.size()>0){
					Set mapSet = (Set) sImgDetails.entrySet();
					         Iterator mapIterator = mapSet.iterator();
					         while(mapIterator.hasNext())
					         {
					            Map.Entry mapEntry = (Map.Entry) mapIterator.next();
					            String sTblName = mapEntry.getKey().toString();
					            
					            String sCol = mapEntry.getValue().toString();
					           

								if(sCol!=null && sCol.length()>0)
								{
										String sSrSlNoCol = "";
										String sImgNameCol = "";
									if(sCol.contains("^"))
									{
										String[] sImgsNameCol = sCol.split(Pattern.quote("^"));
										for(int i=0;i<sImgsNameCol.length;i++)
										{
											sImgNameCol = sImgsNameCol[i].split(Pattern.quote("$"))[0];
											sSrSlNoCol = sImgsNameCol[i].split(Pattern.quote("$"))[1];
										cursor=db.rawQuery("SELECT 0 As StoreID,"+ sSrSlNoCol+","+sImgNameCol+" FROM "+sTblName+" WHERE Sstat=5", null);
										}
									}
									else
									{
										sImgNameCol = sCol.split(Pattern.quote("$"))[0];
										sSrSlNoCol = sCol.split(Pattern.quote("$"))[1];
										cursor=db.rawQuery("SELECT 0 As StoreID,"+ sSrSlNoCol+","+sImgNameCol+" FROM "+sTblName+" WHERE Sstat=5", null);
										
									}
									
									
								try 
									{
										if(cursor!=null &&cursor.moveToFirst())
										{
											String sImgDataToBeSentToServer = "";
											for(int i=0;i<=cursor.getCount()-1;i++)
											{				
												for(int j=0;j<= cursor.getColumnCount()-1 ;j++)
												{
													sImgDataToBeSentToServer = cursor.getString(j);
													if(cursor.getColumnName(2).equals("ImageName") || cursor.getColumnName(j).equals("PhotoName"))
													{
														sImgDataToBeSentToServer=AESUtils.decrypt(cursor.getString(2));	
													}
													// The value has four ^-separated parts: serial, 0,
													// table name and image column. Callers split it in
													// that order.
													mLocationimages.put(sImgDataToBeSentToServer,cursor.getString(1)+"^"+cursor.getString(0)+"^"+sTblName+"^"+sImgNameCol);
												}
													
												cursor.moveToNext();														
											}
											
										}
									
								} catch(Throwable e) {
									
									// The close after this block is skipped by a throw, so the
									// cursor is closed here before the error is passed on.
									cursor.close();
									throw e;
									
								}
									if(cursor!=null)
									{
										cursor.close();
										
									}
							}
					}
					
				}
				
				
				return mLocationimages;
				
			}
			
			
			/**
			 * Names are stored encrypted, so the name is encrypted before matching. Sstat changes
			 * only when at least one row has that value in the serial column.
			 */
			public void updateSSttImageAfterSendDataToServer(String sImgNames,int SStat,String sImgTable,String sSrSlNoTableForImg)
			{
				
				Cursor cursor=db.rawQuery("Select "+sSrSlNoTableForImg+" from "+sImgTable+" where "+sSrSlNoTableForImg+"='"+AESUtils.encrypt(sImgNames)+"'", null);
				
				if(cursor.getCount()>0)
				{
					ContentValues _initialValues = new ContentValues();
					_initialValues.put("Sstat",SStat);
					db.update(sImgTable, _initialValues, sSrSlNoTableForImg+"=?", new String[]{AESUtils.encrypt(sImgNames)});
				}
				
			}
			
			/**
			 * This reads the same table-to-columns map as the upload listing, but takes rows with
			 * Sstat 6 or 4. Each value is returned as "value^tableName".
			 */
			public ArrayList<String> getImgsPathForDeletionAtDayEnd(HashMap<String, String> sImgDetails) {
				ArrayList<String> mLocationimages=new ArrayList<String>();
				String sCols = "";
				
				
				if(sImgDetails!=null && sImgDetails.size()>0){
					
					Set mapSet = (Set) sImgDetails.entrySet();

				         // Get an iterator
				         Iterator mapIterator = mapSet.iterator();

				         while(mapIterator.hasNext()){
				            Map.Entry mapEntry = (Map.Entry) mapIterator.next();
				            String sTblName = mapEntry.getKey().toString();
				            
				            String sCol = mapEntry.getValue().toString();

							if(sCol!=null && sCol.length()>0)
							{
											
										if(sCol.contains("^"))
										{
											String[] sImgsNameCol = sCol.split(Pattern.quote("^"));
											sCols = "";
											for(int i=0;i<sImgsNameCol.length;i++)
											{
												if(sCols.equals(""))
												{
													sCols = " " + sImgsNameCol[i].split(Pattern.quote("$"))[0]; 
												}
												else
												{
													sCols = sCols + ", " + sImgsNameCol[i].split(Pattern.quote("$"))[0];
												}
											}
										}
										else
										{
											sCols = sCol.split(Pattern.quote("$"))[0];
										}
										
									Cursor cursor=db.rawQuery("SELECT "+ sCols +" FROM "+sTblName+" WHERE Sstat=6 OR  Sstat=4", null);
							
								
								try 
								{
										
									if(cursor.moveToFirst())
									{
										String sImgDataToBeSentToServer = "";
										for(int i=0;i<=cursor.getCount()-1;i++)
										{				
											for(int j=0;j<= cursor.getColumnCount()-1 ;j++)
											{
												sImgDataToBeSentToServer = cursor.getString(j);
												if(cursor.getColumnName(j).equals("ImageName") || cursor.getColumnName(j).equals("PhotoName"))
												{
													sImgDataToBeSentToServer=AESUtils.decrypt(cursor.getString(j));	
												}
												mLocationimages.add(sImgDataToBeSentToServer+"^"+mapEntry.getKey());
											}
								
											cursor.moveToNext();								
										}
													
									}
								} finally {
										cursor.close();
								}
							}
					}
				}
				return mLocationimages;
				
			}
			
			/**
			 * The name columns for sImgTable come from the map. One DELETE runs per column,
			 * matching the encrypted name. A table missing from the map deletes nothing.
			 */
			public void delImageDetailsFromImageTableatDayend(String sImgName,HashMap<String, String> sImgDetails,String sImgTable) 
			{
				String sCols = "";
				String sImgNameCol = "";
				
				if(sImgDetails!=null && sImgDetails.size()>0){
					
					String sCol = sImgDetails.get(sImgTable);    

					if(sCol!=null && sCol.length()>0){
						
						if(sCol.contains("^")){
							String[] sImgsNameCol = sCol.split(Pattern.quote("^"));
							sCols = "";
							for(int i=0;i<sImgsNameCol.length;i++)
							{
								if(sCols.equals(""))
								{
									sImgNameCol = sImgsNameCol[i].split(Pattern.quote("$"))[0];
								}
								else
								{
									sImgNameCol = sImgsNameCol[i].split(Pattern.quote("$"))[0];
								}
								
								db.execSQL("DELETE FROM "+sImgTable+" Where "+sImgNameCol+"='"+AESUtils.encrypt(sImgName)+"'");
							}
						}
						else{
							sImgNameCol = sCol.split(Pattern.quote("$"))[0];
							db.execSQL("DELETE FROM "+sImgTable+" Where "+sImgNameCol+"='"+AESUtils.encrypt(sImgName)+"'");
						}
					}
				}
			}
	
	/**
	 * Only MeasureID 11 rows whose decrypted value is above zero are kept. A value that does not
	 * parse ends the read, and the stores read so far are returned. A repeated StoreID keeps its
	 * last value.
	 */
	public HashMap<String, String> fngetTblStoreVisitMstrDetails() {
		
		
		 HashMap<String, String> temp = new HashMap<String, String>();
			Cursor cursor=db.rawQuery("select StoreID,MeasureValue from tblStoreVisitMstrDetail WHERE MeasureID=11", null);
			try 
			
				{
					
					while( cursor.moveToNext())
					{
						System.out.println("StoreID:"+cursor.getString(0)+" AND Ord Val :"+AESUtils.decrypt(cursor.getString(1)));
						//ONLY ORDER OF AMOUNT GREATER THEN 0
						if( Double.parseDouble(AESUtils.decrypt(cursor.getString(1)))>0){
							temp.put(cursor.getString(0), AESUtils.decrypt(cursor.getString(1)));
						}
						
					}
				}
			catch (Throwable e)
			{
				// an error returns the stores read so far
				return temp;
			}
			finally 
			{
				cursor.close();
			}
			
		return temp;
	}
		
	public void fnUpdateComments_tblStoreVisitMstr(String MeasureValue,String VisitCode,String CustomerNodeID,String CustomerNodeType, String comment)
	{
		try{
			
			// The comment and Sstat=3 are written to every visit row matching the customer, visit
			// code and node type.
			db.execSQL("UPDATE tblStoreVisitMstr SET Comment=?,Sstat=3  where CustomerNodeID=? AND VisitCode=? AND CustomerNodeType=?",
					new Object[]{String.valueOf(comment), String.valueOf(CustomerNodeID), String.valueOf(VisitCode), String.valueOf(CustomerNodeType)});
			
		}
		catch (Exception e) {
			Log.e("DataSource", e.toString());
		}
		
	}
	
	public String fngetCommentsFromtblStoreVisitMstr(String CustomerNodeID,String CustomerNodeType)
	{
		Cursor cursor =null;
		String s="";
		
		try {
			// Null and 'NA' comments both come back as an empty string. Only the first matching
			// row is used, and an error also gives "".
			String sQry = "Select CASE When Comment is null then '' When Comment ='NA' then '' else Comment END from tblStoreVisitMstr Where CustomerNodeID=? AND CustomerNodeType=?";
			
			cursor = db.rawQuery(sQry, new String[]{String.valueOf(CustomerNodeID), String.valueOf(CustomerNodeType)});
					
			if (cursor.getCount()>0)
			{
				if (cursor.moveToFirst()) 
					{
					  s=cursor.getString(0);
					}			
			 }
			
			}						
			catch (Exception e1) {
				 				s = "";
			
					}
			 finally{
						if(cursor!=null)
						{
							cursor.close();
						}
			
					}
				return s;
		
	}
	
	/**
	 * The LinkedHashMap keeps spokes in query order. Keys are "SpokeNodeID^decryptedName", and
	 * each spoke runs one more query for its stores.
	 */
	public LinkedHashMap<String,List<String>> fnGetSpokeStoreOrderWiseListview(){
		Cursor cursor = null;
		
		LinkedHashMap<String,List<String>>  temp = new LinkedHashMap<String, List<String>>();
		
		cursor = db.rawQuery("select DISTINCT tblSpokeProfile.SpokeNodeID,Spokename,tblSpokeProfile.flgRegistered from tblSpokeProfile inner join tblStoreListMaster on tblSpokeProfile.SpokeNodeID=tblStoreListMaster.SpokeNodeID inner join tblStoreVisitMstrDetail on tblStoreVisitMstrDetail.StoreID=tblStoreListMaster.StoreID where tblStoreVisitMstrDetail.MeasureID=11",null);
		
		try {			
			while (cursor.moveToNext()) 
			{
				temp.put(cursor.getString(0) + "^" + AESUtils.decrypt(cursor.getString(1)), fnGetStoreOrderWiseList(Integer.parseInt(cursor.getString(0))));
			}
		} 
		catch (Throwable e) {
			// an error returns the spokes read so far
			return temp;
		}
		finally {

			if (cursor != null) {
				cursor.close();
			}
		}
		return temp;

	}
	
	public List<String> fnGetStoreOrderWiseList(int spoke){
		Cursor cursor = null;
		
		List<String>  temp = new ArrayList<String>();
		
		String sql="select DISTINCT Storename,MeasureValue from tblStoreListMaster inner join tblStoreVisitMstrDetail on tblStoreListMaster.StoreID=tblStoreVisitMstrDetail.StoreID where tblStoreVisitMstrDetail.MeasureID=11 AND tblStoreListMaster.SpokeNodeID="+spoke;
		
		cursor = db.rawQuery(sql, null);
		
		
		try {			
			while (cursor.moveToNext()) {
					// Both the store name and the order value are stored encrypted. Each entry is
					// "storeName^orderValue".
					temp.add(AESUtils.decrypt(cursor.getString(0))+"^"+AESUtils.decrypt(cursor.getString(1)));
			}
		} 
		catch (Throwable e) {
			// an error returns the stores read so far
			return temp;
		}
		finally {

			if (cursor != null) {
				cursor.close();
			}
		}
		return temp;
	}
	
	/**
	 * Returns "storeCount^orderTotal". For example, orders of 10.5 and 4.25 give "2^14.75", and 10
	 * and 4 give "2^14.0" because a double is printed as is. No rows or any error gives "0^0.00".
	 */
	public String fnGetStoreCountAndTotStoreOrderValue() {
		
		String sCount="0^0.00";
		Cursor cursor = null;
		
		
		cursor=db.rawQuery("select DISTINCT StoreID,MeasureValue from tblStoreVisitMstrDetail where tblStoreVisitMstrDetail.MeasureID=11", null);
		
		try { 
			if(cursor!=null)
			{
			 if (cursor.getCount() >0) 
			 {
				 int count = 0;
				 double dTotalgSales=0.00;
				 double d=0.00;
				while (cursor.moveToNext())
					
					{
				count=count+1;
				d=Double.parseDouble(AESUtils.decrypt(cursor.getString(1)));
				dTotalgSales=dTotalgSales+d;
				
				// The running total is rounded to at most two decimals after every addition, not
				// once at the end.
				DecimalFormat decim = new DecimalFormat("##.##");
				dTotalgSales=Double.parseDouble(decim.format(dTotalgSales));
				
				
				
			 }
					sCount="" + count + "^" + dTotalgSales;
			}
			}
			
		} catch (Throwable e) {
			return "0^0.00";
		} finally {
			
			if (cursor != null) {
				cursor.close();
			}

			}
		return sCount;
	}
	
	
public int fntotspokes()
	{
		int count = 0;
		Cursor cursor=null;
		try{
			// Returns 0 when the query fails or gives no row. The same holds for the two
			// registered and unregistered counts below.
			cursor=db.rawQuery("SELECT COUNT(*) FROM tblSpokeProfile", null);
			if(cursor!=null)
			{
			if(cursor.moveToFirst())
			{
				count=cursor.getInt(0);
			}
			}
		}catch(Exception e)
		{
			if (cursor != null) {
				cursor.close();
			}
		}
		
		return count;
	}

public int fntotspokesRegistered()
{
	int count = 0;
	Cursor cursor=null;
	try{
		cursor=db.rawQuery("SELECT COUNT(*) FROM tblSpokeProfile Where flgRegistered=1", null);
		if(cursor!=null)
		{
		if(cursor.moveToFirst())
		{
			count=cursor.getInt(0);
		}
		}
	}catch(Exception e)
	{
		if (cursor != null) {
			cursor.close();
		}
	}
	
	return count;
}

public int fntotspokesNotRegistered()
{
	int count = 0;
	Cursor cursor=null;
	try{
		cursor=db.rawQuery("SELECT COUNT(*) FROM tblSpokeProfile Where flgRegistered=0", null);
		if(cursor!=null)
		{
		if(cursor.moveToFirst())
		{
			count=cursor.getInt(0);
		}
		}
	}catch(Exception e)
	{
		if (cursor != null) {
			cursor.close();
		}
	}
	
	return count;
}

/**
 * OrganizationId 2 keeps only MeasureID 1, 0 excludes MeasureID 9, and 1 keeps only MeasureID 9.
 * Any other id applies no measure filter.
 */
public String getTblSpokeSecSalesDataForMaxDate(int SpokeNodeID,String TRNDate,int OrganizationId) {

	
	String Act;
	String qrySpokeSecSalesDataForMaxDate="";
	
	
	String mesrIDCond = "";
	if(OrganizationId==2)
	{
		mesrIDCond=" AND MeasureID=1";
	}
	else if(OrganizationId==0)
	{
		mesrIDCond=" AND MeasureID<>9"; 			
	}
	else if(OrganizationId==1)
	{
		mesrIDCond=" AND MeasureID=9"; 					
	}
	
	// TrnDate is stored encrypted, so it is encrypted before matching. Only the first matching row
	// is read.
	qrySpokeSecSalesDataForMaxDate = "Select MeasureValue from tblSpokeSecSales where SpokeNodeID = " + "'" + SpokeNodeID + "'" + " AND TrnDate=" +"'"+ AESUtils.encrypt(TRNDate) +"'"+mesrIDCond+";";
	
	Cursor cursor=db.rawQuery(qrySpokeSecSalesDataForMaxDate, null);

	String TotalPre = "0.00";
	try {

		if (cursor != null && cursor.moveToFirst())  
			
			
			{
				TotalPre = AESUtils.decrypt(cursor.getString(0));

			} else {
				
				// No matching row and any error both give "0.00".
				TotalPre = "0.00";
			
			}
		
		} catch (Exception e) 
			{
			e.printStackTrace();
			TotalPre = "0.00";
			} finally {
						if (cursor != null) {
							cursor.close();
	}
	}

return TotalPre;
}
	

/**
 * Spokes come in query order, and each gets its stores for the same date and visit flag. Spokes
 * sharing a Spokename keep only the last list.
 */
public LinkedHashMap<String,List<TblStoreListMaster>> fnGettblBeatSpokeStoreProfileVisitSchedule(String TodaysDate,final int flgStoreVisited)
{
	
	
	LinkedHashMap<String,List<TblStoreListMaster>>  mapClassname = new LinkedHashMap<String,List<TblStoreListMaster>>();
	
	
	Cursor cursor=db.rawQuery("Select DISTINCT tblSpokeProfile.SpokeNodeID,tblSpokeProfile.Spokename from tblSpokeProfile inner join tblBeatWiseSpokeStoreVisitSchedule on tblSpokeProfile.SpokeNodeID=tblBeatWiseSpokeStoreVisitSchedule.SpokeNodeID inner join tblStoreListMaster ON tblBeatWiseSpokeStoreVisitSchedule.StoreID=tblStoreListMaster.StoreID Where tblBeatWiseSpokeStoreVisitSchedule.Date=? and tblBeatWiseSpokeStoreVisitSchedule.flgStoreVisited="+flgStoreVisited, new String[]{String.valueOf(TodaysDate)}); 
	
	try {
			
			if(cursor!=null && cursor.getCount()>0)
			{
				
				
				
				List<TblStoreListMaster>  _tblBeatStoreProfileScheduleMstr;
				while(cursor.moveToNext())
				{
					 _tblBeatStoreProfileScheduleMstr=fnGettblBeatStoreProfileVisitSchedule(TodaysDate,cursor.getInt(0),flgStoreVisited);
					 
					 mapClassname.put(cursor.getString(1), _tblBeatStoreProfileScheduleMstr);
						
				}
				
			}
		
		}catch (Exception e) {
							// an error returns the spokes read so far
		}
		 finally {
			if (cursor != null)
				
			{
							cursor.close();
			}
		}
		
		return mapClassname;

	}

public List<TblStoreListMaster> fnGettblBeatStoreProfileVisitSchedule(String TodaysDate, int spokecode,final int flgStoreVisited)
{
		
		List<TblStoreListMaster> _mblBeatStoreProfileScheduleMstr = new ArrayList<TblStoreListMaster>();
   		TblStoreListMaster _tblBeatStoreProfileScheduleMstrTemp;
		
		
		
		Cursor cursor=db.rawQuery("Select DISTINCT tblStoreListMaster.StoreID,tblStoreListMaster.Storename,tblBeatWiseSpokeStoreVisitSchedule.flgStoreVisited from tblStoreListMaster inner join tblBeatWiseSpokeStoreVisitSchedule on tblStoreListMaster.SpokeNodeID=tblBeatWiseSpokeStoreVisitSchedule.SpokeNodeID Where tblBeatWiseSpokeStoreVisitSchedule.Date=? and tblStoreListMaster.SpokeNodeID="+spokecode+" and  tblBeatWiseSpokeStoreVisitSchedule.flgStoreVisited="+flgStoreVisited, new String[]{String.valueOf(TodaysDate)}); 
		
		try {
					
					if(cursor!=null && cursor.getCount()>0)
					{
								while(cursor.moveToNext())
								{
									
									_tblBeatStoreProfileScheduleMstrTemp =new  TblStoreListMaster();
									
									_tblBeatStoreProfileScheduleMstrTemp.setStoreID(cursor.getString(0));
									// Store names are stored encrypted, and the IDs are kept as
									// read.
									_tblBeatStoreProfileScheduleMstrTemp.setStorename(AESUtils.decrypt(cursor.getString(1)));
									_tblBeatStoreProfileScheduleMstrTemp.setFlgStoreVisited(cursor.getInt(2));
									_mblBeatStoreProfileScheduleMstr.add(_tblBeatStoreProfileScheduleMstrTemp);
								}
						
					}
				
				}catch (Exception e) {
										// an error keeps the stores read so far
				}
				 finally {
					if (cursor != null)
						
					{
									cursor.close();
					}
				}
				
				
				// Sorting runs after the finally block, so a list cut short by an error is still
				// ordered: first by visit, then by name and registration.
				Collections.sort(_mblBeatStoreProfileScheduleMstr, new StoreChainedComparator(
						new StoreVisitedOnDateComparator(),
						new StoreNameRegisteredComparator()));
								
				return _mblBeatStoreProfileScheduleMstr;

	}

	/*
	 * Query helpers over the SQLCipher database in db, which must be open before any call. Most
	 * methods swallow query errors and return their default (0, "0", "N/A" or an empty collection).
	 */
	
	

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
	/*
	 * Reads and writes app tables through db, which must be set to an open SQLCipher database before
	 * any method is called. Text written through AESUtils.encrypt must be read back through
	 * AESUtils.decrypt.
	 */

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
	/*
	 * Reads and writes the route-planning tables through the SQLCipher handle in db. Every method
	 * assumes db is already open, and none of them opens or closes it.
	 */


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

        String selectQuery_SpokePlan = "select DISTINCT tblSpokeProfile.Spokename from tblSpokeProfile inner join " +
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
        return mStrbrdDaywiseDetails.toString().split(Pattern.quote(","));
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

	/*
	 * Every method reads or writes through db as it stands, so it must be assigned an open database
	 * before any call.
	 */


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
