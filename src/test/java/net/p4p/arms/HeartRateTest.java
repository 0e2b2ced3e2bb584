/*
 * Exercises the heart-rate settings screen, whose child container shows one of three state
 * fragments: not connected, searching or connected. Each test builds a fresh example host through
 * open(). It then moves the state along by clicking in the shown fragment or by calling
 * Robolectric's Bluetooth shadows directly: the scan callback for a found strap, and the GATT
 * callback for connection, discovery, measurements and loss. The strap address saved in default
 * shared preferences decides the first state; it is written on connect and cleared on forget.
 */
package net.p4p.arms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import net.p4p.arms.main.settings.edit.fragments.heartrate.HeartRateFragment;
import net.p4p.arms.main.settings.edit.fragments.heartrate.connected.HeartRateConnectedFragment;
import net.p4p.arms.main.settings.edit.fragments.heartrate.notconnected.HeartRateNotConnectedFragment;
import net.p4p.arms.main.settings.edit.fragments.heartrate.search.HeartRateSearchFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBluetoothDevice;

import java.time.Duration;
import java.util.UUID;

/** The heart-rate strap settings, in the example host; Robolectric's Bluetooth is the strap's. */
@RunWith(RobolectricTestRunner.class)
public class HeartRateTest {
    /**
     * The address the shadow adapter hands back as the strap; every test uses this one device.
     */
    private static final String STRAP = "00:11:22:33:44:55";
    /**
     * SERVICE and MEASUREMENT are the heart-rate service and measurement UUIDs that strapSends
     * offers on the strap's connection.
     */
    private static final UUID SERVICE = UUID.fromString("0000180d-0000-1000-8000-00805f9b34fb");
    private static final UUID MEASUREMENT = UUID.fromString("00002a37-0000-1000-8000-00805f9b34fb");

    private ActivityController<ExampleHost> controller;
    private ExampleHost host;
    private HeartRateFragment heartRate;
    private BluetoothAdapter adapter;

    @Before
    public void bluetooth() {
        // The adapter is on by default, so a connect click goes straight to the search; the test
        // that needs it off turns it off before opening.
        adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
    }

    /** Opens the settings in a new host; the states' fragments are the same ones each time. */
    private void open() {
        // Destroying any host left from an earlier open keeps one settings screen alive at a time,
        // so a second open in one test starts again from the saved address.
        close();
        controller = Robolectric.buildActivity(ExampleHost.class).setup();
        host = controller.get();
        heartRate = new HeartRateFragment();
        host.show(heartRate);
        // Lets the fragment's posted work pick and show its state fragment before shown() is read.
        idle();
    }

    @After
    public void close() {
        if (controller != null) {
            // Tears down in lifecycle order; the null check lets a test that never opened end
            // without error.
            controller.pause().stop().destroy();
            controller = null;
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Fragment shown() {
        // Returns whichever state fragment sits in heartRateContainer of the settings fragment's
        // child manager, or null if none does.
        return heartRate.getChildFragmentManager().findFragmentById(R.id.heartRateContainer);
    }

    /** The strap answers the search. */
    private void strapFound() {
        BluetoothDevice strap = adapter.getRemoteDevice(STRAP);
        // Takes the first scan callback registered with the shadow scanner, so strapFound must
        // follow a connect click; with no scan running, next() throws NoSuchElementException.
        ScanCallback search = shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks().iterator().next();
        // The result for the strap has no scan record, an RSSI of -50 and a zero timestamp.
        search.onScanResult(0, new ScanResult(strap, null, -50, 0));
        idle();
    }

    /** The strap connects, offers its heart-rate service and sends a measurement. */
    private BluetoothGatt strapSends(int bpm) {
        BluetoothDevice strap = adapter.getRemoteDevice(STRAP);
        // Takes the first GATT connection the app opened to the strap, so the strap must already
        // be found or saved.
        BluetoothGatt gatt = ((ShadowBluetoothDevice) org.robolectric.shadow.api.Shadow.extract(strap))
                .getBluetoothGatts().get(0);
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic measurement = new BluetoothGattCharacteristic(MEASUREMENT,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        measurement.addDescriptor(new BluetoothGattDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"),
                BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(measurement);
        shadowOf(gatt).addDiscoverableService(service);
        // The new state 2 is BluetoothProfile.STATE_CONNECTED. The callbacks then follow the order
        // a connection gives: connect, service discovery, then a notification.
        shadowOf(gatt).getGattCallback().onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, 2);
        gatt.getServices();
        shadowOf(gatt).getGattCallback().onServicesDiscovered(gatt, BluetoothGatt.GATT_SUCCESS);
        // The measurement has a zero first byte and the beats in the second, so 72 becomes {0,
        // 72}, which the connected fragment shows as 72 bpm. The cast keeps only the low eight
        // bits.
        measurement.setValue(new byte[]{0, (byte) bpm});
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, measurement, new byte[]{0, (byte) bpm});
        idle();
        return gatt;
    }

    @Test
    public void opensOnTheStateOfTheSavedStrap() {
        open();
        // With no saved address, the screen opens on not connected.
        assertTrue(shown() instanceof HeartRateNotConnectedFragment);

        PreferenceManager.getDefaultSharedPreferences(host).edit()
                .putString("heart_rate_device_address", STRAP).commit();
        open();
        // A saved address alone makes the next host open on the connected state.
        assertTrue(shown() instanceof HeartRateConnectedFragment);
    }

    @Test
    public void connectSearchesWithBluetoothOnElseAsksToTurnItOn() {
        shadowOf(adapter).setEnabled(false);
        open();
        shown().getView().findViewById(R.id.heartRateConnect).performClick();
        idle();
        ShadowActivity.IntentForResult request = shadowOf(host).getNextStartedActivityForResult();
        // With Bluetooth off, the click asks the system to enable it under request code 1, and the
        // screen stays on not connected.
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, request.intent.getAction());
        assertEquals(1, request.requestCode);
        assertTrue(shown() instanceof HeartRateNotConnectedFragment);

        shadowOf(adapter).setEnabled(true);
        // ExampleHost passes activity results on to its fragments, so the OK answer reaches the
        // screen; a second click then starts the search.
        shadowOf(host).receiveResult(request.intent, Activity.RESULT_OK, null);
        shown().getView().findViewById(R.id.heartRateConnect).performClick();
        idle();
        assertTrue(shown() instanceof HeartRateSearchFragment);
    }

    @Test
    public void learnMoreOpensTheStrapsPage() {
        open();
        shown().getView().findViewById(R.id.heartRateLearnMore).performClick();
        Intent page = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        // Only the scheme is checked, not the address itself.
        assertTrue(page.getDataString().startsWith("https://"));
    }

    @Test
    public void aStrapFoundConnectsAndShowsTheBeatsPerMinute() {
        open();
        shown().getView().findViewById(R.id.heartRateConnect).performClick();
        idle();
        strapFound();
        // Finding the strap connects it at once and saves its address.
        assertTrue(shown() instanceof HeartRateConnectedFragment);
        assertEquals(STRAP, PreferenceManager.getDefaultSharedPreferences(host)
                .getString("heart_rate_device_address", null));

        strapSends(72);
        View connected = shown().getView();
        assertEquals("72 bpm", ((TextView) connected.findViewById(R.id.heartRateBpm)).getText().toString());
        // Once a measurement arrives, the beats are shown and the user-name row is hidden.
        assertEquals(View.GONE, connected.findViewById(R.id.heartRateUserName).getVisibility());
    }

    @Test
    public void noStrapBeforeTheTimeoutShowsWhatToCheck() {
        open();
        shown().getView().findViewById(R.id.heartRateConnect).performClick();
        idle();
        // Sixteen seconds of main-looper time pass with no scan result, which this test expects to
        // be past the search's timeout.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        TextView notFound = shown().getView().findViewById(R.id.heartRateNotFound);
        assertEquals(View.VISIBLE, notFound.getVisibility());
        // The not-found text is the three description strings joined with newlines, in order.
        assertEquals(host.getString(R.string.heart_rate_not_found_description_1) + "\n"
                + host.getString(R.string.heart_rate_not_found_description_2) + "\n"
                + host.getString(R.string.heart_rate_not_found_description_3), notFound.getText().toString());
    }

    @Test
    public void aLostStrapGoesToNotConnectedAndForgetForgetsIt() {
        PreferenceManager.getDefaultSharedPreferences(org.robolectric.RuntimeEnvironment.getApplication())
                .edit().putString("heart_rate_device_address", STRAP).commit();
        open();
        BluetoothGatt gatt = strapSends(80);
        // The new state 0 is BluetoothProfile.STATE_DISCONNECTED. Losing the link moves the screen
        // to not connected but keeps the saved address, as the reopen below shows.
        shadowOf(gatt).getGattCallback().onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, 0);
        idle();
        assertTrue(shown() instanceof HeartRateNotConnectedFragment);

        open();
        assertTrue(shown() instanceof HeartRateConnectedFragment);
        // Forget clears the saved address and returns to not connected.
        shown().getView().findViewById(R.id.heartRateForget).performClick();
        idle();
        assertTrue(shown() instanceof HeartRateNotConnectedFragment);
        assertEquals(null, PreferenceManager.getDefaultSharedPreferences(host)
                .getString("heart_rate_device_address", null));
    }
}
