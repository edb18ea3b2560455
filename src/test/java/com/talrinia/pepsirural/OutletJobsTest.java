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

import stubserver.SalesServer;

/** The outlet jobs of a rep: the outlet list and the outlet visit, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class OutletJobsTest {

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

    private void openVisit(String storeID) {
        Intent intent = new Intent(d.app, OutletVisit.class);
        intent.putExtra("storeID", storeID);
        intent.putExtra(AppUtils.SPOKE_NAME_INTENT, "Shree Ganesh Stores");
        d.start(intent);
    }

    private String lastUpload() {
        java.util.List<SalesServer.XmlUpload> uploads = d.server.xmlUploads();
        return uploads.get(uploads.size() - 1).xml;
    }

    @Test
    public void visit_savedExportedAndUploaded() {
        openVisit("900101");
        d.click("rb_rack_yes");
        d.click("btn_RackPhoto");
        d.click("rb_last_billed_no");
        d.click("rb_today_billed_yes");
        d.type("et_today_bill_order_value", "450");
        d.click("CalenderValTo");
        d.click("OK");
        d.type("skuSalesContainer:0", "200");
        d.type("et_potato_itc_five", "12");
        d.click("btn_OutletPhoto");
        d.type("commenttext", "Good display");
        d.click("bt_Save");
        assertTrue(d.texts().toString(), d.texts().contains("Outlet visit saved."));
        d.click("OK");

        String xml = lastUpload();
        assertTrue(xml, xml.contains("<col name='Comment'>Good display</col><col name='CustomerNodeID'>900101</col><col name='CustomerNodeType'>190</col>"));
        assertTrue(xml, xml.contains("<col name='IsPepsiRackAvailable'>1</col>"));
        assertTrue(xml, xml.contains("<col name='MeasureID'>11</col><col name='MeasureValue'>450</col>"));
        assertTrue(xml, xml.contains("<col name='OrderSales'>200</col><col name='PrdNodeID'>1</col>"));
        assertTrue(xml, xml.contains("<col name='CompetitorName'>ITC</col>"));
        assertTrue(xml, xml.contains("<col name='ImageType'>2</col>") && xml.contains("<col name='ImageType'>1</col>"));
        assertEquals("1", DataSource.getInstance(d.app).fnGetDayEndSummaryDetails().get(3));
    }

    @Test
    public void visit_aRequiredAnswerLeftEmptyIsAskedForAndNothingIsSaved() {
        openVisit("900101");
        d.click("bt_Save");
        assertTrue(d.texts().toString(), d.texts().contains("Please tell whether a PepsiCo rack is available."));
        d.click("OK");
        d.click("rb_rack_yes");
        d.click("bt_Save");
        assertTrue(d.texts().toString(), d.texts().contains("Please take a photo of the rack."));
        d.click("OK");
        d.click("rb_rack_no");
        d.click("rb_last_billed_no");
        d.click("rb_today_billed_yes");
        d.click("bt_Save");
        assertTrue(d.texts().toString(), d.texts().contains("Please enter the order value."));
        d.click("OK");
        assertEquals("NA", DataSource.getInstance(d.app).fnGetStoreVisitCode("900101", "190"));
    }
}
