/*
 * Drives the videos tab and the video details screen against the stub server. Each test signs in,
 * opens MainActivity's second tab and waits for the first page of ten videos. Likes, filters and
 * sharing are then checked through the visible texts and by reading the server's own state. Views
 * and server lists are reached through the helpers imported from PatientsTest.
 */
package com.belsaren.doctor;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.*;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.belsaren.doctor.activity.*;
import com.belsaren.doctor.fragment.VideoFragment;
import com.belsaren.doctor.http.Service;
import com.jpay.weixin.WXShare;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import org.junit.*;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Field;
import java.util.Arrays;

import cn.jzvd.JzvdStd;

import static com.belsaren.doctor.PatientsTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The videos tab (VideoFragment) and a video's details. */
public class VideosTest extends AppTest {
    /**
     * Kept so closeMain can destroy the activity; null if a test fails before MainActivity is
     * built.
     */
    private ActivityController<MainActivity> main;
    private Fragment videos;

    @After
    public void closeMain() {
        if (main != null) main.destroy(); // takes its VideoFragment off the EventBus
    }

    private void openVideos() throws Exception {
        signIn(DOCTOR_MOBILE);
        main = Robolectric.buildActivity(MainActivity.class).setup();
        // Child 1 of the tab bar is the second tab, which shows VideoFragment.
        click(((ViewGroup) main.get().findViewById(R.id.tabNavigation)).getChildAt(1));
        for (Fragment f : main.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof VideoFragment) videos = f;
        }
        // Answers arrive on the main thread, so waitFor pumps the main looper until the first page
        // of 10 rows is bound.
        waitFor(() -> rows(videos) == 10);
    }

    private View card(int row) {
        return row(list(videos), row);
    }

    private String likes(int row) {
        return ((TextView) card(row).findViewById(R.id.item_like)).getText().toString();
    }

    /**
     * Reads is_like for this doctor straight from the server through a fresh ApiManager, so the UI
     * cannot hide a like that was never sent; the tests expect 1 for liked and 0 for not liked.
     */
    private int likedOnServer(int videoId) throws Exception {
        return Service.getApiManager("POST").getvideoDetail(videoId).execute().body().getData().getIs_like();
    }

    /**
     * Waits until the most recently shown dialog is no longer showing.
     */
    private void loaded() throws Exception {
        waitFor(() -> !latestDialog().isShowing());
    }

    /** Ticks the disease labels at these positions and submits; with none, cancels. Returns the dialog. */
    private Dialog diseases(int... positions) throws Exception {
        click(view(videos, R.id.search_text));
        Dialog dialog = latestDialog();
        RecyclerView labels = dialog.findViewById(R.id.dialog_searche);
        // The label list comes from the server, so the clicks wait until all 8 disease labels are
        // bound.
        waitFor(() -> labels.getAdapter().getItemCount() == 8);
        for (int p : positions) click(row(labels, p));
        // With no positions given, the cancel button is clicked instead of submit.
        click(dialog.findViewById(positions.length > 0 ? R.id.dialog_subimt : R.id.dialog_canle));
        loaded();
        return dialog;
    }

    @Test
    public void listLikesAndPages() throws Exception {
        openVideos();
        assertEquals(Arrays.asList("高血压患者的日常血压监测", "东城区康宁医院", "王建国", "教您在家正确测量血压，记录早晚血压变化。", "2"),
                texts(card(0)));
        // This doctor likes video 1: the label takes the like back, then gives it again.
        click(card(0).findViewById(R.id.item_like));
        // The label changes only after the server answers, so the test waits on its text; the
        // count goes from 2 to 1.
        waitFor(() -> likes(0).equals("1"));
        assertEquals(0, likedOnServer(1));
        click(card(0).findViewById(R.id.item_like));
        waitFor(() -> likes(0).equals("2"));
        assertEquals(1, likedOnServer(1));

        ((PullLoadMoreRecyclerView) view(videos, R.id.home_recyclerview)).loadMore();
        // loadMore appends the second page, which holds 2 videos here, for 12 rows in all.
        waitFor(() -> rows(videos) == 12);

        // A video with no hospital or doctor shows neither, in a row that showed another's.
        Object video = serverList(server, "videos").get(1);
        // Clears the fields directly on the server's stored video, so the next refresh serves row
        // 1 without a hospital or a doctor.
        for (String name : new String[]{"hospital_id", "doctor_id"}) {
            Field field = video.getClass().getDeclaredField(name);
            field.setAccessible(true);
            field.set(video, null);
        }
        ((PullLoadMoreRecyclerView) view(videos, R.id.home_recyclerview)).refresh();
        loaded();
        // Texts 1 and 2 of a card are the hospital and the doctor, and both must come back empty
        // rather than keep the texts the recycled row showed before.
        assertEquals(Arrays.asList("", ""), texts(card(1)).subList(1, 3));
    }

    @Test
    public void filtersByDiseaseRegionAndHospital() throws Exception {
        openVideos();
        Dialog labels = diseases(1);
        assertEquals("糖尿病", text(videos, R.id.search_text));
        // Label 1 is 糖尿病; the filtered list has 3 videos, and the search box shows the label's
        // name.
        assertEquals(3, rows(videos));
        // Opened again, a recycled label shows its own state, and a submit sends only what is
        // checked now.
        labels.show();
        ShadowLooper.idleMainLooper();
        RecyclerView grid = labels.findViewById(R.id.dialog_searche);
        RecyclerView.ViewHolder holder = grid.findViewHolderForAdapterPosition(1);
        // Binds the checked position 1's holder to position 2's data. The checkbox must then
        // follow the data and not the state it held before.
        grid.getAdapter().bindViewHolder(holder, 2);
        assertFalse(((CompoundButton) holder.itemView.findViewById(R.id.item_dise_name)).isChecked());
        // Submitting again keeps 糖尿病, the one label still checked.
        click(labels.findViewById(R.id.dialog_subimt));
        loaded();
        assertEquals("糖尿病", text(videos, R.id.search_text));
        region(videos, R.id.adderss_subimt, 0, 0, 0); // 北京市 北京市 东城区: none there
        loaded();
        // No video matches that region, so the empty-state layout is shown.
        assertEquals(View.VISIBLE, view(videos, R.id.no_data_layout).getVisibility());
        // The no-data button clears region and hospital only; cancelling the diseases clears them.
        click(view(videos, R.id.no_data_button));
        // The disease filter stays, so the 3 diabetes videos come back, and the region label reads
        // 全部区域.
        waitFor(() -> rows(videos) == 3);
        assertEquals("全部区域糖尿病", text(videos, R.id.home_address_checke) + text(videos, R.id.search_text));
        diseases();
        assertEquals("", text(videos, R.id.search_text));
        // Cancelling the disease dialog clears the filter, and the unfiltered first page of 10
        // comes back.
        assertEquals(10, rows(videos));

        region(videos, R.id.adderss_subimt, 2, 0, 1); // 广东省 广州市 天河区
        waitFor(() -> rows(videos) == 1);
        // Closing the region dialog without a pick keeps the region.
        tap(view(videos, R.id.home_address_checke));
        // Cancelling the region dialog without a pick must keep the region, so the refresh still
        // gives the 1 video.
        latestDialog().cancel();
        ((PullLoadMoreRecyclerView) view(videos, R.id.home_recyclerview)).refresh();
        loaded();
        assertEquals(1, rows(videos));
        click(view(videos, R.id.home_jiedao_check));
        RecyclerView hospitals = latestDialog().findViewById(R.id.sttreet_recyclerview);
        // The hospital dialog lists the 2 hospitals of the chosen district; picking the second one
        // shows its name and leaves no matching videos.
        waitFor(() -> hospitals.getAdapter().getItemCount() == 2);
        click(row(hospitals, 1));
        assertEquals("天河区福康社区卫生服务中心", text(videos, R.id.home_jiedao_check));
        loaded();
        assertEquals(View.VISIBLE, view(videos, R.id.no_data_layout).getVisibility());
    }

    @Test
    public void detailsPlayLikeBackToListAndShare() throws Exception {
        openVideos();
        click(card(1).findViewById(R.id.item_layout)); // video 2, row 1
        // Robolectric does not start the next activity itself, so the details screen is built from
        // the intent that MainActivity sent.
        VideoDetailsActivity details = Robolectric.buildActivity(VideoDetailsActivity.class, started(main.get())).setup().get();
        JzvdStd player = details.findViewById(R.id.jz_video);
        // The player gets its data source only once the detail answer has arrived.
        waitFor(() -> player.jzDataSource != null);
        String base = "http://localhost:" + server.getPort() + "/", title = "降压药应该什么时候吃";
        // The server's media path is relative and is resolved against the server's base URL.
        assertEquals(base + "media/vod0002.mp4", player.jzDataSource.getCurrentUrl());
        // The same title must appear in the player, the title bar and the video title.
        assertEquals(title + title + title, player.jzDataSource.title
                + details.<TextView>findViewById(R.id.title_tv).getText() + details.<TextView>findViewById(R.id.video_title).getText());
        ShadowWebView.LoadDataWithBaseURL page = shadowOf(details.<WebView>findViewById(R.id.weview)).getLastLoadDataWithBaseURL();
        assertEquals(base, page.baseUrl);
        // The description is wrapped in an html page and loaded with the server as base URL.
        assertTrue(page.data, page.data.matches("<html><head>.*</head><body><p>讲解常用降压药的服用时间与注意事项。</p>.*</body></html>"));

        TextView like = details.findViewById(R.id.item_like);
        assertEquals("1", like.getText().toString());
        click(like);
        waitFor(() -> like.getText().toString().equals("2"));
        assertEquals(1, likedOnServer(2));
        // The list row in MainActivity changes without a reload, from the like posted on the
        // EventBus.
        assertEquals("2", likes(1)); // the list row, by EventBus
        click(like);
        waitFor(() -> like.getText().toString().equals("1"));
        assertEquals("1", likes(1));

        // The shared link is home/share/ followed by the Base64 of "2,1", without line wrapping.
        String url = base + "home/share/" + Base64.encodeToString("2,1".getBytes(), Base64.NO_WRAP);
        for (int scene = 0; scene < 2; scene++) {
            click(details.findViewById(R.id.right_ig));
            // The share dialog's two options carry the scene numbers 0 and 1 as view tags;
            // WXShare.last records the last share it was asked for.
            click(latestDialog().getWindow().getDecorView().findViewWithTag(scene));
            assertEquals(url + scene + title, WXShare.last.url + WXShare.last.scene + WXShare.last.title);
            assertEquals("分享成功", toast());
        }
    }
}
