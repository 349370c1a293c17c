/*
 * Checks the type filter on the course tab: picking a type from the popup leaves only matching
 * courses and shows the type as the header title, and the filter survives a refresh.
 */
package com.ixrivia.tcm;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixrivia.tcm.ui.ActMain;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FilterTest extends AppCase {

    @Test
    public void pickingATypeLeavesOnlyItsCourses() throws Exception {
        ActMain main = start();
        tab(main, R.id.tab_list);
        loaded(main);
        pick(main, "直播课程");
        assertEquals(Arrays.asList("伤寒论直播"), titles(main));
        assertEquals("直播课程", ((TextView) main.findViewById(R.id.tv_title)).getText());
        pick(main, "全部课程");
        assertEquals(Arrays.asList("方剂学精讲", "中药学入门", "伤寒论直播"), titles(main));
        pick(main, "直播课程");
        // With the live filter still on, every vtype 2 becomes 1; the match needs the file's exact
        // "vtype": 2 spacing. The refreshed list then has no live course, so no_data shows.
        edit(data, "\"vtype\": 2", "\"vtype\": 1");
        pull(main);
        waitFor(() -> main.findViewById(R.id.no_data).isShown());
    }

    private static void pick(ActMain main, String type) {
        View arrow = main.findViewById(R.id.iv_title);
        main.findViewById(R.id.top).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // While the popup is open the arrow sits at -90 degrees; it returns to 90 once a type is
        // clicked and the popup closes.
        assertEquals(-90, arrow.getRotation(), 0);
        ViewGroup types = (ViewGroup) popup.getContentView();
        for (int i = 0; i < types.getChildCount(); i++) {
            if (((TextView) types.getChildAt(i)).getText().equals(type)) {
                types.getChildAt(i).performClick();
            }
        }
        assertFalse(popup.isShowing());
        assertEquals(90, arrow.getRotation(), 0);
        // Lets the list's follow-up work on the main looper run before the caller reads rows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
