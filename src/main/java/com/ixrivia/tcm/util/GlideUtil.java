/*
 * Image helpers: one loads a URL through Glide, showing a placeholder while loading and
 * center-cropping to fill the view. The other sets a ready bitmap and leaves the view untouched
 * when it is null.
 */
package com.ixrivia.tcm.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ixrivia.tcm.R;

public class GlideUtil {

    public static void loadSquareNoline(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).placeholder(R.mipmap.bg_f2f2f2).centerCrop().into(imageView);
    }

    //bitmap 为空时保留占位图
    public static void loadBitmap(Context context, Bitmap bitmap, ImageView imageView) {
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
    }
}
