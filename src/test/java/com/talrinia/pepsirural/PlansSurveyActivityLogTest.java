/*
 * Covers four hub screens: the route-plan calendar and the day it opens, one date's planned spokes
 * and outlets, the survey web page with its JavaScript bridge, and the activity-log dialog. setUp
 * only creates the AppDriver, so each test starts the day itself; the survey test signs up and
 * starts it by hand. Calendar cells are found by String tags of five ^-separated fields, and
 * expected counts are summed from the tag's routes field by planned(). The tests therefore follow
 * whatever plan the data holds rather than fixed days. The survey test fetches each page over HTTP
 * and replays the page's Android.name(n) calls through reflection.
 */
package com.talrinia.pepsirural;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.pepsi.truetime.TimeUtils;
import com.talrinia.pepsirural.database.DataSource;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.Locale;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Route-plan calendar, one date's plan and visits, the survey and the activity log, from the hub. */
@RunWith(RobolectricTestRunner.class)
public class PlansSurveyActivityLogTest {

    private AppDriver d;

    @Before
    public void setUp() throws Exception {
        d = new AppDriver();
    }

    @After
    public void tearDown() {
        d.stop();
    }

    private String text(String id) {
        return ((TextView) d.view(id)).getText().toString();
    }

    private void assertOn(Class<? extends Activity> screen) {
        assertEquals(d.describe(), screen, d.current().getClass());
    }

    /** The first day cell of the calendar whose day has routes: its entry "day^routes^date^colour^date". */
    private View plannedDay(View view) {
        // A cell qualifies only when its tag splits into exactly five fields and the routes field
        // is not empty; a tag with an empty second field is a day without routes and is passed
        // over.
        if (view.getTag() instanceof String && ((String) view.getTag()).split("\\^").length == 5
                && !((String) view.getTag()).split("\\^")[1].isEmpty()) {
            return view;
        }
        // Searches depth-first through children in order, so the first planned cell in layout
        // order wins. It returns null when there is none, and callers then throw
        // NullPointerException on getTag().
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = plannedDay(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The day's planned spokes (field 1) or outlets (field 2): the field of each "route@spokes@outlets" summed. */
    private static int planned(String routes, int field) {
        int count = 0;
        // Routes are split on $ and each route on @. For "R1@2@5$R2@1@3", field 1 sums to 3 spokes
        // and field 2 to 8 outlets; a missing field or a non-number throws.
        for (String route : routes.split("\\$")) {
            count += Integer.parseInt(route.split("@")[field]);
        }
        return count;
    }

    /** The rows under all the groups of an expandable list. */
    private int children(String id) {
        ExpandableListView list = (ExpandableListView) d.view(id);
        int count = 0;
        // Adds up the child rows of every group, whether or not the group is expanded.
        for (int g = 0; g < list.getExpandableListAdapter().getGroupCount(); g++) {
            count += list.getExpandableListAdapter().getChildrenCount(g);
        }
        return count;
    }

    private static String monthName(LocalDate day) {
        // Always gives the English month name, so the Hindi test checks that the label stays
        // English under the hi qualifier.
        return day.getMonth().getDisplayName(TextStyle.FULL, Locale.ENGLISH);
    }

    @Test
    public void routePlan_nextAndPreviousStepAcrossTheYearsEnd_aDayOpensItsRoutesSpokesAndOutlets() {
        d.startDay();
        d.click("ll_routePlan");
        assertOn(Date_Wise_Activity_new.class);
        // Starts from the first of the month, so plusMonths rolls December into January of the
        // next year, the year's end the test name refers to.
        LocalDate next = LocalDate.now().withDayOfMonth(1).plusMonths(1);
        assertEquals(monthName(LocalDate.now()), text("month_txt"));

        d.click("next_btn");
        assertEquals(monthName(next), text("month_txt"));
        // %tb and %tY print the short month and the four-digit year in English, after the fixed
        // "01-" day.
        assertTrue(d.describe(), text("week1TV").startsWith(String.format(Locale.ENGLISH, "01-%tb-%tY", next, next)));
        d.click("prev_btn");
        assertEquals(monthName(LocalDate.now()), text("month_txt"));

        // The tag is read before the click, so the expected values come from the very cell that is
        // opened.
        String[] day = ((String) plannedDay(d.view("ll_AllData")).getTag()).split("\\^");
        plannedDay(d.view("ll_AllData")).performClick();
        d.settle();
        assertOn(SpokeStoreVisitDates.class);
        assertEquals(day[4], text("visit_date_tv"));
        String routes = day[1];
        // The spoke count shown equals field 1 summed over the day's routes.
        assertEquals("" + planned(routes, 1), text("visit_count_tv"));
        // a spoke of the day, its route and its outlet
        ViewGroup spokeRow = (ViewGroup) ((ViewGroup) d.view("ll_AllData")).getChildAt(0);
        String spoke = ((TextView) spokeRow.findViewById(R.id.textViewName)).getText().toString();
        String route = ((TextView) spokeRow.findViewById(R.id.textViewTitle)).getText().toString();
        // The route is checked with "@" appended, so it has to match a route name, not a count
        // field.
        assertTrue(routes, routes.contains(route + "@"));
        assertTrue(spoke, !((TextView) spokeRow.findViewById(R.id.textViewItemName)).getText().toString().isEmpty());
    }

    @Test
    @Config(qualifiers = "hi")
    public void routePlan_opensOnAPhoneInHindi() {
        d.startDay();
        d.click("ll_routePlan");
        assertOn(Date_Wise_Activity_new.class);
        assertEquals(monthName(LocalDate.now()), text("month_txt"));
    }

    @Test
    public void dateDetails_theDaysSpokeAndOutletFiguresOpenItsPlannedSpokesAndItsOutletVisits() {
        d.startDay();
        d.click("ll_routePlan");
        View day = plannedDay(d.view("ll_AllData"));
        String[] entry = ((String) day.getTag()).split("\\^");

        day.findViewById(R.id.spoke_icon).performClick();
        d.settle();
        assertOn(SpokeVisitDatesRoutePlan.class);
        assertEquals(entry[4], text("visit_date_tv"));
        // each route of the day with its planned spokes
        ExpandableListView routes = (ExpandableListView) d.view("expandableListView");
        // One expandable group per route of the day.
        assertEquals(entry[1].split("\\$").length, routes.getExpandableListAdapter().getGroupCount());
        assertEquals("" + planned(entry[1], 1), text("visit_count_tv"));
        assertTrue(children("expandableListView") > 0);
        d.back();

        // The cell is looked up again after back() rather than reused.
        day = plannedDay(d.view("ll_AllData"));
        day.findViewById(R.id.store_icon).performClick();
        d.settle();
        assertOn(DateWiseStoreVisit.class);
        int outlets = planned(entry[1], 2);
        assertEquals("" + outlets, text("visit_count_tv"));
        // Nothing has been visited yet, so every planned outlet is both in the total and in the
        // not-visited count, with one child row each.
        assertEquals("" + outlets, text("notvisit_count_tv"));
        assertEquals(outlets, children("expandableListViewNotVisited"));
    }

    @Test
    public void survey_theHubOpensAnOpenSurveysPage_thePagesBridgeCallsDoWhatTheySay() throws Exception {
        // Signs up with its own number and starts the day by hand instead of calling startDay().
        d.signUp("9823456780");
        d.advance(21);
        d.click("btn_dayStart");
        d.click("btnActualVisit");
        assertOn(MainActivity.class);
        d.click("ll_Survey");
        assertOn(SurveyWebActivity.class);
        // The survey screen gets language 2 and the network date in DATE_FORMAT as intent extras.
        assertEquals(2, d.current().getIntent().getIntExtra("languageId", 0));
        assertEquals(TimeUtils.getNetworkDate(d.app, TimeUtils.DATE_FORMAT), d.current().getIntent().getStringExtra("forDate"));
        WebView web = (WebView) d.view("web_view_imageStore");
        String url = shadowOf(web).getLastLoadedUrl();
        // The first page is requested with Direction=0 and PgNmbr=1; later requests replace
        // exactly that part of the query.
        assertEquals(d.server.baseUrl() + "Survey/SurveyPage.aspx?PDA_IMEI=SK303Z&SrvID=7&Direction=0&PgNmbr=1", url);
        assertNull(d.dialog()); // "Loading Page..." closes once the page has loaded

        // the rep answers page after page; each page calls the bridge as it loads
        Object bridge = shadowOf(web).getJavascriptInterface("Android");
        String page = get(url);
        // Pages are fetched as long as they hold an Ans field. Each next request sends Direction=1
        // with page n and answer n, and the loop stops at the first page without one.
        for (int n = 1; page.contains("name=\"Ans\""); n++) {
            callBridge(bridge, page);
            // The screen stays locked to portrait while pages remain.
            assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, d.current().getRequestedOrientation());
            page = get(url.replace("Direction=0&PgNmbr=1", "Direction=1&PgNmbr=" + n + "&Ans=" + n));
        }
        // The completion flag turns to 1 only when the final page's calls are replayed, and the
        // orientation lock is released at the same point.
        assertEquals("0", DataSource.getInstance(d.app).fnGetFlagsModel().getFlgCompleted());
        callBridge(bridge, page);
        assertEquals("1", DataSource.getInstance(d.app).fnGetFlagsModel().getFlgCompleted());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, d.current().getRequestedOrientation());
    }

    private static String get(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            // The \A delimiter makes next() return the whole stream as one token; an empty
            // response throws NoSuchElementException.
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    /** Calls the bridge's methods as the page's script does: Android.name(number). */
    private static void callBridge(Object bridge, String page) throws Exception {
        // Only calls with a single decimal argument match. Each is invoked by name as method(int),
        // so a name the bridge lacks throws NoSuchMethodException and fails the test.
        Matcher call = Pattern.compile("Android\\.(\\w+)\\((\\d+)\\)").matcher(page);
        while (call.find()) {
            Method method = bridge.getClass().getMethod(call.group(1), int.class);
            method.invoke(bridge, Integer.parseInt(call.group(2)));
        }
    }

    @Test
    public void activityLog_theLastActivityRowOpensTodaysTimesAfterADayStartAndASale() {
        d.startDay();
        // The start time is read at once, and the last-activity row stays hidden until some
        // activity follows the day start.
        String dayStart = text("start_date");
        assertEquals(View.GONE, d.view("ll_lastactdetaisl").getVisibility());
        // Records a spoke secondary sale of 1500 for the spoke at spinner position 1.
        d.click("ll_spokeSecSales");
        d.pick("sp_Spoke", 1);
        d.click("is_visit_yes_rb");
        d.click("rb_TotSales");
        d.type("et_Total_Sales", "1500");
        d.click("rb_yes");
        d.click("bt_Next");
        d.click(d.app.getString(R.string.AlertDialogOkButton));
        assertOn(MainActivity.class);
        // The hub's last-activity line ends in " at " plus a time, which the dialog must repeat.
        String sale = text("last_activity_tv");

        d.click("ll_lastactdetaisl");
        assertTrue(d.describe(), d.dialog() instanceof ActivityLogCustomDialog);
        // The dialog shows the day start without the comma the hub shows.
        assertEquals(dayStart.replace(",", ""), text("day_start_date_time_tv"));
        assertEquals(sale.substring(sale.lastIndexOf(" at ") + 4), text("last_spoke_sec_date_time_tv"));
        // No spoke visit was made, so its time reads N/A.
        assertEquals("N/A", text("last_spoke_date_time_tv"));
        d.click("close_icon");
        assertNull(d.dialog());
    }
}
