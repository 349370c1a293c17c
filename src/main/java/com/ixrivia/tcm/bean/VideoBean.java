/*
 * Course record; Serializable so a whole course can travel as an Intent extra, as ActVideoDetail
 * reads it.
 */
package com.ixrivia.tcm.bean;

import java.io.Serializable;

/**
 * 课程：type 1 录播，2 直播
 */
public class VideoBean implements Serializable {

    public int type;
    public Integer vtype;
    public String name;
    public int num;
    public String cover;
    public String vaddr;
    public String ptypename;
    public String price;
}
