/*
 * Defines the schema of the app's local SQLCipher database and creates it the first time the file
 * is opened. The constructor loads SQLCipher's native libraries and passes the file name and
 * version to the helper. The helper opens the file only when a caller asks it for a database; if
 * the file is new, it calls onCreate, which runs every statement of CREATE_TABLES in array order.
 * The string constants, including encryptedColumns, hold column names for code that reads and
 * exports these tables. No upgrade steps exist, so each device keeps the tables it got when its
 * file was first created.
 */
package com.talrinia.pepsirural.database;

import android.content.Context;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteOpenHelper;

/**
 * Opens db_pepsirural.db and creates every table that DataSource and DatabaseAssistant use. Tables
 * read by position after "select *" keep that order: tblStoreTypeMstr, tblStoreVisitMstrDetail,
 * tblCompetitorDetails and tblSpokeSecSales (SpokeNodeID first).
 */
public class DBHelper extends SQLiteOpenHelper {

	/**
	 * A bare file name, so the helper resolves it inside the app's private database directory. If
	 * this value changes, the helper opens a new, empty file under the new name and creates every
	 * table there, and the old file is no longer opened by this class.
	 */
	public static final String DATABASE_NAME = "db_pepsirural.db";
	/**
	 * SQLiteOpenHelper stores this number in the file and calls onUpgrade only when the stored
	 * number is lower. While it stays 1, a table or column added to CREATE_TABLES is created only
	 * in files made after the change. Files that already exist keep the tables they were first
	 * given.
	 */
	private static final int DATABASE_VERSION = 1;

	/**
	 * Column names kept as constants, so code that builds queries by name uses one spelling.
	 * CategoryID, flgActive and flgDayFirstAttendanceMarked are among the columns created below.
	 * SQLite matches column names without regard to case.
	 */
	public static final String BUSINESSUNITID = "BusinessUnitID";
	public static final String CATEGORY = "Category";
	public static final String CATEGORYID = "CategoryID";
	public static final String COMPETITIONPRODUCTID = "CompetitionProductID";
	public static final String COMPETITIONPRODUCTNAME = "CompetitionProductName";
	public static final String COMPETITORBRANDID = "CompetitorBrandID";
	/**
	 * Declared INTEGER in both TblExistingSpokeList and tblUserAuthentication.
	 */
	public static final String FLGACTIVE = "flgActive";
	/**
	 * Unlike most flags here, this column is declared TEXT in tblUserAuthentication. A value
	 * written as the number 1 is stored under TEXT affinity and read back as the string "1", so
	 * compare it as text.
	 */
	public static final String FLGDayFirstAttendanceMarked = "flgDayFirstAttendanceMarked";
	public static final String LTFOODSSIMILARBRAND = "LTFoodsSimilarBrand";
	public static final String MAXRATE = "MaxRate";
	public static final String MINRATE = "MinRate";
	public static final String PRODUCTIMG = "ProductImg";
	public static final String PRODUCTIMGPATH = "ProductImgPath";
	public static final String SEQ = "Seq";
	public static final String UNITINGRAM = "UnitInGram";

	/**
	 * Columns stored as AESUtils ciphertext in the exported tables; DatabaseAssistant decrypts them
	 * before they go into the XML. The names match the CREATE TABLE names exactly.
	 */
	public static final String[] encryptedColumns = {
			"ActualLatitude", "ActualLongitude", "Address", "CategoryName", "City", "CityOrVillage",
			"CompetitorName", "ContactNo", "DistributorName", "District", "EmailID", "FirstName",
			"FusedAddress", "FusedLat", "FusedLocationLatitudeWithFirstAttempt",
			"FusedLocationLongitudeWithFirstAttempt", "FusedLong", "GpsAddress", "GpsLat", "GpsLong",
			"ImageName", "LastName", "Lattitude", "Longitude", "MapAddress", "MapCity", "MapCityOrVillage",
			"MapDistrict", "MapPinCode", "MapState", "MeasureValue", "MobileNumber", "NetwAddress",
			"NetwLat", "NetwLong", "OwnerContactNumber", "Ownername", "PhotoName", "Pincode",
			"ProductShortName", "Spokename", "State", "Storename", "TrnDate", "VisitDate", "fnAddress",
			"fnLati", "fnLongi"
	};

	/**
	 * One statement per table, run by onCreate in this order. None uses IF NOT EXISTS, so each
	 * must run only on a new file, where no table exists yet. Only tblLastPDAActivityDeatils has a
	 * key: ActivityOrderNumber is INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite numbers rows 1, 2,
	 * 3 and does not reuse a number after rows are deleted. Every other table accepts duplicate
	 * rows. Declared types set only SQLite affinity: a TEXT column stores the number 5 as "5", and
	 * an INTEGER column stores "5" as 5 but keeps "abc" as text.
	 */
	private static final String[] CREATE_TABLES = {
			"CREATE TABLE tblAllServicesCalledSuccessfull (flgAllServicesCalledOrNot INTEGER)",
			"CREATE TABLE tblAttendanceDetails (Address TEXT, AllProvidersLocation TEXT, AttendanceTime TEXT, BatteryStatus TEXT, brand_name TEXT, City TEXT, CityID TEXT, Comment TEXT, device TEXT, device_time TEXT, DistributorID TEXT, DistributorName TEXT, DistributorNodeType TEXT, flgFusedOnOff INTEGER, flgGLocNotFound TEXT, flgGpsOnOff INTEGER, flgInternetOnOffWhileLocationTracking INTEGER, flgLocationServicesOnOff INTEGER, flgNetworkOnOff INTEGER, flgRestart INTEGER, flgUserAgreement INTEGER, fnAccuracy TEXT, fnAccurateProvider TEXT, fnAddress TEXT, fnLati TEXT, fnLongi TEXT, FusedAccuracy TEXT, FusedAddress TEXT, FusedLat TEXT, FusedLocationAccuracyWithFirstAttempt TEXT, FusedLocationLatitudeWithFirstAttempt TEXT, FusedLocationLongitudeWithFirstAttempt TEXT, FusedLong TEXT, GpsAccuracy TEXT, GpsAddress TEXT, GpsLat TEXT, GpsLong TEXT, IsNetworkTimeRecorded INTEGER, MapAddress TEXT, MapCity TEXT, MapPinCode TEXT, MapState TEXT, model TEXT, NetwAccuracy TEXT, NetwAddress TEXT, NetwLat TEXT, NetwLong TEXT, OptionDesc TEXT, OptionID TEXT, OS_Version TEXT, PersonNodeID TEXT, PersonNodeType TEXT, Pincode TEXT, ReasonDesc TEXT, ReasonId TEXT, Sstat INTEGER, State TEXT, StateID TEXT)",
			"CREATE TABLE tblAvailableVersion (ServerDate TEXT, VersionDownloadStatus INTEGER, VersionId INTEGER, VersionSerialNo TEXT)",
			"CREATE TABLE tblBeatPlan (DayName TEXT, MonthValue INTEGER, MonthYear TEXT, Week1 TEXT, Week2 TEXT, Week3 TEXT, Week4 TEXT, Week5 TEXT, Week6 TEXT)",
			"CREATE TABLE tblBeatPlanRoutePlaning (DayName TEXT, MonthValue INTEGER, MonthYear TEXT, Week1 TEXT, Week2 TEXT, Week3 TEXT, Week4 TEXT, Week5 TEXT, Week6 TEXT)",
			"CREATE TABLE tblBeatWiseSpokeStoreVisitSchedule (Date TEXT, flgSpokeVisited INTEGER, flgStoreVisited INTEGER, RouteName TEXT, SpokeName TEXT, SpokeNodeID TEXT, StoreID TEXT, Storename TEXT)",
			"CREATE TABLE tblBeatWiseSpokeStoreVisitScheduleRoutePlaning (Date TEXT, flgSpokeVisited INTEGER, flgStoreVisited INTEGER, Lastvisitdate TEXT, RouteName TEXT, SpokeName TEXT, SpokeNodeID TEXT, StoreID TEXT, Storename TEXT)",
			"CREATE TABLE tblColorCode (Color TEXT, flgstatus INTEGER)",
			"CREATE TABLE tblCompetitorDetails (VisitCode TEXT, CompetitorID INTEGER, CompetitorName TEXT, CategoryID INTEGER, CategoryName TEXT, ProductID INTEGER, ProductShortName TEXT, Value TEXT, StoreID TEXT, Sstat INTEGER)",
			"CREATE TABLE tblDayCheckIn (ForDate TEXT)",
			"CREATE TABLE tblDayStartAttendanceOptions (flgASMApplicable TEXT, flgDelayedReason INTEGER, flgDSRApplicable INTEGER, flgMarketVisit INTEGER, flgNoVisitOption INTEGER, flgSOApplicable INTEGER, FlgToShowTextBox INTEGER, ReasonDesc TEXT, ReasonId INTEGER, SeqNo INTEGER)",
			"CREATE TABLE tblDayStartEndDetails (AppVersionID TEXT, BatteryStatus TEXT, DayEndFlag INTEGER, device_time TEXT, EndTime TEXT, ForDate TEXT, IMEINo TEXT, IsNetworkTimeRecorded INTEGER, Sstat INTEGER)",
			"CREATE TABLE tblDsrRegDetails (BatteryStatus TEXT, BloodGroup TEXT, ClickedDateTime TEXT, ContactNo TEXT, DOB TEXT, EmailID TEXT, FirstName TEXT, flgUserAgreement INTEGER, IMEI TEXT, LastName TEXT, MaritalStatus TEXT, MarriedDate TEXT, PersonNodeId TEXT, PersonNodeType TEXT, PhotoName TEXT, Qualification TEXT, SelfieName TEXT, SelfiePath TEXT, Sex TEXT, SignName TEXT, SignPath TEXT, SpokeName TEXT, Sstat INTEGER)",
			"CREATE TABLE TblExistingSpokeList (flgActive INTEGER, ActualLatitude TEXT, ActualLongitude TEXT, Address TEXT, flgRegistered INTEGER, OwnerContactNumber TEXT, Ownername TEXT, RegisterDatetime TEXT, RouteNodeID INTEGER, Routenodetype INTEGER, Spokename TEXT, SpokeNodeID INTEGER, SpokeNodeType INTEGER, SpokeType TEXT, SpokeTypeID INTEGER, VillageIDOrCityID INTEGER)",
			"CREATE TABLE tblLastPDAActivityDeatils (ActivityOrderNumber INTEGER PRIMARY KEY AUTOINCREMENT, NodeID TEXT, LastActivityDateTime TEXT, LastActivityDetails TEXT, LastActivityType TEXT)",
			"CREATE TABLE tblLatLongDetails (AllProvidersLocation TEXT, flgLocNotFound TEXT, fnAccuracy TEXT, fnAccurateProvider TEXT, fnAddress TEXT, fnLongi TEXT, FusedAccuracy TEXT, FusedAddress TEXT, FusedLat TEXT, FusedLocationAccuracyWithFirstAttempt TEXT, FusedLocationLatitudeWithFirstAttempt TEXT, FusedLocationLongitudeWithFirstAttempt TEXT, FusedLong TEXT, GpsAccuracy TEXT, GpsAddress TEXT, GpsLat TEXT, GpsLong TEXT, NetwAccuracy TEXT, NetwAddress TEXT, NetwLat TEXT, NetwLong TEXT, Sstat INTEGER, StoreID TEXT)",
			"CREATE TABLE tblLocationDetails (Accuracy TEXT, Address TEXT, AllProvidersLocation TEXT, City TEXT, flgDataType INTEGER, fnAccurateProvider TEXT, FusedAccuracy TEXT, FusedAddress TEXT, FusedLat TEXT, FusedLocationAccuracyWithFirstAttempt TEXT, FusedLocationLatitudeWithFirstAttempt TEXT, FusedLocationLongitudeWithFirstAttempt TEXT, FusedLong TEXT, GpsAccuracy TEXT, GpsAddress TEXT, GpsLat TEXT, GpsLong TEXT, Lattitude TEXT, Longitude TEXT, NetwAccuracy TEXT, NetwAddress TEXT, NetwLat TEXT, NetwLong TEXT, NodeID TEXT, Pincode TEXT, State TEXT)",
			"CREATE TABLE tblMonthWeekDateRange (MonthNo INTEGER, WeekEndDate TEXT, WeekStartDate TEXT)",
			"CREATE TABLE tblMyOverallWorking (Description TEXT, MsrId INTEGER, MTD TEXT, Target TEXT, Today TEXT, Yesterday TEXT)",
			"CREATE TABLE tblNotCoveredPVVillageListForPDA (ActualLatitude REAL, ActualLongitude REAL, businessPotential TEXT, CensusCode TEXT, Color TEXT, CoveredBusinessPotential REAL, district TEXT, flgTgtDtElapsed INTEGER, NearestHub TEXT, NearestHubTownID INTEGER, NearestHubTownName TEXT, NearestSpoke TEXT, NearestSpokeTown TEXT, NoOfCoveredVillages INTEGER, NoOfUnCoveredVillages INTEGER, OverAllBusinessPotential TEXT, StateRank INTEGER, subDistrict TEXT, TargetDate TEXT, TotalClusterPopulation TEXT, TotalPopulation TEXT, TotNoOfVillages INTEGER, UnCoveredBusinessPotential INTEGER, URL TEXT, VillageClusterRadius INTEGER, villageID INTEGER, villageName TEXT, villagePopulation TEXT)",
			"CREATE TABLE tblOverallWorkingDetails (CurrMonth TEXT, MOD_MTDDate TEXT, NoOfDaysWorked INTEGER, NoOfPotentialSpokesVisited TEXT, NoOfSpokesAppointed TEXT, PrevMonth TEXT, RSP_MTDDate TEXT, SSP_MTDDate TEXT, SSP_TgtMonth TEXT, Today TEXT, Yesterday TEXT)",
			"CREATE TABLE tblPDANotificationMaster (Noti_DateTime TEXT, Noti_text TEXT, SerialNo TEXT)",
			"CREATE TABLE TblPmstflags (flgCompleted TEXT, flgname TEXT, ID INTEGER, Value TEXT)",
			"CREATE TABLE tblPotentialVillage (businessPotential TEXT, villageID INTEGER, villageName TEXT, villagePopulation TEXT)",
			"CREATE TABLE tblPreAddedStores (DateAdded TEXT, DistanceNear TEXT, LatCode TEXT, LongCode TEXT, StoreID INTEGER, StoreName TEXT)",
			"CREATE TABLE tblRouteListMaster (Active INTEGER, flgApproved INTEGER, flgDefaultTodayRouteServer INTEGER, flgTodayRoute INTEGER, flgTodayRouteServer INTEGER, Route TEXT, RouteNodeID TEXT, Routenodetype TEXT)",
			"CREATE TABLE tblRouteMstrServer (Active INTEGER, flgApproved INTEGER, flgDefaultTodayRouteServer INTEGER, flgTodayRoute INTEGER, flgTodayRouteServer INTEGER, Route TEXT, RouteNodeID INTEGER, Routenodetype INTEGER)",
			"CREATE TABLE tblRouteSessionMstr (device_end_time TEXT, device_start_time TEXT, IsNetworkTimeRecorded INTEGER, RouteNodeID INTEGER, Routenodetype INTEGER, RouteSessionID TEXT, Sstat INTEGER, VisitDate TEXT, VisitEndTime TEXT, VisitStartTime TEXT)",
			"CREATE TABLE tblSecondarySalesStatus (flgstatus INTEGER, SpokeNodeID INTEGER, TrnDate TEXT)",
			"CREATE TABLE tblSelectedManagerDetails (ManagerID TEXT, ManagerName TEXT, OtherName TEXT)",
			"CREATE TABLE tblSKUDetailsForSales (NODEID INTEGER, NodeType INTEGER, ProductShortName TEXT)",
			"CREATE TABLE tblSpokeAppointment (ActualLatitude TEXT, ActualLongitude TEXT, Address TEXT, BatteryStatus TEXT, City TEXT, device_date TEXT, device_time TEXT, District TEXT, EntryPersonNodeID INTEGER, EntryPersonNodeType INTEGER, flgFusedOnOff INTEGER, flgGPSOnOff INTEGER, flgInternetOnOffWhileLocationTracking INTEGER, flgLocationServicesOnOff INTEGER, flgNetworkOnOff INTEGER, IsNetworkTimeRecorded INTEGER, IsNewSpoke TEXT, MapAddress TEXT, MapCity TEXT, MapDistrict TEXT, MapPinCode TEXT, MapState TEXT, MobileNumber TEXT, Ownername TEXT, Pincode TEXT, Spokename TEXT, SpokeNodeID TEXT, SpokePDAID TEXT, Sstat INTEGER, State TEXT, villageID INTEGER)",
			"CREATE TABLE tblSpokePerformance (Description TEXT, MsrId INTEGER, MTD TEXT, Target TEXT, Today TEXT, Yesterday TEXT)",
			"CREATE TABLE tblSpokeProfile (ActualLatitude TEXT, ActualLongitude TEXT, Address TEXT, ApprovarContactNo TEXT, ApprovarPersonName TEXT, BatteryStatus TEXT, CityOrVillage TEXT, ClosingStock TEXT, ClosingStockDate TEXT, device_time TEXT, flgBasicDetEdit INTEGER, flgBasicDetEdited INTEGER, flgCanMakeLocationChangeRequest INTEGER, flgEdit INTEGER, flgEntryOpen INTEGER, flgFusedOnOff INTEGER, flgGPSOnOff INTEGER, flgGST INTEGER, flgHasVehicle INTEGER, flgInternetOnOffWhileLocationTracking INTEGER, flgLocationServicesOnOff INTEGER, flgNetworkOnOff INTEGER, flgRegistered INTEGER, flgSpokeEdit INTEGER, flgSpokeLocationEdit INTEGER, flgSpokeTypeEdited INTEGER, flgSpokeVisitApproved INTEGER, GSTValue TEXT, IsNetworkTimeRecorded INTEGER, IsReplacement INTEGER, LastGRValue TEXT, LastSecondaryTaken TEXT, Lastvisitdate TEXT, MapAddress TEXT, MapCityOrVillage TEXT, MapDistrict TEXT, MapPinCode TEXT, MapState TEXT, MonthlyTarget TEXT, MTDAch TEXT, MTDAchPercentage TEXT, OpeningStock TEXT, OpeningStockDate TEXT, OwnerContactNumber TEXT, Ownername TEXT, Pincode TEXT, PriMonthlyTarget TEXT, PriMTDAch TEXT, PriMTDAchPercentage TEXT, RegisterDatetime TEXT, ReplacedSpokeID INTEGER, RouteNodeID INTEGER, SpokeEditDateTime TEXT, Spokename TEXT, SpokeNodeID INTEGER, SpokeNodeType INTEGER, SpokeType TEXT, SpokeTypeID INTEGER, SpokeVillage TEXT, SpokeVillageRank INTEGER, Sstat INTEGER, State TEXT, VehicleType INTEGER, villageID INTEGER, VillageIDOrCityID INTEGER)",
			"CREATE TABLE tblSpokeSecSales (SpokeNodeID INTEGER, BatteryStatus TEXT, EntryDateTime TEXT, filledFromPDA INTEGER, FlgIsVisit INTEGER, MeasureID INTEGER, MeasureValue TEXT, SpokeNodeType INTEGER, SpokeVisitCode TEXT, Sstat INTEGER, TrnDate TEXT)",
			"CREATE TABLE tblSpokeVillageOuletReport (CoveredVillages INTEGER, MsrId INTEGER, SpokeCount INTEGER, StoreCount INTEGER, TotalVillages INTEGER)",
			"CREATE TABLE tblSpokeVillageWiseRank (OutletCount INTEGER, SpokeNodeID TEXT, SpokeNodeType INTEGER, StateRank INTEGER, VillageCode TEXT, VillageName TEXT)",
			"CREATE TABLE tblSpokeVisitDetails (SpokeNodeID TEXT, Sstat INTEGER)",
			"CREATE TABLE tblSpokewiseAchievement (Acheivement INTEGER, AchPer TEXT, SpokeName TEXT, Target INTEGER)",
			"CREATE TABLE tblSpokewisePrimaryAchievement (Acheivement INTEGER, AchPer TEXT, SpokeName TEXT, Target INTEGER)",
			"CREATE TABLE tblStateCityMaster (StateID INTEGER, State TEXT, CityID INTEGER, City TEXT)",
			"CREATE TABLE tblStoreImageDetail (flgType TEXT, ImageClicktime TEXT, ImageName TEXT, ImagePath TEXT, ImageType TEXT, SpokeNodeID TEXT, Sstat INTEGER, StoreID TEXT)",
			"CREATE TABLE tblStoreListMaster (ActualLatitude TEXT, ActualLongitude TEXT, Address TEXT, BatteryStatus TEXT, City TEXT, Comment TEXT, device_time TEXT, DistanceNear INTEGER, District TEXT, flgFusedOnOff INTEGER, flgGPSOnOff INTEGER, flgInternetOnOffWhileLocationTracking INTEGER, flgLocationEdit INTEGER, flgLocationServicesOnOff INTEGER, flgNetworkOnOff INTEGER, flgStoreEdit INTEGER, IsNetworkTimeRecorded INTEGER, IsNewStore INTEGER, IsPepsiRackAvailable INTEGER, isUpdateDetail INTEGER, isUpdateLocation INTEGER, LastBillDate TEXT, LastBillValue TEXT, LastOrderDate TEXT, LastOrderValue TEXT, lastVisitBy TEXT, LastVisitDate TEXT, MapAddress TEXT, MapCity TEXT, MapDistrict TEXT, MapPinCode TEXT, MapState TEXT, MobileNumber TEXT, MonAvgSale_Others TEXT, MonAvgSale_Pepsico TEXT, outletAddedBy TEXT, Ownername TEXT, Pincode TEXT, SpokeNodeID INTEGER, SpokeNodeType INTEGER, Sstat INTEGER, State TEXT, StoreAddTime TEXT, StoreID TEXT, Storename TEXT, StoreTypeID INTEGER, VillageIDORCityID INTEGER)",
			"CREATE TABLE tblStoresPerformance (Description TEXT, MsrId INTEGER, MTD TEXT, Target TEXT, Today TEXT, Yesterday TEXT)",
			"CREATE TABLE tblStoreTypeMstr (StoreTypeID INTEGER, StoreType TEXT)",
			"CREATE TABLE tblStoreVisitMstr (ActualLatitude TEXT, ActualLongitude TEXT, BatteryStatus TEXT, Comment TEXT, CustomerNodeID TEXT, CustomerNodeType TEXT, device_end_time TEXT, device_start_time TEXT, DistanceAtSpokeVisit INTEGER, flgAllowedWithoutInternetAndWifi INTEGER, flgFusedOnOff INTEGER, flgGpsOnOff INTEGER, flgInternetOnOffWhileLocationTracking INTEGER, flgLocationServicesOnOff INTEGER, flgNetworkOnOff INTEGER, flgPresentAtSpokeLocation INTEGER, IMEINumber TEXT, IsNetworkTimeRecorded INTEGER, IsPepsiRackAvailable INTEGER, RouteSessionID TEXT, Sstat INTEGER, VisitCode TEXT, VisitDate TEXT, VisitEndTime TEXT, VisitStartTime TEXT, VisitTypeOnOffLine INTEGER)",
			"CREATE TABLE tblStoreVisitMstrDetail (VisitCode TEXT, MeasureID INTEGER, MeasureValue TEXT, Sstat INTEGER, StoreID TEXT)",
			"CREATE TABLE tblSuplierMapping (Address TEXT, AllProvidersLocation TEXT, City TEXT, flgFusedOnOff INTEGER, flgGPSOnOff INTEGER, flgGSTCapture TEXT, flgGSTCompliance TEXT, flgInternetOnOffWhileLocationTracking INTEGER, flgLocationServicesOnOff INTEGER, flgLocNotFound TEXT, flgNetworkOnOff INTEGER, flgRestart INTEGER, fnAccuracy TEXT, fnAccurateProvider TEXT, fnAddress TEXT, fnLati TEXT, fnLongi TEXT, FusedAccuracy TEXT, FusedAddress TEXT, FusedLat TEXT, FusedLocationAccuracyWithFirstAttempt TEXT, FusedLocationLatitudeWithFirstAttempt TEXT, FusedLocationLongitudeWithFirstAttempt TEXT, FusedLong TEXT, GpsAccuracy TEXT, GpsAddress TEXT, GpsLat TEXT, GpsLong TEXT, GSTNumber TEXT, NetwAccuracy TEXT, NetwAddress TEXT, NetwLat TEXT, NetwLong TEXT, NodeID TEXT, NodeType TEXT, PinCode TEXT, Sstat INTEGER, State TEXT, SuplierId TEXT, SuplierNodeType TEXT, SuplierUniqueId TEXT)",
			"CREATE TABLE tblSupplierMstrList (Address TEXT, City TEXT, ContactNumber TEXT, Descr TEXT, EmailID TEXT, flgDefault INTEGER, flgMapped INTEGER, flgRemap INTEGER, flgStockManage INTEGER, latCode REAL, LongCode REAL, NodeID INTEGER, NodeType INTEGER, PinCode TEXT, State TEXT, TaxNumber TEXT)",
			"CREATE TABLE tblTopVillageListDet (OutletCount INTEGER, SpokeCount INTEGER, VillageCode TEXT, VillageName TEXT, VillageRank INTEGER)",
			"CREATE TABLE tblUserAuthentication (flgActive INTEGER, flgDayFirstAttendanceMarked TEXT, AttenDatetime TEXT, ContactNo TEXT, CoverageAreaNodeID INTEGER, CoverageAreaNodeType INTEGER, DistanceInMtr INTEGER, DistributorDet TEXT, EmailID TEXT, flgPersonTodaysAtt TEXT, flgRegistered TEXT, flgSpokeTypeEdit INTEGER, flgSurveyOpen INTEGER, flgUserAgreement INTEGER, flgUserAuthenticated TEXT, LanguageID INTEGER, LastDayEndTime TEXT, PersonName TEXT, PersonNodeID INTEGER, PersonNodeType INTEGER, ResolutionHeight INTEGER, ResolutionWidth INTEGER, RSPCode TEXT, RSPID INTEGER, RSPName TEXT, RSPPhonenumber TEXT, SalesAreaName TEXT, SelfieName TEXT, SelfieNameURL TEXT, SpokeAddress TEXT, SpokeName TEXT, spokeUID TEXT, SurveyID INTEGER, SurveyURL TEXT, TodayWorkingIdSelected INTEGER, WorkingType INTEGER)",
			"CREATE TABLE tblVisitSKUSales (OrderSales REAL, PrdNodeID INTEGER, PrdNodeType INTEGER, Sstat INTEGER, VisitCode TEXT)",
			"CREATE TABLE tblWUSPerformance (Description TEXT, MsrId INTEGER, MTD TEXT, Target TEXT, Today TEXT, Yesterday TEXT)",
			"CREATE TABLE tblWUSwiseAchievement (Acheivement INTEGER, AchPer TEXT, SpokeName TEXT, Storename TEXT, Target INTEGER)",
			"CREATE TABLE tblXmlFiles (FileType TEXT, Sstat INTEGER, XmlFileName TEXT)"
	};

	/**
	 * Takes a Context because the helper resolves the file path from it and loadLibs needs it to
	 * find the native libraries packaged with the app. Building a DBHelper opens nothing. The file
	 * is opened, and created if absent, on the first request for a database, and that request must
	 * come after this constructor has returned.
	 */
	public DBHelper(Context context) {
		// A null factory makes the helper use its default cursor factory. Java requires this super
		// call to be the first statement, which is why the library load can only follow it. That
		// order works because the super constructor only records the name and version and does not
		// touch the file.
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		// SQLCipher's native code must be loaded before any database is opened or created. Loading
		// it here means every DBHelper has done so before a caller can ask it for a database.
		// Making further instances loads it again, and a native library already loaded in the
		// process is not loaded a second time.
		SQLiteDatabase.loadLibs(context);
	}

	/**
	 * Called by the helper only for a file that has no stored schema version yet, with db already
	 * open for writing. After it returns, the helper records DATABASE_VERSION, so onCreate does
	 * not run again for this file.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		// execSQL throws on invalid SQL or on a table that already exists. The loop then stops at
		// that statement, and the tables listed after it are not created by this call. Keep every
		// statement valid, and keep each table name in the array only once.
		for (String createTable : CREATE_TABLES) {
			db.execSQL(createTable);
		}
	}

	/**
	 * Empty. The helper calls it only when the stored version is lower than DATABASE_VERSION,
	 * which does not happen for files this class created while the version stays 1. Because
	 * onCreate never runs again for an existing file, a schema change reaches existing files only
	 * through statements placed here together with a higher version number.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
