package com.belsaren.doctor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.belsaren.doctor.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;

import stubserver.StubServer;

/**
 * The start command's host part (README): starts the stub server, launches the app as the
 * launcher does, prints the texts the screen shows and saves a PNG of it to target/login.png.
 * Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchExample {
    @Test
    public void launch() throws Exception {
        StubServer server = StubServer.start(Integer.getInteger("server.port", 8080));
        System.setProperty("doctor.server", "http://localhost:" + server.getPort() + "/");
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.belsaren.doctor");
        Activity activity = Robolectric.buildActivity(LoginActivity.class, launch).setup().get();
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        draw(screen, canvas, View.MeasureSpec.EXACTLY);
        System.out.println("Screen: " + AppTest.texts(screen));
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View panel = dialog.getWindow().getDecorView();
            canvas.drawColor(0x99000000);
            draw(panel, canvas, View.MeasureSpec.AT_MOST);
            System.out.println("Dialog: " + AppTest.texts(panel));
        }
        try (FileOutputStream out = new FileOutputStream("target/login.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved target/login.png");
        server.stop();
    }

    /** Lays the view out at the screen's width (a dialog at its own) and draws it centred. */
    private static void draw(View view, Canvas canvas, int widthMode) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, widthMode),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        int width = view.getMeasuredWidth();
        int height = view.getMeasuredHeight();
        view.layout(0, 0, width, height);
        canvas.save();
        canvas.translate((1080 - width) / 2, (1920 - height) / 2);
        view.draw(canvas);
        canvas.restore();
    }
}
