package com.belsaren.doctor.http;

import android.os.Handler;
import android.os.Looper;

import com.belsaren.doctor.aplication.MyApp;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the ApiManager for the server from MyApp.switchNetwork(). The type picks OkHttpUtil's
 * header rewrite ("POST", "JSON", ...).
 */
public class Service {

    public static ApiManager getApiManager(String type) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(MyApp.getInstance().switchNetwork())
                .client(OkHttpUtil.getClient(type))
                .addConverterFactory(GsonConverterFactory.create())
                // Callbacks touch views, so they are delivered on the main thread.
                .callbackExecutor(new Executor() {
                    @Override
                    public void execute(Runnable command) {
                        new Handler(Looper.getMainLooper()).post(command);
                    }
                })
                .build();
        return retrofit.create(ApiManager.class);
    }
}
