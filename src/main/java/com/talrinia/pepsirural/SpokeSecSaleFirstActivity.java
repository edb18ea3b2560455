/*
 * Shows a grid with seven sales dates across the top and, below them, one row of seven coloured
 * cells for each entry of a merged day-wise sales map. onCreate reads the date row and one map per
 * spoke profile from DataSource, merges the maps, then fills the headers, tags and wires the seven
 * date buttons, and inflates the rows. A date button opens SpokeSecSaleActivity for the tagged
 * date, and the done button returns to MainActivity. Every resume after the first calls recreate,
 * so onCreate runs again and queries DataSource afresh.
 */
package com.talrinia.pepsirural;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrinia.pepsirural.database.DataSource;
import com.talrinia.pepsirural.models.TblSpokeProfile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class SpokeSecSaleFirstActivity extends BaseActivity implements OnClickListener {
    private Button btn1, btn2, btn3, btn4, btn5, btn6, btn7;
    private Button bt_Done_Exit;
    /**
     * Row data keyed by row label; each list is read at indexes 0 to 6, and each value needs a
     * colour after a "^". Because the per-spoke maps are merged with putAll, a key returned for
     * two spokes keeps only the list from the spoke read later.
     */
    HashMap<String, ArrayList<String>> hampSpokeDateWiseSales = new HashMap<String, ArrayList<String>>();
    private TextView tv_date1, tv_date2, tv_date3, tv_date4, tv_date5, tv_date6, tv_date7;
    private Context mContext;
    private DataSource mDataSource;
    private LinearLayout ll_ForSpokeList;
    /**
     * Stays false through the onResume that directly follows onCreate, so only later resumes
     * trigger a rebuild.
     */
    private boolean shown;

    /**
     * Only element 0 is read, and it must hold at least seven date strings, each with at least one
     * "-".
     */
    private ArrayList<String[]> arrDistinctSalesDateOfSpoke = new ArrayList<String[]>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spokesales_date_wise_details);
        mContext = this;

        mDataSource = DataSource.getInstance(this);
        arrDistinctSalesDateOfSpoke = mDataSource.fnGetDistinctSalesDateOfSpoke();
        // Each spoke profile contributes its own day-wise map; all of them end up flattened into
        // one map, so rows are not grouped by spoke beyond their keys.
        for (TblSpokeProfile spoke : mDataSource.getSpokeProfile()) {
            hampSpokeDateWiseSales.putAll(mDataSource.fnGetSpokeDayWiseSales(spoke.getSpokeNodeID()));
        }

        ll_ForSpokeList = (LinearLayout) findViewById(R.id.ll_ForSpokeList);

        tv_date1 = (TextView) findViewById(R.id.tv_date1);
        tv_date2 = (TextView) findViewById(R.id.tv_date2);
        tv_date3 = (TextView) findViewById(R.id.tv_date3);
        tv_date4 = (TextView) findViewById(R.id.tv_date4);
        tv_date5 = (TextView) findViewById(R.id.tv_date5);
        tv_date6 = (TextView) findViewById(R.id.tv_date6);
        tv_date7 = (TextView) findViewById(R.id.tv_date7);

        btn1 = (Button) findViewById(R.id.btn1);
        btn2 = (Button) findViewById(R.id.btn2);
        btn3 = (Button) findViewById(R.id.btn3);
        btn4 = (Button) findViewById(R.id.btn4);
        btn5 = (Button) findViewById(R.id.btn5);
        btn6 = (Button) findViewById(R.id.btn6);
        btn7 = (Button) findViewById(R.id.btn7);

        bt_Done_Exit = (Button) findViewById(R.id.bt_Done_Exit);

        // With no dates, the headers keep their layout text and the seven buttons get neither a
        // tag nor a listener, so onClick can never read a missing tag from them.
        if (arrDistinctSalesDateOfSpoke != null && arrDistinctSalesDateOfSpoke.size() > 0) {


            // Each header shows only the first two "-"-separated parts of its date, so "A-B-C" is
            // shown as "A-B". A date string without any "-" makes index 1 throw
            // ArrayIndexOutOfBoundsException.
            tv_date1.setText(arrDistinctSalesDateOfSpoke.get(0)[0].toString().split(Pattern.quote("-"))[0] + "-" + arrDistinctSalesDateOfSpoke.get(0)[0].toString().split(Pattern.quote("-"))[1]);
            tv_date2.setText(arrDistinctSalesDateOfSpoke.get(0)[1].toString().split(Pattern.quote("-"))[0] + "-" + arrDistinctSalesDateOfSpoke.get(0)[1].toString().split(Pattern.quote("-"))[1]);
            tv_date3.setText(arrDistinctSalesDateOfSpoke.get(0)[2].toString().split(Pattern.quote("-"))[0] + "-" + arrDistinctSalesDateOfSpoke.get(0)[2].toString().split(Pattern.quote("-"))[1]);
            tv_date4.setText(arrDistinctSalesDateOfSpoke.get(0)[3].toString().split(Pattern.quote("-"))[0] + "-" + arrDistinctSalesDateOfSpoke.get(0)[3].toString().split(Pattern.quote("-"))[1]);
            tv_date5.setText(arrDistinctSalesDateOfSpoke.get(0)[4].toString().split(Pattern.quote("-"))[0] + "-" + arrDistinctSalesDateOfSpoke.get(0)[4].toString().split(Pattern.quote("-"))[1]);
            tv_date6.setText(arrDistinctSalesDateOfSpoke.get(0)[5].toString().split(Pattern.quote("-"))[0] + "-" + arrDistinctSalesDateOfSpoke.get(0)[5].toString().split(Pattern.quote("-"))[1]);
            tv_date7.setText(arrDistinctSalesDateOfSpoke.get(0)[6].toString().split(Pattern.quote("-"))[0] + "-" + arrDistinctSalesDateOfSpoke.get(0)[6].toString().split(Pattern.quote("-"))[1]);


            // The tag keeps the full, unshortened date string, which onClick passes on unchanged
            // as the "TranDate" extra.
            btn1.setTag(arrDistinctSalesDateOfSpoke.get(0)[0].toString());
            btn2.setTag(arrDistinctSalesDateOfSpoke.get(0)[1].toString());
            btn3.setTag(arrDistinctSalesDateOfSpoke.get(0)[2].toString());
            btn4.setTag(arrDistinctSalesDateOfSpoke.get(0)[3].toString());
            btn5.setTag(arrDistinctSalesDateOfSpoke.get(0)[4].toString());
            btn6.setTag(arrDistinctSalesDateOfSpoke.get(0)[5].toString());
            btn7.setTag(arrDistinctSalesDateOfSpoke.get(0)[6].toString());

            btn1.setOnClickListener(this);
            btn2.setOnClickListener(this);
            btn3.setOnClickListener(this);
            btn4.setOnClickListener(this);
            btn5.setOnClickListener(this);
            btn6.setOnClickListener(this);
            btn7.setOnClickListener(this);

        }

        bt_Done_Exit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SpokeSecSaleFirstActivity.this, MainActivity.class);
                startActivity(intent);
                // Finishing here keeps this screen off the back stack, so back from MainActivity
                // does not return to it.
                finish();
            }
        });

        if (hampSpokeDateWiseSales != null && hampSpokeDateWiseSales.size() > 0) {
            // The loop walks a snapshot of the map rather than the field itself.
            HashMap<String, ArrayList<String>> hampCopy = new HashMap<String, ArrayList<String>>(
                    hampSpokeDateWiseSales);
            for (Map.Entry<String, ArrayList<String>> entry : hampCopy.entrySet()) {

                LayoutInflater mInflater = (LayoutInflater) mContext
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // The row is inflated without a parent and is only attached later by addView.
                View view1 = mInflater.inflate(R.layout.table_row_spokedaily_sales_tracker,
                        null);


                ArrayList<String> arrDataSet = entry.getValue();


                TextView tv_spokename = (TextView) view1.findViewById(R.id.tv_SpokeName);

                TextView tv1 = (TextView) view1.findViewById(R.id.tv1);

                TextView tv2 = (TextView) view1.findViewById(R.id.tv2);
                TextView tv3 = (TextView) view1.findViewById(R.id.tv3);
                TextView tv4 = (TextView) view1.findViewById(R.id.tv4);
                TextView tv5 = (TextView) view1.findViewById(R.id.tv5);
                TextView tv6 = (TextView) view1.findViewById(R.id.tv6);
                TextView tv7 = (TextView) view1.findViewById(R.id.tv7);

                // The map key, not a field inside the list, becomes the row label.
                tv_spokename.setText(entry.getKey().toString());

                GradientDrawable gd_tv1 = new GradientDrawable();

                // The cell colour is the second "^"-separated part of the value, so "x^#FF0000"
                // gives "#FF0000". A value without "^" throws ArrayIndexOutOfBoundsException, and
                // text that parseColor cannot read throws IllegalArgumentException, either of
                // which stops onCreate.
                gd_tv1.setColor(Color.parseColor(arrDataSet.get(0).toString().split(Pattern.quote("^"))[1])); // Changes this drawbale to use a single color instead of a gradient
                // Every cell gets the same 10-pixel corner radius and the same 1-pixel border
                // colour, and only its fill differs.
                gd_tv1.setCornerRadius(10);
                gd_tv1.setStroke(1, Color.parseColor("#15653D"));

                GradientDrawable gd_tv2 = new GradientDrawable();

                gd_tv2.setColor(Color.parseColor(arrDataSet.get(1).toString().split(Pattern.quote("^"))[1])); // Changes this drawbale to use a single color instead of a gradient
                gd_tv2.setCornerRadius(10);
                gd_tv2.setStroke(1, Color.parseColor("#15653D"));

                GradientDrawable gd_tv3 = new GradientDrawable();

                gd_tv3.setColor(Color.parseColor(arrDataSet.get(2).toString().split(Pattern.quote("^"))[1])); // Changes this drawbale to use a single color instead of a gradient
                gd_tv3.setCornerRadius(10);
                gd_tv3.setStroke(1, Color.parseColor("#15653D"));

                GradientDrawable gd_tv4 = new GradientDrawable();

                gd_tv4.setColor(Color.parseColor(arrDataSet.get(3).toString().split(Pattern.quote("^"))[1])); // Changes this drawbale to use a single color instead of a gradient
                gd_tv4.setCornerRadius(10);
                gd_tv4.setStroke(1, Color.parseColor("#15653D"));

                GradientDrawable gd_tv5 = new GradientDrawable();

                gd_tv5.setColor(Color.parseColor(arrDataSet.get(4).toString().split(Pattern.quote("^"))[1])); // Changes this drawbale to use a single color instead of a gradient
                gd_tv5.setCornerRadius(10);
                gd_tv5.setStroke(1, Color.parseColor("#15653D"));

                GradientDrawable gd_tv6 = new GradientDrawable();

                gd_tv6.setColor(Color.parseColor(arrDataSet.get(5).toString().split(Pattern.quote("^"))[1])); // Changes this drawbale to use a single color instead of a gradient
                gd_tv6.setCornerRadius(10);
                gd_tv6.setStroke(1, Color.parseColor("#15653D"));

                GradientDrawable gd_tv7 = new GradientDrawable();

                gd_tv7.setColor(Color.parseColor(arrDataSet.get(6).toString().split(Pattern.quote("^"))[1])); // Changes this drawbale to use a single color instead of a gradient
                gd_tv7.setCornerRadius(10);
                gd_tv7.setStroke(1, Color.parseColor("#15653D"));


                // Each cell gets its own GradientDrawable instance, so the seven cells never share
                // one fill colour by accident.
                tv1.setBackground(gd_tv1);
                tv2.setBackground(gd_tv2);
                tv3.setBackground(gd_tv3);
                tv4.setBackground(gd_tv4);
                tv5.setBackground(gd_tv5);
                tv6.setBackground(gd_tv6);
                tv7.setBackground(gd_tv7);


                // Rows are appended in HashMap iteration order, which is not sorted by key.
                ll_ForSpokeList.addView(view1);

            }

        }
    }

    /**
     * Back from a date's sales the grid is built again, so a date just taken shows as taken.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // recreate starts a new instance whose own flag is false again; its first onResume only
        // sets the flag, so the rebuild does not repeat in a loop.
        if (shown) {
            recreate();
        }
        shown = true;
    }

    @Override
    public void onClick(View v) {
        // Only the seven date buttons use this listener, and they are registered only after their
        // tags have been set, so getTag is non-null here.
        Intent intent = new Intent(SpokeSecSaleFirstActivity.this, SpokeSecSaleActivity.class);
        intent.putExtra("TranDate", v.getTag().toString());
        startActivity(intent);
    }


}
