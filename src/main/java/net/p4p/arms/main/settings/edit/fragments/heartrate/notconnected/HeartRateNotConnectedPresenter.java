/*
 * Presenter for the screen shown when no device is saved. While attached it listens to
 * BluetoothManager: a reading with a saved device moves to CONNECTED, and a Bluetooth-disabled
 * failure prompts to enable it. The connect action opens the SEARCH screen only when Bluetooth is
 * on and prompts first otherwise; the learn-more action opens an external web page.
 */
package net.p4p.arms.main.settings.edit.fragments.heartrate.notconnected;

import android.content.Intent;
import android.net.Uri;

import net.p4p.arms.engine.heartrate.BluetoothManager;
import net.p4p.arms.engine.heartrate.HeartRateSubscriber;
import net.p4p.arms.engine.heartrate.exceptions.BluetoothDisabledException;
import net.p4p.arms.engine.utils.ConnectionUtils;
import net.p4p.arms.main.settings.edit.fragments.heartrate.HeartRateFragmentState;
import net.p4p.arms.main.settings.edit.fragments.heartrate.HeartRatePresenter;

class HeartRateNotConnectedPresenter extends HeartRatePresenter<HeartRateNotConnectedView> {

    private HeartRateSubscriber subscriber;

    HeartRateNotConnectedPresenter(HeartRateNotConnectedView view) {
        super(view);
    }

    @Override
    public void attachView() {
        subscriber = new HeartRateSubscriber() {
            @Override
            public void onDeviceSearch(boolean found) {

            }

            @Override
            public void onHeartRateReceived(int heartRate) {
                // A reading alone is not enough; the switch happens only once the manager also
                // reports a saved device.
                if (BluetoothManager.getInstance().isDeviceSaved()) {
                    navigateTo(HeartRateFragmentState.CONNECTED);
                }
            }

            @Override
            public void onFailure(Throwable t) {
                t.printStackTrace();
                if (t instanceof BluetoothDisabledException) {
                    enableBluetooth();
                }
            }
        };

        BluetoothManager.getInstance().subscribe(subscriber);
    }

    @Override
    public void detachView() {
        if (subscriber != null) {
            subscriber.dispose();
        }

        super.detachView();
    }

    void onConnectClick() {
        // With Bluetooth off only the prompt is shown, so after enabling it the user must press
        // connect again to reach search.
        if (ConnectionUtils.isBluetoothEnabled()) {
            navigateTo(HeartRateFragmentState.SEARCH);
        } else {
            enableBluetooth();
        }
    }

    void onLearnMoreClick() {
        context.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://www.underarmour.com/en-us/ua-heart-rate/pid1289813-001")));
    }
}
