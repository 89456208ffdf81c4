/*
 * Sign-in tests that start LoginActivity through the package launch intent. Each test seeds or
 * clears the stored preferences the app reads: isLogin for consent, plus user_id, status and
 * access_token. It then drives the views and asserts on toasts, started intents, finishing, and
 * the stored values. server.sentCode supplies the SMS code each mobile received. next polls for
 * the started intent because most outcomes arrive only after network answers. The tests cover the
 * consent dialog, code sending and countdown, phone and WeChat login, routing by status, the
 * agreement screens, skipping login, the token check on resume, and logout.
 */
package com.belsaren.doctor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.belsaren.doctor.activity.AgreementActivity;
import com.belsaren.doctor.activity.LoginActivity;
import com.belsaren.doctor.activity.MainActivity;
import com.belsaren.doctor.activity.RegisterActivity;
import com.belsaren.doctor.activity.WxAuthActivity;
import com.belsaren.doctor.aplication.MyApp;
import com.belsaren.doctor.dialog.EmpowerDialog;
import com.belsaren.doctor.dialog.OutLoginDialog;
import com.belsaren.doctor.fragment.MyFragment;
import com.belsaren.doctor.http.Service;
import com.belsaren.doctor.util.PrefUtils;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * Sign-in: consent, saved login, SMS code, phone login, WeChat login and binding, agreement
 * screens, logout and the session check on fragment resume.
 */
public class SignInTest extends AppTest {

    /**
     * The intent is the package manager's launch entry, so the activity sees the same action and
     * category as a start from the launcher.
     */
    private static LoginActivity launch() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.belsaren.doctor");
        return Robolectric.buildActivity(LoginActivity.class, launch).setup().get();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void consent(Activity a, boolean checked) {
        ((CheckBox) a.findViewById(R.id.login_checkbox)).setChecked(checked);
    }

    /**
     * Consent is kept under the key isLogin; storing it directly skips the consent dialog, as the
     * first test shows.
     */
    private static void agree() {
        PrefUtils.putBoolean(MyApp.app, "isLogin", true);
    }

    /**
     * Reads the consent key, with false as the default when the key is absent.
     */
    private static boolean agreed() {
        return PrefUtils.getBoolean(MyApp.app, "isLogin", false);
    }

    /** The next activity the given one starts, waiting for network answers. */
    private Intent next(Activity a) throws Exception {
        // A one-element array lets the lambda keep the intent it found, and polling stops at the
        // first non-null one.
        Intent[] got = new Intent[1];
        waitFor(() -> (got[0] = started(a)) != null);
        return got[0];
    }

    private static String target(Intent i) {
        return i.getComponent().getClassName();
    }

    /**
     * Same depth-first text search as RegisterTest.find, but it returns a plain View.
     */
    private static View withText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = withText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Starts login with the consent stored, fills phone and consent, sends the code, submits it. */
    private LoginActivity login(String mobile) throws Exception {
        agree();
        LoginActivity a = launch();
        type(a, R.id.login_photo, mobile);
        consent(a, true);
        click(a, R.id.login_code_send);
        // The code is sent by a network call, so the test waits until the server has recorded one
        // for this mobile.
        waitFor(() -> server.sentCode(mobile) != null);
        type(a, R.id.login_code, server.sentCode(mobile));
        click(a, R.id.login_submit_layout);
        return a;
    }

    @Test
    public void consentDialogAgreeDisagreeExit() throws Exception {
        // The first launch with no stored consent shows an EmpowerDialog, and committing it stores
        // consent.
        LoginActivity first = launch();
        Dialog consent = latestDialog();
        assertTrue(consent instanceof EmpowerDialog && consent.isShowing());
        click(consent.findViewById(R.id.jmui_commit_btn));
        assertFalse(consent.isShowing());
        assertTrue(agreed());
        launch();
        // With consent stored, a further launch shows no new dialog, so the latest dialog is still
        // the first one.
        assertSame(consent, latestDialog());

        // clearPre wipes every preference, so the next launch asks for consent again.
        PrefUtils.clearPre(MyApp.app);
        LoginActivity second = launch();
        // Cancel does not decline at once; it opens a second prompt that offers to agree or to
        // exit.
        click(latestDialog().findViewById(R.id.jmui_cancel_btn));
        Dialog prompt = latestDialog();
        assertTrue(prompt instanceof QMUIDialog && prompt.isShowing());
        assertTrue(texts(prompt.getWindow().getDecorView()).contains("温馨提示"));
        assertFalse(agreed());
        click(withText(prompt.getWindow().getDecorView(), "同意并继续"));
        assertFalse(prompt.isShowing());
        assertTrue(agreed());
        assertFalse(second.isFinishing());

        PrefUtils.clearPre(MyApp.app);
        LoginActivity third = launch();
        click(latestDialog().findViewById(R.id.jmui_cancel_btn));
        click(withText(latestDialog().getWindow().getDecorView(), "退出应用"));
        assertFalse(agreed());
        // Exiting finishes every login instance launched in this test, not only the current one.
        assertTrue(third.isFinishing() && second.isFinishing() && first.isFinishing());
    }

    @Test
    public void sendCodeChecksPhoneAndConsentThenCountsDown() throws Exception {
        agree();
        LoginActivity a = launch();
        TextView send = a.findViewById(R.id.login_code_send);
        View again = a.findViewById(R.id.login_code_text);
        // Eleven characters that are not all digits fail the format check while consent is given.
        type(a, R.id.login_photo, "1380000abcd");
        consent(a, true);
        click(send);
        assertEquals("请输入正确的手机号", toast());
        type(a, R.id.login_photo, DOCTOR_MOBILE);
        consent(a, false);
        click(send);
        assertEquals("请勾选用户协议与隐私政策", toast());
        // Neither failed attempt sent a code.
        assertNull(server.sentCode(DOCTOR_MOBILE));

        consent(a, true);
        click(send);
        // The countdown starts only after the send answers, beginning at 60S.
        waitFor(() -> "60S".equals(send.getText().toString()));
        assertNotNull(server.sentCode(DOCTOR_MOBILE));
        assertTrue(again.getVisibility() == View.VISIBLE && !send.isClickable());
        // idleFor advances the main looper's clock, so after 30 seconds the label reads 30S. After
        // 60 seconds in total it resets and the button becomes clickable again.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals("30S", send.getText().toString());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals("发送验证码", send.getText().toString());
        assertTrue(again.getVisibility() == View.GONE && send.isClickable());
    }

    /** SMS code sent and read from the server, login, MainActivity opened. */
    @Test
    public void phoneLoginChecksInOrderThenOpensMain() throws Exception {
        agree();
        LoginActivity a = launch();
        View submit = a.findViewById(R.id.login_submit_layout);
        // Submit checks run in this order: empty phone, empty code, consent, then phone format, so
        // a malformed phone gets past the first two.
        click(submit);
        assertEquals("请输入手机号", toast());
        type(a, R.id.login_photo, "1380000000x");
        click(submit);
        assertEquals("请输入验证码", toast());
        type(a, R.id.login_code, "123456");
        assertTrue(submit.isEnabled());
        click(submit);
        assertEquals("请勾选用户协议与隐私政策", toast());
        consent(a, true);
        click(submit);
        assertEquals("请输入正确的手机号", toast());

        type(a, R.id.login_photo, DOCTOR_MOBILE);
        click(a, R.id.login_code_send);
        waitFor(() -> server.sentCode(DOCTOR_MOBILE) != null);
        String code = server.sentCode(DOCTOR_MOBILE);
        // The code chosen here always differs from the sent one, so it can never match by chance.
        type(a, R.id.login_code, code.equals("123456") ? "654321" : "123456");
        click(submit);
        waitFor(() -> "验证码错误".equals(toast()));
        // The wrong code is reported only after the server answers, and nothing is started.
        assertNull(started(a));

        type(a, R.id.login_code, code);
        click(submit);
        assertEquals(MainActivity.class.getName(), target(next(a)));
        assertTrue(a.isFinishing());
        assertNotNull(PrefUtils.getString(a, "access_token", null));
        // A successful login stores the token and the ids, status and hospital that the server
        // returned for this account, then opens main.
        assertEquals(1, PrefUtils.getInt(a, "doctor_id", 0));
        assertEquals(1001, PrefUtils.getInt(a, "user_id", 0));
        assertEquals(1, PrefUtils.getInt(a, "status", 0));
        assertEquals(1, PrefUtils.getInt(a, "hospital_id", 0));
        assertEquals("东城区康宁医院", PrefUtils.getString(a, "hospital_name", null));
    }

    @Test
    public void phoneLoginRoutesByStatus() throws Exception {
        LoginActivity a = login("13700000000");
        // This account is stored with status 0 and sent to registration, while login stays open.
        assertEquals(RegisterActivity.class.getName(), target(next(a)));
        assertFalse(a.isFinishing());
        assertEquals(0, PrefUtils.getInt(a, "status", -1));

        a = login("13800000003");
        // Status 2 and status 3 each only produce a toast; the status is stored, nothing starts
        // and login stays open.
        waitFor(() -> "您的账户状态为待审核".equals(toast()));
        assertEquals(2, PrefUtils.getInt(a, "status", -1));
        a = login("13800000004");
        waitFor(() -> "您的账户状态为审核不通过".equals(toast()));
        assertEquals(3, PrefUtils.getInt(a, "status", -1));
        assertNull(started(a));
        assertFalse(a.isFinishing());
    }

    @Test
    public void weChatLoginBindsPhoneThenFindsAccountLinked() throws Exception {
        agree();
        LoginActivity a = launch();
        click(a, R.id.login_weixin);
        assertEquals("请勾选用户协议与隐私政策", toast());
        consent(a, true);
        // With consent given, the WeChat login returns an openid but no account, so a binding
        // screen opens and no user id is stored.
        click(a, R.id.login_weixin);
        Intent bind = next(a);
        assertEquals(WxAuthActivity.class.getName(), target(bind));
        assertNotNull(bind.getStringExtra("openid"));
        assertEquals(0, PrefUtils.getInt(a, "user_id", 0));

        WxAuthActivity w = Robolectric.buildActivity(WxAuthActivity.class, bind).setup().get();
        click(w, R.id.login_weixin);
        // Tapping the binding screen's own WeChat button shows a dialog that later closes without
        // starting anything or leaving.
        waitFor(() -> !latestDialog().isShowing());
        assertNull(started(w));
        assertFalse(w.isFinishing());
        type(w, R.id.login_photo, DOCTOR_MOBILE);
        click(w, R.id.login_code_send);
        waitFor(() -> server.sentCode(DOCTOR_MOBILE) != null);
        type(w, R.id.login_code, server.sentCode(DOCTOR_MOBILE));
        click(w, R.id.login_submit_layout);
        // The binding screen checks consent only at submit, after the code has been entered.
        assertEquals("请勾选用户协议与隐私政策", toast());
        // settle lets pending work finish, so the next check cannot pass merely because it ran too
        // early.
        settle();
        assertNull(started(w));
        consent(w, true);
        click(w, R.id.login_submit_layout);
        assertEquals(MainActivity.class.getName(), target(next(w)));
        assertTrue(w.isFinishing());
        // A successful binding also finishes the login screen that opened it.
        waitFor(a::isFinishing);
        assertEquals(1001, PrefUtils.getInt(a, "user_id", 0));

        // With user_id and status removed, a new WeChat login finds the account already bound and
        // goes straight to main, restoring id 1001 and status 1.
        PrefUtils.removePre(a, "user_id");
        PrefUtils.removePre(a, "status");
        LoginActivity again = launch();
        consent(again, true);
        click(again, R.id.login_weixin);
        assertEquals(MainActivity.class.getName(), target(next(again)));
        assertTrue(again.isFinishing());
        assertEquals(1001, PrefUtils.getInt(a, "user_id", 0));
        assertEquals(1, PrefUtils.getInt(a, "status", 0));
    }

    /**
     * Type 2 maps to the user agreement strings and any other value to the privacy strings; the
     * callers pass only 2 and 3.
     */
    private void assertAgreement(Intent intent, int type) {
        assertEquals(AgreementActivity.class.getName(), target(intent));
        Activity shown = Robolectric.buildActivity(AgreementActivity.class, intent).setup().get();
        List<String> texts = texts(shown.getWindow().getDecorView());
        assertTrue(texts.contains(shown.getString(type == 2 ? R.string.agreement_user_title : R.string.agreement_privacy_title)));
        assertTrue(texts.contains(shown.getString(type == 2 ? R.string.agreement_user_text : R.string.agreement_privacy_text)));
    }

    @Test
    public void agreementScreensOpenFromLoginConsentWeChatBindingAndMyTab() throws Exception {
        LoginActivity a = launch();
        Dialog consent = latestDialog();
        // The consent dialog's links open the agreements before consent is given. The same links
        // are then checked on the login screen, the binding screen and the My tab.
        click(consent.findViewById(R.id.login_xiey));
        assertAgreement(next(a), 2);
        click(consent.findViewById(R.id.login_zhengce));
        assertAgreement(next(a), 3);
        click(consent.findViewById(R.id.jmui_commit_btn));
        click(a, R.id.login_xiey);
        assertAgreement(next(a), 2);
        click(a, R.id.login_zhengce);
        assertAgreement(next(a), 3);
        // Built without an intent, so no openid is passed.
        WxAuthActivity w = Robolectric.buildActivity(WxAuthActivity.class).setup().get();
        click(w, R.id.login_xiey);
        assertAgreement(next(w), 2);
        click(w, R.id.login_zhengce);
        assertAgreement(next(w), 3);

        signIn(DOCTOR_MOBILE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View my = myTab(main);
        click(my.findViewById(R.id.login_xiey));
        assertAgreement(next(main), 2);
        click(my.findViewById(R.id.login_zhengce));
        assertAgreement(next(main), 3);
    }

    /** Taps the third tab and returns the My tab's view. */
    private static View myTab(MainActivity main) {
        ((ViewGroup) main.findViewById(R.id.tabNavigation)).getChildAt(2).performClick();
        // Idling runs the fragment transaction that the tab click started.
        shadowOf(getMainLooper()).idle();
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyFragment) return f.getView();
        }
        throw new AssertionError("no My tab");
    }

    /**
     * The -1 default tells a removed key apart from a stored 0.
     */
    private static int pref(String key) {
        return PrefUtils.getInt(MyApp.app, key, -1);
    }

    @Test
    public void savedApprovedUserSkipsLogin() throws Exception {
        signIn(DOCTOR_MOBILE);
        LoginActivity a = launch();
        // A stored login with status 1 makes launch go straight to main and finish.
        assertEquals(MainActivity.class.getName(), target(next(a)));
        assertTrue(a.isFinishing());

        PrefUtils.putInt(MyApp.app, "status", 2);
        LoginActivity pending = launch();
        PrefUtils.putInt(MyApp.app, "status", 1);
        PrefUtils.removePre(MyApp.app, "user_id");
        LoginActivity noUser = launch();
        assertNull(started(noUser));
        // A stored status of 2, or status 1 without user_id, keeps login open; only the second
        // launch is checked for a started activity.
        assertFalse(pending.isFinishing() || noUser.isFinishing());
    }

    @Test
    public void resumeWithRejectedTokenClearsLoginAndOpensLogin() throws Exception {
        signIn(DOCTOR_MOBILE);
        PrefUtils.putInt(MyApp.app, "status", 5);
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        // The stored status 5 becomes 1 once MainActivity has loaded, with no screen change.
        waitFor(() -> pref("status") == 1);
        assertNull(started(c.get()));

        PrefUtils.putString(MyApp.app, "access_token", "removed");
        c.pause().resume();
        // On resume with a rejected token, main opens login, finishes itself and removes user_id
        // and status.
        assertEquals(LoginActivity.class.getName(), target(next(c.get())));
        assertTrue(c.get().isFinishing());
        assertEquals(-1, pref("user_id"));
        assertEquals(-1, pref("status"));
    }

    @Test
    public void logoutFromMyTabAsksServerAndOpensLogin() throws Exception {
        signIn(DOCTOR_MOBILE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View my = myTab(main);
        click(my.findViewById(R.id.out_logig));
        Dialog ask = latestDialog();
        assertTrue(ask instanceof OutLoginDialog && ask.isShowing());
        assertTrue(texts(ask.getWindow().getDecorView()).contains("是否确认退出登录"));
        click(ask.findViewById(R.id.jmui_cancel_btn));
        assertFalse(ask.isShowing());
        // Cancel closes the dialog and keeps the session.
        assertEquals(1001, pref("user_id"));

        click(my.findViewById(R.id.out_logig));
        ask = latestDialog();
        click(ask.findViewById(R.id.jmui_commit_btn));
        assertEquals(LoginActivity.class.getName(), target(next(main)));
        assertTrue(main.isFinishing());
        assertFalse(ask.isShowing());
        assertEquals(-1, pref("user_id"));
        assertEquals(-1, pref("status"));
        // After confirming, the server answers 401 for this user, which shows the logout reached
        // it.
        assertEquals(401, Service.getApiManager("POST").queryUserInfo(1001).execute().body().getCode());
    }
}
