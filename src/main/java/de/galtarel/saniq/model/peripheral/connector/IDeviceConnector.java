package de.galtarel.saniq.model.peripheral.connector;

/**
 * The connectors here report results and failures through EventBus, not through return values.
 */
public interface IDeviceConnector {

    /**
     * Tells the underlying implementation to start a test on the device.
     */
    void startTest();

    /**
     * Tells the underlying implementation to stop the running test.
     */
    void stopTest();
}
