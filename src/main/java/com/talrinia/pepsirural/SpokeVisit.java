/*
 * Records one visit to a spoke and then hands the result to export and upload. onCreate reads the
 * intent extras, binds the views and wires a shared watcher that keeps the total GR field equal to
 * the sum of four inputs. onResume loads tblSpokeProfile, which onNextButtonClick reads, so a save
 * always uses the latest loaded profile. The photo File is kept across recreation, so the camera
 * result can still be recorded when this activity is rebuilt. Next validates the inputs, writes
 * the rows and calls SyncNow, then returns through onBackPressed.
 */
package com.talrinia.pepsirural;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.pepsi.truetime.TimeUtils;
import com.talrinia.pepsirural.Common.CommonInfo;
import com.talrinia.pepsirural.models.TblSpokeProfile;
import com.talrinia.pepsirural.models.TblSpokeSecSales;
import com.talrinia.pepsirural.utils.AppUtils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.regex.Pattern;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * A spoke visit: the spoke's card, its closing stock, the GR values of its secondary sales for a
 * date, the last secondary sale date and a photo of the spoke. Saving writes the visit row, the
 * sales and the closing stock, logs the visit (activity type 4), exports and uploads it and goes
 * back to the spoke list. The optional extras come from the location check (ActualVisitMapActivity
 * or SpokeLocationApprovalOTPScreen); SpokeAddressEdit sends only the spoke and the route session.
 */
public class SpokeVisit extends BaseActivity {

    /**
     * Request code that onActivityResult checks, so only the camera launched from onCameraClick is
     * handled there.
     */
    private static final int REQUEST_PHOTO = 1;

    @BindView(R.id.lbl_ClosingStock)
    TextView lbl_ClosingStock;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_TotalGrValues)
    TextView et_TotalGrValues;
    @BindView(R.id.spoke_details_container)
    LinearLayout spokeDetailsContainer;
    @BindView(R.id.spoke_name)
    TextView spoke_name;
    @BindView(R.id.et_OtherValues)
    EditText et_OtherValues;
    @BindView(R.id.et_ClosingStock)
    EditText et_ClosingStock;
    @BindView(R.id.lbl_headintext)
    TextView lbl_headintext;
    @BindView(R.id.et_PCTTLGR_Values)
    EditText et_PCTTLGR_Values;
    @BindView(R.id.et_Collect_TTlGRValues)
    EditText et_Collect_TTlGRValues;
    @BindView(R.id.et_PuffCornTTLGRValues)
    EditText et_PuffCornTTLGRValues;
    @BindView(R.id.et_GRValues)
    EditText et_GRValues;
    @BindView(R.id.et_lastSeondaryTaken)
    EditText et_lastSeondaryTaken;
    @BindView(R.id.bt_Calendar)
    Button bt_Calendar;
    @BindView(R.id.btn_camera)
    Button btn_camera;
    @BindView(R.id.editDetail)
    ImageView editDetail;
    @BindView(R.id.spokeName_txt)
    TextView spokeName_txt;
    @BindView(R.id.tv_SpokeRegisteredDateTime)
    TextView tv_SpokeRegisteredDateTime;
    @BindView(R.id.ownerName_txt)
    TextView ownerName_txt;
    @BindView(R.id.ownerContact_txt)
    TextView ownerContact_txt;
    @BindView(R.id.villageName_txt)
    TextView villageName_txt;
    @BindView(R.id.villageRank_txt)
    TextView villageRank_txt;
    @BindView(R.id.vehicleType_txt)
    TextView vehicleType_txt;
    @BindView(R.id.spokeType_txt)
    TextView spokeType_txt;

    /**
     * Read from the "SpokeID" extra, defaulting to 0. It keys every data-source call here and is
     * part of the photo file name.
     */
    int spokeID;
    /**
     * getStringExtra returns null when the extra is absent, which replaces the "" initializer. The
     * value is passed through to the visit row and to SpokeAddressEdit.
     */
    String gblRouteSessionID = "";
    /**
     * These values come from the location check and are written unchanged into the visit row;
     * onCreate supplies defaults when an extra is missing.
     */
    int flgAllowedWithoutInternetAndWifi, DistanceAtSpokeVisit, VisitTypeOnOffLine, flgPresentAtSpokeLocation;
    /**
     * Set once in onCreate from network time. Recreating the activity resets it to the new open
     * time.
     */
    String visitStartTime;
    /**
     * Null until the first onResume, which runs before any button can be pressed.
     */
    TblSpokeProfile tblSpokeProfile;
    /**
     * Target file of the latest capture. The camera writes into this file, so it must be set
     * before the capture starts.
     */
    File photo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spoke_visit);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);

        spokeID = getIntent().getIntExtra("SpokeID", 0);
        gblRouteSessionID = getIntent().getStringExtra("GblRouteSessionID");
        flgAllowedWithoutInternetAndWifi = getIntent().getIntExtra("flgAllowedWithoutInternetAndWifi", 0);
        DistanceAtSpokeVisit = getIntent().getIntExtra("DistanceAtSpokeVisit", 0);
        // Without the extra, the visit type reflects connectivity when the screen opens: 1 if
        // online, otherwise 0.
        VisitTypeOnOffLine = getIntent().getIntExtra("VisitTypeOnOffLine", isOnline() ? 1 : 0);
        // Defaults to 1, for example when the screen is reopened from SpokeAddressEdit, which
        // sends no location flags.
        flgPresentAtSpokeLocation = getIntent().getIntExtra("flgPresentAtSpokeLocation", 1);
        // Restores the capture target after recreation. Without it, onActivityResult would find
        // photo null and drop the shot.
        if (savedInstanceState != null && savedInstanceState.getString("photo") != null) {
            photo = new File(savedInstanceState.getString("photo"));
        }
        visitStartTime = TimeUtils.getNetworkDateTime(this, TimeUtils.DATE_TIME_FORMAT);
        // The sales date defaults to today by network time. getDate may change it, and
        // onNextButtonClick reads this button's text as the sales date.
        bt_Calendar.setText(TimeUtils.getNetworkDate(this, TimeUtils.DATE_FORMAT));

        // the total GR value is the sum of the four values
        TextWatcher total = new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                double sum = 0;
                for (EditText value : new EditText[]{et_PCTTLGR_Values, et_Collect_TTlGRValues, et_PuffCornTTLGRValues, et_OtherValues}) {
                    String text = value.getText().toString().trim();
                    // An empty field or a lone "." counts as 0, so a value typed with a leading
                    // point is not parsed before a digit follows.
                    sum += text.isEmpty() || text.equals(".") ? 0 : Double.parseDouble(text);
                }
                // Whole sums show with no decimals; for example, 10 + 2.5 + 7.5 + 0 shows "20".
                // Other sums, such as 1.75, go through AppUtils.round with 2 places. An all-empty
                // form shows "0", which onNextButtonClick treats as no sales.
                et_TotalGrValues.setText(sum == Math.floor(sum) ? String.valueOf((long) sum) : String.valueOf(AppUtils.round(sum, 2)));
            }
        };
        // One watcher serves all four fields, and each edit recomputes the total from all four,
        // not from the changed field alone.
        for (EditText value : new EditText[]{et_PCTTLGR_Values, et_Collect_TTlGRValues, et_PuffCornTTLGRValues, et_OtherValues}) {
            value.addTextChangedListener(total);
        }
        villageRank_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showVillageWiseRank();
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only a path is saved. The file itself stays wherever the camera wrote it.
        if (photo != null) {
            outState.putString("photo", photo.getAbsolutePath());
        }
    }

    /** Reloads the card, so details changed on the profile screen show on return. */
    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every resume, so edits made on SpokeProfileFragment appear when the user
        // returns.
        tblSpokeProfile = mDataSource.getSpokeProfileByID(spokeID);
        spoke_name.setText(tblSpokeProfile.getSpokename());
        spokeName_txt.setText(tblSpokeProfile.getSpokename());
        spokeType_txt.setText(tblSpokeProfile.getSpokeType() == null ? "NA" : tblSpokeProfile.getSpokeType());
        ownerName_txt.setText(tblSpokeProfile.getOwnername() == null ? "NA" : tblSpokeProfile.getOwnername());
        ownerContact_txt.setText(tblSpokeProfile.getOwnerContactNumber() == null ? "NA" : tblSpokeProfile.getOwnerContactNumber());
        tv_SpokeRegisteredDateTime.setText(tblSpokeProfile.getRegisterDatetime() == null ? "NA" : tblSpokeProfile.getRegisterDatetime());
        // Vehicle type 1 shows "Mech", 2 shows "Non Mech" and any other value shows "NA".
        vehicleType_txt.setText(tblSpokeProfile.getVehicleType() == 1 ? "Mech" : tblSpokeProfile.getVehicleType() == 2 ? "Non Mech" : "NA");
        villageName_txt.setText(tblSpokeProfile.getSpokeVillage());
        villageRank_txt.setText("" + tblSpokeProfile.getSpokeVillageRank());
        et_lastSeondaryTaken.setText(tblSpokeProfile.getLastSecondaryTaken());
        et_GRValues.setText(tblSpokeProfile.getLastGRValue());
        // When no closing-stock date is stored, the label keeps its layout text.
        if (tblSpokeProfile.getClosingStockDate() != null && !tblSpokeProfile.getClosingStockDate().isEmpty()) {
            lbl_ClosingStock.setText(getString(R.string.closing_stock_last, tblSpokeProfile.getClosingStock(), tblSpokeProfile.getClosingStockDate()));
        }
        // as on SpokeAddressEdit: flag 2 ("1^..") or the spoke's own flgBasicDetEdit allows the edit
        LinkedHashMap<Integer, String> hashMapFlags = mDataSource.fnGetFlags();
        // A missing flag 2 leaves the spoke's own flgBasicDetEdit as the only way to enable
        // editing. A value such as "1^x" enables it for every spoke.
        boolean canEdit = tblSpokeProfile.getFlgBasicDetEdit() == 1
                || (hashMapFlags.get(2) != null && hashMapFlags.get(2).split(Pattern.quote("^"))[0].equals("1"));
        editDetail.setVisibility(canEdit ? View.VISIBLE : View.GONE);
    }

    /**
     * The picker opens on today's device date.
     */
    public void getDate(View view) {
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog picker = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                Calendar picked = Calendar.getInstance();
                // DatePicker months are zero-based, like Calendar, so the month passes through
                // unchanged.
                picked.set(year, month, day);
                bt_Calendar.setText(new SimpleDateFormat(TimeUtils.DATE_FORMAT, Locale.ENGLISH).format(picked.getTime()));
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // Caps the picker at the current time, so no future sales date can be chosen.
        picker.getDatePicker().setMaxDate(calendar.getTimeInMillis());
        picker.show();
    }

    /**
     * Launches the camera with a file it should fill. The result is handled in onActivityResult
     * with REQUEST_PHOTO.
     */
    public void onCameraClick() {
        File folder = new File(Environment.getExternalStorageDirectory(), CommonInfo.ImagesFolder);
        // The return value of mkdirs is ignored. It is false when the folder already exists, and
        // that case is fine here.
        folder.mkdirs();
        // Adding the current time in milliseconds gives every shot a new file, so earlier photos
        // of the same spoke are kept.
        photo = new File(folder, "SpokeVisit_" + spokeID + "_" + System.currentTimeMillis() + ".jpg");
        // The FileProvider authority is the package name plus ".provider", and it must match the
        // provider declared for the app.
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, getPackageName() + ".provider", photo)), REQUEST_PHOTO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A capture is recorded only if the camera returned OK and the file really exists. A
        // cancelled shot leaves no image row.
        if (requestCode == REQUEST_PHOTO && resultCode == RESULT_OK && photo != null && photo.exists()) {
            mDataSource.insertImagesAgainstStoreOrSpoke("0", "" + spokeID, TimeUtils.getNetworkDateTime(this, TimeUtils.DATE_TIME_FORMAT),
                    photo.getName(), photo.getAbsolutePath(), 3, 5, 2);
            // The button shows the count from the same query onNextButtonClick uses to require a
            // photo.
            btn_camera.setText(getString(R.string.photos_taken, mDataSource.getImagesAgainstSpokeVisit("" + spokeID, "", 2).size()));
        }
    }

    /** The spoke's basic details (owner, type, vehicle, GST) on the profile screen; onResume reloads them. */
    public void onEditDetailsClick() {
        Intent editDetailActivity = new Intent(this, SpokeProfileFragment.class);
        editDetailActivity.putExtra(AppUtils.SPOKE_ID_INTENT, spokeID);
        editDetailActivity.putExtra(AppUtils.FLAG_SPOKE_EDIT, 1);
        // Sends the spoke type as currently shown on the card, which may be "NA".
        editDetailActivity.putExtra(AppUtils.SPOKETYPE, spokeType_txt.getText().toString());
        editDetailActivity.putExtra(AppUtils.FLAG_ForProfileCalledFrom, 1);
        startActivity(editDetailActivity);
    }

    /** The spoke's address and location, which then come back here. */
    public void onEditDetailsClick_temp() {
        startActivity(new Intent(this, SpokeAddressEdit.class).putExtra("SpokeID", spokeID).putExtra("GblRouteSessionID", gblRouteSessionID));
        // Finishes this screen. SpokeAddressEdit reopens a fresh SpokeVisit, so unsaved inputs and
        // the location extras are lost and fall back to their defaults.
        finish();
    }

    public void onNextButtonClick() {
        String closingStock = et_ClosingStock.getText().toString().trim();
        // Closing stock is checked before the photo, so the user sees the stock message first when
        // both are missing.
        if (closingStock.isEmpty() || closingStock.equals(".")) {
            showAlertSingleButtonInfo("Please fill the closing stock.");
            return;
        }
        if (mDataSource.getImagesAgainstSpokeVisit("" + spokeID, "", 2).isEmpty()) {
            showAlertSingleButtonInfo("Please take a photo of the spoke.");
            return;
        }
        String now = TimeUtils.getNetworkDateTime(this, TimeUtils.DATE_TIME_FORMAT);
        String nodeType = "" + tblSpokeProfile.getSpokeNodeType();
        // An existing visit code for this spoke and node type is reused. "NA" means there is none
        // yet, so a new code is generated and a visit row is inserted.
        String visitCode = mDataSource.fnGetStoreVisitCode("" + spokeID, nodeType);
        if (visitCode.equals("NA")) {
            visitCode = "SpokeVisit-" + UUID.randomUUID();
            // The outlet record is split on "^", and its first two parts are taken as the latitude
            // and longitude of the new visit row.
            String[] latLong = mDataSource.fnGetALLOutletMstrOfParticularStore("" + spokeID).split(Pattern.quote("^"));
            mDataSource.fnInsertOrUpdate_tblStoreVisitMstr(AppUtils.getToken(this), visitCode, "" + spokeID, 3,
                    TimeUtils.getNetworkDate(this, TimeUtils.DATE_FORMAT), latLong[0], latLong[1], now, visitStartTime, 1, 1, 1, 0,
                    isOnline() ? 1 : 0, 0, nodeType, gblRouteSessionID, "NA", flgAllowedWithoutInternetAndWifi, VisitTypeOnOffLine,
                    DistanceAtSpokeVisit, flgPresentAtSpokeLocation);
        }
        // The end time is updated for both new and reused visits, so a repeated save moves the
        // visit end forward.
        mDataSource.fnUpdate_tblEndTimeForVisit(visitCode, "" + spokeID, now, nodeType);

        // measures as on the secondary sales screen: 1 total GR, 2 potato chips, 3 collet,
        // 4 puff corn, 15 other, 14 sale type (2 = detailed)
        String total = et_TotalGrValues.getText().toString();
        // A total of "0" means all four fields were empty or zero, so no sales rows are written;
        // closing stock is still saved.
        if (!total.equals("0")) {
            String date = bt_Calendar.getText().toString();
            List<TblSpokeSecSales> sales = new ArrayList<>();
            // measures and values are parallel arrays. Index i pairs a measure code with its
            // field, so both must keep the same order and length.
            int[] measures = {2, 3, 4, 15};
            EditText[] values = {et_PCTTLGR_Values, et_Collect_TTlGRValues, et_PuffCornTTLGRValues, et_OtherValues};
            // The total goes in as measure 1 and is written exactly as displayed, for example "20"
            // rather than "20.0".
            sales.add(new TblSpokeSecSales(spokeID, tblSpokeProfile.getSpokeNodeType(), date, visitCode, 1, total, "3", 1));
            for (int i = 0; i < measures.length; i++) {
                String value = values[i].getText().toString().trim();
                // An empty field is stored as "0", so each of the four measures always gets a row.
                sales.add(new TblSpokeSecSales(spokeID, tblSpokeProfile.getSpokeNodeType(), date, visitCode, measures[i], value.isEmpty() ? "0" : value, "3", 1));
            }
            // A sale-type row (measure 14, value "2") is appended, which makes six rows per save.
            sales.add(new TblSpokeSecSales(spokeID, tblSpokeProfile.getSpokeNodeType(), date, visitCode, 14, "2", "3", 1));
            mDataSource.insertIntoTblSpokeSecSales(sales, 0, "0", "0", date, 0, 9);
            mDataSource.fnUpdateSpokePreviousDaySales(date, total, spokeID);
        }
        // The closing stock is stamped with today's network date, not the chosen sales date.
        mDataSource.updateClosingStockInSpokeProfile(spokeID, closingStock, TimeUtils.getNetworkDate(this, TimeUtils.DATE_FORMAT));
        // The logged time uses the device clock in 12-hour format, unlike the network time used
        // for the visit rows.
        mDataSource.insertintotblLastPDAActivityDeatils("Spoke(" + tblSpokeProfile.getSpokename() + ") visited at",
                new SimpleDateFormat("hh:mm a", Locale.ENGLISH).format(Calendar.getInstance().getTime()), "4", spokeID + "");

        // The export runs on the calling thread before the dialog appears.
        boolean exported = SyncNow();
        // The dialog cannot be cancelled, so pressing OK and then onBackPressed is the only way
        // out after a save.
        new AlertDialog.Builder(this)
                .setTitle(R.string.AlertDialogHeaderMsg)
                .setMessage(exported ? "Spoke visit saved." : EXPORT_FAILED_MESSAGE)
                .setCancelable(false)
                .setPositiveButton(R.string.AlertDialogOkButton, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        onBackPressed();
                    }
                }).show();
    }

    /** Back to the spoke list, which finished when the visit opened. */
    @Override
    public void onBackPressed() {
        // Always opens a new spoke list instead of returning to an earlier screen, because that
        // list was finished when the visit opened.
        startActivity(new Intent(this, SpokeList.class).putExtra("flgLoadDefaultBeatFromServer", 1).putExtra("flgGenerateRouteIDOrNot", 0));
        finish();
    }

    /**
     * Exports the visit's rows (Sstat 3) to XML, registers the file, marks the visit's tables sent
     * and has MyService upload the file and the photos. False when the file could not be written;
     * the rows then stay at Sstat 3 for the next export.
     */
    private boolean SyncNow() {
        // The same name is used for the export, the registered record and the upload path, so all
        // three refer to one file.
        String xmlFileName = AppUtils.fnGetFileNameToSave(this);
        try {
            new File(Environment.getExternalStorageDirectory(), CommonInfo.OrderXMLFolder).mkdirs();
            // If the export throws, the steps after it are skipped and the rows are not marked
            // sent.
            new DatabaseAssistant(this).export("", xmlFileName);
            mDataSource.savetbl_XMLfiles(xmlFileName, "3", "1");
            mDataSource.updateIAllImageRecords(5);
            mDataSource.UpdateStoreVisitWiseTablesAfterSyncOnSpokeVisit(5, "" + spokeID);
            // When offline, the file is still registered and the rows are marked, and the method
            // still returns true; only the upload start is skipped.
            if (isOnline()) {
                Intent i = new Intent(this, MyService.class);
                // This path must match the folder and name written by the export, with ".xml"
                // added.
                i.putExtra("xmlPathForSync", Environment.getExternalStorageDirectory() + "/" + CommonInfo.OrderXMLFolder + "/" + xmlFileName + ".xml");
                i.putExtra("OrigZipFileName", xmlFileName);
                i.putExtra("whereTo", "DayStart");
                startService(i);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /** The villages the spoke serves, with their rank. */
    private void showVillageWiseRank() {
        // A new dialog is built on each tap, and the rank list is queried from the data source
        // every time it opens.
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.popup_activity_spoke_visit_village_wise_rank);
        ((RecyclerView) dialog.findViewById(R.id.rv_main)).setAdapter(
                new SpokeVillageListAdapterRankWise(this, mDataSource.gettblSpokeVillageWiseRank("" + spokeID)));
        // The close icon is the only click handler set on this dialog.
        dialog.findViewById(R.id.imgCncl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
