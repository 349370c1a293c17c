package com.ixrivia.tcm.listener;

public interface OnItemClickListener {

    void OnClock(int position, Object obj, int tag);
}
