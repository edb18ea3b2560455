package com.talrinia.pepsirural.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.util.Log;
import com.talrinia.pepsirural.utils.AESUtils;
import java.util.ArrayList;
import java.util.HashMap;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * Every method works on the SQLCipher database held in db. db must be set and open before any
 * call, and no method here opens or closes it. Many methods catch and log or ignore exceptions,
 * returning a default value instead of failing.
 */
public class DataSource {	
	
	
	
public SQLiteDatabase db;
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
}
