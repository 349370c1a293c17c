/*
 * Row click callback carrying the position, its item and an int tag.
 */
package com.ixrivia.tcm.listener;

public interface OnItemClickListener {

    void onItemClick(int position, Object obj, int tag);
}
