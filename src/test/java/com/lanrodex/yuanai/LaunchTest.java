/*
 * Robolectric tests for the launch path: the splash screen, the guide shown for a new version, the
 * intro reached without a token, the server check run with a token, and deep links. Splash
 * decisions happen after a delay. The tests therefore wait with awaitNext or await until an intent
 * or dialog appears, instead of reading it at once. guideSeen and loginAs, inherited from AppTest,
 * set the guide flag and the token before a splash is started. The token table test drives
 * SQLUtils directly.
 */
package com.lanrodex.yuanai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.lanrodex.yuanai.activity.DoLoginActivity;
import com.lanrodex.yuanai.activity.GuideActivity;
import com.lanrodex.yuanai.activity.MainActivity;
import com.lanrodex.yuanai.activity.NewsDetailActivity;
import com.lanrodex.yuanai.activity.OsActivity;
import com.lanrodex.yuanai.activity.Start2Activity;
import com.lanrodex.yuanai.activity.StartActivity;
import com.lanrodex.yuanai.bean.db.TokenDB;
import com.lanrodex.yuanai.utils.SPUtils;
import com.lanrodex.yuanai.utils.SQLUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * Splash, guide on a new version, intro without a token, the index check with one.
 */
public class LaunchTest extends AppTest {

    private Intent awaitNext(Activity activity) {
        // peek leaves the queued intent in place while polling, so the final get can still take it
        // off the queue.
        await("the next screen", () -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void guideOnNewVersionThenIntroWithoutToken() {
        StartActivity splash = start(StartActivity.class);
        assertTrue(splash.findViewById(R.id.start_img).isShown());
        GuideActivity guide = follow(splash, GuideActivity.class);
        click(guide, R.id.start_img);
        // Tapping the guide image finishes the guide, which then leads back to a splash.
        assertTrue(guide.isFinishing());

        StartActivity again = follow(guide, StartActivity.class);
        // With no token, the splash goes on to the intro screen, whose login button opens the
        // login screen.
        Intent intro = awaitNext(again);
        assertEquals(Start2Activity.class.getName(), intro.getComponent().getClassName());
        Start2Activity start2 = start(Start2Activity.class, intro);
        click(start2, R.id.go_denglu);
        next(start2, DoLoginActivity.class);

        // back on the splash before its wait ends: no screen follows
        ActivityController<StartActivity> left = Robolectric.buildActivity(StartActivity.class).setup();
        left.get().onBackPressed();
        left.pause().stop().destroy();
        // Both a real-time sleep and four seconds of idled looper time pass, so the wait has ended
        // by either clock before the test checks that no intent was started.
        sleep(3500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNull(shadowOf(left.get()).getNextStartedActivity());

        // the guide of an older version was seen: a new version shows it again
        SPUtils.put("isguide", 0);
        // A stored guide value of 0 counts as an older guide, so the splash opens the guide again.
        next(start(StartActivity.class), GuideActivity.class);
    }

    @Test
    public void tokenTableSavesReadsAndDrops() {
        SQLUtils tokens = new SQLUtils();
        tokens.saveTokenData(new TokenDB());
        // A second SQLUtils instance reads the saved row, and after the delete the read returns
        // null.
        assertNotNull(new SQLUtils().getTokenData());
        tokens.deleteTokenData();
        assertNull(tokens.getTokenData());
    }

    @Test
    public void storedTokenOpensMainScreen() {
        guideSeen();
        loginAs("13800000001");
        Intent main = awaitNext(start(StartActivity.class));
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The stored token is also copied into MyConfig.APP_TOKEN.
        assertEquals("token-13800000001", MyConfig.APP_TOKEN);
    }

    @Test
    public void indexCheckBranches() {
        guideSeen();
        // a token the server no longer knows: log in again
        SPUtils.put("token", "stale");
        Intent login = awaitNext(start(StartActivity.class));
        assertEquals(DoLoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("请登录！", toast());
        // Besides redirecting to login, the refused token is removed from storage.
        assertFalse(SPUtils.contains("token"));

        // an older version: the update prompt, cancel goes on to the main screen
        loginAs("13800000001");
        // Setting the server version to 2 makes this splash show the update prompt.
        backend.settings.addProperty("version", 2);
        StartActivity splash = start(StartActivity.class);
        await("the update prompt", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("新版本：视频播放更流畅。", ((TextView) prompt.findViewById(android.R.id.message)).getText().toString());
        // The positive button starts an ACTION_VIEW intent for the download address and finishes
        // the splash.
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        Intent download = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("https://www.health-portal.example/download/yuanai.apk", download.getDataString());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void deepLinksRouteThroughAdvertisementUtils() {
        guideSeen();
        loginAs("13800000001");
        // The link's acl parameter picks the screen, and its id parameter becomes the extra; for
        // news, id is passed on as a string.
        Intent news = awaitNext(start(StartActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("yuanai://app?acl=news&id=101"))));
        assertEquals(NewsDetailActivity.class.getName(), news.getComponent().getClassName());
        assertEquals("101", news.getStringExtra("id"));
        Intent answer = awaitNext(start(StartActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("yuanai://app?acl=answer&id=3"))));
        assertEquals(OsActivity.class.getName(), answer.getComponent().getClassName());
        // For answer, the id arrives as the int extra index, here 3.
        assertEquals(3, answer.getIntExtra("index", 0));
        Intent unknown = awaitNext(start(StartActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("yuanai://app?acl=other&id=1"))));
        // An unknown acl falls back to the main screen in this app's own package.
        assertEquals(MainActivity.class.getName(), unknown.getComponent().getClassName());
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(), unknown.getComponent().getPackageName());
    }
}
