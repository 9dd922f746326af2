/*
 * Runs the app for inspection rather than assertion. run points the app at a fresh StandInServer,
 * optionally registers the login account and seeds items, then start builds the chosen activity.
 * With a login, logIn fills the access screen and then plays the system's part by building every
 * service and activity the app asks for. Afterwards collectTexts prints the visible texts and
 * saveScreenshot draws the decor view to a PNG. The server is stopped in a finally block, so it
 * stops even when a step throws.
 */
package app.start;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Iterator;
import java.util.List;

import app.R;
import app.model.sync.ClubTypeUpdater;
import app.sync2.ClubType;
import platform.app.common.BaseApplication;
import standin.StandInServer;
import velrato.android.common.structure.presentation.widget.edittext.InputTypedEditText;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (see README): boots the Application from the manifest under Robolectric,
 * starts the launcher activity (or -Dactivity=CLASS with -Dextras=key=value,...), prints the
 * texts on screen and saves a screenshot to target/screenshot.png, with the stand-in API server
 * running and the app pointed at it. -Dseed=NAME: the stand-in server first keeps what the JSON resource
 * NAME (class path) holds, {"path": [item, ...]}; -Dlogin=EMAIL:PASSWORD: an account the server keeps,
 * typed into the access screen and logged in, then the app runs on (the activities and services it
 * starts, such as the sync) until its screen settles.
 * Not part of the test suite: run it with -Dtest=RunApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName() + " (onCreate ran)");
        StandInServer server = StandInServer.start();
        try {
            // The app's base URL is the dev-settings test server.
            BaseApplication.AppContext.preferences.edit().putString("dev.test_server_id", server.address()).commit();
            System.out.println("Stand-in API server: http://" + server.address() + "/");
            // The login is split at its first ':', so the password may hold colons: a:b:c
            // registers a with password b:c.
            String login = System.getProperty("login", "");
            if (!login.isEmpty()) {
                server.register(login.substring(0, login.indexOf(':')), login.substring(login.indexOf(':') + 1));
            }
            // Seeding follows registration and comes before the first activity is built, so that
            // activity already sees the items.
            seed(server, System.getProperty("seed", ""));
            start(app, login);
        } finally {
            server.stop();
        }
    }

    /**
     * Each key of the JSON object is a server path and each element of its array becomes one item
     * there; an empty name seeds nothing.
     */
    private static void seed(StandInServer server, String name) throws Exception {
        if (name.isEmpty()) {
            return;
        }
        try (InputStream in = RunApp.class.getClassLoader().getResourceAsStream(name)) {
            JSONObject paths = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            for (Iterator<String> keys = paths.keys(); keys.hasNext(); ) {
                String path = keys.next();
                JSONArray items = paths.getJSONArray(path);
                for (int i = 0; i < items.length(); i++) {
                    server.add(path, items.getJSONObject(i));
                }
            }
        }
    }

    private static void start(Application app, String login) throws Exception {
        Intent intent = launchIntent(app);
        if (intent == null) {
            System.out.println("No activity to start: the manifest declares no launcher and -Dactivity is not set.");
            return;
        }
        String extras = System.getProperty("extras", "");
        // Pairs are split at commas, then at the first '=': a=1,b=x=y gives a as 1 and b as x=y.
        // Pairs with no key before '=' are skipped, as is the one empty string an unset property
        // splits into, and all values go in as strings.
        for (String pair : extras.split(",")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                intent.putExtra(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // Runs posted main-looper work so the first screen settles before login starts or its
        // texts are read.
        shadowOf(Looper.getMainLooper()).idle();
        if (!login.isEmpty()) {
            activity = logIn(app, activity, login);
        }
        System.out.println("Activity: " + activity.getClass().getName());
        View root = activity.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        System.out.print(texts);
        saveScreenshot(root);
    }

    /**
     * Types the account into the access screen and taps log in; then starts the activities and runs
     * the services the app starts, as the system would, until no sync runs and the shown texts stay
     * the same for 2 s (at most 60 s). Gives the activity shown last.
     */
    @SuppressWarnings("unchecked")
    private static Activity logIn(Application app, Activity shown, String login) throws Exception {
        ((InputTypedEditText) shown.findViewById(R.id.email)).getEditText().setText(login.substring(0, login.indexOf(':')));
        ((InputTypedEditText) shown.findViewById(R.id.password)).getEditText().setText(login.substring(login.indexOf(':') + 1));
        // The button ignores clicks within its click guard's first half second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        shown.findViewById(R.id.login_button).performClick();
        String before = "";
        // quiet counts rounds without change and is reset by a started service, a new activity, a
        // running sync or changed texts. 40 quiet rounds of 50 ms make the 2 s, and 1200 rounds
        // make the 60 s cap. Since quiet is also incremented in a round that reset it, it reads 1
        // at the next check.
        for (int i = 0, quiet = 0; i < 1200 && quiet < 40; i++, quiet++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent service = shadowOf(app).getNextStartedService();
            // An activity intent is taken only in a round with no pending service, so at most one
            // start is handled per round, services first.
            Intent next = service == null ? shadowOf(shown).getNextStartedActivity() : null;
            if (service != null && service.getComponent() != null) {
                System.out.println("Service: " + service.getComponent().getClassName() + " " + service.getAction());
                Class<? extends Service> type = (Class<? extends Service>) Class.forName(service.getComponent().getClassName());
                // create followed by startCommand with flags 0 and start id 1 plays the system's
                // part in starting the service.
                Robolectric.buildService(type, service).create().startCommand(0, 1);
                quiet = 0;
            } else if (next != null && next.getComponent() != null) {
                System.out.println("Started: " + next.getComponent().getClassName());
                Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
                // The new activity becomes the one whose texts are compared and which is returned.
                shown = Robolectric.buildActivity(type, next).setup().get();
                quiet = 0;
            }
            StringBuilder texts = new StringBuilder();
            collectTexts(shown.getWindow().getDecorView(), texts);
            // A sync counts as running while its last start time is later than the ClubType.SYNC
            // timestamp from ClubTypeUpdater: a start at 1000 against a SYNC timestamp of 900
            // counts. A missing start time reads as 0.
            boolean syncing = BaseApplication.AppContext.preferences.getLong("timestamp_last_sync_started", 0)
                    > ClubTypeUpdater.timestampFor(ClubType.SYNC).getMillis();
            if (syncing || !texts.toString().equals(before)) {
                quiet = 0;
            }
            before = texts.toString();
            Thread.sleep(50);
        }
        return shown;
    }

    /**
     * -Dactivity takes precedence; otherwise the first MAIN/LAUNCHER activity of this package is
     * used, and null means neither exists.
     */
    private static Intent launchIntent(Application app) {
        String name = System.getProperty("activity", "");
        if (!name.isEmpty()) {
            return new Intent().setClassName(app, name);
        }
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
        return found.isEmpty() ? null : main.setClassName(app, found.get(0).activityInfo.name);
    }

    /**
     * Depth-first walk that skips any view that is not VISIBLE, along with its children. An empty
     * TextView prints its hint instead, and a missing hint prints as "(hint) null".
     */
    private static void collectTexts(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            String shown = text.getText().length() > 0 ? text.getText().toString() : "(hint) " + text.getHint();
            texts.append("  text: ").append(shown).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }

    private static void saveScreenshot(View root) {
        try {
            // 1080 by 1920 is used when the view has not been laid out and reports zero size.
            int width = root.getWidth() > 0 ? root.getWidth() : 1080;
            int height = root.getHeight() > 0 ? root.getHeight() : 1920;
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // The path is relative to the working directory, and FileOutputStream needs the target
            // directory to exist already.
            File file = new File("target/screenshot.png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: " + file.getAbsolutePath());
        } catch (Throwable t) {
            System.out.println("No screenshot: " + t);
        }
    }
}
