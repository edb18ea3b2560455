package com.talrinia.pepsirural.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;
import com.talrinia.pepsirural.utils.AESUtils;
import com.pepsi.truetime.TimeUtils;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.regex.Pattern;

import net.sqlcipher.database.SQLiteDatabase;

public class DataSource {
	public static Context mContext;
	public SQLiteDatabase db;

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
				"(ActualLatitude<>" + AESUtils.encrypt("0") +
				" AND ActualLongitude<>" + AESUtils.encrypt("NA") +
				")  ORDER BY DistanceNear ASC";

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

}
