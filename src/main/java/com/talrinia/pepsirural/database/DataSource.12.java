package com.talrinia.pepsirural.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.util.Log;
import com.talrinia.pepsirural.ComparatorClassesForStore.StoreChainedComparator;
import com.talrinia.pepsirural.ComparatorClassesForStore.StoreNameRegisteredComparator;
import com.talrinia.pepsirural.ComparatorClassesForStore.StoreVisitedOnDateComparator;
import com.talrinia.pepsirural.models.TblSecSalesSpokeColorCode;
import com.talrinia.pepsirural.models.TblStoreListMaster;
import com.talrinia.pepsirural.utils.AESUtils;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * Database helpers for spokes, stores, visit records and image entries:
 * reading, updating, deleting and formatting values held in the local database.
 */
public class DataSource {

		
	public SQLiteDatabase db;

	
	
	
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
				    String s2=e.getMessage();	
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
			      String s2=e.getMessage();	
			      e.printStackTrace();
				}
		
		return sSpokeIDAndNameArray;		
	}
	
	/* getting the day wise sales colour codes per spoke */
	public HashMap<String,ArrayList<String>> fnGetSpokeDayWiseSales(int iNoOfDaysBack)
	{
		ArrayList<String> sSpokeSalesDayArray=new ArrayList<String>();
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
					    String s2=e.getMessage();	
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
		int gg = 0;
		Cursor cursor=null;
		try{
			// Returns 0 when the query fails or gives no row. The same holds for the two
			// registered and unregistered counts below.
			cursor=db.rawQuery("SELECT COUNT(*) FROM tblSpokeProfile", null);
			if(cursor!=null)
			{
			if(cursor.moveToFirst())
			{
				gg=cursor.getInt(0);
			}
			}
		}catch(Exception e)
		{
			if (cursor != null) {
				cursor.close();
			}
		}
		
		return gg;
	}

public int fntotspokesRegistered()
{
	int gg = 0;
	Cursor cursor=null;
	try{
		cursor=db.rawQuery("SELECT COUNT(*) FROM tblSpokeProfile Where flgRegistered=1", null);
		if(cursor!=null)
		{
		if(cursor.moveToFirst())
		{
			gg=cursor.getInt(0);
		}
		}
	}catch(Exception e)
	{
		if (cursor != null) {
			cursor.close();
		}
	}
	
	return gg;
}

public int fntotspokesNotRegistered()
{
	int gg = 0;
	Cursor cursor=null;
	try{
		cursor=db.rawQuery("SELECT COUNT(*) FROM tblSpokeProfile Where flgRegistered=0", null);
		if(cursor!=null)
		{
		if(cursor.moveToFirst())
		{
			gg=cursor.getInt(0);
		}
		}
	}catch(Exception e)
	{
		if (cursor != null) {
			cursor.close();
		}
	}
	
	return gg;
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

}
