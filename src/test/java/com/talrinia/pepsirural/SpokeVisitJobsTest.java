/*
 * Runs the spoke-visit flow from SpokeList through AppDriver: choosing a beat, filing beat-change
 * requests and deciding them on the SalesServer, visiting a spoke through the map check, moving a
 * spoke after a selfie request, and recapturing a flagged spoke's address. setUp starts the day
 * and opens SpokeList, so every test begins there. The helpers build on each other: pickBeat
 * selects by label, askForBeat files a request and returns to the list, and openBeat combines
 * askForBeat with an approval so that any beat can be used before a visit.
 */
package com.talrinia.pepsirural;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.SearchView;
import android.widget.Spinner;
import android.widget.TextView;

import com.talrinia.pepsirural.database.DataSource;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.SalesServer;

/** The beat and spoke list, beat changes, spoke visits and the spoke's location and address, from the hub. */
@RunWith(RobolectricTestRunner.class)
public class SpokeVisitJobsTest {

    private AppDriver d;
    private DataSource db;

    @Before
    public void setUp() throws Exception {
        d = new AppDriver();
        d.startDay();
        db = DataSource.getInstance(d.app);
        // Every test and helper assumes it starts on SpokeList.
        d.click("ll_spokeVisit");
        assertOn(SpokeList.class);
    }

    @After
    public void tearDown() {
        d.stop();
    }

    private void assertOn(Class<? extends Activity> screen) {
        assertEquals(d.describe(), screen, d.current().getClass());
    }

    private String text(String id) {
        return ((TextView) d.view(id)).getText().toString();
    }

    private void pickBeat(String beat) {
        Spinner beats = (Spinner) d.view("spinner_RouteList");
        // Selects the beat by its spinner label; a label that is not listed fails at once instead
        // of leaving the wrong beat selected.
        for (int i = 0; i < beats.getCount(); i++) {
            if (beats.getItemAtPosition(i).equals(beat)) {
                d.pick("spinner_RouteList", i);
                return;
            }
        }
        throw new AssertionError("no beat " + beat);
    }

    /** A beat of the rep that is not approved for today. */
    private String otherBeat() {
        // Tries the three beats in order and returns the first whose status is not "Approved",
        // leaving that beat selected.
        for (String beat : new String[]{"Nashik East", "Sinnar Road", "Igatpuri"}) {
            pickBeat(beat);
            if (!text("tv_RouteStatus").equals("Approved")) {
                return beat;
            }
        }
        throw new AssertionError("every beat approved");
    }

    /** Asks for the beat on screen with a reason; the approver's request is the last one on the stand-in. */
    private SalesServer.Request askForBeat(String beat) {
        pickBeat(beat);
        // Asking needs a reason; saving opens RouteApprovalOTPScreen, whose confirmation dialog is
        // dismissed next.
        d.click("but_clickForRouteApproval");
        d.type("commenttext", "Market day in the village");
        d.click("bt_save_and_continue");
        assertOn(RouteApprovalOTPScreen.class);
        d.click(d.app.getString(R.string.AlertDialogOkButton));
        // The back key does not leave the screen; only img_exit returns to the list.
        d.back();
        assertOn(RouteApprovalOTPScreen.class); // the back key is kept; the exit icon leaves
        // The request just filed is the last one in the server's log; it is checked to be a route
        // request, and its id is what decide takes.
        SalesServer.Request request = d.server.requests().get(d.server.requests().size() - 1);
        assertEquals("route", request.kind);
        d.click("img_exit");
        assertOn(SpokeList.class);
        // The beat is selected again on return so the caller sees its current status.
        pickBeat(beat);
        return request;
    }

    /** The beat on screen, approved first where today's plan does not hold it. */
    private void openBeat(String beat) {
        pickBeat(beat);
        if (!text("tv_RouteStatus").equals("Approved")) {
            // The request is approved on the server, the status is refreshed and its dialog
            // dismissed, and the beat is reselected so the list shows its spokes.
            d.server.decide(askForBeat(beat).id, true);
            d.click("image_RouteApprovalStatusRefresh");
            d.click(d.app.getString(R.string.AlertDialogOkButton));
            pickBeat(beat);
        }
    }

    private void visit(String spoke) {
        // Opens the spoke by its name, then starts the actual visit.
        d.click(spoke);
        d.click("btnActualVisit");
    }

    @Test
    public void beatAndSpokeList_showsTheBeatsSpokesMakesASessionAndSearches() {
        openBeat("Nashik East");
        String texts = String.join("\n", d.texts());
        assertTrue(texts, texts.contains("Shree Ganesh Stores") && texts.contains("Laxmi Kirana"));
        // Opening the beat creates a route visit code for route 101; "NA" means no code exists.
        assertNotEquals("NA", db.fnGetRouteVisitCode("101"));

        ((SearchView) d.view("search_view")).setQuery("Sai", false);
        d.settle();
        texts = String.join("\n", d.texts());
        assertTrue(texts, texts.contains("Sai Traders") && !texts.contains("Laxmi Kirana"));
    }

    @Test
    public void beatChange_staysPendingUntilApprovedThenBecomesTheActiveBeat() {
        String beat = otherBeat();
        SalesServer.Request request = askForBeat(beat);
        assertEquals("Pending", text("tv_RouteStatus"));
        d.click("image_RouteApprovalStatusRefresh");
        // While the request is pending, a refresh only shows this message and the beat does not
        // change.
        assertTrue(d.describe(), d.texts().contains("Beat change request pending, Please co-ordinate with Approver and the try again."));
        d.click(d.app.getString(R.string.AlertDialogOkButton));

        d.server.decide(request.id, true);
        d.click("image_RouteApprovalStatusRefresh");
        d.click(d.app.getString(R.string.AlertDialogOkButton));
        assertOn(SpokeList.class);
        // After approval, a refresh makes the requested beat the active one.
        assertEquals(beat, db.GetActiveRouteDescr(1));
        pickBeat(beat);
        assertEquals("Approved", text("tv_RouteStatus"));
    }

    @Test
    public void beatChange_aRejectionLeavesTheOldBeat() {
        String active = db.GetActiveRouteDescr(1);
        String beat = otherBeat();
        d.server.decide(askForBeat(beat).id, false);
        d.click("image_RouteApprovalStatusRefresh");
        assertTrue(d.describe(), d.texts().contains("Beat change request rejected, Please co-ordinate with Approver and the try again."));
        // A rejection shows its message and the previously active beat remains.
        assertEquals(active, db.GetActiveRouteDescr(1));
    }

    @Test
    public void spokeVisit_withinTheAllowedDistanceIsSavedAndUploaded() {
        openBeat("Nashik East");
        visit("Shree Ganesh Stores");
        assertOn(ActualVisitMapActivity.class);
        // Inside the allowed distance the map screen hands over to SpokeVisit once the clock moves
        // on.
        d.advance(21);
        assertOn(SpokeVisit.class);
        assertEquals("Mahesh Jadhav", text("ownerName_txt"));

        d.type("et_PCTTLGR_Values", "100");
        d.type("et_OtherValues", "20.5");
        // Total = 100 + 20.5 = 120.5, shown here without two-decimal padding.
        assertEquals("120.5", text("et_TotalGrValues"));
        d.click("bt_save_and_exit");
        // Saving checks the closing stock before the photo; each refusal shows a dialog that must
        // be dismissed.
        assertTrue(d.describe(), d.texts().contains("Please fill the closing stock."));
        d.click(d.app.getString(R.string.AlertDialogOkButton));
        d.type("et_ClosingStock", "40");
        d.click("bt_save_and_exit");
        assertTrue(d.describe(), d.texts().contains("Please take a photo of the spoke."));
        d.click(d.app.getString(R.string.AlertDialogOkButton));
        // No store visit code exists until the visit is actually saved.
        assertEquals("NA", db.fnGetStoreVisitCode("5001", "180"));

        d.click("btn_camera");
        d.click("bt_save_and_exit");
        d.click(d.app.getString(R.string.AlertDialogOkButton));
        assertOn(SpokeList.class);
        // The saved visit writes the closing stock to the spoke profile, records activity 4 and
        // uploads the store visit table.
        assertEquals("40", db.getSpokeProfileByID(5001).getClosingStock());
        assertEquals(1, db.fnCheckAnyLastPDAActivityDeatilsTaken(4));
        assertTrue(d.server.xmlUploads().stream().anyMatch(u -> u.xml.contains("<table name='tblStoreVisitMstr'>")));

        // the report counts it under its own name
        d.click("but_back");
        d.click("ll_reportSummary");
        // The report counts the visit as a spoke visit and not as a registration.
        assertEquals("1", d.reportToday("Spoke visits"));
        assertEquals("0", d.reportToday("Spokes registered"));
    }

    @Test
    public void spokeLocationChange_outsideTheDistanceASelfieAsksTheApproverAndTheSpokeMoves() {
        openBeat("Nashik East");
        visit("Laxmi Kirana");
        d.advance(21);
        assertOn(ActualVisitMapActivity.class);
        // Outside the allowed distance the visit is not opened; the status offers a location
        // change instead.
        assertTrue(d.describe(), text("tv_VisitStatus").contains("If the spoke has moved"));

        d.click("btn_camera");
        assertOn(SpokeLocationApprovalOTPScreen.class);
        // Taking the selfie files the request at once, carrying the spoke's node id and the new
        // latitude, and uploads the selfie image.
        assertTrue(d.describe(), d.texts().contains("Request Submitted Successfully."));
        d.click(d.app.getString(R.string.AlertDialogOkButton));
        SalesServer.Request request = d.server.requests().get(d.server.requests().size() - 1);
        assertEquals(5002, request.nodeId);
        assertTrue(request.newLat.startsWith("20.0063"));
        assertNotNull(d.server.image(db.getImagesAgainstSpokeVisit("5002", "", 2).get(0))); // the selfie

        d.click("verify_btn");
        // While the request is pending, verifying only shows Pending.
        assertEquals("Pending", text("tv_ApprovalStatus"));
        d.click(d.app.getString(R.string.AlertDialogOkButton));
        d.server.decide(request.id, true);
        d.click("verify_btn");
        // Once approved, verifying moves the spoke's stored location to the new latitude, and the
        // visit can then go on.
        assertTrue(db.fnGetALLOutletMstrOfParticularStore("5002").startsWith("20.0063"));
        d.click("btn_VisitSpoke");
        assertOn(SpokeVisit.class);
    }

    @Test
    public void spokeAddressEdit_aFlaggedSpokeIsRecapturedSavedAndVisited() {
        openBeat("Sinnar Road");
        visit("Sai Traders");
        // A spoke flagged for editing opens the address screen instead of the map check.
        assertOn(SpokeAddressEdit.class);
        d.advance(21);
        d.pick("villageSpinner", 1);
        d.type("et_Address", "Near the bus stand, Sinnar Naka");
        d.type("et_Village", "Sinnar");
        d.type("et_state", "Maharashtra");
        d.type("etPinCode", "422103");
        d.click("bt_save_and_continue");
        // The first save is refused until the location is confirmed with rb_yes.
        assertTrue(d.describe(), d.texts().contains("Please confirm your spoke location details before continuing"));
        d.click(d.app.getString(R.string.AlertDialogOkButton));

        d.click("rb_yes");
        d.click("bt_save_and_continue");
        d.click("yes_fv"); // the cluster lies farther than its radius
        d.click(d.app.getString(R.string.AlertDialogOkButton));
        assertOn(SpokeVisit.class);
        assertEquals("Sai Traders", text("spokeName_txt"));
        // Saving clears the edit flag, records activity 6 and uploads the new address, so the
        // spoke opens as a normal visit afterwards.
        assertEquals(0, db.getSpokeProfileByID(5003).getFlgEdit());
        assertEquals(1, db.fnCheckAnyLastPDAActivityDeatilsTaken(6));
        assertTrue(d.server.xmlUploads().stream().anyMatch(u -> u.xml.contains("Near the bus stand, Sinnar Naka")));

        // the visit's edit control: the spoke's basic details (Mode 2), back on the visit
        d.click("editDetail");
        assertOn(SpokeProfileFragment.class);
        d.type("et_OwnerName", "Ramesh K Gite");
        d.click("bt_Next");
        d.click(d.app.getString(R.string.AlertDialogOkButton));
        assertOn(SpokeVisit.class);
        // The owner name edited on the profile shows on the visit screen straight away.
        assertEquals("Ramesh K Gite", text("ownerName_txt"));
    }
}
