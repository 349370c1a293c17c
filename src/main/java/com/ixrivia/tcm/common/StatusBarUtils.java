/*
 * Sets the status bar color from a color resource and toggles only the light-status-bar flag.
 */
package com.ixrivia.tcm.common;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;

public class StatusBarUtils {

    /**
     * 设置状态栏颜色，dark 为 true 时状态栏文字为深色
     */
    public static void setStatusBarMode(Activity activity, boolean dark, int colorId) {
        Window window = activity.getWindow();
        window.setStatusBarColor(ContextCompat.getColor(activity, colorId));
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        // OR sets the flag and AND with its complement clears it, so every other system UI flag
        // already on the decor view is kept.
        decor.setSystemUiVisibility(dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
