/*
 * Acts as the base Retrofit callback and splits outcomes in two. A 2xx response goes to the
 * subclass's success with the converted body. Anything else, whether an HTTP error status or a
 * transport failure, becomes an AppError and is passed to error. Both Callback methods are final,
 * so subclasses can customize only success and error.
 */
package com.belsaren.doctor.http;

import android.os.Build;
import android.support.annotation.RequiresApi;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class CBImpl<T> implements Callback<T> {
    public static String SocketException = "网络异常，请检查网络连接";
    public static String SocketTimeoutException = "响应超时";

    protected abstract void success(T t);

    @Override
    public final void onResponse(Call<T> call, Response<T> response) {
        if (response.isSuccessful()) {
            // Retrofit yields a null body for 204 and 205 responses, and success receives that
            // null unchanged.
            success(response.body());
        } else {
            try {
                // string() reads and closes the error body, so it can be read only once. If that
                // read throws, error() gets the read failure's message.
                error(new AppError(response.code(), response.errorBody().string()));
            } catch (IOException e) {
                e.printStackTrace();
                error(new AppError(response.code(), e.getMessage()));
            }
        }
    }


    /**
     * Default handling, which subclasses may override: parses the message as JSON and reads its
     * error_description, and prints a stack trace when the message is not JSON or lacks that key.
     */
    protected void error(AppError error) {
        if (error != null) {

            try {
                JSONObject jsonObject = new JSONObject(error.getMessage());
                String description = jsonObject.getString("error_description");
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public final void onFailure(Call<T> call, Throwable t) {
        // A cancelled call reaches neither success nor error.
        if (call.isCanceled()) {
            return;
        }

        // In this instanceof test, SocketTimeoutException names the imported class; as an argument
        // below, it names this class's String field.
        if (t instanceof SocketTimeoutException) {
            error(new AppError(100, SocketTimeoutException));
        } else if (t instanceof java.net.SocketException) {
            error(new AppError(100, SocketException));
        } else if (t instanceof ConnectException) {
            error(new AppError(100, t.getMessage()));
        } else if (t instanceof UnknownHostException) {
            // Only an unresolvable host gets code 101; every other failure here uses 100.
            error(new AppError(101, "无法连接网络"));
        } else {
            error(new AppError(100, t.getMessage()));
        }
    }
}
