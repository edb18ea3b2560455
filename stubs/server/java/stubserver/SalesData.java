/*
 * Part of the stand-in for the app's sales server (see SalesServer): not the real server. It holds
 * the data of stubs/server/data.json and what the app has uploaded, and works out from them the
 * answers of Home/PersonValidation, AllData, OverallWorkingData and AllRouteListData: the routes,
 * spokes and outlets of a rep, the route plan of a month from the routes' weekdays, and the report
 * figures.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeFormatterBuilder;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

class SalesData {

	static final DateTimeFormatter DATE = new DateTimeFormatterBuilder().parseCaseInsensitive()
			.appendPattern("dd-MMM-yyyy").toFormatter(Locale.ENGLISH);
	static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("dd-MMM-yyyy HH:mm:ss", Locale.ENGLISH);
	/** The app's TimeUtils.DATE_TIME_FORMATForDisplay, the form of AttenDatetime. */
	private static final DateTimeFormatter DISPLAY_TIME = DateTimeFormatter.ofPattern("dd-MMM-yyyy hh:mm:ss a", Locale.ENGLISH);
	private static final DateTimeFormatter MONTH_YEAR = DateTimeFormatter.ofPattern("MMM-yyyy", Locale.ENGLISH);

	final JsonObject root;
	/** Rows the app has uploaded in its XML files, by table; each row also holds "_received". */
	private final Map<String, List<Map<String, String>>> uploaded = new HashMap<>();
	/** Route change approved or asked for a day: "PDACode|date" to the request. */
	final Map<String, SalesServer.Request> routeRequests = new HashMap<>();

	SalesData(Path file) throws IOException {
		root = new JsonParser().parse(new String(Files.readAllBytes(file), StandardCharsets.UTF_8)).getAsJsonObject();
	}

	JsonArray list(String key) {
		return root.getAsJsonArray(key);
	}

	JsonObject repByToken(String token) {
		return find(list("reps"), "PDACode", token);
	}

	JsonObject repByContact(String contact) {
		String digits = contact == null ? "" : contact.replaceAll("\\D", "");
		if (digits.isEmpty() || digits.matches("0+"))
			return null;
		for (JsonElement e : list("reps")) {
			String known = str(e.getAsJsonObject(), "ContactNo");
			if (known.endsWith(digits) || digits.endsWith(known))
				return e.getAsJsonObject();
		}
		return null;
	}

	JsonObject rep(String token, String contact) {
		JsonObject rep = repByToken(token);
		return rep != null ? rep : repByContact(contact);
	}

	static JsonObject find(JsonArray array, String key, Object value) {
		if (value == null)
			return null;
		for (JsonElement e : array)
			if (e.getAsJsonObject().has(key) && str(e.getAsJsonObject(), key).equals(value.toString()))
				return e.getAsJsonObject();
		return null;
	}

	static String str(JsonObject o, String key) {
		JsonElement e = o.get(key);
		return e == null || e.isJsonNull() ? "" : e.getAsString();
	}

	static int num(JsonObject o, String key) {
		String s = str(o, key);
		try {
			return s.isEmpty() ? 0 : (int) Double.parseDouble(s);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	static LocalDate parseDate(String s, LocalDate fallback) {
		if (s == null)
			return fallback;
		s = s.trim();
		try {
			return LocalDate.parse(s.length() > 11 ? s.substring(0, 11) : s, DATE);
		} catch (RuntimeException e) {
			try {
				return LocalDate.parse(s.length() > 10 ? s.substring(0, 10) : s);
			} catch (RuntimeException e2) {
				return fallback;
			}
		}
	}

	// ---- the rep's own lists ----

	List<JsonObject> routes(JsonObject rep) {
		return select(list("routes"), "PersonNodeID", str(rep, "PersonNodeID"));
	}

	List<JsonObject> spokes(JsonObject rep) {
		List<JsonObject> spokes = new ArrayList<>();
		for (JsonObject route : routes(rep))
			spokes.addAll(select(list("spokes"), "RouteNodeID", str(route, "ID")));
		return spokes;
	}

	List<JsonObject> outlets(JsonObject rep) {
		List<JsonObject> outlets = new ArrayList<>();
		for (JsonObject spoke : spokes(rep))
			outlets.addAll(select(list("outlets"), "SpokeNodeID", str(spoke, "SpokeNodeID")));
		return outlets;
	}

	private static List<JsonObject> select(JsonArray array, String key, String value) {
		List<JsonObject> found = new ArrayList<>();
		for (JsonElement e : array)
			if (str(e.getAsJsonObject(), key).equals(value))
				found.add(e.getAsJsonObject());
		return found;
	}

	static boolean runsOn(JsonObject route, LocalDate day) {
		String name = day.getDayOfWeek().getDisplayName(TextStyle.SHORT, Locale.ENGLISH);
		for (JsonElement d : route.getAsJsonArray("Weekdays"))
			if (d.getAsString().equalsIgnoreCase(name))
				return true;
		return false;
	}

	/** The rep's routes with today's route active, or the route whose change was approved for the day. */
	JsonArray routeList(JsonObject rep, LocalDate day) {
		SalesServer.Request change = routeRequests.get(str(rep, "PDACode") + "|" + day);
		boolean changed = change != null && change.state == 1;
		JsonArray result = new JsonArray();
		for (JsonObject route : routes(rep)) {
			JsonObject r = new JsonObject();
			int today = runsOn(route, day) ? 1 : 0;
			boolean asked = change != null && change.nodeId == num(route, "ID");
			r.addProperty("ID", num(route, "ID"));
			r.addProperty("Descr", str(route, "Descr"));
			r.addProperty("RouteType", num(route, "RouteType"));
			r.addProperty("FlgTodayRoute", today);
			r.addProperty("Active", changed ? (asked ? 1 : 0) : today);
			r.addProperty("flgApproved", asked ? change.state : today);
			result.add(r);
		}
		return result;
	}

	// ---- Home/AllData ----

	JsonObject allData(JsonObject rep, LocalDate day) {
		JsonObject o = new JsonObject();
		List<JsonObject> spokes = spokes(rep), outlets = outlets(rep);
		o.add("tblRouteListMaster", routeList(rep, day));
		JsonArray profiles = new JsonArray();
		for (JsonObject s : spokes) {
			JsonObject p = s.deepCopy();
			p.addProperty("MTDAch", "" + achieved(s, day));
			p.addProperty("MTDAchPercentage", percent(num(s, "MonthlyTarget"), achieved(s, day)));
			p.addProperty("PriMTDAchPercentage", percent(num(s, "PriMonthlyTarget"), num(s, "PriMTDAch")));
			profiles.add(p);
		}
		o.add("tblSpokeProfile", profiles);
		o.add("tblStoreListMaster", array(outlets));
		o.add("tblStoreTypeMstr", list("storeTypes"));
		o.add("tblSKUDetailsForSales", list("skus"));
		o.add("tblSupplierMstr", list("suppliers"));
		o.add("tblColorCode", list("colorCodes"));
		JsonArray status = new JsonArray(), existing = new JsonArray(), covered = new JsonArray();
		for (JsonObject s : spokes) {
			// the seven-day tracker: the last seven days, oldest first, 1 where the spoke's sales were taken
			for (LocalDate date = day.minusDays(6); !date.isAfter(day); date = date.plusDays(1)) {
				JsonObject st = new JsonObject();
				st.addProperty("Spokenodeid", num(s, "SpokeNodeID"));
				st.addProperty("DataDate", date.format(DATE));
				st.addProperty("flgstatus", salesTaken(s, date) ? 1 : 0);
				status.add(st);
			}
			JsonObject ex = new JsonObject();
			for (String k : new String[]{"RouteNodeID", "SpokeNodeID", "SpokeNodeType", "Spokename", "Ownername", "OwnerContactNumber",
					"Address", "VillageID/CityID", "RegisterDatetime", "SpokeTypeID", "SpokeType", "ActualLatitude", "ActualLongitude", "flgRegistered"})
				ex.add(k, s.get(k));
			ex.addProperty("RouteNodeType", num(find(list("routes"), "ID", str(s, "RouteNodeID")), "RouteType"));
			ex.addProperty("flgActive", 1);
			existing.add(ex);
			JsonObject v = new JsonObject();
			v.addProperty("SpokeNodeID", str(s, "SpokeNodeID"));
			v.addProperty("SpokeNodeType", num(s, "SpokeNodeType"));
			v.addProperty("VillageCode", str(s, "VillageID/CityID"));
			v.addProperty("VillageName", str(s, "SpokeVillage"));
			v.addProperty("StateRank", num(s, "SpokeVillageRank"));
			v.addProperty("OutletCount", select(list("outlets"), "SpokeNodeID", str(s, "SpokeNodeID")).size());
			covered.add(v);
		}
		o.add("tblSecondarySalesStatus", status);
		o.add("tblExistingSpokeList", existing);
		o.add("tblCoveredVillages", covered);
		JsonArray notCovered = new JsonArray(), potential = new JsonArray();
		for (JsonObject v : select(list("villages"), "PersonNodeID", str(rep, "PersonNodeID"))) {
			notCovered.add(v);
			JsonObject p = new JsonObject();
			p.add("Anchor_CV_VillageId", v.get("Anchor_CV_VillageId"));
			p.add("CV_VillageName", v.get("CV_VillageName"));
			p.add("Population", v.get("CV_Population"));
			p.add("Potential", v.get("TotBusinessPotential"));
			potential.add(p);
		}
		o.add("tblNotCoveredPVVillageListForPDA", notCovered);
		o.add("tblpotentialvillage", potential);
		o.add("tblSpokeAppointment", appointments(rep));
		LocalDate next = day.withDayOfMonth(1).plusMonths(1);
		JsonArray plans = new JsonArray(), schedule = new JsonArray();
		for (LocalDate month : new LocalDate[]{day.withDayOfMonth(1), next}) {
			plans.addAll(monthPlan(rep, month, day));
			schedule.addAll(visitSchedule(rep, month));
		}
		o.add("tblBeatPlans", plans);
		o.add("tblBeatPlansRoutePlaning", plans);
		o.add("tblBeatWiseSpokeStoreVisitSchedule", schedule);
		o.add("tblBeatWiseSpokeStoreVisitScheduleRoutePlaning", schedule);
		o.add("TblPJPMonthWeekDateRangeMonth1", weekRanges(day.withDayOfMonth(1)));
		o.add("TblPJPMonthWeekDateRangeMonth2", weekRanges(next));
		return o;
	}

	private static JsonArray array(List<JsonObject> items) {
		JsonArray a = new JsonArray();
		items.forEach(a::add);
		return a;
	}

	/** Weeks of the month, Monday first, with week 1 holding the 1st. */
	private static List<LocalDate[]> weeks(LocalDate first) {
		List<LocalDate[]> weeks = new ArrayList<>();
		LocalDate start = first;
		while (start.getMonth() == first.getMonth()) {
			LocalDate end = start.plusDays(DayOfWeek.SUNDAY.getValue() - start.getDayOfWeek().getValue());
			if (end.getMonth() != first.getMonth())
				end = first.withDayOfMonth(first.lengthOfMonth());
			weeks.add(new LocalDate[]{start, end});
			start = end.plusDays(1);
		}
		return weeks;
	}

	private static JsonArray weekRanges(LocalDate first) {
		JsonArray a = new JsonArray();
		for (LocalDate[] w : weeks(first)) {
			JsonObject r = new JsonObject();
			r.addProperty("WeekStartDate", w[0].format(DATE));
			r.addProperty("WeekEndDate", w[1].format(DATE));
			r.addProperty("monthno", first.getMonthValue());
			a.add(r);
		}
		return a;
	}

	/**
	 * One row a weekday; each week cell of a day in the month holds
	 * "day^Route@spokes@outlets$...^date^colour^date", colour 1 for the given day.
	 */
	JsonArray monthPlan(JsonObject rep, LocalDate first, LocalDate today) {
		JsonArray rows = new JsonArray();
		List<LocalDate[]> weeks = weeks(first);
		for (DayOfWeek dow : DayOfWeek.values()) {
			JsonObject row = new JsonObject();
			row.addProperty("DayName", dow.getDisplayName(TextStyle.SHORT, Locale.ENGLISH));
			for (int w = 0; w < weeks.size(); w++) {
				LocalDate day = weeks.get(w)[0].plusDays(dow.getValue() - weeks.get(w)[0].getDayOfWeek().getValue());
				if (day.isBefore(weeks.get(w)[0]) || day.isAfter(weeks.get(w)[1]))
					continue;
				StringBuilder routes = new StringBuilder();
				for (JsonObject route : routes(rep)) {
					if (!runsOn(route, day))
						continue;
					List<JsonObject> spokes = select(list("spokes"), "RouteNodeID", str(route, "ID"));
					int outlets = 0;
					for (JsonObject s : spokes)
						outlets += select(list("outlets"), "SpokeNodeID", str(s, "SpokeNodeID")).size();
					routes.append(routes.length() == 0 ? "" : "$").append(str(route, "Descr"))
							.append('@').append(spokes.size()).append('@').append(outlets);
				}
				String date = day.format(DATE);
				row.addProperty("Week" + (w + 1), day.getDayOfMonth() + "^" + routes + "^" + date + "^"
						+ (day.equals(today) ? 1 : 0) + "^" + date);
			}
			row.addProperty("MonthValue", first.getMonthValue());
			row.addProperty("MonthYear", first.format(MONTH_YEAR));
			rows.add(row);
		}
		return rows;
	}

	/** Each planned day: every spoke of the day's routes and its outlets, with what was visited. */
	private JsonArray visitSchedule(JsonObject rep, LocalDate first) {
		Set<String> visited = new LinkedHashSet<>();
		for (Map<String, String> v : rows("tblStoreVisitMstr"))
			visited.add(v.get("CustomerNodeID") + "|" + parseDate(v.get("VisitDate"), received(v)));
		JsonArray a = new JsonArray();
		for (LocalDate day = first; day.getMonth() == first.getMonth(); day = day.plusDays(1)) {
			String date = day.format(DATE);
			for (JsonObject route : routes(rep)) {
				if (!runsOn(route, day))
					continue;
				for (JsonObject s : select(list("spokes"), "RouteNodeID", str(route, "ID"))) {
					int spokeVisited = visited.contains(str(s, "SpokeNodeID") + "|" + day) ? 1 : 0;
					for (JsonObject st : select(list("outlets"), "SpokeNodeID", str(s, "SpokeNodeID"))) {
						JsonObject r = new JsonObject();
						r.addProperty("Date", date);
						r.addProperty("SpokeID", str(s, "SpokeNodeID"));
						r.addProperty("StoreID", str(st, "StoreID"));
						r.addProperty("flgSpokeVisited", spokeVisited);
						r.addProperty("flgStoreVisited", visited.contains(str(st, "StoreID") + "|" + day) ? 1 : 0);
						r.addProperty("Routename", str(route, "Descr"));
						r.addProperty("spokename", str(s, "Spokename"));
						r.addProperty("storename", str(st, "Storename"));
						r.addProperty("LastVisit", str(st, "LastVisitDate"));
						a.add(r);
					}
				}
			}
		}
		return a;
	}

	/** The potential spokes this rep has appointed, as uploaded in tblSpokeAppointment. */
	private JsonArray appointments(JsonObject rep) {
		JsonArray a = new JsonArray();
		for (Map<String, String> row : rows("tblSpokeAppointment")) {
			if (!str(rep, "PersonNodeID").equals(row.get("EntryPersonNodeID")))
				continue;
			JsonObject o = new JsonObject();
			String[][] keys = {{"SpokePDAID", "SpokePDAID"}, {"SpokeID", "SpokeNodeID"}, {"Spokename", "Spokename"},
					{"Ownername", "Ownername"}, {"ActualLatitude", "ActualLatitude"}, {"ActualLaongitude", "ActualLongitude"},
					{"MobileNumber", "MobileNumber"}, {"Address", "Address"}, {"City", "City"}, {"State", "State"},
					{"District", "District"}, {"PinCode", "Pincode"}, {"MapState", "MapState"}, {"MapCity", "MapCity"},
					{"MapDistrict", "MapDistrict"}, {"MapAddress", "MapAddress"}, {"MapPincode", "MapPinCode"},
					{"StoreAddTime", "device_time"}, {"Sstat", "Sstat"}};
			for (String[] k : keys)
				o.addProperty(k[0], row.getOrDefault(k[1], ""));
			o.addProperty("EntryPersonNodeID", num(rep, "PersonNodeID"));
			o.addProperty("EntryPersonNodeType", num(rep, "PersonNodeType"));
			o.addProperty("AssignedVillageID", parseInt(row.get("villageID")));
			a.add(o);
		}
		return a;
	}

	private static int parseInt(String s) {
		try {
			return s == null || s.isEmpty() ? 0 : (int) Double.parseDouble(s);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	// ---- uploads ----

	private List<Map<String, String>> rows(String table) {
		return uploaded.getOrDefault(table, new ArrayList<>());
	}

	private static LocalDate received(Map<String, String> row) {
		return LocalDateTime.parse(row.get("_received")).toLocalDate();
	}

	/** Keeps the rows of an uploaded export and carries the changes of spokes and outlets into the data. */
	void addUpload(Map<String, List<Map<String, String>>> tables, LocalDateTime when) {
		for (Map.Entry<String, List<Map<String, String>>> t : tables.entrySet())
			for (Map<String, String> row : t.getValue()) {
				row.put("_received", when.toString());
				uploaded.computeIfAbsent(t.getKey(), k -> new ArrayList<>()).add(row);
			}
		String[][] outletKeys = {{"Ownername", "OwnerName"}, {"Address", "StoreAddress"}, {"ActualLongitude", "ActualLaongitude"},
				{"Pincode", "PinCode"}, {"MapPinCode", "MapPincode"}, {"lastVisitBy", "Last Visit By"}, {"outletAddedBy", "Outlet Added By"}};
		for (Map<String, String> row : tables.getOrDefault("tblStoreListMaster", new ArrayList<>())) {
			JsonObject outlet = find(list("outlets"), "StoreID", row.get("StoreID"));
			if (outlet == null && "1".equals(row.get("IsNewStore")) && find(list("spokes"), "SpokeNodeID", row.get("SpokeNodeID")) != null) {
				outlet = list("outlets").get(0).getAsJsonObject().deepCopy();
				outlet.addProperty("Target", 0);
				outlet.addProperty("Achievement", 0);
				list("outlets").add(outlet);
			}
			if (outlet != null)
				merge(outlet, row, outletKeys);
		}
		String[][] spokeKeys = {{"MapPinCode", "MapPincode"}, {"ClosingStock", "LastClosingStockValue"},
				{"ClosingStockDate", "LastClosingStockTaken"}, {"VillageIDOrCityID", "VillageID/CityID"}, {"Lastvisitdate", "LastVisitDate"}};
		for (Map<String, String> row : tables.getOrDefault("tblSpokeProfile", new ArrayList<>())) {
			JsonObject spoke = find(list("spokes"), "SpokeNodeID", row.get("SpokeNodeID"));
			if (spoke != null)
				merge(spoke, row, spokeKeys);
		}
		for (Map<String, String> row : tables.getOrDefault("tblDsrRegDetails", new ArrayList<>())) {
			JsonObject rep = rep(row.get("IMEI"), row.get("ContactNo"));
			if (rep != null && row.get("SelfieName") != null && !row.get("SelfieName").isEmpty())
				rep.addProperty("SelfieName", row.get("SelfieName"));
		}
	}

	/** Copies the row's columns onto the item's keys, numbers staying numbers; "_received", Sstat and the achievements stay out. */
	private static void merge(JsonObject item, Map<String, String> row, String[][] renames) {
		Map<String, String> names = new HashMap<>();
		for (String[] r : renames)
			names.put(r[0], r[1]);
		for (Map.Entry<String, String> c : row.entrySet()) {
			String key = names.getOrDefault(c.getKey(), c.getKey());
			JsonElement old = item.get(key);
			if (old == null || key.equals("Sstat") || key.startsWith("MTDAch"))
				continue;
			if (old.isJsonPrimitive() && old.getAsJsonPrimitive().isNumber()) {
				try {
					double v = Double.parseDouble(c.getValue());
					// a whole number stays whole, so that ids such as RouteNodeID still match as text
					item.add(key, v == Math.rint(v) ? new JsonPrimitive((long) v) : new JsonPrimitive(v));
				} catch (NumberFormatException ignored) {
					// an empty or odd value leaves the number as it was
				}
			} else
				item.addProperty(key, c.getValue());
		}
	}

	/** When the rep's day start for the day came in: from tblAttendanceDetails or tblDayStartEndDetails. */
	String attendance(JsonObject rep, LocalDate day) {
		for (Map<String, String> row : rows("tblAttendanceDetails"))
			if (str(rep, "PersonNodeID").equals(row.get("PersonNodeID")) && parseDate(row.get("AttendanceTime"), received(row)).equals(day))
				return LocalDateTime.parse(row.get("_received")).format(DISPLAY_TIME);
		for (Map<String, String> row : rows("tblDayStartEndDetails"))
			if (str(rep, "PDACode").equals(row.get("IMEINo")) && parseDate(row.get("ForDate"), received(row)).equals(day))
				return LocalDateTime.parse(row.get("_received")).format(DISPLAY_TIME);
		return null;
	}

	/** Whether a day end (DayEndFlag 1) for the day came in after the rep's last day start of it. */
	boolean dayEnded(JsonObject rep, LocalDate day) {
		String lastStart = "", lastEnd = "";
		for (Map<String, String> row : rows("tblAttendanceDetails"))
			if (str(rep, "PersonNodeID").equals(row.get("PersonNodeID")) && parseDate(row.get("AttendanceTime"), received(row)).equals(day)
					&& row.get("_received").compareTo(lastStart) > 0)
				lastStart = row.get("_received");
		for (Map<String, String> row : rows("tblDayStartEndDetails"))
			if (str(rep, "PDACode").equals(row.get("IMEINo")) && "1".equals(row.get("DayEndFlag"))
					&& parseDate(row.get("ForDate"), received(row)).equals(day) && row.get("_received").compareTo(lastEnd) > 0)
				lastEnd = row.get("_received");
		return lastEnd.compareTo(lastStart) > 0;
	}

	// ---- Home/OverallWorkingData ----

	/** Whether the spoke's secondary sales of the date were taken: its last one, or one uploaded. */
	private boolean salesTaken(JsonObject spoke, LocalDate date) {
		if (date.equals(parseDate(str(spoke, "LastSecondaryTaken"), null)))
			return true;
		for (Map<String, String> row : rows("tblSpokeSecSales"))
			if (str(spoke, "SpokeNodeID").equals(row.get("SpokeNodeID")) && parseDate(row.get("TrnDate"), received(row)).equals(date))
				return true;
		return false;
	}

	/** The spoke's secondary sales of the month till the day: the data's figure and what was uploaded. */
	private int achieved(JsonObject spoke, LocalDate day) {
		Set<String> one = new LinkedHashSet<>();
		one.add(str(spoke, "SpokeNodeID"));
		return num(spoke, "MTDAch") + (int) uploadedSum("tblSpokeSecSales", "SpokeNodeID", one, "TrnDate", "MeasureValue", day, true);
	}

	/**
	 * Counts and sums of the uploaded rows, for one node or all, on a day or in its month till then.
	 * A sum takes the last value uploaded for a node and day; of measured rows only measure 1 (the
	 * sales value) counts.
	 */
	private double uploadedSum(String table, String nodeCol, Set<String> nodes, String dateCol, String valueCol, LocalDate day, boolean monthToDate) {
		double total = 0;
		Set<String> seen = new LinkedHashSet<>();
		Map<String, Integer> values = new HashMap<>();
		for (Map<String, String> row : rows(table)) {
			LocalDate d = parseDate(row.get(dateCol), received(row));
			if (!inRange(d, day, monthToDate) || !nodes.contains(row.get(nodeCol)) || row.containsKey("MeasureID") && !"1".equals(row.get("MeasureID")))
				continue;
			if (valueCol == null) {
				if (seen.add(row.get(nodeCol) + "|" + d))
					total++;
			} else
				values.put(row.get(nodeCol) + "|" + d, parseInt(row.get(valueCol)));
		}
		for (int v : values.values())
			total += v;
		return total;
	}

	/** Whether the date is the day, or in its month till then. */
	private static boolean inRange(LocalDate d, LocalDate day, boolean monthToDate) {
		return monthToDate ? d.getMonth() == day.getMonth() && d.getYear() == day.getYear() && !d.isAfter(day) : d.equals(day);
	}

	/** How many of the items carry a date under the key on the day, or in its month till then. */
	private static int datedOn(List<JsonObject> items, String key, LocalDate day, boolean monthToDate) {
		int count = 0;
		for (JsonObject item : items) {
			LocalDate d = parseDate(str(item, key), null);
			if (d != null && inRange(d, day, monthToDate))
				count++;
		}
		return count;
	}

	JsonObject report(JsonObject rep, LocalDate day) {
		List<JsonObject> spokes = spokes(rep), outlets = outlets(rep);
		Set<String> spokeIds = new LinkedHashSet<>(), outletIds = new LinkedHashSet<>();
		spokes.forEach(s -> spokeIds.add(str(s, "SpokeNodeID")));
		outlets.forEach(s -> outletIds.add(str(s, "StoreID")));
		LocalDate yesterday = day.minusDays(1);
		Set<LocalDate> daysWorked = new LinkedHashSet<>();
		for (LocalDate d = day.withDayOfMonth(1); !d.isAfter(day); d = d.plusDays(1))
			if (attendance(rep, d) != null)
				daysWorked.add(d);

		JsonObject o = new JsonObject();
		JsonObject details = new JsonObject();
		details.addProperty("NoOfDaysWorked", daysWorked.size());
		details.addProperty("Today", day.format(DATE));
		details.addProperty("Yesterday", yesterday.format(DATE));
		details.addProperty("CurrMonth", day.format(MONTH_YEAR));
		details.addProperty("PrevMonth", day.minusMonths(1).format(MONTH_YEAR));
		details.addProperty("MOD_MTDDate", yesterday.format(DATE));
		details.addProperty("SSP_MTDDate", yesterday.format(DATE));
		details.addProperty("RSP_MTDDate", yesterday.format(DATE));
		details.addProperty("SSP_TgtMonth", str(rep, "SSPTarget"));
		details.addProperty("NoOfPotentialSpokesVisited", "" + appointments(rep).size());
		details.addProperty("NoOfSpokesAppointed", "" + appointments(rep).size());
		o.add("tblOverallWorkingDetails", single(details));

		int plannedSpokeVisits = 0;
		for (LocalDate d = day.withDayOfMonth(1); !d.isAfter(day); d = d.plusDays(1))
			for (JsonObject route : routes(rep))
				if (runsOn(route, d))
					plannedSpokeVisits += select(list("spokes"), "RouteNodeID", str(route, "ID")).size();
		// Each measure's id is the one whose FTD the app counts from its own data for the same thing
		// (ReportSummaryFragment); 7 has no case there, so its FTD stays this one.
		List<JsonObject> registered = new ArrayList<>();
		for (JsonObject s : spokes)
			if (num(s, "flgRegistered") == 1)
				registered.add(s);
		int registeredThisMonth = datedOn(registered, "RegisterDatetime", day, true);
		JsonArray working = new JsonArray();
		working.add(measure(1, "Spokes registered", spokes.size() - registered.size() + registeredThisMonth, registeredThisMonth,
				datedOn(registered, "RegisterDatetime", yesterday, false), datedOn(registered, "RegisterDatetime", day, false)));
		working.add(measure(2, "Spoke visits", plannedSpokeVisits,
				uploadedSum("tblStoreVisitMstr", "CustomerNodeID", spokeIds, "VisitDate", null, day, true),
				uploadedSum("tblStoreVisitMstr", "CustomerNodeID", spokeIds, "VisitDate", null, yesterday, false),
				uploadedSum("tblStoreVisitMstr", "CustomerNodeID", spokeIds, "VisitDate", null, day, false)));
		working.add(measure(7, "Days worked", day.getDayOfMonth(), daysWorked.size(), daysWorked.contains(yesterday) ? 1 : 0, daysWorked.contains(day) ? 1 : 0));
		o.add("tblMyOverallWorking", working);

		int target = 0, achieved = 0;
		JsonArray spokewise = new JsonArray(), primary = new JsonArray();
		for (JsonObject s : spokes) {
			int ach = achieved(s, day);
			target += num(s, "MonthlyTarget");
			achieved += ach;
			spokewise.add(achievement(str(s, "Spokename"), null, num(s, "MonthlyTarget"), ach));
			primary.add(achievement(str(s, "Spokename"), null, num(s, "PriMonthlyTarget"), num(s, "PriMTDAch")));
		}
		JsonArray spokePerf = new JsonArray();
		spokePerf.add(measure(1, "Secondary sales (Rs)", target, achieved,
				uploadedSum("tblSpokeSecSales", "SpokeNodeID", spokeIds, "TrnDate", "MeasureValue", yesterday, false),
				uploadedSum("tblSpokeSecSales", "SpokeNodeID", spokeIds, "TrnDate", "MeasureValue", day, false)));
		o.add("tblSpokePerformance", spokePerf);
		o.add("tblSpokewiseAchievement", spokewise);
		o.add("tblSpokewisePrimaryAchievement", primary);

		int wusTarget = 0, wusAch = 0;
		JsonArray wusWise = new JsonArray();
		for (JsonObject st : outlets) {
			if (num(st, "StoreTypeID") != 2)
				continue;
			wusTarget += num(st, "Target");
			wusAch += num(st, "Achievement");
			JsonObject spoke = find(list("spokes"), "SpokeNodeID", str(st, "SpokeNodeID"));
			wusWise.add(achievement(str(spoke, "Spokename"), str(st, "Storename"), num(st, "Target"), num(st, "Achievement")));
		}
		JsonArray wusPerf = new JsonArray();
		wusPerf.add(measure(1, "WUS sales (Rs)", wusTarget, wusAch, 0, 0));
		o.add("tblWUSPerformance", wusPerf);
		o.add("tblWUSwiseAchievement", wusWise);
		JsonArray storePerf = new JsonArray();
		storePerf.add(measure(2, "Outlets added", num(rep, "OutletTarget"), datedOn(outlets, "StoreAddTime", day, true),
				datedOn(outlets, "StoreAddTime", yesterday, false), datedOn(outlets, "StoreAddTime", day, false)));
		storePerf.add(measure(3, "Outlet visits", 0,
				uploadedSum("tblStoreVisitMstr", "CustomerNodeID", outletIds, "VisitDate", null, day, true),
				uploadedSum("tblStoreVisitMstr", "CustomerNodeID", outletIds, "VisitDate", null, yesterday, false),
				uploadedSum("tblStoreVisitMstr", "CustomerNodeID", outletIds, "VisitDate", null, day, false)));
		o.add("tblStoresPerformance", storePerf);

		Map<String, JsonObject> villages = new LinkedHashMap<>();
		for (JsonObject s : spokes) {
			JsonObject v = villages.computeIfAbsent(str(s, "VillageID/CityID"), code -> {
				JsonObject n = new JsonObject();
				n.addProperty("VillageCode", code);
				n.addProperty("VillageName", str(s, "SpokeVillage"));
				n.addProperty("VillageRank", num(s, "SpokeVillageRank"));
				n.addProperty("SpokeCount", 0);
				n.addProperty("OutletCount", 0);
				return n;
			});
			v.addProperty("SpokeCount", num(v, "SpokeCount") + 1);
			v.addProperty("OutletCount", num(v, "OutletCount") + select(list("outlets"), "SpokeNodeID", str(s, "SpokeNodeID")).size());
		}
		JsonObject count = new JsonObject();
		count.addProperty("MsrId", 1);
		count.addProperty("TotalVillages", villages.size() + select(list("villages"), "PersonNodeID", str(rep, "PersonNodeID")).size());
		count.addProperty("CoveredVillages", villages.size());
		count.addProperty("SpokeCount", spokes.size());
		count.addProperty("StoreCount", outlets.size());
		o.add("tblVillageCount", single(count));
		o.add("tblVillageList", array(new ArrayList<>(villages.values())));
		return o;
	}

	private static JsonArray single(JsonObject o) {
		JsonArray a = new JsonArray();
		a.add(o);
		return a;
	}

	private static JsonObject measure(int id, String description, double target, double mtd, double yesterday, double today) {
		JsonObject m = new JsonObject();
		m.addProperty("MsrId", id);
		m.addProperty("Description", description);
		m.addProperty("Tgt", "" + (long) target);
		m.addProperty("MTD", "" + (long) mtd);
		m.addProperty("Yesterday", "" + (long) yesterday);
		m.addProperty("Today", "" + (long) today);
		return m;
	}

	private static String percent(int target, int achieved) {
		return target == 0 ? "0%" : (achieved * 100 / target) + "%";
	}

	private static JsonObject achievement(String spoke, String store, int target, int achieved) {
		JsonObject a = new JsonObject();
		a.addProperty("SpokeName", spoke);
		if (store != null)
			a.addProperty("Storename", store);
		a.addProperty("Target", target);
		a.addProperty("Acheivement", achieved);
		a.addProperty("AchPer", percent(target, achieved));
		return a;
	}
}
