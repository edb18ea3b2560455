/*
 * Gives a week's start and end dates as Strings plus a month number, all read-only once Gson fills
 * them.
 */
package com.talrinia.pepsirural.models;

import com.google.gson.annotations.SerializedName;

public class TblPJPMonthWeekDateRange {

    public String getWeekStartDate() {
        return WeekStartDate;
    }

    @SerializedName("WeekStartDate")
    private String WeekStartDate;

    public String getWeekEndDate() {
        return WeekEndDate;
    }

    @SerializedName("WeekEndDate")
    private String WeekEndDate;

    public int getMonthNo() {
        return MonthNo;
    }

    /**
     * The JSON key is the lowercase "monthno"; the value is 0 when the key is absent.
     */
    @SerializedName("monthno")
    private int MonthNo;

}
