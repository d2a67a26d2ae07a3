/*
 * Checks the message center, the settings screen and the generic web page screen. Opening the
 * message center zeroes the app-wide unread count, and each of its four kinds opens the same list
 * screen with its own title and messages. Logging out removes the stored token, so a later collect
 * asks for login. The web screen loads its url extra or a default address, closes on back and
 * dismisses its loading dialog when destroyed.
 */
package com.lanrodex.yuanai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.ListView;

import com.lanrodex.yuanai.activity.DoPasswordActivity;
import com.lanrodex.yuanai.activity.MydopeActivity;
import com.lanrodex.yuanai.activity.MysetActivity;
import com.lanrodex.yuanai.activity.OsActivity;
import com.lanrodex.yuanai.activity.VideoActivity;
import com.lanrodex.yuanai.activity.WebViewActivity;
import com.lanrodex.yuanai.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Messages of four kinds, settings, the web page.
 */
public class SettingsTest extends AppTest {

    @Test
    public void messagesOfEachKindClearTheUnreadCount() {
        // The count is set above zero first, so the reset made by opening the screen can be seen.
        MyConfig.APP_ICON_RED = 3;
        MydopeActivity messages = start(MydopeActivity.class);
        assertEquals(0, MyConfig.APP_ICON_RED);
        ListView kinds = messages.findViewById(R.id.lv_dope);
        assertEquals(4, kinds.getAdapter().getCount());
        String[] titles = {"系统消息", "会员动态", "小媛通知", "推送消息"};
        // Only the start of each first row is compared, as a row's text may hold more than its
        // title.
        String[] firsts = {"系统升级通知", "会员动态", "小媛通知", "推送消息"};
        for (int i = 0; i < 4; i++) {
            clickItem(kinds, i);
            // All four kinds open the same OsActivity class; follow starts each one so its title
            // and rows can be read in turn.
            OsActivity list = follow(messages, OsActivity.class);
            assertEquals(titles[i], text(list, R.id.title));
            ListView rows = list.findViewById(R.id.os_list);
            assertEquals(1, rows.getAdapter().getCount());
            assertTrue(((android.widget.TextView) rows.getAdapter().getView(0, null, rows).findViewById(R.id.item_text_name))
                    .getText().toString().startsWith(firsts[i]));
        }
    }

    @Test
    public void settingsChangePasswordAndLogOut() {
        // The token is copied into MyConfig as a logged-in app would hold it, so logout has a
        // session to clear.
        MyConfig.APP_TOKEN = loginAs("13800000001").get("token").getAsString();
        MysetActivity settings = start(MysetActivity.class);
        click(settings, R.id.set_pw);
        next(settings, DoPasswordActivity.class);
        // Logout removes the token from SPUtils and finishes settings; the video collect below
        // must then ask for login.
        click(settings, R.id.set_exit);
        assertEquals("退出登录", toast());
        assertFalse(SPUtils.contains("token"));
        assertTrue(settings.isFinishing());
        VideoActivity video = start(VideoActivity.class, new Intent().putExtra("id", "1"));
        click(video, R.id.video_sc);
        assertEquals("请先登录", toast());
    }

    @Test
    public void webPageLoadsItsUrlAndBackCloses() {
        WebViewActivity live = start(WebViewActivity.class, new Intent().putExtra("url", "https://www.portal.example/live"));
        assertEquals("直播互动", text(live, R.id.title));
        WebView web = live.findViewById(R.id.web);
        assertEquals("https://www.portal.example/live", shadowOf(web).getLastLoadedUrl());
        // Back on this page finishes it, and onKeyDown reports the key as handled.
        assertTrue(live.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(live.isFinishing());

        // Without a url extra the page loads the portal's root address.
        WebViewActivity portal = start(WebViewActivity.class);
        assertEquals("https://www.portal.example/", shadowOf((WebView) portal.findViewById(R.id.web)).getLastLoadedUrl());

        // the loading dialog of a page goes with its screen
        ActivityController<WebViewActivity> closed = Robolectric.buildActivity(WebViewActivity.class).setup();
        WebView page = closed.get().findViewById(R.id.web);
        // Calling the client's onPageStarted by hand shows the loading dialog as a real page load
        // would.
        shadowOf(page).getWebViewClient().onPageStarted(page, "https://www.portal.example/", null);
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        // Taking the activity through pause, stop and destroy must dismiss the dialog; a dialog
        // still showing after its activity is destroyed leaks its window.
        closed.pause().stop().destroy();
        assertFalse(loading.isShowing());
    }
}
