package net.p4p.arms.engine.heartrate.exceptions;

/**
 * The strap that was connected is lost.
 */
public class DeviceDisconnectedException extends Exception {
    public DeviceDisconnectedException() {
        super("The heart-rate device disconnected");
    }
}
