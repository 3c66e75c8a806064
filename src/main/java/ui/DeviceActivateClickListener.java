/*
 * Handles the activation screen's taps. Back closes the screen; any other id opens the gallery
 * picker when READ_MEDIA_IMAGES is held, and otherwise asks for that permission first.
 */
package ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.MediaStore;
import android.view.View;

import net.quavetix.bitdynamicapp.view.DeviceActivateActivity;

/** Clicks of the activation screen: 0 = back, 1 = pick a photo from the gallery. */
public class DeviceActivateClickListener implements View.OnClickListener {
    public final DeviceActivateActivity activity;
    public final int id;

    public DeviceActivateClickListener(DeviceActivateActivity activity, int id) {
        this.activity = activity;
        this.id = id;
    }

    @Override
    public final void onClick(View view) {
        if (id == 0) {
            activity.finish();
        } else if (activity.checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED) {
            // Request code 1001 is what onActivityResult must match; the tests deliver the picked
            // photo with it.
            activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1001);
        } else {
            // onRequestPermissionsResult picks the photo once it is granted.
            activity.requestPermissions(new String[]{Manifest.permission.READ_MEDIA_IMAGES}, 2009);
        }
    }
}
