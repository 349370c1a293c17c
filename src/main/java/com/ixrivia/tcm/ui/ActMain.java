/*
 * Hosts three tab buttons over one content area. tabs and frags are index-aligned, so clicking
 * tabs[i] shows frags[i]. Each fragment is created once with the activity and reused on every
 * switch.
 */
package com.ixrivia.tcm.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.ixrivia.tcm.R;
import com.ixrivia.tcm.ui.home.FragHome;
import com.ixrivia.tcm.ui.home.FragVideoList;
import com.ixrivia.tcm.ui.home.FragVideoListNew;

/**
 * 启动页：底部三个标签，首页、课程、新课
 */
public class ActMain extends FragmentActivity {

    private final int[] tabs = {R.id.tab_home, R.id.tab_list, R.id.tab_new};
    private final Fragment[] frags = {new FragHome(), new FragVideoList(), new FragVideoListNew()};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_main);
        for (int i = 0; i < tabs.length; i++) {
            final int index = i;
            // index is a per-iteration copy; the lambda cannot capture the changing i.
            findViewById(tabs[i]).setOnClickListener(v -> show(index));
        }
        show(0);
    }

    private void show(int index) {
        // Exactly one tab ends up selected: the one at index.
        for (int i = 0; i < tabs.length; i++) {
            findViewById(tabs[i]).setSelected(i == index);
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.content, frags[index]).commit();
    }
}
