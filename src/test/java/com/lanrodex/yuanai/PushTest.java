/*
 * Sends JPush broadcasts to the app's own package and checks how its receiver counts them and
 * where an opened notice leads. Extras are given as a JSON string; the cases are a news link, a
 * web link and text that is not JSON. The second test starts the popup push activity once per
 * routed typeid, then with a typeid that has no route.
 */
package com.lanrodex.yuanai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.lanrodex.yuanai.activity.MainActivity;
import com.lanrodex.yuanai.activity.NewsDetailActivity;
import com.lanrodex.yuanai.activity.PopupPushActivity;
import com.lanrodex.yuanai.activity.VideoActivity;
import com.lanrodex.yuanai.activity.YantaoActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

import cn.jpush.android.api.JPushInterface;

/**
 * Push notices: the JPush receiver (unread count, opening a link) and the popup push
 * activity routing by typeid.
 */
public class PushTest extends AppTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private void receive(String action, String extra) {
        // setPackage limits the broadcast to this app, so only its own registered receiver gets it
        // before the assertions run.
        app.sendBroadcast(new Intent(action).setPackage(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE, "通知").putExtra(JPushInterface.EXTRA_EXTRA, extra));
        settle();
    }

    private Intent opened() {
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void receiverCountsNoticesAndOpensTheirLinks() {
        receive(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "{}");
        receive(JPushInterface.ACTION_MESSAGE_RECEIVED, "{}");
        receive(JPushInterface.ACTION_REGISTRATION_ID, "{}");
        // Only the received notification and the received message raise the count, one each; the
        // registration-id broadcast leaves it unchanged.
        assertEquals(2, MyConfig.APP_ICON_RED);

        // A #news# link opens the news detail with the id that follows the tag.
        receive(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"link\":\"#news#101\"}");
        Intent news = opened();
        assertEquals(NewsDetailActivity.class.getName(), news.getComponent().getClassName());
        assertEquals("101", news.getStringExtra("id"));
        // A plain web link is passed on as the started intent's data.
        receive(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"link\":\"https://www.portal.example/vip\"}");
        assertEquals("https://www.portal.example/vip", opened().getDataString());
        // Extra text that is not JSON falls back to opening the main screen.
        receive(JPushInterface.ACTION_NOTIFICATION_OPENED, "not json");
        assertEquals(MainActivity.class.getName(), opened().getComponent().getClassName());
    }

    @Test
    public void popupPushRoutesByTypeId() {
        // Each pair maps a typeid to the screen it must open. Every route passes dataid on as the
        // id extra and finishes the popup.
        String[][] routes = {{"1", YantaoActivity.class.getName()}, {"8", VideoActivity.class.getName()},
                {"6", NewsDetailActivity.class.getName()}};
        for (String[] route : routes) {
            HashMap<String, String> extras = new HashMap<>();
            extras.put("typeid", route[0]);
            extras.put("dataid", "1");
            PopupPushActivity popup = start(PopupPushActivity.class, new Intent().putExtra("title", "推送").putExtra("extraMap", extras));
            Intent opened = shadowOf(popup).getNextStartedActivity();
            assertEquals(route[1], opened.getComponent().getClassName());
            assertEquals("1", opened.getStringExtra("id"));
            assertTrue(popup.isFinishing());
        }
        HashMap<String, String> other = new HashMap<>();
        other.put("typeid", "3");
        // A typeid with no route starts nothing; this intent also carries no title.
        assertNull(shadowOf(start(PopupPushActivity.class, new Intent().putExtra("extraMap", other))).getNextStartedActivity());
    }
}
