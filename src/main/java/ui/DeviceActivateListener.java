/*
 * Serves the activation screen in two roles: it observes the device name through LiveData, and it
 * listens for the success or failure of a ScannerProvider photo scan. Every scan outcome ends
 * either in handleQrContent or in the invalid-code message.
 */
package ui;

import androidx.lifecycle.Observer;

import net.quavetix.bitdynamicapp.R;
import net.quavetix.bitdynamicapp.view.DeviceActivateActivity;

import tasks.PendingTask;

/** Shows the connected device's name, and takes the result of scanning a photo. */
public class DeviceActivateListener implements Observer<String>, PendingTask.SuccessListener, PendingTask.FailureListener {
    public final DeviceActivateActivity activity;

    public DeviceActivateListener(DeviceActivateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(String deviceName) {
        activity.deviceNameView.setText(deviceName);
    }

    @Override
    public final void onSuccess(String text) {
        // Null means the picture held no QR code.
        if (text == null) {
            activity.showMessage(activity.getString(R.string.invalid_qrcode));
        } else {
            activity.handleQrContent(text);
        }
    }

    @Override
    public final void onFailure(Exception e) {
        // A decoding error shows the same message as a picture without a code, so the user cannot
        // tell the two apart.
        activity.showMessage(activity.getString(R.string.invalid_qrcode));
    }
}
