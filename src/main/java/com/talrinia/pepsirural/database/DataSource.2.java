package com.talrinia.pepsirural.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;
import com.talrinia.pepsirural.MainActivity;
import com.talrinia.pepsirural.utils.AESUtils;
import com.talrinia.pepsirural.utils.AppUtils;
import com.talrinia.pepsirural.utils.PreferenceManager;
import com.pepsi.truetime.TimeUtils;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.regex.Pattern;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * Table access over an SQLCipher database held in the public field db, which must be open before
 * any method is called.
 */
public class DataSource {

	public  SQLiteDatabase db;

	private PreferenceManager mPreferencesManager;

	public static Context mContext;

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
		Long mLong = System.currentTimeMillis();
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
		Long mLong = System.currentTimeMillis();
		Date mDate = new Date(mLong);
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





}
