package com.lanrodex.yuanai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lanrodex.yuanai.utils.AppVersion;
import com.lanrodex.yuanai.utils.SPUtils;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stub.server.Backend;

/**
 * Runs the app under Robolectric against the backend stand-in, as a user does: start screens,
 * type, click, and wait for the server's answers on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected Backend backend;

    @Before
    public void startBackend() throws Exception {
        backend = Backend.start(System.getProperty("server.dir"), System.getProperty("tls.dir"));
        MyConfig.APP_TOKEN = "";
        MyConfig.APP_ICON_RED = 0;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Lets the main looper run until no request is open: HttpUtils shows its loading dialog from a
     * request's start to its answer, and the server has been quiet for a while.
     */
    protected void settle() {
        long end = System.currentTimeMillis() + 20000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            sleep(25);
        } while ((loading() || !backend.quietFor(250)) && System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean loading() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.getClass() == Dialog.class && dialog.isShowing()) return true;
        }
        return false;
    }

    /**
     * Lets time pass, on the main looper's clock too, until the condition holds.
     */
    protected void await(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            sleep(25);
        }
    }

    protected <T extends Activity> T start(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        settle();
        return activity;
    }

    protected <T extends Activity> T start(Class<T> screen) {
        return start(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    /**
     * Starts the screen that the given one opened last, with the intent the app built.
     */
    protected <T extends Activity> T follow(Activity from, Class<T> screen) {
        Intent intent = next(from, screen);
        return start(screen, intent);
    }

    protected Intent next(Activity from, Class<? extends Activity> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was opened, expected " + screen.getSimpleName(), intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * A tap; xUtils drops a click that follows the last one within 300 ms.
     */
    protected void click(View view) {
        sleep(310);
        assertTrue(view.performClick());
        settle();
    }

    protected void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    protected void press(android.app.AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        settle();
    }

    protected void clickItem(AdapterView<?> list, int position) {
        sleep(310);
        list.performItemClick(null, position, 0);
        settle();
    }

    /**
     * A pull down at the top (refresh) or a pull up at the bottom (load more) of a refresh layout.
     */
    protected void pull(View refreshLayout, boolean down) {
        View content = ((ViewGroup) refreshLayout).getChildAt(0);
        int direction = down ? -1 : 1;
        for (int i = 0; i < 50 && content.canScrollVertically(direction); i++) {
            if (content instanceof AbsListView) ((AbsListView) content).scrollListBy(500 * direction);
            else content.scrollBy(0, 500 * direction);
            shadowOf(Looper.getMainLooper()).idle();
        }
        long t = SystemClock.uptimeMillis();
        float to = down ? 400 : -200;
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 100, 0));
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10, to, 0));
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 10, to, 0));
        settle();
    }

    /**
     * As after a first start: the guide of this version has been seen.
     */
    protected void guideSeen() {
        SPUtils.put("isguide", AppVersion.getVersionCode());
    }

    /**
     * Picks a photo in the picker dialog the screen shows ("使用本地相册"), answered as the system's
     * picker does; returns the photo's bytes.
     */
    protected byte[] pickPhoto(Activity activity) throws IOException {
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        File photo = File.createTempFile("photo", ".png");
        byte[] bytes = ("photo " + System.nanoTime()).getBytes(StandardCharsets.UTF_8);
        Files.write(photo.toPath(), bytes);
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        settle();
        return bytes;
    }

    /**
     * An uploaded image as the server serves it back.
     */
    protected static byte[] served(String name) throws IOException {
        try (InputStream in = new URL("https://www.health-portal.example///file//upload//" + name).openStream()) {
            return in.readAllBytes();
        }
    }

    protected void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Signs a seeded member in as a stored login does.
     */
    protected JsonObject loginAs(String mobile) {
        for (JsonObject member : backend.table("members")) {
            if (member.get("content_mobile").getAsString().equals(mobile)) {
                member.addProperty("token", "token-" + mobile);
                SPUtils.put("token", "token-" + mobile);
                return member;
            }
        }
        throw new AssertionError("no member " + mobile);
    }

    protected static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
