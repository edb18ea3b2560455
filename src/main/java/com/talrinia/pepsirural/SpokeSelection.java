/*
 * Lists spokes from the local database as selectable table rows, with totals for all, registered
 * and unregistered spokes, and lets the user register an unregistered spoke. onCreate finds the
 * views. setUpVariable then wires the header buttons, and setStoresList fills the table and a map
 * from each key nodeID_nodeType to its registration flag. Tapping a row's radio button stores that
 * key in sopkeID. The Register Spoke button checks that key against the map before opening
 * SpokeProfileFragment. Rows also open a read-only detail dialog, and the retrofit callbacks
 * report a refresh result or offer a retry.
 */
package com.talrinia.pepsirural;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.talrinia.pepsirural.Common.CommonFunction;
import com.talrinia.pepsirural.database.DataSource;
import com.talrinia.pepsirural.models.TblSpokeProfile;
import com.talrinia.pepsirural.utils.AppUtils;
import com.talrinia.pepsirural.utils.PreferenceManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

public class SpokeSelection extends BaseActivity implements MultipleInterfaceRetrofit {

    public TextView txtview_selectstoretext;

    public TableLayout tl2;
    public String imei;
    public SimpleDateFormat sdf;

    public String passDate;
    public String fullFileName1;
    public long syncTIMESTAMP;

    public TextView tv_Status;
    public TextView txt_Route;
    /**
     * Key of the selected row, or empty until a radio button is tapped. While it is empty,
     * Register Spoke does nothing.
     */
    public String sopkeID = "";
    Spinner spinner_RouteList;


    DataSource dbengine;

    Button but_back;
    Button but_add_store;

    TextView tv_totspokes, tv_totRegisteredSpokes, tv_totNotRegisteredSpokes;
    ImageView img_side_popUp;

    ProgressDialog mProgressDialog;

    List<TblSpokeProfile> spokeProfileList = new ArrayList<TblSpokeProfile>();
    /**
     * Registration flag per row key, filled by setStoresList. This class only adds or overwrites
     * entries, so a key stays here even if a later rebuild no longer lists it.
     */
    HashMap<String, Integer> hmapSpokeIDAndRegisteredStatus = new HashMap<String, Integer>();

    /**
     * Retrofit success callback. Every id is treated the same way and reported as a successful
     * refresh.
     */
    @Override
    public void success(int id) {
        showAlertSingleButtonInfo("Data Refreshed Sucessfully");
    }

    /**
     * Failure callback for any id. The dialog it opens lets the user retry the master-data fetch.
     */
    @Override
    public void failure(int id) {
        showAlertException(getResources().getString(R.string.txtError), getResources().getString(R.string.txtErrRetrieving));
    }


    /**
     * Hides the header buttons this screen does not use and wires Back and Register Spoke. It must
     * run after setContentView, because it looks the buttons up in the current layout.
     */
    public void setUpVariable() {

        Button nearstorebutton = (Button) findViewById(R.id.btn_nearStores);
        ImageView image_Notification = (ImageView) findViewById(R.id.image_Notification);
        nearstorebutton.setVisibility(View.GONE);
        image_Notification.setVisibility(View.GONE);

        Button btnTelephonic = (Button) findViewById(R.id.btn_telephonic);
        btnTelephonic.setVisibility(View.GONE);

        but_add_store = (Button) findViewById(R.id.but_add_store);
        but_add_store.setVisibility(View.GONE);

        but_back = (Button) findViewById(R.id.but_back);
        but_back.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                // Back opens MainActivity and finishes this screen, so this screen does not stay
                // on the back stack.
                final Intent goToNextActivity = new Intent(SpokeSelection.this, MainActivity.class);
                SpokeSelection.this.startActivity(goToNextActivity);
                SpokeSelection.this.finish();

            }


        });

        Button img_btn_actualVisit = (Button) findViewById(R.id.btnActualVisit);
        img_btn_actualVisit.setText("Register Spoke");


        img_btn_actualVisit.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // With no row selected, a tap does nothing at all: there is no message and no
                // navigation.
                if (!sopkeID.isEmpty()) {


                    // The click time is kept both as milliseconds and as a "dd-MM-yyyy HH:mm:ss"
                    // string with English formatting, both in fields of this activity.
                    syncTIMESTAMP = System.currentTimeMillis();
                    Date dateobj = new Date(syncTIMESTAMP);
                    SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.ENGLISH);
                    fullFileName1 = df.format(dateobj);

                    if (!sopkeID.isEmpty()) {
                        //check for spoke already registered or not
                        if (hmapSpokeIDAndRegisteredStatus.containsKey(sopkeID)) {
                            // A flag of 0 means not registered and lets registration go ahead. Any
                            // other value is refused with an alert.
                            if (hmapSpokeIDAndRegisteredStatus.get(sopkeID) == 0) {
                                // sopkeID has the form "<SpokeNodeID>_<SpokeNodeType>"
                                final Intent goToNextActivity = new Intent(SpokeSelection.this, SpokeProfileFragment.class);
                                // The key is split on a literal underscore. The first part must
                                // parse as an integer, or Integer.valueOf throws
                                // NumberFormatException. The second part, up to any further
                                // underscore, is passed as the node type, together with a
                                // called-from flag of 1.
                                goToNextActivity.putExtra(AppUtils.SPOKE_ID_INTENT, Integer.valueOf(sopkeID.split(Pattern.quote("_"))[0]));
                                goToNextActivity.putExtra(SpokeProfileFragment.spokeNodeType, sopkeID.split(Pattern.quote("_"))[1]);
                                goToNextActivity.putExtra(AppUtils.FLAG_ForProfileCalledFrom, 1);
                                startActivity(goToNextActivity);
                                finish();
                            } else {
                                //User tries to map a spoke which is already mapped so we need to let him know
                                showAlertSingleButtonInfo("Spoke Already Registered, Please select unmapped Spoke for mapping.");
                            }
                        } else {
                            // A key missing from the map is treated as unregistered and takes the
                            // same launch path as a flag of 0.
                            Intent goToNextActivity = new Intent(SpokeSelection.this, SpokeProfileFragment.class);
                            goToNextActivity.putExtra(AppUtils.SPOKE_ID_INTENT, Integer.valueOf(sopkeID.split(Pattern.quote("_"))[0]));
                            goToNextActivity.putExtra(SpokeProfileFragment.spokeNodeType, sopkeID.split(Pattern.quote("_"))[1]);
                            goToNextActivity.putExtra(AppUtils.FLAG_ForProfileCalledFrom, 1);
                            startActivity(goToNextActivity);
                            finish();
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), R.string.genTermPleaseSelectSpoke, Toast.LENGTH_SHORT).show();
                    }
                }
            }


        });

    }

    /**
     * Order matters here. The layout must be set before any findViewById, and tl2 and the three
     * total views must be found before setStoresList writes to them. The progress dialog is only
     * configured in this method, not shown.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spoke_selection_with_edit);

        tl2 = (TableLayout) findViewById(R.id.dynprodtable);

        // This token is later passed to the retry fetch in showAlertException.
        imei = AppUtils.getToken(this);



        dbengine = DataSource.getInstance(this);


        RelativeLayout relativeLayout1 = (RelativeLayout) findViewById(R.id.relativeLayout1);


        mProgressDialog = new ProgressDialog(SpokeSelection.this);
        mProgressDialog.setTitle(getResources().getString(R.string.genTermPleaseWaitNew));

        mProgressDialog.setMessage(getResources().getString(R.string.txtRefreshingData));
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setCancelable(false);


        final Date date = new Date();
        // passDate holds today's date in the pattern dd-MMM-yyyy, with English month abbreviations
        // whatever the device locale is.
        sdf = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);

        passDate = sdf.format(date);

        passDate.trim();
        PreferenceManager pref_Manager = PreferenceManager.getInstance(this);


        txt_Route = (TextView) findViewById(R.id.txt_Route);

        TextView txtViewTitle = (TextView) findViewById(R.id.textView1_battstat3);


        txtview_selectstoretext = (TextView) findViewById(R.id.txtview_selectstoretext);
        txtview_selectstoretext.setText("Spoke Registration");

        // The shared list header is adapted for this screen: the status text is shown, while the
        // route text and the route spinner are hidden.
        tv_Status = (TextView) findViewById(R.id.tv_Status);
        tv_Status.setVisibility(View.VISIBLE);
        txt_Route.setVisibility(View.GONE);
        tv_totspokes = (TextView) findViewById(R.id.tv_totspokes);
        tv_totRegisteredSpokes = (TextView) findViewById(R.id.tv_totRegisteredSpokes);
        tv_totNotRegisteredSpokes = (TextView) findViewById(R.id.tv_totNotRegisteredSpokes);

        img_side_popUp = (ImageView) findViewById(R.id.img_side_popUp);
        img_side_popUp.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                open_pop_up(SpokeSelection.this, 0);
            }
        });


        spinner_RouteList = (Spinner) findViewById(R.id.spinner_RouteList);
        spinner_RouteList.setVisibility(View.GONE);

        setUpVariable();

        setStoresList();
    }


    /**
     * Rebuilds the table from scratch. The three totals come from separate count queries, not from
     * the fetched list. Existing rows are removed, then one row is inflated per profile in list
     * order.
     */
    public void setStoresList() {
        spokeProfileList = dbengine.fetch_SpokeMstr_ListForSpokeSelectionPage();
        int totSpokes = dbengine.fntotspokes();
        tv_totspokes.setText(totSpokes + "");
        int totRegisteredSpokes = dbengine.fntotspokesRegistered();
        tv_totRegisteredSpokes.setText(totRegisteredSpokes + "");
        int totNotRegisteredSpokes = dbengine.fntotspokesNotRegistered();
        tv_totNotRegisteredSpokes.setText(totNotRegisteredSpokes + "");
        if (tl2 != null) {
            tl2.removeAllViews();
        }
        final float scale = getResources().getDisplayMetrics().density;
        TableRow.LayoutParams lp1 = new TableRow.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                (int) (scale * 10.0f));

        final LayoutInflater inflater = getLayoutInflater();
        for (final TblSpokeProfile SpokeProfileMstrList : spokeProfileList) {

            // The row is inflated with attachToRoot false, so it gets tl2's layout params and is
            // added explicitly at the end of the loop.
            final TableRow row = (TableRow) inflater.inflate(R.layout.table_rowspokeselection, tl2, false);

            RadioButton rb = (RadioButton) row.findViewById(R.id.rg1StoreName);
            ImageView image = (ImageView) row.findViewById(R.id.edit_store);

            TextView tv_RegistrationStatus = (TextView) row.findViewById(R.id.tv_RegistrationStatus);

            ImageButton imgBtnVisitSpoke = (ImageButton) row.findViewById(R.id.visit_spoke);

            // The same key tags the edit image, the radio button and the row itself. For node ID
            // 42 and type 3, the key is "42_3".
            image.setTag(SpokeProfileMstrList.getSpokeNodeID() + "_" + SpokeProfileMstrList.getSpokeNodeType());
            image.setVisibility(View.GONE);

            rb.setTag(SpokeProfileMstrList.getSpokeNodeID() + "_" + SpokeProfileMstrList.getSpokeNodeType());
            rb.setChecked(false);


            row.setTag(SpokeProfileMstrList.getSpokeNodeID() + "_" + SpokeProfileMstrList.getSpokeNodeType());

            // If a later profile has the same key, its flag overwrites the earlier one.
            hmapSpokeIDAndRegisteredStatus.put(SpokeProfileMstrList.getSpokeNodeID() + "_" + SpokeProfileMstrList.getSpokeNodeType(), SpokeProfileMstrList.getFlgRegistered());

            // Only a flag of 1 counts as registered. Such a row gets a disabled, bold radio button
            // and a green status, so it cannot be selected. Every other value is shown as Not
            // Registered in red.
            if (SpokeProfileMstrList.getFlgRegistered() == 1) {
                rb.setEnabled(false);
                rb.setTypeface(null, Typeface.BOLD);
                rb.setText(SpokeProfileMstrList.getSpokename());

                tv_RegistrationStatus.setText("Registered");
                tv_RegistrationStatus.setTextColor(getResources().getColor(R.color.green_submitted));


            } else {
                rb.setText(SpokeProfileMstrList.getSpokename());
                tv_RegistrationStatus.setText("Not Registered");
                tv_RegistrationStatus.setTextColor(getResources().getColor(R.color.red));


            }
            // Each tap builds a new dialog and reloads the profile by node ID alone, so the
            // details reflect the database at tap time rather than the list that was fetched.
            imgBtnVisitSpoke.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final Dialog dialog = new Dialog(SpokeSelection.this);
                    dialog.setContentView(R.layout.spoke_view_dialog);
                    TextView label1= (TextView) dialog.findViewById(R.id.secondary_sale_label);
                    TextView label_opening_stock= (TextView) dialog.findViewById(R.id.opening_stock_label);
                    TextView closing_stock_label= (TextView) dialog.findViewById(R.id.closing_stock_label);
                    TextView closing_stock= (TextView) dialog.findViewById(R.id.closing_stock_tv);
                    TextView storeName= (TextView) dialog.findViewById(R.id.storeName_txt);
                    TextView ownername= (TextView) dialog.findViewById(R.id.ownerName_txt);
                    TextView contact= (TextView) dialog.findViewById(R.id.contactNumber_txt);
                    TextView lastGrvalue= (TextView) dialog.findViewById(R.id.lastGR_value);
                    TextView address= (TextView) dialog.findViewById(R.id.AddressValue);
                    Button buttonBack= (Button) dialog.findViewById(R.id.back_store_dialog);
                    TextView opening_stock=(TextView) dialog.findViewById(R.id.opening_stock_tv);
                    TblSpokeProfile SpokeProfileview = dbengine.getSpokeProfileByID(SpokeProfileMstrList.getSpokeNodeID());
                    if (SpokeProfileview.getClosingStock()!=null)
                    {
                        closing_stock.setText(SpokeProfileview.getClosingStock());
                    }
                    else
                    {
                        closing_stock.setText("0");
                    }
                    // The label's text from the layout is read, and the date plus a closing
                    // parenthesis is appended to it, or "NA)" when the date is null. The dialog is
                    // new on each tap, so the suffix is added once and never stacked.
                    String closing_stock_date = closing_stock_label.getText().toString();

                    if (SpokeProfileview.getClosingStockDate()!=null)
                    {
                        closing_stock_label.setText(closing_stock_date+SpokeProfileview.getClosingStockDate()+")");
                    }
                    else
                    {
                        closing_stock_label.setText(closing_stock_date+"NA)");
                    }
                    String secondaryDat = label1.getText().toString();

                    if (SpokeProfileview.getLastSecondaryTaken()!=null)
                    {
                        label1.setText(secondaryDat+SpokeProfileview.getLastSecondaryTaken() + ")");
                    }
                    else
                    {
                        label1.setText(secondaryDat+"NA)");
                    }
                    String openingDate = label_opening_stock.getText().toString();


                    if (SpokeProfileview.getOpeningStockDate()!=null)
                    {
                        label_opening_stock.setText(openingDate+SpokeProfileview.getOpeningStockDate() + ")");
                    }
                    else
                    {
                        label_opening_stock.setText(openingDate+"NA)");
                    }

                    storeName.setText(SpokeProfileview.getSpokename());
                    if (SpokeProfileview.getOwnername()!=null)
                        ownername.setText(SpokeProfileview.getOwnername());
                    else
                        ownername.setText("NA");
                    contact.setText(SpokeProfileview.getOwnerContactNumber());
                    opening_stock.setText(SpokeProfileview.getOpeningStock());
                    if (SpokeProfileview.getLastGRValue()!=null){
                        lastGrvalue.setText(SpokeProfileview.getLastGRValue());
                    }
                    else
                    {
                        lastGrvalue.setText("NA");
                    }


                    // Address parts are joined in this order: address, city or village, state,
                    // pincode, each one trimmed. The first three get a trailing comma. Null or
                    // empty parts are skipped, and so is a state stored as the text "null". For
                    // example, "12 Main Rd", "Rampur", a null state and "560001" give "12 Main
                    // Rd,Rampur,560001". Without a pincode the result ends with a comma.
                    String address_val = "";
                    if (SpokeProfileview.getAddress() != null && SpokeProfileview.getAddress().length() > 0)
                        address_val = SpokeProfileview.getAddress().trim() + ",";
                    if (SpokeProfileview.getCityOrVillage() != null && SpokeProfileview.getCityOrVillage().length() > 0)
                        address_val = address_val + SpokeProfileview.getCityOrVillage().trim() + ",";
                    if (SpokeProfileview.getState() != null && SpokeProfileview.getState().length() > 0 && !SpokeProfileview.getState().equalsIgnoreCase("null"))
                        address_val = address_val + SpokeProfileview.getState().trim() + ",";
                    // filling pin
                    if (SpokeProfileview.getPincode()!= null && SpokeProfileview.getPincode().length() > 0)
                        address_val = address_val + SpokeProfileview.getPincode().trim() ;
                    address.setText(address_val);

                    buttonBack.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    // Neither the back key nor a touch outside closes the dialog; only the
                    // dialog's back button dismisses it.
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                }
            });


            // The radio buttons sit in separate rows, not in one RadioGroup, so only one can be
            // checked because this handler enforces it. It unchecks the radio button in every row
            // by index and disables the row's two checkboxes. Then it checks the tapped button and
            // stores its tag in sopkeID. An index with no row is skipped.
            rb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    int j = 0;
                    for (TblSpokeProfile SpokeProfile : spokeProfileList) {
                        TableRow r = (TableRow) tl2.getChildAt(j);
                        if (r != null) {
                            RadioButton rb1 = (RadioButton) r.findViewById(R.id.rg1StoreName);
                            CheckBox cb1 = (CheckBox) r.findViewById(R.id.check1);
                            CheckBox cb2 = (CheckBox) r.findViewById(R.id.check2);
                            rb1.setChecked(false);
                            cb1.setEnabled(false);
                            cb2.setEnabled(false);
                        }
                        j++;
                    }

                    sopkeID = v.getTag().toString();
                    ((RadioButton) v).setChecked(true);

                }
            });

            // Rows are appended in list order, which keeps each child index of tl2 equal to the
            // list index the radio handler walks.
            this.tl2.addView(row);

        }

    }

    /**
     * This only delegates, so the table is not reloaded on resume. It is built only through
     * onCreate.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onRestart() {

        super.onRestart();

    }

    /**
     * Shows a modal error dialog. Retry dismisses it and starts the master-data refresh again
     * through CommonFunction, passing this activity and imei. Cancel only dismisses the dialog.
     * Any exception thrown while starting the refresh is printed and swallowed.
     */
    public void showAlertException(String titleStr, String msgStr) {

        AlertDialog.Builder myAlertBuilder = new AlertDialog.Builder(SpokeSelection.this);

        myAlertBuilder.setTitle(titleStr);

        myAlertBuilder.setMessage(msgStr);
        myAlertBuilder.setIcon(R.drawable.error);
        myAlertBuilder.setCancelable(false);
        myAlertBuilder.setPositiveButton(getResources().getString(R.string.txtRetry), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {


                dialog.dismiss();

                try {
                    CommonFunction.getAllMasterTableModelData(SpokeSelection.this, imei, "Please wait Refreshing data.", 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }

        });

        myAlertBuilder.setNegativeButton(getResources().getString(R.string.AlertDialogCancelButton), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {


                dialog.dismiss();

            }

        });
        myAlertBuilder.show();
    }
}
