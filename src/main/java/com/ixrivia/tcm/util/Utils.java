/*
 * Course helpers: grabs a video frame for use as a cover and maps a type code to its label.
 */
package com.ixrivia.tcm.util;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import java.util.HashMap;

public class Utils {

    /**
     * 取视频的一帧作封面，取不到时为 null
     */
    public static Bitmap getVideoThumbnail(String url) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(url, new HashMap<String, String>());
            // getFrameAtTime() with no time picks a representative frame; a bad or unreachable
            // source throws a RuntimeException, which becomes null.
            return retriever.getFrameAtTime();
        } catch (RuntimeException e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    //课程类型，3 为全部
    public static String getVideoType(int type) {
        // Anything other than 1 or 2, such as 3 or 0, reads as 全部课程.
        switch (type) {
            case 1:
                return "录播课程";
            case 2:
                return "直播课程";
            default:
                return "全部课程";
        }
    }
}
