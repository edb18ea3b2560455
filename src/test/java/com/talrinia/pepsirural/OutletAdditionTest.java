/*
 * Drives two outlet flows through AppDriver, from a day already started in setUp: adding an outlet
 * to the spoke Shree Ganesh Stores, and editing an existing outlet's details. Each test clicks and
 * types by view id or visible text and reads dialogs through screen(). It then checks the server's
 * recorded XML uploads for the columns each save must send. Both tests finish at the day end, so
 * the hub has to be reachable again after every save.
 */
package com.talrinia.pepsirural;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.ArrayAdapter;
import android.widget.Spinner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Outlet details edit and outlet addition, as a rep goes through them from the hub. */
@RunWith(RobolectricTestRunner.class)
public class OutletAdditionTest {

    private AppDriver d;

    @Before
    public void setUp() throws Exception {
        d = new AppDriver();
        // Every test here begins with the day started, so each flow opens from the hub.
        d.startDay();
    }

    @After
    public void tearDown() {
        // Runs after every test, failing ones included, because JUnit always runs @After methods.
        d.stop();
    }

    private String screen() {
        // Joins whatever texts() returns with newlines, so a single contains() check spans all of
        // them, and the same string is the failure message.
        return String.join("\n", d.texts());
    }

    /** The hub's outlet row, then the outlets of spoke Shree Ganesh Stores. */
    private void openSpokesOutlets() {
        d.click("ll_outletVisit");
        Spinner spokes = (Spinner) d.view("spinner_RouteList");
        // The spoke is found by its label through the ArrayAdapter, so a change in spinner order
        // does not break the tests; getPosition gives -1 for a missing label.
        d.pick("spinner_RouteList", ((ArrayAdapter<String>) spokes.getAdapter()).getPosition("Shree Ganesh Stores"));
    }

    @Test
    public void addition_warnsOfDuplicatesSavesUploadsAndCountsTheOutlet() {
        openSpokesOutlets();
        d.click("but_add_store");
        d.advance(21);
        // The form shows the spoke picked in openSpokesOutlets, so the spinner choice carries into
        // the new outlet.
        assertEquals("Shree Ganesh Stores", ((android.widget.TextView) d.view("spoke_name_tv")).getText().toString());
        // nothing is saved while a required answer is missing
        d.click("bt_Next");
        // Validation reports one gap at a time: with all fields empty only the store name is
        // named, and the store type comes up only once a name is typed.
        assertTrue(screen(), screen().contains("Please type store name."));
        d.click("OK");
        d.type("et_OutletName", "balaji pan shop");
        d.click("bt_Next");
        assertTrue(screen(), screen().contains("Please select store type."));
        d.click("OK");

        d.type("et_OwnerName", "Anil Kale");
        d.type("et_ContactDetails", "9860000102");
        d.click("Retail");
        d.type("et_MonthlyAvgPepsi", "2000");
        d.click("rb_rack_yes");
        d.click("btn_RackPhoto");
        d.click("btn_OutletPhoto");
        d.click("bt_Next");
        // With every store field and both photos given, the location confirmation is the next
        // thing asked for; rb_yes answers it.
        assertTrue(screen(), screen().contains("Please confirm your location."));
        d.click("OK");
        d.click("rb_yes");
        d.type("commenttext", "Near the bus stand");
        d.click("bt_Next");
        // Both duplicate messages are confirmations, not refusals. The name matches an outlet on
        // route Nashik East and 9860000102 matches Ojhar Wholesale, and OK on each lets the save
        // go on.
        assertTrue(screen(), screen().contains("Outlet with the same name exists on route <<Nashik East>>.Click OK to proceed"));
        d.click("OK");
        assertTrue(screen(), screen().contains("Duplicate Contact number exists for <<Ojhar Wholesale>>.Click OK to proceed"));
        d.click("OK");
        assertTrue(screen(), screen().contains("Outlet added successfully."));
        // The upload must mark the outlet as new, carry the monthly average typed above (2000),
        // and include the image table for the photos taken.
        assertTrue(d.server.xmlUploads().stream().anyMatch(u -> u.xml.contains("<col name='IsNewStore'>1</col>")
                && u.xml.contains("<col name='MonAvgSale_Pepsico'>2000</col>") && u.xml.contains("<table name='tblStoreImageDetail'>")));

        d.click("OK");
        assertEquals(d.describe(), StoreSelection.class, d.current().getClass());
        // the new outlet is listed last, after the spoke's three
        assertTrue(screen(), screen().contains("Outlets Count : 4"));
        assertEquals(4, ((androidx.recyclerview.widget.RecyclerView) d.view("rv_storelist_detail")).getAdapter().getItemCount());
        d.click("but_back");
        d.click("ll_dayEnd");
        // The day end summary counts the one outlet just added.
        assertTrue(screen(), screen().contains("Outlets added : 1"));
    }

    @Test
    public void detailsEdit_refusesABadNumberThenSavesUploadsGoesToTheVisitAndTheDayEndClosesAll() {
        openSpokesOutlets();
        d.click("OJHAR WHOLESALE");
        d.click("btnActualVisit");
        assertEquals(d.describe(), OutletDetails.class, d.current().getClass());
        d.advance(21);
        d.click("rb_yes");
        d.type("et_ContactDetails", "1234567890");
        d.click("bt_Next");
        // 1234567890 starts with 1, which the contact check refuses.
        assertTrue(screen(), screen().contains("number cannot be start with 0, 1, 2, 3 or 4"));
        d.click("OK");
        // After the refusal, no upload has the detail-update flag set.
        assertTrue(d.server.xmlUploads().stream().noneMatch(u -> u.xml.contains("<col name='isUpdateDetail'>1</col>")));

        d.type("et_ContactDetails", "9860000199");
        d.type("et_OwnerName", "Suresh Aher Jr");
        d.click("bt_Next");
        // A number starting with 9 passes. The upload flags both a detail update and a location
        // update, the location having been confirmed with rb_yes above.
        assertTrue(screen(), screen().contains("Information Updated successfully."));
        assertTrue(d.server.xmlUploads().stream().anyMatch(u -> u.xml.contains("<col name='isUpdateDetail'>1</col>")
                && u.xml.contains("<col name='isUpdateLocation'>1</col>")));
        d.click("OK");
        // After the edit the flow goes on to the visit screen rather than back to the list.
        assertEquals(OutletVisit.class, d.current().getClass());

        // the day end closes every screen, the outlet list left under the details too
        d.back();
        d.click("but_back");
        d.click("ll_dayEnd");
        d.click("OK");
        d.click("OK");
        assertNull(screen(), d.current());
    }
}
