/*
 * Robolectric tests for the main screen: the splash ad with its countdown, tab switching, the side
 * menu, exit on a second back press, and what the home, share, study and my tabs show and open.
 * The tab helper looks up a fragment by type among those the support FragmentManager holds. It
 * fails unless that fragment is present and not hidden, so each check also proves which tab is
 * showing. Lists are paged against the AppTest backend with pull, where false loads another page
 * and true refreshes. Rows edited in backend change what later requests return.
 */
package com.lanrodex.yuanai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.gongwen.marqueen.MarqueeView;
import com.google.gson.JsonObject;
import com.lanrodex.yuanai.activity.DoLoginActivity;
import com.lanrodex.yuanai.activity.HistoryActivity;
import com.lanrodex.yuanai.activity.MainActivity;
import com.lanrodex.yuanai.activity.MyaccountActivity;
import com.lanrodex.yuanai.activity.MyinfoActivity;
import com.lanrodex.yuanai.activity.NewsDetailActivity;
import com.lanrodex.yuanai.activity.DiscussActivity;
import com.lanrodex.yuanai.activity.Renzheng1Activity;
import com.lanrodex.yuanai.activity.Renzheng2Activity;
import com.lanrodex.yuanai.activity.SearchActivity;
import com.lanrodex.yuanai.activity.VideoActivity;
import com.lanrodex.yuanai.activity.VideoListActivity;
import com.lanrodex.yuanai.activity.WebViewActivity;
import com.lanrodex.yuanai.fragment.HomeFragment;
import com.lanrodex.yuanai.fragment.MyFragment;
import com.lanrodex.yuanai.fragment.ShareFragment;
import com.lanrodex.yuanai.fragment.StudyFragment;
import com.lanrodex.yuanai.view.RollHeaderView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * The main screen and its four tabs.
 */
public class MainTest extends AppTest {

    /**
     * Returns the root view of the first fragment of the given type; if that fragment is hidden,
     * the assertion fails rather than moving on to another.
     */
    private View tab(MainActivity main, Class<? extends Fragment> type) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                assertFalse(fragment.isHidden());
                return fragment.getView();
            }
        }
        throw new AssertionError(type.getSimpleName() + " is not shown");
    }

    /**
     * Overload for any view; calls that pass an activity still resolve to the inherited text.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void splashAdCountsDownAndSkipTabsSideMenuAndBackTwice() {
        loginAs("13800000001");
        MainActivity main = start(MainActivity.class);
        View ad = main.findViewById(R.id.main_ad);
        // The ad counts down to 1s before it hides itself, so both states are awaited in turn.
        await("the countdown", () -> text(main, R.id.ad_tv).equals("1s 跳过>>"));
        await("the ad to end", () -> ad.getVisibility() == View.GONE);

        MainActivity other = start(MainActivity.class);
        // A second main screen skips its ad by tapping the countdown text.
        click(other, R.id.ad_tv);
        await("the skipped ad to go", () -> other.findViewById(R.id.main_ad).getVisibility() == View.GONE);

        click(main, R.id.share_menu);
        assertEquals("分享", text(tab(main, ShareFragment.class), R.id.title));
        // The selected tab's label turns white.
        assertEquals(main.getResources().getColor(R.color.white), ((TextView) main.findViewById(R.id.share_menu_tv)).getCurrentTextColor());
        click(main, R.id.study_menu);
        assertEquals("学习", text(tab(main, StudyFragment.class), R.id.title));
        click(main, R.id.my_menu);
        assertEquals("我的", text(tab(main, MyFragment.class), R.id.title));
        click(main, R.id.home_menu);

        View menu = main.findViewById(R.id.menu_list);
        click(tab(main, HomeFragment.class).findViewById(R.id.menu_l));
        assertTrue(menu.isShown());
        // With the side menu open, back is consumed and only closes the menu.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(menu.isShown());
        // The first back on the bare home tab only toasts; the second one finishes the screen.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序！", toast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
        // The other main screen is finishing too, so exiting reaches more than the instance that
        // got the key.
        assertTrue(other.isFinishing());
    }

    @Test
    public void withoutTokenMainScreenAsksToLogIn() {
        MainActivity main = start(MainActivity.class);
        // Without a token, the main screen sends the user to login.
        next(main, DoLoginActivity.class);
    }

    @Test
    public void homeTab() {
        loginAs("13800000001");
        MainActivity main = start(MainActivity.class);
        View home = tab(main, HomeFragment.class);
        RollHeaderView banner = home.findViewById(R.id.home_banner);
        // The banner's first image has a drawable, and the notice marquee holds the two backend
        // notices.
        assertNotNull(((ImageView) banner.getChildAt(0)).getDrawable());
        MarqueeView notices = home.findViewById(R.id.marqueeView);
        assertEquals(2, notices.getChildCount());
        assertEquals("12月妇科内镜培训班报名开始", ((TextView) notices.getChildAt(0)).getText().toString());
        ViewGroup list = home.findViewById(R.id.home_list);
        assertEquals(5, list.getChildCount());
        // Pulling with false appends a page, taking five rows to six; pulling with true refreshes
        // back to the first five and toasts.
        pull(home.findViewById(R.id.home_refresh), false);
        assertEquals(6, list.getChildCount());
        pull(home.findViewById(R.id.home_refresh), true);
        assertEquals("刷新数据...", toast());
        assertEquals(5, list.getChildCount());

        click(list.getChildAt(0));
        assertEquals("7", next(main, VideoActivity.class).getStringExtra("id"));
        // Grid cell 1 opens a video list with pid 1, and cell 5 opens the live url from the
        // backend settings in a web view.
        clickItem(home.findViewById(R.id.home_grid), 1);
        assertEquals("1", next(main, VideoListActivity.class).getStringExtra("pid"));
        clickItem(home.findViewById(R.id.home_grid), 5);
        assertEquals("https://www.portal.example/live", next(main, WebViewActivity.class).getStringExtra("url"));
        click(banner.getChildAt(0));
        assertEquals("1", next(main, VideoActivity.class).getStringExtra("id"));
        click(notices.getChildAt(0));
        assertEquals("104", next(main, NewsDetailActivity.class).getStringExtra("id"));
        ((TextView) home.findViewById(R.id.home_search)).setText("宫颈");
        click(home.findViewById(R.id.search));
        assertEquals("宫颈", next(main, SearchActivity.class).getStringExtra("key"));
        click(home.findViewById(R.id.menu_r));
        next(main, HistoryActivity.class);

        // a later page's answer carries other ads and notices: the banner and notices open theirs
        backend.table("ads").get(0).addProperty("content_link", "#news#101");
        backend.table("notices").get(0).addProperty("content_link", "#news#101");
        // After this load-more pull, the banner still opens video 1 and the first notice still
        // opens news 104, despite the edited rows.
        pull(home.findViewById(R.id.home_refresh), false);
        click(banner.getChildAt(0));
        assertEquals("1", next(main, VideoActivity.class).getStringExtra("id"));
        click(notices.getChildAt(0));
        assertEquals("104", next(main, NewsDetailActivity.class).getStringExtra("id"));

        // an answer without notices and without a live url: the page loads, the live cell opens videos
        backend.table("notices").clear();
        backend.settings.remove("live_url");
        pull(home.findViewById(R.id.home_refresh), true);
        assertEquals(5, list.getChildCount());
        clickItem(home.findViewById(R.id.home_grid), 5);
        // With live_url removed, cell 5 opens the video list with pid 5 instead.
        assertEquals("5", next(main, VideoListActivity.class).getStringExtra("pid"));
    }

    @Test
    public void shareAndStudyTabs() {
        loginAs("13800000001");
        // Three copies of the first news row, with ids 900 to 902, give the share list enough rows
        // for a second page.
        for (int i = 0; i < 3; i++) {
            JsonObject news = backend.table("news").get(0).deepCopy();
            news.addProperty("auto_id", "90" + i);
            backend.table("news").add(news);
        }
        MainActivity main = start(MainActivity.class);
        click(main, R.id.share_menu);
        View share = tab(main, ShareFragment.class);
        ViewGroup news = share.findViewById(R.id.share_list);
        assertEquals(5, news.getChildCount());
        pull(share.findViewById(R.id.share_refresh), false);
        assertEquals(6, news.getChildCount());
        // Row 0 is a topic entry, and row 1 is news 102.
        assertEquals("专题：女性健康", text(news.getChildAt(0), R.id.item_list_name));
        click(news.getChildAt(1));
        assertEquals("102", next(main, NewsDetailActivity.class).getStringExtra("id"));
        // Grid cell 0 opens videos with pid 3, and cell 1 opens the discussion screen.
        clickItem(share.findViewById(R.id.share_grid), 0);
        assertEquals("3", next(main, VideoListActivity.class).getStringExtra("pid"));
        clickItem(share.findViewById(R.id.share_grid), 1);
        next(main, DiscussActivity.class);

        click(main, R.id.study_menu);
        ListView study = tab(main, StudyFragment.class).findViewById(R.id.study_list);
        // Study item 2 opens videos with pid 2; started with that intent, the list screen shows
        // its category title.
        clickItem(study, 2);
        Intent videos = next(main, VideoListActivity.class);
        assertEquals("2", videos.getStringExtra("pid"));
        assertEquals("手术演示", text(start(VideoListActivity.class, videos), R.id.title));
    }

    @Test
    public void myTabShowsProfileAndRoutes() {
        loginAs("13800000002");
        // Setting MyConfig.APP_ICON_RED to 2 makes the icon_red view show on the my tab.
        MyConfig.APP_ICON_RED = 2;
        MainActivity main = start(MainActivity.class);
        click(main, R.id.my_menu);
        View my = tab(main, MyFragment.class);
        assertEquals("李同学", text(my, R.id.my_user));
        assertEquals("13800000002", text(my, R.id.my_mobile));
        // The second member is not certified, so the certify label reads 去认证 and opens the school
        // form Renzheng1Activity.
        assertEquals("去认证", text(my, R.id.my_renzheng));
        assertTrue(my.findViewById(R.id.icon_red).isShown());
        click(my.findViewById(R.id.my_renzheng));
        next(main, Renzheng1Activity.class);
        click(my.findViewById(R.id.my_account));
        next(main, MyaccountActivity.class);

        loginAs("13800000001");
        MainActivity doctor = start(MainActivity.class);
        click(doctor, R.id.my_menu);
        View mine = tab(doctor, MyFragment.class);
        // A certified member sees 已认证 and is sent to the doctor form Renzheng2Activity.
        assertEquals("已认证", text(mine, R.id.my_renzheng));
        click(mine.findViewById(R.id.my_renzheng));
        next(doctor, Renzheng2Activity.class);

        // a member answer without data (the session ended), then one with data: the VIP icon is back
        JsonObject me = loginAs("13800000001");
        // The backend row's token no longer matches the one the app holds, so the member request
        // comes back without data and the VIP icon stays hidden.
        me.addProperty("token", "ended");
        ActivityController<MainActivity> again = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        click(again.get(), R.id.my_menu);
        View vip = tab(again.get(), MyFragment.class).findViewById(R.id.my_vip);
        assertFalse(vip.isShown());
        // The token is restored before leaving for the profile screen, so the next request
        // succeeds.
        me.addProperty("token", "token-13800000001");
        click(tab(again.get(), MyFragment.class).findViewById(R.id.my_img));
        next(again.get(), MyinfoActivity.class);
        // The pause and resume cycle makes the tab ask the server again, and settle lets that
        // answer land before the VIP icon is checked.
        again.pause().resume();
        settle();
        assertTrue(vip.isShown());
    }
}
