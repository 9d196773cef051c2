/*
 * Shared request path of the models here: a subclass builds parameters with params and calls
 * request. request adds the session, optionally shows a LoadingDialog and posts the JSON on a new
 * thread. The reply returns to the main looper through handler, where deliver reads the status,
 * calls onData only on success and then calls each listener. Listeners therefore run on the main
 * thread, after the model's fields are updated.
 */
package com.telnotix.base.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ecmoban.android.hsn0559daojia.R;
import com.telnotix.base.model.ApiResponse;
import com.telnotix.expand.common.LoadingDialog;
import com.telnotix.utils.PreferenceUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * 网络请求基类：把参数以 JSON 提交到 api_url + api，在后台线程中请求，在主线程中解析并回调。
 */
public abstract class BaseModel {

    protected final Context context;
    private final List<ResponseListener> listeners = new ArrayList<>();
    /**
     * Bound to the main looper, so deliver runs on the main thread whichever thread does the post.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public BaseModel(Context context) {
        this.context = context;
    }

    public void addResponseListener(ResponseListener listener) {
        // Duplicates, judged by equals, are ignored, so adding the same listener twice still gives
        // one callback per reply.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * Reads the "data" (and "paginated") of a successful reply into the model's fields.
     */
    protected abstract void onData(String api, JSONObject reply) throws JSONException;

    /**
     * Arguments alternate key and value: keys must be Strings and the count even, otherwise a cast
     * or index exception is thrown. A null value leaves its key out, because JSONObject.put
     * removes it. A value JSON rejects, such as NaN, becomes an IllegalArgumentException.
     */
    protected static JSONObject params(Object... keysAndValues) {
        JSONObject params = new JSONObject();
        try {
            for (int i = 0; i < keysAndValues.length; i += 2) {
                params.put((String) keysAndValues[i], keysAndValues[i + 1]);
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return params;
    }

    /**
     * POSTs the parameters with the stored session (the courier's for admin/ apis) unless they
     * carry one, on a background thread;
     * with showLoading a LoadingDialog shows until the reply is handled.
     */
    protected void request(final String api, final JSONObject params, boolean showLoading) {
        final LoadingDialog loading = showLoading ? LoadingDialog.create(context) : null;
        if (loading != null) {
            loading.show();
        }
        // Any api starting with admin/, such as admin/express/location, is signed with the
        // sk_userInfo session; all other apis use userInfo.
        String file = api.startsWith("admin/") ? "sk_userInfo" : "userInfo";
        try {
            // A caller-supplied session is kept as is. Otherwise uid and sid from the chosen
            // preferences file are put into params itself, so the caller's object is changed.
            if (!params.has("session")) {
                params.put("session", params(
                        "uid", PreferenceUtils.getString(context, file, "uid"),
                        "sid", PreferenceUtils.getString(context, file, "sid")));
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        final String url = context.getString(R.string.api_url) + api;
        new Thread(new Runnable() {
            @Override
            public void run() {
                String reply;
                try {
                    reply = post(url, params.toString());
                } catch (IOException e) {
                    // A connection failure, a timeout or an HTTP error status (getInputStream
                    // throws for those) all become a null reply, which deliver reports as the
                    // network error.
                    reply = null;
                }
                final String result = reply;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (loading != null) {
                            loading.dismiss();
                        }
                        deliver(api, result);
                    }
                });
            }
        }).start();
    }

    private static String post(String url, String body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(20000);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            OutputStream out = connection.getOutputStream();
            out.write(body.getBytes("UTF-8"));
            out.close();
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Reads until read returns -1, then decodes the collected bytes once as UTF-8, so
            // characters split across buffers stay whole.
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            in.close();
            return bytes.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }

    private void deliver(String api, String reply) {
        // Starts as a failure, with succeed 0 and the network error text; listeners get exactly
        // this when reply is null.
        ApiResponse status = new ApiResponse();
        status.setErrorDesc(context.getString(R.string.network_error));
        if (reply != null) {
            try {
                JSONObject json = new JSONObject(reply);
                JSONObject result = json.getJSONObject("status");
                status.setSucceed(result.optInt("succeed"));
                status.setErrorDesc(result.optString("error_desc"));
                // Only succeed 1 calls onData; any other value passes the server's error_desc to
                // listeners and leaves the model's fields untouched.
                if (status.getSucceed() == 1) {
                    onData(api, json);
                }
            } catch (JSONException e) {
                status.setSucceed(0);
                status.setErrorDesc(context.getString(R.string.network_error));
            }
        }
        // Iterates a copy, so a listener may add listeners during its callback without a
        // ConcurrentModificationException. Listeners also get the raw reply string, which is null
        // on failure.
        for (ResponseListener listener : new ArrayList<>(listeners)) {
            listener.onResponse(api, reply, status);
        }
    }
}
