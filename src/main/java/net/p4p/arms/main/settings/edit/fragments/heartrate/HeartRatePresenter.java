/*
 * Base presenter shared by the heart-rate container and its child screens. It keeps the router
 * taken from the view's fragment at construction and swaps the visible child through it. It also
 * wraps the BluetoothManager singleton: init picks the CONNECTED or NOT_CONNECTED screen by
 * whether a device is saved, the lifecycle methods pass the activity through, and enableBluetooth
 * pairs with onActivityResult through request code 1.
 */
package net.p4p.arms.main.settings.edit.fragments.heartrate;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;

import net.p4p.arms.base.BasePresenter;
import net.p4p.arms.engine.heartrate.BluetoothManager;
import net.p4p.arms.engine.utils.navigation.HeartRateScreen;

import ru.terrakok.cicerone.Router;

public class HeartRatePresenter<T extends HeartRateView> extends BasePresenter<T> {

    private Router fragmentRouter;

    protected HeartRatePresenter(T view) {
        super(view);
        // Read only once, so the view's fragment must already have its router when the presenter
        // is built.
        fragmentRouter = view.getFragment().getFragmentRouter();
    }

    protected void navigateTo(HeartRateFragmentState heartRateFragmentState) {
        // replaceScreen swaps the current screen instead of pushing a new one, so moving between
        // states does not build up a back stack.
        fragmentRouter.replaceScreen(new HeartRateScreen(heartRateFragmentState));
    }

    void init(){
        BluetoothManager.getInstance().onCreate(view.getFragment().getActivity());
        if (BluetoothManager.getInstance().isDeviceSaved()) {
            navigateTo(HeartRateFragmentState.CONNECTED);
        } else {
            navigateTo(HeartRateFragmentState.NOT_CONNECTED);
        }
    }

    @Override
    public void attachView() {

    }

    void onResume() {
        BluetoothManager.getInstance().onResume(view.getFragment().getActivity());
    }

    void onDestroy() {
        BluetoothManager.getInstance().onDestroy(view.getFragment().getActivity());
    }

    void onPause() {
        BluetoothManager.getInstance().onPause(view.getFragment().getActivity());
    }

    protected void forgetDevice() {
        BluetoothManager.getInstance().forgetDeviceAddress();
        navigateTo(HeartRateFragmentState.NOT_CONNECTED);
    }

    protected void startScan() {
        BluetoothManager.getInstance().startScan();
    }

    protected void enableBluetooth() {
        Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        // Request code 1 identifies the enable-Bluetooth request in onActivityResult
        context.startActivityForResult(enableIntent, 1);
    }

    protected void onActivityResult(int requestCode, int resultCode) {
        // Only an accepted enable request re-runs BluetoothManager.onCreate; a refusal or any
        // other request code is ignored.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            BluetoothManager.getInstance().onCreate(view.getFragment().getActivity());
        }
    }

}
