package net.p4p.arms.engine.heartrate.exceptions;

/**
 * Bluetooth is off, so the strap cannot be reached.
 */
public class BluetoothDisabledException extends Exception {
    public BluetoothDisabledException() {
        super("Bluetooth is disabled");
    }
}
