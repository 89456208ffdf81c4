/*
 * Registration tests for accounts that have signed in but have not yet completed their profile,
 * plus static helpers that ProfileTest also uses. The helpers cover the birth, region and hospital
 * pickers, camera and gallery avatars, a view-tree search and a server lookup. Widget helpers call
 * performClick and then idleMainLooper, so posted work runs before the next assertion. The four
 * tests cover: a new account ending on the guide dialog with status 2, an approved account ending
 * on the main screen with status 1, the order of submit checks, and leaving registration.
 */
package com.belsaren.doctor;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.belsaren.doctor.activity.LoginActivity;
import com.belsaren.doctor.activity.MainActivity;
import com.belsaren.doctor.activity.RegisterActivity;
import com.belsaren.doctor.aplication.MyApp;
import com.belsaren.doctor.bean.DoctorInfoBean;
import com.belsaren.doctor.dialog.CameraDialog;
import com.belsaren.doctor.dialog.TestDialog;
import com.belsaren.doctor.http.Service;
import com.belsaren.doctor.util.PrefUtils;
import com.mic.adressselectorlib.CityInterface;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.io.File;
import java.io.FileOutputStream;
import java.time.LocalDate;
import java.time.Period;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowDialog.getLatestDialog;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

public class RegisterTest extends AppTest {

    /** A new mobile registers with a gallery avatar; the pending account gets the guide. */
    @Test
    public void newDoctorRegistersAndGetsGuide() throws Exception {
        signIn("13800000099");
        // The id that signIn stored is kept so the saved record can be fetched after submit.
        int uid = PrefUtils.getInt(MyApp.app, "user_id", 0);
        RegisterActivity a = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        fill(a, "陈医生", "擅长高血压");
        // Period.getYears counts only completed years since the date pickBirth sets, so the
        // expected age follows the current day rather than being fixed.
        assertEquals(Arrays.asList("1990-05-20", "" + Period.between(LocalDate.of(1990, 5, 20), LocalDate.now()).getYears(), "广东省广州市天河区", "天河区福康社区卫生服务中心"),
                Arrays.asList(text(a, R.id.birth_text), text(a, R.id.age_edit), text(a, R.id.adderss_text), text(a, R.id.hosptl_text)));
        click(openCameraDialog(a).findViewById(R.id.camera_album));
        galleryResult(a);

        click(a, R.id.user_submit_but);
        // The guide appears only after the save answers, so the test waits for a TestDialog that
        // is actually showing.
        waitFor(() -> latestDialog() instanceof TestDialog && latestDialog().isShowing());
        DoctorInfoBean d = detail(uid);
        assertEquals(Arrays.asList("陈医生", "1990-05-20", "擅长高血压", 8, "uploads/1.png"),
                Arrays.asList(d.getName(), d.getBirthday(), d.getDescription(), d.getHospital_id(), d.getHeadimgurl()));
        // A newly registered account is stored with status 2, unlike the status 1 of the approved
        // account in the next test.
        assertEquals(2, PrefUtils.getInt(MyApp.app, "status", 0));
        click(latestDialog().findViewById(R.id.jmui_commit_btn));
        assertTrue(a.isFinishing());
    }

    /** An approved doctor takes the avatar with the camera; saving opens main and closes login. */
    @Test
    public void cameraAvatarAndApprovedDoctorOpensMain() throws Exception {
        // Login is built first so the test can check that saving from registration also finishes
        // it.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        signIn(DOCTOR_MOBILE);
        RegisterActivity a = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        fill(a, "王建国", "二十年临床");
        IntentForResult shot = takePhoto(a);
        // The capture request names its target in EXTRA_OUTPUT. Its DATA column gives a file path,
        // and the test writes a real PNG there before the result is delivered.
        Uri out = shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (Cursor c = a.getContentResolver().query(out, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            c.moveToFirst();
            writeImage(new File(c.getString(0)));
        }
        // The result carries no data Intent, since the picture already sits at the output Uri.
        shadowOf(a).receiveResult(shot.intent, Activity.RESULT_OK, null);

        click(a, R.id.user_submit_but);
        waitFor(a::isFinishing);
        assertEquals(MainActivity.class.getName(), started(a).getComponent().getClassName());
        waitFor(login::isFinishing);
        // The camera path gives an upload name ending in .jpg, where the gallery path in the other
        // tests gives .png.
        assertEquals(Arrays.asList("uploads/1.jpg", "二十年临床"), Arrays.asList(detail(1001).getHeadimgurl(), detail(1001).getDescription()));
        assertEquals(1, PrefUtils.getInt(MyApp.app, "status", 0));
    }

    /** Submit checks come in order; a hospital needs a region and a new region drops it; a failed upload keeps the screen. */
    @Test
    public void submitChecksAndFailures() throws Exception {
        signIn("13800000098");
        RegisterActivity a = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // Tapping the hospital row before a region is chosen shows a toast and opens no picker.
        click(a, R.id.hosptl_layout);
        assertEquals("请选择省市区", toast());
        // Each later step fills only what the previous check asked for, so the sequence fixes the
        // order: name, birth date, age, hospital, description.
        assertSubmit(a, "请填写真实姓名");
        ((EditText) a.findViewById(R.id.doctor_name)).setText("陈医生");
        assertSubmit(a, "请选择出生年月");
        pickBirth(a);
        ((EditText) a.findViewById(R.id.age_edit)).setText("");
        // pickBirth fills the age as well, so the field was cleared above to reach this check.
        assertSubmit(a, "请输入年龄");
        ((EditText) a.findViewById(R.id.age_edit)).setText("30");
        assertSubmit(a, "请选择医院");
        pickRegion(a, "北京市", "北京市", "朝阳区");
        assertEquals(Arrays.asList("朝阳区安和医院"), pickHospital(this, a, 0));
        assertSubmit(a, "请输入简介及擅长领域");
        ((EditText) a.findViewById(R.id.synopsis_edi)).setText("简介");
        // Choosing another district drops the chosen hospital, so the hospital check fails again
        // even though one was picked.
        pickRegion(a, "北京市", "北京市", "东城区");
        assertSubmit(a, "请选择医院");
        pickHospital(this, a, 0);

        click(openCameraDialog(a).findViewById(R.id.camera_album));
        galleryResult(a);
        // A token the server rejects makes the save fail at the server while every local check
        // passes.
        PrefUtils.putString(MyApp.app, "access_token", "expired");
        click(a, R.id.user_submit_but);
        // The toast comes only with the network answer. Afterwards the progress dialog is hidden
        // and the screen stays open.
        waitFor(() -> "请先登录".equals(toast()));
        assertFalse(latestDialog().isShowing());
        assertFalse(a.isFinishing());
    }

    /** Close, or back twice, leaves registration and forgets the login. */
    @Test
    public void leavingClearsLogin() throws Exception {
        signIn("13800000097");
        RegisterActivity a = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        click(a, R.id.close_iv);
        assertTrue(a.isFinishing());
        // Closing removes user_id, which reads back as the default 0.
        assertEquals(0, PrefUtils.getInt(MyApp.app, "user_id", 0));

        signIn("13800000097");
        RegisterActivity b = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        b.onBackPressed();
        assertEquals("您好，需要完善信息后才可进入App，再按一次退出注册", toast());
        // The first back press only warns and keeps the stored login.
        assertTrue(!b.isFinishing() && PrefUtils.getInt(MyApp.app, "user_id", 0) > 0);
        b.onBackPressed();
        assertTrue(b.isFinishing());
        // The second press finishes and clears the token, which reads back as the empty default.
        assertEquals("", PrefUtils.getString(MyApp.app, "access_token", ""));
    }

    /**
     * Taps submit and expects the toast that names the first failed check.
     */
    private void assertSubmit(Activity a, String message) {
        click(a, R.id.user_submit_but);
        assertEquals(message, toast());
    }

    /** Name, birth 1990-05-20, region 广东省广州市天河区 with its second hospital, description. */
    private void fill(Activity a, String name, String description) throws Exception {
        ((EditText) a.findViewById(R.id.doctor_name)).setText(name);
        ((EditText) a.findViewById(R.id.synopsis_edi)).setText(description);
        pickBirth(a);
        pickRegion(a, "广东省", "广州市", "天河区");
        // The region offers two hospitals, and index 1 picks the one the new-account test expects
        // saved as hospital id 8.
        assertEquals(Arrays.asList("天河区康泰医院", "天河区福康社区卫生服务中心"), pickHospital(this, a, 1));
    }

    /**
     * Opens the birth dialog, sets its DatePicker and confirms with the button labelled 确定.
     */
    static void pickBirth(Activity a) {
        tap(a.findViewById(R.id.birth_layout));
        View picker = getLatestDialog().getWindow().getDecorView();
        // DatePicker months start at 0, so 4 gives May and the field becomes 1990-05-20. The
        // explicit type witness is needed because a chained call gives find no target type.
        RegisterTest.<DatePicker>find(picker, DatePicker.class).updateDate(1990, 4, 20);
        tap(find(picker, "确定"));
    }

    /** Opens the hospital picker, picks the entry at index and returns the entries it offered. */
    static List<String> pickHospital(AppTest t, Activity a, int index) throws Exception {
        // The hospital list comes from the server, so the test waits for a showing dialog that
        // already holds a NumberPicker rather than reading the latest dialog at once.
        tap(a.findViewById(R.id.hosptl_layout));
        t.waitFor(() -> getLatestDialog() != null && getLatestDialog().isShowing()
                && find(getLatestDialog().getWindow().getDecorView(), NumberPicker.class) != null);
        View hospitals = getLatestDialog().getWindow().getDecorView();
        NumberPicker list = find(hospitals, NumberPicker.class);
        list.setValue(index);
        tap(find(hospitals, "确定"));
        // The displayed values are read from the same picker instance after confirming, so they
        // are the options that were offered.
        return Arrays.asList(list.getDisplayedValues());
    }

    /** Taps the named province, city and district in the address dialog, which then closes. */
    static void pickRegion(Activity a, String... names) {
        // The dialog shows one level at a time: province, then city, then district.
        tap(a.findViewById(R.id.adderss_layout));
        Dialog dialog = getLatestDialog();
        ListView list = find(dialog.findViewById(R.id.bottom_address), ListView.class);
        for (String name : names) {
            // The scan has no bound, so each name must exist at the current level.
            int i = 0;
            while (!((CityInterface) list.getAdapter().getItem(i)).getCityName().equals(name)) i++;
            // A null view still reaches the item listener with position and id i. Idling lets the
            // dialog load the next level before the next name is searched.
            list.performItemClick(null, i, i);
            idleMainLooper();
        }
        assertFalse(dialog.isShowing());
    }

    static Dialog openCameraDialog(Activity a) {
        // Granting both permissions first lets the tap open the dialog directly.
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        tap(a.findViewById(R.id.user_image_but));
        assertTrue(getLatestDialog() instanceof CameraDialog);
        return getLatestDialog();
    }

    /** With a camera app present, taps 拍照 and returns the capture request. */
    static IntentForResult takePhoto(Activity a) throws Exception {
        // A fake camera activity with an ACTION_IMAGE_CAPTURE filter that includes
        // CATEGORY_DEFAULT makes the implicit capture intent resolvable, since implicit activity
        // starts match only filters with that category.
        ComponentName cam = new ComponentName("com.android.camera", "com.android.camera.Capture");
        IntentFilter filter = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(a.getPackageManager()).addActivityIfNotPresent(cam);
        shadowOf(a.getPackageManager()).addIntentFilterForActivity(cam, filter);
        tap(openCameraDialog(a).findViewById(R.id.camera_photo));
        // The capture request is the next activity started for a result after tapping 拍照.
        return shadowOf(a).getNextStartedActivityForResult();
    }

    /** Answers the gallery request (188) with a picture file. */
    static void galleryResult(Activity a) throws Exception {
        IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        // The pending request must be a GET_CONTENT picker started with request code 188.
        assertEquals(Arrays.asList(Intent.ACTION_GET_CONTENT, 188), Arrays.asList(pick.intent.getAction(), pick.requestCode));
        File png = new File(a.getFilesDir(), "avatar.png");
        writeImage(png);
        // The picture is written under the app's files directory and returned as a file Uri in the
        // result data.
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
    }

    static void writeImage(File file) throws Exception {
        // Parent folders are created because the capture output path may point into a folder that
        // does not exist yet.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // An 8x8 bitmap gives a small valid PNG. PNG is lossless, so the quality value has no
            // effect.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * execute runs the request on the calling thread, so the record reflects what the app has
     * saved by then.
     */
    static DoctorInfoBean detail(int uid) throws Exception {
        return Service.getApiManager("POST").getDoctorDetails(uid).execute().body().getData();
    }

    static String text(Activity a, int id) {
        // Works for any TextView, EditText included.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void tap(View view) {
        // Idling runs whatever the click posted, such as showing a dialog.
        view.performClick();
        idleMainLooper();
    }

    /** The first view under root that is of the class, or a TextView showing the text. */
    @SuppressWarnings("unchecked")
    static <T extends View> T find(View root, Object what) {
        // A Class argument matches by instance check, and anything else must equal a TextView's
        // text. The search is depth first, so a matching root wins over its children and earlier
        // children win over later ones.
        if (what instanceof Class ? ((Class<?>) what).isInstance(root)
                : root instanceof TextView && ((TextView) root).getText().toString().equals(what)) {
            return (T) root;
        }
        // The instanceof test sits in the loop condition, so a view without children ends the
        // search here.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), what);
            if (found != null) return found;
        }
        // A null result means no match; pickHospital's wait treats that as not loaded yet.
        return null;
    }
}
