/*
 * Drives the news screens against the seeded data. One test logs in, checks the banner, switches
 * the list's three tabs, opens a row's detail, collects it and shares it by SMS. The other opens
 * the event-preview list and both screens that can show a preview's detail. firstRow reads the
 * list's laid-out rows, not its adapter.
 */
package com.lanrodex.yuanai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lanrodex.yuanai.activity.NewsActivity;
import com.lanrodex.yuanai.activity.NewsDetailActivity;
import com.lanrodex.yuanai.activity.YugaoActivity;
import com.lanrodex.yuanai.activity.YugaoDetailActivity;
import com.lanrodex.yuanai.view.RollHeaderView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * News with its three tabs and detail, event previews.
 */
public class NewsTest extends AppTest {

    /**
     * Reads the name label of the first laid-out row. If the list has no child yet, getChildAt
     * gives null and this throws.
     */
    private static String firstRow(ViewGroup list) {
        return ((TextView) list.getChildAt(0).findViewById(R.id.item_list_name)).getText().toString();
    }

    @Test
    public void newsTabsBannerAndDetail() {
        loginAs("13800000001");
        NewsActivity news = start(NewsActivity.class);
        assertEquals("会议纪要", text(news, R.id.title));
        RollHeaderView banner = news.findViewById(R.id.news_banner);
        assertNotNull(((ImageView) banner.getChildAt(0)).getDrawable());
        // a later page's answer carries other ads: the banner opens the ad it shows
        backend.table("ads").get(5).addProperty("content_link", "#news#101");
        // A pull with false fetches a later page, so the banner receives that page's ad list
        // before it is clicked.
        pull(news.findViewById(R.id.news_refresh), false);
        click(banner.getChildAt(0));
        assertEquals("102", next(news, NewsDetailActivity.class).getStringExtra("id"));
        ViewGroup list = news.findViewById(R.id.news_list);
        assertEquals("全国妇产科学术会议召开", firstRow(list));
        // Each tab reloads the same list view with another menu's items, so the same firstRow call
        // reads the new tab's data.
        click(news, R.id.news_zt);
        assertEquals("专题：女性健康", firstRow(list));
        click(news, R.id.news_xw);
        // The third tab holds a single item, so exactly one row is laid out.
        assertEquals(1, list.getChildCount());
        assertEquals("新版妇科诊疗指南发布", firstRow(list));

        click(list.getChildAt(0));
        // follow starts the detail page that the click launched, so its views can be read; next,
        // used above, only returns the launch intent.
        NewsDetailActivity detail = follow(news, NewsDetailActivity.class);
        assertEquals("资讯详情", text(detail, R.id.title));
        assertEquals("新版妇科诊疗指南发布", text(detail, R.id.zhuzuo_title));
        assertEquals("2026-11-02", text(detail, R.id.zhuzuo_date));
        assertEquals("来自：健康报", text(detail, R.id.zhuzuo_zhuanzai));
        // The detail request counts itself as a view before answering, so the shown count already
        // includes this visit.
        assertEquals("点击量：21", text(detail, R.id.zhuzuo_dianji));
        // The article body is loaded through loadDataWithBaseURL, so the shadow's last data is
        // searched instead of a loaded URL.
        assertTrue(shadowOf((WebView) detail.findViewById(R.id.zhuzuo_web)).getLastLoadDataWithBaseURL().data.contains("指南发布。"));

        click(detail, R.id.news_sc);
        assertEquals("收藏成功", toast());
        // The collections table starts empty, so the item just saved is row 0; type 1 marks a news
        // item, where videos use 2.
        JsonObject collected = backend.table("collections").get(0);
        assertEquals("1", collected.get("type").getAsString());
        assertEquals("102", collected.get("object_id").getAsString());
        click(detail, R.id.news_fx);
        // Share item 5 is the SMS choice; its intent's sms_body is the title directly followed by
        // the share link.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(5);
        assertEquals("新版妇科诊疗指南发布https://www.health-portal.example/share.php?acl=news&id=102",
                shadowOf(detail).getNextStartedActivity().getStringExtra("sms_body"));
    }

    @Test
    public void eventPreviewsAndTheirDetail() {
        // No member is logged in here; the preview list loads without one.
        YugaoActivity previews = start(YugaoActivity.class);
        assertEquals("活动预告", text(previews, R.id.title));
        ListView list = previews.findViewById(R.id.yugao_list);
        // The adapter count is used because a ListView may lay out fewer rows than it holds.
        assertEquals(2, list.getAdapter().getCount());
        clickItem(list, 1);
        // A preview row opens the shared news detail screen with the preview's id, and that screen
        // then titles itself as a preview.
        Intent open = next(previews, NewsDetailActivity.class);
        assertEquals("104", open.getStringExtra("id"));
        NewsDetailActivity detail = start(NewsDetailActivity.class, open);
        assertEquals("预告详情", text(detail, R.id.title));
        assertEquals("12月妇科内镜培训班预告", text(detail, R.id.zhuzuo_title));

        // YugaoDetailActivity is started directly with an id to check that its own web body is
        // filled.
        YugaoDetailActivity page = start(YugaoDetailActivity.class, new Intent().putExtra("id", "105"));
        assertEquals("预告详情", text(page, R.id.title));
        assertTrue(shadowOf((WebView) page.findViewById(R.id.zhuzuo_web)).getLastLoadDataWithBaseURL().data.contains("产科年会。"));
        // back on a page whose detail did not load closes it
        YugaoDetailActivity gone = start(YugaoDetailActivity.class, new Intent().putExtra("id", "999"));
        assertTrue(gone.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(gone.isFinishing());
    }
}
