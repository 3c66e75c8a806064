/*
 * Toggles the call screen's progress bar with page loads, showing it when a page starts and hiding
 * it when it finishes. CallWebChromeClient moves the bar in between.
 */
package ui;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import net.quavetix.bitdynamicapp.R;
import net.quavetix.bitdynamicapp.view.CallMainActivity;

/** Keeps the call page's navigation inside the WebView and shows the progress bar while it loads. */
public class CallWebViewClient extends WebViewClient {
    public final CallMainActivity activity;

    public CallWebViewClient(CallMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // Looked up on each call, so the bar reappears for every new page load in this WebView.
        activity.findViewById(R.id.progress).setVisibility(View.VISIBLE);
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.findViewById(R.id.progress).setVisibility(View.GONE);
    }
}
