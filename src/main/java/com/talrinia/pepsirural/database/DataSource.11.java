package com.talrinia.pepsirural.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.util.Log;
import com.talrinia.pepsirural.models.TblSecondarySalesStatus;
import com.talrinia.pepsirural.models.TblStoreListMaster;
import com.talrinia.pepsirural.utils.AESUtils;
import com.pepsi.truetime.TimeUtils;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteStatement;

/**
 * Data access over an SQLCipher database. db must be open before any call. Most text columns hold
 * AESUtils ciphertext, and "NA" or "0" act as plain placeholders for empty values.
 */
public class DataSource {

	public SQLiteDatabase db;
	
	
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

}
