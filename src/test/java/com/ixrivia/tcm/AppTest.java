/*
 * Checks that starting ActMain creates the Application instance and shows FragHome in the content
 * area, and that each tab click swaps in its own fragment.
 */
package com.ixrivia.tcm;

import android.support.v4.app.Fragment;

import com.ixrivia.tcm.ui.ActMain;
import com.ixrivia.tcm.ui.home.FragHome;
import com.ixrivia.tcm.ui.home.FragVideoList;
import com.ixrivia.tcm.ui.home.FragVideoListNew;

import org.junit.Test;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class AppTest extends AppCase {

    @Test
    public void startOpensHomeAndEachTabItsScreen() throws Exception {
        ActMain main = start();
        assertNotNull(MyApplication.getInstance());
        assertTrue(screen(main) instanceof FragHome);
        tab(main, R.id.tab_list);
        assertTrue(screen(main) instanceof FragVideoList);
        tab(main, R.id.tab_new);
        assertTrue(screen(main) instanceof FragVideoListNew);
        // Going back shows that a reused fragment instance can be shown again.
        tab(main, R.id.tab_home);
        assertTrue(screen(main) instanceof FragHome);
    }

    private static Fragment screen(ActMain main) {
        // Whatever fragment the last replace left in R.id.content.
        return main.getSupportFragmentManager().findFragmentById(R.id.content);
    }
}
