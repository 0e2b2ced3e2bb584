package net.p4p.arms.engine.heartrate;

/**
 * Told by the BluetoothManager of the search, the beats per minute and failures, until disposed.
 */
public abstract class HeartRateSubscriber {
    private volatile boolean disposed;

    /** found is false when the search ended without a strap. */
    public abstract void onDeviceSearch(boolean found);

    public abstract void onHeartRateReceived(int heartRate);

    public abstract void onFailure(Throwable t);

    public void dispose() {
        disposed = true;
    }

    public boolean isDisposed() {
        return disposed;
    }
}
