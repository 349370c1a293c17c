/*
 * Shows a course's name above a VideoView playing its vaddr. The views are built in code, so the
 * TextView is child 0 and the VideoView child 1.
 */
package com.ixrivia.tcm.ui.home;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.ixrivia.tcm.bean.VideoBean;

/**
 * 课程详情：课程名与视频
 */
public class ActVideoDetail extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The caller must put a VideoBean under intent_value_a; without it data is null and the
        // next lines fail.
        VideoBean data = (VideoBean) getIntent().getSerializableExtra("intent_value_a");
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView name = new TextView(this);
        name.setText(data.name);
        name.setPadding(30, 30, 30, 30);
        root.addView(name);
        VideoView video = new VideoView(this);
        root.addView(video);
        setContentView(root);
        video.setVideoURI(Uri.parse(data.vaddr));
        video.start();
    }
}
