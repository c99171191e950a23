// Part of the stand-in for the app's servers (see SaniQServer): the vendor's document server
// (https://vendor.example/images/docs/...). It serves the version of the legal texts and, per app
// flavor, the GTC (agb.pdf) and the privacy policy (ds.pdf), made with PDFBox from the lines in
// data/documents.json.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.mockwebserver.MockResponse;

import okio.Buffer;

final class Documents {
    private static final Pattern DOCUMENT = Pattern.compile("/images/docs/([^/]+)/([^/]+)\\.pdf");

    private final JsonObject data = Http.data("documents.json").getAsJsonObject();

    MockResponse dispatch(String method, String path) throws IOException {
        Matcher document = DOCUMENT.matcher(path);
        if (method.equals("GET") && path.equals("/images/docs/legal-version.txt")) {
            return new MockResponse().setHeader("Content-Type", "text/plain; charset=utf-8")
                    .setBody(data.get("legal_version").getAsString() + "\n");
        } else if (method.equals("GET") && document.matches()) {
            JsonObject flavor = data.getAsJsonObject("flavors").getAsJsonObject(document.group(1));
            JsonArray text = flavor == null ? null : flavor.getAsJsonArray(document.group(2));
            if (text == null) {
                return Http.error(404, "no such document");
            }
            List<String> lines = new ArrayList<>();
            for (JsonElement line : text) {
                lines.add(line.getAsString());
            }
            return new MockResponse().setHeader("Content-Type", "application/pdf")
                    .setBody(new Buffer().write(ReportPdf.pages(lines)));
        }
        return null;
    }
}
