/*
 * Shows a web call page in a WebView. It reads the page URL and two codes from the launching
 * intent, enables JavaScript, media autoplay and cookies, and writes a token, both codes and the
 * current theme as cookies for that URL. It also asks for camera and microphone permission, then
 * loads the page. All WebView configuration happens before loadUrl, so the first request already
 * carries the cookies and the JavaScript bridge. A pending web PermissionRequest, if one is held,
 * is granted or denied when the result for request code 100 arrives.
 */
package net.quavetix.bitdynamicapp.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.webkit.CookieManager;
import android.webkit.PermissionRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.google.android.gms.internal.mlkit_vision_barcode.l2_2;

import java.util.ArrayList;
import java.util.List;

import net.quavetix.bitdynamicapp.R;

import ui.BaseActivity;
import ui.CallJavascriptInterface;
import ui.CallWebChromeClient;
import ui.CallWebViewClient;

public class CallMainActivity extends BaseActivity {
    public String callUrl = null;
    public String originCode = null;
    public String targetCode = null;
    public WebView webView;
    public PermissionRequest pendingPermissionRequest;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_main);
        callUrl = getIntent().getStringExtra("CallURL");
        originCode = getIntent().getStringExtra("origin");
        targetCode = getIntent().getStringExtra("target");

        // CallURL 为空时使用默认值
        if (callUrl == null) {
            callUrl = "https://203.0.113.14:3000/trtc/audio";
            originCode = "zh-CN";
            targetCode = "en-US";
        }
        ProgressBar progressBar = findViewById(R.id.progress);
        webView = findViewById(R.id.call_webview);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowContentAccess(true);
        settings.setAllowFileAccess(true);

        // ✅ 允许自动播放媒体（音视频不需要手势）
        mediaPlayConfigSetter(settings);
        // ✅ 设置 WebChromeClient
        setUpWebChrome();
        // ✅ 设置 WebViewClient
        webView.setWebViewClient(new CallWebViewClient(this));
        // This must run before loadUrl, because objects added with addJavascriptInterface are
        // visible only to pages loaded afterwards.
        addJavascriptInterface();
        // ✅ 写入 Cookie
        addCookieToWebview();

        // 检查并请求摄像头和麦克风权限
        List<String> permissions = new ArrayList<>();
        // Only permissions not yet granted are collected. An empty list means both are already
        // held, and no dialog is shown.
        if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.CAMERA);
        }
        if (checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.RECORD_AUDIO);
        }

        if (!permissions.isEmpty()) {
            // onRequestPermissionsResult matches on code 100. The request is asynchronous, so the
            // page load below does not wait for the user's answer.
            requestPermissions(permissions.toArray(new String[0]), 100);
        }


        webView.loadUrl(callUrl);

    }

    private void addJavascriptInterface() {
        CallJavascriptInterface handler = new CallJavascriptInterface(this);
        webView.addJavascriptInterface(handler, "webview");
    }

    private void addCookieToWebview() {
        // 清除旧的 Cookie
        CookieManager cookieManager = CookieManager.getInstance();
        // removeAllCookies completes asynchronously, and null means no callback reports when it
        // finishes. The setCookie calls below are issued without waiting.
        cookieManager.removeAllCookies(null);

        // Each call stores one name=value pair for callUrl. The theme cookie reflects isDarkTheme
        // at the moment the activity is created.
        cookieManager.setCookie(callUrl, "token=" + l2_2.b());
        cookieManager.setCookie(callUrl, "originCode=" + originCode);
        cookieManager.setCookie(callUrl, "targetCode=" + targetCode);
        cookieManager.setCookie(callUrl, "theme=" + (isDarkTheme() ? "dark" : "light"));
        // flush pushes the cookies set above to persistent storage.
        cookieManager.flush();
    }


    private void setUpWebChrome() {
        CallWebChromeClient chromeClient = new CallWebChromeClient(this);
        webView.setWebChromeClient(chromeClient);
    }


    private void mediaPlayConfigSetter(WebSettings settings) {
        settings.setMediaPlaybackRequiresUserGesture(false);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        // setAlgorithmicDarkeningAllowed exists only from API 33, hence the version check.
        // setForceDark below runs on every version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            settings.setAlgorithmicDarkeningAllowed(true);
        }
        settings.setForceDark(WebSettings.FORCE_DARK_AUTO);

        CookieManager.getInstance().setAcceptCookie(true);
        // Third-party cookie acceptance is set per WebView, so webView must already be assigned
        // when onCreate calls this method.
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
    }


    @Override
    public final void onDestroy() {
        // The null check covers an onCreate that ended before webView was assigned.
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for other request codes, and results that arrive with no web request pending,
        // are ignored. An empty grantResults array counts as all granted because the loop never
        // runs, while a single denial denies the whole web request.
        if (requestCode == 100 && pendingPermissionRequest != null) {
            boolean allGranted = true;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false;
                    break;
                }
            }
            if (allGranted) {
                pendingPermissionRequest.grant(pendingPermissionRequest.getResources());
            } else {
                pendingPermissionRequest.deny();
                Toast.makeText(this, "需要摄像头和麦克风权限才能使用视频通话功能", Toast.LENGTH_LONG).show();
            }
            // Clearing the field stops a later result from resolving the same web request twice.
            pendingPermissionRequest = null;
        }
    }
}
