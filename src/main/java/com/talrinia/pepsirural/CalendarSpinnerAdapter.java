/*
 * Fills a spinner with a run of days counting back from a start date, each item a Calendar shown
 * as formatted text when its row is drawn.
 */
package com.talrinia.pepsirural;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Spinner of consecutive dates: the start date first, then each day before it, shown as
 * "dd-MMM-yyyy". Each item is a Calendar.
 */
public class CalendarSpinnerAdapter extends ArrayAdapter<Calendar> {

    /**
     * Locale.ENGLISH keeps month abbreviations such as "Dec" the same whatever the device
     * language.
     */
    private final SimpleDateFormat mDateFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);

    public CalendarSpinnerAdapter(Context context, Calendar start, int days) {
        super(context, android.R.layout.simple_spinner_item);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // A days value of 0 or less leaves the spinner empty.
        for (int i = 0; i < days; i++) {
            // Cloned so that add changes neither the caller's start nor the other items; a start
            // on the 10th with days 3 gives the 10th, 9th and 8th, and Calendar.add handles month
            // ends.
            Calendar day = (Calendar) start.clone();
            day.add(Calendar.DAY_OF_MONTH, -i);
            add(day);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // super builds the plain TextView row from the item's toString, and showDate then replaces
        // that text with the formatted date.
        return showDate(super.getView(position, convertView, parent), position);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return showDate(super.getDropDownView(position, convertView, parent), position);
    }

    private View showDate(View view, int position) {
        ((TextView) view).setText(mDateFormat.format(getItem(position).getTime()));
        return view;
    }
}
