// Stands in for the WebView darkening helper: the page may darken with the app's theme.
package androidx.activity;

import android.webkit.WebSettings;

public final class i_2 {
    public static void h(WebSettings settings) {
        settings.setAlgorithmicDarkeningAllowed(true);
    }
}
