/*
 * Tests the patient list of the home tab against the stub server's seeded data: paging,
 * refreshing, opening a patient's details, and the region, hospital and search filters. openHome
 * signs in, starts the main screen and waits for the first page of ten rows. The package-level
 * static helpers are also used by other test classes. serverList reaches into the stub server by
 * reflection so that a test can add patients while it runs, which makes a later page non-empty.
 */
package com.belsaren.doctor;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.*;
import android.view.inputmethod.EditorInfo;
import android.widget.*;

import com.belsaren.doctor.activity.MainActivity;
import com.belsaren.doctor.activity.UserInfoActivity;
import com.belsaren.doctor.aplication.MyApp;
import com.belsaren.doctor.dialog.StreetDialog;
import com.belsaren.doctor.util.PrefUtils;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.*;

import java.lang.reflect.Field;
import java.util.*;

import static android.view.View.MeasureSpec.*;
import static org.junit.Assert.*;

/** The patients tab (HomeFragment) and a patient's screen. */
public class PatientsTest extends AppTest {
    /**
     * Both fields are set by openHome: the main activity, and the fragment it placed in
     * framelayout.
     */
    private MainActivity main;
    private Fragment home;

    private void openHome() throws Exception {
        signIn(DOCTOR_MOBILE);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The fragment in framelayout at start is the patients tab.
        home = main.getSupportFragmentManager().findFragmentById(R.id.framelayout);
        waitFor(() -> rows(home) == 10);
    }

    /**
     * The lookup goes through the fragment's current view, so it fails if the fragment has no view
     * yet.
     */
    static <T extends View> T view(Fragment f, int id) {
        return f.getView().findViewById(id);
    }

    static String text(Fragment f, int id) {
        return ((TextView) view(f, id)).getText().toString();
    }

    static RecyclerView list(Fragment f) {
        return ((PullLoadMoreRecyclerView) view(f, R.id.home_recyclerview)).getRecyclerView();
    }

    /**
     * This counts adapter items, not laid-out children, so it works before any layout happens.
     */
    static int rows(Fragment f) {
        return list(f).getAdapter().getItemCount();
    }

    /** Lays the list out tall enough for every row and returns row i. */
    static View row(RecyclerView list, int i) {
        // An exact height of 20000 px lays out every row of these short lists, so
        // findViewHolderForAdapterPosition finds a holder for each index.
        list.measure(makeMeasureSpec(320, EXACTLY), makeMeasureSpec(20000, EXACTLY));
        list.layout(0, 0, 320, 20000);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    static void tap(View view) {
        view.performClick();
        // Idling runs whatever the click posted, such as showing a dialog or starting a load.
        ShadowLooper.idleMainLooper();
    }

    /** In the region dialog, picks the entries at these positions tab by tab, then taps the button. */
    static Dialog region(Fragment f, int button, int... positions) {
        tap(view(f, R.id.home_address_checke));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The entry list is the third child of the address view; its first child holds the tabs,
        // which another test uses to return to the province tab.
        ListView entries = (ListView) ((ViewGroup) dialog.findViewById(R.id.address)).getChildAt(2);
        // Each pick moves on to the next tab, so the positions are read as province, then city,
        // then district.
        for (int p : positions) entries.performItemClick(null, p, p);
        tap(dialog.findViewById(button));
        return dialog;
    }

    private void loaded() throws Exception {
        // A load is taken as finished once the latest dialog is no longer showing.
        waitFor(() -> !latestDialog().isShowing());
    }

    @Test
    public void listPagesRefreshesAndStepsBackOnEmptyPage() throws Exception {
        openHome();
        assertEquals(Arrays.asList("张伟", "男", "APP注册", "疾病：", "高血压", "用药：", "苯磺酸氨氯地平片 5mg 每日一次"),
                texts(row(list(home), 0)));
        PullLoadMoreRecyclerView pull = view(home, R.id.home_recyclerview);
        // A refused load-more (code 401) steps back as well, so the next one asks for page 2.
        String token = PrefUtils.getString(MyApp.app, "access_token", "");
        PrefUtils.putString(MyApp.app, "access_token", "removed");
        // With an unknown token this load-more is refused, and the list stays at ten rows.
        pull.loadMore();
        loaded();
        PrefUtils.putString(MyApp.app, "access_token", token);
        pull.loadMore();
        // Page 2 adds two rows, 10 + 2 = 12, so the seeded data has twelve patients.
        waitFor(() -> rows(home) == 12);
        pull.loadMore(); // page 3 is empty
        loaded();
        // Stepped back, page 3 is asked again once the server has one (9 more patients).
        List<Object> patients = serverList(server, "patients");
        // Nine copies raise the server's list to 21 patients, so page 3 now holds one: 12 + 1 = 13
        // rows.
        patients.addAll(Collections.nCopies(9, patients.get(0)));
        pull.loadMore();
        waitFor(() -> rows(home) == 13);
        pull.refresh();
        // A refresh empties the list at once, before the first page comes back.
        assertEquals(0, rows(home));
        waitFor(() -> rows(home) == 10);
    }

    @Test
    public void rowOpensThatPatientsDetails() throws Exception {
        openHome();
        click(row(list(home), 6)); // 吴刚
        // The details screen is built from the intent the row click started, so it shows that
        // patient.
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class, started(main)).setup().get();
        waitFor(() -> info.<TextView>findViewById(R.id.patient_name).length() > 0);
        List<String> shown = new ArrayList<>();
        for (int id : new int[]{R.id.patient_name, R.id.patient_sex, R.id.patient_address, R.id.patient_diease,
                R.id.patient_medicine, R.id.patient_phone, R.id.patient_from}) {
            shown.add(info.<TextView>findViewById(id).getText().toString());
        }
        assertEquals(Arrays.asList("吴刚", "男", "北京市北京市朝阳区", "高血压、心律失常", "美托洛尔缓释片 47.5mg 每日一次",
                "13900000007", "扫码分享注册"), shown);
        // A pull to refresh ends once the details are in again.
        PullLoadMoreRecyclerView pull = info.findViewById(R.id.info_recyclerview);
        SwipeRefreshLayout spinner = (SwipeRefreshLayout) pull.getChildAt(0);
        // The spinner is set to refreshing by hand so the test can see the refresh turn it off.
        spinner.setRefreshing(true);
        pull.refresh();
        loaded();
        assertFalse(spinner.isRefreshing());
    }

    @Test
    public void filtersNarrowTheListAndNoDataResetClearsThem() throws Exception {
        openHome();
        click(view(home, R.id.home_jiedao_check));
        assertEquals("请选择省市区", toast());
        // The picks are the first province, the first city and the second district; five seeded
        // patients live there.
        region(home, R.id.adderss_subimt, 0, 0, 1);
        assertEquals("北京市北京市朝阳区", text(home, R.id.home_address_checke));
        waitFor(() -> rows(home) == 5);
        // Back on the province tab, a new province drops the city and district picked before;
        // closing the dialog then keeps the region.
        tap(view(home, R.id.home_address_checke));
        Dialog address = latestDialog();
        ViewGroup selector = address.findViewById(R.id.address);
        ListView entries = (ListView) selector.getChildAt(2);
        // The same region is picked again, then the view goes back to the province tab and a
        // different province is chosen.
        for (int p : new int[]{0, 0, 1}) entries.performItemClick(null, p, p);
        tap(((ViewGroup) selector.getChildAt(0)).getChildAt(0));
        entries.performItemClick(null, 1, 1);
        click(address.findViewById(R.id.adderss_subimt));
        // Submitting now fails, because picking a new province cleared the city.
        assertEquals("请选择市", toast());
        // Cancelling keeps the earlier filter, and the refresh after it still returns five rows.
        address.cancel();
        ((PullLoadMoreRecyclerView) view(home, R.id.home_recyclerview)).refresh();
        loaded();
        assertEquals(5, rows(home));
        click(view(home, R.id.home_jiedao_check));
        StreetDialog street = (StreetDialog) latestDialog();
        RecyclerView hospitals = street.findViewById(R.id.sttreet_recyclerview);
        // The street dialog loads the district's hospitals; the seeded data has one.
        waitFor(() -> hospitals.getAdapter().getItemCount() == 1);
        // Asked again, the dialog shows that district's hospitals once.
        street.setStreetCode(110000, 110100, 110105, "", "", "");
        settle();
        assertEquals(1, hospitals.getAdapter().getItemCount());
        click(row(hospitals, 0));
        // Choosing the hospital puts its name on the button and narrows the list to two patients.
        assertEquals("朝阳区安和医院", text(home, R.id.home_jiedao_check));
        waitFor(() -> rows(home) == 2);
        // With no positions given, only the reset button is tapped, which clears the region and
        // the hospital.
        region(home, R.id.rset);
        assertEquals("全部区域全部街道", text(home, R.id.home_address_checke) + text(home, R.id.home_jiedao_check));
        waitFor(() -> rows(home) == 10);

        EditText search = view(home, R.id.center_edit);
        search.setText("吴");
        // The search action runs the query with the typed text; one seeded patient matches it.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> rows(home) == 1);
        region(home, R.id.adderss_subimt, 1, 0, 0); // 上海市 上海市 黄浦区: no 吴 there
        loaded();
        // An empty result hides the list and shows the no-data layout instead.
        assertEquals(View.VISIBLE, view(home, R.id.no_data_layout).getVisibility());
        assertEquals(View.GONE, view(home, R.id.home_recyclerview).getVisibility());
        // The no-data button clears the region and the search text, then reloads the first page.
        click(view(home, R.id.no_data_button));
        waitFor(() -> rows(home) == 10);
        assertEquals("全部区域", text(home, R.id.home_address_checke) + search.getText());
        assertEquals(View.GONE, view(home, R.id.no_data_layout).getVisibility());
    }

    /** A list in the stub server's data; it offers no way to add rows. */
    @SuppressWarnings("unchecked")
    static List<Object> serverList(Object server, String name) throws Exception {
        // db is a private field of the server object; its type declares one list field per name.
        Field db = server.getClass().getDeclaredField("db");
        db.setAccessible(true);
        Field list = db.getType().getDeclaredField(name);
        list.setAccessible(true);
        // The list object held by the server is returned itself, so rows added to it appear in
        // later answers.
        return (List<Object>) list.get(db.get(server));
    }
}
