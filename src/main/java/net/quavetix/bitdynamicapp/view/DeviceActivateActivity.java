/*
 * Runs a QR scan screen that links a scanned code to the current device. An embedded barcode view
 * decodes QR codes continuously from the camera, and its decoding is paused and resumed with the
 * activity. A gallery path uses request code 2009 for the permission and 1001 for the image pick;
 * the picked image is converted, shrunk to at most 1000 px on its longest side, and handed to a
 * separate scanner. handleQrContent accepts only text starting with "bit:". It posts the code with
 * the session device's name and address, and reports every failure through one request callback.
 */
package net.quavetix.bitdynamicapp.view;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import api.ApiClient;
import api.DeviceSession;

import com.galvozo.devicemanager.common.DeviceInfoRepository;
import com.google.zxing.BarcodeFormat;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.journeyapps.barcodescanner.DefaultDecoderFactory;
import com.journeyapps.barcodescanner.ViewfinderView;
import com.journeyapps.barcodescanner.camera.CameraSettings;

import http.HttpRequest;

import image.ScanImage;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import net.quavetix.bitdynamicapp.MyApplication;
import net.quavetix.bitdynamicapp.R;
import net.quavetix.bitdynamicapp.component.ScanMaskView;

import network.RequestInterceptor;

import okhttp3.OkHttpClient;

import org.json.JSONObject;

import scan.ScanResultCallback;

import scanning.ScannerProvider;

import tasks.ExecutorHolder;
import tasks.PendingTask;

import ui.ActivityRunnable;
import ui.BaseActivity;
import ui.DeviceActivateClickListener;
import ui.DeviceActivateListener;
import ui.QrcodeRequestCallback;
import ui.ScanRunnable;

public class DeviceActivateActivity extends BaseActivity {


    public static final int DEFAULT_STATE = 0;

    /**
     * No Looper is passed, so the handler is bound to the thread that constructs the activity.
     */
    public final Handler handler = new Handler();
    public DecoratedBarcodeView barcodeView;
    public TextView deviceNameView;
    public ScanMaskView scanMaskView;
    public ImageView previewImageView;
    public View scanHintView;

    /**
     * One instance lives for the whole activity and is given to decodeContinuous, so it receives
     * every decoded result, not just the first.
     */
    public final ScanResultCallback barcodeCallback = new ScanResultCallback(this);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        View decorView = window.getDecorView();

        // 读当前状态，去掉浅色状态栏 flag
        int flags = decorView.getSystemUiVisibility();
        // Only this bit is masked out, so all other system UI flags keep their current values.
        flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decorView.setSystemUiVisibility(flags);
        setContentView(R.layout.activity_device_activate);

        ImageView back = findViewById(R.id.back);
        back.setOnClickListener(new DeviceActivateClickListener(this,0));

        deviceNameView = findViewById(R.id.device_name);
        DeviceInfoRepository.getInstance().getDeviceName().observe(this, new DeviceActivateListener(this));

        barcodeView = findViewById(R.id.barcode_scanner);
        barcodeView.setStatusText("");
        barcodeView.setBackgroundColor(Color.parseColor("#80000000"));

        // The stock finder is replaced with a new ViewfinderView whose mask is black at 0x99
        // alpha, about 60%. Nothing is replaced when getViewFinder returns null or the finder has
        // no parent.
        View oldFinder = barcodeView.getViewFinder();

        if (oldFinder != null && oldFinder.getParent() != null) {
            barcodeView.removeView(oldFinder);
            
            ViewfinderView f = new ViewfinderView(this, null);
            f.setMaskColor(Color.parseColor("#99000000"));
            barcodeView.addView(f);
        }


        // Limiting the decoder factory to QR_CODE means other barcode formats are never reported.
        List<BarcodeFormat> formats = Arrays.asList(BarcodeFormat.QR_CODE);
        barcodeView.getBarcodeView().setDecoderFactory(new DefaultDecoderFactory(formats));
        barcodeView.getBarcodeView().setCameraSettings(new CameraSettings());

        // This applies any scan options carried by the launching intent before continuous decoding
        // starts.
        barcodeView.initializeFromIntent(getIntent());
        // 连续扫码
        barcodeView.decodeContinuous(barcodeCallback);

        // 相册扫码按钮
        ImageView selectImage = findViewById(R.id.gallery);
        selectImage.setOnClickListener(new DeviceActivateClickListener(this,1));
        scanMaskView = findViewById(R.id.scanMaskView);

        previewImageView  = findViewById(R.id.preview_image);
        scanHintView = findViewById(R.id.iv_scan_hint);

        // post queues the runnable on the view's message queue, so it runs after the current setup
        // finishes instead of inside onCreate.
        scanMaskView.post(new ScanRunnable(this,1));

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(null);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Pausing here releases the camera while the activity is hidden. onResume calls resume to
        // reopen it.
        barcodeView.pause();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 2009) {
            // An empty grantResults array, as from a dismissed dialog, counts as a denial. Only a
            // denial writes the media_image_denied preference.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, 1001);
            } else {
                MyApplication.preferences.edit().putBoolean("media_image_denied", true).apply();
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        barcodeView.resume();
    }

    public final void showMessage(String s) {
        runOnUiThread(new ActivityRunnable(this, 2,s));
    }

    public final void handleQrContent(String qrContent) {
        // The prefix check lowercases a copy with Locale.ROOT, so "BIT:" also matches. substring
        // and trim work on the original text, so " BIT: Ab12 " yields "Ab12" with its case kept; a
        // null or empty string fails the check and shows the invalid-code message.
        if (!TextUtils.isEmpty(qrContent) && qrContent.toLowerCase(Locale.ROOT).startsWith("bit:")) {
            String qrCodeId = qrContent.substring(4).trim();
            // A new client is built on every call, with 30-second connect and read timeouts.
            OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
            TimeUnit timeoutUnit = TimeUnit.SECONDS;
            httpClientBuilder.connectTimeout(30, timeoutUnit);
            httpClientBuilder.readTimeout(30, timeoutUnit);
            httpClientBuilder.addInterceptor(new RequestInterceptor(2));
            OkHttpClient httpClient = httpClientBuilder.build();

            QrcodeRequestCallback callback = new QrcodeRequestCallback(this,0);
            try {
                String deviceName = "";
                String deviceMac = "";
                // When no session device exists, no request is sent, and the callback's onFailure
                // receives a null call.
                if (DeviceSession.device != null) {
                    deviceName = DeviceSession.device.getName();
                    deviceMac = DeviceSession.device.getAddress();
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("deviceName", deviceName);
                    jsonObject.put("deviceMac", deviceMac);
                    jsonObject.put("qrcode",qrCodeId);
                    HttpRequest request = ApiClient.buildPostRequest("quavetix/user/qrcode", jsonObject.toString());
                    // A null request is reported through the same callback, so both missing-device
                    // and missing-request paths reach QrcodeRequestCallback as failures.
                    if (request == null) {
                        callback.onFailure(null, new IOException("access token loss"));
                        return;
                    }
                    // enqueue returns immediately. OkHttp delivers the result to the callback on a
                    // background thread, which is why showMessage goes through runOnUiThread.
                    httpClient.newCall(request.request).enqueue(callback);
                } else {
                    callback.onFailure(null, new IOException("no device"));
                }
            } catch (Exception e) {
                // Exceptions from building the JSON body or the request are only logged, and the
                // callback is never notified of them.
                e.printStackTrace();
            }
        } else {
            showMessage(getString(R.string.invalid_qrcode));
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled pick, or a result that has no image URI, is ignored without any message.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            Uri selectedImageUri = data.getData();
            try {
                // The full-size image is loaded into memory. Any failure while loading or decoding
                // falls through to the invalid-code message below.
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), selectedImageUri);
                if (bitmap != null) {
                    decodeQrFromBitmap(bitmap);
                }
            } catch (Exception e) {
                e.printStackTrace();
                showMessage(getString(R.string.invalid_qrcode));
            }
        }
    }

    public final void decodeQrFromBitmap(Bitmap origin) {
        try {
            // 转为 ARGB_8888，并按最长边缩小图片分辨率
            Bitmap bitmap = origin;
            // copy returns a new mutable ARGB_8888 bitmap, and the caller's bitmap is left as it
            // was.
            if (bitmap.getConfig() != Bitmap.Config.ARGB_8888) {
                bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            }

            int maxEdge = 1000;
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // For a 4000x3000 image, scale is 1000/4000 = 0.25, giving 1000x750. For 800x600,
            // 1000/800 = 1.25 is capped at 1, so the image is not scaled.
            float scale = Math.min(1.f, (float) maxEdge / Math.max(width, height));
            if (scale < 1.0f) {
                bitmap = Bitmap.createScaledBitmap(
                        bitmap,
                        Math.round(width * scale),
                        Math.round(height * scale),
                        true
                );
            }

            // 转为识别用图像
            ScanImage image = ScanImage.fromBitmap(bitmap);

            // The scan runs asynchronously. The success and failure listeners below both run on
            // the main-thread executor, and both are handled by a DeviceActivateListener.
            PendingTask result = ScannerProvider.getScanner().scan(image);

            result.addSuccessListener(ExecutorHolder.mainThread, new DeviceActivateListener(this));
            result.addFailureListener(ExecutorHolder.mainThread, new DeviceActivateListener(this));
            finish();
        } catch (Exception e) {
            // Failures here are only logged, and the user sees no message.
            e.printStackTrace();
        }
    }
}
