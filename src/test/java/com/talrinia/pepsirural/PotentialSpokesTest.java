/*
 * Drives the potential-spoke appointment and the market-potential screens from the hub, each test
 * starting with the day begun. openAppointment picks Ghoti, the first village, on
 * PotentialSpokeList and opens SpokeAppointment. From there the appointment tests either save a
 * full appointment and follow it through upload, list counts, day end and the next day's master
 * data, or check that bad input saves nothing. The market-potential tests toggle the shadow
 * ConnectivityManager's active network to reach the offline refusal and the map. The last test
 * queues the screen's AsyncTask work and runs it only after the activity is destroyed.
 */
package com.talrinia.pepsirural;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.talrinia.pepsirural.database.DataSource;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Potential spokes and the market potential, from the hub as a rep goes there, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class PotentialSpokesTest {

    private AppDriver d;

    @Before
    public void setUp() throws Exception {
        d = new AppDriver();
        d.startDay();
    }

    @After
    public void tearDown() {
        d.stop();
    }

    private void assertOn(Class<? extends Activity> screen) {
        assertEquals(d.describe(), screen, d.current().getClass());
    }

    private boolean shows(String text) {
        // Matches a fragment inside any single text, so labels with figures appended still match.
        return d.texts().stream().anyMatch(t -> t.contains(text));
    }

    /** Hub → list → add, with Ghoti (the first village) picked on the list. */
    private void openAppointment() {
        d.click("ll_spoke_appointment");
        assertOn(PotentialSpokeList.class);
        assertTrue(d.describe(), shows("Spokes Count : 0"));
        d.pick("anchorVillageSpinner", 1);
        // The village label ends in its appointed-spoke count: 0 here, 1 after the save below.
        assertTrue(d.describe(), shows("Ghoti (551377)-0"));
        d.click("bt_addSpoke");
        assertOn(SpokeAppointment.class);
        d.advance(21);
    }

    @Test
    public void potentialSpoke_appointedSavedUploadedListedAndCountedAtDayEnd() {
        openAppointment();
        assertTrue(d.describe(), shows("Ghoti (551377)") && shows("20.0063, 73.791"));
        d.type("et_SpokeName", "Ghoti Kirana");
        d.type("et_OwnerName", "Kisan Patil");
        d.type("et_ContactDetails", "9822011223");
        d.type("et_Address", "Near bus stand, Ghoti");
        d.click("rb_yes");
        d.click("btn_RackPhoto");
        d.click("btn_RackCompetitorPhoto");
        d.click("btn_OutletPhoto");
        // The outlet photo's name is picked out of the listed texts by "_4_" before the save, so
        // it can be fetched from the server afterwards.
        String outletPhoto = d.texts().stream().filter(t -> t.contains("_4_")).findFirst().get().trim();
        d.click("bt_Next");
        assertTrue(d.describe(), shows("Spoke appointed successfully."));
        assertNotNull(outletPhoto, d.server.image(outletPhoto));
        String xml = d.server.xmlUploads().get(d.server.xmlUploads().size() - 1).xml;
        assertTrue(xml, xml.contains("<table name='tblSpokeAppointment'>") && xml.contains("<col name='villageID'>8002</col>"));
        // Splitting the image table on <row> and subtracting one counts its rows; three photos
        // give four pieces, hence 3.
        assertEquals(3, xml.split("<table name='tblStoreImageDetail'>")[1].split("</table>")[0].split("<row>").length - 1);

        d.click(d.app.getString(R.string.AlertDialogOkButton));
        assertOn(PotentialSpokeList.class);
        assertTrue(d.describe(), shows("Spokes Count : 1") && shows("Ghoti - GHOTI KIRANA (Kisan Patil : 9822011223)"));
        // Switching villages filters the list: Lasalgaon has none, and back on Ghoti both the
        // label and the count show the one appointment.
        d.pick("anchorVillageSpinner", 2);
        assertTrue(d.describe(), shows("Lasalgaon (551203)-0") && shows("Spokes Count : 0"));
        d.pick("anchorVillageSpinner", 1);
        assertTrue(d.describe(), shows("Ghoti (551377)-1") && shows("Spokes Count : 1"));

        d.click("Navigate up");
        d.click("ll_dayEnd");
        assertTrue(d.describe(), shows("Spokes appointed : 1"));

        // the next day's master data brings it back, with the rep's node type as its entry person's
        d.click(d.app.getString(R.string.AlertDialogOkButton));
        d.click(d.app.getString(R.string.AlertDialogOkButton));
        d.launch();
        d.advance(21);
        d.click("btn_dayStart");
        d.click("btnActualVisit");
        assertEquals(130, MasterDataLoadTest.count(DataSource.getInstance(d.app),
                "SELECT EntryPersonNodeType FROM tblSpokeAppointment WHERE villageID=8002"));
    }

    @Test
    public void potentialSpoke_missingNameOrBadContactIsRefusedAndNothingSaved() {
        openAppointment();
        d.click("rb_yes");
        d.type("et_OwnerName", "Kisan Patil");
        d.type("et_Address", "Near bus stand, Ghoti");
        d.type("et_ContactDetails", "9822011223");
        d.click("bt_Next");
        assertTrue(d.describe(), shows("Please fill Spoke Name."));
        d.click(d.app.getString(R.string.AlertDialogOkButton));

        d.type("et_SpokeName", "Ghoti Kirana");
        d.type("et_ContactDetails", "12345");
        d.click("bt_Next");
        assertTrue(d.describe(), shows("Please enter a valid 10 digit contact number."));
        // After both refusals the appointed-spoke count is still 0 and activity count 7 still
        // reads "0".
        assertEquals(0, DataSource.getInstance(d.app).getSpokeAppointedCount());
        assertEquals("0", DataSource.getInstance(d.app).fnGetActivityCountDetails(7));
    }

    @Test
    public void marketPotential_villagesThenOnlineAVillagesClusterAndWebMap() {
        d.click("ll_marketPotential");
        assertTrue(d.describe(), shows("Ghoti") && shows("Lasalgaon") && shows("42000"));
        ConnectivityManager cm = (ConnectivityManager) d.app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is kept so it can be restored; setting null makes the app see no
        // connection.
        NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        d.click(d.app.getString(R.string.view_potential));
        assertTrue(d.describe(), shows("Turn on internet to view details."));
        d.click(d.app.getString(R.string.AlertDialogOkButton));
        assertOn(MainActivity.class);

        shadowOf(cm).setActiveNetworkInfo(network);
        d.click(d.app.getString(R.string.view_potential));
        assertOn(BizPotentialOnMap.class);
        assertTrue(d.describe(), shows("Ghoti") && shows("30") && shows("9200") && shows("Kalsubai Mart")
                && shows("Nashik") && shows("21000"));
        // tv_TotlCoverageVal must read 3.
        assertEquals("3", ((TextView) d.view("tv_TotlCoverageVal")).getText().toString());
        d.click("tv_MoreDetailCTA_Label");
        assertEquals("Ghoti", ((TextView) d.view("villageTV")).getText().toString());

        d.click("view_ShowWebView");
        assertEquals(View.VISIBLE, d.view("view_web_wrapper").getVisibility());
        d.click("iv_Close_WebView");
        // Closing hides the web wrapper with INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, d.view("view_web_wrapper").getVisibility());
        d.click("Navigate up");
        assertOn(MainActivity.class);
    }

    @Test
    public void marketPotential_aVillageLeftBeforeItIsReadClosesQuietly() {
        // Takes the first not-covered village from the database, so the intent carries an id the
        // screen can read.
        int villageId = DataSource.getInstance(d.app).getNotCoveredPVVillageList().get(0).getCV_VillageId();
        List<Runnable> reads = new ArrayList<>();
        // AsyncTask work is collected instead of run, which holds the village read back until
        // after destroy.
        ShadowPausedAsyncTask.overrideExecutor(reads::add);
        ActivityController<BizPotentialOnMap> screen = Robolectric.buildActivity(BizPotentialOnMap.class,
                new Intent(d.app, BizPotentialOnMap.class).putExtra("villageID", villageId)).setup();
        screen.pause().stop().destroy(); // Up, before the village's data is read
        // The held reads then run against the destroyed activity, and the main looper is idled.
        // The test passes as long as nothing throws, and reset() puts the executor back for later
        // tests.
        reads.forEach(Runnable::run);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowPausedAsyncTask.reset();
    }
}
