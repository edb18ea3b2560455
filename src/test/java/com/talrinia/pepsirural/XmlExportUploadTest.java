/*
 * Exercises the day-end upload path end to end: a tblDayStartEndDetails row is written,
 * DatabaseAssistant exports the database to an XML file, the file is registered in tbl_XMLfiles,
 * and MyService is started and run until it stops itself. The SalesServer records what arrives, so
 * one test checks a completed upload and the other a sync while the server is down, where the file
 * must be kept.
 */
package com.talrinia.pepsirural;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;

import com.talrinia.pepsirural.Common.CommonInfo;

import com.talrinia.pepsirural.database.DataSource;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.SalesServer;

/** An XML export of DatabaseAssistant, sent by MyService to the stand-in and read back there. */
@RunWith(RobolectricTestRunner.class)
public class XmlExportUploadTest {

	private SalesServer server;

	@Before
	public void startServer() throws Exception {
		AppDriver.forgetEarlierApp();
		server = SalesServer.start();
		// Directs the app's uploads to this server, which the upload assertions read from.
		server.pointAppHere();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/**
	 * Where the export named RK301X.dayend is written: that name plus .xml in the order XML
	 * folder.
	 */
	private final File exported = new File(Environment.getExternalStorageDirectory(), CommonInfo.OrderXMLFolder + "/RK301X.dayend.xml");

	/** A day end exported and registered for the sync, as MainActivity's day end leaves it; then the sync runs. */
	private void exportDayEndAndSync(DataSource db, Application app) throws Exception {
		db.insertOnlyTblDayEndDetails("RK301X", 1, "04-Dec-2025", "1.0", 80);
		new DatabaseAssistant(app).export("", "RK301X.dayend");
		// Registers the file under "3"; fnGetXMLFile("3") then returns its name while it is unsent
		// and "" once sent.
		db.savetbl_XMLfiles("RK301X.dayend", "3", "1");
		assertTrue(exported.exists());
		Intent intent = new Intent(app, MyService.class).putExtra("OrigZipFileName", "RK301X.dayend").putExtra("whereTo", "DayStart");
		// Runs one start command, then idles until the service stops itself, so the assertions see
		// the finished sync.
		MyService service = Robolectric.buildService(MyService.class, intent).create().startCommand(0, 1).get();
		MasterDataLoadTest.idleUntil(() -> shadowOf(service).isStoppedBySelf());
	}

	@Test
	public void exportIsUploadedEncryptedAndMarkedSent() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		DataSource db = DataSource.getInstance(app);
		exportDayEndAndSync(db, app);

		// After a sent upload the registration is empty, the file is deleted and exactly one
		// upload arrived, under the file name with .xml.
		assertEquals("", db.fnGetXMLFile("3"));
		assertFalse("a sent file is deleted", exported.exists());
		assertEquals(1, server.xmlUploads().size());
		SalesServer.XmlUpload upload = server.xmlUploads().get(0);
		assertEquals("RK301X.dayend.xml", upload.fileName);
		// The server yields a null xml when it cannot decrypt the body with the export's key, so a
		// non-null value shows the encryption matched.
		assertNotNull("not DES/ECB with the export's key", upload.xml);
		assertTrue(upload.xml, upload.xml.startsWith("<database name=''>"));
		assertTrue(upload.xml, upload.xml.contains("<table name='tblDayStartEndDetails'><row>"));
		assertTrue(upload.xml, upload.xml.contains("<col name='IMEINo'>RK301X</col>"));
		assertTrue(upload.xml, upload.xml.contains("<col name='ForDate'>04-Dec-2025</col>"));
	}

	@Test
	public void whileTheServerIsDownTheFileWaitsForTheNextSync() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		DataSource db = DataSource.getInstance(app);
		// With the server stopped before the sync, the file stays registered and on disk for a
		// later attempt.
		server.stop();
		exportDayEndAndSync(db, app);

		assertEquals("RK301X.dayend", db.fnGetXMLFile("3"));
		assertTrue(exported.exists());
	}
}
