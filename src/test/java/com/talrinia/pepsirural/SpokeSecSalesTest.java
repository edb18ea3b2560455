/*
 * Drives the spoke secondary-sales screens through AppDriver under Robolectric and checks what
 * each entry leaves behind: rows in tblSpokeSecSales read back through DataSource, XML uploads
 * recorded by the SalesServer, the seven-day tracker cell colours and the day-end count. Each test
 * gets a fresh driver with the day already started and stops it afterwards, so no state carries
 * between tests. The helpers sales, uploaded and cell turn the database, the upload log and the
 * tracker grid into plain values for the assertions.
 */
package com.talrinia.pepsirural;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.talrinia.pepsirural.database.DataSource;
import com.talrinia.pepsirural.models.TblSpokeSecSales;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/** Spoke secondary sales from the hub, as a rep enters them, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class SpokeSecSalesTest {

    /** The spokes of the rep, pending ones first, by name: Kalsubai Mart is the first. */
    private static final int KALSUBAI_MART = 5005;
    /**
     * Fill colours of a tracker cell for a day with sales and a day without; cell reads the
     * drawable's colour so it can be compared with these two.
     */
    private static final int TAKEN = Color.parseColor("#2E7D32");
    private static final int NOT_TAKEN = Color.parseColor("#C62828");

    private AppDriver d;
    private DataSource db;

    @Before
    public void setUp() throws Exception {
        d = new AppDriver();
        // startDay leaves the app on MainActivity with the day begun, which each test's first
        // click relies on.
        d.startDay();
        // The same singleton the app writes through, so reads here see the app's saves without
        // reopening the database.
        db = DataSource.getInstance(d.app);
    }

    @After
    public void tearDown() {
        d.stop();
    }

    private static String daysBack(int days) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, -days);
        // Formats in the dd-MMM-yyyy form that sales rows are keyed by; Locale.ENGLISH keeps the
        // month abbreviation fixed whatever the device locale. daysBack(0) is today and
        // daysBack(1) yesterday.
        return new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH).format(day.getTime());
    }

    private String text(String id) {
        return ((TextView) d.view(id)).getText().toString();
    }

    private void assertOn(Class<?> screen) {
        assertEquals(d.describe(), screen, d.current().getClass());
    }

    private String sales(int spoke, String date, int measure) {
        // Returns the value stored for one measure, or null when the spoke has no row for that
        // measure on that date, which is how the tests show that nothing was saved.
        for (TblSpokeSecSales row : db.getTblSpokeSecSalesData(spoke, date, 3)) {
            if (row.getMeasureID() == measure) {
                return row.getMeasureValue();
            }
        }
        return null;
    }

    private boolean uploaded(String value) {
        // The "'>" prefix anchors the match to the start of a column's text, so "1500.00" matches
        // a column holding exactly that but not one holding 21500.00.
        return d.server.xmlUploads().stream().anyMatch(u -> u.xml.contains("'>" + value + "</col>"));
    }

    /** The colour of the spoke's tracker cell in a date column (1 = six days back, 7 = today). */
    private int cell(String spoke, int column) {
        // Finds the spoke's row by its name text, then resolves the tvN cell id by name at run
        // time because the column is a parameter: column 7 gives tv7. A missing row fails with the
        // screen description.
        ViewGroup rows = (ViewGroup) d.view("ll_ForSpokeList");
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (spoke.equals(((TextView) rows.getChildAt(i).findViewById(R.id.tv_SpokeName)).getText().toString())) {
                TextView cell = rows.getChildAt(i).findViewById(d.app.getResources().getIdentifier("tv" + column, "id", d.app.getPackageName()));
                // The cell background is a GradientDrawable; its colour state list's default
                // colour is the fill the screen set.
                return ((GradientDrawable) cell.getBackground()).getColor().getDefaultColor();
            }
        }
        throw new AssertionError("no row of " + spoke + " on " + d.describe());
    }

    @Test
    public void oneSpoke_totalSalesAreSavedUploadedTrackedAndCountedAtDayEnd() {
        d.click("ll_spokeSecSales");
        assertOn(SpokeSecSalesFragment_2.class);
        // Position 0 is the "Select Spoke From List*" prompt, so position 1 is the first spoke.
        d.pick("sp_Spoke", 1);
        // Month-to-date achievement before this entry; it is checked again after the refresh.
        assertEquals("1800", text("tv_MTDAch_second"));
        // The location is placed at the spoke before the clock moves on, so the fix taken is this
        // one; the later upload check for its latitude relies on that.
        d.setLocation(20.0450, 73.8100); // at the spoke
        d.advance(21);
        d.click("rb_yes");
        d.type("et_Total_Sales", "1500");
        d.click("bt_Next");
        assertTrue(d.describe(), d.texts().contains("Data Submitted successfully."));
        d.click(d.app.getString(R.string.AlertDialogOkButton));
        assertOn(MainActivity.class);

        // Measure 1 holds the total, stored with two decimals from the typed 1500; measure 14 is
        // stored as 1 for this entry.
        assertEquals("1500.00", sales(KALSUBAI_MART, daysBack(0), 1));
        assertEquals("1", sales(KALSUBAI_MART, daysBack(0), 14));
        assertTrue(uploaded("1500.00"));
        assertTrue(uploaded("20.045")); // the location taken at the spoke goes with it

        // the tracker shows today taken; after a refresh the target against achievement has it
        d.click("ll_spokeSecSales");
        d.click("img_side_popUp");
        // After the refresh the achievement reflects the saved sale: 1800 + 1500 = 3300.
        d.menu("Refresh Data");
        d.click("bt_back");
        d.click("ll_spokeSecSales");
        // The spoke now sits at position 5 because it is no longer pending and pending spokes are
        // listed first.
        d.pick("sp_Spoke", 5);
        assertEquals("Kalsubai Mart", text("tv_SpokeName"));
        assertEquals(TAKEN, cell("Kalsubai Mart", 7));
        assertEquals(NOT_TAKEN, cell("Kalsubai Mart", 6));
        assertEquals("3300", text("tv_MTDAch_second"));

        d.click("bt_back");
        d.click("ll_dayEnd");
        // The day-end screen counts this one spoke entry.
        assertTrue(d.describe(), String.join("\n", d.texts()).contains("Spoke secondary sales : 1"));
    }

    @Test
    public void oneSpoke_detailedSalesAreSavedAndSaveAndNextOpensAFreshForm() {
        d.click("ll_spokeSecSales");
        d.pick("sp_Spoke", 2);
        d.click("rb_DetailSales");
        d.type("et_PCTTLGR_Values", "400");
        d.type("et_Collect_TTlGRValues", "250.5");
        // The total is the sum of the two parts: 400 + 250.5 = 650.50.
        assertEquals("650.50", text("et_TotalGrValues"));
        d.click("is_visit_yes_rb");
        d.click("bt_save_and_next_entry");
        d.click(d.app.getString(R.string.AlertDialogOkButton));
        assertOn(SpokeSecSalesFragment_2.class);
        // Save-and-next returns an empty form whose spinner shows the prompt again.
        assertEquals("Select Spoke From List*", text("tvSpinnerItem"));

        // Laxmi Kirana's sales under the calendar's date, yesterday
        assertEquals("650.50", sales(5002, daysBack(1), 1));
        // Measures 2 and 3 keep the two parts and measure 1 their sum; measure 8 is 1 after the
        // visit radio was set.
        assertEquals("400.00", sales(5002, daysBack(1), 2));
        assertEquals("250.50", sales(5002, daysBack(1), 3));
        assertEquals("1", sales(5002, daysBack(1), 8));
        assertTrue(uploaded("650.50"));

        // entered again for the same day, the new total replaces the old one
        d.pick("sp_Spoke", 5);
        // Taken for yesterday, this spoke has moved down to position 5.
        assertEquals("Laxmi Kirana", text("tv_SpokeName"));
        d.click("rb_DetailSales");
        d.type("et_PCTTLGR_Values", "500");
        d.click("bt_Next");
        d.click(d.app.getString(R.string.AlertDialogOkButton));
        // Still a single row for measure 2 on that date, so the second entry replaced the first
        // rather than adding to it; the total becomes 500.00 from the one part entered.
        assertEquals(1, db.getTblSpokeSecSalesData(5002, daysBack(1), 2).size());
        assertEquals("500.00", sales(5002, daysBack(1), 1));
    }

    @Test
    public void oneSpoke_withoutASpokeOrATotalNothingIsSaved() {
        d.click("ll_spokeSecSales");
        // Next stays disabled until a spoke is chosen.
        assertFalse(d.view("bt_Next").isEnabled());
        d.type("et_Total_Sales", "100"); // even if the locked form took a total and a click
        d.click("bt_Next");
        assertOn(SpokeSecSalesFragment_2.class);
        // Neither the screen nor a dialog changes, so the typed total and the click were ignored.
        assertEquals(null, d.dialog());

        d.pick("sp_Spoke", 1);
        assertTrue(d.view("bt_Next").isEnabled());
        d.click("bt_Next");
        // With a spoke chosen but no total, saving is refused with this message, and nothing is
        // stored or uploaded.
        assertTrue(d.describe(), d.texts().contains("Please enter sec value. It cannot be blank. If no sale then put 0 value."));
        assertEquals(null, sales(KALSUBAI_MART, daysBack(0), 1));
        assertTrue(d.server.xmlUploads().stream().noneMatch(u -> u.xml.contains("<table name='tblSpokeSecSales'><row>")));
    }

    @Test
    public void allSpokesOfADay_fromTheSevenDayGrid_savedUploadedAndShownTaken() {
        // The date-wise screen shows every spoke across the seven-day grid.
        d.click("ll_spokeSecSalesDateWise");
        assertOn(SpokeSecSaleFirstActivity.class);
        assertEquals(NOT_TAKEN, cell("Shree Ganesh Stores", 6));
        // btn6 is the sixth date column, yesterday, and the date spinner comes up preselected to
        // that day.
        d.click("btn6");
        assertOn(SpokeSecSaleActivity.class);
        assertEquals(daysBack(1), new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH).format(
                ((Calendar) ((SpokeSecSaleActivity) d.current()).mSpinnerDate.getSelectedItem()).getTime()));
        ViewGroup list = (ViewGroup) d.view("spoke_sec_sale_RvSpokeList");
        ((EditText) list.getChildAt(0).findViewById(R.id.item_spoke_value)).setText("700");
        ((EditText) list.getChildAt(1).findViewById(R.id.item_spoke_value)).setText("0");
        // The values are set directly on the list items; settle lets the screen's handlers pick
        // them up before saving.
        d.settle();
        d.click("bt_save_and_next_entry");
        d.click(d.app.getString(R.string.AlertDialogOkButton));
        assertOn(SpokeSecSaleFirstActivity.class);

        // Values from this grid are stored as typed, without the two decimals the single-spoke
        // form adds. A spoke left blank gets no row and stays not taken, while an explicit 0
        // counts as taken.
        assertEquals("700", sales(5001, daysBack(1), 1));
        assertEquals("0", sales(5002, daysBack(1), 1));
        assertEquals(null, sales(5003, daysBack(1), 1));
        assertTrue(uploaded("700"));
        assertEquals(TAKEN, cell("Shree Ganesh Stores", 6));
        assertEquals(TAKEN, cell("Laxmi Kirana", 6));
        assertEquals(NOT_TAKEN, cell("Sai Traders", 6));
    }
}
