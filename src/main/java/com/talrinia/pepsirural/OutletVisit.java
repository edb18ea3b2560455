/*
 * Collects one outlet visit on a form, stores it in the local database and then uploads it.
 * onCreate reads the outlet named by the intent's storeID and looks up any visit code already
 * recorded for it. It then fills the form from the outlet row, the SKU master and the answers an
 * earlier visit saved. Camera results add photo rows and refresh the photo grids. saveData checks
 * the answers with missingAnswer and creates the visit row only while the code is still "NA". It
 * writes measures, SKU sales and competitor counts under that one visitCode, then SyncTask uploads
 * in the background and returns to StoreSelection.
 */
package com.talrinia.pepsirural;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talrinia.pepsirural.Common.CommonInfo;
import com.talrinia.pepsirural.customwidgets.ExpandableHeightGridView;
import com.talrinia.pepsirural.models.TblCompetitorDetails;
import com.talrinia.pepsirural.models.TblSKUDetailsForSales;
import com.talrinia.pepsirural.models.TblStoreListMaster;
import com.talrinia.pepsirural.models.TblStoreVisitMstrDetail;
import com.talrinia.pepsirural.models.TblVisitSKUSales;
import com.talrinia.pepsirural.utils.AppUtils;
import com.pepsi.truetime.TimeUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * The visit of one outlet: our brands' rack and its photos, last month's billing, today's order
 * with its required date, the average discount, competitor packs, SKU order values, outlet photos
 * and a comment. Save writes the visit (tblStoreVisitMstr, CustomerNodeType "190") and its
 * details, logs activity type 3, exports the day's rows and has MyService upload them, then goes
 * back to the outlet list.
 */
public class OutletVisit extends BaseActivity {

    /** CustomerNodeType of an outlet in tblStoreVisitMstr. */
    private static final String STORE_NODE_TYPE = "190";
    /** MeasureIDs of tblStoreVisitMstrDetail; StoreSelection shows the order value, 11. */
    static final int MEASURE_LAST_BILL_VALUE = 10, MEASURE_ORDER_VALUE = 11, MEASURE_REQUIRED_ORDER_DATE = 12, MEASURE_AVG_DISCOUNT = 13;
    /** ImageTypes of tblStoreImageDetail. A visit keeps its photos with flgType 1. */
    static final int IMAGE_OUTLET = 1, IMAGE_RACK = 2, IMAGE_COMPETITOR_RACK = 3;
    private static final int FLG_TYPE_VISIT = 1;

    /**
     * When Yes is checked, the rack photo section is shown, and missingAnswer then requires at
     * least one rack photo before anything is saved.
     */
    @BindView(R.id.rg_rack_avl_yes_no)
    RadioGroup rg_rack_avl_yes_no;
    @BindView(R.id.ll_RackPhotoSection)
    LinearLayout ll_RackPhotoSection;
    @BindView(R.id.tv_totRackCount)
    TextView tv_totRackCount;
    @BindView(R.id.ll_totRackCount)
    LinearLayout ll_totRackCount;
    @BindView(R.id.CalenderValTo)
    ImageView CalenderValTo;
    @BindView(R.id.tv_RequiredOrderDate)
    TextView tv_RequiredOrderDate;
    /**
     * Unchecked groups report -1, and missingAnswer blocks saving until each of the three yes/no
     * groups has an answer.
     */
    @BindView(R.id.rg_last_billed)
    RadioGroup rg_last_billed;
    @BindView(R.id.rg_today_billed)
    RadioGroup rg_today_billed;
    @BindView(R.id.ll_bill_order_month)
    LinearLayout ll_bill_order_month;
    @BindView(R.id.ll_bill_today_order_value)
    LinearLayout ll_bill_today_order_value;
    @BindView(R.id.ll_bill_order_value)
    LinearLayout ll_bill_order_value;
    /**
     * saveData reads these twelve fields in a fixed order: category, then brand, then the 5 pack
     * before the 10 pack. Reordering them changes which brand and pack each value is stored under.
     */
    @BindView(R.id.et_potato_itc_five)
    EditText et_potato_itc_five;
    @BindView(R.id.et_potato_itc_ten)
    EditText et_potato_itc_ten;
    @BindView(R.id.et_potato_balaji_five)
    EditText et_potato_balaji_five;
    @BindView(R.id.et_potato_balaji_ten)
    EditText et_potato_balaji_ten;
    @BindView(R.id.et_potato_haldiram_five)
    EditText et_potato_haldiram_five;
    @BindView(R.id.et_potato_haldiram_ten)
    EditText et_potato_haldiram_ten;
    @BindView(R.id.et_collet_itc_five)
    EditText et_collet_itc_five;
    @BindView(R.id.et_collet_itc_ten)
    EditText et_collet_itc_ten;
    @BindView(R.id.et_collet_balaji_five)
    EditText et_collet_balaji_five;
    @BindView(R.id.et_collet_balaji_ten)
    EditText et_collet_balaji_ten;
    @BindView(R.id.et_collet_haldiram_five)
    EditText et_collet_haldiram_five;
    @BindView(R.id.et_collet_haldiram_ten)
    EditText et_collet_haldiram_ten;
    @BindView(R.id.avgDiscountLL)
    LinearLayout avgDiscountLL;
    @BindView(R.id.avgDiscountET)
    EditText avgDiscountET;
    @BindView(R.id.skuHeaderTV)
    TextView skuHeaderTV;
    @BindView(R.id.storeTypeTV)
    TextView storeTypeTV;
    /**
     * Holds only the EditText rows built by fillSkuRows, each tagged with its SKU. The total
     * watcher and saveData cast every child to EditText, so any other kind of child view would
     * throw ClassCastException.
     */
    @BindView(R.id.skuSalesContainer)
    LinearLayout skuSalesContainer;
    @BindView(R.id.divider)
    View divider;
    @BindView(R.id.lastBillingDate_txt)
    TextView mTxtLastBillingDate;
    @BindView(R.id.lastOrderDate_txt)
    TextView mTxtLastOrderDate;
    @BindView(R.id.lastVisitDate_txt)
    TextView mTxtLastVisitDate;
    @BindView(R.id.lastBillingValue_txt)
    TextView mTxtLastBillValue;
    @BindView(R.id.lastOrderValue_txt)
    TextView mTxtLastOrderValue;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txt_storeName)
    TextView txt_storeName;
    @BindView(R.id.et_last_bill_order_value)
    EditText et_last_bill_order_value;
    @BindView(R.id.et_today_bill_order_value)
    EditText et_today_bill_order_value;
    @BindView(R.id.btn_OutletPhoto)
    Button btn_OutletPhoto;
    @BindView(R.id.btn_RackPhoto)
    Button btn_RackPhoto;
    @BindView(R.id.editDetail)
    Button btn_EditDetail;
    @BindView(R.id.storeName_txt)
    TextView mTxtStoreName;
    @BindView(R.id.ownerName_txt)
    TextView mTxtOwnerName;
    /**
     * missingAnswer counts the rack photos through this grid's adapter, so the adapter set by
     * showPhotos must exist before a save.
     */
    @BindView(R.id.recycler_view_RackPhoto)
    ExpandableHeightGridView recycler_view_RackPhoto;
    @BindView(R.id.recycler_view_OutletPhoto)
    ExpandableHeightGridView recycler_view_OutletPhoto;
    @BindView(R.id.btn_RackCompetitorPhoto)
    Button btn_RackCompetitorPhoto;
    @BindView(R.id.recycler_view_CompetitorRackPhoto)
    ExpandableHeightGridView recycler_view_CompetitorRackPhoto;
    @BindView(R.id.commenttext)
    EditText commenttext;
    @BindView(R.id.othersValueTV)
    TextView othersValueTV;
    @BindView(R.id.otherSKUContainer)
    LinearLayout otherSKUContainer;

    /**
     * Taken from the intent. It is the key for every outlet, visit and image query and write here.
     */
    private String storeID;
    private String spokeName;
    /**
     * Stays "NA" when the intent carries no session code. It is written into the visit row and
     * handed back to StoreSelection.
     */
    private String RouteSessionCode = "NA";
    private TblStoreListMaster store;
    /** "NA" until the outlet's first visit of the day is saved. */
    private String visitCode;
    /**
     * Network time at the moment the screen opened. It is used only if this screen creates the
     * visit row.
     */
    private String visitStartTime;
    /** The file the camera is writing; the camera request code is its ImageType. */
    private File photoFile;
    /**
     * Shown in SyncTask.onPreExecute and dismissed in onPostExecute.
     */
    private ProgressDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_outlet_visit);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        storeID = getIntent().getStringExtra("storeID");
        spokeName = getIntent().getStringExtra(AppUtils.SPOKE_NAME_INTENT);
        if (getIntent().hasExtra(AppUtils.RouteSessionCode))
            RouteSessionCode = getIntent().getStringExtra(AppUtils.RouteSessionCode);
        // TimeUtils network time rather than the device clock is used for every timestamp saved
        // here.
        visitStartTime = TimeUtils.getNetworkDateTime(this, TimeUtils.DATE_TIME_FORMAT);
        store = mDataSource.getTblStoreListMaster(storeID);
        // Must be looked up before fillSkuRows and fillFromEarlierVisit, which both read
        // visitCode.
        visitCode = mDataSource.fnGetStoreVisitCode(storeID, STORE_NODE_TYPE);

        getSupportActionBar().setTitle(store.getStorename());
        txt_storeName.setText(spokeName);
        mTxtStoreName.setText(store.getStorename());
        mTxtOwnerName.setText(store.getOwnerName() + " (" + store.getMobileNumber() + ")");
        storeTypeTV.setText(mDataSource.getStoreType(store.getStoreTypeID()));
        // orNA keeps a missing or blank field readable as "NA" instead of an empty label.
        mTxtLastVisitDate.setText("Last visit : " + orNA(store.getLastVisitDate()));
        mTxtLastBillingDate.setText("Last bill date : " + orNA(store.getLastBillDate()));
        mTxtLastBillValue.setText("Last bill value : " + orNA(store.getLastBillValue()));
        mTxtLastOrderDate.setText("Last order date : " + orNA(store.getLastOrderDate()));
        mTxtLastOrderValue.setText("Last order value : " + orNA(store.getLastOrderValue()));
        // an outlet's details are edited before its visit: the outlet list opens OutletDetails when an edit is due
        btn_EditDetail.setVisibility(View.GONE);

        // The listeners are registered before fillFromEarlierVisit checks buttons. That way,
        // restoring an answer also shows or hides its sections.
        showWhenYes(rg_rack_avl_yes_no, R.id.rb_rack_yes, ll_RackPhotoSection);
        showWhenYes(rg_last_billed, R.id.rb_last_billed_yes, ll_bill_order_month);
        showWhenYes(rg_today_billed, R.id.rb_today_billed_yes, ll_bill_today_order_value, ll_bill_order_value);
        View.OnClickListener pickDate = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickRequiredOrderDate();
            }
        };
        CalenderValTo.setOnClickListener(pickDate);
        tv_RequiredOrderDate.setOnClickListener(pickDate);

        fillSkuRows();
        fillFromEarlierVisit();
        showPhotos();
    }

    private static String orNA(String value) {
        // Null, empty and whitespace-only values all become "NA". Any other value is returned
        // untrimmed.
        return value == null || value.trim().isEmpty() ? "NA" : value;
    }

    /** Shows the sections while the group's "Yes" button is checked. */
    private void showWhenYes(RadioGroup group, final int yesId, final View... sections) {
        // The listener reacts only to changes, so the sections keep their layout visibility until
        // a button is first checked.
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // One Yes can control several sections. Today's order shows both order value
                // layouts.
                for (View section : sections)
                    section.setVisibility(checkedId == yesId ? View.VISIBLE : View.GONE);
            }
        });
    }

    /** The required order date, today or later, as "dd-MMM-yyyy". */
    private void pickRequiredOrderDate() {
        // The dialog opens on today's date.
        Calendar today = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                Calendar picked = Calendar.getInstance();
                // DatePicker months are zero-based like Calendar's, so they pass straight through.
                // Only the date part is formatted.
                picked.set(year, month, day);
                tv_RequiredOrderDate.setText(new java.text.SimpleDateFormat(TimeUtils.DATE_FORMAT, Locale.ENGLISH).format(picked.getTime()));
            }
        }, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        // Setting the minimum one second before now keeps today selectable while disabling earlier
        // days.
        dialog.getDatePicker().setMinDate(today.getTimeInMillis() - 1000);
        dialog.show();
    }

    /** One order value field per SKU of the master data; the line below them shows their total. */
    private void fillSkuRows() {
        // Earlier order values for this visit code, keyed by SKU NodeID, used to prefill matching
        // rows.
        Map<Integer, TblVisitSKUSales> saved = mDataSource.getTblVisitSKUSales(visitCode);
        // A single watcher is shared by every row. Any edit re-sums all rows, not just the edited
        // one.
        TextWatcher total = new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                double sum = 0;
                for (int i = 0; i < skuSalesContainer.getChildCount(); i++)
                    sum += number(((EditText) skuSalesContainer.getChildAt(i)).getText().toString());
                othersValueTV.setText("Total of SKU orders : " + AppUtils.round(sum, 2));
            }
        };
        for (TblSKUDetailsForSales sku : mDataSource.getTblSKUDetailsForSales()) {
            EditText row = new EditText(this);
            row.setHint(sku.getProduct());
            row.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            // The tag lets saveData recover the SKU's NodeID and NodeType from the row itself,
            // with no parallel list.
            row.setTag(sku);
            row.addTextChangedListener(total);
            // Prefilling calls setText, which runs the shared watcher for each prefilled row.
            if (saved.containsKey(sku.getNodeID()))
                row.setText(String.valueOf(saved.get(sku.getNodeID()).getOrderSales()));
            skuSalesContainer.addView(row);
        }
        // Run once by hand so the total line appears even when no row changed. The watcher ignores
        // its argument, so null is acceptable.
        total.afterTextChanged(null);
    }

    /**
     * Empty or non-numeric text counts as 0. missingAnswer and saveData treat a result of 0 or
     * below as no value.
     */
    private static double number(String text) {
        try {
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A second visit on the same day starts from what the first one saved. */
    private void fillFromEarlierVisit() {
        // A result of -1 means no rack answer is stored on a visit row. The outlet master is then
        // consulted, and only its value 1 is taken as Yes.
        int rack = mDataSource.fngetIsRackAvailbaleFromtblStoreVisitMstr(storeID, STORE_NODE_TYPE);
        if (rack == -1 && mDataSource.fngetIsRackAvailbaleFromtblStoreListMstr(storeID) == 1)
            rack = 1;
        // With rack still at -1 (no visit answer and the master not 1), neither button is checked
        // and the user must answer.
        if (rack == 1)
            rg_rack_avl_yes_no.check(R.id.rb_rack_yes);
        else if (rack == 0)
            rg_rack_avl_yes_no.check(R.id.rb_rack_no);
        commenttext.setText(mDataSource.fngetCommentsFromtblStoreVisitMstr(storeID, STORE_NODE_TYPE));
        // The rack answer and comment above are read regardless; without a saved visit there are
        // no measures to restore.
        if (visitCode.equals("NA"))
            return;
        for (TblStoreVisitMstrDetail measure : mDataSource.getTblStoreVisitMstrDetails("", storeID)) {
            String value = measure.getMeasureValue();
            switch (measure.getMeasureID()) {
                case MEASURE_LAST_BILL_VALUE:
                    // A stored value above 0 checks Yes and refills the field. A value of "0" or
                    // non-numeric text checks No and leaves the field empty.
                    rg_last_billed.check(number(value) > 0 ? R.id.rb_last_billed_yes : R.id.rb_last_billed_no);
                    if (number(value) > 0)
                        et_last_bill_order_value.setText(value);
                    break;
                case MEASURE_ORDER_VALUE:
                    rg_today_billed.check(number(value) > 0 ? R.id.rb_today_billed_yes : R.id.rb_today_billed_no);
                    if (number(value) > 0)
                        et_today_bill_order_value.setText(value);
                    break;
                case MEASURE_REQUIRED_ORDER_DATE:
                    // The stored text is shown as is, in the format the date picker wrote it.
                    tv_RequiredOrderDate.setText(value);
                    break;
                case MEASURE_AVG_DISCOUNT:
                    avgDiscountET.setText(value);
                    break;
            }
        }
    }

    /** The photo grids list the names of the outlet's photos of this visit. */
    private void showPhotos() {
        // Each grid lists the file names stored for this outlet, image type and visit flag. The
        // rack count label comes from the same list.
        ArrayList<String> rack = mDataSource.gettblStoreImageDetailsForOutletVisit(storeID, IMAGE_RACK, FLG_TYPE_VISIT);
        recycler_view_RackPhoto.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rack));
        tv_totRackCount.setText("Rack photos : " + rack.size());
        recycler_view_CompetitorRackPhoto.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,
                mDataSource.gettblStoreImageDetailsForOutletVisit(storeID, IMAGE_COMPETITOR_RACK, FLG_TYPE_VISIT)));
        recycler_view_OutletPhoto.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,
                mDataSource.gettblStoreImageDetailsForOutletVisit(storeID, IMAGE_OUTLET, FLG_TYPE_VISIT)));
    }

    /**
     * The three photo actions differ only in the ImageType, which also becomes the camera request
     * code.
     */
    void onCameraStoreClick() {
        takePhoto(IMAGE_OUTLET);
    }

    void onCameraRackClick() {
        takePhoto(IMAGE_RACK);
    }

    void onCameraCompetitorRackClick() {
        takePhoto(IMAGE_COMPETITOR_RACK);
    }

    /** Asks the camera for a photo into the images folder; onActivityResult records it. */
    private void takePhoto(int imageType) {
        // mkdirs does nothing when the folder already exists.
        File folder = new File(Environment.getExternalStorageDirectory(), CommonInfo.ImagesFolder);
        folder.mkdirs();
        // The name has the form <storeID>_<ImageType>_<millis>.jpg, so names differ between shots
        // of the same type.
        photoFile = new File(folder, storeID + "_" + imageType + "_" + System.currentTimeMillis() + ".jpg");
        // The authority is the package name plus ".provider" and has to match the FileProvider
        // declared for the app.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", photoFile);
        Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        camera.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // Without this grant, the camera app could not write into the file behind the content URI.
        camera.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(camera, imageType);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A photo is recorded only when the camera reports success and the file has bytes. A
        // cancelled shot inserts nothing.
        if (resultCode == RESULT_OK && photoFile != null && photoFile.length() > 0) {
            // The request code is stored as the image's ImageType, tying the photo to the button
            // that started it.
            mDataSource.insertImagesAgainstStoreOrSpoke(storeID, "0", TimeUtils.getNetworkDateTime(this, TimeUtils.DATE_TIME_FORMAT),
                    photoFile.getName(), photoFile.getAbsolutePath(), 3, requestCode, FLG_TYPE_VISIT);
            // Refreshing the grids updates the adapter count that missingAnswer checks for rack
            // photos.
            showPhotos();
        }
        // Clearing the file after every result stops a later result from recording the same file
        // again.
        photoFile = null;
    }

    private static boolean checked(RadioGroup group, int yesId) {
        return group.getCheckedRadioButtonId() == yesId;
    }

    /** Checks the answers; the first one missing is shown and nothing is saved. */
    private String missingAnswer() {
        // The checks run in on-screen order, so the user is told about the earliest unanswered
        // question first.
        if (rg_rack_avl_yes_no.getCheckedRadioButtonId() == -1)
            return "Please tell whether our brands' rack is available.";
        // The count comes from the grid as of the last showPhotos, which onActivityResult
        // refreshes after each recorded photo.
        if (checked(rg_rack_avl_yes_no, R.id.rb_rack_yes) && recycler_view_RackPhoto.getAdapter().getCount() == 0)
            return "Please take a photo of the rack.";
        if (rg_last_billed.getCheckedRadioButtonId() == -1)
            return "Please tell whether the outlet was billed last month.";
        if (checked(rg_last_billed, R.id.rb_last_billed_yes) && number(et_last_bill_order_value.getText().toString()) <= 0)
            return "Please enter last month's billed value.";
        if (rg_today_billed.getCheckedRadioButtonId() == -1)
            return "Please tell whether the outlet ordered today.";
        if (checked(rg_today_billed, R.id.rb_today_billed_yes)) {
            if (number(et_today_bill_order_value.getText().toString()) <= 0)
                return "Please enter the order value.";
            // The required date is demanded only when the outlet ordered today.
            if (tv_RequiredOrderDate.getText().toString().isEmpty())
                return "Please pick the required order date.";
        }
        return null;
    }

    /**
     * The steps run in order: validate, create the visit row if needed, update it, write measures,
     * SKU sales and competitor counts, log the activity, then upload.
     */
    void saveData(View view) {
        String missing = missingAnswer();
        if (missing != null) {
            showAlertSingleButtonInfo(missing);
            return;
        }
        // A blank comment is stored as "NA".
        String comment = commenttext.getText().toString().trim().isEmpty() ? "NA" : commenttext.getText().toString().trim();
        String now = TimeUtils.getNetworkDateTime(this, TimeUtils.DATE_TIME_FORMAT);
        // The first save creates the visit with a random UUID code. Later saves of the same visit
        // reuse the code and only update.
        if (visitCode.equals("NA")) {
            visitCode = UUID.randomUUID().toString();
            insertVisit(comment, now);
        }
        int rack = checked(rg_rack_avl_yes_no, R.id.rb_rack_yes) ? 1 : 0;
        // These updates run on every save, including right after the insert, so rack, comment and
        // end time always reflect the latest save.
        mDataSource.fnUpdateIsPepsicoRackAvailable_tblStoreVisitMstr(storeID, visitCode, storeID, STORE_NODE_TYPE, rack);
        mDataSource.fnUpdateComments_tblStoreVisitMstr("", visitCode, storeID, STORE_NODE_TYPE, comment);
        mDataSource.fnUpdate_tblEndTimeForVisit(visitCode, storeID, now, STORE_NODE_TYPE);

        boolean billed = checked(rg_last_billed, R.id.rb_last_billed_yes);
        boolean ordered = checked(rg_today_billed, R.id.rb_today_billed_yes);
        List<TblStoreVisitMstrDetail> measures = new ArrayList<>();
        // A No answer still writes the measure, with "0". fillFromEarlierVisit reads that back as
        // No.
        measures.add(measure(MEASURE_LAST_BILL_VALUE, billed ? et_last_bill_order_value.getText().toString().trim() : "0"));
        measures.add(measure(MEASURE_ORDER_VALUE, ordered ? et_today_bill_order_value.getText().toString().trim() : "0"));
        // The required date is written only with an order, and the discount only when it was
        // filled in.
        if (ordered)
            measures.add(measure(MEASURE_REQUIRED_ORDER_DATE, tv_RequiredOrderDate.getText().toString()));
        if (!avgDiscountET.getText().toString().trim().isEmpty())
            measures.add(measure(MEASURE_AVG_DISCOUNT, avgDiscountET.getText().toString().trim()));
        mDataSource.insertIntoTblStoreVisitMstrDetails(measures);

        List<TblVisitSKUSales> skuSales = new ArrayList<>();
        for (int i = 0; i < skuSalesContainer.getChildCount(); i++) {
            EditText row = (EditText) skuSalesContainer.getChildAt(i);
            TblSKUDetailsForSales sku = (TblSKUDetailsForSales) row.getTag();
            // Only positive values are stored, so zero and blank rows are dropped.
            if (number(row.getText().toString()) > 0)
                skuSales.add(new TblVisitSKUSales(visitCode, sku.getNodeID(), sku.getNodeType(), number(row.getText().toString()), 3));
        }
        mDataSource.insertIntoTblVisitSKUSales(skuSales, visitCode);

        // Keys are "category^competitor^pack", one entry per field, kept in insertion order.
        Map<String, TblCompetitorDetails> competitors = new LinkedHashMap<>();
        EditText[][] packs = {{et_potato_itc_five, et_potato_itc_ten, et_potato_balaji_five, et_potato_balaji_ten, et_potato_haldiram_five, et_potato_haldiram_ten},
                {et_collet_itc_five, et_collet_itc_ten, et_collet_balaji_five, et_collet_balaji_ten, et_collet_haldiram_five, et_collet_haldiram_ten}};
        String[] categories = {"Potato chips", "Collet"};
        String[] brands = {"ITC", "Balaji", "Haldiram"};
        for (int category = 0; category < 2; category++)
            for (int i = 0; i < 6; i++) {
                String value = packs[category][i].getText().toString().trim();
                // Pairs of fields map to brands. For example, i = 3 gives competitor 2, brands[1]
                // "Balaji" and pack 10, so the collet key is "2^2^10".
                int competitor = i / 2 + 1, pack = i % 2 == 0 ? 5 : 10;
                // Empty fields are skipped. The value is kept as typed text, not parsed.
                if (!value.isEmpty())
                    competitors.put((category + 1) + "^" + competitor + "^" + pack, new TblCompetitorDetails(storeID, visitCode, competitor,
                            brands[i / 2], category + 1, categories[category], pack, "Rs " + pack + " pack", value));
            }
        // No competitor rows are written when every pack field is empty.
        if (!competitors.isEmpty())
            mDataSource.insertIntoTblCompetitorDetails(competitors);

        mDataSource.UpdateStoreVisitMasterAfterVisit(storeID, 3);
        // The activity log gets the outlet's name with an "hh:mm a" time and activity type "3".
        mDataSource.insertintotblLastPDAActivityDeatils("Outlet(" + store.getStorename() + ") visited at",
                TimeUtils.getNetworkDateTime(this, "hh:mm a"), "3", storeID);
        // The export and upload run off the UI thread. Leaving the screen waits for them to
        // finish.
        AppUtils.executeAsyncTask(new SyncTask());
    }

    private TblStoreVisitMstrDetail measure(int measureID, String value) {
        // setStoreID ties each detail row to the outlet as well as to the visit code.
        TblStoreVisitMstrDetail measure = new TblStoreVisitMstrDetail("3", visitCode, measureID, value);
        measure.setStoreID(storeID);
        return measure;
    }

    /** The visit row, with where the phone was and what was switched on. */
    private void insertVisit(String comment, String now) {
        // GPS and network availability are each saved as 1 or 0, along with a combined flag that
        // is 1 when either is on.
        LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        int gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ? 1 : 0;
        int network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) ? 1 : 0;
        Location fix = null;
        try {
            // The last known fix comes from GPS when GPS is enabled, otherwise from the network.
            // It can be null when no fix exists, in which case latitude and longitude are saved as
            // "NA".
            fix = locationManager.getLastKnownLocation(gps == 1 ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER);
        } catch (SecurityException e) {
            // no location permission: the visit is saved without a position
        }
        // The battery level as a percentage, from BATTERY_PROPERTY_CAPACITY.
        int battery = ((BatteryManager) getSystemService(BATTERY_SERVICE)).getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
        int online = isOnline() ? 1 : 0;
        // The arguments are positional, so their order has to match the data source method
        // exactly.
        mDataSource.fnInsertOrUpdate_tblStoreVisitMstr(AppUtils.getToken(this), visitCode, storeID, 3,
                TimeUtils.getNetworkDate(this, TimeUtils.DATE_FORMAT),
                fix == null ? "NA" : String.valueOf(fix.getLatitude()), fix == null ? "NA" : String.valueOf(fix.getLongitude()),
                now, visitStartTime, gps == 1 || network == 1 ? 1 : 0, gps, network, 0, online, battery, STORE_NODE_TYPE,
                RouteSessionCode, comment, 0, online, 0, 0);
    }

    /**
     * Shows a progress dialog while exportAndUpload("DayStart") runs. Afterwards it shows a
     * non-cancellable alert whose OK returns to the outlet list.
     */
    private class SyncTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            pDialog = ProgressDialog.show(OutletVisit.this, getText(R.string.PleaseWaitMsg), getText(R.string.genTermProcessingRequest), true);
        }

        @Override
        protected Void doInBackground(Void... params) {
            exportAndUpload("DayStart");
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // The progress dialog is dismissed before the result alert appears.
            pDialog.dismiss();
            new AlertDialog.Builder(OutletVisit.this)
                    .setTitle(R.string.AlertDialogHeaderMsg)
                    .setMessage("Outlet visit saved.")
                    .setCancelable(false)
                    .setPositiveButton(R.string.AlertDialogOkButton, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            backToOutletList();
                        }
                    }).show();
        }
    }

    /** Back to the outlet list, on this outlet's spoke. */
    private void backToOutletList() {
        // The list is opened for this outlet's spoke and route session, and finish removes this
        // screen from the back stack.
        Intent intent = new Intent(this, StoreSelection.class);
        intent.putExtra(AppUtils.SPOKE_ID_INTENT, store.getSpokeNodeID());
        intent.putExtra(AppUtils.RouteSessionCode, RouteSessionCode);
        startActivity(intent);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's Up arrow behaves like Back.
        if (item.getItemId() == android.R.id.home) {
            backToOutletList();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        backToOutletList();
    }
}
