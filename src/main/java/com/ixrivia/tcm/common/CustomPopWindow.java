/*
 * Wraps a PopupWindow that spans the parent's width, wraps its content height and is focusable.
 * The dismiss listener given here runs whenever it closes, including through dismiss().
 */
package com.ixrivia.tcm.common;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class CustomPopWindow {

    private final PopupWindow popupWindow;

    public CustomPopWindow(View contentView, PopupWindow.OnDismissListener onDismissListener) {
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOnDismissListener(onDismissListener);
    }

    public void showAsDropDown(View anchor) {
        popupWindow.showAsDropDown(anchor);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }
}
