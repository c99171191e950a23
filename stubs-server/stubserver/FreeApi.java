// Part of the stand-in for the app's servers (see SaniQServer): the SaniQ REST API
// (https://api.example, paths srm/api/v1/...). It searches a drug catalogue, answers pollen,
// weather and air data for a place and a time from its data files, turns uploaded reports into
// PDFs, takes insurance contacts, and refuses every licence request.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import okio.Buffer;

import org.joda.time.DateTime;
import org.joda.time.format.ISODateTimeFormat;

/**
 * Routes the SaniQ API paths to handlers whose answers come from JSON data files loaded once, when
 * the object is made. dispatch returns null for any path it does not own, so the caller can try
 * its next handler. Reports and insurance contacts live only in memory, in concurrent collections,
 * because they are shared between calls of dispatch.
 */
final class FreeApi {
    /**
     * Group 1 is the report id (anything without a slash) and group 2 chooses between the
     * existence check and the PDF download. For example, /srm/api/v1/reports/3/check gives id "3"
     * and "check".
     */
    private static final Pattern REPORT = Pattern.compile("/srm/api/v1/reports/([^/]+)/(check|download)");

    /**
     * Each data file is read through Http.data during construction, so a missing file throws
     * IllegalStateException then, not when a request arrives.
     */
    private final JsonArray drugs = Http.data("drugs.json").getAsJsonObject().getAsJsonArray("drugs");
    private final JsonObject pollen = Http.data("pollen.json").getAsJsonObject();
    private final JsonArray weather = Http.data("weather.json").getAsJsonObject().getAsJsonArray("stations");
    private final JsonArray air = Http.data("air.json").getAsJsonObject().getAsJsonArray("stations");

    /** Reports by id: the PDF once it is made. */
    final Map<String, byte[]> reports = new ConcurrentHashMap<>();
    /** Names of the insurances the users contacted. */
    final List<String> insuranceContacts = new CopyOnWriteArrayList<>();
    /**
     * incrementAndGet makes the first report id 1, and ids are never reused while this object
     * lives.
     */
    private final AtomicInteger lastReportId = new AtomicInteger();

    /**
     * Routes are tried in a fixed order and the first match answers. The licence and device
     * prefixes are tested before the method, so any method on them gets 403. Parse failures (bad
     * JSON, missing or non-numeric coordinates) are not caught here and reach the caller.
     */
    MockResponse dispatch(String method, String path, Map<String, String> query, RecordedRequest request) throws Exception {
        Matcher report = REPORT.matcher(path);
        if (path.startsWith("/srm/api/v1/licenses") || path.startsWith("/srm/api/v1/devices")) {
            return Http.error(403, "no licence can be activated or validated here");
        } else if (method.equals("POST") && path.equals("/srm/api/v1/drugs/searches")) {
            return searchDrugs(Http.body(request).getAsJsonObject());
        } else if (method.equals("GET") && path.equals("/srm/api/v1/pollen_informations/regions/parts")) {
            return pollen(query);
        } else if (method.equals("GET") && path.equals("/srm/api/v1/weathers")) {
            return weather(query);
        } else if (method.equals("GET") && path.equals("/srm/api/v1/air_data")) {
            return airDatum(query);
        } else if (method.equals("POST") && path.equals("/srm/api/v1/reports")) {
            return createReport(request);
        } else if (method.equals("GET") && report.matches()) {
            // An id that was never created gives 404 for both check and download.
            byte[] pdf = reports.get(report.group(1));
            if (pdf == null) {
                return Http.error(404, "no such report");
            }
            // check only confirms that the PDF is stored. createReport renders before it stores,
            // so any stored report already has its PDF.
            if (report.group(2).equals("check")) {
                JsonObject body = new JsonObject();
                body.addProperty("pdf_present", true);
                return Http.json(200, body);
            }
            return new MockResponse().setHeader("Content-Type", "application/pdf").setBody(new Buffer().write(pdf));
        } else if (method.equals("POST") && path.equals("/srm/api/v1/insurances")) {
            // The body is read as a URL-encoded form and Http.fields decodes the key too. For
            // example, "insurance%5Bname%5D=Example" gives the name "Example".
            String name = Http.fields(request.getBody().readUtf8()).get("insurance[name]");
            // Blank names are refused with 422 and are not recorded.
            if (name == null || name.trim().isEmpty()) {
                return Http.error(422, "insurance name missing");
            }
            insuranceContacts.add(name);
            return Http.empty(201);
        }
        return null;
    }

    /** By PZN when one is given, else by a part of the name, ignoring case. */
    private MockResponse searchDrugs(JsonObject body) {
        // A missing drug object or missing field counts as empty, so a body of {} matches nothing.
        JsonObject drug = body.has("drug") ? body.getAsJsonObject("drug") : new JsonObject();
        String pzn = drug.has("pzn") ? drug.get("pzn").getAsString().trim() : "";
        String name = drug.has("name") ? drug.get("name").getAsString().trim().toLowerCase(Locale.ROOT) : "";
        JsonArray result = new JsonArray();
        for (JsonElement element : drugs) {
            JsonObject entry = element.getAsJsonObject();
            // A non-empty PZN wins: the name is then ignored even if given, and the PZN must match
            // exactly. With only a name, "spray" matches "Salbutamol Spray" whatever the case. An
            // empty name matches nothing, not everything.
            boolean match = !pzn.isEmpty()
                    ? entry.get("pzn").getAsString().equals(pzn)
                    : !name.isEmpty() && entry.get("name").getAsString().toLowerCase(Locale.ROOT).contains(name);
            if (match) {
                JsonObject found = new JsonObject();
                found.addProperty("pzn", entry.get("pzn").getAsString());
                found.addProperty("name", entry.get("name").getAsString());
                found.addProperty("dosage_form", entry.get("dosage_form").getAsString());
                // drug_company is written as a nested object only when the entry's company is not
                // JSON null; otherwise the key is left out.
                if (!entry.get("company").isJsonNull()) {
                    JsonObject company = new JsonObject();
                    company.addProperty("name", entry.get("company").getAsString());
                    found.add("drug_company", company);
                }
                result.add(found);
            }
        }
        return Http.json(200, result);
    }

    /**
     * Finds the region part nearest the coordinates across all regions. It answers a one-element
     * array describing that part, with one pollen entry for each pollen type in the part's region.
     */
    private MockResponse pollen(Map<String, String> query) {
        double latitude = Double.parseDouble(query.get("latitude"));
        double longitude = Double.parseDouble(query.get("longitude"));
        // Without at_time the server's current time is used.
        Date time = query.containsKey("at_time") ? parseTime(query.get("at_time")) : new Date();
        JsonObject nearestRegion = null;
        JsonObject nearestPart = null;
        for (JsonElement region : pollen.getAsJsonArray("regions")) {
            for (JsonElement part : region.getAsJsonObject().getAsJsonArray("parts")) {
                // The comparison is strict, so of two equally near parts the first one found is
                // kept.
                if (nearestPart == null || Http.distance(part.getAsJsonObject(), latitude, longitude)
                        < Http.distance(nearestPart, latitude, longitude)) {
                    nearestPart = part.getAsJsonObject();
                    nearestRegion = region.getAsJsonObject();
                }
            }
        }
        // Joda builds the DateTime in the JVM's default time zone, so every timestamp is midnight
        // of the requested day there.
        DateTime day = new DateTime(time).withTimeAtStartOfDay();
        int partId = nearestPart.get("id").getAsInt();
        JsonObject part = new JsonObject();
        part.addProperty("id", partId);
        part.addProperty("latitude", nearestPart.get("latitude").getAsDouble());
        part.addProperty("longitude", nearestPart.get("longitude").getAsDouble());
        // The part's own id is also sent as part_region_id.
        part.addProperty("part_region_id", partId);
        part.addProperty("part_region_name", nearestPart.get("name").getAsString());
        part.addProperty("pollen_information_region_id", nearestRegion.get("id").getAsInt());
        part.addProperty("created_at", day.toString());
        part.addProperty("updated_at", day.toString());
        JsonArray holders = new JsonArray();
        // Entry ids are partId * 100 plus a running count from 1. For example, part 7 with three
        // pollen types gives 701, 702 and 703.
        int id = partId * 100;
        // Each key of the region's levels object is a pollen name, mapped to an array of values
        // indexed by month with January at 0.
        for (Map.Entry<String, JsonElement> levels : nearestRegion.getAsJsonObject("levels").entrySet()) {
            JsonArray byMonth = levels.getValue().getAsJsonArray();
            JsonObject pollenEntry = new JsonObject();
            pollenEntry.addProperty("id", ++id);
            pollenEntry.addProperty("name", levels.getKey());
            pollenEntry.addProperty("pollen_information_region_part_id", partId);
            pollenEntry.addProperty("today", byMonth.get(day.getMonthOfYear() - 1).getAsString());
            // tomorrow reads the month of the next day, so on the last day of January it takes
            // index 1, February's value.
            pollenEntry.addProperty("tomorrow", byMonth.get(day.plusDays(1).getMonthOfYear() - 1).getAsString());
            pollenEntry.addProperty("created_at", day.toString());
            pollenEntry.addProperty("updated_at", day.toString());
            JsonObject holder = new JsonObject();
            holder.add("pollen_information_region_part_pollen", pollenEntry);
            holders.add(holder);
        }
        part.add("pollen_information_region_part_pollens", holders);
        JsonObject information = new JsonObject();
        information.add("part", part);
        JsonArray result = new JsonArray();
        result.add(information);
        return Http.json(200, result);
    }

    /** The station's mean of this month; the icon turns to its night form between 21 and 6 h. */
    private MockResponse weather(Map<String, String> query) {
        // Only the latitude and longitude fields are used; the month and hour come from the
        // server's own clock, not from the request.
        JsonObject station = nearest(weather, query);
        Calendar now = Calendar.getInstance();
        int month = now.get(Calendar.MONTH);
        int hour = now.get(Calendar.HOUR_OF_DAY);
        // Each sky entry is "description/icon base", split at the slash. For example, "Rain/r"
        // gives the description "Rain" and the icon "rd" by day or "rn" at night.
        String[] sky = station.getAsJsonArray("sky").get(month).getAsString().split("/");
        JsonObject body = new JsonObject();
        body.addProperty("temperature", station.getAsJsonArray("temperature").get(month).getAsDouble());
        body.addProperty("humidity", station.getAsJsonArray("humidity").get(month).getAsInt());
        body.addProperty("description", sky[0]);
        // Hours 6 to 20 count as day, so 21:00 and 05:59 both get "n".
        body.addProperty("icon", sky[1] + (hour >= 6 && hour < 21 ? "d" : "n"));
        return Http.json(200, body);
    }

    private MockResponse airDatum(Map<String, String> query) {
        String type = query.get("pollution_type");
        JsonObject station = nearest(air, query);
        // The type must be a key of the nearest station. A type that this station lacks gives 404,
        // even if another station has it.
        if (type == null || !station.has(type)) {
            return Http.error(404, "no such pollution type");
        }
        Date date;
        try {
            // The pattern needs a numeric zone offset such as +0100 after the seconds. A missing
            // date makes parse throw NullPointerException, which is turned into the same 422.
            date = new SimpleDateFormat("dd-MM-yyyy HH:mm:ssZ", Locale.ROOT).parse(query.get("date"));
        } catch (ParseException | NullPointerException e) {
            return Http.error(422, "date must be written dd-MM-yyyy HH:mm:ssZ");
        }
        // The reported time is cut to the full hour, but the measurement is still the station's
        // figure for that month.
        DateTime hour = new DateTime(date).withMinuteOfHour(0).withSecondOfMinute(0).withMillisOfSecond(0);
        JsonObject datum = new JsonObject();
        datum.addProperty("pollution_type", type);
        datum.addProperty("measurement", station.getAsJsonArray(type).get(hour.getMonthOfYear() - 1).getAsInt());
        datum.addProperty("measurement_date", hour.toString());
        JsonObject wrapper = new JsonObject();
        wrapper.add("air_datum", datum);
        return Http.json(200, wrapper);
    }

    /**
     * A linear scan for the smallest Http.distance; ties keep the earlier place, and an empty
     * array returns null.
     */
    private static JsonObject nearest(JsonArray places, Map<String, String> query) {
        double latitude = Double.parseDouble(query.get("latitude"));
        double longitude = Double.parseDouble(query.get("longitude"));
        JsonObject nearest = null;
        for (JsonElement place : places) {
            if (nearest == null || Http.distance(place.getAsJsonObject(), latitude, longitude)
                    < Http.distance(nearest, latitude, longitude)) {
                nearest = place.getAsJsonObject();
            }
        }
        return nearest;
    }

    /** The app sends a Date query as Date.toString(); ISO 8601 is taken too. */
    private static Date parseTime(String text) {
        try {
            return new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", Locale.US).parse(text);
        } catch (ParseException e) {
            return ISODateTimeFormat.dateTimeParser().parseDateTime(text).toDate();
        }
    }

    /**
     * A LinkedHashMap keeps the information fields in the order they arrived, and the PDF lists
     * them in that order.
     */
    private MockResponse createReport(RecordedRequest request) throws Exception {
        List<Http.Part> parts = Http.multipart(request);
        Map<String, String> information = new LinkedHashMap<>();
        byte[] zip = null;
        for (Http.Part part : parts) {
            if ("report[zip_file]".equals(part.name)) {
                zip = part.content;
            } else if (part.name != null && part.name.startsWith("report[information_attributes][")) {
                // Strips the prefix and the closing bracket, so
                // report[information_attributes][first_name] becomes first_name.
                information.put(part.name.substring("report[information_attributes][".length(), part.name.length() - 1), part.text());
            }
        }
        // When the zip is missing the method returns here, before any id is taken from the
        // counter.
        if (zip == null) {
            return Http.error(422, "report[zip_file] missing");
        }
        // The id is taken before rendering. If render throws, the exception leaves the id unused
        // and no report is stored.
        String id = String.valueOf(lastReportId.incrementAndGet());
        reports.put(id, ReportPdf.render(information, zip));
        // Location holds the bare id, not a URL.
        return Http.empty(201).setHeader("Location", id);
    }
}
