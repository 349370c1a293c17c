/*
 * Checks the course lists against the served data: row titles and counts, an empty list,
 * pull-to-refresh, the two-column grid, the toolbars and video frames used as covers. Each test
 * starts ActMain, sometimes picks a tab, and waits with loaded before reading rows.
 */
package com.ixrivia.tcm;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toolbar;

import com.ixrivia.tcm.ui.ActMain;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;

import sing.MaterialRefreshLayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CourseListTest extends AppCase {

    @Test
    public void homeListsTheNewCoursesUnderItsToolbar() throws Exception {
        ActMain main = start();
        loaded(main);
        // Expected titles follow the order of matching entries in courses.json, which ApiServer
        // keeps.
        assertEquals(Arrays.asList("中医基础理论", "针灸直播课"), titles(main));
        assertEquals("本套课程共8堂课", text(rows(main).get(1), R.id.tv_num));
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        assertEquals("示例学堂", toolbar.getTitle());
        assertEquals(ContextCompat.getColor(main, R.color.login_color), ((ColorDrawable) toolbar.getBackground()).getColor());
        assertNull(toolbar.getNavigationIcon());
        assertEquals(ContextCompat.getColor(main, R.color.tool), main.getWindow().getStatusBarColor());
    }

    @Test
    public void anEmptyListShowsNoData() throws Exception {
        // Overwriting the copy with an empty courses array makes every list reply empty, so the
        // list must hide and no_data show.
        Files.write(data, "{\"courses\":[]}".getBytes());
        ActMain main = start();
        loaded(main);
        assertTrue(main.findViewById(R.id.no_data).isShown());
        assertFalse(main.findViewById(R.id.recycler_view).isShown());
    }

    @Test
    public void pullingDownAsksAgainAndStopsSpinning() throws Exception {
        ActMain main = start();
        loaded(main);
        // Renames a course in the file; only a new request can reveal the new title.
        edit(data, "针灸直播课", "针灸进阶课");
        MaterialRefreshLayout refresh = pull(main);
        waitFor(() -> titles(main).contains("针灸进阶课"));
        // The spinner stops because the success path calls finishRefresh.
        assertFalse(refresh.isRefreshing());
    }

    @Test
    public void courseGridHasTwoColumnsWithSquareCoversTypesAndPrices() throws Exception {
        ActMain main = start();
        tab(main, R.id.tab_list);
        loaded(main);
        RecyclerView list = main.findViewById(R.id.recycler_view);
        assertEquals(2, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        assertEquals(Arrays.asList("方剂学精讲", "中药学入门", "伤寒论直播"), titles(main));
        View row = rows(main).get(0);
        assertEquals("本套课程共20堂课", text(row, R.id.tv_num));
        assertEquals("方剂", text(row, R.id.tv_type));
        // Row texts are checked exactly, including the 本套课程共N堂课 count and the ￥…元 price wrapping.
        assertEquals("￥129元", text(row, R.id.tv_price));
        View cover = row.findViewById(R.id.iv_icon);
        assertTrue(cover.getWidth() > 0);
        // An equal, positive width and height shows the cover is kept square; the h1500dp screen
        // gives rows height to be laid out.
        assertEquals(cover.getWidth(), cover.getHeight());
    }

    @Test
    public void newCoursesListWithoutAToolbar() throws Exception {
        ActMain main = start();
        tab(main, R.id.tab_new);
        loaded(main);
        assertEquals(Arrays.asList("中医基础理论", "针灸直播课"), titles(main));
        // Lists the same courses as home but must hide the toolbar that home shows.
        assertEquals(View.GONE, main.findViewById(R.id.toolbar).getVisibility());
    }

    @Test
    public void aCourseWithoutCoverShowsAFrameOfItsVideo() throws Exception {
        Bitmap frame = Bitmap.createBitmap(16, 9, Bitmap.Config.ARGB_8888);
        // Registers a 16x9 frame for the first home course's video so MediaMetadataRetriever can
        // return it under Robolectric.
        ShadowMediaMetadataRetriever.addFrame("http://api.example/video/basic.mp4", new HashMap<>(), 1, frame);
        ActMain main = start();
        loaded(main);
        ImageView cover = rows(main).get(0).findViewById(R.id.iv_icon);
        // The cover may arrive after loading, so the test polls until it holds that same bitmap.
        waitFor(() -> cover.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) cover.getDrawable()).getBitmap().sameAs(frame));
    }

    @Test
    public void aRecycledRowKeepsItsOwnCover() throws Exception {
        Bitmap frame = Bitmap.createBitmap(16, 9, Bitmap.Config.ARGB_8888);
        // Frames are registered for two videos, one of them the video of the new-course list's
        // first row.
        ShadowMediaMetadataRetriever.addFrame("http://api.example/video/basic.mp4", new HashMap<>(), 1, frame);
        ShadowMediaMetadataRetriever.addFrame("http://api.example/video/formula.mp4", new HashMap<>(), 1, frame);
        ActMain main = start();
        for (int tab : new int[]{R.id.tab_list, R.id.tab_new}) {
            tab(main, tab);
            loaded(main);
            RecyclerView list = main.findViewById(R.id.recycler_view);
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
            // Rebinding one holder from position 0 to position 1 mimics recycling; a frame fetched
            // for position 0 must not land on the row now showing position 1.
            list.getAdapter().bindViewHolder(row, 0);
            list.getAdapter().bindViewHolder(row, 1);
            // The real sleep lets background frame work finish, and idle then runs whatever it
            // posted to the main thread.
            Thread.sleep(500);
            shadowOf(Looper.getMainLooper()).idle();
            Drawable cover = ((ImageView) row.itemView.findViewById(R.id.iv_icon)).getDrawable();
            assertFalse(cover instanceof BitmapDrawable && ((BitmapDrawable) cover).getBitmap().sameAs(frame));
        }
    }
}
