/*
 * Uploads a single file as a multipart POST through its own OkHttpClient, held in one lazily
 * created shared instance, and hands the outcome back on the main thread. postDanFilesRequest
 * builds the body and the bearer header and enqueues the call. OkHttp's callback then runs on a
 * background thread and passes each outcome to deliverSuccess or deliverFailure, which post a
 * Runnable to the main Looper before touching the Func1. Callers can therefore update views
 * directly from Func1.
 */
package com.belsaren.doctor.http;

import android.os.Handler;
import android.os.Looper;

import com.belsaren.doctor.aplication.MyApp;
import com.belsaren.doctor.util.PrefUtils;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;

/**
 * File uploads outside Retrofit. Answers are delivered on the main thread.
 */
public class OkhttpManager {
    /**
     * Measured in seconds and applied to each of connect, read and write.
     */
    public static final long DEFAULT_TIMEOUT = 60;

    private static OkhttpManager instance;
    private OkHttpClient client;

    private OkhttpManager() {
        client = new OkHttpClient.Builder()
                .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .build();
    }

    /**
     * Synchronized so that two threads asking first at the same time still share one client.
     */
    public static synchronized OkhttpManager getInstance() {
        if (instance == null) {
            instance = new OkhttpManager();
        }
        return instance;
    }

    /**
     * Both methods run on the main thread. A JSONException thrown from onResponse is caught and
     * printed, and it is not passed on to onFailure.
     */
    public interface Func1 {
        void onResponse(String response) throws JSONException;

        void onFailure(Call call, String errorMessage);
    }

    /**
     * Posts one file as multipart form data, in the form field fieldName, with the same
     * Authorization as the API calls. A 2xx answer hands its body to onResponse, anything else
     * goes to onFailure.
     */
    public void postDanFilesRequest(String url, File file, String fieldName, final Func1 callBack) {
        RequestBody fileBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        MultipartBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart(fieldName, file.getName(), fileBody)
                .build();
        // When no token has been saved, the header becomes "bearer no", and the request is still
        // sent.
        String token = "bearer " + PrefUtils.getString(MyApp.app, "access_token", "no");
        Request request = new Request.Builder()
                .url(url)
                .addHeader("Authorization", token)
                .post(body)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Any IOException, such as a timeout, a refused connection or a cancel, reaches
                // onFailure with only its message, and that message can be null.
                deliverFailure(call, e.getMessage(), callBack);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    // string() reads the whole body on the background thread, so only the finished
                    // text crosses to the main thread.
                    deliverSuccess(response.body().string(), callBack);
                } else {
                    // The body of a non-2xx answer is not read, so onFailure gets only the status,
                    // for example "请求失败：500".
                    deliverFailure(call, "请求失败：" + response.code(), callBack);
                }
            }
        });
    }

    private void deliverSuccess(final String result, final Func1 callBack) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    callBack.onResponse(result);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void deliverFailure(final Call call, final String errorMessage, final Func1 callBack) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callBack.onFailure(call, errorMessage);
            }
        });
    }
}
