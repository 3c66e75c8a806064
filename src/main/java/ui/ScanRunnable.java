/*
 * Aligns the hint's top edge with the bottom of the mask's scan window, using offsets the mask
 * exposes.
 */
package ui;

import net.quavetix.bitdynamicapp.component.ScanMaskView;
import net.quavetix.bitdynamicapp.view.DeviceActivateActivity;

/** Posted once the scan mask is laid out: 1 = place the scan hint just below the scan window. */
public class ScanRunnable implements Runnable {
    public final DeviceActivateActivity activity;
    public final int id;

    public ScanRunnable(DeviceActivateActivity activity, int id) {
        this.activity = activity;
        this.id = id;
    }

    @Override
    public final void run() {
        ScanMaskView mask = activity.scanMaskView;
        // Adds the mask-relative offsets to the mask's own Y: for example, getY 100, scanTop 200
        // and scanHeight 500 put the hint at 800.
        activity.scanHintView.setY(mask.getY() + mask.scanTop + mask.scanHeight);
    }
}
