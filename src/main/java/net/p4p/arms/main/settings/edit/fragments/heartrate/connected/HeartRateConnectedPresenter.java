/*
 * Presenter for the screen shown while a heart-rate device is saved. On attach it shows the user's
 * first name, subscribes to BluetoothManager so each reading reaches the view, asks the manager to
 * reconnect, and prompts to enable Bluetooth if it is off. A disconnect sends the container back
 * to NOT_CONNECTED, as the forget action does after clearing the saved device, and detaching
 * disposes the subscription.
 */
package net.p4p.arms.main.settings.edit.fragments.heartrate.connected;

import net.p4p.arms.engine.firebase.models.user.User;
import net.p4p.arms.engine.heartrate.BluetoothManager;
import net.p4p.arms.engine.heartrate.HeartRateSubscriber;
import net.p4p.arms.engine.heartrate.exceptions.BluetoothDisabledException;
import net.p4p.arms.engine.heartrate.exceptions.DeviceDisconnectedException;
import net.p4p.arms.engine.utils.ConnectionUtils;
import net.p4p.arms.main.settings.edit.fragments.heartrate.HeartRateFragmentState;
import net.p4p.arms.main.settings.edit.fragments.heartrate.HeartRatePresenter;

class HeartRateConnectedPresenter extends HeartRatePresenter<HeartRateConnectedView> {

    private HeartRateSubscriber subscriber;

    HeartRateConnectedPresenter(HeartRateConnectedView view) {
        super(view);
    }

    void onForgetClick() {
        forgetDevice();
    }

    @Override
    public void attachView() {
        super.attachView();
        init();
    }

    /**
     * This private init is separate from the base class's package-private init, which cannot be
     * seen from this package and so is not overridden.
     */
    private void init() {
        User user = context.getFirebaseHelper().getUserRepository().getValue();

        if (user != null) {
            view.initViews(user.firstName);
        } else {
            // A missing user still sets up the views, only with a null name.
            view.initViews(null);
        }

        subscriber = new HeartRateSubscriber() {
            @Override
            public void onDeviceSearch(boolean found) {

            }

            @Override
            public void onHeartRateReceived(int heartRate) {
                // A null view is skipped, so a reading delivered after detach does nothing.
                if (view != null) {
                    view.onHeartRateReceived(heartRate);
                }
            }

            @Override
            public void onFailure(Throwable t) {
                t.printStackTrace();
                if (t instanceof BluetoothDisabledException) {
                    enableBluetooth();
                } else if (t instanceof DeviceDisconnectedException) {
                    navigateTo(HeartRateFragmentState.NOT_CONNECTED);
                }
            }
        };

        BluetoothManager.getInstance().subscribe(subscriber);
        BluetoothManager.getInstance().autoConnectIfNecessary();

        if(!ConnectionUtils.isBluetoothEnabled()){
            enableBluetooth();
        }
    }

    @Override
    public void detachView() {
        if (subscriber != null) {
            // Disposing ends this presenter's callbacks; subscriber is still null if attachView
            // never ran.
            subscriber.dispose();
        }

        super.detachView();
    }
}
