// Part of the stand-in for the app's servers (see SaniQServer): the telemedicine server
// (https://professional.example/api/v1/...). Its patients, with their activation codes, come from
// data/telemedicine.json; registering with a code and the birth date hands out an API key, and
// every patient path then needs that key and the tenant. It keeps what is posted: measurements,
// intakes, findings and their files, survey sessions and messages.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import okio.Buffer;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.ISODateTimeFormat;

/**
 * Imitates the telemedicine server for requests from a MockWebServer. The constructor copies the
 * patients from the data file into mutable JSON with empty arrays for posted data, and keeps file
 * contents in a separate map. dispatch routes each request by method and path. Registration trades
 * an activation code and birth date for a random key bound to one patient id, and every later
 * route needs that key, the matching tenant header and the same id in its path. Posted records are
 * appended to the patient's arrays with ids from one shared counter. Paths it does not serve give
 * null.
 */
final class TelemedicineApi {
    /**
     * Header names read by dispatch: the tenant header must equal the tenant from the data file,
     * and the key header must hold a key handed out by register.
     */
    static final String API_KEY = "Api-Key";
    static final String TENANT = "Tenant-Name";
    private static final String PREFIX = "/api/v1/";
    /**
     * Must match the whole route. Group 1 is the numeric patient id and group 2 the optional
     * remainder with its leading slash, so patients/7/drugs/3/intakes gives 7 and
     * /drugs/3/intakes. A non-numeric id does not match.
     */
    private static final Pattern PATIENT = Pattern.compile("patients/(\\d+)(/.*)?");
    /**
     * Levels by the number posted: 1 is light, 2 medium and 3 high. measurement drops 0 and
     * anything outside 1 to 3, so "nothing" is never stored.
     */
    private static final String[] LEVELS = {"nothing", "light", "medium", "high"};

    /**
     * Patients are deep-copied out of this in the constructor, so the tenant, feeling factors and
     * staff read from it stay as loaded.
     */
    private final JsonObject data = Http.data("telemedicine.json").getAsJsonObject();
    private final String tenant = data.get("tenant").getAsString();
    /**
     * Each patient is a copy of its data entry, plus the arrays that posted records are appended
     * to.
     */
    private final Map<Integer, JsonObject> patients = new HashMap<>();
    /** Issued API keys and the patient each belongs to. */
    private final Map<String, Integer> apiKeys = new HashMap<>();
    /** Contents of finding files by file id. */
    private final Map<Integer, byte[]> files = new HashMap<>();
    /**
     * Gives ids to intakes, measurements, findings, files and messages from one sequence shared by
     * all kinds and patients. The first id handed out is 1001.
     */
    private final AtomicInteger lastId = new AtomicInteger(1000);

    TelemedicineApi() {
        for (JsonElement element : data.getAsJsonArray("patients")) {
            // The copy lets the added arrays and the removed file contents leave data itself
            // unchanged.
            JsonObject patient = element.getAsJsonObject().deepCopy();
            // Measurements always start empty, replacing anything the data file lists.
            patient.add("measurements", new JsonArray());
            for (JsonElement drug : patient.getAsJsonArray("drugs")) {
                drug.getAsJsonObject().add("intakes", new JsonArray());
            }
            for (JsonElement survey : patient.getAsJsonArray("surveys")) {
                survey.getAsJsonObject().add("sessions", new JsonArray());
            }
            for (JsonElement finding : patient.getAsJsonArray("findings")) {
                for (JsonElement file : finding.getAsJsonObject().getAsJsonArray("files")) {
                    JsonObject fileObject = file.getAsJsonObject();
                    // Contents move out of the JSON and into files, so listings never carry them.
                    // byte_file_size is later read from these bytes.
                    files.put(fileObject.get("id").getAsInt(), fileObject.remove("content").getAsString().getBytes(StandardCharsets.UTF_8));
                }
            }
            for (JsonElement message : patient.getAsJsonArray("messages")) {
                // Seeded messages get the staff object as their author and a time one day before
                // construction.
                message.getAsJsonObject().add("author", data.get("staff"));
                message.getAsJsonObject().addProperty("created_at", DateTime.now().minusDays(1).toString());
            }
            patients.put(patient.get("id").getAsInt(), patient);
        }
    }

    /**
     * Synchronized so that requests handled on different threads read and change the HashMaps and
     * JSON arrays one at a time.
     */
    synchronized MockResponse dispatch(String method, String path, RecordedRequest request) {
        if (!path.startsWith(PREFIX)) {
            return null;
        }
        String route = path.substring(PREFIX.length());
        // Registration is checked before authentication because the caller has no key yet.
        if (method.equals("POST") && route.equals("registrations")) {
            return register(Http.body(request).getAsJsonObject());
        }
        // A missing tenant header fails the equals check, and a missing key finds no entry. Either
        // way the caller is null and gets 401.
        Integer caller = tenant.equals(request.getHeader(TENANT)) ? apiKeys.get(request.getHeader(API_KEY)) : null;
        if (caller == null) {
            return Http.error(401, "not authenticated");
        }
        // The feeling factors are shared by all patients, so this route is answered before any
        // patient path is matched.
        if (method.equals("GET") && route.equals("feeling_factors")) {
            return Http.json(200, data.get("feeling_factors"));
        }
        Matcher matcher = PATIENT.matcher(route);
        if (!matcher.matches()) {
            return null;
        }
        // A key works only on its own patient's paths. Another id gets 403 even if that patient
        // exists.
        if (Integer.parseInt(matcher.group(1)) != caller) {
            return Http.error(403, "another patient's data");
        }
        JsonObject patient = patients.get(caller);
        // /drugs/3/intakes splits into drugs, 3 and intakes, and no remainder gives an empty
        // array. patients/7/ leaves an empty remainder, which splits into one empty segment, so
        // the key is GET /1 and falls to default.
        String[] rest = matcher.group(2) == null ? new String[0] : matcher.group(2).substring(1).split("/");
        // The key joins the method, the first segment and the segment count. POST
        // patients/7/drugs/12/intakes gives POST drugs/3. The text of later segments does not
        // affect the route.
        String call = method + " " + (rest.length == 0 ? "" : rest[0]) + "/" + rest.length;
        switch (call) {
            case "GET /0":
                // The key is passed on so the profile can repeat the authentication block.
                return Http.json(200, profile(patient, request.getHeader(API_KEY)));
            case "GET drugs/1":
                return Http.json(200, drugs(patient));
            case "POST drugs/3":
                return intake(patient, Integer.parseInt(rest[1]), Http.body(request).getAsJsonObject());
            case "GET measurements/1":
                return Http.json(200, patient.get("measurements"));
            case "POST measurements/1":
                return measurement(patient, null, Http.body(request).getAsJsonObject());
            case "PATCH measurements/2":
                return measurement(patient, Integer.parseInt(rest[1]), Http.body(request).getAsJsonObject());
            case "GET findings/1":
                return Http.json(200, findings(patient, request.getRequestUrl()));
            case "POST findings/1":
                return createFinding(patient, Http.body(request).getAsJsonObject(), request.getRequestUrl());
            case "POST findings/3":
                return createFindingFile(patient, Integer.parseInt(rest[1]), request);
            case "GET findings/4":
                // rest[1] is the finding id and rest[3] the file id.
                return findingFile(patient, Integer.parseInt(rest[1]), Integer.parseInt(rest[3]));
            case "GET surveys/1":
                return Http.json(200, surveys(patient));
            case "POST surveys/3":
                return createSession(patient, Integer.parseInt(rest[1]), Http.body(request));
            case "GET messages/1":
                return Http.json(200, patient.get("messages"));
            case "POST messages/1":
                return createMessage(patient, Http.body(request).getAsJsonObject());
            case "PATCH messages/2":
                return updateMessage(patient, Integer.parseInt(rest[1]), Http.body(request).getAsJsonObject());
            default:
                return null;
        }
    }

    /** A wrong code or birth date is refused. */
    private MockResponse register(JsonObject body) {
        // A missing or null code becomes empty, and a present one is trimmed before matching.
        String code = body.has("code") && !body.get("code").isJsonNull() ? body.get("code").getAsString().trim() : "";
        // Accepts an ISO date or date-time. Because the parsed offset is kept, the date is taken
        // as written instead of being shifted into the local zone. A missing birth date stays
        // null, which matches no patient.
        LocalDate birthDate = body.has("birth_date") && !body.get("birth_date").isJsonNull()
                ? ISODateTimeFormat.dateTimeParser().withOffsetParsed().parseDateTime(body.get("birth_date").getAsString()).toLocalDate()
                : null;
        for (JsonObject patient : patients.values()) {
            // The code is compared ignoring case.
            if (patient.get("activation_code").getAsString().equalsIgnoreCase(code)
                    && LocalDate.parse(patient.get("birth_date").getAsString()).equals(birthDate)) {
                String apiKey = UUID.randomUUID().toString();
                // Keys are never removed, so earlier keys for the same patient stay valid next to
                // the new one.
                apiKeys.put(apiKey, patient.get("id").getAsInt());
                return Http.json(201, authentication(patient, apiKey));
            }
        }
        return Http.error(422, "activation code or birth date wrong");
    }

    private JsonObject authentication(JsonObject patient, String apiKey) {
        JsonObject authentication = new JsonObject();
        authentication.addProperty("patient_id", patient.get("id").getAsInt());
        authentication.addProperty("api_key", apiKey);
        authentication.addProperty("tenant_name", tenant);
        return authentication;
    }

    private JsonObject profile(JsonObject patient, String apiKey) {
        JsonObject profile = new JsonObject();
        profile.addProperty("user_name", patient.get("user_name").getAsString());
        profile.addProperty("gender", patient.get("gender").getAsString());
        // The stored date is sent as the start of that day in the JVM's default zone.
        profile.addProperty("birth_date", LocalDate.parse(patient.get("birth_date").getAsString()).toDateTimeAtStartOfDay().toString());
        profile.addProperty("size", patient.get("size").getAsInt());
        profile.add("zones", patient.get("zones"));
        profile.add("authentication", authentication(patient, apiKey));
        return profile;
    }

    /**
     * Turns each flat drug entry into a medication with a nested drug object. Gson stores a key
     * that is missing from the entry as JSON null. The intakes array is the stored instance, so
     * intakes posted later show up.
     */
    private JsonArray drugs(JsonObject patient) {
        JsonArray result = new JsonArray();
        for (JsonElement element : patient.getAsJsonArray("drugs")) {
            JsonObject entry = element.getAsJsonObject();
            JsonObject drug = new JsonObject();
            for (String key : new String[]{"pzn", "name", "agent", "agent_strength", "dosage_form"}) {
                drug.add(key, entry.get(key));
            }
            JsonObject medication = new JsonObject();
            medication.add("id", entry.get("id"));
            medication.add("drug", drug);
            for (String key : new String[]{"supply_stock", "dosage_text", "dosage_unit", "dosage_morning",
                    "dosage_midday", "dosage_evening", "dosage_night", "treatment_reason", "intakes"}) {
                medication.add(key, entry.get(key));
            }
            result.add(medication);
        }
        return result;
    }

    private MockResponse intake(JsonObject patient, int drugId, JsonObject body) {
        JsonObject drug = byId(patient.getAsJsonArray("drugs"), drugId);
        if (drug == null) {
            return Http.error(404, "no such drug");
        }
        // The fields may be wrapped in an intake object or sent bare. The other create and update
        // handlers accept both forms the same way.
        JsonObject posted = body.has("intake") ? body.getAsJsonObject("intake") : body;
        // A count of 0 or less, or no count, is refused.
        if (!posted.has("intake_count") || posted.get("intake_count").getAsInt() < 1) {
            return Http.error(422, "intake_count must be at least 1");
        }
        String now = DateTime.now().toString();
        JsonObject intake = new JsonObject();
        intake.addProperty("id", lastId.incrementAndGet());
        intake.addProperty("intake_count", posted.get("intake_count").getAsInt());
        intake.addProperty("created_at", now);
        intake.addProperty("updated_at", now);
        drug.getAsJsonArray("intakes").add(intake);
        return Http.json(201, intake);
    }

    /** Kept in the form the server answers: feeling factor levels by name, times in ISO 8601. */
    private MockResponse measurement(JsonObject patient, Integer id, JsonObject body) {
        // POST passes a null id and starts a new object, while PATCH looks the stored one up. A
        // 404 is therefore only possible for PATCH.
        JsonObject posted = body.has("measurement") ? body.getAsJsonObject("measurement") : body;
        JsonObject stored = id == null ? new JsonObject() : byId(patient.getAsJsonArray("measurements"), id);
        if (stored == null) {
            return Http.error(404, "no such measurement");
        }
        if (id == null) {
            // These fields are required only when creating; a PATCH may send any subset.
            if (!posted.has("value") || !posted.has("value_type") || !posted.has("measured_at")) {
                return Http.error(422, "value, value_type and measured_at are needed");
            }
            stored.addProperty("id", lastId.incrementAndGet());
            // The defaults are set before copying, so a posted remark replaces the null.
            stored.add("remark", JsonNull.INSTANCE);
            stored.add("patient_measurement_feeling_factors", new JsonArray());
            patient.getAsJsonArray("measurements").add(stored);
        }
        for (String key : new String[]{"value", "value_type", "remark"}) {
            if (posted.has(key)) {
                stored.add(key, posted.get(key));
            }
        }
        if (posted.has("measured_at")) {
            // Expects a space between date and time, milliseconds and an offset with a colon such
            // as +01:00. The value is stored as ISO 8601 with that same offset, and any other form
            // makes the parse throw.
            stored.addProperty("measured_at", DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss.SSSZZ").withOffsetParsed()
                    .parseDateTime(posted.get("measured_at").getAsString()).toString());
        }
        if (posted.has("location_attributes")) {
            // Kept under location exactly as posted.
            stored.add("location", posted.get("location_attributes"));
        }
        // A posted list replaces all earlier factors. Entries with a missing or unknown factor id,
        // or a value outside 1 to 3, are dropped, so a value of 2 for a known id is stored as
        // medium.
        if (posted.has("patient_measurement_feeling_factors_attributes")) {
            JsonArray factors = new JsonArray();
            for (JsonElement element : posted.getAsJsonArray("patient_measurement_feeling_factors_attributes")) {
                JsonObject factor = element.getAsJsonObject();
                JsonObject known = factor.has("feeling_factor_id")
                        ? byId(data.getAsJsonArray("feeling_factors"), factor.get("feeling_factor_id").getAsInt()) : null;
                int level = factor.get("value").getAsInt();
                if (known != null && level > 0 && level < LEVELS.length) {
                    JsonObject entry = new JsonObject();
                    entry.add("feeling_factor", known);
                    entry.addProperty("value", LEVELS[level]);
                    factors.add(entry);
                }
            }
            stored.add("patient_measurement_feeling_factors", factors);
        }
        // 201 for a new measurement and 200 for an update. Both return the stored object.
        return Http.json(id == null ? 201 : 200, stored);
    }

    private JsonArray findings(JsonObject patient, HttpUrl url) {
        JsonArray result = new JsonArray();
        for (JsonElement finding : patient.getAsJsonArray("findings")) {
            result.add(finding(patient, finding.getAsJsonObject(), url));
        }
        return result;
    }

    /**
     * Built fresh on each call, so the stored finding keeps its own shape.
     */
    private JsonObject finding(JsonObject patient, JsonObject stored, HttpUrl url) {
        JsonObject finding = new JsonObject();
        for (String key : new String[]{"id", "name", "notes", "category"}) {
            finding.add(key, stored.get(key));
        }
        finding.addProperty("tenant", tenant);
        // A finding without created_at gets a time seven days before this call. That time is
        // recomputed on each call, so it moves.
        String created = stored.has("created_at") ? stored.get("created_at").getAsString() : DateTime.now().minusDays(7).toString();
        finding.addProperty("created_at", created);
        finding.addProperty("updated_at", created);
        JsonArray findingFiles = new JsonArray();
        for (JsonElement file : stored.getAsJsonArray("files")) {
            findingFiles.add(findingFile(patient, stored, file.getAsJsonObject(), url));
        }
        finding.add("finding_files", findingFiles);
        return finding;
    }

    private JsonObject findingFile(JsonObject patient, JsonObject finding, JsonObject file, HttpUrl url) {
        int id = file.get("id").getAsInt();
        JsonObject result = new JsonObject();
        result.addProperty("id", id);
        result.add("file_name", file.get("file_name"));
        // Every listed file has bytes in files, because the constructor and createFindingFile
        // store them together.
        result.addProperty("byte_file_size", files.get(id).length);
        result.addProperty("download_url", url.newBuilder().host("127.0.0.1").encodedPath(PREFIX + "patients/"
                + patient.get("id").getAsInt() + "/findings/" + finding.get("id").getAsInt() + "/finding_files/" + id)
                .query(null).build().toString());
        String created = file.has("created_at") ? file.get("created_at").getAsString() : DateTime.now().minusDays(7).toString();
        result.addProperty("created_at", created);
        result.addProperty("updated_at", created);
        return result;
    }

    private MockResponse createFinding(JsonObject patient, JsonObject body, HttpUrl url) {
        JsonObject posted = body.has("finding") ? body.getAsJsonObject("finding") : body;
        if (!posted.has("name") || posted.get("name").isJsonNull()) {
            return Http.error(422, "a finding needs a name");
        }
        JsonObject stored = new JsonObject();
        stored.addProperty("id", lastId.incrementAndGet());
        stored.add("name", posted.get("name"));
        // Absent notes or category are stored as JSON null.
        stored.add("notes", posted.has("notes") ? posted.get("notes") : JsonNull.INSTANCE);
        stored.add("category", posted.has("category") ? posted.get("category") : JsonNull.INSTANCE);
        stored.addProperty("created_at", DateTime.now().toString());
        stored.add("files", new JsonArray());
        // The stored object has no finding_files, only files. finding builds the answer from it.
        patient.getAsJsonArray("findings").add(stored);
        return Http.json(201, finding(patient, stored, url));
    }

    private MockResponse createFindingFile(JsonObject patient, int findingId, RecordedRequest request) {
        JsonObject finding = byId(patient.getAsJsonArray("findings"), findingId);
        if (finding == null) {
            return Http.error(404, "no such finding");
        }
        // Only the first part with this name is stored. Other parts are skipped, and later parts
        // with the same name are ignored.
        for (Http.Part part : Http.multipart(request)) {
            if ("finding_file[file]".equals(part.name)) {
                JsonObject file = new JsonObject();
                int id = lastId.incrementAndGet();
                file.addProperty("id", id);
                file.addProperty("file_name", part.fileName);
                file.addProperty("created_at", DateTime.now().toString());
                files.put(id, part.content);
                finding.getAsJsonArray("files").add(file);
                return Http.json(201, findingFile(patient, finding, file, request.getRequestUrl()));
            }
        }
        return Http.error(422, "finding_file[file] missing");
    }

    private MockResponse findingFile(JsonObject patient, int findingId, int fileId) {
        JsonObject finding = byId(patient.getAsJsonArray("findings"), findingId);
        // The file id must belong to this finding of this patient. Being present in files is not
        // enough.
        if (finding == null || byId(finding.getAsJsonArray("files"), fileId) == null) {
            return Http.error(404, "no such file");
        }
        // The raw bytes are sent with MockResponse's default status of 200.
        return new MockResponse().setHeader("Content-Type", "application/octet-stream")
                .setBody(new Buffer().write(files.get(fileId)));
    }

    private JsonArray surveys(JsonObject patient) {
        JsonArray result = new JsonArray();
        for (JsonElement element : patient.getAsJsonArray("surveys")) {
            // A copy, so the timestamps are never stored. sessions and assign_status appear as
            // stored.
            JsonObject survey = element.getAsJsonObject().deepCopy();
            // Two days before this call, at midnight in the default zone.
            String created = DateTime.now().minusDays(2).withTimeAtStartOfDay().toString();
            survey.addProperty("created_at", created);
            survey.addProperty("updated_at", created);
            result.add(survey);
        }
        return result;
    }

    /** A survey that was answered is marked so. */
    private MockResponse createSession(JsonObject patient, int surveyId, JsonElement session) {
        JsonObject survey = byId(patient.getAsJsonArray("surveys"), surveyId);
        if (survey == null) {
            return Http.error(404, "no such survey");
        }
        // The session is stored as posted, without checks. Each further POST appends another one.
        survey.getAsJsonArray("sessions").add(session);
        survey.addProperty("assign_status", "answered");
        return Http.empty(201);
    }

    private MockResponse createMessage(JsonObject patient, JsonObject body) {
        JsonObject posted = body.has("message") ? body.getAsJsonObject("message") : body;
        if (!posted.has("text") || posted.get("text").getAsString().trim().isEmpty()) {
            return Http.error(422, "a message needs a text");
        }
        // Splits at the first space only: A B C gives pre_name A and last_name B C, and a single
        // word gives an empty last name.
        String[] name = patient.get("user_name").getAsString().split(" ", 2);
        JsonObject information = new JsonObject();
        information.addProperty("id", patient.get("id").getAsInt());
        information.addProperty("pre_name", name[0]);
        information.addProperty("last_name", name.length > 1 ? name[1] : "");
        JsonObject author = new JsonObject();
        author.addProperty("id", patient.get("id").getAsInt());
        author.add("information", information);
        JsonObject message = new JsonObject();
        message.addProperty("id", lastId.incrementAndGet());
        message.add("text", posted.get("text"));
        // The patient's own message is stored as already read.
        message.addProperty("status", "read");
        message.add("author", author);
        message.addProperty("created_at", DateTime.now().toString());
        patient.getAsJsonArray("messages").add(message);
        // Unlike the other creates, this one answers with an empty body.
        return Http.empty(201);
    }

    private MockResponse updateMessage(JsonObject patient, int id, JsonObject body) {
        JsonObject message = byId(patient.getAsJsonArray("messages"), id);
        if (message == null) {
            return Http.error(404, "no such message");
        }
        JsonObject posted = body.has("message") ? body.getAsJsonObject("message") : body;
        if (posted.has("status")) {
            message.add("status", posted.get("status"));
            // The status is matched ignoring case. Each posted read sets read_at again, and any
            // other status leaves an earlier read_at in place.
            if ("read".equals(posted.get("status").getAsString().toLowerCase(Locale.ROOT))) {
                message.addProperty("read_at", DateTime.now().toString());
            }
        }
        return Http.json(200, message);
    }

    /**
     * Linear search that returns the first element with this id, or null. Every element must carry
     * an id.
     */
    private static JsonObject byId(JsonArray array, int id) {
        for (JsonElement element : array) {
            if (element.getAsJsonObject().get("id").getAsInt() == id) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }
}
