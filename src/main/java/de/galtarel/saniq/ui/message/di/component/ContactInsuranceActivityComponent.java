/*
 * Dagger component that injects ContactInsuranceActivity's members from the bindings of
 * NetworkModule and SaniQApiConnectorModule.
 */
package de.galtarel.saniq.ui.message.di.component;

import dagger.Component;

import de.galtarel.saniq.api.di.module.NetworkModule;
import de.galtarel.saniq.api.di.module.SaniQApiConnectorModule;
import de.galtarel.saniq.ui.message.activity.ContactInsuranceActivity;

import javax.inject.Singleton;

/**
 * Singleton-scoped bindings are created once per component instance, so separately built
 * components do not share them.
 */
@Singleton
@Component(modules = {NetworkModule.class, SaniQApiConnectorModule.class})
public interface ContactInsuranceActivityComponent {
    void inject(ContactInsuranceActivity activity);
}
