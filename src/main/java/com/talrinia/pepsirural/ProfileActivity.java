/*
 * Decides at launch whether the user goes straight to MainActivity or first through phone
 * validation, using the attendance flag from DataSource and the ATTENDANCETIME preference. It
 * hosts fragments in the content_layout container, picks them by string tag through loadFragment,
 * and offers setPageTitle to those fragments. As a MultipleInterfaceRetrofit callback, success
 * with case 5 stores the current time as ATTENDANCETIME and opens MainActivity. Any failure shows
 * an error alert. The back, menu and search keys are swallowed.
 */
package com.talrinia.pepsirural;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talrinia.pepsirural.database.DataSource;
import com.talrinia.pepsirural.utils.AppUtils;
import com.talrinia.pepsirural.utils.PreferenceManager;
import com.pepsi.truetime.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ProfileActivity extends AppCompatActivity implements MultipleInterfaceRetrofit {
    @BindView(R.id.content_layout)
    FrameLayout mFragmentContainer;
    @BindView(R.id.tv_header)
    TextView mHomeTitleTextView;
    private PreferenceManager mPreferencesManager;
    Toolbar toolbar;
    DataSource mDataSource;

    /**
     * Returning true consumes the key, so back, menu and search do nothing here; all other keys
     * get the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            return true;
        } else if ((keyCode == KeyEvent.KEYCODE_MENU)) {
            return true;
        } else if ((keyCode == KeyEvent.KEYCODE_SEARCH)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        ButterKnife.bind(this);
        mDataSource = DataSource.getInstance(ProfileActivity.this);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar();
        mPreferencesManager = PreferenceManager.getInstance(this);

        // When FetchflgPersonTodaysAtt returns 0, the preference decides: without ATTENDANCETIME
        // the phone validation fragment is shown, otherwise MainActivity opens directly.
        if (mDataSource.FetchflgPersonTodaysAtt() == 0){
            if (!mPreferencesManager.contains(AppUtils.ATTENDANCETIME)) {
                Bundle bundle = new Bundle();
                loadFragment(bundle, "phonevalidation");
            }else{
                Intent intent = new Intent(ProfileActivity.this, MainActivity.class);
                // The token from AppUtils.getToken travels under the "imei" key.
                intent.putExtra("imei", AppUtils.getToken(this));
                startActivity(intent);
                finish();
            }
        }else{
            Date oDateAD = new Date();

            SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
            sdf.format(oDateAD).toString().trim();

            // Any nonzero flag stores the network-based date-time as ATTENDANCETIME before leaving
            // for MainActivity.
            mPreferencesManager.setValue(AppUtils.ATTENDANCETIME, TimeUtils.getNetworkDateTime(ProfileActivity.this, TimeUtils.DATE_TIME_FORMATForDisplay));

            Intent intent = new Intent(ProfileActivity.this, MainActivity.class);
            intent.putExtra("imei", AppUtils.getToken(this));
            startActivity(intent);
            finish();
        }
    }

    /**
     * A null tag returns early, and a tag with no matching case leaves fragment null, so nothing
     * is added; the bundle becomes the new fragment's arguments.
     */
    public void loadFragment(Bundle bundle, String tag) {
        Fragment fragment = null;
        if (tag == null) {
            return;
        }
        switch (tag) {
            case "phonevalidation":
                fragment = PhoneNumberValidationFragment.newInstance(bundle);
                break;
            case "rspprofile":
                fragment = RSPProfileFragment.newInstance(bundle);
                break;
            case "dailypjp":
                fragment = DailyPJPFragment.newInstance(bundle);
                break;
        }
        if (fragment != null) {
            addFragment(fragment, tag);
        }
    }

    private void addFragment(Fragment fragment, String tag) {
        mFragmentContainer.setVisibility(View.VISIBLE);
        // The first fragment is added to the empty container and later ones replace the current
        // one. Both go on the back stack under their tag, and commitAllowingStateLoss lets the
        // commit go through even after the activity state is saved.
        if (getSupportFragmentManager().getBackStackEntryCount() <= 0) {
            getSupportFragmentManager().beginTransaction().add(R.id.content_layout, fragment, tag).addToBackStack(tag).commitAllowingStateLoss();
        } else {
            getSupportFragmentManager().beginTransaction().replace(R.id.content_layout, fragment, tag).addToBackStack(tag).commitAllowingStateLoss();
        }
    }

    /**
     * Hosted fragments call this to put their title in the header.
     */
    public void setPageTitle(String pageTitle) {
        mHomeTitleTextView.setText(pageTitle);
    }

    @Override
    public void success(int caseValue) {
        switch (caseValue) {
            // Only case 5 is handled; other values do nothing. The time here comes from the device
            // clock, formatted with DATE_TIME_FORMATForDisplay, unlike the network time used in
            // onCreate.
            case 5:
                Date oDateAD = new Date();
                SimpleDateFormat sdf = new SimpleDateFormat(TimeUtils.DATE_TIME_FORMATForDisplay, Locale.ENGLISH);
                String currentDate = sdf.format(oDateAD).toString().trim();

                mPreferencesManager.setValue(AppUtils.ATTENDANCETIME, currentDate);

                // Unlike the onCreate paths, this intent carries no "imei" extra.
                Intent intent4 = new Intent(ProfileActivity.this, MainActivity.class);
                startActivity(intent4);
                finish();
                break;
        }
    }

    /**
     * Every case value gets the same alert.
     */
    @Override
    public void failure(int caseValue) {
        AppUtils.showAlertSingleButtonError(ProfileActivity.this, "Error while fetching data.");
    }
}
