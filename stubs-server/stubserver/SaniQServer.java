// Stand-in for the app's servers, which can't be had here: the SaniQ REST API (https://api.example,
// srm/api/v1/...; FreeApi), the telemedicine server (https://professional.example/api/v1/...;
// TelemedicineApi) and the vendor's documents (https://vendor.example/images/docs/...; Documents),
// all answered by one okhttp MockWebServer on this machine. start() runs it once
// per JVM class loader and sets the system property saniq.api.url, which points every connector
// of the app at it.
package stubserver;

import de.galtarel.saniq.api.ApiUrl;

import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public final class SaniQServer extends Dispatcher {
    private static SaniQServer running;

    private final MockWebServer server = new MockWebServer();
    private final FreeApi free = new FreeApi();
    private final Documents documents = new Documents();
    private final TelemedicineApi telemedicine = new TelemedicineApi();

    private SaniQServer() {
    }

    public static synchronized SaniQServer start() throws IOException {
        if (running == null) {
            SaniQServer saniQServer = new SaniQServer();
            saniQServer.server.setDispatcher(saniQServer);
            saniQServer.server.start(InetAddress.getByName("127.0.0.1"), 0);
            running = saniQServer;
        }
        System.setProperty(ApiUrl.PROPERTY, running.url());
        return running;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getPort();
    }

    /** The names of the insurances that users contacted. */
    public List<String> insuranceContacts() {
        return new ArrayList<>(free.insuranceContacts);
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        Map<String, String> query = new HashMap<>();
        for (String name : url.queryParameterNames()) {
            query.put(name, url.queryParameter(name));
        }
        try {
            MockResponse response = free.dispatch(request.getMethod(), url.encodedPath(), query, request);
            if (response == null) {
                response = documents.dispatch(request.getMethod(), url.encodedPath());
            }
            if (response == null) {
                response = telemedicine.dispatch(request.getMethod(), url.encodedPath(), request);
            }
            return response != null ? response : Http.error(404, "no such path");
        } catch (Exception e) {
            return Http.error(400, String.valueOf(e));
        }
    }
}
