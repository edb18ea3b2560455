/*
 * Gson fills one object per weekday from the server's plan, matching keys by @SerializedName. The
 * getters return the values unchanged, and nothing here splits a week cell into its parts.
 */
package com.talrinia.pepsirural.models;

import com.google.gson.annotations.SerializedName;

/**
 * One weekday row of a month's beat plan. Each week cell is empty when the day is not in that
 * week, else "day^routes^dateTag^colorCode^date".
 */
public class TblBeatPlans {

    @SerializedName("DayName")
    private String mDayName;

    @SerializedName("Week1")
    private String mWeek1;

    @SerializedName("Week2")
    private String mWeek2;

    @SerializedName("Week3")
    private String mWeek3;

    @SerializedName("Week4")
    private String mWeek4;

    /**
     * Weeks 5 and 6 are read through getmWWeek5 and getmWWeek6. A cell whose key is absent from
     * the response stays null rather than empty.
     */
    @SerializedName("Week5")
    private String mWWeek5;

    @SerializedName("Week6")
    private String mWWeek6;

    /**
     * An int, so a missing key reads as 0.
     */
    @SerializedName("MonthValue")
    private int mMonthValue;

    /**
     * "MMM-yyyy".
     */
    @SerializedName("MonthYear")
    private String MonthYear;

    public String getmDayName() {
        return mDayName;
    }

    public String getmWeek1() {
        return mWeek1;
    }

    public String getmWeek2() {
        return mWeek2;
    }

    public String getmWeek3() {
        return mWeek3;
    }

    public String getmWeek4() {
        return mWeek4;
    }

    public String getmWWeek5() {
        return mWWeek5;
    }

    public String getmWWeek6() {
        return mWWeek6;
    }

    public int getmMonthValue() {
        return mMonthValue;
    }

    public String getMonthYear() {
        return MonthYear;
    }
}
