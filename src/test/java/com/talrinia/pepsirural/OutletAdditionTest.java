package com.talrinia.pepsirural;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.talrinia.pepsirural.database.DataSource;
import com.talrinia.pepsirural.utils.AppUtils;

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
        d.startDay();
    }

    @After
    public void tearDown() {
        d.stop();
    }

    private String screen() {
        return String.join("\n", d.texts());
    }

    /** The add button of StoreSelection on spoke Shree Ganesh Stores, and the 20 s location window. */
    private void openAddition() {
        Intent intent = new Intent(d.app, OutletAdditionFragment.class);
        intent.putExtra(AppUtils.SPOKE_ID_INTENT, "5001");
        intent.putExtra(AppUtils.FLG_REGISTERED, "1");
        d.start(intent);
        d.advance(21);
    }

    @Test
    public void addition_warnsOfDuplicatesSavesUploadsAndCountsTheOutlet() {
        openAddition();
        assertEquals("Shree Ganesh Stores", ((android.widget.TextView) d.view("spoke_name_tv")).getText().toString());
        d.type("et_OutletName", "balaji pan shop");
        d.type("et_OwnerName", "Anil Kale");
        d.type("et_ContactDetails", "9860000102");
        d.click("Retail");
        d.type("et_MonthlyAvgPepsi", "2000");
        d.click("rb_rack_yes");
        d.click("btn_RackPhoto");
        d.click("btn_OutletPhoto");
        d.click("rb_yes");
        d.type("commenttext", "Near the bus stand");
        d.click("bt_Next");
        assertTrue(screen(), screen().contains("Outlet with the same name exists on route <<Nashik East>>.Click OK to proceed"));
        d.click("OK");
        assertTrue(screen(), screen().contains("Duplicate Contact number exists for <<Ojhar Wholesale>>.Click OK to proceed"));
        d.click("OK");
        assertTrue(screen(), screen().contains("Outlet added successfully."));

        assertEquals("1", DataSource.getInstance(d.app).fnGetDayEndSummaryDetails().get(2));
        assertTrue(d.server.xmlUploads().stream().anyMatch(u -> u.xml.contains("<col name='IsNewStore'>1</col>")
                && u.xml.contains("<col name='MonAvgSale_Pepsico'>2000</col>")));
    }

    @Test
    public void detailsEdit_refusesABadNumberThenSavesUploadsAndGoesToTheVisit() {
        Intent intent = new Intent(d.app, OutletDetails.class);
        intent.putExtra("storeID", "900102");
        intent.putExtra(AppUtils.RouteSessionCode, "1");
        intent.putExtra("IS_UPDATE_DETAIL", 1);
        d.start(intent);
        d.advance(21);
        d.click("rb_yes");
        d.type("et_ContactDetails", "1234567890");
        d.click("bt_Next");
        assertTrue(screen(), screen().contains("number cannot be start with 0, 1, 2, 3 or 4"));
        d.click("OK");
        assertTrue(d.server.xmlUploads().stream().noneMatch(u -> u.xml.contains("<col name='isUpdateDetail'>1</col>")));

        d.type("et_ContactDetails", "9860000199");
        d.type("et_OwnerName", "Suresh Aher Jr");
        d.click("bt_Next");
        assertTrue(screen(), screen().contains("Information Updated successfully."));
        assertTrue(d.server.xmlUploads().stream().anyMatch(u -> u.xml.contains("<col name='isUpdateDetail'>1</col>")
                && u.xml.contains("<col name='isUpdateLocation'>1</col>")));
        d.click("OK");
        assertEquals(OutletVisit.class, d.current().getClass());
    }
}
