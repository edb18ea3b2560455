/*
 * Tests the master-data load by calling CommonFunction.getAllMasterTableModelData from a bare
 * activity that records the success or failure callback. Before each test a SalesServer is started
 * and the app is pointed at it, and the server is stopped afterwards. Each test stores a
 * validation code to pick the rep, starts the load, and pumps the main looper until a callback
 * arrives. For a known rep it then counts rows in the loaded tables with raw SQL; for an unknown
 * rep it expects the failure callback.
 */
package com.talrinia.pepsirural;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.Cursor;
import android.os.Looper;

import com.talrinia.pepsirural.Common.CommonFunction;
import com.talrinia.pepsirural.database.DataSource;
import com.talrinia.pepsirural.utils.AESUtils;
import com.talrinia.pepsirural.utils.AppUtils;
import com.talrinia.pepsirural.utils.PreferenceManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.SalesServer;

/** The master-data load (AllData, then the report data) against the stand-in sales server. */
@RunWith(RobolectricTestRunner.class)
public class MasterDataLoadTest {

	/** A screen that starts the load, as the splash and day-start screens do. */
	public static class Host extends Activity implements MultipleInterfaceRetrofit {
		/**
		 * Holds the callbacks in arrival order; the tests read only the first entry.
		 */
		final List<String> results = new ArrayList<>();

		@Override
		public void success(int flgCldFrm) {
			results.add("success " + flgCldFrm);
		}

		@Override
		public void failure(int flgCldFrm) {
			results.add("failure " + flgCldFrm);
		}
	}

	private SalesServer server;

	@Before
	public void startServer() throws Exception {
		// Called before the server starts, ahead of pointing the app at it.
		AppDriver.forgetEarlierApp();
		server = SalesServer.start();
		server.pointAppHere();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/**
	 * Runs the main looper's pending work between 50 ms sleeps, so results posted from background
	 * threads reach the Host; after at most 600 rounds, about 30 seconds, it fails with "timed
	 * out".
	 */
	static void idleUntil(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		assertTrue("timed out", done.getAsBoolean());
	}

	/**
	 * Reads column 0 of the first row, so the SQL must return one numeric row, such as a COUNT.
	 */
	static int count(DataSource db, String sql) {
		try (Cursor c = db.db.rawQuery(sql, null)) {
			c.moveToFirst();
			return c.getInt(0);
		}
	}

	@Test
	public void knownRepGetsRoutesSpokesOutletsPlanAndReport() throws Exception {
		Host host = Robolectric.buildActivity(Host.class).setup().get();
		PreferenceManager.getInstance(host).setValue(AppUtils.VALIDATION_CODE, "RK301X");

		// The last argument, 5, comes back in the callback, which is why the result reads "success
		// 5".
		CommonFunction.getAllMasterTableModelData(host, "", "Loading", 5);
		idleUntil(() -> !host.results.isEmpty());

		assertEquals("success 5", host.results.get(0));
		DataSource db = DataSource.getInstance(host);
		// Each expected count is the number of rows the server's data holds for this rep.
		assertEquals(3, count(db, "SELECT COUNT(*) FROM tblRouteListMaster"));
		assertEquals(5, count(db, "SELECT COUNT(*) FROM tblSpokeProfile"));
		assertEquals(4, count(db, "SELECT COUNT(*) FROM tblSpokeProfile WHERE flgRegistered=1"));
		assertEquals(7, count(db, "SELECT COUNT(*) FROM tblStoreListMaster"));
		assertEquals(2, count(db, "SELECT COUNT(*) FROM tblNotCoveredPVVillageListForPDA"));
		assertEquals(2, count(db, "SELECT COUNT(DISTINCT MonthYear) FROM tblBeatPlanRoutePlaning"));
		assertEquals(14, count(db, "SELECT COUNT(*) FROM tblBeatPlan"));
		assertEquals(1, count(db, "SELECT COUNT(*) FROM tblOverallWorkingDetails"));
		assertEquals(5, count(db, "SELECT COUNT(*) FROM tblSpokewiseAchievement"));
		try (Cursor c = db.db.rawQuery("SELECT Spokename FROM tblSpokeProfile WHERE SpokeNodeID=5001", null)) {
			c.moveToFirst();
			// Spoke names are stored encrypted, so the stored value is decrypted before it is
			// compared.
			assertEquals("Shree Ganesh Stores", AESUtils.decrypt(c.getString(0)));
		}
	}

	@Test
	public void unknownRepFails() throws Exception {
		Host host = Robolectric.buildActivity(Host.class).setup().get();
		// The server doesn't know this code, so the load must end in failure with the same
		// argument, 5.
		PreferenceManager.getInstance(host).setValue(AppUtils.VALIDATION_CODE, "NOSUCHREP");

		CommonFunction.getAllMasterTableModelData(host, "", "Loading", 5);
		idleUntil(() -> !host.results.isEmpty());

		assertEquals("failure 5", host.results.get(0));
	}
}
