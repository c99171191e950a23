package de.galtarel.saniq.api;

import static de.galtarel.saniq.api.ServerTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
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
import de.galtarel.saniq.api.smart.ILicenseApiEndpoints;
import de.galtarel.saniq.helper.FileHelper;
import de.galtarel.saniq.model.license.License;
import de.galtarel.saniq.model.license.LicenseWrapper;
import de.galtarel.saniq.model.pollen_dispersal.PollenInformation;
import de.galtarel.saniq.model.pollen_dispersal.PollenInformationRegionPartPollenHolder;
import de.galtarel.saniq.model.weather.AirDatumWrapper;
import de.galtarel.saniq.ui.measurement.contract.AirPollutionAdapterContract;
import de.galtarel.saniq.ui.measurement.contract.PollenDispersalContract;
import de.galtarel.saniq.ui.measurement.presenter.AirPollutionAdapterPresenter;
import de.galtarel.saniq.ui.measurement.presenter.PollenDispersalPresenter;

import java.io.File;
import java.util.Date;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.joda.time.DateTime;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import retrofit2.Response;
import retrofit2.Retrofit;

import stubserver.SaniQServer;

/**
 * The jobs of the SaniQ REST API, through the presenters that call it, or through its connector
 * as built by the Dagger components where the caller is not in the build, against SaniQServer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ServerTestSupport.App.class)
public class FreeApiTest {
    private SaniQServer server;

    @Before
    public void startServer() throws Exception {
        server = SaniQServer.start();
    }

    /** The Retrofit of the Dagger components built from NetworkModule and SaniQApiConnectorModule. */
    private static Retrofit saniQApi() {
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
    public void pollenOfTheNearestPlaceForTheDay() throws Exception {
        PollenDispersalPresenter presenter = new PollenDispersalPresenter(null);
        presenter.start();
        AtomicReference<PollenInformation> fetched = new AtomicReference<>();
        // As PollenDispersalActivity calls it: longitude first.
        presenter.fetchPollenInformation(9.99, 53.55, new DateTime(2024, 4, 9, 10, 0).toDate(),
                new PollenDispersalContract.FetchPollenCallback() {
                    @Override
                    public void onPollenFetched(PollenInformation pollenInformation) {
                        fetched.set(pollenInformation);
                    }

                    @Override
                    public void onFailure() {
                    }
                });
        waitFor(() -> fetched.get() != null);

        assertEquals("Geest, Schleswig-Holstein und Hamburg", fetched.get().getPart().getPartRegionName());
        String birch = null;
        for (PollenInformationRegionPartPollenHolder holder : fetched.get().getPart().getPollenInformationRegionPartPollenHolders()) {
            if (holder.getPollenInformationRegionPartPollen().getName().equals("Birke")) {
                birch = holder.getPollenInformationRegionPartPollen().getToday();
            }
        }
        assertEquals("2-3", birch);
    }

    @Test
    public void airDatumOfAMeasurementAndAnUnknownPollutant() throws Exception {
        AirPollutionAdapterPresenter presenter = new AirPollutionAdapterPresenter();
        presenter.start();
        AtomicReference<AirDatumWrapper> fetched = new AtomicReference<>();
        AtomicReference<String> failed = new AtomicReference<>();
        AirPollutionAdapterContract.FetchAirDatumCallback callback = new AirPollutionAdapterContract.FetchAirDatumCallback() {
            @Override
            public void onAirDatum(AirDatumWrapper airDatumWrapper, String pollutionType) {
                fetched.set(airDatumWrapper);
            }

            @Override
            public void onFailed(String pollutionType, Throwable throwable) {
                failed.set(pollutionType);
            }
        };
        Date measuredAt = new DateTime(2024, 3, 5, 10, 23).toDate();
        presenter.fetchAirDatum("no2", measuredAt, 9.97, 53.56, callback);
        presenter.fetchAirDatum("radon", measuredAt, 9.97, 53.56, callback);
        waitFor(() -> fetched.get() != null && failed.get() != null);

        assertEquals("no2", fetched.get().getAirDatum().getPollutionType());
        assertEquals(33, fetched.get().getAirDatum().getMeasurement());
        assertEquals(new DateTime(2024, 3, 5, 10, 0).toDate(), fetched.get().getAirDatum().getMeasurementDate());
        assertEquals("radon", failed.get());
    }

    @Test
    public void smartLicenceActivationAndValidationAreRefused() throws Exception {
        ILicenseApiEndpoints licenses = saniQApi().create(ILicenseApiEndpoints.class);
        License license = new License();
        license.setSerialKey("SMART-1234-5678");

        Response<License> activation = licenses.activate(new LicenseWrapper(license)).execute();
        assertEquals(403, activation.code());
        assertNull(activation.body());
        assertEquals(403, licenses.validate(new LicenseWrapper(license)).execute().code());
    }

    /** As ReportFragment uploads its zip, polls the check and downloads the PDF. */
    @Test
    public void uploadedReportIsServedAsPdf() throws Exception {
        JsonObject measurement = new JsonObject();
        measurement.addProperty("value_type", "PEF");
        measurement.addProperty("value", 380.0);
        measurement.addProperty("measured_at", "Tue Mar 05 10:00:00 UTC 2024");
        JsonArray measurements = new JsonArray();
        measurements.add(measurement);
        JsonObject report = new JsonObject();
        report.add("measurements", measurements);
        File zip = FileHelper.createZip(RuntimeEnvironment.getApplication(), report.toString());

        Retrofit multipart = SaniQApiMultiPartConnectorModule_ProvideRetrofitFactory.create(
                new SaniQApiMultiPartConnectorModule(), OkHttpClient::new).get();
        MediaType text = MediaType.parse("text/plain");
        Response<Void> upload = multipart.create(IReportAPIEndpoint.class).postReport(
                RequestBody.create(text, "device"),
                MultipartBody.Part.createFormData("report[zip_file]", zip.getName(), RequestBody.create(MediaType.parse("application/zip"), zip)),
                RequestBody.create(text, "Erika Mustermann"), RequestBody.create(text, "1968"),
                RequestBody.create(text, "female"), RequestBody.create(text, "168"), RequestBody.create(text, "64")).execute();
        String reportId = upload.headers().get("location");

        String check = multipart.create(IReportCheckAPIEndpoint.class).checkPdf(reportId).execute().body().string();
        assertTrue(check, check.contains("\"pdf_present\":true"));
        ResponseBody pdf = multipart.create(IReportDownloadAPIEndpoint.class).downloadReport(reportId).execute().body();
        try (PDDocument document = PDDocument.load(pdf.bytes())) {
            String shown = new PDFTextStripper().getText(document);
            assertTrue(shown, shown.contains("Erika Mustermann") && shown.contains("PEF") && shown.contains("380.0"));
        }
        assertEquals(404, multipart.create(IReportCheckAPIEndpoint.class).checkPdf("999").execute().code());
    }

    @Test
    public void insuranceContactIsKept() throws Exception {
        assertEquals(201, saniQApi().create(IInsuranceEndpoint.class).create("AOK Nordwest").execute().code());
        assertTrue(server.insuranceContacts().contains("AOK Nordwest"));
    }
}
