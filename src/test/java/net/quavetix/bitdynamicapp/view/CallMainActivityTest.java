/*
 * Tests CallMainActivity under Robolectric. The launch helper stores a token and starts the screen
 * with the call URL and language extras. One test checks the loaded page, JavaScript and cookies;
 * the other drives the page's camera and microphone request through the held, granted and denied
 * paths.
 */
package net.quavetix.bitdynamicapp.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.webkit.CookieManager;
import android.webkit.PermissionRequest;

import net.quavetix.bitdynamicapp.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CallMainActivityTest {
    /**
     * A loopback URL; Robolectric's WebView shadow records it as the last loaded URL.
     */
    private static final String URL = "http://127.0.0.1:8080/trtc/audio";
    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};

    /** A page's camera/microphone request that records the answer. */
    static class PageRequest extends PermissionRequest {
        String answer;

        @Override
        public Uri getOrigin() {
            return Uri.parse(URL);
        }

        @Override
        public String[] getResources() {
            // Asks for both video and audio capture, the pair the client grants at once when
            // camera and microphone are held.
            return new String[]{RESOURCE_VIDEO_CAPTURE, RESOURCE_AUDIO_CAPTURE};
        }

        @Override
        public void grant(String[] resources) {
            answer = "granted";
        }

        @Override
        public void deny() {
            answer = "denied";
        }
    }

    private CallMainActivity launch() {
        // Saved before launch, since the token=tok123 cookie is checked afterwards.
        MyApplication.preferences.edit().putString("token", "tok123").apply();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CallMainActivity.class)
                .putExtra("CallURL", URL).putExtra("origin", "zh-CN").putExtra("target", "en-US");
        // setup drives create, start and resume, so the page has already been requested when this
        // returns.
        return Robolectric.buildActivity(CallMainActivity.class, intent).setup().get();
    }

    @Test
    public void loadsCallPageWithCookies() {
        CallMainActivity activity = launch();
        assertEquals(URL, shadowOf(activity.webView).getLastLoadedUrl());
        assertTrue(activity.webView.getSettings().getJavaScriptEnabled());
        String cookies = CookieManager.getInstance().getCookie(URL);
        // The "origin" and "target" extras become originCode and targetCode, and theme=light is
        // expected under Robolectric's default, non-night configuration.
        for (String cookie : new String[]{"token=tok123", "originCode=zh-CN", "targetCode=en-US", "theme=light"}) {
            assertTrue(cookies, cookies.contains(cookie));
        }
    }

    /** The page asks for camera and microphone once the app no longer holds them. */
    private PageRequest askFromPage(CallMainActivity activity) {
        // Revoked only after launch, so the screen's startup is done and only the page's request
        // is left waiting.
        shadowOf(activity.getApplication()).denyPermissions(PERMISSIONS);
        PageRequest request = new PageRequest();
        shadowOf(activity.webView).getWebChromeClient().onPermissionRequest(request);
        // The client must park the request on the activity rather than answer it.
        assertEquals(request, activity.pendingPermissionRequest);
        return request;
    }

    @Test
    public void pagePermissionRequestIsHandedOn() {
        // Held at start, the screen makes no request of its own, so the page's is the one pending.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        CallMainActivity activity = launch();
        PageRequest held = new PageRequest();
        // The permissions are held, so the client grants on the spot and nothing is left pending.
        shadowOf(activity.webView).getWebChromeClient().onPermissionRequest(held);
        assertEquals("granted", held.answer);

        PageRequest granted = askFromPage(activity);
        // Code 100 matches the one CallWebChromeClient requested with.
        activity.onRequestPermissionsResult(100, PERMISSIONS,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals("granted", granted.answer);
        // An answered request leaves the pending slot empty.
        assertNull(activity.pendingPermissionRequest);

        // Granted again so that the second screen also launches without a request of its own, on a
        // fresh pending slot.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        CallMainActivity other = launch();
        PageRequest denied = askFromPage(other);
        other.onRequestPermissionsResult(100, PERMISSIONS,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertEquals("denied", denied.answer);
        assertTrue(ShadowToast.getTextOfLatestToast().length() > 0);
    }
}
