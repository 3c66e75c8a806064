/*
 * Forwards the text of each barcode the camera scanner decodes, unchanged, to
 * DeviceActivateActivity.handleQrContent, which decides whether it is a device code and what to
 * show.
 */
package scan;

import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;

import net.quavetix.bitdynamicapp.view.DeviceActivateActivity;

/** The scanner's callback: each decoded text goes to the activation screen. */
public class ScanResultCallback implements BarcodeCallback {
    public final DeviceActivateActivity activity;

    public ScanResultCallback(DeviceActivateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void barcodeResult(BarcodeResult result) {
        activity.handleQrContent(result.getText());
    }
}
