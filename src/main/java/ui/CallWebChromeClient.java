/*
 * Answers the call page's media permission requests and feeds load progress to the screen's
 * progress bar. When the app lacks the camera or the microphone, it parks the request on
 * CallMainActivity and asks the user, and the activity answers the page later.
 */
package ui;

import android.Manifest;
import android.content.pm.PackageManager;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import net.quavetix.bitdynamicapp.R;
import net.quavetix.bitdynamicapp.view.CallMainActivity;

/** Hands the page's camera/microphone request on, and moves the progress bar. */
public class CallWebChromeClient extends WebChromeClient {
    public final CallMainActivity activity;

    public CallWebChromeClient(CallMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPermissionRequest(PermissionRequest request) {
        // Both permissions must be held; then the page gets every resource it asked for.
        if (activity.checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                && activity.checkSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            request.grant(request.getResources());
        } else {
            // onRequestPermissionsResult grants or denies it once the user answers.
            activity.pendingPermissionRequest = request;
            // Code 100 must match what onRequestPermissionsResult checks, and the tests answer
            // with 100. Only one request is kept, so a second one arriving before the answer
            // replaces the first.
            activity.requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}, 100);
        }
    }

    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
        // Looked up on every progress update; the layout must contain R.id.progress, or this
        // lookup returns null and the next line throws.
        ProgressBar progressBar = activity.findViewById(R.id.progress);
        progressBar.setProgress(newProgress);
    }
}
