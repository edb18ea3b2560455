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
				System.out.println("0000 Perece tage is"+AppUtils.round((double)(visitedSpokeCount/todayRouteSpokeCount)*100, 2)+"%");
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


}
