// Part of the stand-in for the app's servers (see SaniQServer): small HTTP helpers for the
// replacement's handlers (JSON answers, query and form fields, multipart bodies, its data files).
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Static helpers shared by FreeApi, Documents and ReportPdf's callers; the private constructor
 * stops instances.
 */
final class Http {
    private Http() {
    }

    /**
     * The body is the element's compact toString form, sent as UTF-8 JSON with the given status.
     */
    static MockResponse json(int code, JsonElement body) {
        return new MockResponse().setResponseCode(code)
                .setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(body.toString());
    }

    /**
     * Errors are JSON objects with a single key. For example, error(404, "no such report") gives
     * {"error":"no such report"} with status 404.
     */
    static MockResponse error(int code, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("error", message);
        return json(code, body);
    }

    /**
     * Sets only the status and leaves the body empty.
     */
    static MockResponse empty(int code) {
        return new MockResponse().setResponseCode(code);
    }

    /**
     * readUtf8 empties the request's body buffer, so the body can be read like this only once per
     * request.
     */
    static JsonElement body(RecordedRequest request) {
        return JsonParser.parseString(request.getBody().readUtf8());
    }

    /** The query (or, for a form body, the form) fields of a request, decoded. */
    static Map<String, String> fields(String encoded) {
        // Both name and value are URL-decoded, so + becomes a space. A pair without = maps to "",
        // and a repeated name keeps its last value: "a=1&b&a=2" gives a="2" and b="".
        Map<String, String> fields = new HashMap<>();
        if (encoded == null || encoded.isEmpty()) {
            return fields;
        }
        try {
            for (String pair : encoded.split("&")) {
                int eq = pair.indexOf('=');
                String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                fields.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        } catch (IOException e) {
            // URLDecoder.decode declares UnsupportedEncodingException, which is rethrown here
            // unchecked.
            throw new IllegalArgumentException(e);
        }
        return fields;
    }

    static JsonElement data(String name) {
        // Data files are found relative to the basedir system property, or else the working
        // directory.
        File base = new File(System.getProperty("basedir", System.getProperty("user.dir")));
        File file = new File(base, "stubs-server/stubserver/data/" + name);
        try {
            return JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("data file missing: " + file, e);
        }
    }

    /** One part of a multipart/form-data body. */
    static final class Part {
        String name;
        String fileName;
        byte[] content;

        String text() {
            return new String(content, StandardCharsets.UTF_8);
        }
    }

    /**
     * Splits the raw body at the bytes "--" + boundary. Each part's headers run from just after a
     * delimiter's CRLF to the first blank line, and its content runs to the CRLF before the next
     * delimiter. The closing "--boundary--" has no delimiter after it, so the loop ends there
     * without making a part.
     */
    static List<Part> multipart(RecordedRequest request) {
        String type = request.getHeader("Content-Type");
        // Everything after boundary= in the Content-Type header is taken as the boundary, with any
        // quotes removed.
        String boundary = type.substring(type.indexOf("boundary=") + "boundary=".length()).replace("\"", "");
        byte[] body = request.getBody().readByteArray();
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        List<Part> parts = new ArrayList<>();
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            // The + 2 skips the CRLF that ends the delimiter line.
            int headersStart = start + delimiter.length + 2;
            int next = indexOf(body, delimiter, headersStart);
            if (next < 0) {
                break;
            }
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            Part part = new Part();
            part.name = attribute(headers, "name");
            part.fileName = attribute(headers, "filename");
            int contentStart = headersEnd + 4;
            // next - 2 leaves out the CRLF that comes before the next delimiter, so the content
            // holds only the part's bytes.
            part.content = new byte[next - 2 - contentStart];
            System.arraycopy(body, contentStart, part.content, 0, part.content.length);
            parts.add(part);
            start = next;
        }
        return parts;
    }

    /**
     * Looks for name=" after a space or after a semicolon, so that a search for name does not hit
     * the end of filename=".
     */
    private static String attribute(String headers, String name) {
        String key = " " + name + "=\"";
        int at = headers.indexOf(key);
        if (at < 0) {
            key = ";" + name + "=\"";
            at = headers.indexOf(key);
        }
        return at < 0 ? null : headers.substring(at + key.length(), headers.indexOf('"', at + key.length()));
    }

    /**
     * A plain byte-by-byte search starting at from; it returns -1 when the pattern is not found or
     * does not fit in what is left.
     */
    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** Distance in degrees, enough to pick the nearest of a few places. */
    static double distance(JsonObject place, double latitude, double longitude) {
        double dLat = place.get("latitude").getAsDouble() - latitude;
        double dLon = (place.get("longitude").getAsDouble() - longitude) * Math.cos(Math.toRadians(latitude));
        return dLat * dLat + dLon * dLon;
    }
}
