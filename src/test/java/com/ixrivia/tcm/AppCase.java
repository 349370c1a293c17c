/*
 * Base for the app's Robolectric tests: before each test it copies stubs/apistub/courses.json to a
 * temp file and serves it through ApiServer, and after each test it stops that server. Its helpers
 * start ActMain, switch tabs, trigger a pull-to-refresh, rewrite the data file and poll until list
 * rows appear. Because ApiServer reads the file anew on each request, a test can edit data
 * mid-test and see the change on the next request.
 */
package com.ixrivia.tcm;

import android.app.Activity;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ixrivia.tcm.ui.ActMain;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import apistub.ApiServer;
import sing.MaterialRefreshLayout;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Runs the app under Robolectric against the web API stand-in, on a copy of its data file. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1500dp")
public abstract class AppCase {

    protected Path data;
    protected ApiServer api;

    @Before
    public void startApi() throws Exception {
        // A temp copy keeps each test's edits away from the shared courses.json.
        data = Files.createTempFile("courses", ".json");
        Files.copy(Paths.get("stubs/apistub/courses.json"), data, StandardCopyOption.REPLACE_EXISTING);
        api = new ApiServer(data);
    }

    @After
    public void stopApi() {
        api.stop();
    }

    protected static void signIn() {
        // commit writes synchronously, so token and userId_2 are stored before start reads them;
        // call this before start.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("token", "token-1001").putString("userId_2", "1001").commit();
    }

    protected static ActMain start() {
        return Robolectric.buildActivity(ActMain.class).setup().get();
    }

    protected static void tab(ActMain main, int id) {
        main.findViewById(id).performClick();
        // Running queued main-thread work lets the fragment transaction from the click take effect
        // before the test looks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Pulls the open screen's list down, as a finger would, and lets the refresh start. */
    protected static MaterialRefreshLayout pull(Activity activity) throws Exception {
        MaterialRefreshLayout refresh = activity.findViewById(R.id.refresh_layout);
        // setRefreshing(true) alone does not notify the listener, so the private
        // SwipeRefreshLayout listener is fetched and called directly.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        refresh.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        return refresh;
    }

    protected static void edit(Path file, String from, String to) throws IOException {
        // Replaces every occurrence of from, not just the first.
        Files.write(file, new String(Files.readAllBytes(file), UTF_8).replace(from, to).getBytes(UTF_8));
    }

    protected static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 250 rounds of 20 ms advance both the paused main looper and real time, about five
        // seconds each, because replies come from real network threads. The final assert fails the
        // test if done never holds.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    /** Waits until the open screen's list shows rows or its no_data view. */
    protected static void loaded(Activity activity) throws InterruptedException {
        waitFor(() -> !rows(activity).isEmpty() || activity.findViewById(R.id.no_data).isShown());
    }

    protected static List<String> titles(Activity activity) {
        List<String> titles = new ArrayList<>();
        for (View row : rows(activity)) {
            titles.add(text(row, R.id.tv_title));
        }
        return titles;
    }

    protected static List<View> rows(Activity activity) {
        // Only rows currently attached as children count, so rows off screen are left out.
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
