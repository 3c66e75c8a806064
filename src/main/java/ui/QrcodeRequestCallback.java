/*
 * Reports the outcome of the activation POST on DeviceActivateActivity. A transport failure, or a
 * body that is not JSON, shows request_failed; any JSON body shows its msg field, whatever the
 * HTTP status.
 */
package ui;

import java.io.IOException;

import net.quavetix.bitdynamicapp.R;
import net.quavetix.bitdynamicapp.view.DeviceActivateActivity;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/** The activation request's callback: shows the server's message, or that the request failed. */
public class QrcodeRequestCallback implements Callback {
    public final DeviceActivateActivity activity;
    public final int id;

    public QrcodeRequestCallback(DeviceActivateActivity activity, int id) {
        this.activity = activity;
        this.id = id;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        activity.showMessage(activity.getString(R.string.request_failed));
    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        // try-with-resources closes the response and its body even when parsing throws.
        try (Response body = response) {
            // optString gives "" when msg is missing, so an empty message is shown.
            activity.showMessage(new JSONObject(body.body().string()).optString("msg"));
        } catch (JSONException e) {
            // Wrapped as an IOException so that parse errors share the transport-failure message.
            onFailure(call, new IOException(e));
        }
    }
}
