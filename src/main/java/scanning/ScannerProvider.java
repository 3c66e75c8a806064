/*
 * Decodes a QR code from a ScanImage off the main thread and reports through a PendingTask. The
 * caller adds listeners to the returned task while a new worker thread binarizes the image, runs
 * QRCodeReader and finishes the task with text, null or the error.
 */
package scanning;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.NotFoundException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import image.ScanImage;

import tasks.PendingTask;

/** Decodes the QR code in a picture on a background thread. */
public class ScannerProvider {
    public static final ScannerProvider scanner = new ScannerProvider();

    public static ScannerProvider getScanner() {
        return scanner;
    }

    /** Ends with the code's text, with null when the picture holds none, or with the error. */
    public PendingTask scan(ScanImage image) {
        PendingTask task = new PendingTask();
        // Each scan starts its own thread; the singleton keeps no state between scans.
        new Thread(() -> {
            try {
                task.finish(new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(image.source))).getText(), null);
            } catch (NotFoundException e) {
                // No code found is not an error: success listeners get null, which
                // DeviceActivateListener turns into the invalid-code message.
                task.finish(null, null);
            } catch (Exception e) {
                task.finish(null, e);
            }
        }).start();
        return task;
    }
}
