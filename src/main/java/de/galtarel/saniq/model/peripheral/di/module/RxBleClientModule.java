/*
 * Dagger module that keeps the Context given at construction and builds the RxBleClient from it;
 * Singleton makes the component reuse one client rather than create one per injection.
 */
package de.galtarel.saniq.model.peripheral.di.module;

import android.content.Context;

import com.polidea.rxandroidble.RxBleClient;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * Provides the RxAndroidBle client, built on the given context.
 */
@Module
public class RxBleClientModule {
    private final Context context;

    public RxBleClientModule(Context context) {
        this.context = context;
    }

    @Provides
    @Singleton
    RxBleClient provideRxBleClient() {
        return RxBleClient.create(context);
    }
}
