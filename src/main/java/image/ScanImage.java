/*
 * Turns pictures into ZXing luminance input: fromBitmap copies an Android Bitmap's pixels into an
 * RGBLuminanceSource, which ScannerProvider decodes.
 */
package image;

import android.graphics.Bitmap;

import com.google.zxing.LuminanceSource;
import com.google.zxing.RGBLuminanceSource;

/** A picture to scan for a QR code. */
public class ScanImage {
    public final LuminanceSource source;

    public ScanImage(LuminanceSource source) {
        this.source = source;
    }

    public static ScanImage fromBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        // Offset 0 and stride width pack the rows end to end, so a 300×300 bitmap fills 90,000
        // ints.
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        return new ScanImage(new RGBLuminanceSource(width, height, pixels));
    }
}
