/*
 * Dagger component for ReportFragment that combines the network, SaniQ API connector, multipart
 * connector and SmartModule bindings under one singleton scope.
 */
package de.galtarel.saniq.ui.report.di.component;

import dagger.Component;

import de.galtarel.saniq.api.di.module.NetworkModule;
import de.galtarel.saniq.api.di.module.SaniQApiConnectorModule;
import de.galtarel.saniq.api.di.module.SaniQApiMultiPartConnectorModule;
import de.galtarel.saniq.model.di.module.SmartModule;
import de.galtarel.saniq.ui.report.fragment.ReportFragment;

import javax.inject.Singleton;

@Singleton
@Component(modules = {NetworkModule.class, SaniQApiConnectorModule.class, SaniQApiMultiPartConnectorModule.class, SmartModule.class})
public interface ReportFragmentComponent {
    // The fragment's injected members stay unset until this runs.
    void inject(ReportFragment reportFragment);
}
