/*
 * Checks the outlet list and the outlet visit, each test starting on StoreSelection after setUp
 * starts the day and opens the hub's outlet row. pickSpoke selects a spoke by its exact label, and
 * openVisit builds on it to reach the visit of Balaji Pan Shop, node 900101. The list test reads a
 * stored distance through DataSource and follows the near search, the last-visit dialog and the
 * name search. The visit tests check the saved XML upload, the uploaded rack photo, the list's
 * Ordered mark, the report and the day-end count, or that an incomplete form saves nothing.
 */
package com.talrinia.pepsirural;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Spinner;

import com.talrinia.pepsirural.database.DataSource;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubserver.SalesServer;

/** The outlet list and the outlet visit, as a rep reaches them from the hub, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class OutletJobsTest {

    private AppDriver d;

    @Before
    public void setUp() throws Exception {
        d = new AppDriver();
        d.startDay();
        d.click("ll_outletVisit");
        // setUp fails early if the hub's outlet row opens anything but the list.
        assertEquals(d.describe(), StoreSelection.class, d.current().getClass());
    }

    @After
    public void tearDown() {
        d.stop();
    }

    private void pickSpoke(String name) {
        Spinner spokes = (Spinner) d.view("spinner_RouteList");
        // Walks the spinner items and matches with equals, so only an exact label is picked; a
        // missing spoke fails with its name instead of leaving the wrong one selected.
        for (int i = 0; i < spokes.getCount(); i++) {
            if (name.equals(spokes.getItemAtPosition(i))) {
                d.pick("spinner_RouteList", i);
                return;
            }
        }
        throw new AssertionError("no spoke " + name);
    }

    private void assertShown(String text) {
        // Searches describe(), which also serves as the failure message, so a miss prints the
        // whole screen.
        assertTrue(text + " in " + d.describe(), d.describe().contains(text));
    }

    /** From the outlet list into the visit of Balaji Pan Shop (spoke Shree Ganesh Stores). */
    private void openVisit() {
        pickSpoke("Shree Ganesh Stores");
        d.click("BALAJI PAN SHOP");
        d.click("btnActualVisit");
        assertEquals(d.describe(), OutletVisit.class, d.current().getClass());
    }

    @Test
    public void outletList_aSpokesOutletsTheNearSearchLastVisitAndSearchByName() {
        pickSpoke("Shree Ganesh Stores");
        // Shree Ganesh Stores has three outlets, and Krishna Tea Stall belongs to another spoke,
        // so it must not be listed.
        assertShown("Outlets Count : 3");
        assertShown("BALAJI PAN SHOP");
        assertFalse(d.describe(), d.describe().contains("KRISHNA TEA STALL"));

        // the 15 s location window measures each outlet's distance from here; the list stays by name
        d.click("btn_nearStores");
        assertShown("Searching nearby outlets");
        // advance(16) goes just past the 15 s window before the stored distances are read.
        d.advance(16);
        // The distance of outlet 900103 is read straight from tblStoreListMaster and must be under
        // 200 metres.
        android.database.Cursor near = DataSource.getInstance(d.app).db.rawQuery("select DistanceNear from tblStoreListMaster where StoreID = '900103'", null);
        near.moveToFirst();
        assertTrue("metres: " + near.getInt(0), near.getInt(0) < 200);
        near.close();
        assertShown("<PANCHAVATI SNACKS>");
        // its last visit and order
        d.view("rv_storelist_detail:2").findViewById(R.id.visit_outlet).performClick();
        d.settle();
        assertShown("Panchavati Snacks");
        assertShown("02-Dec-2025");
        // The last order is shown as its date and value joined by a slash, here with the value
        // 850.
        assertShown("02-Dec-2025/850");
        d.click("back_store_dialog");

        // another spoke's outlets, then an outlet found by name: its spoke is picked and it alone is listed
        pickSpoke("Laxmi Kirana");
        assertShown("<KRISHNA TEA STALL>");
        // Typing a fragment and picking suggestion 0 chooses the outlet. The list narrows to it
        // and the spinner moves to its spoke, although Laxmi Kirana was picked before.
        d.type("ed_search", "panch");
        d.pick("ed_search", 0);
        assertShown("Outlets Count : 1");
        assertShown("<PANCHAVATI SNACKS>");
        assertFalse(d.describe(), d.describe().contains("BALAJI PAN SHOP") || d.describe().contains("KRISHNA"));
        assertEquals("Shree Ganesh Stores", ((Spinner) d.view("spinner_RouteList")).getSelectedItem());
        // found again, its spoke already picked: the spoke picked next lists its own outlets
        d.type("ed_search", "panch");
        d.pick("ed_search", 0);
        pickSpoke("Laxmi Kirana");
        assertShown("<KRISHNA TEA STALL>");
    }

    @Test
    public void visit_savedUploadedShownOnTheListAndCountedInTheReportAndAtDayEnd() {
        openVisit();
        d.click("rb_rack_yes");
        d.click("btn_RackPhoto");
        d.click("rb_last_billed_no");
        d.click("rb_today_billed_yes");
        d.type("et_today_bill_order_value", "450");
        d.click("CalenderValTo");
        d.click("OK");
        // The ":0" suffix addresses the first SKU field of the container; its 200 is sent as
        // OrderSales for product node 1.
        d.type("skuSalesContainer:0", "200");
        d.type("et_potato_itc_five", "12");
        d.click("btn_OutletPhoto");
        d.type("commenttext", "Good display");
        d.click("bt_Save");
        assertShown("Outlet visit saved.");
        d.click("OK");

        List<SalesServer.XmlUpload> uploads = d.server.xmlUploads();
        // Only the last upload is inspected, the one sent by this save.
        String xml = uploads.get(uploads.size() - 1).xml;
        // Columns are matched in their serialised order, so the comment, node 900101 and node type
        // 190 must sit side by side in one row.
        assertTrue(xml, xml.contains("<col name='Comment'>Good display</col><col name='CustomerNodeID'>900101</col><col name='CustomerNodeType'>190</col>"));
        assertTrue(xml, xml.contains("<col name='IsPepsiRackAvailable'>1</col>"));
        // The order value 450 typed above must appear with MeasureID 11.
        assertTrue(xml, xml.contains("<col name='MeasureID'>11</col><col name='MeasureValue'>450</col>"));
        assertTrue(xml, xml.contains("<col name='OrderSales'>200</col><col name='PrdNodeID'>1</col>"));
        assertTrue(xml, xml.contains("<col name='CompetitorName'>ITC</col>"));
        // Both image types must be present, one for each photo taken.
        assertTrue(xml, xml.contains("<col name='ImageType'>2</col>") && xml.contains("<col name='ImageType'>1</col>"));
        // The rack photo's stored name for outlet 900101 is fetched back from the server, which
        // shows the file itself was uploaded, not only the XML.
        String rackPhoto = DataSource.getInstance(d.app).gettblStoreImageDetailsForOutletVisit("900101", OutletVisit.IMAGE_RACK, 1).get(0);
        assertTrue(rackPhoto, d.server.image(rackPhoto) != null);

        // back on the list, on the outlet's spoke: visited and ordered today
        assertEquals(d.describe(), StoreSelection.class, d.current().getClass());
        assertEquals("Shree Ganesh Stores", ((Spinner) d.view("spinner_RouteList")).getSelectedItem());
        // The row text includes the radio group's id tag, so this pins the Ordered mark directly
        // beneath the outlet's name.
        assertShown("<BALAJI PAN SHOP>  #rg1StoreName\n  Ordered");
        d.click("but_back");
        d.click("ll_reportSummary");
        // Today's report counts one visit and no outlets added.
        assertEquals("1", d.reportToday("Outlet visits"));
        assertEquals("0", d.reportToday("Outlets added"));
        d.click("btnActualVisit");
        d.click("ll_dayEnd");
        assertTrue(d.describe(), d.describe().contains("Outlets visited : 1"));
    }

    @Test
    public void visit_aRequiredAnswerLeftEmptyIsAskedForAndNothingIsSaved() {
        openVisit();
        d.click("bt_Save");
        // Answers are checked in form order, and each refusal names the first gap. Switching to
        // rb_rack_no drops the photo requirement, so the order value is asked for next.
        assertShown("Please tell whether our brands' rack is available.");
        d.click("OK");
        d.click("rb_rack_yes");
        d.click("bt_Save");
        assertShown("Please take a photo of the rack.");
        d.click("OK");
        d.click("rb_rack_no");
        d.click("rb_last_billed_no");
        d.click("rb_today_billed_yes");
        d.click("bt_Save");
        assertShown("Please enter the order value.");
        d.click("OK");
        // fnGetStoreVisitCode still returns NA for 900101 after the three refusals, which shows no
        // visit was saved.
        assertEquals("NA", DataSource.getInstance(d.app).fnGetStoreVisitCode("900101", "190"));
    }
}
