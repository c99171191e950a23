/*
 * Dagger component that injects MeasurementDetailActivity from NetworkModule and
 * SaniQApiConnectorModule; @Singleton makes its generated implementation cache the OkHttpClient,
 * Gson and Retrofit once per component instance.
 */
package de.galtarel.saniq.ui.measurement.di.component;

import dagger.Component;

import de.galtarel.saniq.api.di.module.NetworkModule;
import de.galtarel.saniq.api.di.module.SaniQApiConnectorModule;
import de.galtarel.saniq.ui.measurement.activity.MeasurementDetailActivity;

import javax.inject.Singleton;

@Singleton
@Component(modules = {NetworkModule.class, SaniQApiConnectorModule.class})
public interface MeasurementDetailActivityComponent {
    void inject(MeasurementDetailActivity measurementDetailActivity);
}
