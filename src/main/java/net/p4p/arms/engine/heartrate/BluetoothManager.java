/*
 * Keeps one client per process for a Bluetooth LE heart-rate strap, driven by an activity's
 * lifecycle: onCreate must run first, since it sets the context through which the saved address is
 * read; onPause stops a search and onDestroy drops the connection. startScan looks for devices
 * offering the heart-rate service, saves the first found, connects and enables measurement
 * notifications; autoConnectIfNecessary reconnects to the saved address. The GATT callbacks come
 * off the main thread, so results and failures are posted to the main looper, and disposed
 * subscribers are dropped at each delivery.
 */
package net.p4p.arms.engine.heartrate;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelUuid;
import android.preference.PreferenceManager;

import androidx.fragment.app.FragmentActivity;

import net.p4p.arms.engine.heartrate.exceptions.BluetoothDisabledException;
import net.p4p.arms.engine.heartrate.exceptions.DeviceDisconnectedException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * The heart-rate strap's client over Bluetooth LE: it searches for a strap that offers the
 * standard heart-rate service, keeps the address of the one found, connects to it and tells its
 * subscribers, on the main thread, each beats-per-minute value of the heart-rate measurement.
 */
public class BluetoothManager {
    static final UUID HEART_RATE_SERVICE = UUID.fromString("0000180d-0000-1000-8000-00805f9b34fb");
    static final UUID HEART_RATE_MEASUREMENT = UUID.fromString("00002a37-0000-1000-8000-00805f9b34fb");
    static final UUID CLIENT_CHARACTERISTIC_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    /**
     * A search gives up after 15 seconds.
     */
    static final long SCAN_TIMEOUT_MS = 15000;
    private static final String DEVICE_ADDRESS_KEY = "heart_rate_device_address";

    private static BluetoothManager instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Synchronized because subscribe may run on any thread while deliveries prune and copy the
     * list.
     */
    private final List<HeartRateSubscriber> subscribers = Collections.synchronizedList(new ArrayList<HeartRateSubscriber>());
    private Context context;
    private BluetoothAdapter adapter;
    private BluetoothGatt gatt;
    private ScanCallback scanCallback;

    /**
     * Posted by startScan and removed when a strap is found or the screen pauses; if it fires, the
     * search ends and subscribers hear found = false.
     */
    private final Runnable scanTimeout = new Runnable() {
        @Override
        public void run() {
            stopScan();
            for (HeartRateSubscriber subscriber : subscribers()) {
                subscriber.onDeviceSearch(false);
            }
        }
    };

    public static synchronized BluetoothManager getInstance() {
        if (instance == null) {
            instance = new BluetoothManager();
        }
        return instance;
    }

    /**
     * Must run before any method that reads preferences, as preferences() needs this context; a
     * null adapter, on a device without Bluetooth, makes each start or reconnect report
     * BluetoothDisabledException.
     */
    public void onCreate(FragmentActivity activity) {
        context = activity.getApplicationContext();
        // the adapter that ConnectionUtils asks whether Bluetooth is on
        adapter = BluetoothAdapter.getDefaultAdapter();
    }

    public void onResume(FragmentActivity activity) {
    }

    /** A search does not go on behind the screen. */
    public void onPause(FragmentActivity activity) {
        // The timeout is removed along with the search, so a paused search reports no found =
        // false.
        if (scanCallback != null) {
            handler.removeCallbacks(scanTimeout);
            stopScan();
        }
    }

    public void onDestroy(FragmentActivity activity) {
        disconnect();
    }

    private SharedPreferences preferences() {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public boolean isDeviceSaved() {
        return preferences().getString(DEVICE_ADDRESS_KEY, null) != null;
    }

    public void forgetDeviceAddress() {
        preferences().edit().remove(DEVICE_ADDRESS_KEY).apply();
        disconnect();
    }

    public void subscribe(HeartRateSubscriber subscriber) {
        subscribers.add(subscriber);
    }

    /**
     * Walks backward so removals keep the remaining indexes valid, and returns a copy so a
     * subscriber may subscribe or dispose during delivery without disturbing the loop.
     */
    private List<HeartRateSubscriber> subscribers() {
        synchronized (subscribers) {
            for (int i = subscribers.size() - 1; i >= 0; i--) {
                if (subscribers.get(i).isDisposed()) {
                    subscribers.remove(i);
                }
            }
            return new ArrayList<HeartRateSubscriber>(subscribers);
        }
    }

    /**
     * Posted even when called on the main thread, so failures reach subscribers on the main thread
     * after the current call returns.
     */
    private void fail(final Throwable t) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (HeartRateSubscriber subscriber : subscribers()) {
                    subscriber.onFailure(t);
                }
            }
        });
    }

    private boolean bluetoothOn() {
        return adapter != null && adapter.isEnabled();
    }

    /** Searches for a strap until one is found or the timeout passes. */
    public void startScan() {
        if (!bluetoothOn()) {
            fail(new BluetoothDisabledException());
            return;
        }
        // Stops an earlier search first; its callback is cleared, so results it still delivers are
        // ignored below.
        stopScan();
        scanCallback = new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                // A callback that is no longer the current one belongs to a stopped search, so its
                // late results are dropped; the first current result ends the search.
                if (scanCallback != this) {
                    return;
                }
                handler.removeCallbacks(scanTimeout);
                stopScan();
                BluetoothDevice device = result.getDevice();
                // The address is saved before connecting, so autoConnectIfNecessary and
                // isDeviceSaved find it later.
                preferences().edit().putString(DEVICE_ADDRESS_KEY, device.getAddress()).apply();
                connect(device);
                for (HeartRateSubscriber subscriber : subscribers()) {
                    subscriber.onDeviceSearch(true);
                }
            }
        };
        List<ScanFilter> filters = Collections.singletonList(
                new ScanFilter.Builder().setServiceUuid(new ParcelUuid(HEART_RATE_SERVICE)).build());
        adapter.getBluetoothLeScanner().startScan(filters,
                new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build(), scanCallback);
        handler.postDelayed(scanTimeout, SCAN_TIMEOUT_MS);
    }

    private void stopScan() {
        // The scanner is asked only while Bluetooth is on, since getBluetoothLeScanner returns
        // null when it is off; scanCallback is cleared either way.
        if (scanCallback != null && bluetoothOn()) {
            BluetoothLeScanner scanner = adapter.getBluetoothLeScanner();
            if (scanner != null) {
                scanner.stopScan(scanCallback);
            }
        }
        scanCallback = null;
    }

    /** Connects to the saved strap, unless connected already. */
    public void autoConnectIfNecessary() {
        String address = preferences().getString(DEVICE_ADDRESS_KEY, null);
        // A non-null gatt means a connection exists or is being made, so no second one starts;
        // without a saved address nothing happens.
        if (address == null || gatt != null) {
            return;
        }
        if (!bluetoothOn()) {
            fail(new BluetoothDisabledException());
            return;
        }
        connect(adapter.getRemoteDevice(address));
    }

    private void connect(BluetoothDevice device) {
        // autoConnect false asks for a direct connection attempt; the callbacks below arrive off
        // the main thread.
        gatt = device.connectGatt(context, false, new GattCallback());
    }

    private void disconnect() {
        if (gatt != null) {
            gatt.disconnect();
            gatt.close();
            // With gatt null afterwards, a disconnect callback from this connection, if one still
            // comes, fails the connection == gatt test and reports no failure.
            gatt = null;
        }
    }

    private class GattCallback extends BluetoothGattCallback {
        @Override
        public void onConnectionStateChange(BluetoothGatt connection, int status, int newState) {
            // Measurement notifications can be requested only once services are known, so a new
            // connection first triggers discovery.
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                connection.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED && connection == gatt) {
                connection.close();
                gatt = null;
                fail(new DeviceDisconnectedException());
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt connection, int status) {
            BluetoothGattService service = connection.getService(HEART_RATE_SERVICE);
            BluetoothGattCharacteristic measurement =
                    service == null ? null : service.getCharacteristic(HEART_RATE_MEASUREMENT);
            // A device without the measurement characteristic stays connected but sends nothing,
            // and no failure is reported.
            if (measurement == null) {
                return;
            }
            // Notifications are enabled locally, then the descriptor write asks the strap itself
            // to send them; both are needed.
            connection.setCharacteristicNotification(measurement, true);
            BluetoothGattDescriptor config = measurement.getDescriptor(CLIENT_CHARACTERISTIC_CONFIG);
            if (config != null) {
                config.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                connection.writeDescriptor(config);
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt connection, BluetoothGattCharacteristic characteristic) {
            // The older callback carries no value, so this reads it from the characteristic and
            // shares the parsing below.
            onCharacteristicChanged(connection, characteristic, characteristic.getValue());
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt connection, BluetoothGattCharacteristic characteristic,
                                            byte[] value) {
            // At least the flags byte and one value byte are needed; shorter data and other
            // characteristics are ignored.
            if (!HEART_RATE_MEASUREMENT.equals(characteristic.getUuid()) || value == null || value.length < 2) {
                return;
            }
            // The flags' first bit tells whether the value is one byte or two (little-endian).
            final int bpm = (value[0] & 0x01) == 0 ? value[1] & 0xFF
                    : (value[1] & 0xFF) | ((value.length > 2 ? value[2] & 0xFF : 0) << 8);
            // For bytes 00 48 the flag bit is clear and bpm is 72; for 01 2C 01 it is 0x2C + 0x01
            // × 256 = 300. Delivery is posted to the main thread.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    for (HeartRateSubscriber subscriber : subscribers()) {
                        subscriber.onHeartRateReceived(bpm);
                    }
                }
            });
        }
    }
}
