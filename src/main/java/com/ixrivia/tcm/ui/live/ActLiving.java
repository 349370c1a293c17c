package com.ixrivia.tcm.ui.live;

import com.ixrivia.tcm.ui.home.ActVideoDetail;

/**
 * 直播间：课程名与直播流
 */
public class ActLiving extends ActVideoDetail {
}
