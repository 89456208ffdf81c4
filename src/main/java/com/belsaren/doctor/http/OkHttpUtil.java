/*
 * Builds an OkHttpClient whose requests are rewritten according to httpType. A network interceptor
 * sets the method, adds an Authorization header made from the access token saved in preferences
 * and, for POST and JSON, adds JSON content headers. Each call to getClient makes a new client and
 * new interceptors, with the chosen httpType captured inside them. Requests also pass through
 * Stetho and through a body-level logger whose output is filtered before it reaches the log.
 */
package com.belsaren.doctor.http;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.google.gson.Gson;
import com.belsaren.doctor.aplication.MyApp;
import com.belsaren.doctor.util.LogUtils;
import com.belsaren.doctor.util.PrefUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

public class OkHttpUtil {

    private static final String POST = "POST";
    private static final String GET = "GET";
    private static final String PUT = "PUT";
    private static final String DELETE = "DELETE";
    public static final long DEFAULT_TIMEOUT = 60;
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * Not written: each intercepted request builds its own Authorization value.
     */
    public static String token;
    //得到okHttpClient
    public static OkHttpClient getClient(final String httpType) {
        Interceptor headerInterceptor = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {

                // Read on every request, so a token saved after the client was built is still
                // picked up; when no token is stored, the header becomes bearer no.
                String token = "bearer " + PrefUtils.getString(MyApp.app, "access_token", "no");
                Request originalRequest = chain.request();
                RequestBody body = originalRequest.body();
                if (body != null) {
                    LogUtils.loge("request---", new Gson().toJson(body));
                }
                Request request = originalRequest;
                // httpType must be non-null, since a switch on a null String throws
                // NullPointerException. Any value that matches no case leaves the request
                // unchanged, with no Authorization header.
                switch (httpType) {
                    case GET:
                        request = originalRequest.newBuilder()
                                .get()
                                .addHeader("Authorization", token)
                                .build();
                        break;
                    // POST and PUT reuse the original body, so requests of these types must carry
                    // one. addHeader appends rather than replaces, so a header the request already
                    // has is sent twice.
                    case POST:
                        request = originalRequest.newBuilder()
                                .post(body)
                                .addHeader("Authorization", token)
                                .addHeader("Content-Type", "application/json")
                                .addHeader("Accept", "application/json")
                                .build();
                        break;
                    case PUT:
                        request = originalRequest.newBuilder()
                                .put(body)
                                .addHeader("Authorization", token)
                                .build();
                        break;
                    case DELETE:
                        request = originalRequest.newBuilder()
                                .delete()
                                .addHeader("Authorization", token)
                                .build();
                        break;
                    // Keeps whatever method and body the request already has and only adds the
                    // headers.
                    case "JSON":
                        Request original = originalRequest.newBuilder()
                                .method(originalRequest.method(), body)
                                .addHeader("Authorization", token)
                                .addHeader("Content-Type", "application/json")
                                .addHeader("Accept", "application/json")
                                .build();
                        request = original;
                        break;
                }

                return chain.proceed(request);
            }
        };

        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String str) {
                // Only lines containing http, Data or { are logged, so request lines, response
                // lines and JSON bodies appear while most header lines are dropped.
                if (str != null && (str.contains("http") || str.contains("Data") || str.contains("{"))) {
                    LogUtils.loge("h===", "收到响应2===" + str);
                }
            }
        });
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        // Application interceptors run before network ones, so the logger sees each request before
        // headerInterceptor adds its headers. Stetho is added after headerInterceptor, so it sees
        // the rewritten request.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .addNetworkInterceptor(headerInterceptor)
                .addNetworkInterceptor(new StethoInterceptor())
                .addInterceptor(loggingInterceptor)
                .build();
        return client;
    }


}
