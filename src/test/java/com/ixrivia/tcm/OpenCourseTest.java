/*
 * Checks what clicking a course opens: a recorded course starts ActVideoDetail directly, while a
 * live course first needs a stored token that ApiServer's users accept and only then starts
 * ActLiving. Started intents are read from ShadowApplication, and each is replayed into a real
 * activity to check its name and video address.
 */
package com.ixrivia.tcm;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import com.ixrivia.tcm.ui.ActMain;
import com.ixrivia.tcm.ui.home.ActVideoDetail;
import com.ixrivia.tcm.ui.live.ActLiving;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class OpenCourseTest extends AppCase {

    /**
     * Collects activities started through the application context, which is how ContextHandler
     * starts them.
     */
    private final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());

    @Test
    public void aRecordedCourseOpensItsDetailFromHomeAndGrid() throws Exception {
        ActMain main = start();
        loaded(main);
        rows(main).get(0).performClick();
        assertOpens(ActVideoDetail.class, "中医基础理论", "http://api.example/video/basic.mp4");
        tab(main, R.id.tab_list);
        loaded(main);
        rows(main).get(1).performClick();
        assertOpens(ActVideoDetail.class, "中药学入门", "http://api.example/video/herbs.mp4");
    }

    @Test
    public void aLiveCourseSendsTheTokenLogsInAndOpensTheRoom() throws Exception {
        signIn();
        ActMain main = start();
        loaded(main);
        rows(main).get(1).performClick();
        waitFor(() -> app.peekNextStartedActivity() != null);
        // Expects the first message logged under that tag to read exactly as given.
        assertEquals("login keju1001", ShadowLog.getLogsForTag("JMessageClient").get(0).msg);
        assertOpens(ActLiving.class, "针灸直播课", "http://api.example/live/acupuncture.m3u8");
    }

    @Test
    public void aLiveCourseWithoutTokenShowsTheMsgAndOpensNothing() throws Exception {
        ActMain main = start();
        loaded(main);
        // Without signIn the token is empty, so no user matches and ApiServer answers ret 401 with
        // 登录已失效，请重新登录. That msg becomes the toast and no activity starts.
        rows(main).get(1).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        assertNull(app.getNextStartedActivity());
    }

    private void assertOpens(Class<? extends Activity> screen, String name, String vaddr) {
        // getNextStartedActivity removes the intent, so each call checks the next one started.
        Intent intent = app.getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        Activity opened = Robolectric.buildActivity(screen, intent).setup().get();
        // Child 0 of the content frame is the LinearLayout ActVideoDetail builds, holding the name
        // first and the VideoView second.
        ViewGroup root = (ViewGroup) ((ViewGroup) opened.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(name, ((TextView) root.getChildAt(0)).getText());
        assertEquals(vaddr, shadowOf((VideoView) root.getChildAt(1)).getVideoURIString());
    }
}
