/*
 * Answers three device questions from Android system services: whether any network is connected or
 * connecting, whether the hardware reports Bluetooth LE, and whether a default Bluetooth adapter
 * exists and is switched on.
 */
package net.p4p.arms.engine.utils;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import net.p4p.App;

public class ConnectionUtils {

    public static boolean isInternetAvailable() {
        // Reads through App.baseContext, so that context must be set first; with no active network
        // the result is false.
        ConnectivityManager cm =
                (ConnectivityManager) App.baseContext.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }

    public static boolean hasBluetoothLE() {
        return App.baseContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    public static boolean isBluetoothEnabled() {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        return bluetoothAdapter != null && bluetoothAdapter.isEnabled();
    }
}
