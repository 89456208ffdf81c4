/*
 * Tests the My tab of the main screen and the screens its rows open: header data from the stub
 * server, points, the help and version texts, the clinic calendar and the invitation QR image.
 * openMyTab signs in, opens the tab and stores the activity in main, which the row helper and the
 * tests then use. row checks which screen the tapped row's intent names and builds that screen
 * from the same intent. The calendar helpers idle the main looper before they read grid cells, so
 * each read sees the grid laid out with its latest data. The calendar test works on the next month
 * and relies on the server keeping saved marks across new activity instances.
 */
package com.belsaren.doctor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.belsaren.doctor.activity.AgreementActivity;
import com.belsaren.doctor.activity.CodeActivity;
import com.belsaren.doctor.activity.DoctorCalendarInfoActivity;
import com.belsaren.doctor.activity.HelpActivity;
import com.belsaren.doctor.activity.IntergralActivity;
import com.belsaren.doctor.activity.LookUserInfoActivity;
import com.belsaren.doctor.activity.MainActivity;
import com.belsaren.doctor.activity.MyInvitationCodeActivity;
import com.belsaren.doctor.aplication.MyApp;
import com.belsaren.doctor.fragment.TestFragment;
import com.belsaren.doctor.util.PrefUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Each test calls openMyTab or signIn first, because main is set only in openMyTab.
 */
public class MyTabTest extends AppTest {
    /**
     * Holds the main activity started by openMyTab; tests that skip openMyTab leave it null.
     */
    private MainActivity main;

    /** Signs the seeded doctor in, starts the main screen and taps the My tab. */
    private void openMyTab() throws Exception {
        signIn(DOCTOR_MOBILE);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(((ViewGroup) main.findViewById(R.id.tabNavigation)).getChildAt(2));
        // The name field is filled only after the user info has been handled, so the tab is loaded
        // before any row is tapped.
        waitFor(() -> text(main, R.id.my_name).length() > 0);
    }

    /** Taps a row of the My tab and starts the screen it asked for. */
    private <T extends Activity> T row(int id, Class<T> type) {
        click(main, id);
        // The activity is built from the started intent itself, so the new screen receives
        // whatever extras the row put in it.
        Intent intent = started(main);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void headerFromServerAndRowsOpenTheirScreens() throws Exception {
        openMyTab();
        assertEquals("王建国", text(main, R.id.my_name));
        assertEquals("东城区康宁医院", text(main, R.id.my_hosptl));
        // Glide replaces the layout's placeholder icon with the picture from the server.
        ImageView avatar = main.findViewById(R.id.my_item);
        // The placeholder's constant state is kept so the wait can tell the loaded picture apart
        // from the placeholder, which may itself be a BitmapDrawable.
        Drawable.ConstantState icon = main.getDrawable(R.mipmap.icon_tab_my_nor).getConstantState();
        waitFor(() -> avatar.getDrawable() instanceof BitmapDrawable && avatar.getDrawable().getConstantState() != icon);

        // screens and rows are parallel arrays: the row at each index must start the screen at
        // that same index.
        Class<?>[] screens = {LookUserInfoActivity.class, IntergralActivity.class, HelpActivity.class,
                CodeActivity.class, DoctorCalendarInfoActivity.class, MyInvitationCodeActivity.class};
        int[] rows = {R.id.my_user, R.id.icon_intergral, R.id.my_help, R.id.my_version_code,
                R.id.my_Calendar, R.id.my_InvitationCode};
        for (int i = 0; i < rows.length; i++) {
            click(main, rows[i]);
            assertEquals(screens[i].getName(), started(main).getComponent().getClassName());
        }
        // The array holds pairs of view id and expected type extra: login_xiey must send 2 and
        // login_zhengce 3. Both rows open the agreement screen.
        int[] agreements = {R.id.login_xiey, 2, R.id.login_zhengce, 3};
        for (int i = 0; i < agreements.length; i += 2) {
            click(main, agreements[i]);
            Intent intent = started(main);
            assertEquals(AgreementActivity.class.getName(), intent.getComponent().getClassName());
            // getIntExtra falls back to 0, so a missing extra fails the check instead of matching
            // by chance.
            assertEquals(agreements[i + 1], intent.getIntExtra("type", 0));
        }
    }

    @Test
    public void pointsComeFromQueryUserInfo() throws Exception {
        openMyTab();
        IntergralActivity points = row(R.id.icon_intergral, IntergralActivity.class);
        // The seeded account has 120 points, and they appear only once the query's answer has
        // arrived.
        waitFor(() -> text(points, R.id.intergral_num).equals("120"));

        // A refused session shows the server's message and no number.
        PrefUtils.putString(MyApp.app, "access_token", "stale");
        // Built without an intent, this screen makes its own query, which now carries the stale
        // token.
        IntergralActivity refused = Robolectric.buildActivity(IntergralActivity.class).setup().get();
        waitFor(() -> "登录已失效，请重新登录".equals(toast()));
        // The number field keeps its empty text, because a refused answer shows no points.
        assertEquals("", text(refused, R.id.intergral_num));
    }

    @Test
    public void helpTextAndVersionName() throws Exception {
        openMyTab();
        HelpActivity help = row(R.id.my_help, HelpActivity.class);
        // Both the title and the body must match the string resources exactly.
        assertEquals(help.getString(R.string.help_title), text(help, R.id.title_tv));
        assertEquals(help.getString(R.string.help_text), text(help, R.id.help_text));
        CodeActivity code = row(R.id.my_version_code, CodeActivity.class);
        // The expected label joins the fixed prefix with the version name 1.0.0.
        assertEquals("当前版本：1.0.0", text(code, R.id.code_text));
    }

    /** The shown cell at the position, once the grid has laid out its latest data. */
    private static View cell(Activity calendar, int position) {
        // Idling the main looper runs pending adapter updates and layout first. The position is
        // then used directly as the child index.
        ShadowLooper.idleMainLooper();
        return ((GridView) calendar.findViewById(R.id.calendar_grid)).getChildAt(position);
    }

    private static int color(View cell) {
        return ((TextView) cell.findViewById(R.id.text_date)).getCurrentTextColor();
    }

    private static boolean marked(Activity calendar, int position) {
        // A day counts as marked when its item_layout has a background; unmarked cells have none.
        return cell(calendar, position).findViewById(R.id.item_layout).getBackground() != null;
    }

    private static void tap(Activity calendar, int position) {
        View cell = cell(calendar, position);
        ((GridView) calendar.findViewById(R.id.calendar_grid)).performItemClick(cell, position, position);
    }

    private void save(Activity calendar) throws Exception {
        // Resetting the toast history makes the wait react to this save's success toast, not to an
        // earlier one.
        ShadowToast.reset();
        click(calendar, R.id.calendar_save);
        waitFor(() -> "保存成功".equals(toast()));
    }

    @Test
    public void scheduleMarksTogglesAndSavesClinicDays() throws Exception {
        openMyTab();
        DoctorCalendarInfoActivity calendar = row(R.id.my_Calendar, DoctorCalendarInfoActivity.class);
        Calendar month = Calendar.getInstance();
        month.set(Calendar.DAY_OF_MONTH, 1);
        // Calendar counts months from zero, so one is added. For example, March gives MONTH 2,
        // which shows as 3月.
        assertEquals(month.get(Calendar.YEAR) + "年" + (month.get(Calendar.MONTH) + 1) + "月",
                text(calendar, R.id.calendar_month));

        // The next month, whose grid starts on the Sunday before its first day.
        click(calendar, R.id.calendar_next);
        // month stays on day 1, so after the month is added, DAY_OF_WEEK gives the weekday of the
        // next month's first day.
        month.add(Calendar.MONTH, 1);
        assertEquals(month.get(Calendar.YEAR) + "年" + (month.get(Calendar.MONTH) + 1) + "月",
                text(calendar, R.id.calendar_month));
        // lead is the number of previous-month cells before day 1. SUNDAY is 1, so a month that
        // starts on Wednesday (4) gives a lead of 3.
        int lead = month.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int days = month.getActualMaximum(Calendar.DAY_OF_MONTH);
        GridView grid = calendar.findViewById(R.id.calendar_grid);
        ShadowLooper.idleMainLooper();
        // The grid holds whole weeks. With a lead of 3 and 31 days, (3 + 31 + 6) / 7 * 7 = 40 / 7
        // * 7 = 35 cells.
        assertEquals((lead + days + 6) / 7 * 7, grid.getChildCount());
        int grey = calendar.getResources().getColor(R.color.my_ffc0c0c0);
        int dark = calendar.getResources().getColor(R.color.text_title_color);
        // Cells from first to last hold this month's days in the dark colour; every other cell
        // belongs to a neighbouring month and is grey.
        int first = lead, last = lead + days - 1;
        assertEquals("1", ((TextView) cell(calendar, first).findViewById(R.id.text_date)).getText());
        assertEquals(String.valueOf(days), ((TextView) cell(calendar, last).findViewById(R.id.text_date)).getText());
        for (int i = 0; i < grid.getChildCount(); i++) {
            assertEquals(i >= first && i <= last ? dark : grey, color(cell(calendar, i)));
        }
        // Days of the neighbouring months stay unmarked when tapped; days of the month toggle.
        int outside = lead > 0 ? 0 : grid.getChildCount() - 1;
        if (outside < first || outside > last) {
            tap(calendar, outside);
            assertFalse(marked(calendar, outside));
        }
        // first + 9 is day 10. Days 10, 11 and 12 are tapped, and day 12 is tapped twice so that
        // it ends up unmarked.
        tap(calendar, first + 9);
        tap(calendar, first + 10);
        tap(calendar, first + 11);
        tap(calendar, first + 11);
        assertTrue(marked(calendar, first + 9) && marked(calendar, first + 10));
        assertFalse(marked(calendar, first + 11));
        // A marked day's number changes to true_color.
        assertEquals(calendar.getResources().getColor(R.color.true_color), color(cell(calendar, first + 9)));
        save(calendar);

        // The server gives the marked days back at the next visit.
        DoctorCalendarInfoActivity again = Robolectric.buildActivity(DoctorCalendarInfoActivity.class).setup().get();
        click(again, R.id.calendar_next);
        waitFor(() -> marked(again, first + 9));
        assertTrue(marked(again, first + 10));
        assertFalse(marked(again, first + 11));
        // Tapping day 11 unmarks it before the second save.
        tap(again, first + 10);
        save(again);

        // Unmarking a day and saving drops it on the server.
        DoctorCalendarInfoActivity third = Robolectric.buildActivity(DoctorCalendarInfoActivity.class).setup().get();
        click(third, R.id.calendar_next);
        waitFor(() -> marked(third, first + 9));
        // After the second save the server holds day 10 but no longer day 11.
        assertFalse(marked(third, first + 10));
    }

    @Test
    public void invitationCodeShowsTheQrImage() throws Exception {
        openMyTab();
        MyInvitationCodeActivity invitation = row(R.id.my_InvitationCode, MyInvitationCodeActivity.class);
        ImageView qr = invitation.findViewById(R.id.qr_image);
        // The image counts as loaded once a BitmapDrawable has been set on the view.
        waitFor(() -> qr.getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void testFragmentShowsItsLayout() throws Exception {
        signIn(DOCTOR_MOBILE);
        // A plain FragmentActivity hosts the fragment in the content frame, so the fragment is
        // tested apart from the main screen.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TestFragment fragment = TestFragment.openFragment("test");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Settling lets the commit and any work it posted finish before the text is read.
        settle();
        assertEquals("测试页面", ((TextView) fragment.getView().findViewById(R.id.test_tv)).getText().toString());
    }
}
