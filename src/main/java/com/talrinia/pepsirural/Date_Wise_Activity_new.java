/*
 * Shows one month of a plan as a calendar grid: a row of day headings, then one row per week whose
 * cells list each day's routes with store counts. onCreate works out the current month as an index
 * from 1 to 12, loads two month bounds in the background to decide which arrow button starts
 * visible, then calls showMonthData. showMonthData loads the month's heading string, week rows,
 * week ranges and six-week flag off the UI thread into shared fields, and displayData rebuilds the
 * heading and week layouts from them. The arrows wrap the month index and setButtons swaps which
 * arrow is visible, while tapping a day or its icons opens a detail screen with an intent built by
 * dateIntent.
 */
package com.talrinia.pepsirural;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talrinia.pepsirural.database.DataSource;
import com.talrinia.pepsirural.utils.AppUtils;
import com.pepsi.truetime.TimeUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

public class Date_Wise_Activity_new extends BaseActivity {
	private List<String> pjpDataList;

	/**
	 * One "start^end" string per week of the shown month, or null when the data source returns no
	 * ranges; displayed as "start - end".
	 */
	private List<String> pjpWeekDateRangeList;
	@BindView(R.id.toolbar)
	Toolbar toolbar;
	@BindView(R.id.prev_btn)
	Button prev_btn;
	@BindView(R.id.next_btn)
	Button next_btn;
	@BindView(R.id.recycler)
	RecyclerView recycler;
	@BindView(R.id.month_txt)
	TextView month_txt;

	@BindView(R.id.week1TV)
	TextView week1TV;

	@BindView(R.id.week2TV)
	TextView week2TV;
	@BindView(R.id.week3TV)
	TextView week3TV;

	@BindView(R.id.week4TV)
	TextView week4TV;
	@BindView(R.id.week5TV)
	TextView week5TV;

	@BindView(R.id.week6TV)
	TextView week6TV;
	@BindView(R.id.week_layout)
	LinearLayout week_layout;
	@BindView(R.id.ll_DaysHeadings)
	LinearLayout ll_DaysHeadings;
	@BindView(R.id.ll_AllData)
	LinearLayout ll_AllData;

	@BindView(R.id.color_layout1)
	LinearLayout color_layout1;

	/**
	 * Set from fnCountSixWeekDataRoutePlan; 1 means the month needs a sixth week row and column,
	 * and any other value means five.
	 */
	int flgHasSixWeek = 0;
	/**
	 * Full English month name of the device's current date, such as the text from sdf; shown in
	 * month_txt when the screen opens.
	 */
	String current_month_name = "";
	Date date = null;
	/**
	 * Formats and parses full month names only, so values passing through it keep no day or year.
	 */
	SimpleDateFormat sdf = new SimpleDateFormat("MMMM", Locale.ENGLISH);
	/**
	 * Shared by onCreate and setButtons; only its month field is read back, through sdf, so its
	 * year and day never affect the label.
	 */
	Calendar cal = Calendar.getInstance();
	DataSource mdataSource;

	/**
	 * Two "MMM-yyyy" strings from the data source, read at indexes 0 and 1 to decide whether the
	 * previous-month arrow starts visible.
	 */
	String[] dateValues;
	/**
	 * Month shown, from 1 to 12; cal uses the same month minus one because Calendar months start
	 * at 0.
	 */
	int selected_curr_month_index;
	private ProgressDialog mProgressDialog;
	/**
	 * Decided once after the bounds load; only setButtons(0) reads it, so later clicks toggle the
	 * arrows without it.
	 */
	private boolean showPrevButton = false;
	/**
	 * Index 0 is the heading string of "@"-separated "x~label" tokens; each later index is one
	 * week of "!"-separated day entries.
	 */
	ArrayList<String> AllData = new ArrayList<String>();


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		setContentView(R.layout.activity_date__wise_new);
		ButterKnife.bind(this);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);


		AppUtils.getToken(this);
		mdataSource = new DataSource(Date_Wise_Activity_new.this);


		// Parses the device date text and reformats it with sdf, keeping only the month name.
		try {
			current_month_name = sdf.format(
					new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH)
							.parse(TimeUtils.getCurrentDeviceDate("dd-MMM-yyyy")));

		} catch (ParseException e) {
			e.printStackTrace();
		}

		try {
			// Parsing a bare month name gives a Date in that month with the other fields
			// defaulted, which is enough because only the month is used.
			date = sdf.parse(current_month_name);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		cal.setTime(date);
		// Field 2 is Calendar.MONTH, counted from 0, so March gives 2 and the index becomes 3.
		selected_curr_month_index = cal.get(2) + 1;
		new AsyncTask<Void, Void, Void>() {
			@Override
			protected Void doInBackground(Void... params) {
				dateValues = mdataSource.fnGettblBeatPlanDayWiseDetailsNewFunctionRoutePlaning();
				return null;
			}

			@Override
			protected void onPostExecute(Void aVoid) {
				super.onPostExecute(aVoid);

				// Bounds are compared as "MMM-yyyy" text first, so only month and year matter, not
				// the day.
				SimpleDateFormat fmt = new SimpleDateFormat("MMM-yyyy", Locale.ENGLISH);
				Date firstDate;
				try {
					firstDate = fmt.parse(dateValues[0]);
					Date lastDate = fmt.parse(dateValues[1]);

					String currentMonthYear = fmt.format(new Date());
					String firstMonthYear = fmt.format(firstDate);

					// If the first bound is this month, the arrow shows when the second bound is
					// earlier; otherwise it shows when the second bound is later than the first.
					if (currentMonthYear.equals(firstMonthYear)) {
						showPrevButton = firstDate.after(lastDate);
					} else {
						showPrevButton = lastDate.after(firstDate);
					}

					// Sets the arrows and month label before the month's data arrives, so the
					// header is right while the progress dialog shows.
					setButtons(0);

					showMonthData(selected_curr_month_index);

				} catch (ParseException e) {
					e.printStackTrace();
				}

			}
		}.execute();

		prev_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Steps back one month, wrapping January (1) to December (12).
				selected_curr_month_index = selected_curr_month_index == 1 ? 12 : selected_curr_month_index - 1;
				setButtons(-1);
				showMonthData(selected_curr_month_index);
			}
		});
		next_btn.setOnClickListener(new View.OnClickListener() {
			@SuppressLint("SimpleDateFormat")
			@Override
			public void onClick(View v) {
				// Steps forward one month, wrapping December (12) to January (1).
				selected_curr_month_index = selected_curr_month_index == 12 ? 1 : selected_curr_month_index + 1;
				setButtons(1);
				showMonthData(selected_curr_month_index);
			}
		});
	}

	/**
	 * Loads the given month (1 to 12) in the background, then redraws the grid; each call replaces
	 * AllData, the week ranges and the six-week flag.
	 */
	public void showMonthData(final int currentVisibleMonth) {
		if (mProgressDialog != null) {
			mProgressDialog = null;
		}
		// Shown on the UI thread before the task starts and dismissed in onPostExecute, which runs
		// on the UI thread after doInBackground returns.
		mProgressDialog = new ProgressDialog(Date_Wise_Activity_new.this);
		mProgressDialog.setMessage("Please wait while loading this month's data");
		mProgressDialog.show();
		new AsyncTask<Void, Void, Void>() {
			@Override
			protected Void doInBackground(Void... params) {
				String[] days = mdataSource.fnGettblBeatPlanDayWiseDetailsNewFunctionRoutePlaning(currentVisibleMonth);
				final String[] weekRange = mdataSource.fnGettblWeekRange(currentVisibleMonth);

				// Replaces the whole list; displayData reads it only after this task finishes.
				AllData = mdataSource.fnGetAllDataPJP(currentVisibleMonth);

				flgHasSixWeek = mdataSource.fnCountSixWeekDataRoutePlan(currentVisibleMonth);

				if (pjpDataList != null) {
					pjpDataList = null;
				}
				// A fixed-size list view backed by the returned array.
				pjpDataList = Arrays.asList(days);

				if (pjpWeekDateRangeList != null) {
					pjpWeekDateRangeList = null;
				}
                // With no ranges the field stays null, and displayData then leaves the week header
                // labels as they were.
                if (weekRange != null) {
					pjpWeekDateRangeList = Arrays.asList(weekRange);
				}

				return null;
			}

			@Override
			protected void onPostExecute(Void aVoid) {
				super.onPostExecute(aVoid);
				if (mProgressDialog != null)
					mProgressDialog.dismiss();
				// Drawing happens here on the UI thread, after every field written in
				// doInBackground is set.
				displayData(0);
			}
		}.execute();
	}

	/**
	 * Rebuilds the week header labels, the day heading row and every week row from AllData,
	 * pjpWeekDateRangeList and flgHasSixWeek. It requires AllData to hold at least its heading
	 * entry, and each drawn week row needs a matching range entry.
	 */
	public void displayData(int currentVisibleMonth) {
		// The sixth week label is only visible, and the header weight sum only 7, when the month
		// has six weeks.
		if (flgHasSixWeek == 1) {
			new GridLayoutManager(this, 7);
			week6TV.setVisibility(View.VISIBLE);
			week_layout.setWeightSum(7f);

		} else {
			new GridLayoutManager(this, 6);
			week6TV.setVisibility(View.GONE);
			week_layout.setWeightSum(6f);

		}

		if (pjpWeekDateRangeList != null && pjpWeekDateRangeList.size() > 0) {
			// Entry n fills week label n+1; entries past the sixth are not shown.
			for (int n = 0; n < pjpWeekDateRangeList.size(); n++) {
				if (n == 0) {
					week1TV.setText(pjpWeekDateRangeList.get(n).split(Pattern.quote("^"))[0] + " - " + pjpWeekDateRangeList.get(n).split(Pattern.quote("^"))[1]);
				}
				if (n == 1) {
					week2TV.setText(pjpWeekDateRangeList.get(n).split(Pattern.quote("^"))[0] + " - " + pjpWeekDateRangeList.get(n).split(Pattern.quote("^"))[1]);
				}
				if (n == 2) {
					week3TV.setText(pjpWeekDateRangeList.get(n).split(Pattern.quote("^"))[0] + " - " + pjpWeekDateRangeList.get(n).split(Pattern.quote("^"))[1]);
				}
				if (n == 3) {
					week4TV.setText(pjpWeekDateRangeList.get(n).split(Pattern.quote("^"))[0] + " - " + pjpWeekDateRangeList.get(n).split(Pattern.quote("^"))[1]);
				}
				if (n == 4) {
					week5TV.setText(pjpWeekDateRangeList.get(n).split(Pattern.quote("^"))[0] + " - " + pjpWeekDateRangeList.get(n).split(Pattern.quote("^"))[1]);
				}
				if (n == 5) {
					week6TV.setText(pjpWeekDateRangeList.get(n).split(Pattern.quote("^"))[0] + " - " + pjpWeekDateRangeList.get(n).split(Pattern.quote("^"))[1]);
				}
			}
		}
		// The grid is built from plain layouts, so the RecyclerView stays hidden.
		recycler.setVisibility(View.GONE);

		//Draw Heading Row
		{
			// Cleared first so switching months does not stack a second heading row.
			ll_DaysHeadings.removeAllViews();

			LinearLayout ll_test = new LinearLayout(this);

			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT,
					8.0f
			);

			params.setMargins(0, 5, 0, 3);
			ll_test.setLayoutParams(params);
			ll_test.setOrientation(LinearLayout.HORIZONTAL);
			ll_test.setGravity(Gravity.TOP);
			ll_test.setPadding(16, 0, 16, 0);

			// Each "@" token is "x~label" and the label after "~" becomes the heading text.
			String[] SingleWeekDays = AllData.get(0).split(Pattern.quote("@"));
            for (int i = 0; i < SingleWeekDays.length; i++) {
				// The first pass adds an extra invisible copy of the first label so the headings
				// shift right by one cell, over the week range column of the rows below.
				if (i == 0) {
					// invisible placeholder above the week range column
					LayoutInflater inflater1 = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					LinearLayout.LayoutParams dayParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1f);
					dayParam.setMargins(0, 10, 0, 0);
					View day_View = inflater1.inflate(R.layout.day_layout_route_plan, null);
					TextView tv = (TextView) day_View.findViewById(R.id.day_text);
					tv.setText(SingleWeekDays[i].split(Pattern.quote("~"))[1]);
					tv.setGravity(Gravity.CENTER);
					day_View.setLayoutParams(dayParam);
					day_View.setVisibility(View.INVISIBLE);
					ll_test.addView(day_View);
				}
				//*******************for day of week *******//
				LayoutInflater inflater1 = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				LinearLayout.LayoutParams dayParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1f);
				dayParam.setMargins(0, 10, 0, 0);
				View day_View = inflater1.inflate(R.layout.day_layout_route_plan, null);
				TextView tv = (TextView) day_View.findViewById(R.id.day_text);
				tv.setText(SingleWeekDays[i].split(Pattern.quote("~"))[1]);
				tv.setGravity(Gravity.CENTER);
				day_View.setLayoutParams(dayParam);
				ll_test.addView(day_View);
			}
			ll_DaysHeadings.addView(ll_test);
		}

		//Draw All Data Rows
		ll_AllData.removeAllViews();

		// Entry 0 is the heading, so with six weeks every later entry is drawn; otherwise the last
		// entry is left out. With 7 entries and no sixth week, counter is 6 and rows 1 to 5 are
		// drawn.
		if (AllData != null && AllData.size() > 0) {
			int counter;
			if (flgHasSixWeek == 1) {
				counter = AllData.size();
			} else {
				counter = AllData.size() - 1;
			}
			for (int wcounter = 0; wcounter < counter; wcounter++) {
				// Entry 0 was already used for the heading row.
				if (wcounter > 0) {

					LinearLayout ll_SingleWeekData = new LinearLayout(this);
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT,
							LinearLayout.LayoutParams.WRAP_CONTENT,
							8.0f
					);

					params.setMargins(0, 5, 0, 3);
					ll_SingleWeekData.setLayoutParams(params);
					ll_SingleWeekData.setOrientation(LinearLayout.HORIZONTAL);
					ll_SingleWeekData.setPadding(16, 0, 16, 0);

					LayoutInflater inflater2 = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					LinearLayout.LayoutParams weekDaterangeParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1f);
					weekDaterangeParam.setMargins(0, 10, 0, 0);
					View weekDateRangeView = inflater2.inflate(R.layout.pjp_week_date_range_text, null);
					TextView tv_weekRange = (TextView) weekDateRangeView.findViewById(R.id.tv_weekRange);
					// Week row wcounter uses range wcounter-1, since the ranges start at the first
					// week while AllData starts with the heading.
					tv_weekRange.setText(pjpWeekDateRangeList.get(wcounter - 1).split(Pattern.quote("^"))[0] + " - " + pjpWeekDateRangeList.get(wcounter - 1).split(Pattern.quote("^"))[1]);
					tv_weekRange.setGravity(Gravity.TOP);
					weekDateRangeView.setLayoutParams(weekDaterangeParam);
					ll_SingleWeekData.addView(weekDateRangeView);

					String[] SingleWeekDays;
					String SingleWeekRangeData = null;
					//for setting single day view
					SingleWeekRangeData = AllData.get(wcounter);

					// An empty week string leaves a row with only its range cell.
					if (!TextUtils.isEmpty(SingleWeekRangeData)) {
						//Split and get DateWise data for that week
						SingleWeekDays = SingleWeekRangeData.split(Pattern.quote("!"));

						for (int d = 0; d < SingleWeekDays.length; d++) {

							String DateWiseData = SingleWeekDays[d];

							// Day entries are "^"-separated: [0] "x~day number", [1] routes, [2]
							// selected date, [3] color code, [4] the date tag read by dateIntent;
							// "NA" marks a day outside the month.
							if (!DateWiseData.equals("NA")) {
								String Color_Code = "";
								Color_Code = DateWiseData.split(Pattern.quote("^"))[3];
								// Field [3] and the day number after "~" must be integers, or
								// Integer.parseInt throws and the redraw stops.
								int colorcode = Integer.parseInt(Color_Code);

								String DayofMonth = DateWiseData.split(Pattern.quote("^"))[0].split(Pattern.quote("~"))[1];

								int DayOfWeek = Integer.parseInt(DayofMonth);

								String SelectedDate = DateWiseData.split(Pattern.quote("^"))[2];

								LayoutInflater inflater1 = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
								LinearLayout.LayoutParams dayParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1f);
								dayParam.setMargins(0, 1, 0, 0);
								View inflatedView = inflater1.inflate(R.layout.date_wise_layout_route_plan, null);
								TextView date_txt = (TextView) inflatedView.findViewById(R.id.date_txt);
								TextView actual_spoke_txt = (TextView) inflatedView.findViewById(R.id.actual_spoke_txt);
								TextView actual_store_txt = (TextView) inflatedView.findViewById(R.id.actual_store_txt);
								TextView day_text = (TextView) inflatedView.findViewById(R.id.day_text);
								LinearLayout date_layout = (LinearLayout) inflatedView.findViewById(R.id.date_layout);
								LinearLayout date_details = (LinearLayout) inflatedView.findViewById(R.id.date_details);
								ImageView spoke_icon = (ImageView) inflatedView.findViewById(R.id.spoke_icon);
								ImageView store_icon = (ImageView) inflatedView.findViewById(R.id.store_icon);
								View vw_line = inflatedView.findViewById(R.id.vw_line);
								LinearLayout ll_routeDetails = (LinearLayout) inflatedView.findViewById(R.id.ll_routeDetails);

								inflatedView.setLayoutParams(dayParam);

								String RouteWiseData = DateWiseData.split(Pattern.quote("^"))[1];
								String[] RouteWiseRevisedData = RouteWiseData.split(Pattern.quote("$"));

								// Splitting an empty route field yields one empty element, so
								// checking element 0 is what detects a day with no routes.
								if (RouteWiseRevisedData != null && !RouteWiseRevisedData[0].equals("") && RouteWiseRevisedData.length > 0) {
									for (String RouteList : RouteWiseRevisedData) {
										// Each route is "name@spokes@outlets" and needs all three
										// parts; here the outlets count goes into the label and
										// the spokes count is not shown.
										String RouteName = RouteList.split(Pattern.quote("@"))[0];
										String spCount = RouteList.split(Pattern.quote("@"))[1];
										String stCount = RouteList.split(Pattern.quote("@"))[2];

										View routeSpokeStoreCountView = LayoutInflater.from(Date_Wise_Activity_new.this).inflate(R.layout.date_wise_route_spoke_store_count_details, null);

										TextView tVroute = (TextView) routeSpokeStoreCountView.findViewById(R.id.tv_routeName);
										TextView tv_spCount = (TextView) routeSpokeStoreCountView.findViewById(R.id.tv_sp_count);
										TextView tv_stCount = (TextView) routeSpokeStoreCountView.findViewById(R.id.tv_st_count);
										TextView tv_stCountbiseRouteName = (TextView) routeSpokeStoreCountView.findViewById(R.id.tv_st_countbiseRouteName);

										// The colour and underline spans cover only the route
										// name, not the bracketed count.
										SpannableString content = new SpannableString(RouteName + " (" + stCount + ")");

										content.setSpan(new ForegroundColorSpan(Color.BLUE), 0, RouteName.length(), 0);
										content.setSpan(new UnderlineSpan(), 0, RouteName.length(), 0);
										tVroute.setText(content);

										tv_spCount.setText("0");
										tv_stCount.setText(stCount);
										tv_stCountbiseRouteName.setText(stCount + ")");
										tv_stCountbiseRouteName.setVisibility(View.GONE);

										ll_routeDetails.addView(routeSpokeStoreCountView);
									}
								}

								date_txt.setText("  ");

								// The selected date is kept as a tag; the whole cell is tagged
								// with the full day entry so its click can rebuild the intent.
								date_layout.setTag(SelectedDate);

								actual_spoke_txt.setText(0 + "");

								inflatedView.setTag(DateWiseData);

								inflatedView.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View view) {
										// Opens the same spoke-planned intent as the spoke icon
										// but with a color code of "0".
										Intent intent = dateIntent(SpokeStoreVisitDates.class, view.getTag().toString(), "PlannedSpokes", "RemainingSpokes", 1);

										intent.putExtra("Color_Code", "0");
										startActivity(intent);

									}
								});
								// The day's spoke and outlet figures open that date's planned spokes per route
								// and its outlets visited and not visited.
								spoke_icon.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View view) {
										startActivity(dateIntent(SpokeVisitDatesRoutePlan.class, DateWiseData, "PlannedSpokes", "RemainingSpokes", 1));
									}
								});
								store_icon.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View view) {
										// Outlets use field 2 of each route, so the store screen
										// receives the sum of outlet counts.
										startActivity(dateIntent(DateWiseStoreVisit.class, DateWiseData, "PlannedStores", "RemainingStores", 2));
									}
								});
								ll_SingleWeekData.addView(inflatedView);
							} else {
								LayoutInflater inflater1 = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
								LinearLayout.LayoutParams dayParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1f);
								dayParam.setMargins(5, 5, 5, 0);
								View inflatedView = inflater1.inflate(R.layout.date_wise_layout_route_plan, null);
								View view_line = (View) inflatedView.findViewById(R.id.vw_line);
								TextView date_txt = (TextView) inflatedView.findViewById(R.id.date_txt);
								TextView actual_spoke_txt = (TextView) inflatedView.findViewById(R.id.actual_spoke_txt);
								TextView actual_store_txt = (TextView) inflatedView.findViewById(R.id.actual_store_txt);
								TextView day_text = (TextView) inflatedView.findViewById(R.id.day_text);
								LinearLayout date_layout = (LinearLayout) inflatedView.findViewById(R.id.date_layout);
								LinearLayout date_details = (LinearLayout) inflatedView.findViewById(R.id.date_details);
								ImageView spoke_icon = (ImageView) inflatedView.findViewById(R.id.spoke_icon);
								ImageView store_icon = (ImageView) inflatedView.findViewById(R.id.store_icon);

								LinearLayout ll_routeDetails = (LinearLayout) inflatedView.findViewById(R.id.ll_routeDetails);

								inflatedView.setLayoutParams(dayParam);
								date_txt.setText("");
								view_line.setVisibility(View.GONE);
								ll_SingleWeekData.setTag(DateWiseData);
								inflatedView.setBackgroundColor(getResources().getColor(R.color.graycolor));

								ll_SingleWeekData.addView(inflatedView);
							}
						}
					}


					// Added only after all its day cells, so each week appears as one complete
					// row.
					ll_AllData.addView(ll_SingleWeekData);
				}
			}
		}
	}

	/**
	 * An intent to one date's screen from a day entry: its date (field [4]) and the day's planned
	 * count, field countField (1 spokes, 2 outlets) of each "name@spokes@outlets" route summed.
	 * The calendar holds no visits (actual_spoke_txt is always 0), so all that is planned remains.
	 */
	private Intent dateIntent(Class<?> screen, String DateWiseData, String plannedKey, String remainingKey, int countField) {
		int planned = 0;
		// Field [1] holds the routes; an empty field skips the loop and leaves the count at 0.
		String RouteWiseData = DateWiseData.split(Pattern.quote("^"))[1];
		for (String RouteList : RouteWiseData.equals("") ? new String[0] : RouteWiseData.split(Pattern.quote("$"))) {
			// For "R1@2@5$R2@1@3", countField 1 gives 2+1 = 3 and countField 2 gives 5+3 = 8.
			planned += Integer.parseInt(RouteList.split(Pattern.quote("@"))[countField]);
		}
		Intent intent = new Intent(this, screen);
		intent.putExtra("Date_tag", DateWiseData.split(Pattern.quote("^"))[4]);
		// The planned count goes in as a String while the remaining count goes in as an int, so
		// the receiving screen must read each key with the matching type.
		intent.putExtra(plannedKey, "" + planned);
		intent.putExtra(remainingKey, planned);
		return intent;
	}

	/**
	 * Sets the month label and shows exactly one arrow: 0 applies the starting choice from
	 * showPrevButton, while -1 and 1 swap whichever arrow is visible, so moving alternates between
	 * the two.
	 */
	public void setButtons(int future) {

		// Every branch sets the same month; a value other than -1, 0 or 1 leaves cal untouched.
		if (future == 0)
			cal.set(Calendar.MONTH, (selected_curr_month_index - 1));
		else if (future == -1)
			cal.set(Calendar.MONTH, (selected_curr_month_index - 1));
		else if (future == 1)
			cal.set(Calendar.MONTH, (selected_curr_month_index - 1));


		// The index stays within 1-12: the click handlers step from 12 to 1 and from 1 to 12.
		String nextMonth = sdf.format(cal.getTime());

		if (future == 0) {
			if (showPrevButton) {
				prev_btn.setVisibility(View.VISIBLE);
				month_txt.setText(current_month_name);
				prev_btn.setEnabled(true);
				prev_btn.setTextColor(Color.parseColor("#000000"));
				prev_btn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.arrow_left, 0, 0, 0);

				next_btn.setVisibility(View.INVISIBLE);
				next_btn.setTextColor(Color.parseColor("#DCDCDC"));
				next_btn.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_right_disabled, 0);
			} else {
				prev_btn.setVisibility(View.INVISIBLE);
				prev_btn.setEnabled(false);
				String CurrentMonth = current_month_name;
				month_txt.setText(CurrentMonth);
				month_txt.setGravity(Gravity.CENTER_VERTICAL);
				prev_btn.setTextColor(Color.parseColor("#DCDCDC"));
				prev_btn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.arrow_left_disabled, 0, 0, 0);

				next_btn.setVisibility(View.VISIBLE);
				next_btn.setEnabled(true);
				next_btn.setTextColor(Color.parseColor("#000000"));
				next_btn.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_right, 0);
			}
		} else if (next_btn.getVisibility() == View.VISIBLE) {
			prev_btn.setVisibility(View.VISIBLE);
			month_txt.setText(nextMonth);
			prev_btn.setEnabled(true);
			prev_btn.setTextColor(Color.parseColor("#000000"));
			prev_btn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.arrow_left, 0, 0, 0);

			next_btn.setVisibility(View.INVISIBLE);
			next_btn.setTextColor(Color.parseColor("#DCDCDC"));
			next_btn.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_right_disabled, 0);
		} else if (prev_btn.getVisibility() == View.VISIBLE) {
			month_txt.setText(nextMonth);
			prev_btn.setVisibility(View.INVISIBLE);
			prev_btn.setEnabled(false);
			prev_btn.setTextColor(Color.parseColor("#DCDCDC"));
			prev_btn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.arrow_left_disabled, 0, 0, 0);

			next_btn.setVisibility(View.VISIBLE);
			next_btn.setEnabled(true);
			next_btn.setTextColor(Color.parseColor("#000000"));
			next_btn.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_right, 0);
		}

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem menuItem) {
		switch (menuItem.getItemId()) {

			// With no break or return, the call then also reaches the superclass handler.
			case android.R.id.home:
				onBackPressed();
		}
		return super.onOptionsItemSelected(menuItem);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The hardware back key is consumed and does nothing, so the screen is left only through
		// the toolbar's up button.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
