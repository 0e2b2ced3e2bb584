/*
 * Presenter for the device search screen. startSearch updates the view and asks BluetoothManager
 * to scan, and the subscription made on attach reports the outcome. A found device, or a reading
 * while a device is saved, moves to CONNECTED; a search with no device gives the view a three-line
 * not-found message. A Bluetooth-disabled failure prompts to enable it, and detaching disposes the
 * subscription.
 */
package net.p4p.arms.main.settings.edit.fragments.heartrate.search;

import net.p4p.absen.R;
import net.p4p.arms.engine.heartrate.BluetoothManager;
import net.p4p.arms.engine.heartrate.HeartRateSubscriber;
import net.p4p.arms.engine.heartrate.exceptions.BluetoothDisabledException;
import net.p4p.arms.main.settings.edit.fragments.heartrate.HeartRateFragmentState;
import net.p4p.arms.main.settings.edit.fragments.heartrate.HeartRatePresenter;

class HeartRateSearchPresenter extends HeartRatePresenter<HeartRateSearchView> {

    private HeartRateSubscriber subscriber;

    HeartRateSearchPresenter(HeartRateSearchView view) {
        super(view);
    }

    @Override
    public void attachView() {
        subscriber = new HeartRateSubscriber() {
            @Override
            public void onDeviceSearch(boolean found) {
                // The subscriber's method has the same name, so the outer presenter's method is
                // called explicitly.
                HeartRateSearchPresenter.this.onDeviceSearch(found);
            }

            @Override
            public void onHeartRateReceived(int heartRate) {
                if (BluetoothManager.getInstance().isDeviceSaved()) {
                    HeartRateSearchPresenter.this.navigateTo(HeartRateFragmentState.CONNECTED);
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

    void startSearch() {
        if (view != null) {
            // The view is told first, so its searching state shows before the scan starts.
            view.onStartSearch();
        }

        startScan();
    }

    private void onDeviceSearch(boolean found) {
        if (found) {
            HeartRateSearchPresenter.this.navigateTo(HeartRateFragmentState.CONNECTED);
        } else {
            if (view != null) {
                view.onTimeoutPassed(buildNotFoundMessage());
            }
        }
    }

    private String buildNotFoundMessage() {
        // Three string resources joined by newlines, so the message shows as three separate lines.
        return context.getString(R.string.heart_rate_not_found_description_1) + '\n' +
               context.getString(R.string.heart_rate_not_found_description_2) + '\n' +
               context.getString(R.string.heart_rate_not_found_description_3);
    }

}
