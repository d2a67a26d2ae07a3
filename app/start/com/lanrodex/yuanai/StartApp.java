/*
 * Launches the app's launcher activity under Robolectric and walks it screen by screen. For each
 * screen it gives the main looper some time, prints the visible texts, acts on the screen, then
 * follows the next activity the screen starts. The only state carried between steps is the current
 * Activity. next() polls both the screen's shadow and the application's shadow for a started
 * intent, and launch() builds the new activity by its class name. run() advances the paused main
 * looper in 50 ms slices and also sleeps real time, so work on other threads gets wall-clock time
 * too.
 */
package com.lanrodex.yuanai;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanrodex.yuanai.activity.DoLoginActivity;
import com.lanrodex.yuanai.activity.GuideActivity;
import com.lanrodex.yuanai.activity.MainActivity;
import com.lanrodex.yuanai.activity.Start2Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import stub.server.Backend;

/**
 * The start: runs the app from the launcher activity its manifest declares, under Robolectric as
 * the host, with the backend stand-in running, and prints each screen it reaches with the texts
 * it shows. The user's part: a tap on the guide; with -Dmobile and -Dpassword, logging in.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void run() throws Exception {
        // The Backend is started before any activity is built, so it is already running when the
        // first screen loads.
        Backend.start(System.getProperty("server.dir"), System.getProperty("tls.dir"));
        Application app = RuntimeEnvironment.getApplication();
        // Granting these permissions up front means screens that check them find them already
        // granted.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        String mobile = System.getProperty("mobile");
        String password = System.getProperty("password");
        // The package manager resolves the launch intent to the launcher activity declared in the
        // manifest.
        Activity screen = launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        while (screen != null) {
            // The main screen gets 6000 ms, which is 120 slices of 50 ms; every other screen gets
            // 1500 ms, which is 30 slices.
            run(screen instanceof MainActivity ? 6000 : 1500);
            print(screen);
            // The walk ends at the main screen, or at Start2Activity when no -Dmobile is given,
            // because the login steps need it.
            if (screen instanceof MainActivity || screen instanceof Start2Activity && mobile == null) break;
            if (screen instanceof GuideActivity) {
                tap(screen, R.id.start_img);
            } else if (screen instanceof Start2Activity) {
                tap(screen, R.id.go_denglu);
            } else if (screen instanceof DoLoginActivity) {
                ((TextView) screen.findViewById(R.id.login_phone)).setText(mobile);
                ((TextView) screen.findViewById(R.id.login_pw)).setText(password);
                tap(screen, R.id.button);
            }
            // next returns null when no further screen opens within its wait, and that ends the
            // loop.
            screen = next(screen);
        }
    }

    /**
     * Prints the short class name, then builds the activity class named by the intent, passing the
     * same intent; setup() takes it through its lifecycle until it is visible.
     */
    private static Activity launch(Intent intent) throws ClassNotFoundException {
        System.out.println("-> " + intent.getComponent().getShortClassName());
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup().get();
    }

    /**
     * Waits for the screen to open another one, and starts it.
     */
    private static Activity next(Activity screen) throws ClassNotFoundException {
        // 150 tries with 100 ms of run() each means a wait of up to about 15 seconds.
        for (int i = 0; i < 150; i++) {
            Intent intent = shadowOf(screen).getNextStartedActivity();
            // An activity started through the application context is recorded on the application's
            // shadow, not the screen's, so both are checked.
            if (intent == null) intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (intent != null) return launch(intent);
            run(100);
        }
        System.out.println("(no further screen)");
        return null;
    }

    /**
     * millis is rounded up to whole 50 ms slices, so 350 gives 7 slices and 100 gives 2; an
     * interrupt ends the wait early.
     */
    private static void run(long millis) {
        for (long t = 0; t < millis; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private static void tap(Activity screen, int id) {
        System.out.println("tap: " + screen.getResources().getResourceEntryName(id));
        // Runs 350 ms before the click so pending UI work on the screen is done first.
        run(350);
        screen.findViewById(id).performClick();
    }

    /**
     * The texts come from the whole decor view, so titles and button labels appear along with body
     * text.
     */
    private static void print(Activity screen) {
        StringBuilder texts = new StringBuilder();
        collect(screen.getWindow().getDecorView(), texts);
        System.out.println("== " + screen.getClass().getSimpleName() + " ==" + texts);
    }

    private static void collect(View view, StringBuilder texts) {
        // A view that is not shown is skipped together with all its children.
        if (!view.isShown()) return;
        // Buttons are TextViews too, so their labels are collected; empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("\n   ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
