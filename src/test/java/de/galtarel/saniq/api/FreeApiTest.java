/*
 * Calls report and insurance-contact endpoints of the SaniQ REST API against a stub server that is
 * started fresh before each test. The report test zips a JSON report, uploads it through the
 * multipart Retrofit, takes the report id from the location header, checks that a PDF is present,
 * downloads it and reads its text with PDFBox. The insurance test posts a contact through the
 * Retrofit that the Dagger module factories build by hand, then asks the server what it stored.
 */
package de.galtarel.saniq.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import de.galtarel.saniq.api.di.module.NetworkModule;
import de.galtarel.saniq.api.di.module.NetworkModule_ProvideDefaultHeadersFactory;
import de.galtarel.saniq.api.di.module.NetworkModule_ProvideOkHttpClientBuilderFactory;
import de.galtarel.saniq.api.di.module.NetworkModule_ProvideOkHttpClientFactory;
import de.galtarel.saniq.api.di.module.SaniQApiConnectorModule;
import de.galtarel.saniq.api.di.module.SaniQApiConnectorModule_ProvideGsonFactory;
import de.galtarel.saniq.api.di.module.SaniQApiConnectorModule_ProvideRetrofitFactory;
import de.galtarel.saniq.api.di.module.SaniQApiConnectorModule_ProvideTypeAdaptersFactory;
import de.galtarel.saniq.api.di.module.SaniQApiMultiPartConnectorModule;
import de.galtarel.saniq.api.di.module.SaniQApiMultiPartConnectorModule_ProvideRetrofitFactory;
import de.galtarel.saniq.api.free.insurance.IInsuranceEndpoint;
import de.galtarel.saniq.api.free.report.IReportAPIEndpoint;
import de.galtarel.saniq.api.free.report.IReportCheckAPIEndpoint;
import de.galtarel.saniq.api.free.report.IReportDownloadAPIEndpoint;
import de.galtarel.saniq.helper.FileHelper;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit2.Response;
import retrofit2.Retrofit;

import stubserver.SaniQServer;

/**
 * Jobs of the SaniQ REST API whose screens are not in the build yet (report, insurance contact),
 * through the connectors as their Dagger components build them, against SaniQServer. Drug search,
 * pollen, weather, air data and the refused licence are tested through their screens.
 */
@RunWith(RobolectricTestRunner.class)
public class FreeApiTest {
    /**
     * Kept so that a test can read what the server stored, such as the insurance contacts.
     */
    private SaniQServer server;

    @Before
    public void startServer() throws Exception {
        // Runs before each test, so every test talks to a newly started server.
        server = SaniQServer.start();
    }

    /** The Retrofit of the Dagger components built from NetworkModule and SaniQApiConnectorModule. */
    private static Retrofit saniQApi() {
        // Chains the generated factories as a Dagger component would: the client gets the module's
        // default headers, and Retrofit gets the Gson built from the module's type adapters. Each
        // call builds new objects.
        NetworkModule network = new NetworkModule();
        SaniQApiConnectorModule connector = new SaniQApiConnectorModule();
        OkHttpClient client = NetworkModule_ProvideOkHttpClientFactory.create(network,
                NetworkModule_ProvideOkHttpClientBuilderFactory.create(network),
                NetworkModule_ProvideDefaultHeadersFactory.create(network)).get();
        return SaniQApiConnectorModule_ProvideRetrofitFactory.create(connector, () -> client,
                SaniQApiConnectorModule_ProvideGsonFactory.create(connector,
                        SaniQApiConnectorModule_ProvideTypeAdaptersFactory.create(connector))).get();
    }

    @Test
    public void uploadedReportIsServedAsPdf() throws Exception {
        // One PEF measurement with value 380.0; the PDF text check later looks for "PEF" and
        // "380.0".
        JsonObject measurement = new JsonObject();
        measurement.addProperty("value_type", "PEF");
        measurement.addProperty("value", 380.0);
        measurement.addProperty("measured_at", "Tue Mar 05 10:00:00 UTC 2024");
        JsonArray measurements = new JsonArray();
        measurements.add(measurement);
        JsonObject report = new JsonObject();
        report.add("measurements", measurements);
        // FileHelper zips the JSON text into a file under the Robolectric application, which
        // becomes the zip part of the upload.
        File zip = FileHelper.createZip(RuntimeEnvironment.getApplication(), report.toString());

        // The multipart Retrofit gets a plain OkHttpClient, without the default headers that
        // NetworkModule adds.
        Retrofit multipart = SaniQApiMultiPartConnectorModule_ProvideRetrofitFactory.create(
                new SaniQApiMultiPartConnectorModule(), OkHttpClient::new).get();
        MediaType text = MediaType.parse("text/plain");
        // The zip travels under the form name "report[zip_file]" with the zip media type; the
        // other parts are plain text.
        Response<Void> upload = multipart.create(IReportAPIEndpoint.class).postReport(
                RequestBody.create(text, "device"),
                MultipartBody.Part.createFormData("report[zip_file]", zip.getName(), RequestBody.create(MediaType.parse("application/zip"), zip)),
                RequestBody.create(text, "Erika Mustermann"), RequestBody.create(text, "1968"),
                RequestBody.create(text, "female"), RequestBody.create(text, "168"), RequestBody.create(text, "64")).execute();
        // The raw location header is the id that the check and download calls take; if it is
        // absent, those calls fail.
        String reportId = upload.headers().get("location");

        String check = multipart.create(IReportCheckAPIEndpoint.class).checkPdf(reportId).execute().body().string();
        // The body is passed as the failure message, so a failing check shows what the server
        // answered.
        assertTrue(check, check.contains("\"pdf_present\":true"));
        ResponseBody pdf = multipart.create(IReportDownloadAPIEndpoint.class).downloadReport(reportId).execute().body();
        // The PDF must contain the uploaded name and the measurement's type and value, so its text
        // is taken from what the server built from the zip.
        try (PDDocument document = PDDocument.load(pdf.bytes())) {
            String shown = new PDFTextStripper().getText(document);
            assertTrue(shown, shown.contains("Erika Mustermann") && shown.contains("PEF") && shown.contains("380.0"));
        }
        // An id that was never uploaded must give 404 on the check call.
        assertEquals(404, multipart.create(IReportCheckAPIEndpoint.class).checkPdf("999").execute().code());
    }

    @Test
    public void insuranceContactIsKept() throws Exception {
        // 201 means the server created the contact; the next line checks that the server kept the
        // name.
        assertEquals(201, saniQApi().create(IInsuranceEndpoint.class).create("AOK Nordwest").execute().code());
        assertTrue(server.insuranceContacts().contains("AOK Nordwest"));
    }
}
