package com.ixrivia.tcm;

import android.view.View;
import android.widget.Toolbar;

import com.ixrivia.tcm.ui.ActMain;

import org.junit.Test;

/** Starts the app against the web API stand-in and prints what its home screen lists: mvn -B test -Dtest=Start */
public class Start extends AppCase {

    @Test
    public void run() throws Exception {
        ActMain main = start();
        loaded(main);
        System.out.println(((Toolbar) main.findViewById(R.id.toolbar)).getTitle());
        for (View row : rows(main)) {
            System.out.println("  " + text(row, R.id.tv_title) + "  " + text(row, R.id.tv_num));
        }
    }
}
