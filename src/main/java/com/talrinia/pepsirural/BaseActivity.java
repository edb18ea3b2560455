package com.talrinia.pepsirural;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.MenuItem;
import android.widget.PopupMenu;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.pepsi.truetime.TimeUtils;
import com.talrinia.pepsirural.Common.CommonFunction;
import com.talrinia.pepsirural.Common.CommonInfo;
import com.talrinia.pepsirural.database.DataSource;
import com.talrinia.pepsirural.utils.AppUtils;

import java.io.File;
import java.io.IOException;

/**
 * Base of the app's screens: the DataSource, the connectivity check, the common alerts and the
 * side pop-up menu.
 */
public class BaseActivity extends AppCompatActivity {

    /** Told when the XML file of an export could not be written. */
    protected static final String EXPORT_FAILED_MESSAGE = "Unable to save the data for upload. Please check the device storage and try again.";

    protected DataSource mDataSource;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDataSource = DataSource.getInstance(this);
    }

    public boolean isOnline() {
        return AppUtils.isOnline(this);
    }

    public void showAlertSingleButtonInfo(String msg) {
        AppUtils.showAlertSingleButtonInfo(this, msg);
    }

    public void showAlertSingleButtonError(String msg) {
        AppUtils.showAlertSingleButtonError(this, msg);
    }

    public void showNoConnAlert() {
        AppUtils.showNoConnAlert(this);
    }

    /** Today as "dd-MMM-yyyy", for example "05-Dec-2024". */
    public String getDateInMonthTextFormat() {
        return TimeUtils.getNetworkDate(this, TimeUtils.DATE_FORMAT);
    }

    /**
     * The menu of the screen's img_side_popUp. "Refresh Data" reloads the master data; the
     * activity (a MultipleInterfaceRetrofit) hears the result through success / failure.
     */
    public void open_pop_up(final Activity activity, int flag) {
        PopupMenu popupMenu = new PopupMenu(activity, activity.findViewById(R.id.img_side_popUp));
        popupMenu.getMenu().add("Refresh Data");
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                CommonFunction.getAllMasterTableModelData(activity, AppUtils.getToken(activity),
                        "Please wait Refreshing data.", 1);
                return true;
            }
        });
        popupMenu.show();
    }

    public boolean isGooglePlayServicesAvailable() {
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS;
    }

    /**
     * Exports the rows and images at Sstat 3 to a new XML file, marks them exported (5) and, when
     * online, has MyService upload the file and the images. False when the file could not be
     * written; the rows then stay at Sstat 3 for the next export.
     */
    public boolean exportAndUpload(String whereTo) {
        String xmlFileName = AppUtils.fnGetFileNameToSave(this);
        try {
            new File(Environment.getExternalStorageDirectory(), CommonInfo.OrderXMLFolder).mkdirs();
            mDataSource.updateIAllImageRecords(3);
            new DatabaseAssistant(this).export("", xmlFileName);
            mDataSource.savetbl_XMLfiles(xmlFileName, "3", "1");
            mDataSource.updateIAllImageRecords(5);
            mDataSource.UpdateStoreVisitWiseTablesAfterSync(5);
            if (isOnline()) {
                Intent i = new Intent(this, MyService.class);
                i.putExtra("xmlPathForSync", Environment.getExternalStorageDirectory() + "/" + CommonInfo.OrderXMLFolder + "/" + xmlFileName + ".xml");
                i.putExtra("OrigZipFileName", xmlFileName);
                i.putExtra("whereTo", whereTo);
                startService(i);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showAlertSingleButtonError(EXPORT_FAILED_MESSAGE);
                }
            });
            return false;
        }
    }
}
