/*
 * Runs the app end to end under Robolectric through AppDriver, which holds both the running app
 * and a SalesServer that records what the app sends. Each test gets a new driver in setUp, and the
 * driver is stopped after every test. The tests cover where a launch lands (sign-up, terms, update
 * prompt, hub), OTP sign-in, the day-start and day-end uploads, the hub's feature screens, the
 * report-summary refresh and the profile phone check. Screen checks compare the current activity's
 * class, and every failure message is d.describe(), so a failing test prints the screen it was on.
 */
package com.talrinia.pepsirural;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.talrinia.pepsirural.SignUpModule.OtpActivity;
import com.talrinia.pepsirural.SignUpModule.SignUp;
import com.talrinia.pepsirural.database.DataSource;
import com.talrinia.pepsirural.utils.AppUtils;
import com.talrinia.pepsirural.utils.PreferenceManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;


import stubserver.SalesServer;

/** The app's start and its hub, as a rep goes through them, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AppJobsTest {

    /**
     * The server knows this rep: signing in with it stores the token RK301X, as the OTP and
     * day-end tests assert.
     */
    private static final String REP_MOBILE = "9876543210";

    private AppDriver d;

    @Before
    public void setUp() throws Exception {
        d = new AppDriver();
    }

    @After
    public void tearDown() {
        d.stop();
    }

    /**
     * Checks for null first, so an empty activity stack fails with the screen description rather
     * than a NullPointerException from getClass().
     */
    private void assertOn(Class<? extends Activity> screen) {
        assertNotNull(d.describe(), d.current());
        assertEquals(d.describe(), screen, d.current().getClass());
    }

    /**
     * Shared by the hub tests: AppDriver takes the rep through sign-up and day start, and this
     * confirms the hub is showing before a test goes on.
     */
    private void startDay() {
        d.startDay();
        assertOn(MainActivity.class);
    }

    @Test
    public void start_aRepTheServerDoesNotKnowGoesToSignUp() {
        d.launch();
        assertOn(SignUp.class);

        // a device whose code the server no longer knows
        com.talrinia.pepsirural.utils.PreferenceManager.getInstance(d.app).setValue(AppUtils.VALIDATION_CODE, "ZZ999Q");
        // The first screen is finished so that the second launch starts afresh and reads the
        // overwritten validation code; the server doesn't know that code, so the rep lands on
        // sign-up again.
        d.current().finish();
        d.launch();
        assertOn(SignUp.class);
    }

    @Test
    public void start_aRepWhoHasNotAgreedYetAcceptsTheTermsFirst() {
        // Uses a second known rep who has not agreed to the terms, so sign-up stops on the splash
        // screen with the terms button instead of going straight to the day start.
        d.signUp("9765432109");
        assertOn(SplashScreenOrginal.class);
        assertTrue(d.describe(), d.texts().contains("ACCEPT TERMS"));
        d.click("agree");
        d.click(d.app.getString(R.string.ok));
        assertOn(RegistrationActivity.class);
    }

    @Test
    public void start_anUpdateThatCannotBeDownloadedSaysSoAndKeepsTheRepSignedIn() throws Exception {
        // The driver from setUp is stopped, because the server must be started again with edited
        // data.
        d.stop();
        // the server offers version 18, whose file it cannot give
        Path data = Files.createTempFile("data", ".json");
        // The replace matches the text exactly, so data.json must contain "VersionID": 17 with
        // that spacing; if it didn't, the copy would be unchanged and the update message would
        // never show.
        Files.write(data, new String(Files.readAllBytes(Paths.get("stubs/server/data.json")), StandardCharsets.UTF_8)
                .replace("\"VersionID\": 17", "\"VersionID\": 18").getBytes(StandardCharsets.UTF_8));
        // The property must be set before the new AppDriver starts its server, and it is cleared
        // in finally so later tests use the stock data even if construction throws.
        System.setProperty("stubserver.data", data.toString());
        try {
            d = new AppDriver();
        } finally {
            System.clearProperty("stubserver.data");
        }
        d.signUp(REP_MOBILE);
        assertTrue(d.describe(), d.texts().contains(d.app.getString(R.string.NewVersionMsg)));
        d.click(d.app.getString(R.string.AlertDialogOkButton));
        assertTrue(d.describe(), d.texts().contains("Could not connect to Server.Please try again!"));
        // A failed download must leave the stored validation code, so the rep is still signed in.
        assertFalse(PreferenceManager.getInstance(d.app).getStringValue(AppUtils.VALIDATION_CODE, "").isEmpty());
    }

    @Test
    public void signUp_unregisteredNumberIsRefused_wrongOtpStays_rightOtpSignsIn() {
        d.launch();
        d.type("mobileET", "9000000001");
        d.click("btn_verify");
        assertOn(SignUp.class);
        // An empty outbox for the refused number shows that no OTP was sent to it.
        assertTrue(d.server.outbox("9000000001").isEmpty());

        d.type("mobileET", REP_MOBILE);
        d.click("btn_verify");
        assertOn(OtpActivity.class);
        String otp = d.lastOtp(REP_MOBILE);
        // The wrong OTP always differs from the real one: if the real OTP is "0000" the test types
        // "1111", and otherwise it types "0000".
        d.typeOtp(otp.equals("0000") ? "1111" : "0000");
        assertOn(OtpActivity.class);
        // An empty token shows that the wrong OTP did not sign the rep in.
        assertEquals("", AppUtils.getToken(d.app));

        d.typeOtp(otp);
        assertEquals("RK301X", AppUtils.getToken(d.app));
        assertOn(RegistrationActivity.class);
    }

    @Test
    public void dayStart_savesUploadsLoadsDataAndLeadsToTheHub() {
        d.signUp(REP_MOBILE);
        assertOn(RegistrationActivity.class);
        assertEquals("Sunil Patil", ((TextView) d.view("et_RSPName")).getText().toString());
        // Moves the clock on 21 seconds so the screen has time to fill in the location field.
        d.advance(21);
        assertTrue(d.describe(), ((TextView) d.view("tv_location")).getText().toString().startsWith("20.0063"));

        d.click("btn_dayStart");
        assertOn(ReportSummaryFragment.class);
        // At day start the summary's button reads "Next"; when the summary is opened from the hub
        // it reads "Back", as the report-summary test checks.
        assertEquals("Next", ((TextView) d.view("btnActualVisit")).getText().toString());
        assertTrue(DataSource.getInstance(d.app).counttblCountRoute() > 0);
        assertTrue(d.server.xmlUploads().stream().anyMatch(u -> u.xml.contains("<table name='tblAttendanceDetails'>")));

        d.click("btnActualVisit");
        assertOn(MainActivity.class);

        // the next start goes straight to the hub
        d.current().finish();
        // Lets pending work finish before relaunching, so the launch sees the completed day start
        // and goes to the hub.
        d.settle();
        d.launch();
        assertOn(MainActivity.class);
    }

    @Test
    public void hub_showsTheDayAndOpensTheFeatureScreens() {
        startDay();
        assertEquals("Ravi Kumar", ((TextView) d.view("person_name_tv")).getText().toString());
        assertFalse(((TextView) d.view("start_date")).getText().toString().isEmpty());
        assertTrue(((TextView) d.view("working_text")).getText().toString().endsWith("mins"));

        d.click("ll_reportSummary");
        assertOn(ReportSummaryFragment.class);
        d.click("btnActualVisit");
        assertOn(MainActivity.class);
        d.click("ll_spokeSecSales");
        assertOn(SpokeSecSalesFragment_2.class);
    }

    @Test
    public void dayEnd_uploadsTheDayAndTheNextStartAsksForANewDayStart() {
        startDay();
        d.click("ll_dayEnd");
        d.click(d.app.getString(R.string.AlertDialogOkButton));
        assertTrue(d.server.xmlUploads().stream().anyMatch(u -> u.xml.contains("<col name='DayEndFlag'>1</col>")));
        assertEquals("RK301X", AppUtils.getToken(d.app));

        // The second OK closes the dialog after the upload, and a relaunch then lands on the
        // day-start screen instead of the hub.
        d.click(d.app.getString(R.string.AlertDialogOkButton));
        d.launch();
        assertOn(RegistrationActivity.class);
    }

    @Test
    public void reportSummary_showsTheServersFiguresAndRefreshesMasterData() {
        startDay();
        d.click("ll_reportSummary");
        assertOn(ReportSummaryFragment.class);
        assertEquals("Back", ((TextView) d.view("btnActualVisit")).getText().toString());
        String texts = String.join("\n", d.texts());
        assertTrue(texts, texts.contains("60000"));

        DataSource db = DataSource.getInstance(d.app);
        // The route table is emptied first, so a non-zero count after "Refresh Data" can only come
        // from the menu reloading master data from the server.
        db.Delete_tblRouteMasterMstr();
        assertEquals(0, db.counttblCountRoute());
        d.click("imgVw_back");
        d.menu("Refresh Data");
        assertTrue(db.counttblCountRoute() > 0);
    }

    @Test
    public void profileGate_validatesThePhoneNumberThenGoesToTheDayStart() {
        d.signUp(REP_MOBILE);
        // ProfileActivity is started directly by intent rather than reached from another screen.
        d.start(new Intent(d.app, ProfileActivity.class));
        assertOn(ProfileActivity.class);
        d.type("et_Phone", REP_MOBILE);
        d.click("bt_Next");
        assertOn(RegistrationActivity.class);
    }
}
