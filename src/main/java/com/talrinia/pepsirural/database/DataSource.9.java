package com.talrinia.pepsirural.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.util.Log;
import com.talrinia.pepsirural.ComparatorClassesForSpoke.SpokeNameRegisteredComparator;
import com.talrinia.pepsirural.models.TblCompetitorDetails;
import com.talrinia.pepsirural.models.TblSpokeProfile;
import com.talrinia.pepsirural.models.TblSpokeSecSales;
import com.talrinia.pepsirural.models.TblStoreVisitMstrDetail;
import com.talrinia.pepsirural.utils.AESUtils;
import com.pepsi.truetime.TimeUtils;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.sqlcipher.database.SQLiteDatabase;

public class DataSource {

	/**
	 * Must be open before any method here is called.
	 */
	public SQLiteDatabase db;

	/**
	 * Needed by getNewStoresAddedToday to get the network date.
	 */
	public static Context mContext;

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

}
