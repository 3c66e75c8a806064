/*
 * Exposes one script-callable method to the call page so that the page can close the
 * CallMainActivity hosting it.
 */
package ui;

import android.webkit.JavascriptInterface;

import net.quavetix.bitdynamicapp.view.CallMainActivity;

/** The object the call page's script sees as "webview". */
public class CallJavascriptInterface {
    public final CallMainActivity activity;

    public CallJavascriptInterface(CallMainActivity activity) {
        this.activity = activity;
    }

    /** The page ended the call: close the call screen. */
    @JavascriptInterface
    public void finish() {
        // Bridge methods run on a WebView background thread, so finish is posted to the UI thread.
        activity.runOnUiThread(activity::finish);
    }
}
