/*
 * Runs DeviceActivateActivity against a MockWebServer, with a signed-in token and a named fake
 * Bluetooth device. It checks each way a code reaches the server: a camera scan, and a gallery
 * photo decoded into a QR code. It also checks the failure paths (wrong prefix, no token, blank
 * picture), which must show a message without posting. The last test covers the back button and
 * the device name that follows DeviceInfoRepository.
 */
package net.quavetix.bitdynamicapp.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.TextView;

import api.ApiClient;
import api.DeviceSession;

import com.galvozo.devicemanager.common.DeviceInfoRepository;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.journeyapps.barcodescanner.BarcodeResult;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import net.quavetix.bitdynamicapp.MyApplication;
import net.quavetix.bitdynamicapp.R;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DeviceActivateActivityTest {
    /**
     * A fresh server for each test instance; setUp starts it and tearDown shuts it down.
     */
    private final MockWebServer server = new MockWebServer();
    private DeviceActivateActivity activity;

    @Before
    public void setUp() throws Exception {
        server.start();
        // Static and read on every request, so every activation from here on goes to this server's
        // root.
        ApiClient.baseUrl = server.url("/").toString();
        MyApplication.preferences.edit().putString("token", "tok123").apply();
        // getName requires BLUETOOTH_CONNECT on recent Android releases, so it is granted before
        // the name is read.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55");
        shadowOf(device).setName("Bit One");
        // Set before the screen is built; the posted body is later checked against this device's
        // name and address.
        DeviceSession.device = device;
        activity = Robolectric.buildActivity(DeviceActivateActivity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /** Runs the main looper, for at most 5 s, until the background work is done. */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            // Each round flushes main-thread posts, such as executor callbacks and toasts, then
            // sleeps so background threads can progress. On timeout it returns quietly and leaves
            // the check to the caller.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private void awaitToast(String expected) throws InterruptedException {
        idleUntil(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
        // Asserting after the wait makes a timeout fail with the last toast that was shown.
        assertEquals(expected, ShadowToast.getTextOfLatestToast());
    }

    private void assertActivationPosted(String qrcode) throws Exception {
        // Returns null if no request arrives within 5 s, which then fails on the next line.
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        // baseUrl is the server root, so the activation path arrives unchanged.
        assertEquals("/quavetix/user/qrcode", request.getPath());
        assertEquals("Bearer tok123", request.getHeader("Authorization"));
        JSONObject body = new JSONObject(request.getBody().readUtf8());
        assertEquals("Bit One", body.getString("deviceName"));
        assertEquals("00:11:22:33:44:55", body.getString("deviceMac"));
        // The code is the text after the "bit:" prefix: "bit:ABC123" posts "ABC123".
        assertEquals(qrcode, body.getString("qrcode"));
        // The server's msg "activated" comes back as a toast through QrcodeRequestCallback.
        awaitToast("activated");
    }

    @Test
    public void scannedCodeIsPostedAndAnswerShown() throws Exception {
        // Only one response is queued, matching the single activation this test expects.
        server.enqueue(new MockResponse().setBody("{\"code\":200,\"msg\":\"activated\"}"));
        activity.barcodeCallback.barcodeResult(new BarcodeResult(new Result("bit:ABC123", null, null, BarcodeFormat.QR_CODE), null));
        assertActivationPosted("ABC123");

        // Text without the "bit:" prefix shows the invalid-code message and posts nothing, so the
        // request count stays at 1.
        activity.barcodeCallback.barcodeResult(new BarcodeResult(new Result("http://other", null, null, BarcodeFormat.QR_CODE), null));
        awaitToast(activity.getString(R.string.invalid_qrcode));
        assertEquals(1, server.getRequestCount());
    }

    @Test
    public void codeWithoutSignInShowsRequestFailed() throws Exception {
        // Without a saved token nothing reaches the server, and request_failed is shown instead.
        MyApplication.preferences.edit().remove("token").apply();
        activity.handleQrContent("bit:ABC123");
        awaitToast(activity.getString(R.string.request_failed));
        assertEquals(0, server.getRequestCount());
    }

    /** Robolectric's own MediaStore shadow gives a blank bitmap; this one decodes the stream as Android does. */
    @Implements(MediaStore.Images.Media.class)
    public static class DecodingMediaShadow {
        @Implementation
        protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws IOException {
            // Reads the stream registered on the content resolver for this URI, as the photo test
            // below sets up.
            try (InputStream in = resolver.openInputStream(uri)) {
                return BitmapFactory.decodeStream(in);
            }
        }
    }

    @Test
    @Config(shadows = DecodingMediaShadow.class)
    public void photoFromGalleryIsDecodedAndPosted() throws Exception {
        // Without READ_MEDIA_IMAGES, the first tap only asks for it, with code 2009.
        activity.findViewById(R.id.gallery).performClick();
        assertEquals(2009, shadowOf(activity).getLastRequestedPermission().requestCode);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        // Once the permission is granted, the same tap launches the picker.
        activity.findViewById(R.id.gallery).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        // A 300×300 matrix whose modules become black and white pixels below.
        BitMatrix matrix = new QRCodeWriter().encode("bit:PHOTO1", BarcodeFormat.QR_CODE, 300, 300);
        Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) {
                // BitMatrix.get takes the column then the row, matching setPixel's x and y.
                bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // PNG is lossless, so the modules survive the encode and the decode.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri photo = Uri.parse("content://media/external/images/media/7");
        // Serves the PNG bytes when the activity opens this URI.
        shadowOf(activity.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(png.toByteArray()));

        server.enqueue(new MockResponse().setBody("{\"msg\":\"activated\"}"));
        // Code 1001 with RESULT_OK makes the activity load the photo, which the shadow above
        // decodes.
        activity.onActivityResult(1001, Activity.RESULT_OK, new Intent().setData(photo));
        // The work finishes off the test thread, so the looper is pumped until the request
        // arrives.
        idleUntil(() -> server.getRequestCount() > 0);
        assertActivationPosted("PHOTO1");

        // A blank bitmap holds no QR code, so the invalid-code message must appear.
        activity.decodeQrFromBitmap(Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888));
        awaitToast(activity.getString(R.string.invalid_qrcode));
    }

    @Test
    public void backClosesAndDeviceNameFollowsRepository() {
        // Repository changes reach the name view through the main looper, hence the idle that
        // follows.
        DeviceInfoRepository.getInstance().updateDeviceName("Bit Two");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Bit Two", ((TextView) activity.findViewById(R.id.device_name)).getText().toString());

        activity.findViewById(R.id.back).performClick();
        // Back only finishes the screen, and isFinishing confirms it.
        assertTrue(activity.isFinishing());
    }
}
