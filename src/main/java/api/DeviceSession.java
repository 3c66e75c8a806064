/*
 * Holds the current BluetoothDevice in one static field shared across the process.
 */
package api;

import android.bluetooth.BluetoothDevice;

/** The connected device; the Bluetooth connection code sets it. */
public class DeviceSession {
    public static BluetoothDevice device;
}
