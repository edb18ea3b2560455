/*
 * Holds app-wide settings as public static fields: local folder and file names, server addresses
 * for the sales API, file sync and APK download, and a few IDs and counters. None of the fields is
 * final, so any class can reassign one at run time and every later reader sees the new value.
 */
package com.talrinia.pepsirural.Common;

public class CommonInfo {

	public CommonInfo() {}

	public static String ActiveRouteSM="0";
	public static String AppLatLngJsonFile="PepsiRuralOrderSFALatLngJson";
	public static String SENDER_ID="";
	public static int Application_TypeID=3;
	public static String AppVersionID="1.0";
	public static int DayStartClick =0;
	public static int DistanceRange=3000;
	public static String FinalLatLngJsonFile="PepsiRuralOrderSFAFinalLatLngJson";
	public static String ImagesFolder="PepsiRuralOrderSFAImages";
	public static String ImagesFolderServer="PepsiRuralOrderSFAImagesServer";
	public static String OrderXMLFolder="PepsiRuralOrderSFAXml";
	public static String TextFileFolder="PepsiRuralOrderTextFile";
	public static String VersionDownloadAPKName="RuralVistaar_RC.apk";
	public static String VersionDownloadPath="https://www.sales-app.example/Downloads/";

	public static String BASE_URL= "https://www.sales-app.example/RuralSalesAPI/";
	/** The directions web service that ShowPathActivity asks for a route. */
	public static String DIRECTIONS_URL= "https://maps.googleapis.com/maps/api/directions/";

	public static String ClientFileNameImageSyncPath="IMAGE_ImageFiles";
	public static String ClientFileNameOrderSync="XML_Files";
	/**
	 * Ends in an open query parameter, so callers append the file type directly to this string.
	 */
	public static String COMMON_SYNC_PATH_URL="https://www.sales-app.example/PDAFileReceivingApp/Default.aspx?FileType=";

}
