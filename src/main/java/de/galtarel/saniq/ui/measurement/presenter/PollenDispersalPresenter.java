/*
 * Fetches pollen information for a position and date from the remote API and hands the first
 * result to the caller. start() injects the Retrofit instance, so it must be called before
 * fetchPollenInformation; until then the field is null. The request is asynchronous, and the
 * outcome arrives later through FetchPollenCallback, as either onPollenFetched or onFailure.
 */
package de.galtarel.saniq.ui.measurement.presenter;

import de.galtarel.saniq.api.free.pollen_information.IPollenInformationAPIEndpoint;
import de.galtarel.saniq.model.pollen_dispersal.PollenInformation;
import de.galtarel.saniq.ui.measurement.contract.PollenDispersalContract;
import de.galtarel.saniq.ui.measurement.di.component.DaggerPollenDispersalPresenterComponent;

import java.util.Date;

import javax.inject.Inject;
import javax.inject.Named;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class PollenDispersalPresenter implements PollenDispersalContract.Presenter {
    private final PollenDispersalContract.View view;

    /**
     * start() fills this in through the members injector. It is package-private so the injector
     * can assign it directly.
     */
    @Inject
    @Named("saniq_api_connector")
    Retrofit retrofit;

    public PollenDispersalPresenter(PollenDispersalContract.View view) {
        this.view = view;
    }

    @Override
    public void fetchPollenInformation(double latitude, double longitude, Date date, PollenDispersalContract.FetchPollenCallback callback) {
        // Each fetch creates a new endpoint proxy from the shared Retrofit instance.
        retrofit.create(IPollenInformationAPIEndpoint.class)
                .getPollenInformationsByDate(latitude, longitude, date)
                .enqueue(new Callback<PollenInformation[]>() {
            @Override
            public void onResponse(Call<PollenInformation[]> call, Response<PollenInformation[]> response) {
                // Retrofit gives a null body for non-successful HTTP responses. Error status codes
                // therefore end in onFailure, the same as an empty array.
                PollenInformation[] pollenInformations = response.body();
                if (pollenInformations != null && pollenInformations.length > 0) {
                    // Only the first entry is passed on.
                    callback.onPollenFetched(pollenInformations[0]);
                } else {
                    callback.onFailure();
                }
            }

            @Override
            public void onFailure(Call<PollenInformation[]> call, Throwable t) {
                // Network and conversion errors arrive here and are reported without the
                // Throwable.
                callback.onFailure();
            }
        });
    }

    @Override
    public void start() {
        DaggerPollenDispersalPresenterComponent.create().inject(this);
    }

}
