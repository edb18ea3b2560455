/*
 * Checks spoke registration and the basic-details edit against the local database and the server
 * uploads, each test beginning with the day started. openRegistration reaches the profile of the
 * unregistered spoke Om General Store, node 5004, through SpokeSelection. The first test fills
 * every field, saves, and compares the stored TblSpokeProfile, the upload XML, the uploaded photo
 * and the registered counts. The second runs a table of bad owner and contact entries and then
 * backs out. The third opens SpokeProfileFragment directly with the edit extras for spoke 5001.
 */
package com.talrinia.pepsirural;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.talrinia.pepsirural.database.DataSource;
import com.talrinia.pepsirural.models.TblSpokeProfile;
import com.talrinia.pepsirural.utils.AppUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Spoke registration from the hub, and the edit of a registered spoke's basic details. */
@RunWith(RobolectricTestRunner.class)
public class SpokeRegistrationTest {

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

    private String text(String id) {
        return ((TextView) d.view(id)).getText().toString();
    }

    private void assertOn(Class<?> screen) {
        assertEquals(d.describe(), screen, d.current().getClass());
    }

    /** Hub → SpokeSelection → the unregistered spoke's profile, with the location fix taken. */
    private void openRegistration() {
        d.click("spoke_creation");
        assertOn(SpokeSelection.class);
        d.click("Om General Store");
        d.click("btnActualVisit");
        assertOn(SpokeProfileFragment.class);
        d.advance(21);
    }

    @Test
    public void registration_savesExportsUploadsAndCountsTheSpoke() {
        d.click("spoke_creation");
        // Both counts are read before registering, so the test checks a change of one rather than
        // fixed totals.
        String registered = text("tv_totRegisteredSpokes");
        String notRegistered = text("tv_totNotRegisteredSpokes");
        d.click("but_back");
        openRegistration();
        d.type("et_OwnerName", "Prakash S Sangle");
        d.type("et_ContactPerson", "9822001122");
        d.click("rb_FWS");
        d.click("rb_vehicle_yes");
        d.click("rb_mech");
        d.click("rb_gst_yes");
        d.type("et_gstno", "27ABCDE1234F1Z5");
        d.pick("villageSpinner", 1);
        d.type("et_Address", "Main road, near bus stand");
        d.type("et_Village", "Pimpalgaon");
        d.type("et_state", "Maharashtra");
        d.type("etPinCode", "422209");
        d.type("et_OpeningStock", "1500");
        // Replaces an existing spoke. Position 1 of spokeListSpinner is expected to be index 1 of
        // getExistingSpokeProfileForReg(5004), whose node ID must then be sent as ReplacedSpokeID.
        d.click("rb_replace_spoke");
        d.pick("spokeListSpinner", 1);
        int replaced = DataSource.getInstance(d.app).getExistingSpokeProfileForReg(5004).get(1).getSpokeNodeID();
        d.click("btn_camera");
        d.click("rb_yes");
        d.click("bt_Next");
        // texts().contains needs the exact message as one whole text.
        assertTrue(d.describe(), d.texts().contains("Spoke registered successfully."));

        TblSpokeProfile spoke = DataSource.getInstance(d.app).getSpokeProfileByID(5004);
        assertEquals(1, spoke.getFlgRegistered());
        assertEquals("Prakash S Sangle", spoke.getOwnername());
        assertEquals("FWS", spoke.getSpokeType());
        assertEquals("1500", spoke.getOpeningStock());
        String xml = d.server.xmlUploads().get(d.server.xmlUploads().size() - 1).xml;
        assertTrue(xml, xml.contains("<col name='Ownername'>Prakash S Sangle</col>") && xml.contains("<col name='flgRegistered'>1</col>"));
        assertTrue(xml, xml.contains("<col name='ActualLatitude'>20.0063</col>") && xml.contains("<col name='GSTValue'>27ABCDE1234F1Z5</col>"));
        assertTrue(xml, xml.contains("<table name='tblStoreImageDetail'>") && xml.contains("<col name='ReplacedSpokeID'>" + replaced + "</col>"));
        // The stored photo of spoke 5004 is fetched from the server, which shows the file was
        // sent.
        String photo = DataSource.getInstance(d.app).getImagesAgainstStoreOrSpoke("5004", "0", 2).get(0);
        assertTrue(photo, d.server.image(photo) != null);

        d.click(d.app.getString(R.string.AlertDialogOkButton));
        assertOn(SpokeSelection.class);
        // One spoke moves from not registered to registered.
        assertEquals(Integer.parseInt(registered) + 1, Integer.parseInt(text("tv_totRegisteredSpokes")));
        assertEquals(Integer.parseInt(notRegistered) - 1, Integer.parseInt(text("tv_totNotRegisteredSpokes")));
        d.click("but_back");
        d.click("ll_dayEnd");
        assertTrue(d.describe(), String.join("\n", d.texts()).contains("Spokes registered : 1"));
    }

    @Test
    public void registration_refusesAnEmptyOwnerAndAContactNumberTheCodeRefuses_leavingDropsThePhoto() {
        openRegistration();
        // The upload count before the refusals must not change.
        int uploads = d.server.xmlUploads().size();
        // Each row holds owner, contact and the expected message, all tried on the same open form:
        // an empty owner, 5 digits, a number starting with 1, and a number already held by another
        // spoke.
        String[][] cases = {
                {"", "9822001122", "Please fill Owner Name."},
                {"Prakash", "98220", "Contact number can not be less than 10 digit"},
                {"Prakash", "1822001122", "Please enter 10 digits contact number and number cannot be start with 0, 1, 2, 3 or 4"},
                // the number of another spoke
                {"Prakash", "9890011001", "Contact number 9890011001 is already given for spoke Shree Ganesh Stores."}};
        for (String[] c : cases) {
            d.type("et_OwnerName", c[0]);
            d.type("et_ContactPerson", c[1]);
            d.click("bt_Next");
            assertTrue(d.describe(), d.texts().contains(c[2]));
            d.click(d.app.getString(R.string.AlertDialogOkButton));
        }
        assertOn(SpokeProfileFragment.class);
        DataSource db = DataSource.getInstance(d.app);
        // After all four refusals spoke 5004 is still unregistered.
        assertEquals(0, db.getSpokeProfileByID(5004).getFlgRegistered());
        assertEquals(uploads, d.server.xmlUploads().size());

        // leaving without saving drops the photo taken and goes back to the list
        d.click("btn_camera");
        // Taking the photo stores one image for spoke 5004 at once; back() then deletes it and
        // returns to SpokeSelection.
        assertEquals(1, db.getImagesAgainstStoreOrSpoke("5004", "0", 2).size());
        d.back();
        assertOn(SpokeSelection.class);
        assertTrue(db.getImagesAgainstStoreOrSpoke("5004", "0", 2).isEmpty());
    }

    @Test
    public void detailEdit_savesTheChangedBasicDetailsInMode2() {
        // as SpokeAddressEdit's edit control opens it
        Intent edit = new Intent(d.app, SpokeProfileFragment.class);
        edit.putExtra(AppUtils.SPOKE_ID_INTENT, 5001);
        edit.putExtra(AppUtils.FLAG_SPOKE_EDIT, 1);
        edit.putExtra(AppUtils.SPOKETYPE, "Regular");
        edit.putExtra(AppUtils.FLAG_ForProfileCalledFrom, 1);
        d.start(edit);
        // The form opens filled with the stored owner name.
        assertEquals("Mahesh Jadhav", text("et_OwnerName"));
        d.type("et_OwnerName", "Mahesh R Jadhav");
        d.type("et_ContactPerson", "9890099001");
        d.click("rb_vehicle_yes");
        d.click("rb_non_mech");
        d.click("bt_Next");
        assertTrue(d.describe(), d.texts().contains("Spoke details updated successfully."));

        TblSpokeProfile spoke = DataSource.getInstance(d.app).getSpokeProfileByID(5001);
        assertEquals("Mahesh R Jadhav", spoke.getOwnername());
        // rb_vehicle_yes with rb_non_mech is stored as vehicle type 2.
        assertEquals(2, spoke.getVehicleType());
        String xml = d.server.xmlUploads().get(d.server.xmlUploads().size() - 1).xml;
        // The upload carries the new number and flags the edit with flgBasicDetEdited.
        assertTrue(xml, xml.contains("<col name='OwnerContactNumber'>9890099001</col>") && xml.contains("<col name='flgBasicDetEdited'>1</col>"));
        d.click(d.app.getString(R.string.AlertDialogOkButton));
        // After OK the app is on MainActivity, not SpokeSelection.
        assertOn(MainActivity.class);
    }
}
