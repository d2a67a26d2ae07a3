/*
 * Exercises the video area against the seeded data. It covers the three nested list screens keyed
 * by the pid extra and the category picker each of them opens for a result. It covers the video
 * page with its tabs, like, collect, share and comments, and the ad shown before a video for
 * members with and without VIP. It ends with the order page reached from a priced video. The
 * server answers lists five rows per page, so a pull for the next page adds rows. PDF rows open a
 * PDF screen instead of the player.
 */
package com.lanrodex.yuanai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.VideoView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonObject;
import com.lanrodex.yuanai.activity.CommentActivity;
import com.lanrodex.yuanai.activity.OrderActivity;
import com.lanrodex.yuanai.activity.PdfActivity;
import com.lanrodex.yuanai.activity.VideoActivity;
import com.lanrodex.yuanai.activity.VideoListActivity;
import com.lanrodex.yuanai.activity.VideoListActivity1;
import com.lanrodex.yuanai.activity.VideoListActivity2;
import com.lanrodex.yuanai.activity.VideoMenuActivity;
import com.lanrodex.yuanai.activity.VipActivity;
import com.lanrodex.yuanai.activity.ZhuanjiaActivity;
import com.lanrodex.yuanai.bean.result.VipListData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.HashSet;
import java.util.Set;

/**
 * Video lists by category with the picker and PDF rows, the video page, comments.
 */
public class VideoTest extends AppTest {

    /**
     * Builds the start intent of a list screen; pid picks the category whose children or videos
     * are listed.
     */
    private static Intent list(String pid) {
        return new Intent().putExtra("pid", pid);
    }

    /**
     * Counts the adapter's items, which include rows the ListView has not laid out.
     */
    private static int rows(Activity activity, int id) {
        return ((ListView) activity.findViewById(id)).getAdapter().getCount();
    }

    @Test
    public void threeLevelsOfListsAndPdfRows() {
        // pid 0 lists the top-level categories.
        VideoListActivity categories = start(VideoListActivity.class, list("0"));
        assertEquals("会议实况", text(categories, R.id.title));
        assertEquals(2, rows(categories, R.id.video_list));
        clickItem(categories.findViewById(R.id.video_list), 0);
        VideoListActivity1 sub = follow(categories, VideoListActivity1.class);
        assertEquals("妇科会议", text(sub, R.id.title));
        assertEquals(2, rows(sub, R.id.video_list));
        clickItem(sub.findViewById(R.id.video_list), 0);
        VideoListActivity2 videos = follow(sub, VideoListActivity2.class);
        assertEquals("2026年会", text(videos, R.id.title));
        // The first page holds five videos; pulling with false fetches page two, which adds the
        // sixth.
        assertEquals(5, rows(videos, R.id.video_list));
        pull(videos.findViewById(R.id.video_list_ref), false);
        assertEquals(6, rows(videos, R.id.video_list));

        clickItem(videos.findViewById(R.id.video_list), 0);
        // Row 0 is a video and opens the player with its id. Row 3 is a PDF row: PdfActivity hands
        // the file to a viewer app by ACTION_VIEW and finishes.
        assertEquals("7", next(videos, VideoActivity.class).getStringExtra("id"));
        clickItem(videos.findViewById(R.id.video_list), 3);
        PdfActivity pdf = follow(videos, PdfActivity.class);
        Intent viewer = shadowOf(pdf).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals("application/pdf", viewer.getType());
        assertEquals("https://www.health-portal.example/file/upload/book.pdf", viewer.getDataString());
        assertTrue(pdf.isFinishing());

        assertTrue(start(VideoListActivity.class, list("5")).findViewById(R.id.img).isShown());
    }

    @Test
    public void categoryPickerOpensTheChosenCategory() {
        // Every list level runs the same picker flow. receiveResult replays the request with the
        // menu's result code and intent, as the framework would deliver onActivityResult.
        for (Class<? extends Activity> screen : new Class[]{VideoListActivity.class, VideoListActivity1.class, VideoListActivity2.class}) {
            // The top level is keyed by pid 0, the lower two by a subcategory id, with a name for
            // their title.
            Activity videos = start(screen, list(screen == VideoListActivity.class ? "0" : "11").putExtra("name", "妇科会议"));
            click(videos, R.id.fenglei);
            Intent request = next(videos, VideoMenuActivity.class);
            VideoMenuActivity menu = start(VideoMenuActivity.class, request);
            // Picking grid item 2 returns the chosen category (pid 2 here). Each level answers by
            // opening a new top-level list for it and finishing itself.
            clickItem(menu.findViewById(R.id.vm_grid), 2);
            assertTrue(menu.isFinishing());
            shadowOf(videos).receiveResult(request, shadowOf(menu).getResultCode(), shadowOf(menu).getResultIntent());
            assertEquals("2", next(videos, VideoListActivity.class).getStringExtra("pid"));
            assertTrue(videos.isFinishing());
        }
    }

    @Test
    public void videoPageTabsLikeCollectShareAndComments() {
        loginAs("13800000002");
        VideoActivity video = start(VideoActivity.class, new Intent().putExtra("id", "1"));
        assertEquals("宫颈病变诊治进展", text(video, R.id.title));
        assertEquals("1", text(video, R.id.video_pl_num));

        // The first like adds one both to the shown count and to the stored content_agree. The
        // server refuses a second like, so both stay at 9.
        click(video, R.id.video_dz);
        assertEquals("9", text(video, R.id.video_dz_num));
        click(video, R.id.video_dz);
        assertEquals("您已经点过赞了", toast());
        assertEquals("9", text(video, R.id.video_dz_num));
        assertEquals("9", backend.table("videos").get(0).get("content_agree").getAsString());
        click(video, R.id.video_sc);
        assertEquals("收藏成功", toast());
        JsonObject collected = backend.table("collections").get(0);
        // Type 2 marks a video in collections, where news uses type 1.
        assertEquals("2", collected.get("type").getAsString());
        assertEquals("1", collected.get("object_id").getAsString());

        // The expert tab swaps the web body for the expert card; tapping the card opens the expert
        // page with the expert's id as mid.
        click(video, R.id.video_zhuanjia);
        assertTrue(video.findViewById(R.id.zhuanjia).isShown());
        assertFalse(video.findViewById(R.id.video_web).isShown());
        assertEquals("王教授", text(video, R.id.zhuanjia_name));
        click(video, R.id.zhuanjia);
        assertEquals("1", next(video, ZhuanjiaActivity.class).getStringExtra("mid"));
        click(video, R.id.video_shiping);
        ViewGroup related = video.findViewById(R.id.video_list);
        assertTrue(related.isShown());
        // The related videos are laid out as child views; five show because the server pages
        // related videos five at a time.
        assertEquals(5, related.getChildCount());
        click(related.getChildAt(0));
        assertEquals("7", next(video, VideoActivity.class).getStringExtra("id"));
        // Child 3 is a PDF item, which opens PdfActivity with the file url rather than the player.
        click(related.getChildAt(3));
        assertEquals("https://www.health-portal.example/file/upload/book.pdf", next(video, PdfActivity.class).getStringExtra("url"));
        click(video, R.id.video_huiyi);
        assertTrue(video.findViewById(R.id.video_web).isShown());

        click(video, R.id.video_fx);
        // Share item 5 sends an SMS of the title directly followed by the share link. Item 0,
        // below, needs a client app that is not installed in the test environment, so it fails
        // with a toast.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(5);
        Intent sms = shadowOf(video).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("宫颈病变诊治进展https://www.health-portal.example/share.php?acl=video&id=1", sms.getStringExtra("sms_body"));
        assertEquals("分享成功", toast());
        click(video, R.id.video_fx);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals("分享失败没有安装QQ客户端", toast());

        click(video, R.id.video_pl);
        CommentActivity comments = follow(video, CommentActivity.class);
        assertEquals(1, rows(comments, R.id.comment_list));
        // A copy of the seeded comment with a new auto_id acts as one published meanwhile. The
        // refreshing pull (true) reloads from the first page and shows both.
        JsonObject published = backend.table("comments").get(0).deepCopy();
        published.addProperty("auto_id", "99");
        backend.table("comments").add(published);
        pull(comments.findViewById(R.id.comment_ref), true);
        assertEquals(2, rows(comments, R.id.comment_list));
        click(comments, R.id.comment_but);
        // An empty comment is refused before any request: the new comment below lands at index 2,
        // after the seeded row and the copy.
        assertEquals("请输入评论内容！", toast());
        type(comments, R.id.comment_et, "很有帮助");
        click(comments, R.id.comment_but);
        assertEquals("评论提交成功，正在等待审核！", toast());
        assertTrue(comments.isFinishing());
        // onRestart reloads the video, so the count rises to 2 for the published copy. The new
        // comment is stored with publish 0 and is not counted.
        InstrumentationRegistry.getInstrumentation().callActivityOnRestart(video);
        settle();
        assertEquals("2", text(video, R.id.video_pl_num));
        JsonObject comment = backend.table("comments").get(2);
        assertEquals("很有帮助", comment.get("content_comment").getAsString());
        assertEquals("0", comment.get("publish").getAsString());
    }

    /**
     * The ad player's first child is the VideoView that plays the ad.
     */
    private static VideoView adVideo(VideoActivity video) {
        return (VideoView) ((ViewGroup) video.findViewById(R.id.adplayer)).getChildAt(0);
    }

    /**
     * Collects live threads named Timer-, the default name java.util.Timer gives its threads.
     */
    private static Set<Thread> timers() {
        Set<Thread> timers = new HashSet<>();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().startsWith("Timer-")) timers.add(thread);
        }
        return timers;
    }

    @Test
    public void adSkipForVipOnlyAndAdEnd() throws InterruptedException {
        // A member without VIP sees the ad and the VIP hint; tapping the skip label opens the VIP
        // page and leaves the ad running.
        loginAs("13800000002");
        VideoActivity video = start(VideoActivity.class, new Intent().putExtra("id", "1"));
        View ad = video.findViewById(R.id.adplayer);
        assertTrue(ad.isShown());
        assertTrue(video.findViewById(R.id.video_vip).isShown());
        click(video, R.id.ad_tv);
        next(video, VipActivity.class);
        assertTrue(ad.isShown());
        // Firing the completion listener by hand ends the ad, which hides the ad player.
        shadowOf(adVideo(video)).getOnCompletionListener().onCompletion(null);
        assertFalse(ad.isShown());

        loginAs("13800000001");
        // For a VIP member the hint is hidden, and the skip label closes the ad at once without
        // starting any screen.
        VideoActivity vip = start(VideoActivity.class, new Intent().putExtra("id", "1"));
        assertFalse(vip.findViewById(R.id.video_vip).isShown());
        click(vip, R.id.ad_tv);
        assertFalse(vip.findViewById(R.id.adplayer).isShown());
        assertEquals(null, shadowOf(vip).getNextStartedActivity());

        // leaving the page while the ad counts down ends the countdown's timer
        Set<Thread> before = timers();
        ActivityController<VideoActivity> left = Robolectric.buildActivity(VideoActivity.class, new Intent().putExtra("id", "1")).setup();
        settle();
        Set<Thread> started = timers();
        // Removing the threads that existed before keeps only the timers that this page's setup
        // started.
        started.removeAll(before);
        assertFalse(started.isEmpty());
        left.pause().stop().destroy();
        for (Thread timer : started) {
            // join waits up to two seconds per timer; a thread still alive means destroying the
            // page did not end its countdown.
            timer.join(2000);
            assertFalse(timer.isAlive());
        }
    }

    @Test
    public void paidVideoOpensTheOrderPage() {
        loginAs("13800000002");
        // Video 2 has a price and this member holds no paid order for it, so the buy bar shows.
        VideoActivity video = start(VideoActivity.class, new Intent().putExtra("id", "2"));
        assertTrue(video.findViewById(R.id.lay_buy).isShown());
        assertEquals("￥99", text(video, R.id.video_price));
        click(video, R.id.video_pay);
        VipListData.DataBean.ListBean order = (VipListData.DataBean.ListBean) next(video, OrderActivity.class).getSerializableExtra("order");
        // The bean built for a single video has stye 0, while cards from the card list carry 1. It
        // reuses the video's id and name.
        assertEquals(0, order.getStye());
        assertEquals("2", order.getAuto_id());
        assertEquals("宫颈癌筛查指南解读", order.getContent_name());
    }
}
