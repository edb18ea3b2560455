/*
 * Tests DataSource directly against DBHelper's schema: master data parsed from JSON with Gson is
 * stored through the same calls the sync makes, the active route is switched, and sales rows are
 * exported by DatabaseAssistant and decrypted here. saveMasterData rebuilds the route and spoke
 * tables from MASTER_DATA, and single reads one raw value from the database, so the tests can
 * compare stored values with those DataSource returns.
 */
package com.talrinia.pepsirural.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;
import android.os.Environment;

import com.google.gson.Gson;
import com.talrinia.pepsirural.AppDriver;
import com.talrinia.pepsirural.Common.CommonInfo;
import com.talrinia.pepsirural.DatabaseAssistant;
import com.talrinia.pepsirural.models.AllMasterTablesModel;
import com.talrinia.pepsirural.models.TblSpokeProfile;
import com.talrinia.pepsirural.models.TblSpokeSecSales;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/** DataSource over DBHelper's schema, as the sync, the route choice and the XML export use it. */
@RunWith(RobolectricTestRunner.class)
public class DataSourceTest {

	/**
	 * Two routes, of which only 11 is active and today's, and one registered spoke on route 11;
	 * the counts and IDs the tests assert all follow from this.
	 */
	private static final String MASTER_DATA = "{"
			+ "\"tblRouteListMaster\":["
			+ "{\"ID\":11,\"RouteType\":140,\"Descr\":\"North Beat\",\"Active\":1,\"FlgTodayRoute\":1},"
			+ "{\"ID\":12,\"RouteType\":140,\"Descr\":\"South Beat\",\"Active\":0,\"FlgTodayRoute\":0}],"
			+ "\"tblSpokeProfile\":["
			+ "{\"SpokeNodeID\":501,\"SpokeNodeType\":180,\"Spokename\":\"Shree Ganesh Stores\","
			+ "\"Ownername\":\"Ramesh Patil\",\"OwnerContactNumber\":\"9876543210\",\"RouteNodeID\":11,"
			+ "\"flgRegistered\":1}]}";

	private Application app;
	private DataSource dataSource;

	@Before
	public void openDatabase() throws Exception {
		AppDriver.forgetEarlierApp();
		app = RuntimeEnvironment.getApplication();
		dataSource = DataSource.getInstance(app);
	}

	private void saveMasterData() {
		AllMasterTablesModel model = new Gson().fromJson(MASTER_DATA, AllMasterTablesModel.class);
		// Both tables are cleared before inserting, so the setup does not duplicate rows; route
		// rows reach the route master through fnTransferFromRouteMasterServerToRouteMaster.
		dataSource.Delete_tblRouteMasterMstr();
		dataSource.insertRouteListMaster(model.getTblRouteListMaster());
		dataSource.fnTransferFromRouteMasterServerToRouteMaster();
		dataSource.deleteTblSpokeProfile();
		// the arguments as CommonFunction hands them on
		dataSource.insertIntoTblSpokeProfile(model.getTblSpokeProfile(), dataSource.checkForSpokeRegisteredFlags(),
				dataSource.checkForSpokeBasicDetEditFlags(), new LinkedHashMap<String, Integer>(),
				new LinkedHashMap<String, Integer>(), dataSource.checkForSpokeReplacementFlags());
	}

	private String single(String sql) {
		// The cursor is closed by try-with-resources; an empty result fails with the SQL as the
		// message.
		try (Cursor c = dataSource.db.rawQuery(sql, null)) {
			assertTrue(sql, c.moveToFirst());
			return c.getString(0);
		}
	}

	@Test
	public void masterDataIsStoredEncryptedAndReadBackPlain() {
		saveMasterData();

		// the check CommonFunction makes before it goes on to the outlets
		assertEquals(1, dataSource.counttblCountRoute());
		assertEquals(1, dataSource.fnFlgHasSpokeListPopulated());
		// Both routes are stored even though counttblCountRoute counts only one.
		assertEquals("2", single("SELECT COUNT(*) FROM tblRouteListMaster"));
		List<TblSpokeProfile> spokes = dataSource.getSpokeProfileForList(11);
		assertEquals(1, spokes.size());
		assertEquals("Shree Ganesh Stores", spokes.get(0).getSpokename());
		assertEquals("Ramesh Patil", spokes.get(0).getOwnername());
		// The raw column does not hold the plain name while getSpokeProfileForList returns it, so
		// names are stored encrypted and decrypted on read.
		String stored = single("SELECT Spokename FROM tblSpokeProfile WHERE SpokeNodeID=501");
		assertFalse(stored, stored.contains("Ganesh"));
	}

	@Test
	public void choosingARouteLeavesOnlyThatRouteActive() {
		saveMasterData();
		// Route 11 starts out active because of its Active flag in the master data.
		assertEquals("11", dataSource.getActiveRouteID());

		dataSource.fnSetAllRouteActiveStatus();
		dataSource.updateActiveRoute("12", 1);

		assertEquals("12", dataSource.getActiveRouteID());
		// After the reset and choice, exactly one route is active and route 11 has lost its today
		// flag.
		assertEquals("1", single("SELECT COUNT(*) FROM tblRouteListMaster WHERE Active=1"));
		assertEquals("0", single("SELECT flgTodayRoute FROM tblRouteListMaster WHERE RouteNodeID=11"));
	}

	@Test
	public void exportHoldsOnlyCompletedRowsWithTheirValuesDecrypted() throws Exception {
		// The two rows differ in the status-like field, "3" for the first and "1" for the second;
		// only the first must reach the export, which is why "777" must be absent.
		TblSpokeSecSales done = new TblSpokeSecSales(501, 180, "05-Mar-2025", "SV1", 1, "1500", "3", 1);
		TblSpokeSecSales editing = new TblSpokeSecSales(501, 180, "05-Mar-2025", "SV1", 2, "777", "1", 1);
		dataSource.insertIntoTblSpokeSecSales(Arrays.asList(done, editing), 80, "0", "0", "05-Mar-2025", 3, 1);
		// the stored date is ciphertext, found again by encrypting the same date
		assertEquals(501, dataSource.getSpokeSecSalesEnteredToday("05-Mar-2025", 501).getSpokeNodeID());

		new DatabaseAssistant(app).export("", "export1");

		File file = new File(new File(Environment.getExternalStorageDirectory(), CommonInfo.OrderXMLFolder), "export1.xml");
		// The export is decrypted with DES/ECB and the export's key; inside, the values, the date
		// included, appear as plain text.
		Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
		cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec("abhianvr".getBytes(), "DES"));
		String xml = new String(cipher.doFinal(Files.readAllBytes(file.toPath())), StandardCharsets.UTF_8);
		assertTrue(xml, xml.contains("<table name='tblSpokeSecSales'><row><col name='SpokeNodeID'>501</col>"));
		assertTrue(xml, xml.contains("<col name='MeasureValue'>1500</col>"));
		assertTrue(xml, xml.contains("<col name='TrnDate'>05-Mar-2025</col>"));
		assertFalse(xml, xml.contains("777"));
	}
}
